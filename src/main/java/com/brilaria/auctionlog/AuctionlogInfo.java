/*
 * Records bids for auctions in the zl_auction_log table and reads them back. The request methods
 * add, update and batchDelByPKs take a Buffers, copy its fields into an AuctionlogDAO or an id
 * list, and call a typed overload that writes through the shared tradeQuery. They then write
 * RESULT_CODE and RESULT_INFO back into that same Buffers. The read methods build SQL text with
 * escapeSql-quoted values and run it through a new DbexecuteDAO. Each request sets both inBuffer
 * and outBuffer to the caller's object, so these fields always hold the last request.
 */
package com.brilaria.auctionlog;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.auctionlogDAO.AuctionlogDAO;
import com.brilaria.dao.auctionlogDAO.AuctionlogExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 
 * @Description:拍卖记录DAO类
*/
public class AuctionlogInfo {


	 Logger log;
     Buffers inBuffer;
     Buffers outBuffer;
     /**
      * All inserts, updates and deletes in this class run through this Dbtable, while reads use
      * their own DbexecuteDAO; the setter lets a caller swap it.
      */
     Dbtable tradeQuery;
     commMethodMgr commen;
     /**
      * Reached only through its getter and setter here; getAllByPage returns its own local list,
      * not this field.
      */
     ArrayList queryResult = new ArrayList();
     
     public AuctionlogInfo(){
     	
     		log = new Logger(this);
     		tradeQuery = new Dbtable();
     		commen = new commMethodMgr(); 
     }
    public void setOutBuffer (Buffers outBuffer){
       this.outBuffer = outBuffer;
    }

    public Buffers getOutBuffer (){
       return outBuffer;
    }
    public void setTradeQuery(Dbtable  tradeQuery){
    		this.tradeQuery = tradeQuery;
    }

    public Dbtable getTradeQuery(){
    		return this.tradeQuery;
    }
    public ArrayList getQueryResult(){
    	return queryResult;
	}
	
	public void setQueryResult(ArrayList queryResult){
    	this.queryResult = queryResult;
    }
 
