/*
 * Manages a tree of article categories in the table zl_article_cat, where each row points to its
 * parent through parent_id and stores its depth as cat_level. The Buffers entry methods read
 * request fields and derive the level from the parent. They then call an overload that binds named
 * parameters on an ArticlecatExt, obtains a statement list from insBy and runs it through
 * tradeQuery. The outcome is written back as RESULT_CODE and RESULT_INFO on the same buffer, which
 * each entry method also stores in outBuffer and inBuffer. Read methods build quoted SQL through
 * escapeSql, query with DbexecuteDAO and walk the tree recursively by parent_id to render HTML
 * option lists and table rows.
 */
package com.brilaria.articlecat;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.articlecatDAO.ArticlecatDAO;
import com.brilaria.dao.articlecatDAO.ArticlecatExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class ArticlecatInfo {

	Logger log;

	Buffers inBuffer;

	Buffers outBuffer;

	/**
	 * Runs every statement list built by the write methods; the setter lets a caller replace the
	 * instance created by the constructor.
	 */
	Dbtable tradeQuery;

	commMethodMgr commen;

	public ArticlecatInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	ArrayList queryResult = new ArrayList();

	public void setOutBuffer(Buffers pOutBuffer) {
		outBuffer = pOutBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}

	public void setTradeQuery(Dbtable pTradeQuery) {
		tradeQuery = pTradeQuery;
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

	// 转义SQL字符串常量中的单引号
	private static String escapeSql(String value) {
		// Backslashes are doubled first and quotes second, so the value can sit between single
		// quotes in a SQL literal; for example O'Brien becomes O''Brien.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// 转义HTML文本中的特殊字符
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first so that the entities produced by the later replacements
		// are not escaped again; for example a<b&c becomes a&lt;b&amp;c.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	/**
	 * Inserts one category from buffer fields, computing its level from PARENT_ID, and reports
	 * success or failure on the same buffer.
	 */
	public void addArticlecatInfo(Buffers pOutBuffer) {
		log.LOG_INFO("enter addArticlecatInfo method...");
		outBuffer = pOutBuffer;
		inBuffer = pOutBuffer;
		int count = -1;
		ArticlecatDAO articlecatDAO = new ArticlecatDAO();
		String parent_id = pOutBuffer.getString("PARENT_ID");
		int cat_level = 0;
		// An empty PARENT_ID marks a top-level category at level 1; otherwise the level is the
		// parent's stored level plus one, so a parent at level 2 gives 3.
		if (parent_id.equals("")) {
			cat_level = 1;
		} else {
			int parent_level = this.getParentIdCatLevel(parent_id);
			cat_level = parent_level + 1;
		}
		articlecatDAO.setCat_id(pOutBuffer.getString("CAT_ID"));
		articlecatDAO.setCat_name(pOutBuffer.getString("CAT_NAME"));
		articlecatDAO.setParent_id(pOutBuffer.getString("PARENT_ID"));
		articlecatDAO.setCat_level(String.valueOf(cat_level));
		articlecatDAO.setKeywords(pOutBuffer.getString("KEYWORDS"));
		articlecatDAO.setCat_desc(pOutBuffer.getString("CAT_DESC"));
		articlecatDAO.setSort_order(pOutBuffer.getString("SORT_ORDER"));
		articlecatDAO.setIs_nav_show(pOutBuffer.getString("IS_NAV_SHOW"));
		articlecatDAO.setUser_id(pOutBuffer.getString("SESSION_USER_ID"));
		try {
			count = addArticlecatInfo(articlecatDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		// count stays -1 only when the insert threw, because the overload returns 0 whenever it
		// completes.
		if (count != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addArticlecatInfo method...");
	}

	/**
	 * Binds all nine columns and executes the INSERT_BY_ALL statement list; it returns 0 on
	 * completion, and any failure surfaces as ApplicationException instead.
	 */
	public int addArticlecatInfo(ArticlecatDAO articlecatDAO)
			throws ApplicationException {
		ArticlecatExt articlecatExt = new ArticlecatExt();
		articlecatExt.setParam(":VCAT_ID", articlecatDAO.getCat_id());
		articlecatExt.setParam(":VCAT_NAME", articlecatDAO
				.getCat_name());
		articlecatExt.setParam(":VPARENT_ID", articlecatDAO
				.getParent_id());
		articlecatExt.setParam(":VCAT_LEVEL", articlecatDAO
				.getCat_level());
		articlecatExt.setParam(":VKEYWORDS", articlecatDAO
				.getKeywords());
		articlecatExt.setParam(":VCAT_DESC", articlecatDAO
				.getCat_desc());
		articlecatExt.setParam(":VSORT_ORDER", articlecatDAO
				.getSort_order());
		articlecatExt.setParam(":VIS_NAV_SHOW", articlecatDAO
				.getIs_nav_show());
		articlecatExt.setParam(":VUSER_ID", articlecatDAO
				.getUser_id());
		ArrayList str = articlecatExt.insBy("INSERT_BY_ALL");
		tradeQuery.executeBy(str);
		return 0;
	}

	/**
	 * 修改文章分类表
	 */
	public void updateArticlecatInfo(Buffers pOutBuffer) {
		log.LOG_INFO("enter updateArticlecatInfo method...");
		outBuffer = pOutBuffer;
		inBuffer = pOutBuffer;
		int count = -1;
		// The level is recomputed from the possibly new parent, so moving a category under another
		// one changes its depth and, through updateDownCatLevel, that of its descendants.
		String parent_id = pOutBuffer.getString("PARENT_ID");
		int cat_level = 0;
		if (parent_id.equals("")) {
			cat_level = 1;
		} else {
			int parent_level = this.getParentIdCatLevel(parent_id);
			cat_level = parent_level + 1;
		}
		ArticlecatDAO articlecatDAO = new ArticlecatDAO();
		articlecatDAO.setCat_id(pOutBuffer.getString("CAT_ID"));
		articlecatDAO.setCat_name(pOutBuffer.getString("CAT_NAME"));
		articlecatDAO.setParent_id(parent_id);
		articlecatDAO.setCat_level(String.valueOf(cat_level));
		articlecatDAO.setKeywords(pOutBuffer.getString("KEYWORDS"));
		articlecatDAO.setCat_desc(pOutBuffer.getString("CAT_DESC"));
		articlecatDAO.setSort_order(pOutBuffer.getString("SORT_ORDER"));
		articlecatDAO.setIs_nav_show(pOutBuffer.getString("IS_NAV_SHOW"));
		articlecatDAO.setUser_id(pOutBuffer.getString("SESSION_USER_ID"));
		try {
			count = updateArticlecatInfo(articlecatDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (count != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateArticlecatInfo...");
	}

	public int updateArticlecatInfo(ArticlecatDAO articlecatDAO)
			throws ApplicationException {
		ArticlecatExt articlecatExt = new ArticlecatExt();
		articlecatExt.setParam(":VCAT_ID", articlecatDAO.getCat_id());
		articlecatExt.setParam(":VCAT_NAME", articlecatDAO
				.getCat_name());
		articlecatExt.setParam(":VPARENT_ID", articlecatDAO
				.getParent_id());
		articlecatExt.setParam(":VCAT_LEVEL", articlecatDAO
				.getCat_level());
		articlecatExt.setParam(":VKEYWORDS", articlecatDAO
				.getKeywords());
		articlecatExt.setParam(":VCAT_DESC", articlecatDAO
				.getCat_desc());
		articlecatExt.setParam(":VSORT_ORDER", articlecatDAO
				.getSort_order());
		articlecatExt.setParam(":VIS_NAV_SHOW", articlecatDAO
				.getIs_nav_show());
		articlecatExt.setParam(":VUSER_ID", articlecatDAO
				.getUser_id());
		// The statement list is built here but not executed until the descendant level updates
		// have been appended to it.
		ArrayList str = articlecatExt.insBy("UPDATE_ALL");
		// 下级分类的级别随之调整，与本分类一起提交
		this.updateDownCatLevel(str, articlecatDAO.getCat_id(), articlecatDAO.getCat_id(),
				Integer.parseInt(articlecatDAO.getCat_level()));
		// A single executeBy call runs the row update followed by every level update that
		// updateDownCatLevel appended, in the order they were added.
		tradeQuery.executeBy(str);
		return 0;
	}

	/**
	 * 方法(下级分类的级别为上级级别加一，递归到移动的分类为止)
	 */
	private void updateDownCatLevel(ArrayList str, String parent_id, String moved_id,
			int parent_level) {
		// Appends one statement that sets every child of parent_id to parent_level + 1, then
		// repeats for each child one level deeper. For example, with the edited category at level
		// 2, its children get 3 and its grandchildren get 4.
		ArticlecatExt articlecatExt = new ArticlecatExt();
		articlecatExt.setParam(":VPARENT_ID", parent_id);
		articlecatExt.setParam(":VCAT_LEVEL", String.valueOf(parent_level + 1));
		str.addAll(articlecatExt.insBy("UPDATE_LEVEL_BY_PARENT_ID"));
		// Children are read from the database as it stands before the statement list runs; the
		// updates change only levels, not parent links, so the walk is unaffected.
		ArrayList down = articlecatExt.selByList("SEL_BY_PARENT_ID");
		for (int i = 0; down != null && i < down.size(); i++) {
			String cat_id = ((HashMap) down.get(i)).get("cat_id").toString();
			// The first call passes the edited category as both parent_id and moved_id, so
			// reaching it again as a descendant ends that branch instead of recursing without end.
			if (!cat_id.equals(moved_id)) {
				this.updateDownCatLevel(str, cat_id, moved_id, parent_level + 1);
			}
		}
	}

	/**
	 * 删除文章分类表
	 */
	public void delArticlecatInfoByPk(Buffers pOutBuffer) {
		log.LOG_INFO("start delArticlecatInfoByPk method ...");
		outBuffer = pOutBuffer;
		inBuffer = pOutBuffer;
		int count = -1;
		try {
			// CAT_IDS holds pipe-separated ids such as 3|8; each id is deleted together with its
			// whole subtree by delArticlecatInfo.
			String str = pOutBuffer.getString("CAT_IDS");
			StringTokenizer st = new StringTokenizer(str, "|");
			while (st.hasMoreTokens()) {
				String cat_id = st.nextToken();
				count = delArticlecatInfo(cat_id);
			}

		} catch (Exception e) {
			count = -1;
			log.LOG_INFO(e.getMessage());
		}
		// An empty CAT_IDS yields no tokens, so count keeps -1 and a failure is reported; any
		// exception also forces -1.
		if (count != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end delArticlecatInfoByPk method ...");
	}

	/**
	 * 删除方法
	 * 
	 * @param uid
	 */
	public int delArticlecatInfo(String uid) throws ApplicationException {
		// 检查删除的分类的下级分类，如果没有，直接删，如果有，递归循环
		String sql = "select cat_id from zl_article_cat where parent_id='"
				+ escapeSql(uid) + "' ";
		// Children are read before the parent row is deleted, so their ids are still found through
		// parent_id.
		ArrayList tmp_arr = new DbexecuteDAO().selBizQuery(sql);
		int count = 0;
		// The returned count comes from this row's delete only; the recursive calls for each child
		// discard their results.
		count = this.delArticlecatInfoByPk(uid);
		if (tmp_arr != null && tmp_arr.size() > 0) {
			for (int i = 0; i < tmp_arr.size(); i++) {
				String cat_id = "";
				HashMap nc_map = (HashMap) tmp_arr.get(i);
				if (nc_map.get("cat_id") != null) {
					cat_id = nc_map.get("cat_id").toString();
				}
				// 删除方法
				this.delArticlecatInfo(cat_id);
			}
		}
		return count;
	}

	/**
	 * Executes the DELETE_BY_PK statement list for one id and returns 0 on completion.
	 */
	public int delArticlecatInfoByPk(String cat_id) throws ApplicationException {
		ArticlecatExt articlecatExt = new ArticlecatExt();
		articlecatExt.setParam(":VCAT_ID", cat_id);
		ArrayList str = articlecatExt.insBy("DELETE_BY_PK");
		tradeQuery.executeBy(str);
		return 0;
	}

	/**
	 * 方法(根据父分类ID获取分类级别)
	 * 
	 * @param parent_id
	 */
	public int getParentIdCatLevel(String parent_id) {
		// Returns 0 when the row has no cat_level value, so a child of such a parent is placed at
		// level 1.
		String sql = "select cat_level from zl_article_cat where cat_id='"
				+ escapeSql(parent_id) + "'";
		DbexecuteDAO dx = new DbexecuteDAO();
		HashMap cat_map = (HashMap) dx.selBizObject(sql);
		int cat_level = 0;
		if (cat_map.get("cat_level") != null) {
			cat_level = Integer.parseInt(cat_map.get("cat_level").toString());
		}
		return cat_level;
	}

	/**
	 * 修改文章分类表(排序、是否显示)
	 */
	public void updateArticlecatSort(Buffers pOutBuffer) {
		log.LOG_INFO("enter addArticlecatInfo method...");
		outBuffer = pOutBuffer;
		inBuffer = pOutBuffer;
		int count = -1;
		ArticlecatDAO articlecatDAO = new ArticlecatDAO();
		// SORT holds entries like 12,5|13; each entry is id,order, and a missing order is sent as
		// "0", so that input updates 12 to 5 and 13 to 0.
		String sort_str = pOutBuffer.getString("SORT");
		String tmp_sort[] = sort_str.split("\\|");
		try {
			for (String s : tmp_sort) {
				String tmp_1[] = s.split(",");
				// split drops trailing empty strings, so 13, gives one part and is treated like
				// 13; entries with three or more parts are skipped.
				if (tmp_1.length == 1) {
					// 修改数据
					count = updateArticlecatSort(tmp_1[0], "0");
				}
				if (tmp_1.length == 2) {
					// 修改数据
					count = updateArticlecatSort(tmp_1[0], tmp_1[1]);
				}
			}
		} catch (ApplicationException e) {
			count = -1;
			log.LOG_INFO(e.getMessage());
		}
		// count reflects the last processed entry and stays -1 if no entry had one or two parts.
		if (count != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addArticlecatInfo method...");
	}

	/**
	 * 
	 * 描述：修改文章分类
	 * 
	 * @param cat_id
	 * @param sort_order
	 * @throws ApplicationException
	 */
	public int updateArticlecatSort(String cat_id, String sort_order)
			throws ApplicationException {
		// Updates only sort_order of the given category through the UPDATE_ALL_SORT statement list
		// and returns 0 on completion.
		ArticlecatExt articlecatExt = new ArticlecatExt();
		articlecatExt.setParam(":VCAT_ID", cat_id);
		articlecatExt.setParam(":VSORT_ORDER", sort_order);
		ArrayList str = articlecatExt.insBy("UPDATE_ALL_SORT");
		tradeQuery.executeBy(str);
		return 0;
	}

	/**
	 * 根据主键获取文章分类
	 * 
	 * @param cat_id
	 * @throws ApplicationException
	 */
	public HashMap getArticlecatInfoByPk(String cat_id)
			throws ApplicationException {
		// The returned map holds the listed columns of the matching row; cat_id itself is not
		// among them.
		String sql = "select cat_name,parent_id,keywords,cat_desc,sort_order,is_nav_show from zl_article_cat where cat_id='"
				+ escapeSql(cat_id) + "'";
		DbexecuteDAO dx = new DbexecuteDAO();
		HashMap hm = (HashMap) dx.selBizObject(sql);
		return hm;
	}

	/**
	 * 
	 * 描述：选择分类
	 * 
	 * @param parent_cat_id
	 * @param select_cat_id
	 */
	public String getSelectCatAll(String parent_cat_id, String select_cat_id) {
		// Renders option elements in depth-first order: each child of parent_cat_id, sorted by
		// sort_order descending, is followed at once by its own subtree.
		String sql = "select cat_id,cat_name,cat_level from zl_article_cat where parent_id='"
				+ escapeSql(parent_cat_id) + "' order by sort_order desc";
		StringBuffer sbContent = new StringBuffer();
		StringBuffer space_str = new StringBuffer();
		ArrayList cat_arr = new ArrayList();
		// cat_id and cat_level are declared outside the loop and are not reset per row, so a null
		// column keeps the previous row's value; only cat_name is cleared.
		String cat_id = "";
		String cat_name = "";
		String cat_level = "";

		cat_arr = new DbexecuteDAO().selBizQuery(sql);
		if (cat_arr != null && cat_arr.size() > 0) {
			for (int i = 0; i < cat_arr.size(); i++) {
				HashMap nc_map = (HashMap) cat_arr.get(i);
				cat_name = "";
				if (nc_map.get("cat_id") != null) {
					cat_id = nc_map.get("cat_id").toString();
				}
				if (nc_map.get("cat_name") != null) {
					cat_name = nc_map.get("cat_name").toString();
				}
				if (nc_map.get("cat_level") != null) {
					cat_level = nc_map.get("cat_level").toString();
				}
				// The loop runs from 4 up to level times 4, giving (level - 1) * 4 spaces, so
				// level 1 gets none and level 3 gets eight.
				for (int k = 4; k < Integer.parseInt(cat_level) * 4; k++) {
					space_str.append("&nbsp;");
				}
				String selected = "";
				// Any option whose id equals select_cat_id is marked selected, so the rendered
				// list opens with that category chosen.
				if (cat_id.equals(select_cat_id))
					selected = "selected";
				sbContent.append("<option value='" + cat_id + "' "
						+ selected + ">" + space_str.toString() + escapeHtml(cat_name)
						+ "</option>");
				space_str = new StringBuffer();
				// The recursive call returns an empty string when a category has no children,
				// which ends that branch.
				sbContent.append(this.getSelectCatAll(cat_id, select_cat_id));
			}
			return sbContent.toString();
		}

		return "";
	}

	/**
	 * 
	 * 描述：获取文章分类列表
	 * 
	 * @param parent_cat_id
	 * @param parent_level
	 */
	public String getArticleList(String parent_cat_id, int parent_level) {
		// Only children whose stored level is exactly one more than the given parent level are
		// listed, so rows with an inconsistent cat_level are left out.
		parent_level = parent_level + 1;
		String sql = "select cat_id,cat_name,cat_level,sort_order,is_nav_show from zl_article_cat where parent_id='"
				+ escapeSql(parent_cat_id)
				+ "' and cat_level="
				+ parent_level
				+ " order by sort_order desc";
		StringBuffer sbContent = new StringBuffer();
		ArrayList cat_arr = new ArrayList();
		String cat_id = "";
		String cat_name = "";
		String cat_level = "";
		String sort_order = "";
		String is_nav_show = "";
		cat_arr = new DbexecuteDAO().selBizQuery(sql);
		if (cat_arr != null && cat_arr.size() > 0) {
			for (int i = 0; i < cat_arr.size(); i++) {
				HashMap nc_map = (HashMap) cat_arr.get(i);
				cat_name = "";
				sort_order = "";
				is_nav_show = "";
				if (nc_map.get("cat_id") != null) {
					cat_id = nc_map.get("cat_id").toString();
				}
				if (nc_map.get("cat_name") != null) {
					cat_name = nc_map.get("cat_name").toString();
				}
				if (nc_map.get("cat_level") != null) {
					cat_level = nc_map.get("cat_level").toString();
				}
				if (nc_map.get("sort_order") != null) {
					sort_order = nc_map.get("sort_order").toString();
				}
				if (nc_map.get("is_nav_show") != null) {
					is_nav_show = nc_map.get("is_nav_show").toString();
				}
				String a_class_style = "";
				String onclick_str = "";
				StringBuffer cat_id_str = new StringBuffer();
				// Builds the root-to-self path used as the row name. For category 7 under 3 under
				// root 1, getTreeUpId gives 3|1|, the joined text 7|3|1| splits into 7,3,1, and
				// the reversal yields 1|3|7|.
				String cat_id_strs = cat_id + "|" + this.getTreeUpId(cat_id);
				if (!cat_id_strs.equals("")) {
					String[] tmp_catuid = cat_id_strs.split("\\|");
					for (int j = tmp_catuid.length - 1; j >= 0; j--) {
						cat_id_str.append(tmp_catuid[j] + "|");
					}
				}
				sbContent.append("<tr name='"
						+ cat_id_str.toString()
						+ "' id='"
						+ cat_id
						+ "' onMouseMove=\"javascript:this.bgColor='#eaeefd';\" onMouseOut=\"javascript:this.bgColor='#FFFFFF';\" >");
				sbContent.append("<td class='pdding_a'>");
				sbContent
						.append("<input type='checkbox' name='"
								+ cat_id
								+ "' id='"
								+ cat_id
								+ "' value='"
								+ cat_id
								+ "'/>");
				sbContent.append("</td>");
				sbContent.append("<td align='left'  class='pdding_a'>");
				StringBuffer space_str = new StringBuffer();
				for (int k = 4; k < Integer.parseInt(cat_level) * 4; k++) {
					space_str.append("&nbsp;");
				}
				String img_url = "<img id='img" + cat_id
						+ "' src='/trade/manager/mainMenu/images/_1.gif'/>";
				sbContent.append(space_str.toString() + img_url + escapeHtml(cat_name));
				sbContent.append("</td>");
				sbContent.append("<td align='left'  class='pdding_a'>");
				sbContent
						.append("&nbsp;<input type=\"text\" name='"
								+ cat_id
								+ "' id='"
								+ cat_id
								+ "' value='"
								+ sort_order
								+ "' size=\"2\"  maxlength=\"2\" onKeyUp=\"if(isNaN(value))this.value=''\"/>");
				sbContent.append("</td>");
				sbContent.append("<td align='left'  class='pdding_a'>");
				// Only the values 0 and 1 get a label; any other is_nav_show leaves the cell
				// empty.
				if (is_nav_show.equals("0")) {
					sbContent.append("不显示");
				} else if (is_nav_show.equals("1")) {
					sbContent.append("显示");
				}
				sbContent.append("</td>");
				sbContent.append("<td align='left'  class='pdding_a'>");
				sbContent
						.append("<a href=modifyAticleCat.jsp?cat_id="
								+ cat_id
								+ "><img src=/images/edit.gif width=16 height=16 border=0 /></a>");
				sbContent.append("</td>");
				sbContent.append("</tr>\n");
				// 递归查询所有子节点
				if (this.isNotDownCat(cat_id)) {
					sbContent.append(this.getArticleList(cat_id, Integer
							.parseInt(cat_level)));
				}
			}
			return sbContent.toString();
		}
		return "";
	}

	/**
	 * 方法(列表中进行树形的序列)
	 */
	public String getTreeUpId(String cat_id) {
		// Returns the ancestors nearest-first, each followed by a pipe, such as 3|1| for a
		// category whose parent is 3 and grandparent is 1; each ancestor costs one query.
		String sql = "select parent_id from zl_article_cat where cat_id='"
				+ escapeSql(cat_id) + "' ";
		ArrayList tmp_arr = new ArrayList();
		String tmp_cat = "";
		StringBuffer str_id = new StringBuffer();
		tmp_arr = new DbexecuteDAO().selBizQuery(sql);
		if (tmp_arr != null && tmp_arr.size() > 0) {
			Iterator iterator = tmp_arr.iterator();
			while (iterator.hasNext()) {
				HashMap nc_map = (HashMap) iterator.next();
				if (nc_map.get("parent_id") == null) {
					continue;
				}
				String parent_id = nc_map.get("parent_id").toString();
				// An empty parent_id marks a top-level category and ends the climb; a row with a
				// null parent_id is skipped.
				if (parent_id.equals(""))
					break;
				str_id.append(parent_id + "|");
				str_id.append(getTreeUpId(parent_id));
			}
			return str_id.toString();
		}
		return "";
	}

	/**
	 * Returns true when at least one row has this category as its parent, that is, when the
	 * category has children.
	 */
	public boolean isNotDownCat(String cat_id) {
		String sql = "select cat_id from zl_article_cat where parent_id='"
				+ escapeSql(cat_id) + "' ";
		ArrayList tmp_arr = new DbexecuteDAO().selBizQuery(sql);
		if (tmp_arr != null && tmp_arr.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 1 as soon as any of the pipe-separated ids has a child and 0 otherwise; for 4|9
	 * where only 9 has children, the loop stops at 9 with 1.
	 */
	public int isNotDownCats(String cat_ids) {
		String res_cat_id[] = cat_ids.split("\\|");
		int count = 0;
		for (String cat_id : res_cat_id) {
			String sql = "select cat_id from zl_article_cat where parent_id='"
					+ escapeSql(cat_id) + "' ";
			ArrayList tmp_arr = new DbexecuteDAO().selBizQuery(sql);
			if (tmp_arr != null && tmp_arr.size() > 0) {
				count = 1;
				break;
			}
		}
		return count;
	}
	
	/**
	 * 获取所有分类ID与分类名称的映射
	 */
	public HashMap<String, String> getAllCatMap() {
		String sql = "select cat_id,cat_name from zl_article_cat";
		ArrayList tmp_arr = new DbexecuteDAO().selBizQuery(sql);
		HashMap<String, String> hm = new HashMap<String,String>();
		// A row with a null cat_id is stored under the empty key, and a later row with the same
		// key overwrites the earlier name.
		for (Object object : tmp_arr) {
			HashMap cat_map = (HashMap)object;
			String cat_id = "";
			String cat_name = "";
			if (cat_map.get("cat_id") != null) {
				cat_id = cat_map.get("cat_id").toString();
			}
			if (cat_map.get("cat_name") != null) {
				cat_name = cat_map.get("cat_name").toString();
			}
			hm.put(cat_id, cat_name);
		}
		return hm;
	}
	// 根据 文章 cat_id 获取 cat_name
	public String getCatnameById(String id) throws ApplicationException {
		String sql = "select cat_name from zl_article_cat where cat_id='" + escapeSql(id) + "'";
		System.out.println("====" + sql);
		DbexecuteDAO dx = new DbexecuteDAO();
		Map hm = dx.selBizObject(sql);
		// Returns an empty string when the row has no cat_name value.
		if(hm.get("cat_name") != null){
			return hm.get("cat_name").toString();
		}
		
		return "";
	}
}
