/*
 * A serializable ArrayList subtype with only an empty no-argument constructor.
 */
package com.brilaria.dao.ordergoodsDAO;

import java.util.ArrayList;

public class VOrdergoodsDAO extends ArrayList{

	private static final long serialVersionUID = 1L;

	public VOrdergoodsDAO() {
	}
}
