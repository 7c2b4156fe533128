/*
 * An ArrayList subtype with only a serial version field.
 */
package com.brilaria.dao.shopDAO;

import java.util.ArrayList;

public class VShopDAO extends ArrayList {
	
	private static final long serialVersionUID = 1L;

}
