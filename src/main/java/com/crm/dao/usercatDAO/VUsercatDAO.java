/*
 * Empty ArrayList subclass that adds only a serialVersionUID constant.
 */
package com.crm.dao.usercatDAO;

import java.util.ArrayList;

public class VUsercatDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
}
