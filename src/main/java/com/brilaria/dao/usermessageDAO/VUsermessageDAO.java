/*
 * An ArrayList subclass whose only member is a serialization version number.
 */
package com.brilaria.dao.usermessageDAO;

import java.util.ArrayList;

public class VUsermessageDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
