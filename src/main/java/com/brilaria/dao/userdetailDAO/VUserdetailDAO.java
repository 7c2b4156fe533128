/*
 * An ArrayList subclass declaring just its serialization version number.
 */
package com.brilaria.dao.userdetailDAO;

import java.util.ArrayList;

public class VUserdetailDAO extends ArrayList {
	private static final long serialVersionUID = 7148363866438246816L;
}
