/*
 * Adds two brands whose names share a fresh prefix, pages through them with BrandManage, renames
 * one and deletes both in one call. The add assigns brand ids, so they are read back from the
 * listing. In that listing the brand with sort order 5 is expected ahead of the one with sort
 * order 1.
 */
package com.brilaria.brandManage;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class BrandManageTest {

	/**
	 * Only the name and sort order vary; the name holds the tag that getCounter and getBrand
	 * search on.
	 */
	private Buffers brand(String name, String sort) {
		Buffers buf = new Buffers();
		buf.setString("BRAND_NAME", name);
		buf.setString("BRAND_LOGO", "logo.png");
		buf.setString("SITE_URL", "http://example.com");
		buf.setString("SORT_ORDER", sort);
		buf.setString("IS_SHOW", "1");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDeleteBrands() throws Exception {
		String tag = "b" + System.nanoTime();
		BrandManage manage = new BrandManage();
		Buffers first = brand(tag + " north", "1");
		manage.addBrand(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = brand(tag + " south", "5");
		manage.addBrand(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, manage.getCounter(tag));
		ArrayList list = manage.getBrand(1, 10, tag);
		HashMap south = (HashMap) list.get(0);
		assertEquals(tag + " south", south.get("brand_name"));
		String southId = (String) south.get("brand_id");
		// The second row is the north brand, since only two rows match the tag.
		String northId = (String) ((HashMap) list.get(1)).get("brand_id");

		Buffers update = brand(tag + " east", "5");
		update.setString("BRAND_ID", southId);
		manage.updateBrand(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + " east", manage.getBrandNameById(southId));

		Buffers delete = new Buffers();
		delete.setString("ALL_BRAND_ID", southId + "|" + northId);
		manage.deleteBrand(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// A lone "|" yields no id, so the delete fails with -1.
		delete.setString("ALL_BRAND_ID", "|");
		new BrandManage().deleteBrand(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
