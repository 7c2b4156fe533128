/*
 * Empty ArrayList subclass that adds only a serialVersionUID constant.
 */
package com.crm.dao.usercrDAO;

import java.util.ArrayList;

public class VUsercrDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
}
