package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 附件接口</p>
 *
 * <p>Description: 获得文章或商品的附件路径</p>
 *
 */
public interface AttachInterf {
  /**
   * 获取一个附件路径
   * @param rootId String
   * @param fileType String
   * @return String
   */
  public String getFilePath(String rootId,String fileType);

  /**
   * 获取所有附件路径
   * @param rootId String
   * @param fileType String
   * @return ArrayList
   */
  public ArrayList getFilePathList(String rootId,String fileType);

}
