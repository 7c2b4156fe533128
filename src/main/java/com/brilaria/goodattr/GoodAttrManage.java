/*
 * Stores and reads per-goods attribute rows in zl_good_attr. Reads build SQL from an escaped goods
 * ID and run it through a new DbexecuteDAO. Writes fill a GoodattrDAO from a Buffers request, bind
 * it as named parameters on a GoodattrExt, and run the named statement through the shared
 * tradeQuery. The Buffers-taking methods keep the buffer as outBuffer and write RESULT_CODE and
 * RESULT_INFO back into it. Deletion works per goods ID, passing only that ID to the delete
 * statement.
 */
package com.brilaria.goodattr;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.dao.goodattrDAO.GoodattrDAO;
import com.brilaria.dao.goodattrDAO.GoodattrExt;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodAttrManage {
	Dbtable tradeQuery; // 事务处理
	Logger log; // 记录日志
	Buffers inBuffer; // 数据缓冲区
	Buffers outBuffer; // 数据缓冲区
	ArrayList queryResult = new ArrayList();

	public GoodAttrManage() {
		super();
		log = new Logger(this);
		tradeQuery = new Dbtable();
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return tradeQuery;
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return outBuffer;
	}

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	// 转义SQL字符串字面量中的特殊字符
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Same escaping as the friend-link manager: backslashes doubled, single quotes doubled,
		// null returned as is.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public ArrayList getInfo(String goodsId) throws ApplicationException {
		StringBuffer sql = new StringBuffer();

		sql.append("select * from zl_good_attr where goods_id='" + escapeSql(goodsId)
				+ "'");
		DbexecuteDAO db = new DbexecuteDAO();
		ArrayList list = db.selBizQuery(sql.toString());
		return list;
	}

	/**
	 * 逐条保存以“|”分隔、每条为“属性ID,属性名,属性值”的商品属性，并写入处理结果
	 */
	public void addInfo(Buffers outBuffer) {
		log.LOG_INFO("进入addInfo方法...");
		this.outBuffer = outBuffer;

		int op = -1;
		String goodsId = outBuffer.getString("GOODS_ID");
		// GOODS_TYPE is stored as type_id on every attribute row.
		String goodsType = outBuffer.getString("GOODS_TYPE");
		String attrIdArr = outBuffer.getString("ATTR_ID_ARR");

		GoodattrDAO goodattrDao = new GoodattrDAO();

		// goods_id and type_id are set once and shared by every row inserted in the loop; only the
		// three attribute fields change per entry.
		goodattrDao.setGoods_id(goodsId);
		goodattrDao.setType_id(goodsType);

		// Example: 1,Color,Red|2,Size,L yields two entries and two inserts.
		String attrId[] = attrIdArr.split("\\|");
		boolean failed = false;
		if (attrId.length > 0) {
			for (int i = 0; i < attrId.length; i++) {
				// Limit -1 keeps trailing empty fields, so 7,Color, gives three parts with an
				// empty value; fields after the third are ignored, and an entry with fewer than
				// three parts throws ArrayIndexOutOfBoundsException, which the
				// ApplicationException catch does not handle.
				String attrStrArr[] = attrId[i].split(",", -1);

				goodattrDao.setAttr_id(attrStrArr[0]);
				goodattrDao.setAttr_name(attrStrArr[1]);
				goodattrDao.setAttr_value(attrStrArr[2]);

				try {
					op = addInfo(goodattrDao);
				} catch (ApplicationException e) {
					// Records any failed insert, since op only holds the result of the last one.
					failed = true;
					log.LOG_INFO(e.getMessage());
				}
			}

		}

		if (op != 0 || failed) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

	}

	/**
	 * 插入一条商品属性记录
	 */
	public int addInfo(GoodattrDAO goodattrDao) throws ApplicationException {
		GoodattrExt ext = new GoodattrExt();
		ext.setParam(":VGOODS_ID", goodattrDao.getGoods_id());
		ext.setParam(":VTYPE_ID", goodattrDao.getType_id());
		ext.setParam(":VATTR_ID", goodattrDao.getAttr_id());
		ext.setParam(":VATTR_NAME", goodattrDao.getAttr_name());
		ext.setParam(":VATTR_VALUE", goodattrDao.getAttr_value());
		// Runs ADD_INFO with the five bound values; 0 is returned only once executeBy has
		// returned.
		tradeQuery.executeBy(ext.insBy("ADD_INFO"));
		return 0;
	}

	/**
	 * 删除指定商品的全部属性，并写入处理结果
	 */
	public void deleteInfoModify(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int op = -1;
		// Reads a single GOODS_ID, unlike deleteInfo(Buffers), which reads a pipe-separated
		// ALL_GOODS_ID list.
		String allGoods = outBuffer.getString("GOODS_ID");
		GoodattrDAO goodattrDao = new GoodattrDAO();

		goodattrDao.setGoods_id(allGoods);

		try {
			op = deleteInfo(goodattrDao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (op != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}

	/**
	 * Deletes attributes for several goods in one request; the result is failure if any deletion
	 * threw.
	 */
	public void deleteInfo(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int op = -1;
		String allGoods = outBuffer.getString("ALL_GOODS_ID");
		GoodattrDAO goodattrDao = new GoodattrDAO();
		// ALL_GOODS_ID must be non-null; an empty value yields one empty ID and one deletion
		// attempt.
		String allGoodsArr[] = allGoods.split("\\|");
		boolean failed = false;
		if (allGoodsArr.length > 0) {
			for (int i = 0; i < allGoodsArr.length; i++) {
				goodattrDao.setGoods_id(allGoodsArr[i]);
				try {
					op = deleteInfo(goodattrDao);
				} catch (ApplicationException e) {
					failed = true;
					log.LOG_INFO(e.getMessage());
				}
			}
		}

		if (op != 0 || failed) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}

	/**
	 * 删除指定商品的全部属性记录
	 */
	public int deleteInfo(GoodattrDAO goodattrDao) throws ApplicationException {
		GoodattrExt ext = new GoodattrExt();
		ext.setParam(":VGOODS_ID", goodattrDao.getGoods_id());
		// Only :VGOODS_ID is bound for DELETE_BY_KEY.
		tradeQuery.executeBy(ext.insBy("DELETE_BY_KEY"));
		return 0;
	}

	/**
	 * Builds a summary of up to num attributes with non-blank values, each written as name:value
	 * followed by a comma; num 0 returns an empty string, and a negative num is never reached, so
	 * every non-blank attribute is included.
	 */
	public String getGoodsAttrByNum(String goodId, int num) {
		String sql = "select attr_name,attr_value from zl_good_attr where goods_id='"
				+ escapeSql(goodId) + "'";
		StringBuffer re = new StringBuffer();
		int attr_Num = 0;
		DbexecuteDAO db = new DbexecuteDAO();
		ArrayList list = db.selBizQuery(sql);
		// A null or empty result leaves the summary empty.
		if (list != null && list.size() > 0) {
			String name = "";
			String value = "";
			for (int i = 0; i < list.size(); i++) {
				HashMap testBul = (HashMap) list.get(i);
				name = "";
				value = "";
				// Checked before the row is read, so the loop stops as soon as num attributes have
				// been appended.
				if (attr_Num == num) {
					break;
				}
				if (testBul.get("attr_name") != null) {
					name = testBul.get("attr_name").toString();
				}
				if (testBul.get("attr_value") != null) {
					value = testBul.get("attr_value").toString();
				}
				// Blank or whitespace-only values are skipped and don't count toward num, and a
				// null name becomes an empty string. Example: rows Color=Red, Size=blank,
				// Weight=1kg with num 2 give Color:Red,Weight:1kg, with the trailing comma.
				if (!value.trim().equals("")) {
					re.append(name + ":" + value + ",");
					attr_Num++;
				}
			}

		}

		return re.toString();
	}

	// 获取商品属性信息
	public ArrayList getGoodsAttrList(String goodId) {
		String sql = "select attr_name,attr_value from zl_good_attr where goods_id='"
				+ escapeSql(goodId) + "'";
		DbexecuteDAO db = new DbexecuteDAO();
		return db.selBizQuery(sql);
	}
	
	/**
	 * 根据商品ID获取商品属性
	 * 
	 * @param goodsId
	 * @param top
	 * @return
	 */
	public ArrayList getGoodsAttrListById(String goodsId,int top){
		// Filters out empty values in SQL and caps the rows with LIMIT top; rows whose attr_value
		// is NULL are also excluded, because NULL != '' is not true in SQL.
		String sql = "SELECT attr_name,attr_value FROM zl_good_attr WHERE goods_id='"+escapeSql(goodsId)+"' AND attr_value != '' LIMIT "+top;
		DbexecuteDAO db = new DbexecuteDAO();
		return db.selBizQuery(sql);
	}
}
