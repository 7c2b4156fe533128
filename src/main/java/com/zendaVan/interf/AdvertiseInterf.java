package com.zendaVan.interf;

import java.util.Map;

/**
 *
 * <p>Title: 网站广告接口</p>
 *
 * <p>Description: 包括滚动新闻，幻灯片，企业推荐</p>
 *
 */
public interface AdvertiseInterf {
  /**
   * 根据广告位ID获取广告列表
   * @param adspaceId String
   * @return Map
   */
  public Map   getPlayingByPosId(String adspaceId);

}
