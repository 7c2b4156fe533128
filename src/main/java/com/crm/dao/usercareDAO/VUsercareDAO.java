/*
 * Empty ArrayList subclass that adds only a serialVersionUID constant.
 */
package com.crm.dao.usercareDAO;

import java.util.ArrayList;

public class VUsercareDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
}
