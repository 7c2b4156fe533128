/*
 * Empty ArrayList subclass with a no-argument constructor and a serial version id.
 */
package com.brilaria.dao.adminuserDAO;

import java.util.ArrayList;

public class VAdminuserDAO extends ArrayList
{  
	private static final long serialVersionUID = 1L;

	public VAdminuserDAO() {
		super();
	}

}
