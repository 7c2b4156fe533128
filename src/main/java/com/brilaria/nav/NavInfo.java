/*
 * Maintains navigation entries in the zl_nav table and builds the HTML option list used to pick a
 * navigation target. The request methods add, update and batchDelByPKs read fields from a Buffers
 * object and pass them to their DAO-level overloads. They then write RESULT_CODE and RESULT_INFO
 * back into that same buffer. Writes use named NavExt statements executed on the shared
 * tradeQuery, while reads build SQL strings for DbexecuteDAO. getSysSelect walks configuration
 * rows and, for category-type rows, recursively expands article or goods category trees into
 * indented options.
 */
package com.brilaria.nav;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.ParamethodMgr;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.navDAO.NavDAO;
import com.brilaria.dao.navDAO.NavExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class NavInfo {

	Logger log; // 日志
	/**
	 * add, update and batchDelByPKs set this to the same object as outBuffer, so one buffer
	 * carries both the request fields and the result.
	 */
	Buffers inBuffer; // 接收客户请求
	Buffers outBuffer; //输出结果
	
    /**
     * Executes every insert, update and delete in this class; the constructor creates one, and
     * setTradeQuery replaces it for all later writes.
     */
    Dbtable tradeQuery;//SQL的入参
    
    commMethodMgr commen; 
    
    public NavInfo() {
        log = new Logger(this);
        tradeQuery = new Dbtable();
        commen = new commMethodMgr();
    }
	
    public void setOutBuffer(Buffers outBuffer)
    {
        this.outBuffer = outBuffer;
    }
    public Buffers getOutBuffer()
    {
        return outBuffer;
    }
    public void setTradeQuery(Dbtable tradeQuery) {
        this.tradeQuery = tradeQuery;
    }
    public Dbtable getTradeQuery() {
        return tradeQuery;
    }
    
    /**
	 * 返回结果集
	 */
	ArrayList queryResult = new ArrayList();
	
    public ArrayList getQueryResult() {
        return queryResult;
    }
	public void setQueryResult(ArrayList queryResult) {
        this.queryResult = queryResult;
    }
	
	/**
	 * 添加操作
	 * @param outBuffer
	 */
	public void add(Buffers outBuffer)
    {
		log.LOG_INFO("enter add method...");
		this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
		
		String nav_id = outBuffer.getString("NAV_ID");
		// Every "&nbsp;" entity is removed from the name before it is stored.
		String nav_name =  outBuffer.getString("NAV_NAME").replace("&nbsp;", "");
		String ifshow =  outBuffer.getString("IFSHOW");
		String sort_order =  outBuffer.getString("SORT_ORDER");
		String opennew =  outBuffer.getString("OPENNEW");
		String link_url =  outBuffer.getString("LINK_URL");
		String nav_type =  outBuffer.getString("NAV_TYPE");
		
        // nRet starts at -1 so that an ApplicationException, which skips the assignment below, is
        // reported as failure.
        int nRet = -1;
        try
        {
        	NavDAO dao=new NavDAO();
        	dao.setNav_id(nav_id);
        	dao.setNav_name(nav_name);
        	dao.setIfshow(ifshow);
        	dao.setSort_order(sort_order);
        	dao.setOpennew(opennew);
        	dao.setLink_url(link_url);
        	dao.setNav_type(nav_type);
        	
        	nRet=this.add(dao);
        }
        catch(ApplicationException exp){
        	 log.LOG_INFO(exp.getMessage());
        }
        // Only a return of exactly 0 from add(dao) counts as success, and the outcome goes into
        // the same buffer the request came from.
        if (nRet != 0) {
            outBuffer.setInt("RESULT_CODE", -1);
            outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            outBuffer.setInt("RESULT_CODE", 0);
            outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("add...");
    }
	/**
	 * Binds the seven fields as named parameters of the INSERT_BY_ALL statement and runs it on
	 * tradeQuery. It returns 0 whenever it returns at all, so failure reaches the caller only as
	 * an exception, which add(Buffers) turns into RESULT_CODE -1.
	 */
	public int add(NavDAO dao) throws ApplicationException
	{
		NavExt dbQuery = new NavExt(); 
        dbQuery.setParam(":VNAV_ID", dao.getNav_id());
        dbQuery.setParam(":VNAV_NAME", dao.getNav_name());
        dbQuery.setParam(":VIFSHOW", dao.getIfshow());
        dbQuery.setParam(":VSORT_ORDER", dao.getSort_order());
        dbQuery.setParam(":VOPENNEW", dao.getOpennew());
        dbQuery.setParam(":VLINK_URL", dao.getLink_url());
        dbQuery.setParam(":VNAV_TYPE", dao.getNav_type());
       
        tradeQuery.executeBy(dbQuery.insBy("INSERT_BY_ALL"));

        return 0;
	}
	
	/**
	 * Same field reading and result reporting as add, but the DAO goes to update(dao); the name is
	 * stripped of &nbsp; here too, so updated names match those written by add.
	 */
	public void update(Buffers outBuffer)
    {
		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
		
		String nav_id = outBuffer.getString("NAV_ID");
		String nav_name =  outBuffer.getString("NAV_NAME").replace("&nbsp;", "");
		String ifshow =  outBuffer.getString("IFSHOW");
		String sort_order =  outBuffer.getString("SORT_ORDER");
		String opennew =  outBuffer.getString("OPENNEW");
		String link_url =  outBuffer.getString("LINK_URL");
		String nav_type =  outBuffer.getString("NAV_TYPE");
		
        int nRet = -1;
        try
        {
        	NavDAO dao=new NavDAO();
        	dao.setNav_id(nav_id);
        	dao.setNav_name(nav_name);
        	dao.setIfshow(ifshow);
        	dao.setSort_order(sort_order);
        	dao.setOpennew(opennew);
        	dao.setLink_url(link_url);
        	dao.setNav_type(nav_type);
        	
        	nRet=this.update(dao);
        }
        catch(ApplicationException exp){
        	 log.LOG_INFO(exp.getMessage());
        }
        if (nRet != 0) {
            outBuffer.setInt("RESULT_CODE", -1);
            outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            outBuffer.setInt("RESULT_CODE", 0);
            outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end update...");
    }
	/**
	 * Binds the same seven parameters as add(dao) but runs UPDATE_ALL; it returns 0 unless it
	 * throws.
	 */
	public int update(NavDAO dao) throws ApplicationException
	{
		NavExt dbQuery = new NavExt(); 
        dbQuery.setParam(":VNAV_ID", dao.getNav_id());
        dbQuery.setParam(":VNAV_NAME", dao.getNav_name());
        dbQuery.setParam(":VIFSHOW", dao.getIfshow());
        dbQuery.setParam(":VSORT_ORDER", dao.getSort_order());
        dbQuery.setParam(":VOPENNEW", dao.getOpennew());
        dbQuery.setParam(":VLINK_URL", dao.getLink_url());
        dbQuery.setParam(":VNAV_TYPE", dao.getNav_type());
       
        tradeQuery.executeBy(dbQuery.insBy("UPDATE_ALL"));

        return 0;
	}
	
	/**
	 * The id passes through escapeSql before being placed between quotes, so a'b ends up in the
	 * query as 'a''b'. The matching row comes back as a map keyed by column name.
	 */
	public HashMap getByPK(String nav_id) throws ApplicationException
	{
		 String strQry = "select nav_id,nav_name,ifshow,sort_order,opennew,link_url,nav_type from zl_nav where nav_id='"+escapeSql(nav_id)+"'";
		 return  (HashMap) new DbexecuteDAO().selBizObject(strQry);
	}
	
	/**
	 * Runs DELETE_BY_PK with one id bound; like add and update, it returns 0 whenever it does not
	 * throw.
	 */
	public int deleteByPK(String nav_id) throws ApplicationException
	{
		NavExt dbQuery = new NavExt(); 
        dbQuery.setParam(":VNAV_ID", nav_id);
        tradeQuery.executeBy(dbQuery.insBy("DELETE_BY_PK"));
        return 0;
	}
	/**
	 * PKS holds ids separated by "|"; StringTokenizer skips empty tokens, so 3||5| deletes ids 3
	 * and 5. Deletes run one at a time, and the first exception stops the loop before any later
	 * ids are reached.
	 */
	public void batchDelByPKs(Buffers outBuffer)
	{
		log.LOG_INFO("start batchDelByPKs method ...");
		this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        
       // If PKS contains no tokens, the loop never runs and nRet stays -1, so an empty selection
       // is reported as failure.
       int nRet = -1;
        String strPKs="";
		try
        {
            strPKs = outBuffer.getString("PKS");
            StringTokenizer tempStrTok = new StringTokenizer(strPKs,"|");
            while (tempStrTok.hasMoreTokens()){
	    			
	    			String nav_id=tempStrTok.nextToken();
	    			nRet=this.deleteByPK(nav_id);
	    	 }
           
        }
        catch(Exception exp){
        	 // Any exception, not only ApplicationException, lands here and forces failure, even
        	 // if earlier deletes had already set nRet to 0.
        	 nRet = -1;
        	 log.LOG_INFO(exp.getMessage());
        }
        if (nRet != 0) {
        	outBuffer.setInt("RESULT_CODE", -1);
        	outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
        	outBuffer.setInt("RESULT_CODE", 0);
        	outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        
 		log.LOG_INFO("end batchDelByPKs method ...");
	}
	
	/**
	 * Counts all rows under the alias counts and reads the value through toString, so any numeric
	 * type returned for it can be parsed; a null count leaves the total at 0.
	 */
	public int getTotal()
    {
	    int totalAmt = 0;
	    String sql = "select count(*) as counts from zl_nav";
	    DbexecuteDAO dao =new DbexecuteDAO();
	   
	    HashMap hm = (HashMap)dao.selBizObject(sql);
	    if(hm.get("counts")!=null)
	    	totalAmt = Integer.parseInt(hm.get("counts").toString());
        
        return totalAmt;
        }
	
	/**
	 * No ORDER BY is used, so rows come back in whatever order the database gives.
	 */
	public ArrayList getAll()
	{
		 String strQry = "select nav_id,nav_name,ifshow,sort_order,opennew,link_url,nav_type from zl_nav";

		 return  new DbexecuteDAO().selBizQuery(strQry);
		
	}
	
	/**
	 * Pages are 1-based: pageNo 1 or less starts at record 0, while pageNo 3 with perNums 10 gives
	 * from_rec 20. That start and perNums are passed with the query to selBizQuery.
	 */
	public ArrayList getAllByPage(int pageNo,int perNums)
	{
		int from_rec = 0;
		int to_rec = 0;
		if (pageNo > 1)
		{
			from_rec = (pageNo-1)*perNums;
		}
		
		// The ORDER BY on nav_type and then sort_order defines the sequence the pages are cut
		// from.
		String strQry = "select nav_id,nav_name,ifshow,sort_order,opennew,link_url,nav_type from zl_nav order by nav_type,sort_order asc ";
		 return  new DbexecuteDAO().selBizQuery(strQry,from_rec,perNums);
		
	}

	
	/**
	 * 导航分类
	 */
	public String getSysSelect() throws ApplicationException
	{
		 StringBuffer allselectOptions = new StringBuffer();

		 // Rows come from ParamethodMgr for the key "152". In each row, para_code1 picks the
		 // branch below and para_code2 supplies either the option value or the link prefix.
		 ArrayList allNavList = new ParamethodMgr().getallCompareInfoByPARAM_ATTR("152");
		 
		 if(allNavList!=null&&allNavList.size()>0)
		 {
			 for (int i = 0; i < allNavList.size(); i++) {
				HashMap hm = (HashMap)allNavList.get(i);
				
				String param_name="";
				String para_code1="";
				String para_code2="";
				
				// Missing columns default to empty strings, so a row without para_code1 matches no
				// branch and adds nothing.
				if(hm.get("param_name")!=null)
					param_name = hm.get("param_name").toString();
				if(hm.get("para_code1")!=null)
					para_code1 = hm.get("para_code1").toString();
				if(hm.get("para_code2")!=null)
					para_code2 = hm.get("para_code2").toString();
				
				//如果$para_code1=0,处理系统分类；
                //如果$para_code1=1,处理商品分类；
                //如果$para_code1=2,处理文章分类。
				if(para_code1.equals("0"))
                {
					allselectOptions.append("<option value='"+para_code2+"'>"+param_name+"</option>");
                }
				else if(para_code1.equals("1"))
				{
					// A "-" option separates earlier entries from the expanded goods category
					// tree. Passing "" as parent_id starts the tree from categories whose
					// parent_id is empty.
					allselectOptions.append("<option value='-'>-</option>");
					allselectOptions.append(this.getSelectGoodsCatAll("", para_code2));
				}	
				else if(para_code1.equals("2"))
				{
					allselectOptions.append("<option value='-'>-</option>");
					// Same as the goods branch, but the tree comes from the article categories.
					allselectOptions.append(this.getSelectCatAll("", para_code2));
				}
			}
		 
		 }
		 
		 return allselectOptions.toString();
	}
	
	/**
	 * 文章分类
	 * @param parent_id
	 * @param para_code2
	 * @return
	 */
	public String getSelectCatAll(String parent_id,String para_code2)
	{
		// parent_id is the cat_id of the row that led to this call, so each level queries only its
		// own children; within a level, a higher sort_order comes first.
		String sql = "select cat_id,cat_name,cat_level from zl_article_cat where parent_id='"+parent_id+"' order by sort_order desc";
		
		StringBuffer allOptions = new StringBuffer();
		
		StringBuffer  space = new StringBuffer();
		
		ArrayList allCatList = new ArrayList();
		
		String cat_id="";
		String cat_name="";
		String cat_level="";
		
		// A null or empty result ends the recursion with an empty string, which is how categories
		// without children stop it.
		ArrayList result = new DbexecuteDAO().selBizQuery(sql);
		if(result!=null && result.size()>0)
		{
			for (int i = 0; i < result.size(); i++) {
				
				HashMap hm = (HashMap)result.get(i);
				// cat_name is reset for each row, so a missing name gives an empty label rather
				// than the previous row's name.
				cat_name="";
				
				if(hm.get("cat_id")!=null)
					cat_id= hm.get("cat_id").toString();
				if(hm.get("cat_name")!=null)
					cat_name= hm.get("cat_name").toString();
				if(hm.get("cat_level")!=null)
					cat_level= hm.get("cat_level").toString();
				
				// The padding grows four entities per level beyond the first: cat_level 1 adds
				// none, 2 adds four "&nbsp;", 3 adds eight.
				for(int level=4;level<Integer.parseInt(cat_level)*4;level++)
				{
					space.append("&nbsp;");//制作空格
				}
				
				// The option value joins the link prefix and the category id: para_code2 article
				// with cat_id 7 gives article.html?cat_id=7. Each option is appended before its
				// subtree, so the output lists a category followed by all of its descendants,
				// depth-first.
				allOptions.append("<option value='"+para_code2+".html?cat_id="+cat_id+"' >"+space.toString()+cat_name+"</option>");
				
				// A fresh buffer per row keeps one row's padding from carrying into the next.
				space = new StringBuffer();
				
				//递归
				 allOptions.append(this.getSelectCatAll(cat_id,para_code2));
				
			}
			return allOptions.toString();
		}
		return "";
	}
	
	/**
	 * 商品分类
	 * @param parent_id
	 * @param para_code2
	 * @return
	 */
	public String getSelectGoodsCatAll(String parent_id,String para_code2)
	{
		// Mirrors getSelectCatAll over zl_category, with the same padding, link format and
		// depth-first recursion keyed on the current cat_id.
		String sql = "select cat_id,cat_name,cat_level from zl_category where parent_id='"+parent_id+"' order by sort_order desc";
		
		StringBuffer allOptions = new StringBuffer();
		
		StringBuffer  space = new StringBuffer();
		
		ArrayList allCatList = new ArrayList();
		
		String cat_id="";
		String cat_name="";
		String cat_level="";
		
		ArrayList result = new DbexecuteDAO().selBizQuery(sql);
		if(result!=null && result.size()>0)
		{
			for (int i = 0; i < result.size(); i++) {
				
				HashMap hm = (HashMap)result.get(i);
				cat_name="";
				
				if(hm.get("cat_id")!=null)
					cat_id= hm.get("cat_id").toString();
				if(hm.get("cat_name")!=null)
					cat_name= hm.get("cat_name").toString();
				if(hm.get("cat_level")!=null)
					cat_level= hm.get("cat_level").toString();
				
				for(int level=4;level<Integer.parseInt(cat_level)*4;level++)
				{
					space.append("&nbsp;");//制作空格
				}
				
				allOptions.append("<option value='"+para_code2+".html?cat_id="+cat_id+"' >"+space.toString()+cat_name+"</option>");
				
				space = new StringBuffer();
				
				//递归
				 allOptions.append(this.getSelectGoodsCatAll(cat_id,para_code2));
				
			}
			return allOptions.toString();
		}
		return "";
	}

	//单引号转义，防止SQL注入
	private String escapeSql(String value)
	{
		// Backslashes are doubled before quotes are, so a'b\c becomes a''b\\c; null is returned as
		// null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
