/*
 * Empty ArrayList subclass with a no-argument constructor and a serial version id.
 */
package com.brilaria.dao.adminreplyDAO;

import java.util.ArrayList;

public class VAdminreplyDAO extends ArrayList
{  
	private static final long serialVersionUID = 1L;

	public VAdminreplyDAO() {
		super();
	}

}
