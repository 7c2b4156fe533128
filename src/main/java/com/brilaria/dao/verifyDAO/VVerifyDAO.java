/*
 * Raw ArrayList subtype with no added members, carrying its own serialVersionUID.
 */
package com.brilaria.dao.verifyDAO;

import java.util.ArrayList;

public class VVerifyDAO   extends ArrayList
{
	private static final long serialVersionUID = -6175565170406932066L;
	
}
