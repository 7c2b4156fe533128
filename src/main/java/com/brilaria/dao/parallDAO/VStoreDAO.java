/*
 * Empty ArrayList subclass that adds no fields or methods of its own.
 */
package com.brilaria.dao.parallDAO;

import java.util.ArrayList;

public class VStoreDAO extends ArrayList{
	
}
