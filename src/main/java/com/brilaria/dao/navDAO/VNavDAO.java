/*
 * ArrayList subclass that adds nothing but a serialization id.
 */
package com.brilaria.dao.navDAO;

import java.util.ArrayList;

public class VNavDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

}
