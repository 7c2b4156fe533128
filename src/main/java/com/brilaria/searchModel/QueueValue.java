/*
 * Wraps SortField with field name, type code and reverse flag; Queue copies these into a Lucene
 * Sort.
 */
package com.brilaria.searchModel;

import org.apache.lucene.search.SortField;

/**
 * @name 排序字段：字段名，类型（SortField 的类型值），是否降序
 */
public class QueueValue extends SortField {

	public QueueValue(String field, int type, boolean reverse) {
		super(field, type, reverse);
	}
}
