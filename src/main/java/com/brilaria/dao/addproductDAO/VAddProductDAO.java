/*
 * Empty ArrayList subclass that adds only a no-argument constructor.
 */
package com.brilaria.dao.addproductDAO;

import java.util.ArrayList;

public class VAddProductDAO extends ArrayList
{  
	public VAddProductDAO() {
		super();
	}

}
