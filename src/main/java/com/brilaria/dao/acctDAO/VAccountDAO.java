/*
 * Declares an empty ArrayList subtype with no added fields or methods.
 */
package com.brilaria.dao.acctDAO;

import java.util.ArrayList;

public class VAccountDAO extends ArrayList {
}
