/*
 * Declares an ArrayList subtype with nothing added but a serialization id.
 */
package com.brilaria.dao.accountrecordDAO;

import java.util.ArrayList;

public class VAccountrecordDAO extends ArrayList {
	private static final long serialVersionUID = 1L;}
