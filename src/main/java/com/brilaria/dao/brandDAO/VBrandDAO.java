/*
 * An ArrayList subclass adding only a no-argument constructor and serial id.
 */
package com.brilaria.dao.brandDAO;

import java.util.ArrayList;

public class VBrandDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
	
	public VBrandDAO(){
		super();
	}
}
