/*
 * Maintains a category tree in table zl_user_cat, where each row points to its parent through
 * up_cat_id and stores its depth in cat_level. The add, update and delete entry points that take a
 * Buffers read request fields from it and fill a UsercatDAO. Each then calls an overload that
 * binds named parameters on UsercatExt and runs the resulting statements through the shared
 * Dbtable, and writes RESULT_CODE and RESULT_INFO back into the same buffer. The read methods
 * build SQL text with escaped values and run it on a fresh DbexecuteDAO. Several of them walk the
 * tree recursively, one query per node, to render HTML rows, select options or ancestor paths.
 */
package com.crm.usercat;

import com.crm.dao.usercatDAO.UsercatDAO;
import com.crm.dao.usercatDAO.UsercatExt;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class UsercatInfo {
	Logger log;
	/**
	 * Overwritten on every buffer-based call, so they hold the request most recently handled by
	 * this instance.
	 */
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs every write statement list built by UsercatExt; it is created in the constructor and
	 * can be replaced through setTradeQuery.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	/**
	 * Read and written only through its accessors in this class.
	 */
	ArrayList queryResult = new ArrayList();
	
	public UsercatInfo(){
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
	public void setTradeQuery(Dbtable tradeQuery){
		this.tradeQuery = tradeQuery;
	}
	public Dbtable getTradeQuery(){
		return this.tradeQuery;
	}
	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}
	
	// Escapes backslashes and single quotes for use inside a quoted SQL literal
	private String escapeSql(String value){
		if(value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	// Encodes HTML special characters for text written into markup
	private String escapeHtml(String value){
		if(value == null)
			return null;
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * The level comes from the parent: an empty UP_CAT_ID gives a root at level 1, otherwise the
	 * parent's level plus one, so a parent at level 2 yields 3. UP_CAT_ID must be non-null because
	 * equals is called on it.
	 */
	public void addUsercatInfo(Buffers buffer){
		log.LOG_INFO("enter addUsercatInfo method...");
		// The response fields are written into the same buffer object that carried the request.
		this.outBuffer = buffer;
		inBuffer =  buffer;
		UsercatDAO usercatDAO = new UsercatDAO();
		int rtn = -1;
		
		int cat_level = 0;
		if(buffer.getString("UP_CAT_ID").equals("")){
			cat_level = 1;
		}else{
			cat_level = this.getParentIdCatLevel(buffer.getString("UP_CAT_ID")) + 1;
		} 
		
		usercatDAO.setCat_id(buffer.getString("CAT_ID"));
		usercatDAO.setCat_name(buffer.getString("CAT_NAME"));
		usercatDAO.setCat_level(String.valueOf(cat_level));
		usercatDAO.setUp_cat_id(buffer.getString("UP_CAT_ID"));
		usercatDAO.setCat_desc(buffer.getString("CAT_DESC"));
		usercatDAO.setUser_id(buffer.getString("USER_ID"));
		// rtn keeps its initial -1 when an ApplicationException is thrown, so a failed insert is
		// reported as RESULT_CODE -1.
		try {
			rtn =  addUsercatInfo(usercatDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(rtn != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
			
		}else{
			
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		log.LOG_INFO("enter addUsercatInfo method...");
	}
	
	/**
	 * Returns 0 whenever executeBy completes; failures reach the caller only as an
	 * ApplicationException, never as another return value.
	 */
	public int addUsercatInfo(UsercatDAO usercatDAO) throws ApplicationException{
		
		UsercatExt ext = new UsercatExt();
		ext.setParam(":VCAT_ID",usercatDAO.getCat_id());
		ext.setParam(":VCAT_NAME",usercatDAO.getCat_name());
		ext.setParam(":VCAT_LEVEL",usercatDAO.getCat_level());
		ext.setParam(":VUP_CAT_ID",usercatDAO.getUp_cat_id());
		ext.setParam(":VCAT_DESC",usercatDAO.getCat_desc());
		ext.setParam(":VUSER_ID",usercatDAO.getUser_id());
		tradeQuery.executeBy(ext.insBy("INSERT_BY_ALL"));
		return 0;
	}
	
	public void updateUsercatInfo(Buffers buffer){
		
		log.LOG_INFO("enter updateUsercatInfo method...");
		this.outBuffer = buffer;
		inBuffer =  buffer;
		UsercatDAO usercatDAO = new UsercatDAO();
		int rtn = -1;
		int cat_level = 0;
		// The level is recomputed from the possibly new parent, so moving a category under another
		// parent changes its own level as well as its descendants'.
		if(buffer.getString("UP_CAT_ID").equals("")){
			cat_level = 1;
		}else{
			cat_level = this.getParentIdCatLevel(buffer.getString("UP_CAT_ID")) + 1;
		} 
		
		usercatDAO.setCat_id(buffer.getString("CAT_ID"));
		usercatDAO.setCat_name(buffer.getString("CAT_NAME"));
		usercatDAO.setCat_level(String.valueOf(cat_level));
		usercatDAO.setUp_cat_id(buffer.getString("UP_CAT_ID"));
		usercatDAO.setCat_desc(buffer.getString("CAT_DESC"));
		usercatDAO.setUser_id(buffer.getString("USER_ID"));
		usercatDAO.setIn_date(buffer.getString("IN_DATE"));
		
		try {
			rtn =  updateUsercatInfo(usercatDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(rtn != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		log.LOG_INFO("end updateUsercatInfo...");
		
	}
	public int updateUsercatInfo(UsercatDAO usercatDAO) throws ApplicationException{
		UsercatExt ext = new UsercatExt();
		ext.setParam(":VCAT_ID",usercatDAO.getCat_id());
		ext.setParam(":VCAT_NAME",usercatDAO.getCat_name());
		ext.setParam(":VCAT_LEVEL",usercatDAO.getCat_level());
		ext.setParam(":VUP_CAT_ID",usercatDAO.getUp_cat_id());
		ext.setParam(":VCAT_DESC",usercatDAO.getCat_desc());
		ext.setParam(":VUSER_ID",usercatDAO.getUser_id());
		ext.setParam(":VIN_DATE",usercatDAO.getIn_date());
		// The UPDATE_ALL statements come first in this list, and the descendant level updates are
		// appended after them before the single executeBy call.
		ArrayList str = ext.insBy("UPDATE_ALL");
		//下级分类的级别随之调整，与本分类一起提交
		this.updateDownCatLevel(str,usercatDAO.getCat_id(),usercatDAO.getCat_id(),Integer.parseInt(usercatDAO.getCat_level()));
		tradeQuery.executeBy(str);
		return 0;
	}
	
	//下级分类的级别为上级级别加一，递归到移动的分类为止
	private void updateDownCatLevel(ArrayList str,String upCatId,String movedId,int upLevel){
		UsercatExt ext = new UsercatExt();
		ext.setParam(":VUP_CAT_ID",upCatId);
		ext.setParam(":VCAT_LEVEL",String.valueOf(upLevel+1));
		str.addAll(ext.insBy("UPDATE_LEVEL_BY_UP_CAT_ID"));
		// Children are looked up by their existing parent links while the level statements are
		// only collected in str, not yet executed.
		ArrayList down = ext.selByList("SEL_BY_UP_CAT_ID");
		for(int i=0;down!=null&&i<down.size();i++){
			String catId = ((HashMap)down.get(i)).get("cat_id").toString();
			// Skipping movedId keeps the walk from descending again into the category being saved
			// if it is reached through its own subtree.
			if(!catId.equals(movedId)){
				this.updateDownCatLevel(str,catId,movedId,upLevel+1);
			}
		}
	}
	
	
	/**
	 * CAT_IDS is a pipe-separated list: "12|15" deletes 12 and then 15 with separate executeBy
	 * calls. rtn reflects only the last token. An exception stops the loop and reports failure,
	 * but deletes already run stay done. An empty list yields no tokens, so rtn stays -1 and
	 * failure is reported.
	 */
	public void delUsercatInfoByPk(Buffers buffer){
		
		log.LOG_INFO("start delUsercatInfoByPk method ...");
		this.outBuffer = buffer;
		inBuffer =  buffer;
		int rtn = -1;
		try {
			String catidArray = buffer.getString("CAT_IDS");
			StringTokenizer tokenizer = new StringTokenizer(catidArray, "|");
			while(tokenizer.hasMoreTokens()){
				rtn = delUsercatInfoByPk(tokenizer.nextToken());
			}
		} catch (Exception e) {
			log.LOG_INFO(e.getMessage());
			rtn = -1;
		}
		if(rtn != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		log.LOG_INFO("end delUsercatInfoByPk method ...");
		
	}
	/**
	 * Issues a single statement keyed by cat_id and adds none for rows whose up_cat_id names this
	 * category.
	 */
	public int delUsercatInfoByPk(String cat_id) throws ApplicationException{
		UsercatExt ext = new UsercatExt();
		ext.setParam(":VCAT_ID",cat_id);
		tradeQuery.executeBy(ext.insBy("DELETE_BY_PK"));
		return 0;
	}
	
	/**
	 * Returns 0 when the counts column comes back null.
	 */
	public int getUsercatInfoTotal(){
		int total = 0;
		DbexecuteDAO db = new DbexecuteDAO();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) as counts from zl_user_cat");
		HashMap h = (HashMap)db.selBizObject(sb.toString());
		if(h.get("counts") != null)
			total = Integer.parseInt(h.get("counts").toString());
		return total;
	}
	
	public ArrayList getUsercatInfoAll(){
		
		DbexecuteDAO db = new DbexecuteDAO();
		StringBuffer sb = new StringBuffer();
		
		sb.append("select cat_id,cat_name,cat_level,up_cat_id,cat_desc,user_id,in_date from zl_user_cat");
		ArrayList result = db.selBizQuery(sb.toString());
		return result;
	}
	public ArrayList getUsercatInfoByPk(String pk) throws ApplicationException{
		
		DbexecuteDAO db = new DbexecuteDAO();
		StringBuffer sb = new StringBuffer();
		sb.append("select cat_id,cat_name,cat_level,up_cat_id,cat_desc,user_id,in_date from zl_user_cat");
		// The key is escaped and quoted as a string literal, so any text matches only an equal
		// cat_id.
		sb.append(" where cat_id='"+escapeSql(pk)+"'");
		ArrayList result = db.selBizQuery(sb.toString());
		return result;
	}
	
	
	/**
	 * Page numbers start at 1: page 0 and page 1 both give offset 0, and page 3 with pagesize 20
	 * gives offset 40. All four filter strings must be non-null, since equals is called on each.
	 */
	public ArrayList getAllByPage(int newPage, int pagesize,String typeState,String typeName,String beginDate,String endDate){
		DbexecuteDAO db = new DbexecuteDAO();
		int startPos=0;
		if(newPage==0)
			startPos=0;
		else{
			startPos=(newPage-1)*pagesize;
		}
		StringBuffer sb=new StringBuffer();
		sb.append("SELECT");
		sb.append(" *");
		sb.append("FROM");
		sb.append(" tableName where ");
		ArrayList queue=new ArrayList();
		// An empty state limits the result to rows with type_state '0' or '1' instead of leaving
		// state unfiltered.
		if(!typeState.equals("")){
			sb.append(" type_state= '"+escapeSql(typeState)+"' and ");
		}else{
			sb.append(" (type_state= '0' or type_state = '1') and ");
		}
		if(!typeName.equals("")){
			sb.append(" instr(type_name ,'"+escapeSql(typeName.trim())+"')>0 and ");
		}
		
		// TO_DAYS compares whole days, so both date bounds are inclusive regardless of time of
		// day.
		if(!beginDate.equals("")){
			sb.append(" TO_DAYS(in_date) >= TO_DAYS('"+escapeSql(beginDate.trim())+"') and ");
		}
		
		if(!endDate.equals("")){
			sb.append(" TO_DAYS(in_date) <= TO_DAYS('"+escapeSql(endDate.trim())+"') and ");
		}
		// Every filter ends with "and", and this constant expression closes the last one, so the
		// WHERE clause stays valid whichever filters were added.
		sb.append(" 1+1 order by in_date desc");
		ArrayList rs=db.selBizQuery(sb.toString(),startPos,pagesize);
	
	return rs;
	}
	
	/**
	 * Renders the children of catid that sit exactly one level below the given level as table
	 * rows, newest first. Each row is followed at once by its own subtree, so the output comes out
	 * in depth-first tree order. Every node costs several queries: its children, its ancestors and
	 * the child check.
	 */
	public String getArticleList(String catid,int level){
		level=level+1;
		String sql="select cat_id,cat_name,cat_level,cat_desc from zl_user_cat where up_cat_id='"+escapeSql(catid)+"'"+" and cat_level="+level+" order by in_date desc";
		StringBuffer everysb=new StringBuffer();
		ArrayList rs=new ArrayList();
		String retn_catid="";String retn_catname="";String retn_catlevel="";String cat_desc="";
		rs=new DbexecuteDAO().selBizQuery(sql);
		HashMap hm;
		if(null!=rs&&rs.size()>0){
			for(int i=0;i<rs.size();i++){
				hm=(HashMap)rs.get(i);
				retn_catname="";
				cat_desc="";
				if(null!=hm.get("cat_id"))
					retn_catid=hm.get("cat_id").toString();
				if(null!=hm.get("cat_name"))
					retn_catname=hm.get("cat_name").toString();
				if(null!=hm.get("cat_level"))
					retn_catlevel=hm.get("cat_level").toString();
				if(null!=hm.get("cat_desc"))
					cat_desc=hm.get("cat_desc").toString();
				String icon="";
				String font="";
				StringBuffer catid_ = new StringBuffer();
				// getTreeUpId returns ancestors nearest first, so for node 7 under 3 under root 1
				// this gives "7|3|1|". Split drops the trailing empty piece, and the reversed loop
				// builds the root-first path "1|3|7|" used as the row name.
				String cateStr = retn_catid + "|" + this.getTreeUpId(retn_catid);
				if (!cateStr.equals("")) {
					String[] cateStrArry = cateStr.split("\\|");
					for (int j = cateStrArry.length - 1; j >= 0; j--) {
						catid_.append(cateStrArry[j] + "|");
					}
				}
				
				everysb.append("<tr name='"+escapeHtml(catid_.toString())+"' id='"+escapeHtml(retn_catid)+"' onMouseMove=\"javascript:this.bgColor='#eaeefd';\" onMouseOut=\"javascript:this.bgColor='#FFFFFF';\" >");
				everysb.append("<td class='pdding_a'>");
				everysb.append("<input type='checkbox' name='"+escapeHtml(retn_catid)+"' id='"+escapeHtml(retn_catid)+"' value='"+escapeHtml(retn_catid)+"'/>");
				everysb.append("</td>");
				everysb.append("<td align='left'  class='pdding_a'>");
				StringBuffer stb=new StringBuffer();
				// Produces (level-1)*4 spaces: none at level 1, 8 at level 3. retn_catlevel must
				// parse as an integer.
				for(int j=4;j<Integer.parseInt(retn_catlevel)*4;j++){
					stb.append("&nbsp;");
				}
				String img = "<img id='img"+escapeHtml(retn_catid)+"' src='/trade/manager/mainMenu/images/_1.gif'/>";
				everysb.append(stb.toString()+img+escapeHtml(retn_catname));
				
				everysb.append("</td>");
				
				everysb.append("<td align='left'  class='pdding_a'>");
				everysb.append("&nbsp;"+escapeHtml(cat_desc));
				
				everysb.append("</td>");
				
				everysb.append("<td align='left'  class='pdding_a'>");
				everysb.append("<a href='updateusercategory.jsp?cat_id="+escapeHtml(retn_catid)+"'><img src=/images/edit.gif width=16 height=16 border=0 /></a>");
				everysb.append("</td>");
				
				everysb.append("</tr>\n");
				// Recurses only when this category has children, passing its own level so the next
				// call selects level+1.
				if(isNotDownCat(retn_catid)){
					everysb.append(getArticleList(retn_catid,Integer.parseInt(retn_catlevel)));
				}
			}
			return everysb.toString();
	
		}else{
			return "";   
		}
	}
	
	/**
	 * Returns the ancestor ids of a category nearest first, each followed by "|", such as "3|1|",
	 * by following up_cat_id one query per step. A root (empty up_cat_id) or an unknown id
	 * contributes "".
	 */
	public String getTreeUpId(String retn_catid) {
		String sql = "select up_cat_id"
				+ " from zl_user_cat where cat_id='" + escapeSql(retn_catid) + "' ";
		ArrayList rs = new ArrayList();
		String retn_up_catid = "";
		StringBuffer everysb = new StringBuffer();
		rs = new DbexecuteDAO().selBizQuery(sql);
		HashMap hm;
		if (null != rs && rs.size() > 0) {
			for (Iterator iter = rs.iterator(); iter.hasNext();) {
				hm = (HashMap) iter.next();
				retn_up_catid = "";
				// A null parent value is skipped, while an empty one ends the walk because it
				// marks a root.
				if (null == hm.get("up_cat_id"))
					continue;
				retn_up_catid = hm.get("up_cat_id").toString();
				if (retn_up_catid.equals(""))
					break;
				everysb.append(retn_up_catid+"|");
				everysb.append(this.getTreeUpId(retn_up_catid));
			}
			return everysb.toString();
		}else{
			return "";
		}
	}
	
	/**
	 * Returns true when at least one row names this id as its parent, that is, when the category
	 * has children.
	 */
	public boolean isNotDownCat(String retn_catid){
		String sql="select cat_id"+" from zl_user_cat where up_cat_id='"+escapeSql(retn_catid)+"' ";
		
		ArrayList rs=new ArrayList();
		rs=new DbexecuteDAO().selBizQuery(sql);
		if(null!=rs&&rs.size()>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Checks each id of a pipe-separated list in order and returns 1 at the first one that has
	 * children, 0 if none do; "4|9" queries 4 and, only if 4 has no children, 9.
	 */
	public int isNotDownCats(String retn_catid){
		int n=0;
		String[] catIdCollectionArr = retn_catid.split("\\|");
		for (String str : catIdCollectionArr) {
			String sql="select cat_id"+" from zl_user_cat where up_cat_id='"+escapeSql(str)+"' ";
			ArrayList rs=new ArrayList();
			rs=new DbexecuteDAO().selBizQuery(sql);
			if(null!=rs&&rs.size()>0){
				n=1;
				break;
			}
		}
		return n;
	}
	
	/**
	 * Emits an option for every descendant of catid in depth-first order, newest siblings first,
	 * marking as selected the one whose id equals level1. Unlike getArticleList it does not filter
	 * by cat_level, so it follows up_cat_id links alone.
	 */
	public String getSelectCatAll(String catid,String level1){
		String sql="select cat_id,cat_name,cat_level from zl_user_cat where up_cat_id='"+escapeSql(catid)+"' order by in_date desc";
		StringBuffer everysb=new StringBuffer();
		StringBuffer stb=new StringBuffer();
		ArrayList rs=new ArrayList();
		String retn_catid="";String retn_catname=""; String retn_catlevel="";
		rs=new DbexecuteDAO().selBizQuery(sql);
		HashMap hm;
		if(null!=rs&&rs.size()>0){
			for(int i=0;i<rs.size();i++){
				hm=(HashMap)rs.get(i);
				retn_catname="";
				if(null!=hm.get("cat_id"))
					retn_catid=hm.get("cat_id").toString();
				if(null!=hm.get("cat_name"))
					retn_catname=hm.get("cat_name").toString();
				if(null!=hm.get("cat_level"))
					retn_catlevel=hm.get("cat_level").toString();
					// Indents by (level-1)*4 non-breaking spaces so the option text shows depth.
					for(int j=4;j<Integer.parseInt(retn_catlevel)*4;j++){
						stb.append("&nbsp;");
					}
					String catid1 = "";
				if(retn_catid.equals(level1)){
					catid1 = "selected";
				}
				everysb.append("<option value='"+escapeHtml(retn_catid)+"' "+catid1+">"+stb.toString()+escapeHtml(retn_catname)+"</option>");
				// Reset after each option so indentation does not accumulate across siblings.
				stb=new StringBuffer();
				
				everysb.append(getSelectCatAll(retn_catid,level1));
			 }
				return everysb.toString();
		}else{
			return "";
		}
	}
	/**
	 * Returns the stored level of the given category, or 0 when its cat_level is null.
	 */
	public int getParentIdCatLevel(String cat_id){
		int ret = 0;
		String sql = "select cat_level from zl_user_cat where cat_id='" + escapeSql(cat_id) + "'";
		DbexecuteDAO db = new DbexecuteDAO();
		HashMap h = (HashMap)db.selBizObject(sql);
		if(h.get("cat_level") != null)
			ret = Integer.parseInt(h.get("cat_level").toString());
		return ret;
		
	}
	
	
	/**
	 * Uses the same page-to-offset rule as getAllByPage, and a non-empty name filters by substring
	 * through instr.
	 */
	public ArrayList getCatListByAll(int newPage, int pagesize,String catName) throws ApplicationException {
		int startPos=0;
		if(newPage==0)
			startPos=0;
		else{
			startPos=(newPage-1)*pagesize;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select * from zl_user_cat where ");
		if(!catName.equals(""))
			sb.append("instr(cat_name,'"+escapeSql(catName.trim())+"') > 0 and ");
		sb.append(" 1+1 order by in_date desc");
		ArrayList result = new DbexecuteDAO().selBizQuery(sb.toString(),startPos,pagesize);
		return result;
	}
	
	public ArrayList getCatListById(String catid) throws ApplicationException {
		int newPage = 0;
		int pagesize = 0;
		int startPos=0;
		if(newPage==0)
			startPos=0;
		else{
			startPos=(newPage-1)*pagesize;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select * from zl_user_cat where ");
		// An empty id adds no condition, so every category is returned, newest first.
		if(!catid.equals(""))
			sb.append("cat_id='"+escapeSql(catid)+"' and ");
		sb.append(" 1+1 order by in_date desc");
		ArrayList result = new DbexecuteDAO().selBizQuery(sb.toString());
		return result;
	}
	
	
	/**
	 * Applies the same name filter as getCatListByAll, so the count matches the rows that method
	 * pages through. catName must be non-null.
	 */
	public int getCatNumber(String catName) throws ApplicationException {
		int rtn = 0;
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) as ct from zl_user_cat where ");
		if(!catName.equals(""))
			sb.append("instr(cat_name ,'"+escapeSql(catName.trim())+"') > 0 and ");
		sb.append(" 1=1 ");
		Map h = new HashMap();
		h = new DbexecuteDAO().selBizObject(sb.toString());
		if (h.get("ct") != null)
			rtn = Integer.parseInt(h.get("ct").toString());
		return rtn;
	}
	
	/**
	 * Returns "" when no row matches or the name is null.
	 */
	public String getusercatnameById(String catid) {
		String catname = "";
		String sql = "select cat_name from zl_user_cat where cat_id='" + escapeSql(catid) + "'";
		HashMap rs = (HashMap) new DbexecuteDAO().selBizObject(sql);
		if (null != rs && null != rs.get("cat_name"))
			catname = rs.get("cat_name").toString();
		return catname;
	}
	/**
	 * Takes a pipe-separated path such as "7|3|1", looks the ids up in reverse order and joins the
	 * names found with "-->", for example "A-->B-->C". Ids with no name are left out rather than
	 * shown as gaps.
	 */
	public String getAbscatnameByIds(String idCondition){
		String catName = "";
		String[]  str = idCondition.split("\\|");
		ArrayList list = new ArrayList();
		System.out.println(str.length);
		for (int i = str.length - 1; i >= 0; i--) {
			
			String cat = this.getcatnameById(str[i]);
			if(!cat.equals("")){
				list.add(cat);
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if(i != list.size() - 1){
				catName = catName + list.get(i) + "-->";
			}else{
				catName = catName + list.get(i);
			}
		}
		return catName;
	}
	/**
	 * Returns "" when the id has no row or a null name, which lets getAbscatnameByIds skip it.
	 */
	public String getcatnameById(String catid) {
		String catname = "";
		String sql = "select cat_name from zl_user_cat where cat_id='" + escapeSql(catid) + "'";
		HashMap rs = (HashMap) new DbexecuteDAO().selBizObject(sql);
		if (null != rs && null != rs.get("cat_name"))
			catname = rs.get("cat_name").toString();
		return catname;
	}
}
