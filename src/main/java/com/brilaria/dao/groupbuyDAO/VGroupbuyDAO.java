/*
 * Plain ArrayList subtype adding only a fixed serialVersionUID.
 */
package com.brilaria.dao.groupbuyDAO;

import java.util.ArrayList;

public class VGroupbuyDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

}
