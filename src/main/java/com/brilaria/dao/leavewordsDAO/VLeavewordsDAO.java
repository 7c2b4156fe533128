/*
 * Raw ArrayList subclass adding no members; it only names the list type.
 */
package com.brilaria.dao.leavewordsDAO;

import java.util.ArrayList;

public class VLeavewordsDAO extends ArrayList {
}
