/*
 * Manages rows of zl_user_level: paged and full reads, id-to-name lookups, an HTML option list,
 * and add, update and delete requests driven by a Buffers object. Reads build SQL text, quote
 * string values with sqlEscape, and run it through a new DbexecuteDAO. Writes copy buffer fields
 * into a LevelDAO and bind them as named parameters on a LevelExt. They then run the statement
 * named through insBy on the shared tradeQuery. Each buffer-driven write keeps the buffer in
 * outBuffer and writes RESULT_CODE 0 or -1 and RESULT_INFO back into it.
 */
package com.brilaria.userLeverManage;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.dao.userLevelDAO.LevelDAO;
import com.brilaria.dao.userLevelDAO.LevelExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserLeverManage {

	Dbtable tradeQuery;

	Logger log = new Logger(this); // 加入日志对象
	Buffers inBuffer, outBuffer;

	/**
	 * Only exposed through its getter and setter; no method here fills it.
	 */
	ArrayList queryResult = new ArrayList();

	public UserLeverManage() {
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

	// 单引号转义后再拼入SQL
	private static String sqlEscape(String value) {
		// Doubles backslashes and single quotes, so O'Neil becomes O''Neil and the value stays
		// inside a single-quoted SQL literal; null passes through as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// HTML特殊字符转义后再拼入页面
	private static String htmlEscape(String value) {
		// & is replaced first so the entities added by later replacements are not escaped again,
		// e.g. a<b becomes a&lt;b. Unlike sqlEscape there is no null check, so callers pass
		// non-null strings.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	/**
	 * 分页查询用户等级
	 * 
	 * @param p 页码
	 * @param num 每页条数
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getUserLever(int p, int num) throws ApplicationException {
		// Turns a 1-based page into a row offset: p=3, num=10 gives (3-1)*10=20, while p=0 and p=1
		// both give offset 0.
		int pa = 0;
		if (p == 0) {
			pa = 0;
		} else {
			pa = (p - 1) * num;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from zl_user_level ORDER BY discount");
		DbexecuteDAO davDAO = new DbexecuteDAO();
		// Rows come back in ascending discount order, and the offset and count go to selBizQuery
		// for paging.
		return davDAO.selBizQuery(sql.toString(), pa, num);
	}

	public int getCounter() throws ApplicationException {
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) as ct from zl_user_level");
		int rsc = 0; // 结果条数
		Map m = new HashMap();
		DbexecuteDAO dbDAO = new DbexecuteDAO();
		m = dbDAO.selBizObject(sql.toString());
		// count(*) is aliased ct so the single-row map can be read by that key; if ct is missing
		// the count stays 0.
		if (m.get("ct") != null) {
			rsc = Integer.parseInt(m.get("ct").toString());
			System.out.println(rsc);
		}
		return rsc;
	}

	/**
	 * 通过LEVEL_ID查出用户组
	 * 
	 * @param LEVEL_ID
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getUserLever(String LEVEL_ID) throws ApplicationException {

		StringBuffer sql = new StringBuffer();
		sql.append("select * from zl_user_level ");
		// An empty LEVEL_ID drops the where clause and returns every level; the argument itself
		// must be non-null.
		if (!LEVEL_ID.equals("")) {
			sql.append(" where level_id='" + sqlEscape(LEVEL_ID) + "'");
		}

		DbexecuteDAO davDAO = new DbexecuteDAO();
		return davDAO.selBizQuery(sql.toString());
	}

	public ArrayList getUserLever() throws ApplicationException {

		StringBuffer sql = new StringBuffer();
		// Only id and name are read, in ascending discount order.
		sql
				.append("select level_id,level_name from zl_user_level ORDER BY discount");
		DbexecuteDAO davDAO = new DbexecuteDAO();
		return davDAO.selBizQuery(sql.toString());
	}

	public void addUserLevel(Buffers outBuffer) {
		log.LOG_INFO("进入addUserLevel方法...");
		int result = -1;
		this.outBuffer = outBuffer;

		// Values are passed on unparsed, so bounds and discount reach the statement as the strings
		// entered.
		String levelname = outBuffer.getString("LEVEL_NAME");
		String intUp = outBuffer.getString("INTER_UP");
		String intDown = outBuffer.getString("INTER_DOWN");
		String discount = outBuffer.getString("DISCOUNT");
		String remark = outBuffer.getString("REMARK");
		// SESSION_USER_ID is the value the login check placed in the session; it is stored with
		// the new level.
		String userId = outBuffer.getString("SESSION_USER_ID");
		String uplevel = outBuffer.getString("UP_LEVEL");
		LevelDAO dao = new LevelDAO();
		dao.setLevel_name(levelname);
		dao.setInter_up(intUp);
		dao.setInter_down(intDown);
		dao.setDiscount(discount);
		dao.setRemark(remark);
		dao.setUser_id(userId);
		dao.setUp_level(uplevel);

		try {
			// addUserLevel(LevelDAO) returns 0 whenever it does not throw, so only an exception
			// leaves result at -1 and reports failure.
			result = addUserLevel(dao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (result != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

	}

	public int addUserLevel(LevelDAO dao) throws ApplicationException {
		LevelExt userExt = new LevelExt();

		// These parameter names must match the placeholders of the statement named ADD_USERLEVEL.
		userExt.setParam(":VLEVEL_NAME", dao.getLevel_name());
		userExt.setParam(":VINTER_UP", dao.getInter_up());
		userExt.setParam(":VINTER_DOWN", dao.getInter_down());
		userExt.setParam(":VDISCOUNT",dao.getDiscount());
		userExt.setParam(":VREMARK", dao.getRemark());
		userExt.setParam(":VUSER_ID", dao.getUser_id());
		userExt.setParam(":VUP_LEVEL", dao.getUp_level());

		// The statement is run through the shared tradeQuery created in the constructor or passed
		// to setTradeQuery.
		tradeQuery.executeBy(userExt.insBy("ADD_USERLEVEL"));

		return 0;
	}

	public void updateUserLevel(Buffers outBuffer) {
		log.LOG_INFO("进入updateUserLevel方法...");
		int result = -1;
		this.outBuffer = outBuffer;

		String levelId = outBuffer.getString("LEVEL_ID");
		String levelname = outBuffer.getString("LEVEL_NAME");
		String intUp = outBuffer.getString("INTER_UP");
		String intDown = outBuffer.getString("INTER_DOWN");
		String discount = outBuffer.getString("DISCOUNT");
		String remark = outBuffer.getString("REMARK");
		String userId = outBuffer.getString("SESSION_USER_ID");
		String uplevel = outBuffer.getString("UP_LEVEL");

		LevelDAO dao = new LevelDAO();
		dao.setLevel_id(levelId);
		dao.setLevel_name(levelname);
		dao.setInter_up(intUp);
		dao.setInter_down(intDown);
		dao.setDiscount(discount);
		dao.setRemark(remark);
		dao.setUser_id(userId);
		dao.setUp_level(uplevel);

		try {
			result = updateUserLevel(dao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (result != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

	}

	public int updateUserLevel(LevelDAO dao) throws ApplicationException {
		LevelExt userExt = new LevelExt();
		// Same fields as the add, plus :VLEVEL_ID, which names the row for UPDATE_BY_LEVEL_ID.
		userExt.setParam(":VLEVEL_ID", dao.getLevel_id());
		userExt.setParam(":VLEVEL_NAME", dao.getLevel_name());
		userExt.setParam(":VINTER_UP", dao.getInter_up());
		userExt.setParam(":VINTER_DOWN", dao.getInter_down());
		userExt.setParam(":VDISCOUNT", dao.getDiscount());
		userExt.setParam(":VREMARK", dao.getRemark());
		userExt.setParam(":VUSER_ID", dao.getUser_id());
		userExt.setParam(":VUP_LEVEL", dao.getUp_level());

		tradeQuery.executeBy(userExt.insBy("UPDATE_BY_LEVEL_ID"));

		return 0;
	}

	public void deleteUserLevel(Buffers outBuffer) {
		log.LOG_INFO("进入deleteUserLevel方法...");
		int result = -1;
		// Remembers an exception on any id, because result holds only the last id's outcome.
		boolean failed = false;
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		String allLevel_id = outBuffer.getString("ALL_LEVEL_ID");
		LevelDAO dao = new LevelDAO();

		// "\\"+"|" is the regex \| and matches a literal pipe, so "3|7|9" yields three ids.
		String[] allid = allLevel_id.split("\\" + "|");
		// split returns at least one element, so an empty string still makes one delete call with
		// an empty id.
		if (allid.length > 0) {
			for (int i = 0; i < allid.length; i++) {
				// The same LevelDAO is reused, and only its id changes before each delete.
				dao.setLevel_id(allid[i]);

				try {
					result = deleteUserLevel(dao);
				} catch (ApplicationException e) {
					log.LOG_INFO(e.getMessage());
					failed = true;
				}
			}
		}

		// One failure marks the whole batch failed, though the deletes before and after it still
		// ran.
		if (result != 0 || failed) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}

	public int deleteUserLevel(LevelDAO dao) throws ApplicationException {
		LevelExt userExt = new LevelExt();
		userExt.setParam(":VLEVEL_ID", dao.getLevel_id());
		tradeQuery.executeBy(userExt.insBy("DELETE_BY_LEVEL_ID"));

		return 0;
	}

	/**
	 * 获取全部用户等级
	 * 
	 * @return
	 */
	public ArrayList getAllUserLevel() throws ApplicationException {
		StringBuffer sql = new StringBuffer();
		// Descending discount order, the reverse of the paged and list reads.
		sql.append("select * from zl_user_level ORDER BY discount desc");
		DbexecuteDAO davDAO = new DbexecuteDAO();
		return davDAO.selBizQuery(sql.toString());
	}

	/**
	 * 根据等级获取等级名称
	 * 
	 * @param levelId
	 * @return
	 */
	public String getLevelnameById(String levelId) throws ApplicationException {
		// The empty map is replaced by the query result; a missing level_name gives an empty
		// string.
		Map m = new HashMap();
		StringBuffer sql = new StringBuffer();
		sql.append("select level_name from zl_user_level where level_id='"
				+ sqlEscape(levelId) + "'");
		DbexecuteDAO dbexecDAO = new DbexecuteDAO();
		m = dbexecDAO.selBizObject(sql.toString());
		String levelname = "";
		if (m.get("level_name") != null) {
			levelname = m.get("level_name").toString();
		}
		return levelname;
	}

	/**
	 * 获取全部用户等级
	 * 
	 * @return
	 * @throws ApplicationException
	 */
	public HashMap getAllLevel() throws ApplicationException {
		String sql = "select level_name,level_id from zl_user_level";
		DbexecuteDAO dbexecDAO = new DbexecuteDAO();
		ArrayList arrlevel = dbexecDAO.selBizQuery(sql);

		// Maps level id to name; rows with a null id share the key "", and later rows overwrite
		// earlier ones.
		HashMap country = new HashMap();

		if (arrlevel != null && arrlevel.size() > 0) {
			for (int i = 0; i < arrlevel.size(); i++) {
				HashMap m = (HashMap) arrlevel.get(i);
				String level_id = "";
				String level_name = "";
				if (m.get("level_id") != null) {
					level_id = m.get("level_id").toString();
				}
				if (m.get("level_name") != null) {
					level_name = m.get("level_name").toString();
				}
				country.put(level_id, level_name);
			}
		}
		return country;
	}

	/**
	 * 当前等级的上一等级
	 * 
	 * @param nextLevelId
	 * @return
	 * @throws ApplicationException
	 */
	public HashMap getUplevel(String nextLevelId) throws ApplicationException {
		// The subquery reads up_level of the given level, and the outer query returns the row
		// whose level_id equals that value.
		String sql = "SELECT level_name,level_id,inter_up,up_level,discount,inter_down FROM zl_user_level WHERE level_id = (SELECT up_level FROM zl_user_level WHERE level_id='"
				+ sqlEscape(nextLevelId) + "')";
		DbexecuteDAO dbexecDAO = new DbexecuteDAO();
		return (HashMap) dbexecDAO.selBizObject(sql);
	}

	/**
	 * 根据等级ID获取等级名称
	 * 
	 * @param levelId
	 * @return
	 * @throws ApplicationException
	 */
	public String getLevelNameById(String levelId) throws ApplicationException {

		String sql = "SELECT level_name FROM zl_user_level WHERE level_id='"+ sqlEscape(levelId) + "'";
		DbexecuteDAO dbDAO = new DbexecuteDAO();
		String levelname = "";
		HashMap m = (HashMap) dbDAO.selBizObject(sql);
		// Unlike getLevelnameById, a null result map is tolerated and gives an empty name.
		if (null != m && null != m.get("level_name")) {
			levelname = m.get("level_name").toString();
		}

		return levelname;
	}

	/**
	 * 根据等级ID获取等级名称
	 * 
	 * @param levelId
	 * @return
	 * @throws ApplicationException
	 */
	public String getLevelNameByIdString(String levelId)
			throws ApplicationException {

		// Each id is looked up separately and the names are joined by commas: "2|5" gives name2 +
		// "," + name5, and an unknown id adds an empty string, so "2|x" ends in a trailing comma.
		String[] allLevelId = levelId.split("\\|");
		String levelname = "";
		for (int i = 0; i < allLevelId.length; i++) {
			if (i != allLevelId.length - 1) {
				levelname += getLevelNameById(allLevelId[i]) + ",";
			} else {
				levelname += getLevelNameById(allLevelId[i]);
			}
		}

		return levelname;
	}

	public String getUserlevelToSelect(String level_id)
			throws ApplicationException {
		// Options follow descending discount order because they come from getAllUserLevel.
		String html = "";
		ArrayList allLevel = new ArrayList();
		allLevel = getAllUserLevel();

		if (null != allLevel && allLevel.size() > 0) {
			String levelId = "";
			String levelName = "";

			for (int i = 0; i < allLevel.size(); i++) {
				HashMap m = (HashMap) allLevel.get(i);
				levelId = "";
				levelName = "";

				if (null != m.get("level_id")) {
					levelId = m.get("level_id").toString();
				}
				if (null != m.get("level_name")) {
					levelName = m.get("level_name").toString();
				}

				String selected = "";
				// The match is exact and level_id must be non-null; the single matching option
				// gets the selected attribute.
				if (level_id.equals(levelId)) {
					selected = "selected";
				}
				// Id and name are HTML-escaped before going into the attribute and the option
				// text.
				html += "<option value=\"" + htmlEscape(levelId) + "\" " + selected + " >"
						+ htmlEscape(levelName) + "</option>";
			}
		}

		return html;
	}
}
