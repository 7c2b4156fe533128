/*
 * Untyped ArrayList subclass that adds only a fixed serialVersionUID.
 */
package com.brilaria.dao.wholesaleDAO;

import java.util.ArrayList;

public class VWholesaleDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

}
