/*
 * Untyped ArrayList subclass that adds only a fixed serialVersionUID.
 */
package com.brilaria.dao.votelogDAO;

import java.util.ArrayList;

public class VVotelogDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

}
