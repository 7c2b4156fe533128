/*
 * Exercises NavInfo against a live database. It adds two navigation rows, reads one back, updates
 * the other, then removes both in one batch delete keyed by a '|'-joined id list. Ids carry
 * System.nanoTime() so repeated runs never meet rows from earlier runs. A second test inserts a
 * parameter row directly and checks that getSysSelect renders it as an option, deleting that row
 * in a finally block. A third test expects RESULT_CODE -1 when no ids are given.
 */
package com.brilaria.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import org.junit.Test;

public class NavInfoTest {

	/**
	 * Builds an add or update request with fixed visibility, link and type fields; only id, name
	 * and sort order vary between calls.
	 */
	private Buffers nav(String id, String name, String sort) {
		Buffers buf = new Buffers();
		buf.setString("NAV_ID", id);
		buf.setString("NAV_NAME", name);
		buf.setString("IFSHOW", "0");
		buf.setString("SORT_ORDER", sort);
		buf.setString("OPENNEW", "0");
		buf.setString("LINK_URL", "/index.html");
		buf.setString("NAV_TYPE", "top");
		return buf;
	}

	@Test
	public void addUpdateDeleteNavigation() throws Exception {
		String n1 = "V" + System.nanoTime(), n2 = "W" + System.nanoTime();
		NavInfo info = new NavInfo();
		Buffers first = nav(n1, "&nbsp;Home", "1");
		info.add(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = nav(n2, "Shop", "2");
		info.add(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		// The name was sent as "&nbsp;Home", so the test expects the stored name without the
		// leading entity.
		assertEquals("Home", info.getByPK(n1).get("nav_name"));

		Buffers update = nav(n2, "Store", "3");
		info.update(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("3", info.getByPK(n2).get("sort_order"));

		Buffers delete = new Buffers();
		delete.setString("PKS", n1 + "|" + n2);
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// After deletion getByPK is expected to return an empty map rather than null, so its size
		// is checked.
		assertEquals(0, info.getByPK(n1).size());
	}

	@Test
	public void navigationCategoriesComeFromParameterList() throws Exception {
		String name = "P" + System.nanoTime();
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql("insert into td_b_param(param_attr,param_name,para_code1,para_code2) values('152','" + name
				+ "','0','search')");
		try {
			assertTrue(new NavInfo().getSysSelect().contains("<option value='search'>" + name + "</option>"));
		} finally {
			// Runs even when the assertion fails, so the inserted parameter row never outlives the
			// test.
			db.executeSql("delete from td_b_param where param_name='" + name + "'");
		}
	}

	@Test
	public void deleteWithoutIdsFails() {
		Buffers delete = new Buffers();
		delete.setString("PKS", "");
		new NavInfo().batchDelByPKs(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
