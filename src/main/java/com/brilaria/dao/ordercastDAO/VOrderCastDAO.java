/*
 * An ArrayList subtype declaring no members, relying on the default constructor.
 */
package com.brilaria.dao.ordercastDAO;

import java.util.ArrayList;

public class VOrderCastDAO extends ArrayList {

	
}
