/*
 * Empty ArrayList subtype that only adds a serialization version id.
 */
package com.brilaria.dao.attachDAO;

import java.util.ArrayList;

/**
 * 附件表
 */
public class VAttachDAO extends ArrayList
{
	private static final long serialVersionUID = 1L;
	
}
