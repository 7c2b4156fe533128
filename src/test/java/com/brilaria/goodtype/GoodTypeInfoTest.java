/*
 * Exercises GoodTypeInfo on goods types: adding two, listing them, counting them by state,
 * switching the state of both at once, renaming one and deleting both. It also checks that a
 * delete without an id is refused. Names carry a per-run tag so counts ignore other rows.
 */
package com.brilaria.goodtype;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class GoodTypeInfoTest {

	/**
	 * Builds a type in state "1", the state the first count filters on.
	 */
	private Buffers type(String id, String name) {
		Buffers buf = new Buffers();
		buf.setString("TYPE_ID", id);
		buf.setString("TYPE_NAME", name);
		buf.setString("TYPE_STATE", "1");
		buf.setString("TYPE_ORDER", "1");
		buf.setString("TYPE_DESC", "desc");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListChangeStateUpdateDeleteTypes() throws Exception {
		String tag = "t" + System.nanoTime();
		GoodTypeInfo info = new GoodTypeInfo();
		for (String id : new String[] { tag + "a", tag + "b" }) {
			Buffers add = type(id, tag + " type " + id);
			info.addGoodTypeInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));
		}
		assertEquals(2, info.getGoodTypeAll(1, 10, tag, "", "", "").size());
		// The second argument filters on TYPE_STATE, and both new types are in state "1".
		assertEquals(2, info.getNewsListCountByType(tag, "1", "", ""));

		Buffers state = new Buffers();
		// One pipe-joined TYPE_ID changes the state of both types in a single call.
		state.setString("TYPE_ID", tag + "a|" + tag + "b");
		state.setString("TYPE_STATE", "0");
		info.updateStateinfo(state);
		assertEquals(0, state.getInt("RESULT_CODE"));
		assertEquals(2, info.getNewsListCountByType(tag, "0", "", ""));

		Buffers update = type(tag + "a", tag + " clothes");
		info.upadteGoodTypeInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + " clothes", info.getGoodTypeByPK(tag + "a").get("type_name"));

		Buffers delete = new Buffers();
		delete.setString("TYPE_ID", tag + "a|" + tag + "b");
		info.DeleteGoodTypeInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// An empty state filter counts types in any state, so zero means both rows are gone.
		assertEquals(0, info.getNewsListCountByType(tag, "", "", ""));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("TYPE_ID", "");
		new GoodTypeInfo().DeleteGoodTypeInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
