package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 热门关键词接口</p>
 *
 * <p>Description: 返回热门关键字</p>
 *
 */
public interface HotkeyInterf {
  /**
   * 返回热门关键字列表
   * @param chid String
   * @return ArrayList
   */
  public ArrayList getHotKey(String chid);

}
