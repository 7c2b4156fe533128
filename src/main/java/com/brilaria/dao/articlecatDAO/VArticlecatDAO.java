/*
 * Empty ArrayList subtype that only adds a serialization version id.
 */
package com.brilaria.dao.articlecatDAO;

import java.util.ArrayList;

/**
 * 系统信息分类表
 */
public class VArticlecatDAO extends ArrayList
{
	private static final long serialVersionUID = 1L;
	
}
