/*
 * Checks user-to-group membership records against the live database, using a top group and a child
 * group under it, both made through UsergroupInfo. Memberships are added and then looked up by
 * user and by group path. They are counted and paged while matching users exist in zl_users, and
 * moved both by update and by adjustUserToGroup. Finally they are removed by a pipe-joined list of
 * user ids. Each request Buffers gets RESULT_CODE back: 0 on success, and -1 when a delete names
 * no users.
 */
package com.crm.relationgu;

import static org.junit.Assert.assertEquals;

import com.crm.usergroup.UsergroupInfo;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import org.junit.Test;

public class RelationguInfoTest {

	private Buffers buf(String... pairs) {
		Buffers buf = new Buffers();
		for (int i = 0; i < pairs.length; i += 2) {
			buf.setString(pairs[i], pairs[i + 1]);
		}
		return buf;
	}

	@Test
	public void addMoveRemoveGroupMembers() throws Exception {
		String top = "G" + System.nanoTime();
		String child = top + "c";
		UsergroupInfo groups = new UsergroupInfo();
		groups.addUsergroupInfo(buf("GROUP_ID", top, "GROUP_NAME", "Top", "UP_GROUP_ID", ""));
		groups.addUsergroupInfo(buf("GROUP_ID", child, "GROUP_NAME", "Child", "UP_GROUP_ID", top));

		RelationguInfo info = new RelationguInfo();
		Buffers first = buf("RELATION_ID", top + "r1", "GROUP_ID", child, "USER_ID", top + "u1");
		info.addRelationguInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = buf("RELATION_ID", top + "r2", "GROUP_ID", top, "USER_ID", top + "u2");
		info.addRelationguInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		// the group is stored as its path up to the top group
		assertEquals(child + "|" + top + "|", info.getGroupidByUserid(top + "u1"));
		// The key passed here is the second member's stored group path, the top id plus a trailing
		// pipe, and the row found is that member's.
		assertEquals(top + "u2", info.getRelationguInfoByPk(top + "|").get("user_id"));
		DbexecuteDAO db = new DbexecuteDAO();
		// Both users exist in zl_users only for the count and page checks; the rows are deleted
		// straight after.
		db.executeSql("insert into zl_users(user_id,user_name) values('" + top + "u1','" + top + "'),('" + top + "u2','" + top + "')");
		// Page 2, one row a page, is the second of the two members.
		assertEquals(2, info.getGroupUsersTotal(top));
		// The count by the top group is 2 although one member sits in the child group.
		assertEquals(1, info.getGroupUsersList(2, 1, top).size());
		db.executeSql("delete from zl_users where user_id in ('" + top + "u1','" + top + "u2')");

		Buffers update = buf("RELATION_ID", top + "r1", "GROUP_ID", top, "USER_ID", top + "u1");
		info.updateRelationguInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// After the move to the top group, the stored path is just the top id and a pipe.
		assertEquals(top + "|", info.getGroupidByUserid(top + "u1"));

		info.adjustUserToGroup(top + "u2", child);
		// adjustUserToGroup has put the second member in the child group, so the name lookup gives
		// the child's name.
		assertEquals("Child", info.getGroupnameByUserid(top + "u2"));

		Buffers delete = buf("USER_ID", top + "u1|" + top + "u2");
		info.delRelationguInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// A user with no membership gives an empty string, not null.
		assertEquals("", info.getGroupidByUserid(top + "u1"));

		Buffers empty = new Buffers();
		info.delRelationguInfoByPk(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
		// The two test groups are removed the same way, as one pipe-joined id list.
		groups.delUsergroupInfoByPk(buf("GROUP_ID", top + "|" + child));
	}
}
