/*
 * Manages a user's saved goods, the shop favourites kept in zl_collect_goods. The request methods
 * add, update and batchDelByPKs take one Buffers that serves as both input and output. They read
 * fields from it, check ownership or duplicates, and run a named insert, update or delete through
 * tradeQuery. They then write back RESULT_CODE 0 with a success text, or -1 with a failure text.
 * The read methods build SQL strings from values passed through escapeSql and run them through a
 * new DbexecuteDAO each time.
 */
package com.brilaria.collectgoods;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.collectgoodsDAO.CollectgoodsDAO;
import com.brilaria.dao.collectgoodsDAO.CollectgoodsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 商城收藏夹
 * 
 * 
 * 
 */

public class CollectgoodsInfo {
	Logger log;
	/*from client*/
	Buffers inBuffer;
	
	/*to client*/
	Buffers outBuffer;
	
	/**
	 * Executes the named insert, update and delete statements; the setter lets a caller swap in
	 * another Dbtable.
	 */
	Dbtable tradeQuery;
	
	commMethodMgr commen;
	
	ArrayList queryResult=new ArrayList();
	
	public CollectgoodsInfo() {
		log=new Logger(this);
		tradeQuery=new Dbtable();
		commen=new commMethodMgr();
	}
	
	public void setOutBuffer(Buffers outBuffer){
		this.outBuffer=outBuffer;
	}
	
	public Buffers getOutBuffer() {
		return outBuffer;
	}
	
	public void setTradeQuery(Dbtable dbtable){
		this.tradeQuery=dbtable;
	}
	
	public Dbtable getTradeQuery() {
		return tradeQuery;
	}
	
	public ArrayList getQueryResult(){
		return queryResult;
	}
	
	public void setQueryResult(ArrayList queryResult){
		this.queryResult=queryResult;
	}
	
