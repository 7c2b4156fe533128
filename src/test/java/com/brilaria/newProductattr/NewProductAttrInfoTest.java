/*
 * Runs NewProductAttrInfo through add, modify and delete for one product whose id is made unique
 * with System.nanoTime(). Adding sends parallel '|'-separated ATTR_ID, ATTR_NAME and ATTR_VALUE
 * lists, giving one row per position. Modifying sends RSRV_STR1 entries of the form name&id#value
 * joined by '|'. A value lacking that shape, such as "Color-Blue", is expected to fail with
 * RESULT_CODE -1.
 */
package com.brilaria.newProductattr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class NewProductAttrInfoTest {

	@Test
	public void addModifyDeleteProductAttributes() throws Exception {
		String product = "pa" + System.nanoTime();
		NewProductAttrInfo info = new NewProductAttrInfo();
		Buffers add = new Buffers();
		add.setString("PRODUCT_ID", product);
		add.setString("PRODUCT_CLASS", "c1");
		add.setString("ATTR_ID", "1|2");
		add.setString("ATTR_NAME", "Color|Size");
		add.setString("ATTR_VALUE", "Red|L");
		info.AddNewProductAttr(add);
		assertEquals(0, add.getInt("RESULT_CODE"));
		// Two positions in the parallel lists give two attribute rows.
		assertEquals(2, info.getProdattrById(product).size());

		Buffers modify = new Buffers();
		modify.setString("PRODUCT_ID", product);
		modify.setString("RSRV_STR1", "Color&1#Blue|Size&2#XL");
		info.modiProductAttr(modify);
		assertEquals(0, modify.getInt("RESULT_CODE"));
		// Each value is looked up by product, class and attribute id, so "Color&1#Blue" lands on
		// attribute 1.
		assertEquals("Blue", info.getAttrValueById(product, "c1", "1"));
		assertEquals("XL", info.getAttrValueById(product, "c1", "2"));

		Buffers delete = new Buffers();
		delete.setString("PRODUCT_ID", product);
		info.delProductAttrInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// Once every attribute is gone, getProdattrById is expected to return null rather than an
		// empty list.
		assertNull(info.getProdattrById(product));
	}

	@Test
	public void malformedAttributeFails() {
		Buffers modify = new Buffers();
		modify.setString("PRODUCT_ID", "p" + System.nanoTime());
		modify.setString("RSRV_STR1", "Color-Blue");
		new NewProductAttrInfo().modiProductAttr(modify);
		assertEquals(-1, modify.getInt("RESULT_CODE"));
	}
}
