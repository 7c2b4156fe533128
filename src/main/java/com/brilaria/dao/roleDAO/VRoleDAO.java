/*
 * An ArrayList subtype that adds no members or behaviour.
 */
package com.brilaria.dao.roleDAO;

import java.util.ArrayList;

public class VRoleDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

	public VRoleDAO() {
	}

	
}
