/*
 * Rebuilds a Lucene index of the zl_type_attr table under index/typeattr and answers lookups of
 * one attribute's name or value by its id. updateSelect hands the SQL to CreateModel, which
 * replaces the old index. Each getter runs a one-clause search through SearchData and reads a
 * field from the first hit, so it sees the data as of the last rebuild.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.SearchData;
import com.brilaria.searchModel.SearchModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 类型属性索引
 *
 */
public class TypeAttrIndexFiles {
	CreateModel createModel;//宣布索引创建类
	String filepath = "index/typeattr";//本地索引创建路径

	public TypeAttrIndexFiles(){
		createModel = new CreateModel();
	}
	
	/**
	 * 类型属性索引查询构造
	 */
	public void updateSelect(){
		String sql = "SELECT attr_id,attr_name,attr_state,attr_value,attr_order,is_must FROM zl_type_attr";
		createModel.createIndex(filepath,sql);
	}
	
	/**
	 * 
	 * 根据属性id 查属性名称
	 * @param attr_id 属性id
	 */
	public String getAttrNameById(String attr_id) throws IOException, ParseException{
		SearchData searchData = new SearchData();
		ArrayList<SearchModel> search = new ArrayList<SearchModel>();
		search.add(new SearchModel("0", "attr_id", attr_id));
		// When nothing matches, an empty map comes back, which turns into "" below.
		Map map = searchData.getSearchObject(filepath, search);
		String attr_name = "";
		if(map.get("attr_name") != null){
			attr_name = map.get("attr_name").toString();
		}
		return attr_name;
	}

	/**
	 * 
	 * 根据属性id 查属性值
	 * @param attr_id 属性id
	 */
	public String getAttrValueById(String attr_id) throws IOException, ParseException{
		SearchData searchData = new SearchData();
		ArrayList<SearchModel> search = new ArrayList<SearchModel>();
		search.add(new SearchModel("0", "attr_id", attr_id));
		// Same lookup as getAttrNameById; only the field read from the hit differs.
		Map map = searchData.getSearchObject(filepath, search);
		String attr_value = "";
		if(map.get("attr_value") != null){
			attr_value = map.get("attr_value").toString();
		}
		return attr_value;
	}
}
