/*
 * Empty ArrayList subclass that declares only a fixed serialization version identifier.
 */
package com.brilaria.dao.paymentDAO;

import java.util.ArrayList;

public class VPaymentDAO extends ArrayList{
	private static final long serialVersionUID = 1L;


}
