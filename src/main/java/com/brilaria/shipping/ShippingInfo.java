/*
 * Manages shipping-method records in the zl_shipping table. It adds, updates, deletes and enables
 * or disables them, and reads them back as single rows, lists, pages, counts and an HTML option
 * list. Each Buffers-taking entry point reads request fields from its buffer and calls the typed
 * overload of the same name. That overload binds named parameters on a ShippingExt and runs the
 * statement for a sql id through the shared tradeQuery. The entry point then writes RESULT_CODE
 * and RESULT_INFO back into that same buffer. Read methods build SQL text directly, passing string
 * inputs through escapeSql, and use a fresh DbexecuteDAO per call.
 */
package com.brilaria.shipping;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.shippingDAO.ShippingDAO;
import com.brilaria.dao.shippingDAO.ShippingExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

//配送方式管理
public class ShippingInfo {

	Logger log;
	/**
	 * Each write entry point sets this to the same object as outBuffer, so after a call both
	 * fields point at the last request's buffer.
	 */
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Every insert, update and delete in this class runs through this table object, so swapping it
	 * with setTradeQuery redirects all writes.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;

	ArrayList queryResult = new ArrayList();

	public ShippingInfo() {

		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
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

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Backslashes are doubled, then single quotes, so O'Neil becomes O''Neil and a\b becomes
		// a\\b; a null comes back as null and would appear as the text null when concatenated into
		// SQL.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// 转义HTML文本中的特殊字符
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// Each input character is mapped once and the output is never rescanned, so the input
		// "&lt;" becomes "&amp;lt;".
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public void addshippingInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addshippingInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		ShippingDAO dao = new ShippingDAO();
		commMethodMgr tradeIdsequce = new commMethodMgr();
		// The new record's id is generated here and is never taken from the request buffer.
		String shipping_id = tradeIdsequce.GenTradeId();
		dao.setShipping_id(shipping_id);
		String ship_name = outBuffer.getString("SHIP_NAME");
		String ship_desc = outBuffer.getString("SHIP_DESC");
		String is_pay = outBuffer.getString("IS_PAY");
		String is_enable = outBuffer.getString("IS_ENABLE");
		String in_date = outBuffer.getString("IN_DATE");
		// Starting at -1 means an ApplicationException from the insert leaves result nonzero, so
		// the buffer reports failure.
		int result = -1;
		try {
			ShippingDAO shipping = new ShippingDAO();
			shipping.setShipping_id(shipping_id);
			shipping.setShip_name(ship_name);
			shipping.setShip_desc(ship_desc);
			shipping.setIs_pay(is_pay);
			shipping.setIs_enable(is_enable);
			shipping.setIn_date(in_date);
			result = this.addshippingInfo(shipping);

		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("add...");

	}

	/**
	 * Binds all six columns, including IN_DATE, and runs the INSERT_BY_ALL statement; it returns 0
	 * whenever executeBy does not throw, so failure is only ever signalled by the exception.
	 */
	public int addshippingInfo(ShippingDAO dao) throws ApplicationException {
		ShippingExt shippingExt = new ShippingExt();
		shippingExt.setParam(":VSHIPPING_ID", dao.getShipping_id());
		shippingExt.setParam(":VSHIP_NAME", dao.getShip_name());
		shippingExt.setParam(":VSHIP_DESC", dao.getShip_desc());
		shippingExt.setParam(":VIS_PAY", dao.getIs_pay());
		shippingExt.setParam(":VIS_ENABLE", dao.getIs_enable());
		shippingExt.setParam(":VIN_DATE", dao.getIn_date());
		String sqlId = "INSERT_BY_ALL";
		tradeQuery.executeBy(shippingExt.insBy(sqlId));
		return 0;

	}

	public void updateshippingInfo(Buffers outBuffer) {
		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		// Unlike the add path, the id comes from the request, and IN_DATE is not read, so an
		// update leaves the stored date alone as far as this code binds it.
		String shipping_id = outBuffer.getString("SHIPPING_ID");
		String ship_name = outBuffer.getString("SHIP_NAME");
		String ship_desc = outBuffer.getString("SHIP_DESC");
		String is_pay = outBuffer.getString("IS_PAY");
		String is_enable = outBuffer.getString("IS_ENABLE");
		int result = -1;
		try {
			ShippingDAO shipping = new ShippingDAO();
			shipping.setShipping_id(shipping_id);
			shipping.setShip_name(ship_name);
			shipping.setShip_desc(ship_desc);
			shipping.setIs_pay(is_pay);
			shipping.setIs_enable(is_enable);

			result = this.updateshippingInfo(shipping);

		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end update...");
	}

	/**
	 * Binds five parameters for UPDATE_ALL and returns 0 unless executeBy throws.
	 */
	public int updateshippingInfo(ShippingDAO dao) throws ApplicationException {
		ShippingExt shippingExt = new ShippingExt();
		shippingExt.setParam(":VSHIPPING_ID", dao.getShipping_id());
		shippingExt.setParam(":VSHIP_NAME", dao.getShip_name());
		shippingExt.setParam(":VSHIP_DESC", dao.getShip_desc());
		shippingExt.setParam(":VIS_PAY", dao.getIs_pay());
		shippingExt.setParam(":VIS_ENABLE", dao.getIs_enable());
		String sqlId = "UPDATE_ALL";
		tradeQuery.executeBy(shippingExt.insBy(sqlId));
		return 0;
	}

	public HashMap getshippingInfoByPK(String shipping_id)
			throws ApplicationException {

		// The id is escaped and quoted into the text; the single matching row comes back as a map
		// from selBizObject, cast to HashMap.
		String sql = "select " + "shipping_id,ship_name,ship_desc,is_pay"
				+ ",is_enable,in_date"
				+ " from zl_shipping where shipping_id='" + escapeSql(shipping_id) + "'";
		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();

		return (HashMap) tradeQueryDao.selBizObject(sql);
	}

	public void deleteshippingInfo(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result = -1;
		boolean failed = false;

		String all_shipping_id = outBuffer.getString("ALL_SHIPPING_ID");

		ShippingDAO shipping = new ShippingDAO();

		// Splits on a literal pipe, so "a|b" gives two ids and "a|b|" also gives two because split
		// drops trailing empty strings; a null ALL_SHIPPING_ID throws NullPointerException here.
		String ships[] = all_shipping_id.split("\\|");
		// "|" splits to an empty array, so no delete runs, result stays -1 and failure is
		// reported.
		if (ships.length > 0) {
			for (int i = 0; i < ships.length; i++) {
				// One ShippingDAO is reused for every id; only its shipping_id changes between
				// iterations.
				shipping.setShipping_id(ships[i]);
				try {
					// Every id is tried even after an earlier one throws, and RESULT_CODE reports
					// failure if any id's delete failed.
					result = this.deleteshippingInfo(shipping);
				} catch (ApplicationException e) {
					failed = true;
					log.LOG_INFO(e.getMessage());
				}
			}
		}

		// result holds only the last id's outcome, so failed is what carries a failure from an
		// earlier id.
		if (result != 0 || failed) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}

	public int deleteshippingInfo(ShippingDAO dao) throws ApplicationException {
		ShippingExt shippingExt = new ShippingExt();
		shippingExt.setParam(":VSHIPPING_ID", dao.getShipping_id());
		String sqlId = "DELETE_BY_KEY";
		tradeQuery.executeBy(shippingExt.insBy(sqlId));
		return 0;

	}

	public int getTotal() {
		int total = 0;
		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();
		String sql = "select count(*) as counts from zl_shipping";
		HashMap rstmap = (HashMap) tradeQueryDao.selBizObject(sql);
		// A missing counts value yields 0; otherwise its string form is parsed as an int.
		if (rstmap.get("counts") != null) {
			total = Integer.parseInt(rstmap.get("counts").toString());
		}
		return total;

	}
	
	
	public ArrayList getAll(){
		String sql = "select " + "shipping_id,ship_name,ship_desc,is_pay"
				+ ",is_enable,in_date from zl_shipping";
		return new DbexecuteDAO().selBizQuery(sql);
	}

	public ArrayList getAllByPage(int pageno, int pagecount) {
		int pageStart = 0;
		int result = 0;
		// Offsets are computed from one-based pages: pageno 3 with pagecount 10 gives offset 20,
		// while pageno 1 or below gives 0.
		if (pageno > 1){
			pageStart = (pageno - 1) * pagecount;
		}		
		
			String sql = "select " + "shipping_id,ship_name,ship_desc,is_pay"
					+ ",is_enable,in_date from zl_shipping";
		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();
		return tradeQueryDao.selBizQuery(sql, pageStart, pagecount);

	}

	// find information ;
	public ArrayList getInfo(int pageno, int pagecount, String ship_name)
			throws ApplicationException {

		int pageStart = 0;

		// Pages 0 and 1 both start at offset 0, for example pageno 2 with pagecount 15 starts at
		// 15; a negative pageno yields a negative offset.
		if (pageno == 0) {
			pageStart = 0;
		} else {
			pageStart = (pageno - 1) * pagecount;
		}

		StringBuffer sbbuffer = new StringBuffer();

		// The optional filter ends with "and", and the constant 1=1 appended afterwards closes the
		// WHERE clause whether or not the filter was added.
		sbbuffer
				.append("select * from zl_shipping where");

		// An empty name adds no filter and a null name throws NullPointerException; instr(...) > 0
		// matches rows whose ship_name contains the trimmed text anywhere.
		if (!ship_name.equals("")) {
			sbbuffer.append(" instr(ship_name,'" + escapeSql(ship_name.trim()) + "') > 0 and ");
		}
		sbbuffer.append(" 1=1 ORDER BY in_date");
		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();

		return tradeQueryDao.selBizQuery(sbbuffer.toString(), pageStart,
				pagecount);
	}

	public int getCounter(String ship_name) throws ApplicationException {
		StringBuffer sbbuffer = new StringBuffer();
		// Uses the same optional name filter as the paged getInfo, so this count matches the rows
		// that query pages through.
		sbbuffer.append("select count(*) as ct from zl_shipping where");
		if (!ship_name.equals(""))
			sbbuffer.append(" instr(ship_name,'" + escapeSql(ship_name.trim()) + "') > 0 and ");
		sbbuffer.append(" 1=1 ");
		int counter = 0;
		HashMap tradelooper = new HashMap();
		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();
		Map tempmap = tradeQueryDao.selBizObject(sbbuffer.toString());
		if (tempmap.get("ct") != null) {
			counter = Integer.parseInt(tempmap.get("ct").toString());
			System.out.println(counter);
		}
		return counter;
	}

	
	// get information from table by key
	public ArrayList getInfo(String shipping_id) throws ApplicationException {
		StringBuffer sbbuffer = new StringBuffer();
		sbbuffer.append("select * from zl_shipping ");
		// An empty id adds no WHERE clause, so every row in zl_shipping is returned.
		if (!shipping_id.equals("")) {
			sbbuffer.append(" where shipping_id='" + escapeSql(shipping_id) + "'");
		}
		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();
		return tradeQueryDao.selBizQuery(sbbuffer.toString());
	}

	/* 单个物流方式启用 */
	public void updateStateinfo(Buffers outBuffer) {
		log.LOG_INFO("进入updateStateinfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result = -1;

		String shipping_id = this.outBuffer.getString("SHIPPING_ID");

		String shipping_ids = "";

		String is_enable = this.outBuffer.getString("IS_ENABLE");

		try {
			// StringTokenizer skips empty tokens, so "1||2" updates ids 1 and 2 with the same
			// IS_ENABLE value; an empty SHIPPING_ID runs no update, leaving result at -1 and
			// reporting failure.
			StringTokenizer st = new java.util.StringTokenizer(shipping_id, "|");
			while (st.hasMoreTokens()) {
				shipping_ids = st.nextToken();
				// An exception leaves the loop, so later ids are not updated, and failure is
				// reported.
				result = this.updateStateinfo(shipping_ids, is_enable);
			}
		} catch (ApplicationException e) {
			result = -1;
			log.LOG_INFO(e.getMessage());
		}

		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出updateStateinfo方法...");

	}

	/**
	 * Changes only the enable flag of one record through UPDATE_BY_ONE_STATE_CODE and returns 0
	 * unless executeBy throws.
	 */
	public int updateStateinfo(String shipping_id, String is_enable)
			throws ApplicationException {
		ShippingExt shippingExt = new ShippingExt();
		shippingExt.setParam(":VSHIPPING_ID", shipping_id);
		shippingExt.setParam(":VIS_ENABLE", is_enable);
		String sqlId = "UPDATE_BY_ONE_STATE_CODE";
		tradeQuery.executeBy(shippingExt.insBy(sqlId));
		return 0;
	}

	/*
	 * 按is_enable查询配送方式
	 */
	public ArrayList getEnableShip(String is_enable) {

		// Selects only four columns; rows whose is_enable exactly equals the escaped argument are
		// returned.
		String sql = "select shipping_id,ship_name,ship_desc,is_pay"
				+ " from zl_shipping "
				+ " where is_enable='" + escapeSql(is_enable) + "'";

		DbexecuteDAO tradeQueryDao = new DbexecuteDAO();
		return tradeQueryDao.selBizQuery(sql);
	}

	public String getShipSel(String isSel) {
		// Only rows whose is_enable is "0" are offered as options.
		ArrayList t = getEnableShip("0");
		String rtnStr = "";
		String isselected = "";
		String shipid = "";
		String shipname = "";
		for (Iterator ti = t.iterator(); ti.hasNext();) {
			HashMap tempmap = (HashMap) ti.next();
			shipname = "";
			if (tempmap.get("shipping_id") != null) {
				shipid = tempmap.get("shipping_id").toString();
			}
			if (tempmap.get("ship_name") != null) {
				shipname = tempmap.get("ship_name").toString();
			}
			isselected = "";
			// isSel must not be null; the row whose id equals it gets the selected attribute, e.g.
			// isSel "S1" yields <option value="S1"  selected>.
			if (isSel.equals(shipid)) {
				isselected = "selected";
			}
			// Both the id and the name are HTML-escaped before going into the attribute and the
			// option text.
			rtnStr += "<option value=\""+escapeHtml(shipid)+"\"  "+isselected+">" + escapeHtml(shipname) + "</option>";

		}
		return rtnStr;
	}

}
