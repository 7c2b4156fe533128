/*
 * A serializable ArrayList subtype with only an empty no-argument constructor.
 */
package com.brilaria.dao.orderactionDAO;

import java.util.ArrayList;

public class VOrderactionDAO extends ArrayList {
	private static final long serialVersionUID = 1L;  
	public VOrderactionDAO() {
	} 
  
}
