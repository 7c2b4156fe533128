/*
 * An ArrayList subtype that adds no members of its own.
 */
package com.brilaria.dao.clickDAO;

import java.util.ArrayList;

public class VClickDAO extends ArrayList{}
