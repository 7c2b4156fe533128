/*
 * ArrayList subtype with no members except its serialization version.
 */
package com.brilaria.dao.userLevelDAO;

import java.util.ArrayList;

public class VLevelDAO extends ArrayList {

	private static final long serialVersionUID = 1L;

}
