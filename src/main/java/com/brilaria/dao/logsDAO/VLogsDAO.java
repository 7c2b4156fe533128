/*
 * Adds nothing to ArrayList beyond a fixed serialization version id.
 */
package com.brilaria.dao.logsDAO;

import java.util.ArrayList;

public class VLogsDAO extends ArrayList {
	private static final long serialVersionUID = 1L;
}
