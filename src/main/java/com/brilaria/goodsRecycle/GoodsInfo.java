/*
 * Moves goods in and out of a recycle bin, where binned rows of zl_goods have is_del='1'. Each
 * Buffers handler reads ids from the buffer it is given. It calls a helper that runs a named
 * GoodsExt statement through tradeQuery. It then writes RESULT_CODE and RESULT_INFO back into that
 * same buffer. Listing and counting build SQL text and run it through a new DbexecuteDAO, so they
 * do not touch tradeQuery.
 */
package com.brilaria.goodsRecycle;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.goodsDAO.GoodsDAO;
import com.brilaria.dao.goodsDAO.GoodsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 回收站类
 */
public class GoodsInfo {
	
	Logger log;//日志类
	Buffers inBuffer;//入参
	Buffers outBuffer;//出参
	/**
	 * Every write helper runs its statement through this Dbtable, so one set through setTradeQuery
	 * is used by all later restores and deletes.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen; 
	/**
	 * Only the getter and setter use this list; no handler here fills it.
	 */
	ArrayList queryResult = new ArrayList();//集合
	
	/**
	 * 构造器
	 */
	public GoodsInfo(){
		
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen =new commMethodMgr();
		
	}
	
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}
	
	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return this.tradeQuery;
	}
	
	/**
	 * get all query results
	 * @return
	 */
	public ArrayList getQueryResult() {
		return this.queryResult;
	}

	/**
	 * set all query result
	 * @param queryResult
	 */
	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	
	/**
	 * 从回收站还原商品
	 * @param outBuffer
	 */
    public void update(Buffers outBuffer) {
        log.LOG_INFO("enter update method...");
        // outBuffer and inBuffer both point at the caller's buffer, so the result fields are added
        // to the same object the input came from.
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        
        String goods_id = outBuffer.getString("GOODS_ID");
        String is_del = outBuffer.getString("IS_DEL");

        int result = -1;
        try {
            GoodsDAO bean = new GoodsDAO();
            bean.setGoods_id(goods_id);
            bean.setIs_del(is_del);
            // The helper either returns 0 or throws, so an ApplicationException leaves result at
            // -1 and the buffer reports failure.
            result = update(bean);
        }
        catch (ApplicationException ape) {
            log.LOG_INFO(ape.getMessage());
        }

        // Any value other than 0, including the initial -1, gives RESULT_CODE -1; only a completed
        // call gives 0.
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        }
        else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end update...");
    }
    
    /**
     * 修改商品表的是否删除的状态值
     * @param bean
     * @return
     * @throws ApplicationException
     */
    public int update(GoodsDAO bean) throws ApplicationException {
        GoodsExt beanExt = new GoodsExt();
        beanExt.setParam(":VGOODS_ID", bean.getGoods_id());
        beanExt.setParam(":VIS_DEL", bean.getIs_del());
        // Binds both the id and the is_del value from the bean, then runs the statement named
        // UPDATE_IS_DEL.
        tradeQuery.executeBy(beanExt.insBy("UPDATE_IS_DEL"));
        return 0;
    }
    
    
    
    /**
     * 批量还原回收站商品
     * @param outBuffer
     */
    public void updategoodsall(Buffers outBuffer) {
        log.LOG_INFO("进入updategoodsall方法...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
         int result = -1;
        try {
            // ALL_GOODS_ID holds ids split on '|'; for example, "12||15" gives two calls, 12 and
            // 15, because StringTokenizer skips empty tokens. result keeps only the last return
            // value, and an exception stops the remaining ids.
            String goods_id = (String)outBuffer.getString("ALL_GOODS_ID");
            StringTokenizer stringTokens = new StringTokenizer(goods_id, "|");
            while (stringTokens.hasMoreTokens()) {
                String goods= stringTokens.nextToken();
                result=updategoodsall(goods);
            }
        }catch (Exception e) {
            result = -1;
            log.LOG_INFO(e.getMessage());
        }
        // An empty ALL_GOODS_ID runs no iteration, so result stays -1 and failure is reported. A
        // null value throws inside the try and also ends as -1.
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        }
        else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出detelegoodsinfo方法...");
    }
    
    /**
     * 根据商品id还原商品
     * @param goods_id
     * @return  0
     * @throws ApplicationException
     */
    public int updategoodsall(String goods_id) throws ApplicationException {
        // Only :VGOODS_ID is bound here. update(GoodsDAO) also binds :VIS_DEL for the same
        // UPDATE_IS_DEL statement.
        GoodsExt aplyExt = new GoodsExt();
        aplyExt.setParam(":VGOODS_ID", goods_id);
        tradeQuery.executeBy(aplyExt.insBy("UPDATE_IS_DEL"));
        return 0;
    }
	
	
	
	/**
	 * 根据商品id删除商品
	 * @param outBuffer
	 */
	public void delGoodsInfoById(Buffers outBuffer) {
		  log.LOG_INFO("start batchDelByPKs method ...");
		  
		  this.outBuffer = outBuffer;
		  inBuffer = outBuffer;
		  int result = -1;
		  // GOODS_ID is taken as one id and is not split on '|'.
		  String goods_id=outBuffer.getString("GOODS_ID");
		  try {
            result = deleteByPK(goods_id);
		  } catch (Exception e) {
            log.LOG_INFO(e.getMessage());
          }
		  if (result != 0) {
			    this.outBuffer.setInt("RESULT_CODE", -1);
			    this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
	        } else {
			    this.outBuffer.setInt("RESULT_CODE", 0);
			    this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
	        }
		  log.LOG_INFO("end batchDelByPKs method ...");
	}
	
	/**
	 * 根据商品id执行删除商品表中的商品信息
	 * @param id
	 * @return
	 * @throws ApplicationException
	 */
	public int deleteByPK(String id) throws ApplicationException {
	    GoodsExt beanExt = new GoodsExt();
	    beanExt.setParam(":VGOODS_ID", id);
	    // Runs the statement named DELETE_BY_PK for the single bound id; the return value is 0
	    // whenever no exception is thrown.
	    tradeQuery.executeBy(beanExt.insBy("DELETE_BY_PK"));
		return 0;
   }
	
	/**
	 * 批量清空回收站商品
	 * @param outBuffer
	 */
	public void detelegoodsinfo(Buffers outBuffer) {
		log.LOG_INFO("进入detelegoodsinfo方法...");
	    this.outBuffer = outBuffer;
	    inBuffer = outBuffer;
		 int result = -1;
		try {
            String applyIds = (String)outBuffer.getString("ALL_GOODS_ID");
            // Tokenizing works as in updategoodsall: ids are split on '|', empty tokens are
            // skipped, and the first failing id stops the loop with -1.
            StringTokenizer stringTokens = new StringTokenizer(applyIds, "|");
            while (stringTokens.hasMoreTokens()) {
            String applyID = stringTokens.nextToken();
            result=deleteByPK(applyID);
            }
        }catch (Exception e) {
            result = -1;
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        }
        else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出detelegoodsinfo方法...");
    }
	
	/**
	 * 分页查询回收站商品
	 * @param page
	 * @param rows
	 * @return
	 */
	public ArrayList getAllByPage(int page, int rows) {
		int beginindex = 0;
		int totalNum = 0;
		// The offset counts rows to skip. For example, page 3 with rows 10 gives 20, and page 1, 0
		// or any negative page gives 0.
		if(page>1)
		{
	      beginindex = (page-1)*rows;	
		}else
		{
			beginindex =0;
		}
		 DbexecuteDAO dao = new DbexecuteDAO();
	     // selBizQuery gets the row offset and the page size separately from the SQL, and the SQL
	     // selects only rows with is_del='1'.
	     ArrayList arrList =dao.selBizQuery("select "
              + "goods_id,goods_name,title_color,title_style,cat_attr,brand_attr,shop_price,user_price,pro_price,market_price,sale_inter,level_inter,buy_inter,goods_desc,weight,unit,goods_num,warn_num,recom_type,is_del,enabled,normal_goods,no_carriage,keywrods,simple_desc,sup_remark,goods_attr,fit_goods,article_attr,user_id,in_date"
              + " from zl_goods where is_del='1'",beginindex,rows);
		return arrList;
	}
	
	/**
	 * 按照商品名称分页查询商品
	 * @param pageNum
	 * @param numPerPage
	 * @param goods_name
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getgoodsbyname(int pageNum,int numPerPage,String goods_name) throws ApplicationException{
		 
		int beginindex = 0;
		// Only pageNum 0 maps to offset 0. For example, pageNum 2 with numPerPage 15 gives 15.
		if(pageNum==0)
		{
			beginindex = 0;
		}else{
			beginindex = (pageNum-1)*numPerPage;	
		}
		StringBuffer querySQL = new StringBuffer();
		querySQL.append("select * from zl_goods where is_del='1' and ");
		// goods_name must not be null. An empty name adds no filter, and a non-empty one is
		// trimmed and matched as a substring through instr(...) > 0. Backslashes are doubled
		// before quotes, so O'Ne\il becomes O''Ne\\il.
		if(!goods_name.equals("")){
			// 单引号转义，防止SQL注入
			querySQL.append(" instr(goods_name,'"+goods_name.trim().replace("\\", "\\\\").replace("'", "''")+"') > 0 and ");
		}
		// The trailing 1=1 closes the "and" that each earlier append leaves open, whether or not
		// the name filter was added.
		querySQL.append(" 1=1");
		DbexecuteDAO dao = new DbexecuteDAO();
		// Uses the same offset/limit call as getAllByPage, so callers must pass matching page
		// arguments to both this method and getCounter.
		ArrayList arrList = dao.selBizQuery(querySQL.toString(),beginindex,numPerPage);
		return arrList;
	}
	
	
	/**
	 * 回收站商品页面显示的商品总数
	 * @param goods_name
	 * @return
	 * @throws ApplicationException
	 */
	public int getCounter(String goods_name) throws ApplicationException {
		
	   StringBuffer querySQL = new StringBuffer();
	   // Builds the same where clause as getgoodsbyname, so the count agrees with the rows that
	   // method pages through.
	   querySQL.append("select count(*) as ct from zl_goods where  is_del='1' and ");
	   if(!goods_name.equals("")){
			// 单引号转义，防止SQL注入
			querySQL.append("instr(goods_name,'"+goods_name.trim().replace("\\", "\\\\").replace("'", "''")+"') > 0 and ");
		}
	   querySQL.append(" 1=1");
	   int result = 0;
	   Map hm = new HashMap();
	   DbexecuteDAO dao = new DbexecuteDAO();
	   // selBizObject returns one row as a map, and the count is read by its alias ct.
	   hm = dao.selBizObject(querySQL.toString());
	   // If ct is absent, the method returns 0 rather than throwing.
	   if(hm.get("ct")!=null){
	 	  result = Integer.parseInt(hm.get("ct").toString());
		  // Besides returning the count, this prints it to standard output.
		  System.out.println(result);
	}
	 return result;
   }
	
	
	
	
	
	
	
	/**
	 * 根据TAG判断是还原还是清空动作
	 * @param outBuffer
	 */
	public void caozuo(Buffers outBuffer) {
		  log.LOG_INFO("init caozuo  method...");
		  this.outBuffer = outBuffer;
		  inBuffer = outBuffer;

		  String goods_id = outBuffer.getString("GOODS_ID");
		  String tag = outBuffer.getString("CAOZUO");

		  int result = -1;
		        try {
		            // The tokenizer is built before the tag is checked, so a null GOODS_ID throws
		            // a NullPointerException. The catch below only handles ApplicationException,
		            // so that exception reaches the caller.
		            StringTokenizer stringTokens = new StringTokenizer(goods_id, "|");
		               // CAOZUO "0" restores each id through update(String) and "3" deletes each
		               // id through deleteByPK. Any other tag runs nothing and leaves result at
		               // -1, and a null tag throws before the loop.
		               if(tag.equals("0")){
		                      while (stringTokens.hasMoreTokens()) {
		                	      String goodsId= stringTokens.nextToken();
		                	      result=update(goodsId);
		                          }
		               }if(tag.equals("3")){
		            	          while (stringTokens.hasMoreTokens()) {
				                	 String goodsId= stringTokens.nextToken();
				                	 result=deleteByPK(goodsId);}
		                         }
		        }catch (ApplicationException ape) {
		            result = -1;
		            log.LOG_INFO(ape.getMessage());
		        }
		        if (result != 0) {
		            this.outBuffer.setInt("RESULT_CODE", -1);
		               this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		        }
		        else {
		            this.outBuffer.setInt("RESULT_CODE", 0);
		                      this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		        }
		        log.LOG_INFO("end caozuo...");

	}

	
	/**
	 * 根据商品id修改单个商品的是否删除状态
	 * @param keyValue
	 * @return
	 * @throws ApplicationException
	 */
	 public int update(String keyValue) throws ApplicationException {
	        GoodsExt beanExt = new GoodsExt();
	        // Only goods_id is set on this new bean. :VIS_DEL is therefore bound to whatever
	        // getIs_del returns for a bean whose is_del was never set.
	        GoodsDAO bean =new GoodsDAO();
	        bean.setGoods_id(keyValue);
	        beanExt.setParam(":VGOODS_ID", bean.getGoods_id());
	        beanExt.setParam(":VIS_DEL", bean.getIs_del());
	        tradeQuery.executeBy(beanExt.insBy("UPDATE_IS_DEL"));
	        return 0;
	    }

}
