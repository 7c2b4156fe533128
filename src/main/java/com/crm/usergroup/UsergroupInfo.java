/*
 * Manages the group tree stored in zl_usergroup, where each row points to its parent through
 * up_group_id and stores its depth in group_level, with 1 for a group without a parent. Add and
 * update read a Buffers, derive the level from the parent's stored level, and write RESULT_CODE
 * and RESULT_INFO back into that buffer; delete accepts several ids joined by "|". The read
 * methods find children by parent, walk up to build an ancestor path, and recurse to build an
 * indented option list. Several return HTML fragments with escaped ids and names, including list
 * items whose placeholder text names ajaxGroup.jsp or ajaxGroupUsers.jsp with a group_id.
 */
package com.crm.usergroup;

import com.crm.dao.usergroupDAO.UsergroupDAO;
import com.crm.dao.usergroupDAO.UsergroupExt;
import com.crm.relationgu.RelationguInfo;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class UsergroupInfo {
	Logger log;
	Buffers inBuffer;
	/**
	 * Each buffer-driven method points this at its argument and writes its result code here.
	 */
	Buffers outBuffer;
	/**
	 * Runs the insert, update and delete statements built by UsergroupExt; the read methods make
	 * their own DbexecuteDAO instead.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	ArrayList queryResult = new ArrayList();

	public UsergroupInfo() {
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

	/**
	 * 转义SQL字符串字面量中的反斜杠和单引号
	 */
	private static String escapeSql(String value) {
		// Null passes through, so concatenation then writes the text null into the SQL; otherwise
		// a'b becomes a''b and a\b becomes a\\b.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 转义HTML文本及属性中的特殊字符
	 */
	private static String escapeHtml(String value) {
		// Null passes through, and concatenating it into markup writes the text null.
		if (value == null) {
			return null;
		}
		// Each character is handled once, so an & produced by a replacement is never escaped
		// again. Quotes are escaped as well because ids and names are placed in single-quoted
		// attributes: a&'b becomes a&amp;&#39;b.
		StringBuffer sb = new StringBuffer(value.length());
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

	/**
	 * 添加一笔记录
	 * 
	 * @param outBuffer
	 */
	public void addUsergroupInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addUsergroupInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;// 传入的参数
		// rc stays -1 unless the insert returns, so an ApplicationException is only logged and
		// then reported as failure.
		int rc = -1;
		UsergroupDAO vo = new UsergroupDAO();
		vo.setGroup_name(outBuffer.getString("GROUP_NAME"));
		vo.setGroup_id(outBuffer.getString("GROUP_ID"));
		String up_group_id = "";// 上级组id
		String group_level ="";//组级别
		// An empty UP_GROUP_ID makes a top-level group.
		up_group_id = outBuffer.getString("UP_GROUP_ID");
		if(!up_group_id.equals("")){
			// A group sits one level below its parent, so a parent at level 2 gives level 3; with
			// no parent the level is 1. If the parent is not found its level is "", parseInt
			// throws NumberFormatException, and failure is reported in RESULT_CODE.
			int level;
			try {
				level = Integer.parseInt(getGroupLevelById(up_group_id))+1;
			} catch (NumberFormatException ex) {
				// Returning here skips the insert entirely, so no row is written.
				this.outBuffer.setInt("RESULT_CODE", -1);
				this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
				return;
			}
			group_level = level+"";
			
		}else{
			group_level = "1";
		}
	
		vo.setGroup_level(group_level);
		// Stores the same UP_GROUP_ID that produced the level, so the parent link and the depth
		// agree in the written row.
		vo.setUp_group_id(outBuffer.getString("UP_GROUP_ID"));
		vo.setRemark(outBuffer.getString("REMARK"));
		vo.setUser_id(outBuffer.getString("USER_ID"));
		vo.setIn_date(outBuffer.getString("IN_DATE"));

		try {
			rc = addUsergroupInfo(vo);
		} catch (ApplicationException ex) {
			this.log.LOG_INFO(ex.getMessage());
		}
		if (rc != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");

		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addUsergroupInfo method...");
	}

	/**
	 * 添加一笔记录
	 * 
	 * @param usergroup
	 *            :值对象
	 * @return
	 * @throws ApplicationException
	 */
	public int addUsergroupInfo(UsergroupDAO usergroup)
			throws ApplicationException {
		UsergroupExt u = new UsergroupExt();
		u.setParam(":VGROUP_NAME", usergroup.getGroup_name());
		u.setParam(":VGROUP_ID", usergroup.getGroup_id());
		u.setParam(":VGROUP_LEVEL", usergroup.getGroup_level());
		u.setParam(":VUP_GROUP_ID", usergroup.getUp_group_id());
		u.setParam(":VREMARK", usergroup.getRemark());
		u.setParam(":VUSER_ID", usergroup.getUser_id());
		u.setParam(":VIN_DATE", usergroup.getIn_date());
		// Returns 0 whenever executeBy completes, so a failing execution reaches the caller only
		// as an ApplicationException.
		this.tradeQuery.executeBy(u.insBy("INSERT_BY_ALL"));
		return 0;
	}

	/**
	 * 修改一笔记录
	 * 
	 * @param outBuffer
	 */
	public void updateUsergroupInfo(Buffers outBuffer) {

		log.LOG_INFO("enter updateUsergroupInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;// 传入的参数
		int rc = -1;
		UsergroupDAO vo = new UsergroupDAO();
		vo.setGroup_name(outBuffer.getString("GROUP_NAME"));
		vo.setGroup_id(outBuffer.getString("GROUP_ID"));
		String up_group_id = "";// 上级组id
		String group_level ="";//组级别
		up_group_id = outBuffer.getString("UP_GROUP_ID");
		if(!up_group_id.equals("")){
			int level;
			try {
				// Recomputes the level from the parent exactly as add does, so placing a group
				// under another parent changes its stored level. A parent id with no row fails
				// before the update statement runs.
				level = Integer.parseInt(getGroupLevelById(up_group_id))+1;
			} catch (NumberFormatException ex) {
				this.outBuffer.setInt("RESULT_CODE", -1);
				this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
				return;
			}
			group_level = level+"";
			
		}else{
			group_level = "1";
		}
	
		vo.setGroup_level(group_level);
		vo.setUp_group_id(outBuffer.getString("UP_GROUP_ID"));
		vo.setRemark(outBuffer.getString("REMARK"));
		vo.setUser_id(outBuffer.getString("USER_ID"));
		vo.setIn_date(outBuffer.getString("IN_DATE"));
		
		try {
			rc = updateUsergroupInfo(vo);
		} catch (ApplicationException ex) {
			this.log.LOG_INFO(ex.getMessage());
		}
		if (rc != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateUsergroupInfo...");
	}

	/**
	 * 修改一笔记录
	 * 
	 * @param usergroup
	 *            :值对象
	 * @return
	 * @throws ApplicationException
	 */
	public int updateUsergroupInfo(UsergroupDAO usergroup)
			throws ApplicationException {
		UsergroupExt u = new UsergroupExt();
		u.setParam(":VGROUP_NAME", usergroup.getGroup_name());
		u.setParam(":VGROUP_ID", usergroup.getGroup_id());
		u.setParam(":VGROUP_LEVEL", usergroup.getGroup_level());
		u.setParam(":VUP_GROUP_ID", usergroup.getUp_group_id());
		u.setParam(":VREMARK", usergroup.getRemark());
		u.setParam(":VUSER_ID", usergroup.getUser_id());
		u.setParam(":VIN_DATE", usergroup.getIn_date());
		// Same flow as the insert, with the statement named UPDATE_ALL bound to the same seven
		// values.
		this.tradeQuery.executeBy(u.insBy("UPDATE_ALL"));
		return 0;
	}

	/**
	 * 删除
	 * 
	 * @param outBuffer
	 */
	public void delUsergroupInfoByPk(Buffers outBuffer) {
		log.LOG_INFO("start delUsergroupInfoByPk method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int rc = -1;

		try {
			String group_ids = outBuffer.getString("GROUP_ID");
			// GROUP_ID may hold several ids joined by "|", so "a|b" deletes two groups and empty
			// pieces are skipped. An empty value leaves rc at -1 and reports failure, and rc keeps
			// only the last delete's result.
			StringTokenizer st = new StringTokenizer(group_ids, "|");
			while (st.hasMoreTokens()) {
				rc = delUsergroupInfoByPk(st.nextToken());
			}
		} catch (Exception ex) {
			// Any Exception counts as failure, but this method does not undo groups already passed
			// to delete.
			rc = -1;
			this.log.LOG_INFO(ex.getMessage());
		}
		if (rc != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");

		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end delUsergroupInfoByPk method ...");
	}

	/**
	 * 删除一笔记录
	 * 
	 * @param group_id
	 *            :组id
	 * @return
	 */
	public int delUsergroupInfoByPk(String group_id) throws ApplicationException {
		UsergroupExt u = new UsergroupExt();
		u.setParam(":VGROUP_ID", group_id);
		// Only the row with this group_id is deleted by this call.
		this.tradeQuery.executeBy(u.insBy("DELETE_BY_PK"));
		return 0;
	}

	/**
	 * 获取记录total
	 * 
	 * @return
	 */
	public int getUsergroupInfoTotal() {
		int rc = 0;
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext
				.selBizObject("select count(*) as counts from zl_usergroup");
		// A missing counts column leaves the total at 0.
		if (hm.get("counts") != null) {
			rc = Integer.parseInt(hm.get("counts").toString());
		}
		return rc;
	}

	/**
	 * 获取所有记录
	 * 
	 * @return
	 */
	public ArrayList getUsergroupInfoAll() {
		DbexecuteDAO ext = new DbexecuteDAO();
		ArrayList al = ext
				.selBizQuery("select group_name,group_id,group_level,up_group_id,remark,user_id,in_date from zl_usergroup");
		return al;
	}

	/**
	 * 根据主键获取相应记录
	 * 
	 * @param pk
	 *            :主键
	 * @return
	 * @throws ApplicationException
	 */
	public HashMap getUsergroupInfoByPk(String pk) throws ApplicationException {
		// The key is quoted and escaped, so it is compared as text.
		String query_sql = "select group_name,group_id,group_level,up_group_id,remark,user_id,in_date from zl_usergroup where group_id='"
				+ escapeSql(pk) + "'";
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext.selBizObject(query_sql);
		return hm;
	}

	/**
	 * 根据检索条件，获得记录数量
	 * */
	public int getTotal(String typename) {
		int rc = 0;
		StringBuffer buffer = new StringBuffer();

		buffer
				.append("select count(*) as counts from zl_usergroup where ");
		// typename must be non-null; empty counts every group. Otherwise it applies the same name
		// filter as getAllByPage, so the count matches the rows that method pages through.
		if (!typename.equals("")) {
			buffer.append(" instr(group_name ,'" + escapeSql(typename.trim()) + "')>0 and ");
		}
		buffer.append(" 1+1 order by in_date desc");// where中间的，所以在末尾要加上1+1
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm;		 
		hm = (HashMap) ext.selBizObject(buffer.toString());
		 if(hm.get("counts")!=null){
			 rc = Integer.parseInt(hm.get("counts").toString());
		 }
		return rc;
	}
	/***
	 * 根据检索条件，获得记录
	 * */
	public ArrayList getAllByPage(int Page, int PageSize, String typename) {
		int Page1 = 0;
		// Page 0 and Page 1 both start at offset 0; Page 2 with PageSize 15 starts at row 15.
		if (Page == 0) {
			Page1 = 0;
		} else {
			Page1 = (Page - 1) * PageSize;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT group_name,group_id,group_level,up_group_id,remark,user_id,in_date FROM zl_usergroup where ");
		ArrayList al = new ArrayList();

		if (!typename.equals("")) {
			buffer.append(" instr(group_name ,'" + escapeSql(typename.trim()) + "')>0 and ");
		}
		buffer.append(" 1+1 order by in_date desc");// where中间的，所以在末尾要加上1+1

		DbexecuteDAO ext = new DbexecuteDAO();

		al = ext.selBizQuery(buffer.toString(), Page1, PageSize);
		return al;
	}
/**
 * 根据组ID，获得组名
 * */
	public String getGroupnameById(String group_id)
			 {
		String group_name = "";
		String query_sql = "select group_name from zl_usergroup where group_id='"+escapeSql(group_id)+"'";
	
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext.selBizObject(query_sql);
		// Returns "" when no row matches or group_name is null.
		if(null != hm && null != hm.get("group_name")){
			group_name = hm.get("group_name").toString();
		}
		return group_name;
	}
	
	
	/**
	 * 根据上级ID得到所有下级组的select形式，同时根据需要，选中某一项
	 * @param up_group_id
	 * @param selectedgroup_id
	 * @return
	 */
	public  String getToSelelet(String up_group_id,String selectedgroup_id){
		// Siblings are ordered by in_date, so within each parent the options follow that order.
		String query_str = "select group_id,group_name,group_level from zl_usergroup where up_group_id='"+escapeSql(up_group_id)+"' order by in_date";
	
		StringBuffer buffer = new StringBuffer();
		StringBuffer buffer2 = new StringBuffer();
		ArrayList al = new ArrayList();
		String group_id = "";
		String group_name = "";
		String group_level = "";
		
		DbexecuteDAO ext = new DbexecuteDAO();		
		al = ext.selBizQuery(query_str);
		// A null or empty result returns "" at once, which ends the recursion at groups with no
		// children; the parent links must form a tree for the recursion to finish.
		if(al!=null&&al.size()>0){
			for(int i=0;i<al.size();i++){	
				// group_id and group_level are declared outside the loop, so a null column keeps
				// the value from the previous row.
				HashMap hm = (HashMap)al.get(i);
				group_name = "";
			    if(hm.get("group_id")!=null){
			    	group_id = hm.get("group_id").toString();
			    }			    
			    if(hm.get("group_name")!=null){
			    	group_name = hm.get("group_name").toString();
			    }
			    if(hm.get("group_level")!=null){
			    	group_level = hm.get("group_level").toString();
			    }
			    
			    // Indents each option by four &nbsp; per level below the first. j runs from 4 to
			    // level*4-1, so level 1 adds none, level 2 adds 4 and level 3 adds 8.
			    for(int j=4;j<Integer.parseInt(group_level)*4;j++){
			    	buffer2.append("&nbsp;");
			    }
			    
			    String selected = "";
			    // Marks only the option whose id equals selectedgroup_id; a null selectedgroup_id
			    // marks none.
			    if(group_id.equals(selectedgroup_id)){
			    	selected = "selected";
			    }
			    
			    buffer.append("<option value='"+escapeHtml(group_id)+"' "+selected+">"+buffer2.toString()+escapeHtml(group_name)+"</option>");
			    // Reset so the next row's indent starts empty.
			    buffer2 = new StringBuffer();
			    // Appends this group's whole subtree right after its own option, giving
			    // depth-first order: a parent, then each child followed by that child's own
			    // descendants.
			    buffer.append(getToSelelet(group_id,selectedgroup_id));
			}
		}else{
			return "";
		}
		return buffer.toString();		

	}
	
	
  /***
   * 根据组id,得到组级别
   * */
	public String getGroupLevelById(String group_id)
	 {
	// Returns "" when the group has no row or a null level, and callers that pass this to
	// Integer.parseInt then get a NumberFormatException.
	String group_level = "";
	String query_sql = "select group_level from zl_usergroup where group_id='"+escapeSql(group_id)+"'";

	DbexecuteDAO ext = new DbexecuteDAO();
	HashMap hm = (HashMap) ext.selBizObject(query_sql);
	if(null != hm && null != hm.get("group_level")){
		group_level = hm.get("group_level").toString();
	}
	return group_level;
	 }
	
	
	/**
	 * 取第一层的组信息
	 * */
  public String getTopLevelGroup(){
	  	String html = "";
		// Top-level groups are found by group_level '1', compared as text, not by an empty
		// up_group_id.
		ArrayList list =  new DbexecuteDAO().selBizQuery("select group_id, group_name from zl_usergroup where group_level='1'");
		if(null != list){
			for(int i=0;i<list.size();i++){
				String group_id = "";
				String group_name = "";
				HashMap hm = (HashMap)list.get(i);
				if(null != hm){
					if(null != hm.get("group_id")){
						group_id = hm.get("group_id").toString();
					}
					if(null != hm.get("group_name")){
						group_name = hm.get("group_name").toString();
					}
						html +="<li class='colse' id='"+escapeHtml(group_id)+"'><span>"+escapeHtml(group_name)+"</span>";
				
						// Children are not queried here; the placeholder item only carries the
						// ajaxGroup.jsp address with this group_id.
						html +="<ul class='ajax'><li id='ajaxli'>{url:ajaxGroup.jsp?group_id="+escapeHtml(group_id)+"}</li></ul>";
						html += "</li>";
				}
				
			}
		}
	  return html;
  }
	/**
	 * 根据组id取得所有子组，返回格式化成html的分类信息
	 * @param 组 id
	 * @return String 格式化成页面的对象信息
	 *  
	 * */
  public String getChildgroupById(String group_id) {
	  RelationguInfo rguitem = new RelationguInfo();
	   String html = "";
	   
	   ArrayList childlist =  getChildGroupList(group_id);
	   
	   	// The fragment starts with this group's users as HTML from RelationguInfo, followed by one
	   	// list item per direct child.
	   	String reguls = rguitem.getGroupUsersById(group_id);
			
			html += reguls;
	
		if(childlist!=null&&childlist.size()>0){
			for(int i=0;i<childlist.size();i++){
				String child_id = "";
				String child_name = "";
				HashMap hm = (HashMap)childlist.get(i);
				if(null != hm){
					if(null != hm.get("group_id")){
						child_id = hm.get("group_id").toString();
					}
					if(null != hm.get("group_name")){
						child_name = hm.get("group_name").toString();
					}
					
					//取得下层
					ArrayList childlist2=getChildGroupList(child_id);
					// A second query per child picks the placeholder: a child with sub-groups
					// points to ajaxGroup.jsp, and a child without them points to
					// ajaxGroupUsers.jsp.
					if(childlist2 != null && childlist2.size() > 0){
						html +="<li class='close' id='"+escapeHtml(child_id)+"'><span>"+escapeHtml(child_name)+"</span>";
				
						html +="<ul class='ajax'><li id='ajaxli'>{url:ajaxGroup.jsp?group_id="+escapeHtml(child_id)+"}</li></ul>";
						html += "</li>";
					}else{
							rguitem.getGroupUsersById(child_id);
						html +="<li class='close' id='"+escapeHtml(child_id)+"'><span>"+escapeHtml(child_name)+"</span>";
						html +="<ul class='ajax'><li id='ajaxli'>{url:ajaxGroupUsers.jsp?group_id="+escapeHtml(child_id)+"}</li></ul>";
						html += "</li>";	
	    			}
				}
				
			}
		}
		
		return html;
  }
  /**
   * 根据组id取得所有子组信息
   * @param 组 id
   * @return ArrayList 取得所有子组信息后被存入至ArrayList集合中
   *  
   * */
  public ArrayList getChildGroupList(String group_id){
	  // Returns only direct children, one level below group_id.
	  String query_sql = "select group_id,group_name from zl_usergroup where up_group_id='"+escapeSql(group_id)+"'";
	  DbexecuteDAO ext = new DbexecuteDAO();
	  return ext.selBizQuery(query_sql);
  }
  public static void main(String args[]){
	  // Builds the tree fragment for one fixed id and prints it, so running it needs a reachable
	  // database.
	  UsergroupInfo gro = new UsergroupInfo();
	 
	 System.out.println(gro.getChildgroupById("112544"));
		
}
  /**
   * 根据组id,返回组绝对id
   * @param 组 id
   * @return String 格式化后的id
   *  
   * */

public String getAbsGroupId(String group_id) {
	
	String groupids = "";
	String query_sql = "select up_group_id from zl_usergroup where group_id='"+escapeSql(group_id)+"'";

	DbexecuteDAO ext = new DbexecuteDAO();
	HashMap hm = (HashMap) ext.selBizObject(query_sql);
	String group_id2 = "";
	// Recursion stops at a missing row or at a null or empty up_group_id. For group 30 under 20
	// under top-level 10, the result is "30|20|10|": the id itself first, the root last, and a
	// trailing "|".
	if(null != hm && null != hm.get("up_group_id") && !hm.get("up_group_id").toString().equals("")){
		group_id2 = hm.get("up_group_id").toString();
		groupids = groupids + group_id+"|"+getAbsGroupId(group_id2);
	} else{
		groupids = groupids + group_id+"|";
	}
	return groupids;

}
/**
 * 给定绝对组id，返回组名
 * @param 绝对组 id
 * @return String 组名
 *  
 * */
public String getAbsGroupnameByIds(String group_ids) {
	 String group_name = "";
	 // split drops trailing empty strings, so "30|20|10|" yields three ids.
	 String[] group_ids2 = group_ids.split("\\|");
	 ArrayList al = new ArrayList();
	 System.out.println(group_ids2.length);
		// Walks the ids backwards so the root comes first; an id whose name lookup returns "" is
		// skipped.
		for(int i=group_ids2.length-1; i>=0 ;i--){
			
			String groups = getGroupnameById(group_ids2[i]);
			if(!groups.equals("")){
				al.add(groups);
			}
		}
		// Joins the names with "-->", so the ids above give root-->middle-->leaf, with no arrow
		// after the last name.
		for(int i=0; i<al.size() ;i++){
			if(i!=al.size()-1){
				group_name += (String)al.get(i)+"-->";
			}else{
				group_name += (String)al.get(i);
			}
		}

	return group_name;
}
}
