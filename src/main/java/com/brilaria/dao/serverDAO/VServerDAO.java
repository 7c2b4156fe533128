/*
 * An ArrayList subtype that adds no members or behaviour.
 */
package com.brilaria.dao.serverDAO;

import java.util.ArrayList;

public class VServerDAO extends ArrayList {
	private static final long serialVersionUID = -2203176575724121307L;

	public VServerDAO() {
	}

	
}
