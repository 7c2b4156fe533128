/*
 * Untyped ArrayList subclass that adds only a fixed serialVersionUID.
 */
package com.brilaria.dao.voteoptionDAO;

import java.util.ArrayList;

public class VVoteoptionDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

}
