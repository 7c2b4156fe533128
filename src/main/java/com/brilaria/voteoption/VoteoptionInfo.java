/*
 * Manages vote options stored in zl_vote_option. Request handlers take a Buffers object and read
 * keyed fields from it. They pass those fields as named parameters to statements picked by key
 * from VoteoptionExt, run them through the shared Dbtable, and write RESULT_CODE and RESULT_INFO
 * back into the same buffer. Each handler has an overload that does the database step; it returns
 * 0 once the statement runs and reports failure by throwing ApplicationException. Read methods
 * instead build SQL text with values passed through escapeSql, run it through a new DbexecuteDAO
 * per call, and return rows as a HashMap or an ArrayList.
 */
package com.brilaria.voteoption;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.voteoptionDAO.VoteoptionDAO;
import com.brilaria.dao.voteoptionDAO.VoteoptionExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class  VoteoptionInfo
{
    Logger log;
    /**
     * Each handler sets this to the same object as outBuffer, so input and reply share one buffer.
     */
    Buffers inBuffer;
    Buffers outBuffer;
    /**
     * Runs every insert, update and delete; the constructor creates one, and setTradeQuery can
     * replace it so that all later writes go through the given table.
     */
    Dbtable tradeQuery;
    ArrayList queryResult=new ArrayList();
    commMethodMgr commen;
    // End of Declare
    public  VoteoptionInfo()
    {
    log=new Logger(this);  
    tradeQuery=new Dbtable();  
    commen=new commMethodMgr();
    }
    
    public void setOutBuffer(Buffers outBuffer) 
    {
        this.outBuffer=outBuffer;
    }
    
    public Buffers getOutBuffer() 
    {
        return outBuffer ;
    }     

    public void setTradeQuery(Dbtable tquery) 
    {
        this.tradeQuery=tquery;
    }
    
    public Dbtable getTradeQuery() 
    {
        return this.tradeQuery ;
    } 
    
    public ArrayList getQueryResult()
    {
        return queryResult;
    } 
    
    public void setQueryResult(ArrayList al) 
    {
        this.queryResult=al;
    }
// ADD VOTEOPTION BY ALL
    public void addVoteoptionInfo(Buffers tradeBuffer) 
    {
    	log.LOG_INFO("enter addVoteoptionInfo method...");
    	// Input and reply are the same buffer, so the result keys are written into the request
    	// that was passed in.
    	this.outBuffer=tradeBuffer;
 		this.inBuffer=outBuffer;
 		// Starts as failure, so an ApplicationException leaves rc at -1 and the reply reports
 		// failure.
 		int rc=-1;
    	VoteoptionDAO m=new VoteoptionDAO();
 		m.setOption_id(outBuffer.getString("OPTION_ID"));
 		m.setVote_id(outBuffer.getString("VOTE_ID"));
 		m.setOption_name(outBuffer.getString("OPTION_NAME"));
 		// A new option always starts with a count of zero, and any count in the request is
 		// ignored.
 		m.setOption_count("0");
 		try{
 			rc = addVoteoptionInfo(m);
 		}catch(ApplicationException e){
 			log.LOG_INFO(e.getMessage());
 		}
 	    if(rc!=0)
 	    {
 	    	outBuffer.setInt("RESULT_CODE",-1);
 	        outBuffer.setString("RESULT_INFO","Business Process Failed!");          
 	    }else
 	    {
 	    	outBuffer.setInt("RESULT_CODE",0);
 	        outBuffer.setString("RESULT_INFO","Business Process Succeed!");          
 	    }
 	    log.LOG_INFO("enter addVoteoptionInfo method...");
    }
    
    //update voteoption
    public void updateVoteoptionInfo(Buffers tradeBuffer){
    	log.LOG_INFO("enter updateVoteoptionInfo method...");
    	this.outBuffer=tradeBuffer;
 		this.inBuffer=outBuffer;
 		int rc=-1;
    	VoteoptionDAO m=new VoteoptionDAO();
 		m.setOption_id(outBuffer.getString("OPTION_ID"));
 		// Name and count come from the _D keys, while the id uses the same OPTION_ID key as the
 		// insert.
 		m.setOption_name(outBuffer.getString("OPTION_NAME_D"));
 		m.setOption_count(outBuffer.getString("OPTION_COUNT_D"));
 		try{
 			rc = updateVoteoptionInfo(m);
 		}catch(ApplicationException e){
 			log.LOG_INFO(e.getMessage());
 		}
 	    if(rc!=0)
 	    {
 	        outBuffer.setInt("RESULT_CODE",-1);
 	        outBuffer.setString("RESULT_INFO","Business Process Failed!");          
 	    }else
 	    {
 	    	outBuffer.setInt("RESULT_CODE",0);
 	        outBuffer.setString("RESULT_INFO","Business Process Succeed!");          
 	    }   	
    	log.LOG_INFO("end updateVoteoptionInfo...");
    }
    /**
     * Binds all four parameters, though the handler above sets only id, name and count; returns 0
     * once the statement runs, and failures arrive as ApplicationException.
     */
    public int updateVoteoptionInfo(VoteoptionDAO voo) throws ApplicationException{
    	  VoteoptionExt dext=new VoteoptionExt();
    	 
		  dext.setParam(":VOPTION_ID"   ,voo.getOption_id());
		  dext.setParam(":VVOTE_ID",voo.getVote_id());
		  dext.setParam(":VOPTION_NAME",voo.getOption_name());
		  dext.setParam(":VOPTION_COUNT"     ,voo.getOption_count());
		  tradeQuery.executeBy(dext.insBy("UPDATE_ALL"));
          
          return 0;       
    }
    public int addVoteoptionInfo(VoteoptionDAO voo) throws ApplicationException
    {
          VoteoptionExt dext=new VoteoptionExt();
		  
		  dext.setParam(":VOPTION_ID"   ,voo.getOption_id());
		  dext.setParam(":VVOTE_ID",voo.getVote_id());
		  dext.setParam(":VOPTION_NAME",voo.getOption_name());
		  dext.setParam(":VOPTION_COUNT"     ,voo.getOption_count());
		  tradeQuery.executeBy(dext.insBy("INSERT_BY_ALL"));
          return 0;       
    }
    
    //DELETE VOTEOPTION BY PK
    public void delVoteoptionInfoByPk(Buffers tradeBuffer) 
    {
    	log.LOG_INFO("start delVoteoptionInfoByPk method ...");
    	this.outBuffer=tradeBuffer;
 		this.inBuffer=outBuffer;
 		// An empty OPTION_ID gives no tokens, so rc stays -1 and the delete is reported as failed.
 		int rc=-1;
 		try{
 			String option_ids = outBuffer.getString("OPTION_ID");
 			// Ids are separated by '|', so "4|9" deletes 4 and then 9; rc holds the result of the
 			// last delete, and deletes done before a failure are not undone here.
 			StringTokenizer strToken = new StringTokenizer(option_ids, "|");
 			while(strToken.hasMoreTokens()){
 				String token = strToken.nextToken();
 				rc =delVoteoptionInfoByPk(token);
 			}
 		}catch(Exception e){
 			rc=-1;
 			log.LOG_INFO(e.getMessage());
 		}

 	    if(rc!=0)
 	    {
 	        outBuffer.setInt("RESULT_CODE",-1);
 	        outBuffer.setString("RESULT_INFO","Business Process Failed!");          
 	    }else
 	    {
 	    	outBuffer.setInt("RESULT_CODE",0);
 	        outBuffer.setString("RESULT_INFO","Business Process Succeed!");          
 	    }
 	    log.LOG_INFO("end delVoteoptionInfoByPk method ...");
    }
    
 // delete a voteoption by pk
    public int delVoteoptionInfoByPk(String option_id) throws ApplicationException 
    {
    	VoteoptionExt vext = new VoteoptionExt();
 		vext.setParam(":VOPTION_ID", option_id);
 		tradeQuery.executeBy(vext.insBy("DELETE_BY_PK"));
        return 0;    	    	
    }
    
    //select voteoption total
    public int getVoteoptionInfoTotal() 
    {
		int num = 0;
		DbexecuteDAO dao = new DbexecuteDAO();
		String sql="select count(*) as counts from zl_vote_option";
		HashMap map = (HashMap)dao.selBizObject(sql);
		// If the row has no counts value, the total stays 0.
		if(map.get("counts")!=null){
			num = Integer.parseInt(map.get("counts").toString());
		}
		return num;
    }
    
  //select all voteoptions
  public ArrayList getVoteoptionInfoAll()
  {
  	ArrayList list = new ArrayList();
  	DbexecuteDAO dao = new DbexecuteDAO();
  	String sql = "select option_id,vote_id,option_name,option_count from zl_vote_option";
  	list = (ArrayList)dao.selBizQuery(sql);
  	return list;
  }
  
    
    //select a voteoption's information by pk
    public HashMap getVoteoptionInfoByPk(String option_id)throws ApplicationException
    {
    	DbexecuteDAO dao = new DbexecuteDAO();
		StringBuffer smb = new StringBuffer();
		smb.append("select option_id,vote_id,option_name,option_count ");
		smb.append("from zl_vote_option ");
		// The id is embedded as a quoted literal, so it passes through escapeSql first.
		smb.append("where option_id='" + escapeSql(option_id) + "'");
		String s = smb.toString();
		HashMap map =(HashMap)dao.selBizObject(s);		
		return map;
    }
    
    //select voteoption for paging
    public ArrayList getVoteOptionAllByPage(int page,int size,String voteId)
    {
    	// Page numbers are 1-based and page 0 is treated like page 1: page 3 with size 10 gives
    	// start 20, while pages 0 and 1 both give 0.
    	int start = 0;
		if(page==0)
			start=0;
		else
			start=(page-1)*size;
		
		ArrayList list = new ArrayList();
		DbexecuteDAO dao = new DbexecuteDAO();
		StringBuffer temp = new StringBuffer();
		temp.append("select option_id,option_name,option_count ");
		temp.append("from zl_vote_option ");
		temp.append("where vote_id='"+escapeSql(voteId)+"' ");
		// Highest count comes first, so the most-voted options appear before the rest.
		temp.append("order by option_count desc");
		
		String sql = temp.toString();
		list = (ArrayList) dao.selBizQuery(sql, start, size);
		return list;
    }
    
    /**
     * Uses the same vote filter and order as the paged query but returns every option of the vote.
     */
    public ArrayList getInfoByVoteId(String voteId)
    {
    	ArrayList list = new ArrayList();
    	DbexecuteDAO dao = new DbexecuteDAO();
    	StringBuffer sql = new StringBuffer();
    	sql.append("select option_id,option_name,option_count from zl_vote_option ");
    	sql.append("where vote_id='"+escapeSql(voteId)+"' ");
    	sql.append("order by option_count desc");
    	list = (ArrayList)dao.selBizQuery(sql.toString());
    	return list;
    }
    
    /**
     * Counts the rows matching the same vote filter as the paged list, returning 0 when the row
     * has no counts value.
     */
    public int getVoteOptionAllByPage(String voteId){
    	int num = 0;
    	DbexecuteDAO dao = new DbexecuteDAO();
    	String sql="select count(*) as counts from zl_vote_option where vote_id='"+escapeSql(voteId)+"'";
    	HashMap map = (HashMap)dao.selBizObject(sql);
    	if(map.get("counts")!=null){
    		num = Integer.parseInt(map.get("counts").toString());
    	 }
		return num;
    }
    
    //update voteoption num
    public void updateVoteoptionNum(Buffers tradeBuffer){
    	log.LOG_INFO("enter updateVoteoptionInfo method...");
    	this.outBuffer=tradeBuffer;
 		this.inBuffer=outBuffer;
 		int rc=-1;

 		String option_str = outBuffer.getString("VOTE_OPTION_STR");
 		// Option ids are split on '|', so "2|5" runs the count update for 2 and then 5; a string
 		// of only separators such as "||" splits to an empty array, which takes the else branch
 		// and counts as success.
 		String[] arr_option = option_str.split("\\|");
 		try{
 			if(arr_option.length>0){
 				for(int i=0;i<arr_option.length;i++){
 	 				rc = updateVoteoptionNum(arr_option[i]);
 	 			}
 			}else{
 				rc = 0;
 			}
 		}catch(ApplicationException e){
 			rc=-1;
 			log.LOG_INFO(e.getMessage());
 		}
 		
 	    if(rc!=0)
 	    {
 	        outBuffer.setInt("RESULT_CODE",-1);
 	        outBuffer.setString("RESULT_INFO","Business Process Failed!");          
 	    }else
 	    {
 	    	outBuffer.setInt("RESULT_CODE",0);
 	        outBuffer.setString("RESULT_INFO","Business Process Succeed!");          
 	    }   	
    	log.LOG_INFO("end updateVoteoptionInfo...");

    }
    
    /**
     * Runs one UPDATE_OPTION_NUM statement for the given id and returns 0 once it runs; a failure
     * arrives as ApplicationException and stops the loop in the handler, leaving rc at -1.
     */
    public int updateVoteoptionNum(String str_option) throws ApplicationException{
    	VoteoptionExt dext=new VoteoptionExt();	 
		dext.setParam(":VOPTION_ID"   ,str_option);
		tradeQuery.executeBy(dext.insBy("UPDATE_OPTION_NUM"));        
        return 0;           	
    }
    
    //escape backslashes and single quotes for use inside a quoted sql literal
    private static String escapeSql(String value)
    {
    	if(value==null)
    		return null;
    	// Doubles backslashes and single quotes, so a\b'c becomes a\\b''c; null is returned
    	// unchanged.
    	return value.replace("\\", "\\\\").replace("'", "''");
    }
}
