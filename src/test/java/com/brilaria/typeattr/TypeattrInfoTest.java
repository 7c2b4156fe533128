/*
 * Checks TypeattrInfo by adding two attributes under one per-run type id, listing, counting and
 * updating them. It then removes one attribute by its id and the rest by the whole type. Results
 * are read from RESULT_CODE, with -1 for a refused request.
 */
package com.brilaria.typeattr;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class TypeattrInfoTest {

	/**
	 * Builds an add or update request; the caller chooses ATTR_ID, and ATTR_ORDER decides the
	 * listing order.
	 */
	private Buffers attr(String id, String name, String type, String order) {
		Buffers buf = new Buffers();
		buf.setString("ATTR_ID", id);
		buf.setString("ATTR_NAME", name);
		buf.setString("TYPE_ID", type);
		buf.setString("ATTR_STATE", "1");
		buf.setString("ATTR_VALUE", "S|M|L");
		buf.setString("ATTR_ORDER", order);
		buf.setString("IS_MUST", "0");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDeleteTypeAttributes() throws Exception {
		String tag = "ta" + System.nanoTime();
		TypeattrInfo info = new TypeattrInfo();
		Buffers first = attr(tag + "a", "Size", tag, "2");
		info.addTypeAttr(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = attr(tag + "b", "Color", tag, "10");
		info.addTypeAttr(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, info.getTotalByTypeId(tag));
		// The attribute with ATTR_ORDER "10" is expected first, ahead of the one with "2", even
		// though it was added second.
		assertEquals("Color", ((HashMap) info.getAllByTypeId(1, 10, tag).get(0)).get("attr_name"));
		// getTypeIdbyAttr maps an attribute id back to its type id.
		assertEquals(tag, info.getTypeIdbyAttr(tag + "a"));

		Buffers update = attr(tag + "a", "Length", tag, "1");
		info.updateTypeAttr(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("Length", info.getTypeAttrByPK(tag + "a").get("attr_name"));

		Buffers delete = new Buffers();
		delete.setString("ATTR_ID", tag + "a");
		// batchDelByPKs removes only attribute "a"; DeleteTypeAttrInfo then clears whatever
		// remains under the TYPE_ID, so the count drops to 0.
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		Buffers byType = new Buffers();
		byType.setString("TYPE_ID", tag);
		info.DeleteTypeAttrInfo(byType);
		assertEquals(0, byType.getInt("RESULT_CODE"));
		assertEquals(0, info.getTotalByTypeId(tag));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// An empty ATTR_ID is expected to be refused with -1.
		delete.setString("ATTR_ID", "");
		new TypeattrInfo().batchDelByPKs(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
