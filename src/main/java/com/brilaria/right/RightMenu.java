package com.brilaria.right;

import com.sys.dbm.DbexecuteDAO;
import com.sys.exp.ApplicationException;

import java.util.ArrayList;

/**
 * @comment 菜单处理类
 * **/

public class RightMenu {
	/**
	 * @method 取出一级菜单列表
	 * @param menuClass
	 * @param subsysCode
	 * **/
	public ArrayList getLeftMenuList(String menuClass,String subsysCode) throws ApplicationException {
		// Both values are escaped before being placed inside quotes, and a null value becomes the
		// quoted text 'null'.
		String sql="select menu_id,menu_name from menuinfo where subsys_code='"+escapeSql(subsysCode)+"' and menu_class='"+escapeSql(menuClass)+"'  order by rsrv_str0 desc  ";
		DbexecuteDAO dao = new DbexecuteDAO();
		return dao.selBizQuery(sql);
	}
	
	/**
	 * @method 根据父亲编号取出子菜单列表
	 * @param upMenuId
	 * **/
	public ArrayList getMenuInfoByUpMenuId(String upMenuId) throws ApplicationException{
		// Uses the same rsrv_str0 descending order as getLeftMenuList, so child menus sort the
		// same way as top-level ones.
		String sql = "select menu_id,menu_name from menuinfo where up_menu_id='"+escapeSql(upMenuId)+"' order by rsrv_str0 desc ";
		DbexecuteDAO dao = new DbexecuteDAO();
		return dao.selBizQuery(sql);
	}

	// Doubles single quotes so the value cannot break out of its SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
