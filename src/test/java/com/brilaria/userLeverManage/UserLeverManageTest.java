/*
 * Checks UserLeverManage by adding a top level and a child level that points to it through
 * UP_LEVEL. It then resolves names from ids, updates the child, refuses a non-numeric discount and
 * deletes both levels together. New level ids are not read from the request, so idOf finds them by
 * name. Names carry a per-run tag so lookups match only this run.
 */
package com.brilaria.userLeverManage;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class UserLeverManageTest {

	/**
	 * Builds an add or update request; UP_LEVEL holds the parent level id, or an empty string for
	 * a top level.
	 */
	private Buffers level(String name, String discount, String upLevel) {
		Buffers buf = new Buffers();
		buf.setString("LEVEL_NAME", name);
		buf.setString("INTER_UP", "100");
		buf.setString("INTER_DOWN", "0");
		buf.setString("DISCOUNT", discount);
		buf.setString("REMARK", "test");
		buf.setString("UP_LEVEL", upLevel);
		buf.setString("SESSION_USER_ID", "admin");
		return buf;
	}

	/**
	 * Scans getAllLevel, whose entries map level id to level name, and returns the first id whose
	 * name matches, or null when none does.
	 */
	private String idOf(UserLeverManage manage, String name) throws Exception {
		for (Object e : manage.getAllLevel().entrySet()) {
			if (name.equals(((Map.Entry) e).getValue())) {
				return (String) ((Map.Entry) e).getKey();
			}
		}
		return null;
	}

	@Test
	public void addUpdateDeleteLevels() throws Exception {
		String tag = "v" + System.nanoTime();
		UserLeverManage manage = new UserLeverManage();
		Buffers gold = level(tag + "gold", "80", "");
		manage.addUserLevel(gold);
		assertEquals(0, gold.getInt("RESULT_CODE"));
		String goldId = idOf(manage, tag + "gold");
		Buffers silver = level(tag + "silver", "90", goldId);
		manage.addUserLevel(silver);
		assertEquals(0, silver.getInt("RESULT_CODE"));
		String silverId = idOf(manage, tag + "silver");

		// getUplevel on the child returns the parent's row.
		HashMap up = manage.getUplevel(silverId);
		assertEquals(tag + "gold", up.get("level_name"));
		// Names come back joined with "," in the order the "|"-joined ids were given.
		assertEquals(tag + "gold," + tag + "silver", manage.getLevelNameByIdString(goldId + "|" + silverId));

		Buffers update = level(tag + "bronze", "95", goldId);
		update.setString("LEVEL_ID", silverId);
		manage.updateUserLevel(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + "bronze", manage.getLevelnameById(silverId));
		// The discount is read back with two decimals, so "95" becomes "95.00".
		assertEquals("95.00", ((HashMap) manage.getUserLever(silverId).get(0)).get("discount"));

		// a discount that is not a number is refused
		Buffers wrong = level(tag + "bad", "much", "");
		manage.addUserLevel(wrong);
		assertEquals(-1, wrong.getInt("RESULT_CODE"));

		Buffers delete = new Buffers();
		delete.setString("ALL_LEVEL_ID", goldId + "|" + silverId);
		manage.deleteUserLevel(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// After deletion, a name lookup yields an empty string and the level list for the child id
		// is empty.
		assertEquals("", manage.getLevelNameById(goldId));
		assertEquals(0, manage.getUserLever(silverId).size());
	}
}
