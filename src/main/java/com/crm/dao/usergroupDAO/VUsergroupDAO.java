/*
 * Empty ArrayList subclass that adds only a serialVersionUID constant.
 */
package com.crm.dao.usergroupDAO;

import java.util.ArrayList;

public class VUsergroupDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
}
