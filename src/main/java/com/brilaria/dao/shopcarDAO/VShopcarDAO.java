/*
 * Serializable ArrayList subtype that adds nothing beyond its version identifier.
 */
package com.brilaria.dao.shopcarDAO;

import java.util.ArrayList;

public class VShopcarDAO extends ArrayList {

	private static final long serialVersionUID = 1L;

}
