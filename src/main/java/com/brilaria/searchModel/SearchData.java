/*
 * Runs queries against the Lucene indexes that CreateModel writes and returns the hits as lists of
 * field-name-to-string maps. Every search goes through getHits, which ANDs one clause per
 * SearchModel with a match-all clause on the all field. getSearchInfo opens a reader under the
 * configured root, copies the chosen hits through setDoc and closes the reader. getSearchObject
 * keeps only the first map, and getSearchCount keeps only the hit count.
 */
package com.brilaria.searchModel;

import com.brilaria.commen.config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.RangeQuery;
import org.apache.lucene.search.Searcher;

/**
 * @name 从索引中查找数据
 *
 */
public class SearchData {
	
	config configFile;
	String rootpath = "";
	public SearchData(){
		configFile = new config();
		configFile.init();
		rootpath = configFile.getString("mysqlbase.rootpath");
	}
	
	
	/**
	 * 获取查询的对象 
	 * @param indexType 索引路径（相对于 rootpath）
	 * @param searchObject 查询对应的字段对象
	 * @return Map 第一条结果，如果查不到值，则返回空的map
	 */
	public Map getSearchObject(String indexType, ArrayList searchObject)throws IOException {
		ArrayList list = getSearchInfo(indexType,searchObject);
		Map onemap = new HashMap();
		if(list != null && list.size()>0){
			// The cast holds because setDoc always stores HashMap instances.
			onemap = (HashMap) list.get(0);
		}
		return onemap;
	}

	/**
	 * 获取查询结果 
	 * @param searchObject 查询对应的字段对象
	 * @param indexType 索引路径（相对于 rootpath）
	 * @return ArrayList arraylist 中的值为map，如果查不到值，arraylist中size 为0
	 */
	public ArrayList getSearchInfo(String indexType, ArrayList searchObject)throws IOException{
		// Default ordering is a Queue over the all field; getSearchObject and getAllLevelMap both
		// rely on it.
		Queue qe = new Queue(new QueueValue[] {
				new QueueValue("all", 2, true)
		});
		return getSearchInfo(indexType,searchObject,qe);
	}
	
	/**
	 * 获取查询结果 
	 * @param searchObject 查询对应的字段对象
	 * @param indexType 索引路径（相对于 rootpath）
	 * @return ArrayList arraylist 中的值为map，如果查不到值，arraylist中size 为0
	 */
	public ArrayList getSearchInfo(String indexType, ArrayList searchObject,Queue qe)throws IOException{
		// Passing 0, 0 means no paging, so every hit is copied.
		return getSearchInfo(indexType,searchObject,qe,0,0);
	}
	
	/**
	 * 获取查询结果 
	 * @param searchObject 查询对应的字段对象
	 * @param indexType 索引路径（相对于 rootpath）
	 * @param qe 为排序的值（队列）
	 * @param start_size 查找的开始条数
	 * @param end_size 查找的结束条数
	 * @return ArrayList arraylist 中的值为map，如果查不到值，arraylist中size 为0
	 */
	public ArrayList getSearchInfo(String indexType, ArrayList searchObject,Queue qe,int start_size,int end_size)throws IOException{
		
		String savePath = rootpath+indexType;
		
		ArrayList list = new ArrayList();
		IndexReader reader = IndexReader.open(savePath);
		try {
		Hits hits = getHits(reader,searchObject,qe);
		
		if(start_size == 0 && end_size == 0){
			for(int i= 0;i<hits.length();i++){
				list = setDoc(i,hits,list);
			}
		}else{
			// Paging treats start_size as inclusive and end_size as exclusive, clamped to the hit
			// count. Example: with 25 hits, (10, 20) copies hits 10 to 19 and (10, 30) copies hits
			// 10 to 24; a start at or past the end copies nothing.
			int end_fori = 0;
			if(end_size >= hits.length()){
				end_fori = hits.length()-1;
			}else{
				end_fori = end_size - 1;
			}
			
			for(int i= start_size;i<=end_fori;i++){
				list = setDoc(i,hits,list);
			}
		}

		} finally {
			// Hits loads documents lazily from this reader, so every setDoc call must finish
			// before it is closed.
			reader.close();
		}
		
		return list;
	}
	
	public int getSearchCount(String indexType, ArrayList searchObject)throws IOException{
		
		String savePath = rootpath+indexType;
		IndexReader reader = IndexReader.open(savePath);
		try {
			// Passing null skips sorting, since only the count is needed.
			Hits hits = getHits(reader,searchObject,null);
			return hits.length();
		} finally {
			reader.close();
		}
	}
	
