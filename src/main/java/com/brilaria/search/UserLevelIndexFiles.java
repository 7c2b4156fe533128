/*
 * Keeps a Lucene index of the zl_user_level table under index/userlevel and reads level names from
 * it. updateSelect rebuilds the index through CreateModel. getLevelNameById looks one id up via
 * SearchData, and getAllLevelMap loads every stored level into an id-to-name map. Both readers
 * reflect the index as of the last rebuild.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.SearchData;
import com.brilaria.searchModel.SearchModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员等级索引
 *
 */
public class UserLevelIndexFiles {
	CreateModel createModel;//宣布索引创建类
	String filepath = "index/userlevel";//本地索引创建路径

	public UserLevelIndexFiles(){
		createModel = new CreateModel();
	}
	
	/**
	 * 会员等级索引查询构造
	 */
	public void updateSelect(){
		String sql = "SELECT level_id,level_name FROM zl_user_level";
		createModel.createIndex(filepath,sql);
	}
	
	
	/**
	 * 
	 * 根据等级id 查等级名称
	 * @param level_id 等级id
	 */
	public String getLevelNameById(String level_id) throws IOException, ParseException{
		SearchData searchData = new SearchData();
		ArrayList<SearchModel> search = new ArrayList<SearchModel>();
		search.add(new SearchModel("0", "level_id", level_id));
		Map map = searchData.getSearchObject(filepath, search);
		String level_name = "";
		if(map.get("level_name") != null){
			level_name = map.get("level_name").toString();
		}
		return level_name;
	}
	
	
	/**
	 * 得到等级数据（等级id -> 等级名称）
	 */
	public Map getAllLevelMap() throws IOException, ParseException{
		SearchData searchData = new SearchData();
		ArrayList<SearchModel> search = new ArrayList<SearchModel>();
		// An empty criteria list leaves only the match-all clause in SearchData.getHits, so every
		// document in the index is returned.
		ArrayList list = searchData.getSearchInfo(filepath, search);
		
		Map map = new HashMap();
		Map tempMap = new HashMap();
		
		if(list != null && list.size() > 0){
			for(int i=0;i<list.size();i++){
				String level_id = "";
				String level_name = "";
				
				tempMap = (HashMap) list.get(i);
				
				if(tempMap.get("level_id") != null){
					level_id = tempMap.get("level_id").toString();
				}
				if(tempMap.get("level_name") != null){
					level_name = tempMap.get("level_name").toString();
				}
				
				// A pair with an empty id or name is dropped, which also filters out the blank
				// placeholder document written when the table was empty; a repeated id keeps the
				// last name read. Example: rows (1, Gold) and (2, "") give {1=Gold}.
				if(!level_id.equals("") && !level_name.equals("")){
					map.put(level_id, level_name);
				}
			}
		}
		
		return map;
	}

}
