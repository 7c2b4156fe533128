/*
 * An ArrayList subclass adding only a public no-argument constructor.
 */
package com.brilaria.dao.categoryDAO;

import java.util.ArrayList;

public class VCategoryDAO extends ArrayList{
	
	public VCategoryDAO(){
		super();
	}
}
