/*
 * Keeps a tree of product categories in the zl_category table, where each row points to its parent
 * through parent_id and stores a cat_level one higher than its parent's. The Buffers entry points
 * read request fields, hand them to overloads that bind named parameters on CategoryExt and run
 * its statements through the shared tradeQuery, then write RESULT_CODE and RESULT_INFO back into
 * the same buffer. Lookups build SQL text with escapeSql and run it on a new DbexecuteDAO, reading
 * rows as maps keyed by column name. Several methods walk the tree by querying children by
 * parent_id and recursing, and the HTML builders nest their output through that recursion, passing
 * values through escapeHtml.
 */
package com.brilaria.category;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.RandomID;
import com.brilaria.dao.categoryDAO.CategoryDAO;
import com.brilaria.dao.categoryDAO.CategoryExt;
import com.brilaria.goodtype.GoodTypeInfo;
import com.brilaria.typeattr.TypeattrInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class CategoryInfo {
	/**
	 * Runs the CategoryExt statements for add, update, delete by key and sort. Creating a second
	 * instance does not share it; use setTradeQuery to run these writes on a caller's Dbtable.
	 */
	Dbtable tradeQuery;
    Logger log;
    Buffers inBuffer;
    Buffers outBuffer;
    ArrayList queryResult = new ArrayList();
    public CategoryInfo() {
        log = new Logger(this);
        tradeQuery = new Dbtable();
	}
    
    public void setTradeQuery(Dbtable tradeQuery){	
		   this.tradeQuery=tradeQuery;
	   }
	   
	public Dbtable getTradeQuery(){
		   return this.tradeQuery;
	 }
	
	//保存数据
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}
	
	public Buffers getOutBuffer() {
        return this.outBuffer;
    }
	
	public ArrayList getQueryResult() {
		return this.queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	//转义拼接进SQL字符串常量中的值
	private static String escapeSql(String value) {
		// A null stays null, and string concatenation then writes the four letters null between
		// the quotes.
		if (value == null) {
			return null;
		}
		// Doubles each backslash and each single quote, so O'Br\ becomes O''Br\\ inside the quoted
		// literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	//转义输出到HTML中的文本
	private static String escapeHtml(String value) {
		// Both quote characters are encoded because the markup built in this class puts values in
		// single-quoted attributes. For example a'<b becomes a&#39;&lt;b. A null value stays null.
		if (value == null) {
			return null;
		}
		// The capacity is only a starting size, since escaped characters make the output longer.
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * The same buffer is both input and output. The result starts at -1, so if the insert throws
	 * ApplicationException the caller still sees failure.
	 */
	public void addCategoryInfo(Buffers buffer) {
		
		this.outBuffer = buffer;
		 
        log.LOG_INFO("进入addCategory方法...");
        
        int result = -1;
        String parent_id = buffer.getString("PARENT_ID");//取得上级ID
        
        int parent_level = 0;//取得上级级别
        int cat_level = 0;
        
        // The level is derived, not read from the request: a parent stored at level 2 gives the
        // new row level 3, and no parent gives level 1.
        if(parent_id.equals("")){//没有上级ID
        	cat_level = 1;//顶一层等级
        }else{//有顶级ID
        	// A parent whose cat_level column is null counts as level 0, so its child becomes
        	// level 1.
        	parent_level = this.getParentIdCatLevel(parent_id);
        	cat_level = parent_level + 1;
        }
        
        
        CategoryDAO categoryDAO = new CategoryDAO();
        categoryDAO.setCat_id(buffer.getString("CAT_ID"));
        categoryDAO.setCat_name(buffer.getString("CAT_NAME"));
        categoryDAO.setCat_desc(buffer.getString("CAT_DESC"));
        categoryDAO.setKeywords(buffer.getString("KEYWORDS"));
        categoryDAO.setParent_id(buffer.getString("PARENT_ID"));
        categoryDAO.setCat_level(String.valueOf(cat_level));
        categoryDAO.setSort_order(buffer.getString("SORT_ORDER"));
        categoryDAO.setIs_nav(buffer.getString("IS_NAV"));
        categoryDAO.setIs_show(buffer.getString("IS_SHOW"));
        categoryDAO.setFilter_attr(buffer.getString("FILTER_ATTR"));
        categoryDAO.setPrice_range(buffer.getString("PRICE_RANGE"));
        // The owner comes from the session user field, not from a category field.
        categoryDAO.setUser_id(buffer.getString("SESSION_USER_ID"));
        
         try {
			// Only ApplicationException is caught here; any other exception leaves the method
			// before RESULT_CODE is written.
			result = this.addCategoryInfo(categoryDAO);
		} catch (ApplicationException e) {				
			log.LOG_INFO(e.getMessage());
		}

        // The overload returns 0 whenever executeBy does not throw, so in practice a non-zero
        // result means the exception path was taken.
        if (result != 0) {
             this.outBuffer.setInt("RESULT_CODE", -1);
             this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
             this.outBuffer.setInt("RESULT_CODE", 0);
             this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出addCategoryInfo方法...");
		
	}
	
	/**
	 * Binds the twelve :V parameters and runs the INS_BY_ALL statement list. It always returns 0,
	 * so failure is reported only by the exception.
	 */
	public int addCategoryInfo(CategoryDAO categoryDAO) throws ApplicationException {	        
		CategoryExt categoryExt = new CategoryExt();
    	categoryExt.setParam(":VCAT_ID",  categoryDAO.getCat_id());
    	categoryExt.setParam(":VCAT_NAME",  categoryDAO.getCat_name());
    	categoryExt.setParam(":VKEYWORDS",  categoryDAO.getKeywords());
    	categoryExt.setParam(":VCAT_DESC",  categoryDAO.getCat_desc());
    	categoryExt.setParam(":VPARENT_ID",  categoryDAO.getParent_id());
    	categoryExt.setParam(":VCAT_LEVEL",  categoryDAO.getCat_level());
    	categoryExt.setParam(":VSORT_ORDER",  categoryDAO.getSort_order());
    	categoryExt.setParam(":VIS_NAV",  categoryDAO.getIs_nav());
    	categoryExt.setParam(":VIS_SHOW",  categoryDAO.getIs_show());
    	categoryExt.setParam(":VFILTER_ATTR",  categoryDAO.getFilter_attr());
    	categoryExt.setParam(":VPRICE_RANGE",  categoryDAO.getPrice_range());
    	categoryExt.setParam(":VUSER_ID",  categoryDAO.getUser_id());
    	tradeQuery.executeBy(categoryExt.insBy("INS_BY_ALL"));

    	return 0;
	} 
	
	/**
	 * Mirrors addCategoryInfo, but recomputes the level from the submitted parent, so changing the
	 * parent also moves the category to its new depth.
	 */
	public void updateCategoryInfo(Buffers buffer) {
		
		this.outBuffer = buffer;
		 
        log.LOG_INFO("进入updateCategoryInfo方法...");
        
        int result = -1;
        String parent_id = buffer.getString("PARENT_ID");//取得上级ID
        
        int parent_level = 0;//取得上级级别
        int cat_level = 0;
        
        if(parent_id.equals("")){//没有上级ID
        	cat_level = 1;//顶一层等级
        }else{//有顶级ID
        	parent_level = this.getParentIdCatLevel(parent_id);
        	cat_level = parent_level + 1;
        }
        
        
        CategoryDAO categoryDAO = new CategoryDAO();
        categoryDAO.setCat_id(buffer.getString("CAT_ID"));
        categoryDAO.setCat_name(buffer.getString("CAT_NAME"));
        categoryDAO.setCat_desc(buffer.getString("CAT_DESC"));
        categoryDAO.setKeywords(buffer.getString("KEYWORDS"));
        categoryDAO.setParent_id(buffer.getString("PARENT_ID"));
        categoryDAO.setSort_order(buffer.getString("SORT_ORDER"));
        categoryDAO.setCat_level(String.valueOf(cat_level));
        categoryDAO.setIs_nav(buffer.getString("IS_NAV"));
        categoryDAO.setIs_show(buffer.getString("IS_SHOW"));
        categoryDAO.setFilter_attr(buffer.getString("FILTER_ATTR"));
        categoryDAO.setPrice_range(buffer.getString("PRICE_RANGE"));        
        categoryDAO.setUser_id(buffer.getString("SESSION_USER_ID"));

        try {
			result = this.updateCategoryInfo(categoryDAO);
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
        log.LOG_INFO("退出updateCategoryInfo方法...");
		
	}

	/**
	 * Calling this directly requires a numeric cat_level on the DAO, or Integer.parseInt below
	 * throws NumberFormatException.
	 */
	public int updateCategoryInfo(CategoryDAO categoryDAO) throws ApplicationException {
		
		CategoryExt categoryExt = new CategoryExt();
    	categoryExt.setParam(":VCAT_ID",  categoryDAO.getCat_id());
    	categoryExt.setParam(":VCAT_NAME",  categoryDAO.getCat_name());
    	categoryExt.setParam(":VKEYWORDS",  categoryDAO.getKeywords());
    	categoryExt.setParam(":VCAT_DESC",  categoryDAO.getCat_desc());
    	categoryExt.setParam(":VPARENT_ID",  categoryDAO.getParent_id());
    	categoryExt.setParam(":VCAT_LEVEL",  categoryDAO.getCat_level());
    	categoryExt.setParam(":VSORT_ORDER",  categoryDAO.getSort_order());
    	categoryExt.setParam(":VIS_NAV",  categoryDAO.getIs_nav());
    	categoryExt.setParam(":VIS_SHOW",  categoryDAO.getIs_show());
    	categoryExt.setParam(":VFILTER_ATTR",  categoryDAO.getFilter_attr());
    	categoryExt.setParam(":VPRICE_RANGE",  categoryDAO.getPrice_range());
    	categoryExt.setParam(":VUSER_ID",  categoryDAO.getUser_id());
    	// The update statements are collected first rather than run at once, so the descendant
    	// level changes can be added to the same list.
    	ArrayList str = categoryExt.insBy("UPDATE_ALL_BY_ID");
    	//下级分类的级别随之调整，与本分类一起提交
    	this.updateDownCatLevel(str, categoryDAO.getCat_id(), categoryDAO.getCat_id(), Integer.parseInt(categoryDAO.getCat_level()));
    	// One executeBy call runs the row update together with every level change appended for its
    	// descendants.
    	tradeQuery.executeBy(str);

    	return 0;
	} 

	//下级分类的级别为上级级别加一，递归到移动的分类为止
	private void updateDownCatLevel(ArrayList str, String parent_id, String moved_id, int parent_level) {
		CategoryExt categoryExt = new CategoryExt();
		categoryExt.setParam(":VPARENT_ID", parent_id);
		categoryExt.setParam(":VCAT_LEVEL", String.valueOf(parent_level + 1));
		str.addAll(categoryExt.insBy("UPDATE_LEVEL_BY_PARENT_ID"));
		// Children are read now, before any queued statement runs, so the walk follows the parent
		// links as currently stored, using the parameters bound above.
		ArrayList down = categoryExt.selByList("SEL_BY_PARENT_ID");
		for (int i = 0; down != null && i < down.size(); i++) {
			String cat_id = ((HashMap) down.get(i)).get("cat_id").toString();
			// A child equal to the category being updated is not descended into, which ends the
			// walk if the stored links lead back to it.
			if (!cat_id.equals(moved_id)) {
				this.updateDownCatLevel(str, cat_id, moved_id, parent_level + 1);
			}
		}
	}

	/**
	 * CAT_IDS holds ids separated by "|"; each one is deleted together with everything below it.
	 */
	public void DeleteCategoryInfo(Buffers buffer) {
		log.LOG_INFO("进入DeleteCategoryInfo方法...");
		this.outBuffer=buffer;
		this.inBuffer = buffer;
		int result = -1;
		try{
		 String sCats = buffer.getString("CAT_IDS");
		 // StringTokenizer skips empty tokens, so "a||b" deletes a and b. An empty CAT_IDS yields
		 // no tokens, and result stays -1, which reports failure.
		 StringTokenizer st = new StringTokenizer(sCats,"|");
		 while(st.hasMoreTokens()){
			 String cat_id = st.nextToken();
			 // Only the last id's return value is kept. Any exception, not just
			 // ApplicationException, turns the outcome into failure.
			 result = DeleteCategoryInfo(cat_id);
		 }
		}catch(Exception e){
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
     log.LOG_INFO("退出DeleteCategoryInfo方法...");
	}

	/**
	 * Deletes a category and then, depth first, each of its descendants. The return value comes
	 * from the delete of cat_id itself; failures below it surface only as exceptions.
	 */
	public int DeleteCategoryInfo(String cat_id) throws ApplicationException{
		
		//进入递归
		String sSQL="select cat_id from zl_category where parent_id='"+escapeSql(cat_id)+"' ";
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		// The children are read before their parent is deleted, so the list is captured while
		// their parent row still exists.
		ArrayList arrQuery=dbexecuteDAO.selBizQuery(sSQL);
		
		int i=0;
		//对当前商品分类进行删除
		i=this.DeleteCategoryInfoByPk(cat_id);

		if(arrQuery!=null&&arrQuery.size()>0){
			for(int j=0;j<arrQuery.size();j++){
				String catid="";
				HashMap hm = (HashMap)arrQuery.get(j);
				if(hm.get("cat_id")!=null){
					catid = hm.get("cat_id").toString();
				}
			//对下级商品分类进行删除
			  	this.DeleteCategoryInfo(catid);
			} 
		}
		
		return i;
	}
	public int DeleteCategoryInfoByPk(String cat_id) throws ApplicationException {

		CategoryExt categoryExt = new CategoryExt();
		categoryExt.setParam(":VCAT_ID", cat_id);
		tradeQuery.executeBy(categoryExt.insBy("DEL_BY_ID"));
		return 0;
	}
	
	/**
	 * Returns 0 when the cat_level column is null; a stored "2" returns 2.
	 */
	public int getParentIdCatLevel(String parent_id){
		int cat_level = 0;
		String sql =  "select cat_level from zl_category where cat_id='"+escapeSql(parent_id)+"'";
		DbexecuteDAO db = new DbexecuteDAO();
		HashMap map = (HashMap) db.selBizObject(sql);
		if(map.get("cat_level")!=null){
			cat_level = Integer.parseInt(map.get("cat_level").toString())	;
		}
		return cat_level;
		
	}
	
	/**
	 * Keeps at most the first ten characters of in_date, returns shorter values unchanged, and
	 * returns an empty string when the column is null.
	 */
	public String getIndateByCatId(String cat_id){
		String in_date = "";
		DbexecuteDAO d = new DbexecuteDAO();
		Map map = d.selBizObject("select in_date from zl_category where cat_id='"+escapeSql(cat_id)+"'");
		if(map.get("in_date")!=null){
			in_date = map.get("in_date").toString();	
			if(in_date.length()>10){
				in_date = in_date.substring(0,10);
			}
		}
		return in_date;
	}
	
	
	/**
	 * Returns null rather than an empty list when no row matches, so callers must check for null.
	 */
	public ArrayList getCategoryInfoById(String cat_id){
		StringBuffer sb = new StringBuffer("select * from zl_category where cat_id='");
		sb.append(escapeSql(cat_id));
		sb.append("'");
		ArrayList pData = new ArrayList();
		DbexecuteDAO d = new DbexecuteDAO();
		ArrayList arr = d.selBizQuery(sb.toString());
		if(null!=arr&&arr.size()>0){
			return arr;
		}
		return null;
	}
	
	/**
	 * Like getCategoryInfoById, returns null instead of an empty list for an empty table.
	 */
	public ArrayList getCategoryInfo(){
		StringBuffer sb = new StringBuffer("select * from zl_category");
		ArrayList pData = new ArrayList();
		DbexecuteDAO d = new DbexecuteDAO();
		ArrayList arr = d.selBizQuery(sb.toString());
		if(null!=arr&&arr.size()>0){
			return arr;
		}
		return null;
	}
	
	/**
	 * Returns an empty string when there is no row or the name is null.
	 */
	public String getNameById(String cat_id){
		String cat_name = "";
		String sql = "select cat_name from zl_category where cat_id='"+escapeSql(cat_id)+"'";
		DbexecuteDAO d = new DbexecuteDAO();
		Map map = d.selBizObject(sql);
		if(null!=map&&null!=map.get("cat_name")){
			cat_name = map.get("cat_name").toString();
		}
		return cat_name;
	}
	
	/**
	 * Pages are numbered from 1, and page 0 is treated as page 1: page 3 with size 10 starts at
	 * offset 20.
	 */
	public ArrayList getCatListByAll(int curpage, int size,String cat_name,String keywords) throws ApplicationException {
		int posit=0;
		if(curpage==0){
			posit=0;
		}else{
			posit = (curpage-1)*size;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select * from zl_category where ");
		// Each non-empty filter adds an instr test, which matches when the text occurs anywhere in
		// the column, followed by "and". An empty filter adds nothing.
		if(!cat_name.equals("")){
			sb.append("instr(cat_name,'"+escapeSql(cat_name)+"') > 0 and ");
		}
		if(!keywords.equals("")){
			sb.append("instr(keywords,'"+escapeSql(keywords)+"') > 0 and ");
		}
		// The constant term after the last "and" keeps the WHERE clause complete, including when
		// both filters are empty.
		sb.append(" 1+1 order by sort_order desc");
		
		DbexecuteDAO d = new DbexecuteDAO();
		
		ArrayList arr = d.selBizQuery(sb.toString(),posit,size);
		
		return arr;
	}
	
	  
	  
	public ArrayList getCatListById(String cat_id) throws ApplicationException {
		int posit=0;
		int size = 0;
		if(posit==0){
			posit=0;
		}else{
			posit = (posit-1)*size;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select * from zl_category where ");
		// An empty cat_id adds no condition, so every category is returned, newest in_date first.
		if(!cat_id.equals("")){
			sb.append("cat_id='"+escapeSql(cat_id)+"' and ");
		}
		sb.append(" 1+1 order by in_date desc");
		System.out.print("=============="+sb.toString());
		DbexecuteDAO d = new DbexecuteDAO();
		
		
		ArrayList arr = d.selBizQuery(sb.toString());
		
		return arr;
	}  
	  
	  
	   
	    /**
	     * Applies the same filters as getCatListByAll, so the count matches the rows those pages
	     * can show. Returns 0 if ct is missing.
	     */
	    public int getCatNumber(String cat_name,String  keywords) throws ApplicationException {
			
	    	StringBuffer sb = new StringBuffer();
			sb.append("select count(*) as ct from zl_category where ");
			if(!cat_name.equals("")){
				sb.append("instr(cat_name,'"+escapeSql(cat_name)+"') > 0 and ");
			}
			if(!keywords.equals("")){
				sb.append("instr(keywords,'"+escapeSql(keywords)+"') > 0 and ");
			}
			sb.append(" 1=1 ");
			Map pMap = new HashMap();
			DbexecuteDAO db = new DbexecuteDAO();
			pMap= db.selBizObject(sb.toString());
	    	int count = 0;
	    	if(pMap.get("ct")!=null){
	    		count = Integer.parseInt(pMap.get("ct").toString());
	    	}
			return count;
	    }
	    
	    /*
	     * 返回<option>下拉列表
	     * cat_id:上级分类的cat_id
	     * curCatId:当前选中分类的cat_id
	     */
	    public String getSelectCatAll(String cat_id, String curCatId){
	    	// Lists the children of cat_id by sort_order descending. Each option is followed at
	    	// once by its own subtree, so the list reads in tree order.
	    	String reString = "select cat_id,cat_name,cat_level from zl_category where parent_id='"+escapeSql(cat_id)+"' order by sort_order desc";
			DbexecuteDAO dm = new DbexecuteDAO();
			StringBuffer sb = new StringBuffer();
			StringBuffer sb1 = new StringBuffer();
			ArrayList arr = new ArrayList();
			String cat_id1 = "";
			String cat_name = "";
			String cat_level = "";
			String selected = "";
			arr = dm.selBizQuery(reString);
			if(arr!=null&&arr.size()>0){
				for(int i=0;i<arr.size();i++){
					HashMap temp = (HashMap)arr.get(i);
					cat_name = "";
					if(temp.get("cat_id")!=null){
						cat_id1 = temp.get("cat_id").toString();	
					}
					if(temp.get("cat_name")!=null){
						cat_name = temp.get("cat_name").toString();	
					}
					if(temp.get("cat_level")!=null){
						cat_level = temp.get("cat_level").toString();
					}
					// Indents by cat_level * 4 - 4 spaces: level 1 gets none and level 3 gets 8.
					for(int j=4;j<Integer.parseInt(cat_level)*4;j++){
						sb1.append("&nbsp;");	
					}
					selected = "";
					// Only the option whose id equals curCatId is marked selected.
					if(cat_id1.equals(curCatId)){
						selected = "selected";
					}
					sb.append("<option value='"+escapeHtml(cat_id1)+"' "+selected+">"+sb1.toString()+escapeHtml(cat_name)+"</option>");
					// The indent buffer is replaced after each row so indents do not pile up
					// across siblings.
					sb1 = new StringBuffer();
					sb.append(this.getSelectCatAll(cat_id1,curCatId));
				}
				
			}else{
				// An empty string for a category with no children is what ends the recursion.
				return "";
			}
			return sb.toString();
	    }
	    
	    
		/**
		 * Builds table rows for the children of cat_id whose level is direction + 1. Pass the
		 * parent's level as direction: 0 selects level-1 rows.
		 */
		public String getArticleList(String cat_id, int direction) {
			int curCatLevel = direction + 1;
			String sql = "select cat_id,cat_name,cat_level,sort_order,is_nav,is_show from zl_category where parent_id='"
					+ escapeSql(cat_id) +"' and cat_level="+curCatLevel+" order by sort_order desc";
			StringBuffer sb = new StringBuffer();
			ArrayList ls = new ArrayList();
			String cat_id2 = "";
			String cat_name = "";
			String cat_level = "";
			String sort_order = "";
			String is_show = "";
			String is_nav = "";
			ls = new DbexecuteDAO().selBizQuery(sql);
			if (ls != null && ls.size() > 0) {
				for (int i = 0; i < ls.size(); i++) {
					HashMap tmp = (HashMap) ls.get(i);
					cat_name = "";
					sort_order = "";
					is_nav = "";
					is_show = "";
					if (tmp.get("cat_id") != null) {
						cat_id2 = tmp.get("cat_id").toString();
					}
					if (tmp.get("cat_name") != null) {
						cat_name = tmp.get("cat_name").toString();
					}
					if (tmp.get("cat_level") != null) {
						cat_level = tmp.get("cat_level").toString();
					}
					if (tmp.get("sort_order") != null) {
						sort_order = tmp.get("sort_order").toString();
					}
					if (tmp.get("is_nav") != null) {
						is_nav = tmp.get("is_nav").toString();
					}
					if (tmp.get("is_show") != null) {
						is_show = tmp.get("is_show").toString();
					}
					StringBuffer uphtml=new StringBuffer();
					// The row's own id plus its ancestors from getTreeUpId. For C under B under A
					// this gives "C|B|A|".
					String parentidstr = cat_id2+"|"+this.getTreeUpId(cat_id2);	
					
					if (!parentidstr.equals("")) {
						// Split drops the trailing empty part, giving [C, B, A]. The reverse loop
						// writes "A|B|C|", so the name attribute lists the path from the top down.
						String[] a = parentidstr.split("\\|");
						for (int j = a.length - 1; j >= 0; j--) {
						
							uphtml.append(a[j] + "|");
							

						}
						sb.append("<tr name='"+escapeHtml(uphtml.toString())+"' id='"+escapeHtml(cat_id2)+"' onMouseMove=\"javascript:this.bgColor='#eaeefd';\" onMouseOut=\"javascript:this.bgColor='#FFFFFF';\" >");
						
						sb.append("<td class='pdding_a'>");
						sb.append("<input type='checkbox' name='"+escapeHtml(cat_id2)+"' id='"+escapeHtml(cat_id2)+"' value='"+escapeHtml(cat_id2)+"'/>");
						sb.append("</td>");
						
						sb.append("<td align='left'  class='pdding_a'>");
							StringBuffer sb3=new StringBuffer();
							// Same indent rule as getSelectCatAll: 4 spaces fewer than cat_level *
							// 4.
							for(int j=4;j<Integer.parseInt(cat_level)*4;j++){
								sb3.append("&nbsp;");
							}
							String mystr = "<img id='img" + escapeHtml(cat_id2) +"' src='/trade/manager/mainMenu/images/_1.gif'/>";
							sb.append(sb3.toString()+mystr+escapeHtml(cat_name));
						sb.append("</td>");
						
				
						sb.append("<td align='left'  class='pdding_a'>");
						sb.append("&nbsp;<input type=\"text\" name='"+escapeHtml(cat_id2)+"' id='"+escapeHtml(cat_id2)+"' value='"+escapeHtml(sort_order)+"' size=\"2\"  maxlength=\"2\" onKeyUp=\"if(isNaN(value))this.value=''\"/>");
						sb.append("</td>");
						
						sb.append("<td align='left'  class='pdding_a'>");
						// Only "0" and "1" map to a label; any other value leaves the cell empty.
						if(is_show.equals("0")){
							sb.append("&nbsp;隐藏");
						}else if(is_show.equals("1")){
							sb.append("&nbsp;显示");
						}
						sb.append("<td align='left'  class='pdding_a'>");
						if(is_nav.equals("0")){
							sb.append("&nbsp;隐藏");
						}else if(is_nav.equals("1")){
							sb.append("&nbsp;显示");
						}
						
						sb.append("</td>");
						sb.append("</td>");
						sb.append("<td align='left'  class='pdding_a'>");
						sb.append("<a href='updatecategory.jsp?cat_id="+escapeHtml(cat_id2)+"'><img src=/images/edit.gif width=16 height=16 border=0 /></a>");
						sb.append("</td>");
						
					}
					sb.append("</tr>\n");
					
					
						
					// isNotDownCat returns true when children exist. The row's own level is
					// passed, so the nested call asks for the next level down.
					if(this.isNotDownCat(cat_id2)){//存在下级
						sb.append(getArticleList(cat_id2, Integer.parseInt(cat_level)));
					}
				}
			} else {
				return "";

			}
			return sb.toString();
		}
		
		/*
		 * 递归取得所有上级id
		 */
		public String getTreeUpId(String cat_id){
			String sql = "select parent_id from zl_category where cat_id='"+escapeSql(cat_id)+"' ";
			ArrayList arr= new ArrayList();
			String sup_cat_id = "";
			StringBuffer sb2 = new StringBuffer();
			arr= new DbexecuteDAO().selBizQuery(sql);
			if (arr != null && arr.size() > 0) {
				HashMap temp;
				for(int i=0;i<arr.size();i++){
					temp=(HashMap)arr.get(i);
					if(temp.get("parent_id")!=null){
					 sup_cat_id = temp.get("parent_id").toString();
					 if(sup_cat_id.equals("")){//如果到了最上级，将退出
							break;
					 }
					 sb2.append(sup_cat_id+"|");
					 sb2.append(getTreeUpId(sup_cat_id));
					}
				}	
				return sb2.toString();
			}
			return "";
		}
		
		/*
		 * 判断是否存在下级
		 */
		public boolean isNotDownCat(String cat_id){
			String sql = "select cat_id from zl_category where parent_id='"+escapeSql(cat_id)+"' ";
			ArrayList arr= new DbexecuteDAO().selBizQuery(sql);
			if(arr!=null && arr.size()>0){
				return true;
			}
			return false;
		}
		
		/**
		 * Returns 1 as soon as any of the "|"-separated ids has a child, skipping the rest, and 0
		 * if none do.
		 */
		public int isNotDownCats(String catIds){
			String[] arr = catIds.split("\\|");
			String cat_id="";
			int rs=0;
			ArrayList al;
			for(int i=0;i<arr.length;i++){
				cat_id = arr[i];
				//判断下级
				String sql = "select cat_id from zl_category where parent_id='"+escapeSql(cat_id)+"' ";
				al = new DbexecuteDAO().selBizQuery(sql);
				if(al!=null && al.size()>0){
					rs = 1;
					break;
				}
			}
			return rs;
		}
	//更新数据
		public void  updateArticlecatSort(Buffers buffer){
			log.LOG_INFO("enter addArticlecatInfo method...");

				this.outBuffer=buffer;
				this.inBuffer = buffer;
				int result = -1;
				CategoryDAO ar = new CategoryDAO();
				String[] sort_order = buffer.getString("SORT").split("\\|");
				String[] arr;
				try{
					for(String item:sort_order){
						arr = item.split(",");
						// Items with more than two comma parts match neither branch and are
						// skipped without changing the result.
						if(arr.length==1){
			            	result = this.updateArticlecatSort(arr[0], "0");
			            }
						if(arr.length==2){
			            	// Only the last processed item's result decides the reported outcome.
			            	// Only ApplicationException is caught.
			            	result = this.updateArticlecatSort(arr[0], arr[1]);
			            }
					}
				}catch(ApplicationException e){
					result = -1;
					
					log.LOG_INFO(e.getMessage());
				}
	           
	            if (result != 0) {
	                 this.outBuffer.setInt("RESULT_CODE", -1);
	                 this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
	            } else {
	                 this.outBuffer.setInt("RESULT_CODE", 0);
	                 this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
	            }
	            
	            log.LOG_INFO("enter addArticlecatInfo method...");
			
		}
	    
		/**
		 * Binds only the id and the new order and runs UPDATE_ALL_SORT; returns 0 unless executeBy
		 * throws.
		 */
		public int updateArticlecatSort(String cat_id,String sort_order)throws ApplicationException {
			
			CategoryExt categoryExt = new CategoryExt();
			categoryExt.setParam(":VCAT_ID",  cat_id);
			categoryExt.setParam(":VSORT_ORDER",  sort_order);
			tradeQuery.executeBy(categoryExt.insBy("UPDATE_ALL_SORT"));
	         
	        return 0;
		}
		
		/**
		 * Inserts a category directly with a new id from RandomID, empty keywords and description,
		 * sort order 0, is_nav 0, is_show 1 and in_date from the database clock. The caller
		 * supplies cat_level and must keep it one above the parent's. The new id is returned so it
		 * can serve as a parent.
		 */
		public String addCategory(String cat_name,int cat_level,String parent_id,String sessionUserId){
			String cat_id = RandomID.GenTradeId();
			String sql = "insert into zl_category(cat_id,cat_name,cat_level,keywords,cat_desc,parent_id,sort_order,is_nav,is_show,user_id,in_date) values (" +
					"'"+cat_id+"','"+escapeSql(cat_name)+"',"+cat_level+",'','','"+escapeSql(parent_id)+"',0,0,1,'"+escapeSql(sessionUserId)+"',now())";
			DbexecuteDAO db = new DbexecuteDAO();
			db.executeSql(sql);
			return cat_id;
		}
		
		public ArrayList getCatInfoByCatname(String cat_name) throws ApplicationException {
			StringBuffer sb = new StringBuffer();
			sb.append("select cat_id,cat_name from zl_category where ");
			// An empty name adds no condition, so every category's id and name are returned.
			if(!cat_name.equals("")){
				sb.append("instr(cat_name,'"+escapeSql(cat_name)+"') > 0 and ");
			}
			sb.append(" 1=1 ");
			DbexecuteDAO d = new DbexecuteDAO();
			ArrayList arr = d.selBizQuery(sb.toString());
			return arr;
		}
		
	/**
		 * 根据上级ID获取商品分类
		 * @param parentId
		 * @return
		 */
		public ArrayList getCatInfoByUp(String parentId){
			// Only children with is_show '1' are returned, highest sort_order first.
			StringBuffer SQL = new StringBuffer();
				SQL.append("SELECT cat_id,cat_name");
				SQL.append(" FROM zl_category");
				SQL.append(" WHERE is_show='1'");
				SQL.append(" AND parent_id='"+escapeSql(parentId)+"'");
				SQL.append(" ORDER BY sort_order desc");
				DbexecuteDAO d = new DbexecuteDAO();
				ArrayList arr=d.selBizQuery(SQL.toString());
		    return arr;
		}		
		/*
		 * 显示自动添加+选择框
		 */
		public String showFilterAttr(String filter_attr) throws ApplicationException {
			StringBuffer sb = new StringBuffer();
			GoodTypeInfo gi = new GoodTypeInfo();
			if (filter_attr.equals("")) {
				sb.append("<tr><td>");
				sb.append("<a href='javascript:void(0);' onclick='addFilterAttr(this)'>[+]</a>\n");
				sb.append("<select onChange='changeCat(this)'>\n");
				sb.append("<option value='0'>请选择商品类型</option>\n");
				sb.append(gi.getGTRadioSelelet(""));
				sb.append("</select>&nbsp;&nbsp;\n");
				// Every attribute select shares the name filter_attr[], so the form posts all
				// chosen attributes under one name.
				sb.append("<select name='filter_attr[]'>\n");
				sb.append("<option value='0'>请选择筛选属性</option>");
				sb.append("</select><br />");
				sb.append("</td></tr>");
			} else {
				String[] ss = filter_attr.split("\\|");
				String attr="";
				String typeid="";
				TypeattrInfo ti = new TypeattrInfo();
				// A single attribute produces the same markup as the first row of the
				// multi-attribute branch below.
				if(ss.length==1){
					attr=ss[0];
					typeid =ti.getTypeIdbyAttr(attr);
					String gTRadioSelelet = gi.getGTRadioSelelet(typeid);
					sb.append("<tr><td>");
					sb.append("<a href='javascript:void(0);' onclick='addFilterAttr(this)'>[+]</a>\n");
					sb.append("<select onChange='changeCat(this)'>\n");
					sb.append("<option value='0'>请选择商品类型</option>\n");
					sb.append(gTRadioSelelet);
					sb.append("</select>&nbsp;&nbsp;\n");
					sb.append("<select name='filter_attr[]'>\n");
					sb.append("<option value='0'>请选择筛选属性</option>");
					sb.append(ti.getTPSelelet(typeid,ss[0]));
					sb.append("</select><br />");
					sb.append("</td></tr>");	
				}else if(ss.length>=2){
					attr=ss[0];
					typeid =ti.getTypeIdbyAttr(attr);
					String gTRadioSelelet = gi.getGTRadioSelelet(typeid);
					sb.append("<tr><td>");
					sb.append("<a href='javascript:void(0);' onclick='addFilterAttr(this)'>[+]</a>\n");
					sb.append("<select onChange='changeCat(this)'>\n");
					sb.append("<option value='0'>请选择商品类型</option>\n");
					sb.append(gTRadioSelelet);
					sb.append("</select>&nbsp;&nbsp;\n");
					sb.append("<select name='filter_attr[]'>\n");
					sb.append("<option value='0'>请选择筛选属性</option>");
					sb.append(ti.getTPSelelet(typeid,ss[0]));
					sb.append("</select><br />");
					sb.append("</td></tr>");
					for (int i=1;i< ss.length;i++){//商品类型和筛选属性移除+[-]重复自动
						attr=ss[i];
						typeid =ti.getTypeIdbyAttr(attr);
						String gTRadioSelelet1 = gi.getGTRadioSelelet(typeid);
						sb.append("<tr><td>");
						sb.append("<a href='javascript:void(0);' onclick='removeFilterAttr(this)'>[-]</a>\n");
						sb.append("<select onChange='changeCat(this)'>\n");
						sb.append("<option value='0'>请选择商品类型</option>\n");
						sb.append(gTRadioSelelet1);
						sb.append("</select>&nbsp;&nbsp;\n");
						sb.append("<select name='filter_attr[]'>\n");
						sb.append("<option value='0'>请选择筛选属性</option>");
						sb.append(ti.getTPSelelet(typeid,ss[i]));
						sb.append("</select><br />");
						sb.append("</td></tr>");
					}
				}
			}
			return sb.toString();
		}
}
