/*
 * Manages group-buy records: a paged list and a count joined with goods names, a lookup by group
 * id, and add, update and delete driven by request buffers. Each method that takes a buffer copies
 * its fields into a GroupbuyDAO value object and passes that to the overload of the same name. The
 * overload binds named parameters on a GroupbuyExt and runs the resulting statement through the
 * shared tradeQuery table. The buffer method then writes RESULT_CODE and RESULT_INFO back into the
 * caller's buffer, which also becomes outBuffer. The query methods instead build SQL text
 * themselves and run it through a new DbexecuteDAO.
 */
package com.brilaria.groupbuy;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.groupbuyDAO.GroupbuyDAO;
import com.brilaria.dao.groupbuyDAO.GroupbuyExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupbuyManage {
	/**
	 * Runs every insert, update and delete statement. The constructor gives it a fresh Dbtable,
	 * and setTradeQuery can replace it before any write method is called.
	 */
	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Read and written only through getQueryResult and setQueryResult; no query method in this
	 * class fills it.
	 */
	ArrayList queryResult = new ArrayList();
	public GroupbuyManage() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
	}

	public void setTradeQuery(Dbtable tradeQuery){
		this.tradeQuery = tradeQuery;
	}
	
	public Dbtable getTradeQuery(){
		return this.tradeQuery;
	}
	
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}
	
	public ArrayList getQueryResult(){
		return this.queryResult;
	}
	
	public void setQueryResult(ArrayList queryResult){
		this.queryResult = queryResult;
	}
	
	/*-
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value){
		// Returns null for null. Otherwise it doubles backslashes first and then single quotes, so
		// the value can sit inside a quoted SQL literal; for example O'Brien becomes O''Brien.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/*-
	 * 获取结批信息列表
	 * @param in_page
	 * @param in_rows
	 * @param goods_name
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getInfo(int in_page,int in_rows,String goods_name) throws ApplicationException{
		// Number of rows to skip. Page 0 is treated like page 1; any other page gives
		// (in_page-1)*in_rows, so in_page 3 with in_rows 10 gives 20, which is passed to
		// selBizQuery with in_rows.
		int limstart = 0;
		if(in_page==0){
			limstart = 0;
		}else{
			limstart = (in_page-1)*in_rows;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT g.*,s.goods_name FROM zl_group_buy g ");
		sb.append(" LEFT JOIN zl_goods s ON s.goods_id = g.goods_id ");
		sb.append(" WHERE ");
		// goods_name must not be null. An empty string skips the name filter; otherwise the
		// trimmed, escaped text must occur somewhere in the goods name, tested with INSTR.
		if(!goods_name.equals("")){
			sb.append(" INSTR(s.goods_name,'"+escapeSql(goods_name.trim())+"') > 0 and ");
		}
		// The trailing 1=1 gives the optional "... and" clause a right-hand side, so the WHERE
		// clause is valid with or without the filter. Rows come newest in_date first.
		sb.append(" 1=1 order by in_date desc ");
		return new DbexecuteDAO().selBizQuery(sb.toString(),limstart,in_rows);
	}
	
	/*-
	 * 获取结批总记录数
	 * @param goods_name
	 * @return
	 * @throws ApplicationException
	 */
	public int getCounter(String goods_name) throws ApplicationException{
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT count(*) as ct FROM zl_group_buy g ");
		sb.append(" LEFT JOIN zl_goods s ON s.goods_id = g.goods_id ");
		sb.append(" WHERE ");
		// This filter matches the one in getInfo, so the count equals the total number of rows
		// that the paged list can return.
		if(!goods_name.equals("")){
			sb.append(" INSTR(s.goods_name,'"+escapeSql(goods_name.trim())+"') > 0 and ");
		}
		sb.append(" 1=1 ");
		int counter = 0;
		Map ad = new HashMap();
		ad = new DbexecuteDAO().selBizObject(sb.toString());
		// If the result has no ct value the count stays 0; otherwise the value's text is parsed as
		// an int.
		if(ad.get("ct") != null){
			counter = Integer.parseInt(ad.get("ct").toString());
		}
		return counter;
	}
	
	/*-
	 * 获取结批信息列表
	 * @param group_id
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getInfo(String group_id) throws ApplicationException{
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT g.*,s.goods_name FROM zl_group_buy g ");
		sb.append(" LEFT JOIN zl_goods s ON s.goods_id = g.goods_id ");
		// Exact match on group_id. The LEFT JOIN keeps the group row, with a null goods_name, when
		// its goods row is missing.
		sb.append(" WHERE g.group_id='"+escapeSql(group_id)+"'");
		return new DbexecuteDAO().selBizQuery(sb.toString());
	}
	
	/*-
	 * 添加信息
	 * @param in_buffer
	 */
	public void addInfo(Buffers in_buffer){
		log.LOG_INFO("进入addInfo方法...");
		// Results go into the caller's buffer, which also becomes outBuffer.
		outBuffer = in_buffer;
		commMethodMgr CMM = new commMethodMgr();
		// A new id from GenTradeId becomes the group id; any GROUP_ID in the buffer is ignored
		// here.
		String group_id = CMM.GenTradeId();
		String goods_id = in_buffer.getString("GOODS_ID");// 商品编号
		String start_date = in_buffer.getString("START_DATE");// 开始日期
		String end_date = in_buffer.getString("END_DATE");// 结束日期
		String cau_money = in_buffer.getString("CAU_MONEY");// 提货保证金
		String limit_num = in_buffer.getString("LIMIT_NUM");// 最低拼团数量
		String send_inter = in_buffer.getString("SEND_INTER");// 提货时间
		String price_rule = in_buffer.getString("PRICE_RULE");// 拼团价格规则
		String group_desc = in_buffer.getString("GROUP_DESC");// 描述
		String user_id = in_buffer.getString("SESSION_USER_ID");// 操作员
		GroupbuyDAO GBD = new GroupbuyDAO();
		GBD.setGroup_id(group_id);
		GBD.setGoods_id(goods_id);
		GBD.setStart_date(start_date);
		GBD.setEnd_date(end_date);
		GBD.setCau_money(cau_money);
		GBD.setLimit_num(limit_num);
		GBD.setSend_inter(send_inter);
		GBD.setPrice_rule(price_rule);
		GBD.setGroup_desc(group_desc);
		GBD.setUser_id(user_id);
		// isOK stays -1 when the overload throws, so a logged ApplicationException is reported as
		// a failure.
		int isOK = -1;
		try {
			isOK = addInfo(GBD);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(isOK!=0){
			outBuffer.setInt("RESULT_CODE",-1);
			outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}
	/*-
	 * 添加信息
	 * @param vo
	 */
	public int addInfo(GroupbuyDAO vo) throws ApplicationException{
		GroupbuyExt SDE = new GroupbuyExt();
		SDE.setParam(":VGROUP_ID",vo.getGroup_id());// 结批编号
		SDE.setParam(":VGOODS_ID",vo.getGoods_id());// 商品编号
		SDE.setParam(":VSTART_DATE",vo.getStart_date());// 开始日期
		SDE.setParam(":VEND_DATE",vo.getEnd_date());// 结束日期
		SDE.setParam(":VCAU_MONEY",vo.getCau_money());// 提货保证金
		SDE.setParam(":VLIMIT_NUM",vo.getLimit_num());// 最低拼团数量
		SDE.setParam(":VSEND_INTER",vo.getSend_inter());// 提货时间
		SDE.setParam(":VPRICE_RULE",vo.getPrice_rule());// 拼团价格规则
		SDE.setParam(":VGROUP_DESC",vo.getGroup_desc());// 描述
		SDE.setParam(":VUSER_ID",vo.getUser_id());// 操作员
		// Runs the ADD_INFO statement with the ten bound parameters. The method returns 0 once
		// executeBy returns; an ApplicationException from executeBy propagates to the caller.
		tradeQuery.executeBy(SDE.insBy("ADD_INFO"));
		return 0;
	}
	
	/*-
	 * 修改信息
	 * @param in_buffer
	 */
	public void updateInfo(Buffers in_buffer){
		log.LOG_INFO("进入updateInfo方法...");
		outBuffer = in_buffer;
		// Unlike addInfo, the key comes from the buffer's GROUP_ID, and it selects the row that
		// UPDATE_BY_KEY changes.
		String group_id = in_buffer.getString("GROUP_ID");// 结批编号
		String goods_id = in_buffer.getString("GOODS_ID");// 商品编号
		String start_date = in_buffer.getString("START_DATE");// 开始日期
		String end_date = in_buffer.getString("END_DATE");// 结束日期
		String cau_money = in_buffer.getString("CAU_MONEY");// 提货保证金
		String limit_num = in_buffer.getString("LIMIT_NUM");// 最低拼团数量
		String send_inter = in_buffer.getString("SEND_INTER");// 提货时间
		String price_rule = in_buffer.getString("PRICE_RULE");// 拼团价格规则
		String group_desc = in_buffer.getString("GROUP_DESC");// 描述
		String user_id = in_buffer.getString("SESSION_USER_ID");// 操作员
		GroupbuyDAO GBD = new GroupbuyDAO();
		GBD.setGroup_id(group_id);
		GBD.setGoods_id(goods_id);
		GBD.setStart_date(start_date);
		GBD.setEnd_date(end_date);
		GBD.setCau_money(cau_money);
		GBD.setLimit_num(limit_num);
		GBD.setSend_inter(send_inter);
		GBD.setPrice_rule(price_rule);
		GBD.setGroup_desc(group_desc);
		GBD.setUser_id(user_id);
		int isOK = -1;
		try {
			isOK = updateInfo(GBD);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(isOK!=0){
			outBuffer.setInt("RESULT_CODE",-1);
			outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}
	
	/*-
	 * 修改信息
	 * @param vo
	 */
	public int updateInfo(GroupbuyDAO vo) throws ApplicationException{
		GroupbuyExt SDE = new GroupbuyExt();
		SDE.setParam(":VGROUP_ID",vo.getGroup_id());// 结批编号
		SDE.setParam(":VGOODS_ID",vo.getGoods_id());// 商品编号
		SDE.setParam(":VSTART_DATE",vo.getStart_date());// 开始日期
		SDE.setParam(":VEND_DATE",vo.getEnd_date());// 结束日期
		SDE.setParam(":VCAU_MONEY",vo.getCau_money());// 提货保证金
		SDE.setParam(":VLIMIT_NUM",vo.getLimit_num());// 最低拼团数量
		SDE.setParam(":VSEND_INTER",vo.getSend_inter());// 提货时间
		SDE.setParam(":VPRICE_RULE",vo.getPrice_rule());// 拼团价格规则
		SDE.setParam(":VGROUP_DESC",vo.getGroup_desc());// 描述
		SDE.setParam(":VUSER_ID",vo.getUser_id());// 操作员
		// The bindings are the same as in addInfo; only the statement key differs.
		tradeQuery.executeBy(SDE.insBy("UPDATE_BY_KEY"));
		return 0;
	}
	
	/*-
	 * 删除信息
	 * @param in_buffer
	 */
	public void deleteInfo(Buffers in_buffer) {
		log.LOG_INFO("进入deleteInfo方法...");
		outBuffer = in_buffer;
		inBuffer = in_buffer;
		int isOK = -1;
		boolean failed = false;
		// ALL_GROUP_ID holds ids separated by "|" and must be non-null. split drops trailing empty
		// pieces, so "a|b|" yields two ids, while an empty string yields one empty id.
		String all_group_id = in_buffer.getString("ALL_GROUP_ID");
		// A single value object is reused, and its group id is overwritten on each pass.
		GroupbuyDAO GBD = new GroupbuyDAO();
		String[] id_list = all_group_id.split("\\|");
		if(id_list.length>0){
			for(int i=0;i<id_list.length;i++){
				GBD.setGroup_id(id_list[i]);
				try {
					// When one id fails, the error is logged and the loop still goes on to the
					// remaining ids.
					isOK = deleteInfo(GBD);
				} catch (ApplicationException e) { 
					log.LOG_INFO(e.getMessage());
					failed = true;
				}
			}
		}
		// isOK reflects only the last call, so failed records whether any earlier call threw. Any
		// failure gives RESULT_CODE -1.
		if (isOK != 0 || failed) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	
	/*-
	 * 删除信息
	 * @param vo
	 */
	public int deleteInfo(GroupbuyDAO vo) throws ApplicationException{
		GroupbuyExt SDE = new GroupbuyExt();
		SDE.setParam(":VGROUP_ID",vo.getGroup_id());// 结批编号
		// Deletes by group id alone through DELETE_BY_KEY and returns 0 once executeBy returns.
		tradeQuery.executeBy(SDE.insBy("DELETE_BY_KEY"));
		return 0;
	}
}
