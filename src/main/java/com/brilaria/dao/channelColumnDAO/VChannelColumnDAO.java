/*
 * An ArrayList subtype with no members of its own beyond a fixed serialVersionUID.
 */
package com.brilaria.dao.channelColumnDAO;

import java.util.ArrayList;

public class VChannelColumnDAO extends ArrayList {

	private static final long serialVersionUID = 1L;
}
