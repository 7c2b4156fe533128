package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 地区接口</p>
 *
 * <p>Description: 获得地区列表和子地区列表</p>
 *
 */
public interface AreainfoInterf {
  /**
   * 获得上级地区下的地区列表
   * @param parentTag String
   * @param pageNo int
   * @param pageSize int
   * @return ArrayList
   */
  public ArrayList getAreaByParentTag(String parentTag,int pageNo,int pageSize);

  /**
   * 获得地区下的子地区列表
   * @param areaCode String
   * @param pageNo int
   * @param pageSize int
   * @return ArrayList
   */
  public ArrayList getSmallAreaByAreaCode(String areaCode,int pageNo,int pageSize);

}
