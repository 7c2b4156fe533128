/*
 * Raw ArrayList subclass with no added members, giving lists their own type.
 */
package com.brilaria.dao.leavewordDealDAO;

import java.util.ArrayList;

public class VLeavewordDealDAO extends ArrayList {
}
