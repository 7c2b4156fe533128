/*
 * ArrayList subclass adding no behaviour beyond a fixed serialVersionUID.
 */
package com.crm.dao.relationguDAO;

import java.util.ArrayList;

public class VRelationguDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
}
