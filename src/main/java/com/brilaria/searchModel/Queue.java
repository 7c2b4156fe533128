package com.brilaria.searchModel;

import java.util.Arrays;

import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;

/**
 * @name 排序（队列），按顺序的排序字段
 */
public class Queue extends Sort {

	public Queue(QueueValue[] values) {
		// Lucene writes plain SortFields back into this array, so it must be a SortField[].
		super(Arrays.copyOf(values, values.length, SortField[].class));
	}
}
