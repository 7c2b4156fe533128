/*
 * Raw ArrayList subtype with no added members, carrying its own serialVersionUID.
 */
package com.brilaria.dao.voteDAO;

import java.util.ArrayList;

public class VVoteDAO extends ArrayList
{
	private static final long serialVersionUID = 1L;
	
}
