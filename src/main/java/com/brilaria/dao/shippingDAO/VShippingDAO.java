/*
 * A raw ArrayList subtype that adds no members or behavior.
 */
package com.brilaria.dao.shippingDAO;

import java.util.ArrayList;

public class VShippingDAO extends ArrayList {
	
	private static final long serialVersionUID = 1L;

}
