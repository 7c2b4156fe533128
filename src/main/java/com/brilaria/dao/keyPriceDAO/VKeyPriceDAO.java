/*
 * Empty ArrayList subtype that inherits all list behaviour unchanged.
 */
package com.brilaria.dao.keyPriceDAO;

import java.util.ArrayList;

public class VKeyPriceDAO extends ArrayList{
}
