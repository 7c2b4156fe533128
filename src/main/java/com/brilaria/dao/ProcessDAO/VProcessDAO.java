/*
 * Declares an ArrayList subtype that adds only a serialization id.
 */
package com.brilaria.dao.ProcessDAO;

import java.util.ArrayList;

public class VProcessDAO extends ArrayList {
private static final long serialVersionUID = -6175565170406932066L;}
