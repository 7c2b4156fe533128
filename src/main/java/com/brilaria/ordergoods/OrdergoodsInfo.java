/*
 * Stores and reads the goods lines of orders in the zl_order_goods table: it inserts one row per
 * goods id from a pipe-separated request, and it updates, deletes, counts and queries these rows.
 * The Buffers-based methods read their input from the same Buffers object that later receives
 * RESULT_CODE and RESULT_INFO. Each of them hands its values to an overload that binds named
 * parameters on an OrdergoodsExt and runs a named statement through tradeQuery. The read methods
 * instead build SQL text with escapeSql and run it on a new DbexecuteDAO.
 */
package com.brilaria.ordergoods;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.ordergoodsDAO.OrdergoodsDAO;
import com.brilaria.dao.ordergoodsDAO.OrdergoodsExt;
import com.brilaria.goodattr.GoodAttrManage;
import com.brilaria.goods.GoodsManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class OrdergoodsInfo {

	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs the statements that the insert, update and delete overloads build; setTradeQuery can
	 * replace it before those calls.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	/**
	 * Only reached through its getter and setter in this class.
	 */
	ArrayList queryResult = new ArrayList();

	public OrdergoodsInfo() {
		log = new Logger(this);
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

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	/**
	 * 添加订单商品信息
	 * 
	 * @param outBuffer
	 *            Buffers
	 */
	public void addOrdergoodsInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addOrdergoodsInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int ret = -1;
		String strTmp = "";
		commMethodMgr commen = new commMethodMgr();
		// 每条订单包含多个商品
		String goodids = outBuffer.getString("GOODS_ID");// "1|2|3"
		String goodnums = outBuffer.getString("GOODS_NUM");// "1|2|2"
		// The bar is escaped because split takes a regex, where a bare | is alternation; "1|2|3"
		// gives ["1","2","3"], and trailing empty pieces are dropped.
		String[] goodidsStr = goodids.split("\\|");
		String[] goodnumsStr = goodnums.split("\\|");
		GoodsManage goodsmang = new GoodsManage();
		GoodAttrManage goodsattrmang = new GoodAttrManage();

		try {
			for (int i = 0; i < goodidsStr.length; i++) {

				// Each goods line starts from a fresh DAO so no field carries over from the
				// previous goods.
				OrdergoodsDAO ordergoodsDAO = new OrdergoodsDAO();
				// 设置显示订单ID
				ordergoodsDAO.setOrder_id(outBuffer.getString("ORDER_ID"));

				// Each goods row gets its own trade id, while every row in the loop shares the
				// request's ORDER_ID.
				ordergoodsDAO.setTrade_id(commen.GenTradeId());

				// 设定商品ID：goods_id
				String goodsid = goodidsStr[i];
				ordergoodsDAO.setGoods_id(goodsid);

				// 根据商品ID，查找商品信息（商品名称、市场价格、本店销价、库存量）
				HashMap goods = goodsmang.getGoodsById(goodsid);
				// 定义变量...
				String goodsname = "";
				String marketprice = "";
				String shopprice = "";
				String stocknum = "";
				String goodsattr = "";

				// When the goods lookup returns null or an empty map, name, prices and stock stay
				// unset on the DAO and are bound as whatever its getters return.
				if (goods != null && goods.size() > 0) {
					if (goods.get("goods_name") != null)
						ordergoodsDAO.setGoods_name(goods.get("goods_name")
								.toString());

					if (goods.get("market_price") != null) {
						String marketp = goods.get("market_price").toString();
						// An empty price is stored as "0"; the same defaulting applies to shop
						// price and stock below.
						if(marketp.equals("")) marketp = "0";
						ordergoodsDAO.setMarket_price(marketp);
					}
					if (goods.get("shop_price") != null) {
						String shopp = goods.get("shop_price").toString();
						if(shopp.equals("")) shopp = "0";
						ordergoodsDAO.setShop_price(shopp);
					}
					if (goods.get("goods_num") != null) {
						String goodsnum = goods.get("goods_num").toString();
						if(goodsnum.equals("")) goodsnum = "0";
						ordergoodsDAO.setStock_num(goodsnum);
					}
				}

				// 商品属性: goods_attr
				ordergoodsDAO.setGoods_attr(goodsattrmang.getGoodsAttrByNum(
						goodsid, 3));

				// Quantities pair with ids by position; with ids "1|2|3" and nums "1|2", goods 3
				// is given quantity "0".
				if (i < goodnumsStr.length)
					ordergoodsDAO.setGoods_num(goodnumsStr[i]);
				else
					ordergoodsDAO.setGoods_num("0");

				// ret is overwritten on every pass, so it ends as the last row's result; the
				// overload returns 0 or throws, so the loop stops at the first
				// ApplicationException and ret becomes -1.
				ret = addOrdergoodsInfo(ordergoodsDAO);

			}// end for

		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
			ret = -1;
		}

		// 汇报客户新增结果...
		if (ret != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("enter addOrdergoodsInfo method...");

	}

	/**
	 * 添加一条订单商品信息到db
	 * 
	 * @param ordergoodsDAO
	 *            OrdergoodsDAO
	 * @return int
	 */
	public int addOrdergoodsInfo(OrdergoodsDAO ordergoodsDAO)
			throws ApplicationException {

		// Binds every DAO field to its named placeholder, then runs the statement that
		// OrdergoodsExt maps to INSERT_BY_ALL.
		OrdergoodsExt ordergoodsExt = new OrdergoodsExt();
		ordergoodsExt.setParam(":VTRADE_ID", ordergoodsDAO.getTrade_id()); // id
		ordergoodsExt.setParam(":VORDER_ID", ordergoodsDAO.getOrder_id());
		ordergoodsExt.setParam(":VGOODS_ID", ordergoodsDAO.getGoods_id());
		ordergoodsExt.setParam(":VGOODS_NAME", ordergoodsDAO.getGoods_name());
		ordergoodsExt.setParam(":VSTOCK_NUM", ordergoodsDAO.getStock_num());
		ordergoodsExt.setParam(":VGOODS_NUM", ordergoodsDAO.getGoods_num());
		ordergoodsExt
				.setParam(":VMARKET_PRICE", ordergoodsDAO.getMarket_price());
		ordergoodsExt.setParam(":VSHOP_PRICE", ordergoodsDAO.getShop_price());
		ordergoodsExt.setParam(":VGOODS_ATTR", ordergoodsDAO.getGoods_attr());

		tradeQuery.executeBy(ordergoodsExt.insBy("INSERT_BY_ALL"));

		// Success is always 0; failure surfaces only as the thrown ApplicationException.
		return 0;
	}

	/**
	 * 更新一条订单商品信息
	 * 
	 * @param outBuffer
	 *            outBuffer
	 */

	public void updateOrdergoodsInfo(Buffers outBuffer) {

		log.LOG_INFO("enter updateOrdergoodsInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int ret = -1;

		// Unlike the insert path, fields are copied from the request as given, with no lookup or
		// empty-to-"0" defaulting.
		OrdergoodsDAO ordergoodsDAO = new OrdergoodsDAO();
		// set input parameter value...
		ordergoodsDAO.setTrade_id(outBuffer.getString("TRADE_ID")); // id
		ordergoodsDAO.setOrder_id(outBuffer.getString("ORDER_ID"));
		ordergoodsDAO.setGoods_id(outBuffer.getString("GOODS_ID"));
		ordergoodsDAO.setGoods_name(outBuffer.getString("GOODS_NAME"));
		ordergoodsDAO.setStock_num(outBuffer.getString("STOCK_NUM"));
		ordergoodsDAO.setGoods_num(outBuffer.getString("GOODS_NUM"));
		ordergoodsDAO.setMarket_price(outBuffer.getString("MARKET_PRICE"));
		ordergoodsDAO.setShop_price(outBuffer.getString("SHOP_PRICE"));
		ordergoodsDAO.setGoods_attr(outBuffer.getString("GOODS_ATTR"));

		// 更新订单商品信息
		try {
			// If the call throws, ret keeps its initial -1, so the failure branch below is taken.
			ret = updateOrdergoodsInfo(ordergoodsDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (ret != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("end updateOrdergoodsInfo...");
	}

	/**
	 * 更新一条订单商品信息
	 * 
	 * @param ordergoodsDAO
	 *            OrdergoodsDAO
	 * @return int
	 */

	public int updateOrdergoodsInfo(OrdergoodsDAO ordergoodsDAO)
			throws ApplicationException {

		OrdergoodsExt ordergoodsExt = new OrdergoodsExt();
		ordergoodsExt.setParam(":VTRADE_ID", ordergoodsDAO.getTrade_id()); // id
		ordergoodsExt.setParam(":VORDER_ID", ordergoodsDAO.getOrder_id());
		ordergoodsExt.setParam(":VGOODS_ID", ordergoodsDAO.getGoods_id());
		ordergoodsExt.setParam(":VGOODS_NAME", ordergoodsDAO.getGoods_name());
		ordergoodsExt.setParam(":VSTOCK_NUM", ordergoodsDAO.getStock_num());
		ordergoodsExt.setParam(":VGOODS_NUM", ordergoodsDAO.getGoods_num());
		ordergoodsExt
				.setParam(":VMARKET_PRICE", ordergoodsDAO.getMarket_price());
		ordergoodsExt.setParam(":VSHOP_PRICE", ordergoodsDAO.getShop_price());

		ordergoodsExt.setParam(":VGOODS_ATTR", ordergoodsDAO.getGoods_attr());

		// Same bindings as the insert, but run as the UPDATE_ALL statement.
		tradeQuery.executeBy(ordergoodsExt.insBy("UPDATE_ALL"));

		return 0;
	}

	/**
	 * 根据orderid，删除订单商品信息
	 * 
	 * @param outBuffer
	 *            outBuffer
	 */

	public void delOrderInfoById(Buffers outBuffer) {

		log.LOG_INFO("start delOrdergoodsInfoByPk method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int ret = -1;

		try {

			// Several order ids may be sent as "1|2|3"; StringTokenizer skips empty tokens, so
			// "1||2" deletes 1 and 2.
			String ordergoodids = outBuffer.getString("ORDER_ID");// 订单记录id：[1|2|3..]
			StringTokenizer token = new StringTokenizer(ordergoodids, "|");
			// With no tokens at all, ret stays -1 and the request is reported as failed.
			while (token.hasMoreTokens()) {
				String ordergoodid_str = token.nextToken();
				// 执行删除
				ret = delOrderInfoById(ordergoodid_str);

			}// end while

		} catch (Exception e) {
			// Catches any Exception, not only ApplicationException, so a missing ORDER_ID also
			// ends in the failure result.
			log.LOG_INFO(e.getMessage());
			ret = -1;
		}

		if (ret != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("end delOrdergoodsInfoByPk method ...");
	}

	/**
	 * 删除一条订单商品信息
	 * 
	 * @param orderNo
	 *            String
	 * @return int
	 */
	public int delOrderInfoById(String orderNo) throws ApplicationException {

		OrdergoodsExt ordergoodsExt = new OrdergoodsExt();

		// Only the order id is bound, so DELETE_BY_PK is matched on order_id.
		ordergoodsExt.setParam(":VORDER_ID", orderNo);

		tradeQuery.executeBy(ordergoodsExt.insBy("DELETE_BY_PK"));

		return 0;
	}

	/**
	 * 获得订单商品的总记录数
	 * 
	 * @return int
	 */

	public int getOrdergoodsInfoTotal() {
		int tot = 0;
		String sqlStr = "select count(*) as counts from zl_order_goods";
		DbexecuteDAO tab = new DbexecuteDAO();
		HashMap divide = (HashMap) tab.selBizObject(sqlStr);
		// With no "counts" key the total stays 0.
		if (divide.get("counts") != null)
			tot = Integer.parseInt(divide.get("counts").toString());
		return tot;
	}

	/**
	 * 获取订单商品信息
	 * 
	 * @param orderid
	 *            String
	 * @return ArrayList
	 */

	public ArrayList getOGInfoByOrderId(String orderid) {

		// The id is escaped and placed inside single quotes; the row maps come back as the list
		// from selBizQuery.
		String sql = "select trade_id,goods_id,goods_name,stock_num" +
				",goods_num,market_price,shop_price,goods_attr from zl_order_goods where order_id='"
				+ escapeSql(orderid) + "'";

		DbexecuteDAO tab = new DbexecuteDAO();
		return tab.selBizQuery(sql);
	}

	/**
	 * 获取订单商品信息
	 * 
	 * @param orderid
	 *            String
	 * @return ArrayList
	 */

	public ArrayList getGoodsByOrderId(String orderid)
			throws ApplicationException {

		// Returns only id, quantity and shop price per goods line for the given order.
		String sql = "select goods_id,goods_num,shop_price from zl_order_goods where order_id='"
				+ escapeSql(orderid) + "'";

		DbexecuteDAO tab = new DbexecuteDAO();
		return tab.selBizQuery(sql);
	}

	public ArrayList getAllByPage(int pageNo, int pageSize, String typeState,
			String typeName, String startDate, String endDate) {
		// Pages are 1-based; pageNo 0 and 1 both start at row 0, and pageNo 3 with pageSize 10
		// starts at row 20.
		int start = pageNo == 0 ? 0 : (pageNo - 1) * pageSize;

		StringBuffer buffer = new StringBuffer();

		// Every filter below ends with " and ", so the fixed term appended last completes the
		// WHERE clause whichever filters were added.
		buffer.append("SELECT *" + "FROM tableName where ");

		ArrayList typeTmps = new ArrayList();

		// 收支类型
		if (!typeState.equals("")) {
			buffer.append(" type_state= '" + escapeSql(typeState) + "' and ");
		} else {
			// With no state given, rows with either state '0' or '1' are matched.
			buffer.append(" (type_state= '0' or type_state = '1') and ");
		}

		// 收支名称
		if (!typeName.equals("")) {
			// instr(...)>0 matches the trimmed name anywhere inside type_name.
			buffer.append(" instr(type_name ,'" + escapeSql(typeName.trim()) + "')>0 and ");
		}

		// 开始时间
		if (!startDate.equals("")) {
			// TO_DAYS compares calendar days only, so both date bounds are inclusive of the whole
			// day.
			buffer.append(" TO_DAYS(in_date) >= TO_DAYS('" + escapeSql(startDate.trim())
					+ "') and ");
		}

		// 结束时间
		if (!endDate.equals("")) {
			buffer.append(" TO_DAYS(in_date) <= TO_DAYS('" + escapeSql(endDate.trim())
					+ "') and ");
		}

		buffer.append(" 1+1 order by in_date desc");

		DbexecuteDAO tab = new DbexecuteDAO();

		// The computed start offset and pageSize go to selBizQuery to limit the rows returned.
		return tab.selBizQuery(buffer.toString(), start, pageSize);
	}

	// 转义字符串字面量中的反斜杠和单引号，防止SQL注入
	private static String escapeSql(String value) {
		// A null passes through, and Java string concatenation then writes it into the SQL as the
		// text null inside the quotes.
		if (value == null)
			return null;
		// Backslashes are doubled and each quote becomes two quotes; O'Brien\ becomes O''Brien\\.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
