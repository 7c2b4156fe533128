package com.sys.buffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Named fields passed to a trade and back: request fields in, RESULT_CODE and RESULT_INFO out.
 */
public class Buffers {

	private HashMap fields = new HashMap();

	private ArrayList sessionFields = new ArrayList();

	public void setString(String name, String value) {
		fields.put(name, value);
	}

	/** The field as text; "" for a field never set. */
	public String getString(String name) {
		Object value = fields.get(name);
		return value == null ? "" : value.toString();
	}

	public void setInt(String name, int value) {
		fields.put(name, Integer.valueOf(value));
	}

	/** The field as a number; 0 for a field never set or not a number. */
	public int getInt(String name) {
		try {
			return Integer.parseInt(getString(name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The names of the fields set so far. */
	public Set getNames() {
		return fields.keySet();
	}

	/** Marks a field that the caller copies into the HTTP session. */
	public void setSessionField(String name) {
		if (!sessionFields.contains(name)) {
			sessionFields.add(name);
		}
	}

	public ArrayList getSessionFields() {
		return sessionFields;
	}
}
