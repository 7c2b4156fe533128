package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 友情链接接口</p>
 *
 * <p>Description: 获得友情链接列表</p>
 *
 */
public interface LinkInterf {
  /**
   * 获得友情链接列表
   * @param row String
   * @return ArrayList
   */
  public ArrayList getLinkListByPage(String row);

}
