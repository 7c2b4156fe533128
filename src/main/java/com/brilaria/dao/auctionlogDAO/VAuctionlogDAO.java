/*
 * An ArrayList subclass adding only a no-argument constructor and serial id.
 */
package com.brilaria.dao.auctionlogDAO;

import java.util.ArrayList;

public class VAuctionlogDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
	
	public VAuctionlogDAO(){
		super();
	}
}