	public void add(Buffers outBuffer){
		log.LOG_INFO("enter add method...");
		this.outBuffer=outBuffer;
		inBuffer=outBuffer;
		
		// The new record id comes from the shared id generator, and the owner is taken from the
		// session field rather than from a client-supplied user id.
		String COL_ID = commen.GenTradeId();
		String USER_ID = outBuffer.getString("SESSION_USER_ID");
		String GOODS_ID = outBuffer.getString("GOODS_ID");

		int iResult=-1;
		String str="业务处理失败！";
		try{
			CollectgoodsDAO sd=new CollectgoodsDAO();
			sd.setCol_id(COL_ID);
			sd.setUser_id(USER_ID);
			sd.setGoods_id(GOODS_ID);
			
			// A second save of the same goods by the same user is refused with its own message
			// instead of inserting a duplicate row.
			if(isExistGoods(GOODS_ID,USER_ID)){
				iResult=-1;
				str="您已经收藏此商品";
			}else{
				iResult=add(sd);
			}
		}catch(ApplicationException e1){
			log.LOG_INFO(e1.getMessage());
		}
		// If the check or the insert throws, iResult stays -1 and the generic failure text in str
		// is reported.
		if(iResult!=0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", str);
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		
		log.LOG_INFO("add...");
		
	}
	/**
	 * 执行insert语句
	 * 
	 * @param collectgoods
	 * @throws ApplicationException
	 */
	public int add(CollectgoodsDAO collectgoods) throws ApplicationException{
		CollectgoodsExt exteds = new CollectgoodsExt();
		exteds.setParam(":VCOL_ID",collectgoods.getCol_id());
		exteds.setParam(":VUSER_ID",collectgoods.getUser_id());
		exteds.setParam(":VGOODS_ID",collectgoods.getGoods_id());
		
		tradeQuery.executeBy(exteds.insBy("INSERT_BY_ALL"));
		return 0;
	}
	/**
	 * 根据id修改
	 * @param outBuffer
	 */
	public void update(Buffers outBuffer){
		log.LOG_INFO("enter update method...");
		this.outBuffer=outBuffer;
		inBuffer=outBuffer;
		String COL_ID = outBuffer.getString("COL_ID");
		String USER_ID = outBuffer.getString("USER_ID");
		String GOODS_ID = outBuffer.getString("GOODS_ID");
		String IN_DATE = outBuffer.getString("IN_DATE");
		
		int iResult=-1;
		try{
			CollectgoodsDAO sd=new CollectgoodsDAO();
			sd.setCol_id(COL_ID);
			sd.setUser_id(USER_ID);
			sd.setGoods_id(GOODS_ID);
			sd.setIn_date(IN_DATE);
			
			// Only the owner may update: when the stored user_id differs from SESSION_USER_ID,
			// iResult stays -1 and failure is returned.
			if(isOwnCollect(COL_ID,outBuffer.getString("SESSION_USER_ID")))
				iResult=update(sd);
		}catch(ApplicationException e1){
			log.LOG_INFO(e1.getMessage());
		}
		if(iResult!=0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		
		log.LOG_INFO("end update...");
	}
	
	/**
	 * 执行update语句
	 * 
	 * @param collectgoods
	 * @return
	 * @throws ApplicationException
	 */
	public int update(CollectgoodsDAO collectgoods) throws ApplicationException{
		CollectgoodsExt exteds = new CollectgoodsExt();
		exteds.setParam(":VCOL_ID",collectgoods.getCol_id());
		exteds.setParam(":VUSER_ID",collectgoods.getUser_id());
		exteds.setParam(":VGOODS_ID",collectgoods.getGoods_id());
		exteds.setParam(":VIN_DATE",collectgoods.getIn_date());
		tradeQuery.executeBy(exteds.insBy("UPDATE_ALL"));
		
		return 0;
	}
	/**
	 * 根据id得到一条记录
	 * 
	 * @param id
	 * @return
	 * @throws ApplicationException
	 */
	public HashMap getByPK(String id) throws ApplicationException{
		// Returns the row for one col_id as a map keyed by column name, which isOwnCollect reads
		// for user_id.
		String sql = "select col_id,user_id,goods_id,in_date from zl_collect_goods where col_id='"+escapeSql(id)+"'";
		DbexecuteDAO ed=new DbexecuteDAO();
		HashMap map = (HashMap)ed.selBizObject(sql);
		return map;
	}
	
	public boolean isExistGoods(String gid,String uid) throws ApplicationException{
		String sql = "select goods_id from zl_collect_goods where goods_id='"+escapeSql(gid)+"' and user_id='"+escapeSql(uid)+"'";
		DbexecuteDAO ed=new DbexecuteDAO();
		ArrayList list = ed.selBizQuery(sql);
		// A null or empty result means the user has not saved this goods.
		if(list==null || list.size()<=0)
			return false;
		else
			return true;
	}
	
	/**
	 * 根据id删除一条记录
	 * 
	 * @param id
	 * @return
	 */
	public int deleteByPK(String id) throws ApplicationException{
		CollectgoodsExt exteds = new CollectgoodsExt();
		exteds.setParam(":VCOL_ID",id);
		tradeQuery.executeBy(exteds.insBy("DELETE_BY_PK"));
		return 0;
	}
	/**
	 * 这里ids形如 ids1|ids2|ids3|
	 * @param outBuffer
	 */
	public void batchDelByPKs(Buffers outBuffer){
		log.LOG_INFO("start batchDelByPKs method ...");
		this.outBuffer=outBuffer;
		inBuffer=outBuffer;
		
		int iResult=-1;
		try{
		String pks = outBuffer.getString("PKS");
		// StringTokenizer skips empty tokens, so the trailing "|" adds no id. An empty PKS gives
		// no ids, leaves iResult at -1 and reports failure; a null PKS throws and is caught as
		// failure.
		StringTokenizer st = new StringTokenizer(pks,"|");
		String uid = outBuffer.getString("SESSION_USER_ID");
		while(st.hasMoreTokens()){
			String pk = st.nextToken();
			// Ownership is checked per id, so one id the user does not own stops the loop and
			// reports failure, and ids after it are not deleted.
			if(!isOwnCollect(pk,uid)){
				iResult=-1;
				break;
			}
			iResult = deleteByPK(pk);
		}
		}catch(Exception e1){
			iResult=-1;
			log.LOG_INFO(e1.getMessage());
		}
		if(iResult!=0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end batchDelByPKs method ...");
		
	}
	
	/**
	 * 返回记录的总数
	 * 
	 * @return
	 */
	public int getTotal(String uid){
		int total = 0;
		// The join with zl_goods counts only saved rows whose goods still exist, matching the rows
		// getAllByPage can return; a missing counts value leaves the total at 0.
		String sql = "select count(s.col_id) as counts from zl_collect_goods s,zl_goods d where s.user_id='"+escapeSql(uid)+"' and d.goods_id=s.goods_id ";
		DbexecuteDAO ed=new DbexecuteDAO();
		HashMap map = (HashMap)ed.selBizObject(sql);
		if(map.get("counts")!=null){
			total=Integer.parseInt(((map.get("counts")).toString()));
		}
		
		return total;
	}
	
	/**
	 * 返回全部
	 * 
	 * @return
	 */
	public ArrayList getAll(){
		String sql = "select col_id,user_id,goods_id,in_date from zl_collect_goods";
		DbexecuteDAO ed=new DbexecuteDAO();
		ArrayList list = ed.selBizQuery(sql);
		
		return list;
	}
	
	/**
	 * 以每页多少行翻页取得记录,分页
	 * 
	 * @param page 当前第几页
	 * @param count 每页多少行
	 * @return
	 */
	public ArrayList getAllByPage(int page, int count, String uid){
		int top = 0;
		int end = 0;
		
		// end is the number of rows before the requested page, handed to selBizQuery with count as
		// the page size; page 3 with count 10 gives 20, and page 1 or lower gives 0.
		if(page>1){
			end = (page-1)*count;
		}
		String sql = "select s.col_id,d.shop_price,d.goods_name,s.in_date,s.goods_id from zl_collect_goods s,zl_goods d where s.user_id='"+escapeSql(uid)+"' and d.goods_id=s.goods_id order by s.in_date desc ";
		DbexecuteDAO ed=new DbexecuteDAO();
		ArrayList list = ed.selBizQuery(sql,end,count);
		return list;
		
	}
	
	// 判断收藏记录是否属于该用户
	private boolean isOwnCollect(String id,String uid) throws ApplicationException{
		// The session uid is the receiver of equals, so a missing stored user_id yields false.
		return uid.equals(getByPK(id).get("user_id"));
	}
	
	// 转义单引号,防止拼接SQL时被注入
	private static String escapeSql(String value){
		// Backslashes are doubled and each single quote becomes two, so a\'b becomes a\\''b; null
		// passes through unchanged.
		return value==null ? null : value.replace("\\","\\\\").replace("'","''");
	}
}
