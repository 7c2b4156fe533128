/*
 * ArrayList subclass adding no behaviour beyond a fixed serialVersionUID.
 */
package com.crm.dao.userbrowseDAO;

import java.util.ArrayList;

public class VUserbrowseDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
