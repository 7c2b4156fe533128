/*
 * Tests RoleInfo over two roles with nanoTime-tagged ids and names: add, duplicate-name check,
 * read, select-list rendering, update and batch delete by PKS. ifSameRoleName is expected to
 * return 0 for a name in use and 1 for a free one, which the rename from keeper to clerk shows. An
 * empty PKS fails with RESULT_CODE -1.
 */
package com.brilaria.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class RoleInfoTest {

	private Buffers role(String id, String name, String menus) {
		Buffers buf = new Buffers();
		buf.setString("ROLE_ID", id);
		buf.setString("ROLE_NAME", name);
		buf.setString("ROLE_DESC", "test role");
		// Menu ids are expected to be stored as given, '|' separators included.
		buf.setString("MENU_ID_ATTR", menus);
		buf.setString("SESSION_USER_ID", "admin");
		return buf;
	}

	@Test
	public void addUpdateDeleteRoles() throws Exception {
		String tag = "o" + System.nanoTime();
		RoleInfo info = new RoleInfo();
		Buffers first = role(tag + "1", tag + "editor", "01|02");
		info.add(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = role(tag + "2", tag + "keeper", "03");
		info.add(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(0, info.ifSameRoleName(tag + "editor"));
		assertEquals("01|02", info.getByPK(tag + "1").get("menu_id_attr"));
		// getAllSelect is expected to mark the role with the given id as selected.
		assertTrue(info.getAllSelect(tag + "2").contains("<option value='" + tag + "2' selected >" + tag + "keeper</option>"));

		Buffers update = role(tag + "2", tag + "clerk", "03|04");
		info.update(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + "clerk", ((HashMap) info.getRoleInfoByCode(tag + "2").get(0)).get("role_name"));
		// After the rename, keeper is no longer in use, so the check returns 1.
		assertEquals(1, info.ifSameRoleName(tag + "keeper"));

		// no id given
		Buffers none = new Buffers();
		none.setString("PKS", "");
		info.batchDelByPKs(none);
		assertEquals(-1, none.getInt("RESULT_CODE"));

		Buffers delete = new Buffers();
		delete.setString("PKS", tag + "1|" + tag + "2");
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getRoleInfoByCode(tag + "1").size());
		// After deletion both lookups come back empty rather than null.
		assertEquals(0, info.getByPK(tag + "2").size());
	}
}
