/*
 * Manages keyword rows in the zl_keyword table. The Buffers-based entry points read KEY_ID,
 * KEY_NAME and NUM from one buffer, pass them to typed overloads that bind named parameters on a
 * KeywordExt, turn them into a statement list with insBy and run it through the shared tradeQuery,
 * then write RESULT_CODE and RESULT_INFO back into that same buffer. The query methods instead
 * build SQL text directly, passing user strings through escapeSql, and run it with a fresh
 * DbexecuteDAO. addKeyword either bumps an existing keyword's num or inserts it with num 1.
 */
package com.brilaria.keyword;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.RandomID;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.keywordDAO.KeywordDAO;
import com.brilaria.dao.keywordDAO.KeywordExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class KeywordInfo {
   
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer ;
	/**
	 * Executor shared by every add, update and delete overload; the setter lets callers replace it
	 * before those calls.
	 */
	Dbtable tradeQuery ;
	commMethodMgr commen;
	ArrayList  queryResult= new ArrayList();
	
	public KeywordInfo(){
		log=new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}
	public Buffers getOutBuffer() {
		return outBuffer;
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}
	public Dbtable getTradeQuery() {
		return tradeQuery;
	}
	public ArrayList getQueryResult(){
		return queryResult;
	}
	public void setQueryResult(ArrayList queryResult){
		this.queryResult = queryResult;
	}

	/*
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value){
		if(value==null) return null;
		// Backslashes are doubled and single quotes become two quotes, so a name like O'Brien is
		// embedded as O''Brien inside the quoted SQL literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/*
	 * 添加一条关键字
	 */
	
	public void addKeywordInfo(Buffers outBuffer){
		log.LOG_INFO("enter addKeywordInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		// Stays -1 when the overload throws, so a caught ApplicationException is reported as a
		// failure.
		int result = -1;
		KeywordDAO keywordDAO = new KeywordDAO();
		keywordDAO.setKey_id(this.outBuffer.getString("KEY_ID"));
		keywordDAO.setKey_name(this.outBuffer.getString("KEY_NAME"));
		keywordDAO.setNum(this.outBuffer.getString("NUM"));

		try{
			result = this.addKeywordInfo(keywordDAO);
		}catch(ApplicationException e){
			log.LOG_INFO(e.getMessage());
		}
		
		if(result==0){
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		log.LOG_INFO("enter addKeywordInfo method...");
	}

	public int addKeywordInfo(KeywordDAO keywordDAO) throws ApplicationException{
		ArrayList keywordDAOExt = null;
		KeywordExt keywordExt = new KeywordExt();
		keywordExt.setParam(":VKEY_ID", keywordDAO.getKey_id());
		keywordExt.setParam(":VKEY_NAME", keywordDAO.getKey_name());
		keywordExt.setParam(":VNUM", keywordDAO.getNum());
		keywordDAOExt = keywordExt.insBy("INSERT_BY_ALL");
		tradeQuery.executeBy(keywordDAOExt);
		// Returns 0 whenever executeBy does not throw; failures reach the caller only as the
		// exception.
		return 0;
	}

	/*
	 * 更新一条关键字
	 */
	public void updateKeywordInfo(Buffers outBuffer){
		log.LOG_INFO("enter updateKeywordInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result =-1;
		KeywordDAO keywordDAO = new KeywordDAO();
		keywordDAO.setKey_id(this.outBuffer.getString("KEY_ID"));
		keywordDAO.setKey_name(this.outBuffer.getString("KEY_NAME"));
		keywordDAO.setNum(this.outBuffer.getString("NUM"));
		try{
			result = this.updateKeywordInfo(keywordDAO);
		}catch(ApplicationException e){
	    	log.LOG_INFO(e.getMessage());
		}
		if(result==0){
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		log.LOG_INFO("end updateKeywordInfo...");
	}

	public int updateKeywordInfo(KeywordDAO keywordDAO) throws ApplicationException{
		ArrayList keywordDAOExt = null;
		KeywordExt keywordExt = new KeywordExt();
	    keywordExt.setParam(":VKEY_ID", keywordDAO.getKey_id());
	    keywordExt.setParam(":VKEY_NAME", keywordDAO.getKey_name());
	    keywordExt.setParam(":VNUM", keywordDAO.getNum());
		// Binds the same three parameters as the insert, but the UPDATE_ALL statement is chosen
		// instead.
		keywordDAOExt = keywordExt.insBy("UPDATE_ALL");
		tradeQuery.executeBy(keywordDAOExt);
		return 0;
	}

	/*
	 * 删除多条关键字
	 */

	public void delKeywordInfoByPk(Buffers outBuffer){
		log.LOG_INFO("start delKeywordInfoByPk method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result = -1;
		try{
			String key_idList = this.outBuffer.getString("KEY_ID");
			// KEY_ID may hold several ids joined by "|". For "a|b", a is deleted first and then b.
			StringTokenizer key_idArray = new StringTokenizer(key_idList,"|");
			while(key_idArray.hasMoreTokens()){
				String key_id = key_idArray.nextToken();
				// Only the last deletion's result is kept. If the list is empty there are no
				// tokens, result stays -1, and a failure is reported.
				result = this.delKeywordInfoByPk(key_id);
			}
		}catch(Exception e){
			result = -1;
			log.LOG_INFO(e.getMessage());
		}
		if(result==0){
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		log.LOG_INFO("end delKeywordInfoByPk method ...");
	}

	public int delKeywordInfoByPk(String key_id) throws ApplicationException{
		ArrayList keywordDAOExt = null;
		KeywordExt keywordExt = new KeywordExt();
		keywordExt.setParam(":VKEY_ID", key_id);
		keywordDAOExt = keywordExt.insBy("DELETE_BY_PK");
		tradeQuery.executeBy(keywordDAOExt);
		return 0;
	}

    public int getKeywordInfoTotal(String keyName){
    	int authorCountValue = 0;
	    DbexecuteDAO db = new DbexecuteDAO();
	    StringBuffer sb=new StringBuffer();
	    sb.append("select count(*) as counts from zl_keyword where ");
	    
 	    // instr(...)>0 counts names that contain the trimmed text anywhere. An empty keyName adds
 	    // no filter.
 	    if(!keyName.equals(""))
	       	sb.append(" instr(key_name ,'"+escapeSql(keyName.trim())+"')>0 and ");
	    // Closes the WHERE clause so that a trailing "and", or the bare "where", still forms valid
	    // SQL.
	    sb.append(" 1+1");
	    HashMap authorCount= (HashMap)db.selBizObject(sb.toString());
		if(null!=authorCount){
		   // Reads the "counts" alias. If no row or no value comes back, the result is 0.
		   if(authorCount.get("counts")!=null) authorCountValue= Integer.parseInt(authorCount.get("counts").toString());
		}
		return authorCountValue;
	 }

    public ArrayList getKeywordInfoAll(){
    	DbexecuteDAO db = new DbexecuteDAO();
        String sql ="select key_id,key_name,num from zl_keyword";
        return db.selBizQuery(sql);
	} 
    public HashMap getKeywordInfoByPk(String key_id) throws ApplicationException{
		 DbexecuteDAO db = new DbexecuteDAO();
		 // Returns the single matching row as a map of key_id, key_name and num.
		 String sql ="select key_id,key_name,num from zl_keyword where key_id='"+ escapeSql(key_id) +"'";
		 HashMap rs =(HashMap)db.selBizObject(sql);
		 return rs;
	}
    
    public ArrayList getAllByPage(int pagesize, int pagecount ,String keyName){
    		int offset=0;
    		if(pagesize==0) offset=0;
    		else
    		   offset =(pagesize-1)*pagecount;
    		DbexecuteDAO db = new DbexecuteDAO();
    		StringBuffer sb=new StringBuffer();
    		sb.append("SELECT * FROM zl_keyword where "); 
    	    ArrayList rs = new ArrayList();
    	    if(!keyName.equals(""))
    	    	sb.append(" instr(key_name ,'"+escapeSql(keyName.trim())+"')>0 and ");
    		// The highest num comes first, with the same optional substring filter as the count
    		// query.
    		sb.append(" 1+1 order by num desc");
    		rs = db.selBizQuery(sb.toString(),offset, pagecount);
    		return rs;
    	}
    
    public HashMap isExistKeyword(String keyName){
    	// Matches the trimmed name exactly, unlike the substring filter used by the listing
    	// queries.
    	String sql="select key_id,num from zl_keyword where key_name='"+escapeSql(keyName.trim())+"'";
    	HashMap rs = (HashMap)new DbexecuteDAO().selBizObject(sql);
    	if(null!=rs){
    		// An empty map counts as not found, so callers see either a non-empty row or null.
    		if(rs.size()>0)return rs;
    	}
    	return null;
    }
    public void addKeyword(String keyName){
    	HashMap h = isExistKeyword(keyName);
    	if(null!=h){
    		String id="";
    		String nextID="";
    		int num=0;
    		if(null!=h.get("key_id")) id=h.get("key_id").toString();
    		// A missing num is treated as 0, so the update stores 1.
    		if(null!=h.get("num")) num=Integer.parseInt(h.get("num").toString());
    		String sql="update zl_keyword set num="+(num+1)+" where key_id='"+escapeSql(id)+"'";
    		new DbexecuteDAO().executeSql(sql);
    	}else{
    		// A new keyword gets a generated id and starts with num 1.
    		String id=RandomID.GenTradeId();
    		String sql="insert into zl_keyword(key_id,key_name,num) values('"+escapeSql(id)+"','"+escapeSql(keyName.trim())+"',1)";
    		new DbexecuteDAO().executeSql(sql);
    	}
    	
    	
    }
    
}
