package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 商品分类信息接口</p>
 *
 * <p>Description: 获得商品大分类信息列表和小分类信息列表</p>
 *
 */
public interface GoodsCatInterf {
  /**
   * 获得商品大分类信息列表
   * @param pageNo int
   * @param pageSize int
   * @param chid String
   * @return ArrayList
   */
  public ArrayList getGoodsCatInfo(int pageNo,int pageSize,String chid);

  /**
   * 获得商品小分类信息列表
   * @param pageNo int
   * @param pageSize int
   * @param chid String
   * @return ArrayList
   */
  public ArrayList getGoodsSmallCatInfo(int pageNo,int pageSize,String chid);

}
