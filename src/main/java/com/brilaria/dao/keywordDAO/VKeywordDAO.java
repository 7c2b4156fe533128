/*
 * Adds nothing to ArrayList except a fixed serialization version id.
 */
package com.brilaria.dao.keywordDAO;

import java.util.ArrayList;

public class VKeywordDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
