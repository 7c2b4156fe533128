/*
 * Untyped ArrayList subclass that adds no fields or methods of its own.
 */
package com.brilaria.dao.webmessageDAO;

import java.util.ArrayList;

public class VWebmessageDAO extends ArrayList {

}
