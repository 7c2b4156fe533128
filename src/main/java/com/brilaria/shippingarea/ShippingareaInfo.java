/*
 * Creates, updates, deletes and queries shipping-area rows in the zl_shipping_area table. The
 * entry points that take a Buffers read request fields from that buffer and copy them into a
 * ShippingareaDAO or a key. They then call an overload that binds named parameters into a
 * ShippingareaExt statement run by the shared tradeQuery, and finally write RESULT_CODE and
 * RESULT_INFO back onto the same buffer. The read methods build SQL text directly, pass every
 * string value through escapeSql, and run it on a new DbexecuteDAO each call. Each buffer entry
 * point overwrites the outBuffer and inBuffer fields with its argument.
 */
package com.brilaria.shippingarea;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.shippingareaDAO.ShippingareaDAO;
import com.brilaria.dao.shippingareaDAO.ShippingareaExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class ShippingareaInfo{

     /**
      * Creates the logger, a fresh Dbtable that runs all inserts, updates and deletes, and a
      * commMethodMgr; setTradeQuery can swap in another Dbtable before any write method is called.
      */
     public ShippingareaInfo(){
     	  log = new Logger(this);
     	  tradeQuery = new Dbtable();
     	  commen = new commMethodMgr();
     }

     public void setOutBuffer(Buffers outBuffer){
     	  this.outBuffer = outBuffer;
     }
     
     public Buffers getOutBuffer(){
     	   return this.outBuffer;
     }
     
     public void setTradeQuery(Dbtable aquery){
     	  this.tradeQuery = aquery;
     }
     
     public Dbtable getTradeQuery(){
     	  return this.tradeQuery;
     }
     
     public ArrayList getQueryResult(){
     	  return this.queryResult;
     }
     
     public void setQueryResult(ArrayList result){
     	  this.queryResult = result;
     }
     
     //转义SQL字符串字面量中的单引号
     private static String escapeSql(String value){
     	  return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
     }
     
     /**
      * Reads the area fields from the buffer, inserts them as a new row, and reports the outcome
      * in the same buffer.
      */
     public void addshipareainfo(Buffers outBuffer)
     {
     	log.LOG_INFO("enter add method...");
    	this.outBuffer = outBuffer;
        // Both buffer fields now refer to the request buffer, so the result fields below are
        // written onto the object the caller passed in.
        inBuffer = outBuffer;
        int iretCode = -1;//业务处理结果编码：-1表示处理失败，0表示处理成功
        
        // The new row's id always comes from GenTradeId, so any SHIPPING_AREA_ID already in the
        // buffer is ignored on insert.
        commMethodMgr commo = new commMethodMgr();
        String shipping_area_id = commo.GenTradeId();
        String  shipping_area_name= this.outBuffer.getString("SHIPPING_AREA_NAME");
        String shipping_id=this.outBuffer.getString("SHIPPING_ID");
        String cal_type=this.outBuffer.getString("CAL_TYPE");
        String one_fare=this.outBuffer.getString("ONE_FARE");
        String first_fare=this.outBuffer.getString("FIRST_FARE");
        String con_fare=this.outBuffer.getString("CON_FARE");
        String free_fare=this.outBuffer.getString("FREE_FARE");
        String arrive_fare=this.outBuffer.getString("ARRIVE_FARE");
        String area_attr=this.outBuffer.getString("AREA_ATTR");
        
        
         try {
         	
         	ShippingareaDAO sAreaDao = new ShippingareaDAO();
         	sAreaDao.setShipping_area_id(shipping_area_id);
         	sAreaDao.setShipping_area_name(shipping_area_name);
         	sAreaDao.setShipping_id(shipping_id);
         	sAreaDao.setCal_type(cal_type);
         	sAreaDao.setOne_fare(one_fare);
         	sAreaDao.setFirst_fare(first_fare);
         	sAreaDao.setCon_fare(con_fare);
         	sAreaDao.setFree_fare(free_fare);
         	sAreaDao.setArrive_fare(arrive_fare);
         	sAreaDao.setArea_attr(area_attr);
         	
         	// A successful insert returns 0; an ApplicationException skips this assignment and
         	// leaves iretCode at -1, while other exception types are not caught here and leave the
         	// buffer without a result code.
         	iretCode = addshipareainfo(sAreaDao);
         	
         		
         }catch(ApplicationException ae){
         	log.LOG_INFO(ae.getMessage());
         }
         
        //设置回报文返回码和应答信息
        if(iretCode != 0)
        {
        	// Any nonzero code, including the initial -1 left by a caught exception, is reported
        	// as RESULT_CODE -1.
        	this.outBuffer.setInt("RESULT_CODE", -1);
        	this.outBuffer.setString("RESULT_INFO", "业务处理失败！");	
        }else{
        	this.outBuffer.setInt("RESULT_CODE", 0);
        	this.outBuffer.setString("RESULT_INFO", "业务处理成功！");	
        }
        this.log.LOG_INFO("add...");
     }
     
     /**
      * Binds the ten fields as named parameters (":V" plus the column name) and runs the statement
      * named INSERT_BY_ALL; fares pass through as the strings read from the buffer, and the method
      * returns 0 whenever execution does not throw.
      */
     public int addshipareainfo(ShippingareaDAO sAreaDao)throws ApplicationException
     {
     	ShippingareaExt sare=new ShippingareaExt();
    	sare.setParam(":VSHIPPING_AREA_ID", sAreaDao.getShipping_area_id());
    	sare.setParam(":VSHIPPING_AREA_NAME", sAreaDao.getShipping_area_name());
    	sare.setParam(":VSHIPPING_ID",sAreaDao.getShipping_id());
    	sare.setParam(":VCAL_TYPE", sAreaDao.getCal_type());
    	sare.setParam(":VONE_FARE", sAreaDao.getOne_fare());
    	sare.setParam(":VFIRST_FARE", sAreaDao.getFirst_fare());
    	sare.setParam(":VCON_FARE", sAreaDao.getCon_fare());
    	sare.setParam(":VFREE_FARE", sAreaDao.getFree_fare());
    	sare.setParam(":VARRIVE_FARE", sAreaDao.getArrive_fare());
    	sare.setParam(":VAREA_ATTR",sAreaDao.getArea_attr());
    	tradeQuery.executeBy(sare.insBy("INSERT_BY_ALL"));
		return 0;
     }


           /**
            * Same flow as the buffer-based insert, except the row id is taken from
            * SHIPPING_AREA_ID in the buffer, so that field selects which row is changed.
            */
           public void updateshipareainfo(Buffers outBuffer){

                log.LOG_INFO("enter update method...");
    	        this.outBuffer = outBuffer;
                inBuffer = outBuffer;
                int iretCode = -1; //业务处理结果编码：－1表示处理失败；0表示处理成功
                
                  //从输入缓冲区取出相应业务属性字段
                String shipping_area_id = this.outBuffer.getString("SHIPPING_AREA_ID");
                String  shipping_area_name= this.outBuffer.getString("SHIPPING_AREA_NAME");
                String shipping_id=this.outBuffer.getString("SHIPPING_ID");
                String cal_type=this.outBuffer.getString("CAL_TYPE");
                String one_fare=this.outBuffer.getString("ONE_FARE");
                String first_fare=this.outBuffer.getString("FIRST_FARE");
                String con_fare=this.outBuffer.getString("CON_FARE");
                String free_fare=this.outBuffer.getString("FREE_FARE");
                String arrive_fare=this.outBuffer.getString("ARRIVE_FARE");
                String area_attr=this.outBuffer.getString("AREA_ATTR");
                  try {
                     ShippingareaDAO sharedao = new ShippingareaDAO();
                     sharedao.setShipping_area_id(shipping_area_id);
         	         sharedao.setShipping_area_name(shipping_area_name);
         	         sharedao.setShipping_id(shipping_id);
         	         sharedao.setCal_type(cal_type);
         	         sharedao.setOne_fare(one_fare);
         	         sharedao.setFirst_fare(first_fare);
         	         sharedao.setCon_fare(con_fare);
         	         sharedao.setFree_fare(free_fare);
         	         sharedao.setArrive_fare(arrive_fare);
         	         sharedao.setArea_attr(area_attr);
                    
                     iretCode = updateshipareainfo(sharedao);                   
					
                   } catch (ApplicationException e) {
                   log.LOG_INFO(e.getMessage());
                   }
                    //设置回报文返回码和应答信息
                     if(iretCode != 0){
                  	 this.outBuffer.setInt("RESULT_CODE", -1);
                  	 this.outBuffer.setString("RESULT_INFO", "业务处理失败！");	
                     }else{
                  	 this.outBuffer.setInt("RESULT_CODE", 0);
                  	 this.outBuffer.setString("RESULT_INFO", "业务处理成功！");	
                     }
                  log.LOG_INFO("end updateshipareainfo...");
            }
           
           
           /**
            * Binds the same ten parameters as the insert, including the id, and runs the statement
            * named UPDATE_ALL; it returns 0 unless execution throws.
            */
           public int updateshipareainfo(ShippingareaDAO sAreaDao)throws ApplicationException
     {
     	ShippingareaExt sare=new ShippingareaExt();
    	sare.setParam(":VSHIPPING_AREA_ID", sAreaDao.getShipping_area_id());
    	sare.setParam(":VSHIPPING_AREA_NAME", sAreaDao.getShipping_area_name());
    	sare.setParam(":VSHIPPING_ID",sAreaDao.getShipping_id());
    	sare.setParam(":VCAL_TYPE", sAreaDao.getCal_type());
    	sare.setParam(":VONE_FARE", sAreaDao.getOne_fare());
    	sare.setParam(":VFIRST_FARE", sAreaDao.getFirst_fare());
    	sare.setParam(":VCON_FARE", sAreaDao.getCon_fare());
    	sare.setParam(":VFREE_FARE", sAreaDao.getFree_fare());
    	sare.setParam(":VARRIVE_FARE", sAreaDao.getArrive_fare());
    	sare.setParam(":VAREA_ATTR",sAreaDao.getArea_attr());
    	tradeQuery.executeBy(sare.insBy("UPDATE_ALL"));
		return 0;
     }
           
          /**
           * Returns a single row as a column-to-value map from selBizObject, with the key escaped
           * into the literal; in_date is read here but never written by the insert above.
           */
          public HashMap getByPK(String key) throws ApplicationException 
          {
		String sql="select shipping_area_id,shipping_area_name,shipping_id,cal_type,one_fare,first_fare,con_fare,free_fare,arrive_fare,area_attr,in_date from zl_shipping_area where shipping_area_id='"+escapeSql(key)+"'";
		DbexecuteDAO dao = new DbexecuteDAO();
		HashMap objBox = (HashMap)dao.selBizObject(sql);
		return objBox;
      }
      
      /**
       * Deletes every id in the pipe-separated PKS field, one statement per id, then reports a
       * single result.
       */
      public void batchDelByPKs(Buffers outBuffer){
    	    log.LOG_INFO("start batchDelByPKs method ...");
    	    this.outBuffer = outBuffer;
            inBuffer = outBuffer;
            int iretCode = -1; //业务处理结果编码：－1表示处理失败；0表示处理成功
    	    
    	     try {
    	    	String pKs = this.outBuffer.getString("PKS");
    	    	// StringTokenizer drops empty tokens, so "A1||B2|" yields A1 and B2; an empty PKS
    	    	// yields none, leaving iretCode at -1 and reporting failure.
    	    	StringTokenizer stk = new StringTokenizer(pKs, "|");
    	    	while(stk.hasMoreTokens())
    	    	{	
    	    		String key = stk.nextToken();
    	    		// Deletes run one after another, so if the second of three ids throws, the
    	    		// first delete has already been issued and the third is never attempted.
    	    		iretCode = deleteByPK(key);
    	    	}
             }catch(Exception e) {
            	// Catching Exception also covers a null PKS, because StringTokenizer throws
            	// NullPointerException when given a null string.
            	iretCode = -1;
            	log.LOG_INFO(e.getMessage()); 
    	     }
    	    
    	        //设置回报文返回码和应答信息
            if(iretCode != 0){
            	this.outBuffer.setInt("RESULT_CODE", -1);
            	this.outBuffer.setString("RESULT_INFO", "业务处理失败！");	
            }else{
            	this.outBuffer.setInt("RESULT_CODE", 0);
            	this.outBuffer.setString("RESULT_INFO", "业务处理成功！");	
            }

    	    log.LOG_INFO("end batchDelByPKs method ...");
    	    
              }
     
      /**
       * Counts every row in the table; the value under the alias counts is parsed through
       * toString, and a null value leaves the result at 0.
       */
      public int getTotal()
      {
		int count = 0;
		DbexecuteDAO dao = new DbexecuteDAO();
		String sqlcount = "select count(*) as counts from zl_shipping_area";
		HashMap temp = (HashMap) dao.selBizObject(sqlcount);
		if (temp.get("counts") != null)
			count = Integer.parseInt(temp.get("counts").toString());
		return count;
	}
      
      /**
       * Same key lookup as getByPK but selects all columns and returns the rows as a list.
       */
      public ArrayList  getAllbyId(String key )
      {
      	String sql ="select * from zl_shipping_area where shipping_area_id='"+escapeSql(key)+"'";
      	DbexecuteDAO dao = new DbexecuteDAO();
		ArrayList temp = (ArrayList)dao.selBizQuery(sql);
		return temp;
      }
    
    /**
     * Offset is 0 for page 1 or lower and (curPage - 1) * maxResult otherwise, so page 3 with 20
     * rows per page starts at offset 40.
     */
    public ArrayList getAllByPage(int curPage, int maxResult) 
    {
    	
		int offset = 0, rows = 0;
		if (curPage > 1) 
		{
			offset = (curPage - 1) * maxResult;
		}
		DbexecuteDAO dao = new DbexecuteDAO();
		String sql="select shipping_area_id,shipping_area_name,shipping_id,cal_type,one_fare,first_fare,con_fare,free_fare,arrive_fare,area_attr,in_date from zl_shipping_area";
	    ArrayList temp = (ArrayList)dao.selBizQuery(sql,offset,maxResult);
		return temp;
	}
	
	/**
	 * Pages through the areas of one shipping_id, with optional substring filters on the name and
	 * on area_attr; curPage 0 or 1 gives offset 0, and curPage 2 with maxResult 10 gives offset
	 * 10.
	 */
	public ArrayList  getareabyname(int curPage, int maxResult,String shipping_area_id,String shipping_mode,String shipping_belongarea)throws ApplicationException
	{
		int offset = 0;
		if (curPage == 0) 
		{
			offset = 0;
		}else{
			offset = (curPage - 1) * maxResult;
		}
		
		StringBuffer select=new StringBuffer();
		select.append("select * from zl_shipping_area where shipping_id='");
		select.append(escapeSql(shipping_belongarea));
		// Each clause ends in "and" and the chain is closed by " 1=1", so a mode of X alone gives
		// "shipping_id='S' and  instr(area_attr,'X') > 0 and  1=1".
		select.append("' and ");
		
		// An empty string skips the name filter, but a null argument throws NullPointerException
		// on equals; the value is trimmed before matching.
		if(!shipping_area_id.equals("")){
		select.append(" instr(shipping_area_name,'"+escapeSql(shipping_area_id.trim())+"') > 0 and ");
		}
		
		if(!shipping_mode.equals("")){
		select.append(" instr(area_attr,'"+escapeSql(shipping_mode.trim())+"') > 0 and ");
		}
		select.append(" 1=1");
		
	    DbexecuteDAO dao = new DbexecuteDAO();
		ArrayList temp = (ArrayList)dao.selBizQuery(select.toString(),offset,maxResult);
		return temp;
	}
	
	    /**
	     * Builds the same WHERE clause as getareabyname so the total matches the pages it returns;
	     * a filter changed in one method must be changed in the other.
	     */
	    public int getCounter(String shipping_area_id,String shipping_mode,String shipping_belongarea) throws ApplicationException
			{
			StringBuffer counter=new StringBuffer();
			counter.append("select count(*) as ct from zl_shipping_area where shipping_id='");
			counter.append(escapeSql(shipping_belongarea));
			counter.append("' and ");
			
			if(!shipping_area_id.equals("")){
			counter.append("instr(shipping_area_name,'"+escapeSql(shipping_area_id.trim())+"') > 0 and ");
			}
			
			if(!shipping_mode.equals("")){
			counter.append(" instr(area_attr,'"+escapeSql(shipping_mode.trim())+"') > 0 and ");
			}
			int count = 0;
			counter.append(" 1=1");
			Map result = new HashMap();
			DbexecuteDAO dao = new DbexecuteDAO();
			result = dao.selBizObject(counter.toString());
			// A null ct leaves the count at 0; a non-numeric value would throw
			// NumberFormatException out of this method.
			if (result.get("ct") != null)
			{
				count = Integer.parseInt(result.get("ct").toString());
				System.out.println(count);
			}
		
		  return count;
	     }
	     
	   /**
	    * Deletes the single row named by SHIPPING_AREA_ID and reports the result in the same
	    * buffer; any exception leaves iretCode at -1.
	    */
	   public void delshippingareaInfoById(Buffers outBuffer){
    	    log.LOG_INFO("start delshippingareaInfoById method ...");
    	    this.outBuffer = outBuffer;
            inBuffer = outBuffer;
            int iretCode = -1; //业务处理结果编码：－1表示处理失败；0表示处理成功
            String sred = this.outBuffer.getString("SHIPPING_AREA_ID");
            
    	     try {
    	    	iretCode = deleteByPK(sred);
            }catch(Exception e) {
            	log.LOG_INFO(e.getMessage()); 
    	     }
    	    
    	        //设置回报文返回码和应答信息
            if(iretCode != 0){
            	this.outBuffer.setInt("RESULT_CODE", -1);
            	this.outBuffer.setString("RESULT_INFO", "业务处理失败！");	
            }else{
            	this.outBuffer.setInt("RESULT_CODE", 0);
            	this.outBuffer.setString("RESULT_INFO", "业务处理成功！");	
            }

    	    log.LOG_INFO("end batchDelByPKs method ...");
               }

           /**
            * Binds only the id and runs the statement named DELETE_BY_PK on tradeQuery; it returns
            * 0 unless execution throws.
            */
           public int deleteByPK(String key) throws ApplicationException{
           	ShippingareaExt sarext = new ShippingareaExt();
    	   	sarext.setParam(":VSHIPPING_AREA_ID",key);
    	    tradeQuery.executeBy(sarext.insBy("DELETE_BY_PK"));
    	    return 0;
               }
           
           /**
            * Same loop as batchDelByPKs but reads its pipe-separated ids from
            * ALL_SHIPPING_AREA_ID; after a failure, goodId holds the id whose delete was attempted
            * last.
            */
           public void deteleshipareainfo(Buffers outBuffer)
             {
             	log.LOG_INFO("进入deteleshipareainfo方法...");
    	        this.outBuffer = outBuffer;
                inBuffer = outBuffer;
                int iretCode = -1;
                String goodId = null;
                
                try {
				//从输入缓冲区取出相应业务属性字段
                //所有配送区域ID
                String goodIds =  this.outBuffer.getString("ALL_SHIPPING_AREA_ID");
				// An empty list gives no tokens, leaving iretCode at -1, so the call reports
				// failure even though nothing was deleted.
				StringTokenizer stk = new StringTokenizer(goodIds, "|");
				while(stk.hasMoreTokens())
				{	
					goodId = stk.nextToken();
					iretCode = deleteByPK(goodId);
				}
			  }catch(Exception e){
             		iretCode = -1;
             		log.LOG_INFO(e.getMessage());  		
             	}
            
                //设置回报文返回码和应答信息
                 if(iretCode != 0){
                 	this.outBuffer.setInt("RESULT_CODE", -1);
                 	this.outBuffer.setString("RESULT_INFO", "业务处理失败！");	
                 }else{
                 	this.outBuffer.setInt("RESULT_CODE", 0);
                 	this.outBuffer.setString("RESULT_INFO", "业务处理成功！");	
                 }
                 this.log.LOG_INFO("退出detelegoodsinfo方法...");

             }           
           
        
     Logger log = null;
     commMethodMgr commen = null;
     /**
      * Set by every buffer entry point to the same object as outBuffer.
      */
     Buffers inBuffer;
     Buffers outBuffer;
     ArrayList queryResult = new ArrayList();
     /**
      * Shared executor for the insert, update and delete statements; the read methods use a new
      * DbexecuteDAO on each call instead.
      */
     Dbtable tradeQuery;
     
}
