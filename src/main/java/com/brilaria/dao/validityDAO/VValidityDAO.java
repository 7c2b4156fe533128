/*
 * Raw ArrayList subtype with no added behaviour, kept serializable by its fixed serialVersionUID.
 */
package com.brilaria.dao.validityDAO;

import java.util.ArrayList;

public class VValidityDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
