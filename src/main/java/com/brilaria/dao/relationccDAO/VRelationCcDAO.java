/*
 * An ArrayList subtype with an empty constructor and a fixed serialization version, adding no
 * behaviour.
 */
package com.brilaria.dao.relationccDAO;

import java.util.ArrayList;

public class VRelationCcDAO extends ArrayList {

	public VRelationCcDAO(){
	}

	private static final long serialVersionUID = 1L;
}
