package com.brilaria.dao.typeattrDAO;

import java.util.ArrayList;

/**
 * Plain ArrayList subtype declaring only a serialization version number.
 */
public class VTypeattrDAO extends ArrayList {

	private static final long serialVersionUID = 1L;

}
