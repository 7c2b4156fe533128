package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 导航数据</p>
 *
 * <p>Description: 获得导航列表</p>
 *
 */
public interface NavInterf {
  /**
   * 获得导航列表
   * @param chid String
   * @param areaCode String
   * @return ArrayList
   */
  public ArrayList getNavInfo(String chid,String areaCode);
}
