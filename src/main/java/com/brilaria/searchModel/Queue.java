package com.brilaria.searchModel;

import org.apache.lucene.search.Sort;

/**
 * @name 排序（队列），按顺序的排序字段
 */
public class Queue extends Sort {

	public Queue(QueueValue[] values) {
		super(values);
	}
}