	/**
	 * 将命中的结果集，放入一个arraylist中。list中的值为map，再次的map中的值即数据库结果集中所查的字段
	 */
	public ArrayList setDoc(int i,Hits hits,ArrayList list)throws IOException{
		List<Field> field = hits.doc(i).getFields();
		Map<String, String> index_map = new HashMap<String, String>();
		for (int m = 0; m < field.size(); m++) {
			Field indexField = (Field) field.get(m);
			// Every stored field, including all=0, ends up in the map; a name seen twice keeps its
			// last value.
			index_map.put(indexField.name(), indexField.stringValue());
		}
		
		list.add(index_map);
		
		return list;
	}
	
	/**
	 * 获取查找结果集
	 * @param qe 排序，为null时不排序
	 */
	public Hits getHits(IndexReader reader,ArrayList searchObject,Queue qe)throws IOException{
		// MultiFieldQueryParser.parse needs one flag per field, so a type "2" search must pass
		// exactly two field names in searchStr.
		BooleanClause.Occur[] flags = new BooleanClause.Occur[] {BooleanClause.Occur.SHOULD,BooleanClause.Occur.SHOULD};
		IndexSearcher isearcher = new IndexSearcher(reader);
		StandardAnalyzer analyzer = new StandardAnalyzer();
		BooleanQuery boolQuery = new BooleanQuery();
		// This limit is static and applies to every BooleanQuery in the JVM.
		BooleanQuery.setMaxClauseCount(10000);
		
		if(searchObject != null && searchObject.size() > 0){
			for(int i=0;i<searchObject.size();i++){
			    //searchObject为查询对象，但可以包含多个查询对象
				SearchModel  searchModel= (SearchModel) searchObject.get(i);
				
				String indexName = "";
				String indexValue = "";
				String searchType = "";//0为同一字段查询，1为范围查询 2为多个字段一个关键字查询
				String start_value = "";
				String end_value = "";
				String[] searchStr = searchModel.getSearchStr();
				if(searchModel.getFieldName() != null)indexName = searchModel.getFieldName();
				if(searchModel.getFieldValue() != null)indexValue = searchModel.getFieldValue();
				if(searchModel.getSearchType() != null)searchType = searchModel.getSearchType();
				if(searchModel.getStart_value() != null)start_value = searchModel.getStart_value();
				if(searchModel.getEnd_value() != null)end_value = searchModel.getEnd_value();

				// An empty value for types "0" and "2" adds no clause, so that criterion does not
				// narrow the search; type "1" clauses are added even when the value is empty.
				if(indexValue.equals("") && (searchType.equals("0") || searchType.equals("2"))){
				}else{
					
					Query query = null;
					QueryParser parsers = null;
					if(searchType.equals("0")){
						parsers = new QueryParser(indexName, analyzer);
						try {
							// The value is parsed as query syntax with StandardAnalyzer, so
							// characters such as + or : inside it act as operators.
							query = parsers.parse(indexValue);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						//主条件must and
						boolQuery.add(query != null ? query : new BooleanQuery(), BooleanClause.Occur.MUST);
					}
					if(searchType.equals("1") && !end_value.equals("") ){
						// Range bounds are compared as index terms, that is as text, so "10" sorts
						// before "9". Both ends are inclusive, and a missing end_value leaves the
						// range open above.
						query = new RangeQuery(new Term(indexName, start_value), new Term(indexName, end_value), true);
						boolQuery.add(query, BooleanClause.Occur.MUST);
					}else if(searchType.equals("1") && end_value.equals("")){
						query = new RangeQuery(new Term(indexName, start_value), null, true);
						boolQuery.add(query, BooleanClause.Occur.MUST);
					}
					
					if(searchType.equals("2")){
						try {
							query = MultiFieldQueryParser.parse(indexValue, searchStr, flags, analyzer);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						boolQuery.add(query != null ? query : new BooleanQuery(), BooleanClause.Occur.MUST);
					}
				}
			}
		}
		
		//查询全部
		Query query = null;
		QueryParser parsers = null;
		parsers = new QueryParser("all", analyzer);
		try {
			query = parsers.parse("0");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Every document written by addDoc has all=0, so this required clause matches the whole
		// index and keeps the query valid when no criteria were added.
		boolQuery.add(query, BooleanClause.Occur.MUST);
		
		Hits hits = null;
		
		if(qe != null){
			hits = ((Searcher) isearcher).search(boolQuery,qe);
		}else{
			hits = ((Searcher) isearcher).search(boolQuery);
		}
		
		return hits;
	}
	

	/**
	 * 关建字封装，去掉特殊字符
	 * @param keyName 关键字
	 */
	public String getKeyFilter(String keyName){
		// Each character of this string is checked on its own, so the words AND, OR and NOT count
		// only as their letters and the space. Example: "a+b(c)" becomes "abc".
		String stringFilter="+-&|!(){}[]^~*?:\\AND OR NOT";
		String[] kf=keyName.split("");
        for(int i=0;i<kf.length;i++){
        	if(stringFilter.indexOf(kf[i])>-1){
        		keyName=keyName.replace(kf[i], "");
        	}
        }
        return keyName;
	}
	
}
