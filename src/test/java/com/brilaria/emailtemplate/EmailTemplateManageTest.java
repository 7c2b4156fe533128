/*
 * Adds two email templates with EmailTemplateManage, each with a code in braces that carries a
 * fresh tag. It counts and lists them by that tag, looks up their ids by code, updates one and
 * deletes both. The update sends an empty code and name, yet the stored name is unchanged
 * afterwards while the type and content do change.
 */
package com.brilaria.emailtemplate;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class EmailTemplateManageTest {

	private Buffers template(String code, String name) {
		Buffers buf = new Buffers();
		buf.setString("TEMP_CODE", code);
		buf.setString("TEMP_NAME", name);
		buf.setString("EMAIL_TITLE", "Welcome");
		buf.setString("EMAIL_TYPE", "0");
		buf.setString("EMAIL_CONTENT", "Hello {#MAIL:USERNAME#}");
		buf.setString("SESSION_USER_ID", "admin");
		return buf;
	}

	@Test
	public void addUpdateDeleteTemplates() throws Exception {
		String tag = "t" + System.nanoTime();
		EmailTemplateManage manage = new EmailTemplateManage();
		Buffers first = template("{" + tag + "A}", tag + " welcome");
		manage.addInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = template("{" + tag + "B}", tag + " goodbye");
		manage.addInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(2, manage.getCounter(tag));
		assertEquals(2, manage.getInfo(1, 10, tag).size());
		String idA = (String) manage.getETInfoByCode("{" + tag + "A}").get("temp_id");
		String idB = (String) manage.getETInfoByCode("{" + tag + "B}").get("temp_id");

		// Empty code and name, with only TEMP_ID, type and content filled in, show which fields
		// the update actually replaces.
		Buffers update = template("", "");
		update.setString("TEMP_ID", idB);
		update.setString("EMAIL_TYPE", "1");
		update.setString("EMAIL_CONTENT", "<b>Bye</b>");
		manage.updateInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		HashMap row = (HashMap) manage.getInfo(idB).get(0);
		assertEquals("<b>Bye</b>", row.get("email_content"));
		assertEquals(tag + " goodbye", row.get("temp_name"));

		// an unknown code finds nothing
		assertEquals(0, manage.getETInfoByCode("{" + tag + "C}").size());

		Buffers delete = new Buffers();
		// Template ids are recovered by code above because the add assigns them; both are deleted
		// in one pipe-joined call.
		delete.setString("ALL_TEMP_ID", idA + "|" + idB);
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag));
	}
}
