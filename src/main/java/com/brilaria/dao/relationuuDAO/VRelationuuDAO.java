/*
 * An ArrayList subtype that adds no members or behaviour.
 */
package com.brilaria.dao.relationuuDAO;

import java.util.ArrayList;

public class VRelationuuDAO extends ArrayList {
	private static final long serialVersionUID = 2211627011495011626L;

	public VRelationuuDAO() {
	}

	
}
