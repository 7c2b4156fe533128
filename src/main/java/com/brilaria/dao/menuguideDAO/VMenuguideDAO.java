/*
 * Untyped ArrayList subclass with a fixed serialization id and nothing added.
 */
package com.brilaria.dao.menuguideDAO;

import java.util.ArrayList;

public class VMenuguideDAO extends ArrayList
{
	private static final long serialVersionUID = -729936331081949942L;

}
