/*
 * Tests the group tree in UsergroupInfo against the live database. Two groups, one under the
 * other, are added and checked for level, count, paging, id path, name path and the select-option
 * markup. Then the child is renamed and moved to the top, and both are deleted. RESULT_CODE shows
 * 0 on success and -1 for a delete with no ids.
 */
package com.crm.usergroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class UsergroupInfoTest {

	private Buffers group(String id, String name, String parent) {
		Buffers buf = new Buffers();
		buf.setString("GROUP_ID", id);
		buf.setString("GROUP_NAME", name);
		buf.setString("UP_GROUP_ID", parent);
		buf.setString("REMARK", "remark");
		buf.setString("USER_ID", "tester");
		return buf;
	}

	@Test
	public void addUpdateDeleteGroups() throws Exception {
		String top = "G" + System.nanoTime();
		String child = top + "c";
		String mark = "grp" + top;
		UsergroupInfo info = new UsergroupInfo();
		Buffers first = group(top, mark + "Top", "");
		info.addUsergroupInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = group(child, mark + "Child", top);
		info.addUsergroupInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// Levels come back as strings: 1 for a top group, 2 for its child.
		assertEquals("1", info.getGroupLevelById(top));
		assertEquals("2", info.getGroupLevelById(child));
		assertEquals(2, info.getTotal(mark));
		assertEquals(2, info.getAllByPage(1, 10, mark).size());
		// The id path runs from the group up to the top, each id followed by a pipe.
		assertEquals(child + "|" + top + "|", info.getAbsGroupId(child));
		// Given that path, the names come out top first, joined by -->.
		assertEquals(mark + "Top-->" + mark + "Child", info.getAbsGroupnameByIds(child + "|" + top + "|"));
		// With the child passed as the current value, its option in the generated markup is marked
		// selected.
		assertTrue(info.getToSelelet(top, child).contains("value='" + child + "' selected"));

		Buffers update = group(child, mark + "Renamed", "");
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateUsergroupInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(mark + "Renamed", info.getGroupnameById(child));
		// An empty UP_GROUP_ID turns the child into a top group at level 1.
		assertEquals("1", info.getUsergroupInfoByPk(child).get("group_level"));

		Buffers delete = new Buffers();
		delete.setString("GROUP_ID", top + "|" + child);
		info.delUsergroupInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getTotal(mark));

		Buffers empty = new Buffers();
		info.delUsergroupInfoByPk(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
