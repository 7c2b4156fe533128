/*
 * ArrayList subclass that adds nothing but a fixed serialization version.
 */
package com.brilaria.dao.areaDAO;

import java.util.ArrayList;

/**
 * 返回值对象
 */
public class VAreaDAO extends ArrayList{
	private static final long serialVersionUID = 1L;
}
