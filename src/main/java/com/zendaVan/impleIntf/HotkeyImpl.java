/*
 * Returns the highest-ranked hot keywords by num, descending, as rows keyed title.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.HotkeyInterf;

import java.util.ArrayList;

/**
 * <p>
 * Description:跟热词信息相关的接口实现类
 * </p>
 */
public class HotkeyImpl  implements HotkeyInterf{

	/**
	 * 获取热词列表
	 * 
	 * @param num
	 *            ：获取热词条数
	 * @return
	 */
	@Override
	public ArrayList getHotKey(String num){
		
		// num must parse as an int or a NumberFormatException is thrown; "5" fetches from start 0
		// with size 5.
		return new DbexecuteDAO().selBizQuery("select key_name title from zl_keyword order by num desc",0,Integer.parseInt(num));
	}
}