	// escapes a value placed inside a quoted SQL literal
	private static String escapeSql(String value){
		// Null is handed back unchanged, and the callers' string concatenation then writes the
		// word null between the quotes.
		if(value == null){
			return null;
		}
		// Backslashes and single quotes are doubled, so O'Brien becomes O''Brien and a\b becomes
		// a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 *@Description:拍卖记录添加方法
	 *@Param:outBuffer
	 *@return: void
	 **/
	public void add (Buffers outBuffer){
		log.LOG_INFO("enter add method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		String INFO_ID=outBuffer.getString("INFO_ID");
		String AUCTION_ID=outBuffer.getString("AUCTION_ID");
		// The bidder is taken from SESSION_USER_ID, whereas update reads USER_ID.
		String USER_ID=outBuffer.getString("SESSION_USER_ID");
		String BID_PRICE=outBuffer.getString("BID_PRICE");
		String BID_STATE=outBuffer.getString("BID_STATE");   
		// Starts at -1 so that a thrown ApplicationException, which leaves it untouched, is
		// reported as failure.
		int iRet=-1;
		AuctionlogDAO auctionlogDAO;	
		
		try{
		
			auctionlogDAO = new AuctionlogDAO();
			auctionlogDAO.setInfo_id(INFO_ID);
			auctionlogDAO.setAuction_id(AUCTION_ID);
    		auctionlogDAO.setUser_id(USER_ID);
    		auctionlogDAO.setBid_price(BID_PRICE);
    		auctionlogDAO.setBid_state(BID_STATE);
    		
			iRet =	add(auctionlogDAO);
		}catch(ApplicationException ex){
			log.LOG_INFO(ex.getMessage());	
		}
		
		// Only a normal return of 0 gives RESULT_CODE 0 with the success text; anything else gives
		// -1 with the failure text.
		if(iRet!=0){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    	}
		log.LOG_INFO("add...");
	}
	
	
	/**
	 *@Description:
	 *@Param:auctionlogDAO
	 *@return: int
	*/
	public int add(AuctionlogDAO auctionlogDAO)
						throws ApplicationException{
		
		// Binds each DAO field to its :V parameter and runs INSERT_BY_ALL through tradeQuery; no
		// bid time is bound here. It returns 0 whenever it returns at all, so failure shows only
		// as an exception.
		AuctionlogExt auctionlogExt = new AuctionlogExt();
    	
    	auctionlogExt.setParam(":VINFO_ID",auctionlogDAO.getInfo_id());
    	auctionlogExt.setParam(":VAUCTION_ID",auctionlogDAO.getAuction_id());
    	auctionlogExt.setParam(":VUSER_ID",auctionlogDAO.getUser_id());
    	auctionlogExt.setParam(":VBID_PRICE",auctionlogDAO.getBid_price());
    	auctionlogExt.setParam(":VBID_STATE",auctionlogDAO.getBid_state());    	
    	
    	tradeQuery.executeBy(auctionlogExt.insBy("INSERT_BY_ALL"));
    	
    	return 0;
	}
	
	
	/**
	 *@Description:
	 *@Param:outBuffer
	 *@return: void
	 **/
	public void update(Buffers outBuffer){
		
		log.LOG_INFO("enter update method...");
		
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		
		String INFO_ID=outBuffer.getString("INFO_ID");
    	String AUCTION_ID=outBuffer.getString("AUCTION_ID");
    	String USER_ID=outBuffer.getString("USER_ID");
    	String BID_PRICE=outBuffer.getString("BID_PRICE");
    	// Unlike add, update also carries BID_TIME from the request.
    	String BID_TIME=outBuffer.getString("BID_TIME");
    	String BID_STATE=outBuffer.getString("BID_STATE");
	
		int iRet=-1;
		AuctionlogDAO auctionlogDAO;	
		
		try{
		
			auctionlogDAO = new AuctionlogDAO();
			auctionlogDAO.setInfo_id(INFO_ID);
			auctionlogDAO.setAuction_id(AUCTION_ID);
    		auctionlogDAO.setUser_id(USER_ID);
    		auctionlogDAO.setBid_price(BID_PRICE);
    		auctionlogDAO.setBid_time(BID_TIME);
    		auctionlogDAO.setBid_state(BID_STATE);
			
			
			iRet =	update(auctionlogDAO);
		}catch(ApplicationException ex){
			log.LOG_INFO(ex.getMessage());	
		}
		
		if(iRet!=0){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    	}
		log.LOG_INFO("end update...");
	}
	

	/**
	 *@Description:update method
	 *@Param:auctionlogDAO
	 *@return: int
	**/
	public int update(AuctionlogDAO auctionlogDAO) 
						throws ApplicationException{
		
		// Same binding as the insert plus :VBID_TIME, executed as UPDATE_ALL.
		AuctionlogExt auctionlogExt = new AuctionlogExt();
    	
    	auctionlogExt.setParam(":VINFO_ID",auctionlogDAO.getInfo_id());
    	auctionlogExt.setParam(":VAUCTION_ID",auctionlogDAO.getAuction_id());
    	auctionlogExt.setParam(":VUSER_ID",auctionlogDAO.getUser_id());
    	auctionlogExt.setParam(":VBID_PRICE",auctionlogDAO.getBid_price());
    	auctionlogExt.setParam(":VBID_TIME",auctionlogDAO.getBid_time());
    	auctionlogExt.setParam(":VBID_STATE",auctionlogDAO.getBid_state());
    	
    	tradeQuery.executeBy(auctionlogExt.insBy("UPDATE_ALL"));
    	
    	return 0;
	}
	
	
	/**
	 *@Description: get one Object 
	 *@Param: infoId
	 *@return: HashMap
	 **/
	public HashMap getByPK(String infoId)
				throws ApplicationException{
		
		String sql ="select info_id,auction_id,user_id,bid_price,bid_time,bid_state" +
				" from zl_auction_log where info_id='"+ escapeSql(infoId) +"'";
		
		HashMap auctionlog = (HashMap)new DbexecuteDAO().selBizObject(sql);
		
		return auctionlog;	
			
	}
	
	/**
	 *@Description: return max price
	 *@Param: strAfficheId
	 *@return: String
	**/
	public String getMaxPrice(String strAfficheId) 
			throws ApplicationException{
		
		// With no bids for the auction MAX yields null, so the method falls back to the string
		// "0".
		String sql ="select MAX(bid_price) as max_price from zl_auction_log where auction_id='"+ escapeSql(strAfficheId) +"'";
		
		Map map = new DbexecuteDAO().selBizObject(sql);
		
		if(map.get("max_price")!=null){
			return map.get("max_price").toString();
		}else{
			return "0";
		}
			
	}
	
	/**
	 *@Description:
	 *@Param:infoId
	 *@return: int
	 **/
	public int deleteByPK(String infoId) throws ApplicationException{
		
		AuctionlogExt auctionlogExt = new AuctionlogExt();
    	
    	// Deletes exactly one record per call; batchDelByPKs calls this once per id.
    	auctionlogExt.setParam(":VINFO_ID",infoId);
		
		tradeQuery.executeBy(auctionlogExt.insBy("DELETE_BY_PK"));	
		
    	return 0;
	}
	
	
	/**
	 *@Description: 
	 *@Param: outBuffer
	 *@return: void
	**/
	public void batchDelByPKs(Buffers outBuffer){
					
			log.LOG_INFO("start batchDelByPKs method ...");
			
			this.outBuffer = outBuffer;
			this.inBuffer = outBuffer;
	    	
	    	// If PKS holds no tokens the loop never runs, iRet stays -1, and the batch reports
	    	// failure.
	    	int iRet  = -1;
	    	
	    	try {
					String strPks = outBuffer.getString("PKS");
					StringTokenizer tokens = new StringTokenizer(strPks, "|");
				   	while(tokens.hasMoreTokens()){ 
				   		// The first exception leaves the loop, so records deleted before it stay
				   		// deleted and the rest are skipped.
				   		iRet = deleteByPK(tokens.nextToken());
				    }
	    	} catch (Exception e) {
	    		// Catches every Exception, so a runtime error such as a null PKS string is also
	    		// reported as failure.
	    		iRet = -1;
	    		log.LOG_INFO(e.getMessage());
			}
	    	
	    	if(iRet!=0){
				this.outBuffer.setInt("RESULT_CODE",-1);
				this.outBuffer.setString("RESULT_INFO","业务处理失败！");
			}else{
				this.outBuffer.setInt("RESULT_CODE",0);
				this.outBuffer.setString("RESULT_INFO","业务处理成功！");
	    	}
	    	
		    log.LOG_INFO("end batchDelByPKs method ...");
	}	
	
	
	/**
	 *@Description: 
	 *@Param: strAuctionId
	 *@return: int
	**/
	public int getTotal(String strAuctionId){
		int ret = 0;
		
		String sql ="select count(info_id) as counts from zl_auction_log where auction_id='"+ escapeSql(strAuctionId) +"' ";
		HashMap map = (HashMap)new DbexecuteDAO().selBizObject(sql);
		if(map.get("counts") !=null){

			// The count arrives as an object and is parsed from its text form into an int.
			ret =Integer.parseInt(map.get("counts").toString());
			
		}
		
		return ret;
		
	}
	
	/**
	 *@Description: 
	 *@return: ArrayList
	**/
	public ArrayList getAll(){
		ArrayList auctionlog = null;
		
		String sql = "select info_id,auction_id,user_id,bid_price,bid_time,bid_state from zl_auction_log";
		DbexecuteDAO deo = new DbexecuteDAO();
		auctionlog = deo.selBizQuery(sql);
		
		return auctionlog;
		
	}
	
	
	/**
	 *@Description:
	 *@param: page ,page_size
	 *@return: ArrayList
	**/
	public ArrayList getAllByPage(int page ,int page_size,String strAuctionId){
		
		ArrayList queryResult = null;
		int current_page_no = 0;
		int page_count = 0;
		int offset = 0;
	    
	    // Pages count from 1; page 3 with page_size 10 gives offset 20, and page 1 or lower gives
	    // 0.
	    if(page > 1){
			offset =(page-1) * page_size;
		}
	    
	   // Newest bids come first, and the left join keeps bids whose user_id has no zl_users row.
	   String sql = "select g.bid_price,g.bid_time,g.bid_state,u.user_name" +
	    		" from zl_auction_log g left join zl_users u on g.user_id=u.user_id where g.auction_id='"+ escapeSql(strAuctionId) +"'" +
	    		" order by g.bid_time desc ";
		queryResult = new DbexecuteDAO().selBizQuery(sql,offset,page_size);
	    
	    return queryResult;
	}
	
	
	
	
	/**
	 *@Description:
	 *@Param:strAuctionId
	 *@return: boolean
	 **/
	public boolean isEndAuction(String strAuctionId){
		
		
		boolean flag =false;
		
		// The auction counts as ended when any of its bids has bid_state "1"; no bids means false.
		String sql = "select bid_state from zl_auction_log where auction_id='"+ escapeSql(strAuctionId) +"' ";
		
		ArrayList list = new DbexecuteDAO().selBizQuery(sql);
		String endstate="";
		if(list!=null&&list.size()>0){
			for (int i = 0; i < list.size(); i++) {
				HashMap map =(HashMap)list.get(i);
				// Reset for each row so that a null state never reuses the previous row's value.
				endstate="";
				if(map.get("bid_state")!=null){
					endstate=map.get("bid_state").toString();
				}
				if(endstate.equals("1")){
					flag =true;
				}
			}
		}
		  return flag;
	}

}
