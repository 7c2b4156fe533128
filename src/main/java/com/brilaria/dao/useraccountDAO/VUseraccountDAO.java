/*
 * Serializable ArrayList subtype with nothing added beyond a version field.
 */
package com.brilaria.dao.useraccountDAO;

import java.util.ArrayList;

public class VUseraccountDAO extends ArrayList {

	private static final long serialVersionUID = 1L;

}
