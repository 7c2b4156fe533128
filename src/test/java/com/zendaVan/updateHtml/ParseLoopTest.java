/*
 * Checks ParseLoop's tag expansion against rows inserted for the run. Each {ecms:...} block is
 * replaced by its inner template once per matching row, with [field:.../] placeholders filled from
 * that row and each copy preceded by a newline. Each build call expands one tag kind, so a page
 * holding several kinds passes through each builder in turn with the same params map. The inserted
 * rows share a nanosecond prefix and are deleted in finally even when an assertion fails.
 */
package com.zendaVan.updateHtml;

import static org.junit.Assert.assertEquals;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.impleIntf.InfoImpl;

import java.util.HashMap;

import org.junit.Test;

public class ParseLoopTest {

	@Test
	public void expandsBlocksToRowsWithRowLimit() throws Exception {
		String id = String.valueOf(System.nanoTime());
		DbexecuteDAO dao = new DbexecuteDAO();
		try {
			// Each table gets three rows so that a limit of two has one row to drop, and sort
			// fields are set so rows 1 and 2 come first.
			for (int i = 1; i <= 3; i++) {
				dao.executeSql("insert into zl_nav(nav_id,nav_name,opennew,link_url,nav_type,ifshow,sort_order) values('"
						+ id + i + "','nav" + i + "','0','/n" + i + "','2','0','" + i + "')");
				dao.executeSql("insert into zl_friend_link(link_id,link_name,link_url,link_sort) values('"
						+ id + i + "','link" + i + "','/l" + i + "','" + i + "')");
				dao.executeSql("insert into zl_keyword(key_id,key_name,num) values('" + id + i + "','key" + i
						+ "','" + (999999990 - i) + "')");
				dao.executeSql("insert into zl_goods(goods_id,goods_name,cat_attr,is_del,enabled,in_date) values('"
						+ id + i + "','goods" + i + "','C" + id + "','0','0',now() - interval " + i + " day)");
				dao.executeSql("insert into zl_area(area_id,area_name,up_area_id,area_sort) values('" + id + i
						+ "','area" + i + "','P" + id + "','" + i + "')");
			}
			// Limits are written bare, in double quotes and, for type, in single quotes, and the
			// expected output shows all three forms read.
			String page = "<ul>{ecms:nav row=2 type=bottom}<li><a href=\"[field:link_url/]\">[field:nav_name/]</a></li>{/ecms:nav}</ul>"
					+ "{ecms:friendlink row=\"2\"}[field:link_name/];{/ecms:friendlink}|"
					+ "{ecms:keyword row=2}[field:title/];{/ecms:keyword}|"
					+ "{ecms:goodslist row=2 cat_id=C" + id + "}[field:num/]:[field:title/]@[field:goodsurl/];{/ecms:goodslist}|"
					+ "{ecms:arealist row=2 type='P" + id + "'}[field:area_name/];{/ecms:arealist}";
			HashMap params = new HashMap();
			ParseLoop parse = new ParseLoop();
			page = parse.buildNav(page, params);
			page = parse.buildLink(page, params);
			page = parse.buildKeyword(page, params);
			page = parse.buildGoodsList(page, params);
			page = parse.buildArea(page, params);
			// In goodslist, [field:num/] numbers rows from 1 and [field:goodsurl/] is built from
			// the goods id.
			assertEquals("<ul>\n<li><a href=\"/n1\">nav1</a></li>\n<li><a href=\"/n2\">nav2</a></li></ul>"
					+ "\nlink1;\nlink2;|\nkey1;\nkey2;|"
					+ "\n1:goods1@/goods.html?goods_id=" + id + "1;\n2:goods2@/goods.html?goods_id=" + id + "2;|"
					+ "\narea1;\narea2;", page);

			// a page with no tags comes back as it was
			String plain = "<p>{no tags here}</p>";
			assertEquals(plain, parse.buildNav(plain, params));
			// a goods list without row shows up to ten rows; hotkey blocks list the keywords
			assertEquals("\ngoods1;\ngoods2;\ngoods3;", parse.buildGoodsList("{ecms:goodslist cat_id=C" + id + "}[field:title/];{/ecms:goodslist}", params));
			assertEquals("\nkey1;\nkey2;", parse.buildHotKey("{ecms:hotkey row=2}[field:title/];{/ecms:hotkey}", params));
		} finally {
			String[] tables = { "zl_nav:nav_id", "zl_friend_link:link_id", "zl_keyword:key_id", "zl_goods:goods_id",
					"zl_area:area_id" };
			for (int t = 0; t < tables.length; t++) {
				String[] tc = tables[t].split(":");
				// The pattern is the prefix plus exactly one character, which matches the ids made
				// with i from 1 to 3.
				dao.executeSql("delete from " + tc[0] + " where " + tc[1] + " like '" + id + "_'");
			}
		}
	}

	@Test
	public void channelsInShowOrderAndEnterpriseList() throws Exception {
		String id = String.valueOf(System.nanoTime());
		DbexecuteDAO dao = new DbexecuteDAO();
		try {
			for (int i = 1; i <= 2; i++) {
				dao.executeSql("insert into td_b_channel(ch_id,ch_name,up_ch_id,show_no) values('" + id + i + "','ch" + i
						+ "','P" + id + "'," + (3 - i) + ")");
				dao.executeSql("insert into tf_f_customer(cust_id,cust_name,cust_state,class_attr) values('" + id + i
						+ "','cust" + i + "','0','K" + id + "')");
			}
			HashMap params = new HashMap();
			params.put("ch_id", id + "1");
			ParseLoop parse = new ParseLoop();
			// With type=self and ch1 in params, both channels under the shared parent are listed
			// in show_no order.
			assertEquals("\nch2;\nch1;", parse.buildChannel("{ecms:channel type=self}[field:ch_name/];{/ecms:channel}", params));
			// type=son reads the parent from the tag's ch_id, and row=1 keeps only the first by
			// show_no.
			assertEquals("\nch2;", parse.buildChannel("{ecms:channel type=son ch_id=P" + id + " row=1}[field:ch_name/];{/ecms:channel}", params));
			// The enterprise list, filtered by the run's class_attr value, finds both inserted
			// customers.
			assertEquals(2, new InfoImpl().getInfoListByIndate(0, 10, "", "", "", "enterprise", "", "", "", "K" + id).size());
		} finally {
			dao.executeSql("delete from td_b_channel where ch_id like '" + id + "_'");
			// Rows go by the same prefix pattern, so the cleanup runs even if a check above fails.
			dao.executeSql("delete from tf_f_customer where cust_id like '" + id + "_'");
		}
	}
}
