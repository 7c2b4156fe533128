/*
 * Looks up the advertisement currently running at one position, reading zl_advinfo through
 * DbexecuteDAO with the position id escaped into the SQL text.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.AdvertiseInterf;

import java.util.Map;

/**
 * <p>
 * Description:广告信息接口实现类
 * </p>
 */
public class AdvertiseImpl implements AdvertiseInterf {

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 获取当前正在播放的视频、Flash、广告图片
	 * 
	 * @功能描述 getPlayingByPosId方法
	 * @param posId
	 *            广告位置ID
	 * @return
	 * @see com.zendaVan.interf.AdvertiseInterf#getPlayingByPosId(java.lang.String)
	 */
	@Override
	public Map getPlayingByPosId(String posId) {
		// Both date() calls drop the time part, so an ad starting and ending today matches all
		// day; several matching ads still yield one Map.
		Map objActInfo = new DbexecuteDAO()
				.selBizObject("select * from zl_advinfo where pos_id='"
						+ escapeSql(posId)
						+ "' and date(start_date)<=date(now()) and date(end_date) >=date(now())");
		return objActInfo;
	}
}
