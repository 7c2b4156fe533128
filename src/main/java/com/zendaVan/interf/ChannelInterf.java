package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 栏目接口</p>
 *
 * <p>Description: 获得同级栏目、子级栏目和栏目名称</p>
 *
 */
public interface ChannelInterf {
  /**
   * 获得同级栏目列表
   * @param chid String
   * @return ArrayList
   */
  public ArrayList getChInfoSelf(String chid);

  /**
   * 获得子级栏目列表
   * @param chid String
   * @param pageNo int
   * @param pageSize int
   * @return ArrayList
   */
  public ArrayList getChInfoSon(String chid,int pageNo,int pageSize);

  /**
   * 根据栏目ID获得栏目名称
   * @param chid String
   * @return String
   */
  public String getChNameByChId(String chid);

}
