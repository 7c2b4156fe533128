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
		Buffers second = productClass(cust, cust + "b", "Toys");
		pc.addMyClass(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, pc.getClassNumber(cust));
		assertEquals(2, pc.getProductClassByCust(cust, 1, 10).size());

		Buffers rename = new Buffers();
		rename.setString("CLASS_ID", cust + "a");
		rename.setString("CLASS_NAME", "Garden tools");
		pc.updateByClassId(rename);
		assertEquals(0, rename.getInt("RESULT_CODE"));
		assertEquals("Garden tools", ((HashMap) pc.getClsById(cust + "a").get(0)).get("class_name"));

		Buffers delete = new Buffers();
		delete.setString("CLASS_ID", cust + "a|" + cust + "b");
		pc.delByClassId(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, pc.getClassNumber(cust));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("CLASS_ID", "|");
		new MyProductclass().delByClassId(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
