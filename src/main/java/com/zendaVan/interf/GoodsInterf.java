package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 商品列表接口</p>
 *
 * <p>Description: 获得最新商品列表</p>
 *
 */
public interface GoodsInterf {
  /**
   * 获取最新上架商品列表
   * @param pageNo int
   * @param pageSize int
   * @param chid String
   * @param catid String
   * @param smallcatid String
   * @param keyWord String
   * @return ArrayList
   */
  public ArrayList getGoodsInfo(int pageNo,int pageSize,String chid, String catid,String smallcatid,String keyWord);
}
