/*
 * Empty ArrayList subclass with a no-argument constructor and a serial version id.
 */
package com.brilaria.dao.addproductattrDAO;

import java.util.ArrayList;

public class VAddProductAttrDAO extends ArrayList
{  
	private static final long serialVersionUID = 1L;

	public VAddProductAttrDAO() {
		super();
	}

}
