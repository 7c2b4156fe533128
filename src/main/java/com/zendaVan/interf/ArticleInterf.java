package com.zendaVan.interf;

import java.util.ArrayList;

/**
 *
 * <p>Title: 文章列表</p>
 *
 * <p>Description: 文章分页，查询</p>
 *
 */
public interface ArticleInterf {
  /**
   * 文章列表
   * @param pageNo int
   * @param pageSize int
   * @param chid String
   * @param cmodel String
   * @param kw String
   * @return ArrayList
   */
  public ArrayList getArticleInfo(int pageNo,int pageSize,String chid,String cmodel,String kw);

}
