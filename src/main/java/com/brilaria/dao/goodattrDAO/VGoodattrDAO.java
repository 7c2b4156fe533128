/*
 * Raw ArrayList subclass that adds only a serialization version id.
 */
package com.brilaria.dao.goodattrDAO;

import java.util.ArrayList;

public class VGoodattrDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
