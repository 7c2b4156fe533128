/*
 * Manages one customer's product classes with MyProductclass. A single add may carry several
 * comma-separated names, each stored as its own class, so two adds give three classes. Rename and
 * delete work only for the customer named in SESSION_CUST_ID; with another customer's id both
 * return -1 and the count stays at 3. The test does not choose the third class's id and reads it
 * from the list before the final delete.
 */
package com.brilaria.custProductclass;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class MyProductclassTest {

	private Buffers productClass(String cust, String id, String name) {
		Buffers buf = new Buffers();
		buf.setString("SESSION_CUST_ID", cust);
		buf.setString("CLASS_ID", id);
		buf.setString("CLASS_NAME", name);
		buf.setString("CLASS_LEVEL", "1");
		buf.setString("ENABLE_TAG", "1");
		return buf;
	}

	@Test
	public void addListRenameDeleteClasses() throws Exception {
		String cust = "pc" + System.nanoTime();
		MyProductclass pc = new MyProductclass();
		Buffers first = productClass(cust, cust + "a", "Tools");
		pc.addMyClass(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		// two names in one add get two ids
		Buffers second = productClass(cust, cust + "b", "Toys,Games");
		pc.addMyClass(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(3, pc.getClassNumber(cust));
		assertEquals(3, pc.getProductClassByCust(cust, 1, 10).size());
		assertEquals(1, pc.getClsById(cust + "b").size());
		// The third row is taken as the generated class, which relies on this listing's order.
		String third = (String) ((HashMap) pc.getProductClassByCust(cust, 1, 10).get(2)).get("class_id");

		Buffers rename = new Buffers();
		rename.setString("SESSION_CUST_ID", cust);
		rename.setString("CLASS_ID", cust + "a");
		rename.setString("CLASS_NAME", "Garden tools");
		pc.updateByClassId(rename);
		assertEquals(0, rename.getInt("RESULT_CODE"));
		assertEquals("Garden tools", ((HashMap) pc.getClsById(cust + "a").get(0)).get("class_name"));

		// another customer's rename and delete are refused
		rename.setString("SESSION_CUST_ID", "other" + cust);
		pc.updateByClassId(rename);
		assertEquals(-1, rename.getInt("RESULT_CODE"));
		Buffers delete = new Buffers();
		delete.setString("SESSION_CUST_ID", "other" + cust);
		delete.setString("CLASS_ID", cust + "a");
		pc.delByClassId(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
		assertEquals(3, pc.getClassNumber(cust));

		// The same buffer, now carrying the owner's id, removes all three classes.
		delete.setString("SESSION_CUST_ID", cust);
		delete.setString("CLASS_ID", cust + "a|" + cust + "b|" + third);
		pc.delByClassId(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, pc.getClassNumber(cust));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// A lone "|" contains no id, so the delete fails.
		delete.setString("CLASS_ID", "|");
		new MyProductclass().delByClassId(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
