/*
 * Adds two attachments under one fresh root id with AttachManage and checks that a repeated
 * attachment id is refused with -1. It then deletes one attachment by id and the rest by root.
 * getFilePath returning the remaining file's path confirms that the single delete removed only the
 * named attachment.
 */
package com.brilaria.attach;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class AttachManageTest {

	/**
	 * Name and file type are fixed; the type "img" is also the filter passed to the lookups.
	 */
	private Buffers attach(String id, String root, String path) {
		Buffers buf = new Buffers();
		buf.setString("ATTACH_ID", id);
		buf.setString("ATTACH_ROOT_ID", root);
		buf.setString("ATTACH_NAME", "photo");
		buf.setString("FILE_TYPE", "img");
		buf.setString("FILE_PATH", path);
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListDeleteAttachments() throws Exception {
		String root = "at" + System.nanoTime();
		AttachManage manage = new AttachManage();
		Buffers first = attach(root + "a", root, "/img/a.jpg");
		manage.addInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = attach(root + "b", root, "/img/b.jpg");
		manage.addInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(2, manage.getInfo(root, "img").size());

		// the same id twice is refused
		Buffers again = attach(root + "a", root, "/img/c.jpg");
		manage.addInfo(again);
		assertEquals(-1, again.getInt("RESULT_CODE"));

		Buffers delete = new Buffers();
		delete.setString("ATTACH_ID", root + "a");
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals("/img/b.jpg", manage.getFilePath(root, "img"));

		// No RESULT_CODE check follows this call; the empty list afterwards is the only sign it
		// worked.
		manage.deleteInfoByAttachRootId(root);
		assertEquals(0, manage.getInfo(root, "img").size());
	}
}
