/*
 * Raw ArrayList subclass that adds only a serialization version id.
 */
package com.brilaria.dao.goodsDAO;

import java.util.ArrayList;

public class VGoodsDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
