package com.brilaria.dao.newproductattrDAO;

import java.util.ArrayList;

/**
 * Adds nothing to ArrayList; elements are unchecked, so any type fits.
 */
public class VNewProductattrDAO extends ArrayList {

	public VNewProductattrDAO() {
	}


}
