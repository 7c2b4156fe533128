/*
 * Raw ArrayList subclass that adds only a serialization version id.
 */
package com.brilaria.dao.friendlinkDAO;

import java.util.ArrayList;

public class VFriendlinkDAO extends ArrayList{
	private static final long serialVersionUID = 1L;

}
