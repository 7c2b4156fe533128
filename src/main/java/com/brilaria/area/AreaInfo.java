/*
 * Manages regions stored in the zl_area table, where each row has an id, name, parent id, level,
 * sort value, user and entry date. The request methods addAreaInfo, updateArraInfo and
 * DeleteAreaInfo each read fields from a Buffers object. They pass those fields to add, update or
 * deleteArraInfo, which bind named parameters on an AreaExt and run a named statement through the
 * shared tradeQuery. The request method then writes RESULT_CODE 0 or -1, with a message, back into
 * the same buffer. The read methods build SQL text by hand, pass each string argument through
 * escapeSql, and run it on a new DbexecuteDAO, returning maps, lists or counts.
 */
package com.brilaria.area;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.areaDAO.AreaDAO;
import com.brilaria.dao.areaDAO.AreaExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AreaInfo {

	Logger log;
    
	/**
	 * Each request method sets inBuffer and outBuffer to the same request object, so reading input
	 * and writing results touch one buffer.
	 */
	Buffers inBuffer;
    
    Buffers outBuffer;
    
    /**
     * Runs every insert, update and delete in this class; a Dbtable given to setTradeQuery is used
     * by later calls to add, update and deleteArraInfo.
     */
    Dbtable tradeQuery;
    
    commMethodMgr commen;
    
    public AreaInfo(){
    	// The logger is bound to this instance, and a fresh Dbtable is created so the write
    	// methods work without calling setTradeQuery first.
    	log=new Logger(this);
    	tradeQuery = new Dbtable();
    	commen=new commMethodMgr();

    }
    public void setOutBuffer(Buffers buf) {
        this.outBuffer = buf;
    }

    public Buffers getOutBuffer() {
        return this.outBuffer;
    }
    
    public void setTradeQuery(Dbtable query){
    	this.tradeQuery = query;
    }
    
    public Dbtable getTradeQuery(){
    	return this.tradeQuery;
    }

    ArrayList queryResult= new ArrayList();
    
    public ArrayList getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	/**
	 * 转义SQL字符串中的反斜杠和单引号
	 */
	private static String escapeSql(String value){
		// A null value passes through as null, and string concatenation then puts the text null
		// between the quotes.
		if(value==null){
			return null;
		}
		// Doubles each backslash and single quote so the value stays inside the quoted literal it
		// is spliced into: O'Neil becomes O''Neil and a\b becomes a\\b.
		return value.replace("\\","\\\\").replace("'","''");
	}

	public void addAreaInfo(Buffers inBuf){
    	log.LOG_INFO("enter add method...");
    	
    	// The result is written into the buffer the caller passed in, so the caller reads
    	// RESULT_CODE from that same object.
    	this.outBuffer = inBuf;
    	this.inBuffer = this.outBuffer;
    	
    	AreaDAO db = new AreaDAO();
        
        // A new id is generated for every insert and is never taken from the request.
        String area_id=new commMethodMgr().GenTradeId();
       
        db.setArea_id(area_id);
    	String area_name=inBuf.getString("AREA_NAME");
    	String up_area_id=inBuf.getString("UP_AREA_ID");
    	String area_level=inBuf.getString("AREA_LEVEL");
    	String area_sort=inBuf.getString("AREA_SORT");
    	// The creating user comes from SESSION_USER_ID, while update reads USER_ID.
    	String user_id=inBuf.getString("SESSION_USER_ID");
    	
    	// Stays -1 if add throws, which leads to the failure branch below.
    	int flag=-1;
		try {
			AreaDAO area=new AreaDAO();
			area.setArea_id(area_id);
			area.setArea_name(area_name);
			area.setUp_area_id(up_area_id);
			area.setArea_level(area_level);
			area.setArea_sort(area_sort);
			area.setUser_id(user_id);
			
			flag=add(area);
		} catch (ApplicationException e) {
			// Only ApplicationException is caught here; any other exception leaves the method
			// before RESULT_CODE is set.
			log.LOG_INFO(e.getMessage());
		}

		
		//设置结果码和结果信息	
		if(flag!=0){	
			outBuffer.setInt("RESULT_CODE",-1); 
			outBuffer.setString("RESULT_INFO", "业务处理失败！");		
		}
		else{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");			
		}
		
    	log.LOG_INFO("add...");
    }
    
    /**
     * 
     * @param area-区划对象
     * @return 整型
     * 
     */
    public int add(AreaDAO area) throws ApplicationException{
		AreaExt areaExt = new AreaExt();
		areaExt.setParam(":VAREA_ID",area.getArea_id());
		areaExt.setParam(":VAREA_NAME",area.getArea_name());
		areaExt.setParam(":VUP_AREA_ID",area.getUp_area_id());
		areaExt.setParam(":VAREA_LEVEL",area.getArea_level());
		areaExt.setParam(":VAREA_SORT",area.getArea_sort());
		areaExt.setParam(":VUSER_ID",area.getUser_id());

		// INS_BY_CONTACT names a statement that AreaExt resolves, and the six :V parameters above
		// are its bindings. Failures arrive as ApplicationException, so reaching the return means
		// the statement ran.
		tradeQuery.executeBy(areaExt.insBy("INS_BY_CONTACT"));
		return 0;
    }
    
    //--------------------update-----------------------//
    public void updateArraInfo(Buffers inBuf){
    
        log.LOG_INFO("enter update method...");
    	
    	this.outBuffer = inBuf;
    	this.inBuffer = this.outBuffer;
    	
    	String area_id = this.inBuffer.getString("AREA_ID");
		String area_name=inBuf.getString("AREA_NAME");
    	String up_area_id=inBuf.getString("UP_AREA_ID");
    	String area_level=inBuf.getString("AREA_LEVEL");
    	String area_sort=inBuf.getString("AREA_SORT");
		String user_id=inBuf.getString("USER_ID");
		// The entry date comes from the caller here, while add binds no date at all.
		String in_date=inBuf.getString("IN_DATE");
		
		
    	
    	int flag=-1;
		try {
			AreaDAO area=new AreaDAO();
			area.setArea_id(area_id);
			area.setArea_name(area_name);
			area.setUp_area_id(up_area_id);
			area.setArea_level(area_level);
			area.setArea_sort(area_sort);
			area.setUser_id(user_id);
			area.setIn_date(in_date);
			
			flag=update(area);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		
		//设置结果码和结果信息	
		if(flag!=0){	
			outBuffer.setInt("RESULT_CODE",-1); 
			outBuffer.setString("RESULT_INFO", "业务处理失败！");		
		}
		else{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");			
		}
		
    	log.LOG_INFO("end update...");
    
    }
    
    /**
     * 	
     * @param area-区划对象
     * @return 整型
     * 
     */
    public int update(AreaDAO area) throws ApplicationException{
        AreaExt areaExt = new AreaExt();
		
		areaExt.setParam(":VAREA_ID",area.getArea_id());
		areaExt.setParam(":VAREA_NAME",area.getArea_name());
		areaExt.setParam(":VUP_AREA_ID",area.getUp_area_id());
		areaExt.setParam(":VAREA_LEVEL",area.getArea_level());
		areaExt.setParam(":VAREA_SORT",area.getArea_sort());
		areaExt.setParam(":VUSER_ID",area.getUser_id());
		areaExt.setParam(":VIN_DATE",area.getIn_date());
		
		// Binds the same six parameters as add plus :VIN_DATE, and runs the statement named
		// UPDATE_BY_AREA_CODE; success again shows as returning 0.
		tradeQuery.executeBy(areaExt.insBy("UPDATE_BY_AREA_CODE"));
		return 0;
    }
    
    //--------------------select one------------------------//
    public HashMap getByPK(String area_id) throws ApplicationException{
		/*
area_id	区划编码
area_name 	区划名称
up_area_id 	父区划
area_level 	等级
area_sort 	区划排序
user_id 	用户号
in_date 	录入时间
    	
		*/	
    	
		StringBuffer sb=new StringBuffer();
		sb.append("select area_id,area_name,up_area_id,area_level,area_sort,user_id,in_date ");
		
		// The id is escaped and quoted, so it is compared as text.
		sb.append("from zl_area where area_id='"+escapeSql(area_id)+"'");
		HashMap map = null;
		DbexecuteDAO dao = null;
		dao=new DbexecuteDAO();
		// selBizObject returns the row as a map keyed by the selected column names.
		map=(HashMap)dao.selBizObject(sb.toString());
		

		return map;
		

	}
    
    //----------------------delete-------------------------------//
    
    public void DeleteAreaInfo(Buffers inBuf){
    	
    	log.LOG_INFO("进入DeleteSaleInfo方法...");
    	
		this.outBuffer = inBuf;
		this.inBuffer = this.outBuffer;
    	
		int flag=-1;
    	
    	String area_id=inBuf.getString("AREA_ID");
    	// AREA_ID holds one or more ids joined by '|', so "A1|A2" deletes A1 and then A2.
    	// StringTokenizer skips empty pieces, so "A1||A2" also yields two ids. A null AREA_ID
    	// makes this constructor throw NullPointerException, outside the try block.
    	StringTokenizer st=new StringTokenizer(area_id,"|");
    	String strResult="";
    	try {
			// Deletes run one at a time, and an exception stops the loop with the ids before it
			// already processed. flag holds only the last result, and with no tokens it stays -1,
			// so an empty AREA_ID reports failure.
			while  (st.hasMoreTokens())   {   
				strResult  =  st.nextToken();  
				flag=deleteArraInfo(strResult);
			}
		} catch (ApplicationException e) {
			flag=-1;
			log.LOG_INFO(e.getMessage());
		}  
    	

    	
    		//设置结果码和结果信息	
			if(flag!=0){
				outBuffer.setInt("RESULT_CODE",-1);
				outBuffer.setString("RESULT_INFO", "业务处理失败！");		
			}
			else{
				outBuffer.setInt("RESULT_CODE", 0);
				outBuffer.setString("RESULT_INFO", "业务处理成功！");			
			}
    	
    		
		log.LOG_INFO("退出DeleteSaleInfo方法...");

    }
    
    public int deleteArraInfo(String area_id)throws ApplicationException{ 
   	
      AreaExt areaExt =new AreaExt();

	  areaExt.setParam(":VAREA_ID",area_id);
      // Runs DELETE_BY_AREA_CODE for the single id bound to :VAREA_ID through the shared
      // tradeQuery.
      tradeQuery.executeBy(areaExt.insBy("DELETE_BY_AREA_CODE"));
      
      return 0;
	
	}
   
    
    /**
     * 取得区划总数
     * @return int
     * 
     */
    public int getTotal() {
    	
    	int count = 0;
    	String sql = "select count(*) as counts from zl_area";
    	
    	Map map;
    	DbexecuteDAO db = new DbexecuteDAO();
    	map = (HashMap)db.selBizObject(sql);
    	// The count is parsed from its string form; if the counts column is missing, 0 is
    	// returned.
    	if (map.get("counts") != null){
    		count = Integer.parseInt(map.get("counts").toString());
    	}
		return count;
    }
    
    /**
	 * 
	 * @return 所有区划
	 */
	public ArrayList getAll() {
		StringBuffer sb = new StringBuffer();

	    sb.append("select area_id,area_name,up_area_id,area_level,area_sort,user_id,in_date ");
	    sb.append("from zl_area ");

		// Returns every row with no filter and no ORDER BY, so the row order is left to the
		// database.
		return (ArrayList) new DbexecuteDAO().selBizQuery(sb.toString());

	}

	
	/**
     * 根据分页、每页显示条数取得区划列表
     * @param iStart int 开始分页
     * @param iSize int 每页显示的条数
     * @return ArrayList
     * 
     */
    public ArrayList getAllByPage(int iStart,int iSize) {
    	
    	int limit = 0;
		int offset = 0;
		
		// Page numbers start at 1: page 3 with iSize 10 gives 20, and page 0 or 1 gives 0. That
		// value and iSize go to selBizQuery along with the SQL.
		if (iStart > 1){
			limit = (iStart-1)*iSize;
		} else {
			limit = 0;//当前页不减1
		}

		return (ArrayList) new DbexecuteDAO().selBizQuery("select area_id,area_name,up_area_id,area_level,area_sort,user_id,in_date from zl_area" ,
		limit,iSize);

    }
    /**
     * 
     * @param aArea_id-区划编码
     * @return 上级区划编码
     */
    public String getUpAreaId(String aArea_id)throws ApplicationException {
		String alUp_area_id="";
		String sql="select up_area_id from zl_area where area_id='"+escapeSql(aArea_id)+"'";
		Map map = new HashMap();
		DbexecuteDAO db = new DbexecuteDAO();
		map = (Map)db.selBizObject(sql);
		// Returns an empty string when up_area_id is absent from the result map.
		if(map.get("up_area_id")!=null){
			alUp_area_id=map.get("up_area_id").toString();
		}
		return alUp_area_id;
	}

    /**
	 * 
	 * @param aTitle （区划名称）
	 * @param aCompid（上级区划编码）
	 * @param iStart（开始页）
	 * 
	 * @param iEnd（每页显示的条数）
	 * @return 区划表
	 * @throws ApplicationException 
	 */
	public ArrayList getAreaList(String aTitle, String aCompid, int iStart, int iEnd) throws ApplicationException {
	    int limit = 0;
		// Uses the same page-to-row conversion as getAllByPage, with iEnd as the page size.
		if (iStart > 1) {
			limit = (iStart - 1) * iEnd;
		} else {
			limit = 0;
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append("select area_name,area_id,up_area_id,area_level,area_sort,in_date from zl_area where up_area_id='");
		buffer.append(escapeSql(aCompid));
		buffer.append("' ");
		// aTitle must not be null, since equals is called on it. An empty title drops the name
		// filter; otherwise instr keeps only names that contain the title.
		if (!aTitle.equals("")) {
			buffer.append(" and instr(area_name,'");
			buffer.append(escapeSql(aTitle));
			buffer.append("') > 0 ");
		}
		// Rows with the highest sort value come first.
		buffer.append(" order by area_sort desc ");
		DbexecuteDAO db = new DbexecuteDAO();
		return (ArrayList) db.selBizQuery(buffer.toString(), limit, iEnd);

	}


	  /**
     * get area count
     * @param aTitle String
     * @param aCompid String
     * @return int
     * 
     */
    public int getAreaCount(String aTitle, String aCompid)throws ApplicationException {
    	// Builds the same WHERE clause as getAreaList, so this count matches the rows that paging
    	// walks through.
    	StringBuffer buffer = new StringBuffer();
		buffer
				.append("select count(*) as ct from zl_area where up_area_id='");
		buffer.append(escapeSql(aCompid));
		buffer.append("' ");
		if (!aTitle.equals("")) {
			buffer.append(" and instr(area_name,'");
			buffer.append(escapeSql(aTitle));
			buffer.append("') > 0 ");
		}

		Map map = new HashMap();
		DbexecuteDAO db = new DbexecuteDAO();
		map = (Map)db.selBizObject(buffer.toString());
		if (map.get("ct")!=null) {
			return Integer.parseInt(map.get("ct").toString());
		}
		return 0;
    }
    
    public boolean idExistsDownArea(String aUp_area_id){
    	
    	StringBuffer sb = new StringBuffer();
    	sb.append("select count(*) as ct from zl_area where up_area_id='"+escapeSql(aUp_area_id)+"'");

    
		Map map = new HashMap();
		DbexecuteDAO db = new DbexecuteDAO();
		map = (Map)db.selBizObject(sb.toString());
		if(map.get("ct") !=null){
			// The count is compared as text, so any value other than "0" means at least one row
			// names this region as its parent.
			if(map.get("ct").toString().equals("0")){
				return false;
			}else{
				return true;
			}
		}else{
			return false;
		}
    }

	  /**
     * get area list
     * @param aTitle String
     * @param aCompid String
     * @param iStart int
     * @param iEnd int
     * @return ArrayList
     * @throws ApplicationException
     * 
     */
    public ArrayList getinfo(String aTitle, String aCompid, int iStart, int iEnd)throws ApplicationException {
    	
		int limit = 0;
		if (iStart > 1) {
			limit = (iStart - 1) * iEnd;
		} else {
			limit = 0;
		}

		StringBuffer buffer = new StringBuffer();
		// Matches the exact area_id rather than the parent, then applies the same paging as
		// getAreaList.
		buffer.append("select * from zl_area where area_id='");
		buffer.append(escapeSql(aCompid));
		buffer.append("' ");
		
		buffer.append(" and 1=1");
		
			
		DbexecuteDAO db = new DbexecuteDAO();
		return (ArrayList) db.selBizQuery(buffer.toString(), limit, iEnd);
    }
    
  

	//----------------------------------select-----------------------------------------//
    /**
	 * 
	 * @param aTitle （区划名称）
	 * @param aCompid（区划编码）
	 * 
	 * @return 区划表记录数
	 * @throws ApplicationException 
	 */
	public int getAreaCountbyid(String aTitle, String aCompid) throws ApplicationException {

		int counts = 0;

		StringBuffer buffer = new StringBuffer();
		buffer.append("select ");
		buffer.append("count(*) as ct ");
		buffer.append("from ");
		buffer.append("zl_area ");
		// Counts rows whose own id equals aCompid, with the same optional name filter as
		// getAreaCount.
		buffer.append("where area_id='");
		buffer.append(escapeSql(aCompid));
		buffer.append("' ");
		if (!aTitle.equals("")) {
			buffer.append(" and instr(area_name,'");
			buffer.append(escapeSql(aTitle));
			buffer.append("') > 0 ");
		}

		
		Map map;
		DbexecuteDAO db = new DbexecuteDAO();
		map = (Map)db.selBizObject(buffer.toString());
		if (map.get("ct")!=null) {
			counts = Integer.parseInt(map.get("ct").toString());
		}
		return counts;
	}

	public Map getAreaByParent(String upAreaId)throws ApplicationException{
		// Lists the direct children of upAreaId as an id-to-name map.
		String sql="select area_id,area_name from zl_area where up_area_id='"+escapeSql(upAreaId)+"'";
		Map returnMap=new HashMap();
		ArrayList list=new DbexecuteDAO().selBizQuery(sql);
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				HashMap map=(HashMap)list.get(i);
				String aArea_id="";
				String aArea_name="";
				if(map.get("area_id")!=null){
					aArea_id=map.get("area_id").toString();
				}
				if(map.get("area_name")!=null){
					aArea_name=map.get("area_name").toString();
				}
				// Ids are the keys, so a null area_id becomes the empty-string key and a later
				// such row replaces an earlier one. A null name is stored as an empty string.
				returnMap.put(aArea_id,aArea_name);
			}
		}
		return returnMap;
	}
	
	public String getAreaNameById(String argAreaId)throws ApplicationException{		
		String sql="select area_name from zl_area where area_id='"+escapeSql(argAreaId)+"'";
		String aArea_name="";
		Map map=new DbexecuteDAO().selBizObject(sql);
		// Returns an empty string when area_name is absent from the result.
		if(map.get("area_name")!=null){
			aArea_name=map.get("area_name").toString();
		}		
		return aArea_name;
	}
	
	public HashMap getAreaMap(){
		String sql="select area_name,area_id from zl_area";
		ArrayList list =(ArrayList)new DbexecuteDAO().selBizQuery(sql);
		HashMap areaAmap=new HashMap();
		HashMap map=new HashMap();
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				String aArea_id="";
				String aArea_name="";
				map=(HashMap)list.get(i);
				if(map.get("area_name")!=null){
					aArea_name=map.get("area_name").toString();
				}
				
				if(map.get("area_id")!=null){
					aArea_id=map.get("area_id").toString();
				}
				// Builds an id-to-name lookup over the whole table, with the same empty-string
				// handling for null columns as getAreaByParent.
				areaAmap.put(aArea_id,aArea_name);
			}
		}
		return areaAmap;
	
	}
	

}
