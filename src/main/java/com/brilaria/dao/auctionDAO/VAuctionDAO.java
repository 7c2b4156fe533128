/*
 * Empty ArrayList subtype that only adds a serialization version id.
 */
package com.brilaria.dao.auctionDAO;

import java.util.ArrayList;

/**
 * 拍卖表
 */
public class VAuctionDAO extends ArrayList
{
	private static final long serialVersionUID = 1L;
	
}
