/*
 * An ArrayList subtype that declares nothing beyond a serial version.
 */
package com.brilaria.dao.shippingareaDAO;

import java.util.ArrayList;

public class VShippingareaDAO extends ArrayList {
	
	private static final long serialVersionUID = 1L;

}
