/*
 * An ArrayList subtype with only an empty no-argument constructor and no added behaviour.
 */
package com.brilaria.dao.propertyuDAO;

import java.util.ArrayList;

public class VPropertyuDAO extends ArrayList {
	public VPropertyuDAO(){
	}
}
