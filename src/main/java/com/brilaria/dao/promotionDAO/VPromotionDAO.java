/*
 * An ArrayList subtype that adds nothing beyond a fixed serialization version.
 */
package com.brilaria.dao.promotionDAO;

import java.util.ArrayList;

public class VPromotionDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
