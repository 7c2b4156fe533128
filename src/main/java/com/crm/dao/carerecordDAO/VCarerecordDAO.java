/*
 * ArrayList subclass adding no behaviour beyond a fixed serialVersionUID.
 */
package com.crm.dao.carerecordDAO;

import java.util.ArrayList;

public class VCarerecordDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
