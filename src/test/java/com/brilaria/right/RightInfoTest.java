/*
 * Inserts rights for a tagged customer class and three menus directly, then checks RightInfo and
 * RightMenu against them, deleting all rows in finally. Two menus are top-level, with menu_class 1
 * and no parent, and the third is a child of the first.
 */
package com.brilaria.right;

import static org.junit.Assert.assertEquals;

import com.sys.dbm.DbexecuteDAO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class RightInfoTest {

	@Test
	public void rightsAndMenus() throws Exception {
		String tag = "g" + System.nanoTime();
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql("insert into rightinfo(cust_class,menu_id) values('" + tag + "','" + tag + "1'),('" + tag + "','" + tag + "2')");
		// Goods has rsrv_str0 1 and Orders has 2, yet Orders is expected first in the left menu
		// list.
		db.executeSql("insert into menuinfo(menu_id,menu_name,subsys_code,menu_class,up_menu_id,rsrv_str0) values"
				+ "('" + tag + "1','Goods','" + tag + "','1','','1'),('" + tag + "2','Orders','" + tag + "','1','','2'),"
				+ "('" + tag + "3','Add goods','" + tag + "','2','" + tag + "1','1')");
		try {
			assertEquals(2, new RightInfo().getALLMenuByCustClass(tag).size());
			// no class given: the text 'null' matches no row
			assertEquals(0, new RightInfo().getALLMenuByCustClass(null).size());

			RightMenu menu = new RightMenu();
			ArrayList top = menu.getLeftMenuList("1", tag);
			// Only the two menus with menu_class 1 are expected, not the child.
			assertEquals(2, top.size());
			assertEquals("Orders", ((HashMap) top.get(0)).get("menu_name"));
			// The child is found by its parent's id, tag + "1".
			ArrayList sub = menu.getMenuInfoByUpMenuId(tag + "1");
			assertEquals(1, sub.size());
			assertEquals("Add goods", ((HashMap) sub.get(0)).get("menu_name"));
		} finally {
			db.executeSql("delete from rightinfo where cust_class='" + tag + "'");
			db.executeSql("delete from menuinfo where subsys_code='" + tag + "'");
		}
	}
}
