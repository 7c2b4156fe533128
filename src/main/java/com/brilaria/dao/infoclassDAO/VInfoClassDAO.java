/*
 * Bare ArrayList subtype that declares no fields or methods of its own.
 */
package com.brilaria.dao.infoclassDAO;

import java.util.ArrayList;

public class VInfoClassDAO extends ArrayList{
}
