/*
 * Manages brand records in zl_brand. Writes coming from a Buffers request go through BrandDAO and
 * named BrandExt statements run on the shared tradeQuery, and the outcome is written back as
 * RESULT_CODE and RESULT_INFO. Listing, counting, lookups and the quick addBrand(String, String)
 * build SQL text directly, quoting values with escapeSql, and run it through a new DbexecuteDAO.
 * getAllToSelect renders brands as HTML option tags using escapeHtml. getBrand and getCounter
 * apply the same name filter, so a page list and its total agree.
 */
package com.brilaria.brandManage;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.RandomID;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.brandDAO.BrandDAO;
import com.brilaria.dao.brandDAO.BrandExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 品牌信息<br>
 */
public class BrandManage {

	/**
	 * Runs the named ADD_BRAND, UPDATE_BY_BRAND_ID and DELETE_BY_BRAND_ID statements; reads never
	 * touch it.
	 */
	Dbtable tradeQuery;
	 Logger log;
	 Buffers inBuffer;
	 Buffers outBuffer;
	 ArrayList queryResult = new ArrayList();
	    
	public BrandManage(){
	    
	    log = new Logger(this);
	    tradeQuery = new Dbtable();
	}

	 public void setTradeQuery(Dbtable  tradeQuery){
	    		this.tradeQuery = tradeQuery;
	    }

	   
	public Dbtable getTradeQuery(){
	    		return this.tradeQuery;
	    }
	  
	 public void setOutBuffer (Buffers outBuffer){
	    this.outBuffer = outBuffer;
	   }

	   public Buffers getOutBuffer (){
	   	return outBuffer;
	  }
	  
	  // QueryResult
	   public ArrayList getQueryResult(){
	    	return queryResult;
	    }
		
		public void setQueryResult(ArrayList queryResult){
	    	this.queryResult = queryResult;
	}

	// escapes a value placed inside a quoted SQL literal
	private static String escapeSql(String value){
		// Null is handed back unchanged, which concatenation then writes as the word null inside
		// the quotes.
		if(value == null){
			return null;
		}
		// O'Brien becomes O''Brien and a\b becomes a\\b, so the value cannot close the surrounding
		// quote.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// encodes plain text for use in HTML content and attribute values
	private static String escapeHtml(String value){
		if(value == null){
			return null;
		}
		// Encodes five characters, so Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;. A single
		// quote becomes &#39;, so the result also fits inside single-quoted attributes.
		StringBuffer out = new StringBuffer(value.length());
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
  	 * @describe 查询品牌信息
  	 * @param pageNo
  	 * @param pageSize
  	 * @param brand_name
  	 * @return
  	 * @throws ApplicationException
  	 */
  	public ArrayList getBrand(int pageNo, int pageSize, String brand_name) throws ApplicationException {
  		int offset = 0;
  		// Pages 0 and 1 both start at offset 0; page 3 with pageSize 20 starts at 40.
  		if (pageNo == 0){
  			offset = 0;
  		}else{
  			offset = (pageNo - 1) * pageSize;
  		}
  		StringBuffer sql = new StringBuffer();
  		sql.append("select * from zl_brand where ");
  		// brand_name must not be null, since equals is called on it; an empty string means no
  		// filter.
  		if(!brand_name.equals("")){
  			// instr(...) > 0 keeps names that contain the trimmed text anywhere, e.g. "ike"
  			// matches "Nike".
  			sql.append(" instr(brand_name,'" + escapeSql(brand_name.trim()) + "') > 0 and ");
  		}
  		// The closing 1=1 keeps the WHERE clause valid both after a trailing "and" and when no
  		// filter was added.
  		sql.append(" 1=1 order by sort_order desc ");
  		DbexecuteDAO deo = new DbexecuteDAO();
  		ArrayList al = deo.selBizQuery(sql.toString(),offset,pageSize);
  		return al;
  	}
  	/**
  	 * @describe 得到品牌信息的总记录数
  	 * @param brand_name
  	 * @return
  	 * @throws ApplicationException
  	 */
  	public int getCounter(String brand_name) throws ApplicationException{
  		
  		
  		StringBuffer sql = new StringBuffer();
  		sql.append("select count(*) as ct from zl_brand");
  		// Uses the same trimmed containment test as getBrand, so the total matches the paged list
  		// for the same name.
  		if(!brand_name.equals("")){
  			sql.append(" where instr(brand_name,'" + escapeSql(brand_name.trim()) + "') > 0");
  		}
  		int counter = 0;
  		Map map = new HashMap();
  		DbexecuteDAO deo = new DbexecuteDAO();
  		map = deo.selBizObject(sql.toString());
         
		if(map.get("ct")!=null){
			counter = Integer.parseInt(map.get("ct").toString());
			System.out.println(counter);
		}
		
  		return counter;
  	}
	 /**
   	 * @describe 根据品牌id取得品牌信息
   	 * @param brand_id
   	 * @return
   	 * @throws ApplicationException
   	 */
   	public ArrayList getBrand(String brand_id) throws ApplicationException {
   		StringBuffer sql = new StringBuffer();
   		sql.append("select * from zl_brand ");
   		// An empty brand_id adds no WHERE clause, so every brand is returned.
   		if (!brand_id.equals("")){
   			sql.append(" where brand_id='" + escapeSql(brand_id) + "'");
   		}
   		DbexecuteDAO deo = new DbexecuteDAO();
   		ArrayList al = deo.selBizQuery(sql.toString());
   		
   		return al;
   	}

  	/**
	 * @describe 添加品牌信息
	 * @param outBuffer
	 */
	public void addBrand(Buffers outBuffer){

		log.LOG_INFO("进入addBrand方法...");
		
		this.outBuffer = outBuffer;
		
		// The new brand's id is generated here, not taken from the request.
		String brand_id = new commMethodMgr().GenTradeId();
		String brand_name = outBuffer.getString("BRAND_NAME");	
		String brand_logo = outBuffer.getString("BRAND_LOGO");
		String brand_desc = outBuffer.getString("BRAND_DESC");	
		String site_url = outBuffer.getString("SITE_URL");
		String sort_order = outBuffer.getString("SORT_ORDER");
		String is_show = outBuffer.getString("IS_SHOW");
		// The owner is the session user, bound as :VUSER_ID; updateBrand does not read or bind a
		// user.
		String user_id = outBuffer.getString("SESSION_USER_ID");
		
		BrandDAO brandDAO = new BrandDAO();
		brandDAO.setBrand_id(brand_id);
		brandDAO.setBrand_name(brand_name);
		brandDAO.setBrand_logo(brand_logo);
		brandDAO.setBrand_desc(brand_desc);
		brandDAO.setSite_url(site_url);
		brandDAO.setSort_order(sort_order);
		brandDAO.setIs_show(is_show);
		brandDAO.setUser_id(user_id);
		
		// Stays -1 when addBrand throws, so the failure branch runs.
		int iRet = -1;
		try{
			iRet =	addBrand(brandDAO);
		}catch(ApplicationException ex){
			log.LOG_INFO(ex.getMessage());	
		}
		if(iRet != 0){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}
	/**
	 * @describe	
	 * @param brandDAO
	 * @return
	 * @throws ApplicationException
	 */
	public int addBrand(BrandDAO brandDAO) throws ApplicationException{	    	
    	
    	// Returns 0 whenever it returns normally; a failed insert can only show up as an
    	// exception.
    	BrandExt brandExt = new BrandExt();
    	brandExt.setParam(":VBRAND_ID",brandDAO.getBrand_id());
    	brandExt.setParam(":VBRAND_NAME",brandDAO.getBrand_name());
    	brandExt.setParam(":VBRAND_LOGO",brandDAO.getBrand_logo());
    	brandExt.setParam(":VBRAND_DESC",brandDAO.getBrand_desc());
    	brandExt.setParam(":VSITE_URL",brandDAO.getSite_url());
    	brandExt.setParam(":VSORT_ORDER",brandDAO.getSort_order());
    	brandExt.setParam(":VIS_SHOW",brandDAO.getIs_show());
    	brandExt.setParam(":VUSER_ID",brandDAO.getUser_id());

    	tradeQuery.executeBy(brandExt.insBy("ADD_BRAND"));
       	
    	return 0;
    }
	/**
	 * @describe 修改品牌信息
	 * @param outBuffer
	 */
	public void updateBrand(Buffers outBuffer){    
    	
    	log.LOG_INFO("进入updateMessage方法...");
    	this.outBuffer = outBuffer;
    	
    	String brand_id = outBuffer.getString("BRAND_ID");
    	String brand_name = outBuffer.getString("BRAND_NAME");
    	String brand_logo = outBuffer.getString("BRAND_LOGO");
    	String brand_desc = outBuffer.getString("BRAND_DESC");
    	String site_url = outBuffer.getString("SITE_URL");
    	String sort_order = outBuffer.getString("SORT_ORDER");
    	String is_show = outBuffer.getString("IS_SHOW");
    	
    	BrandDAO brandDAO = new BrandDAO();
    	brandDAO.setBrand_id(brand_id);
    	brandDAO.setBrand_name(brand_name);
    	brandDAO.setBrand_logo(brand_logo);
    	brandDAO.setBrand_desc(brand_desc);
    	brandDAO.setSite_url(site_url);
    	brandDAO.setSort_order(sort_order);
    	brandDAO.setIs_show(is_show);
    	
    	// An exception leaves iRet at -1, which the check below turns into RESULT_CODE -1.
    	int iRet = -1;
    	try {
			iRet = updateBrand(brandDAO);
		} catch (ApplicationException e) {
			
			log.LOG_INFO(e.getMessage());
		}
    	
    	if(iRet != 0){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}
    public int updateBrand(BrandDAO brandDAO) throws ApplicationException{
    	
    	BrandExt brandExt = new BrandExt();
    	
    	brandExt.setParam(":VBRAND_ID",brandDAO.getBrand_id());
    	brandExt.setParam(":VBRAND_NAME",brandDAO.getBrand_name());
    	brandExt.setParam(":VBRAND_LOGO",brandDAO.getBrand_logo());
    	brandExt.setParam(":VBRAND_DESC",brandDAO.getBrand_desc());
    	brandExt.setParam(":VSITE_URL",brandDAO.getSite_url());
    	brandExt.setParam(":VSORT_ORDER",brandDAO.getSort_order());
    	brandExt.setParam(":VIS_SHOW",brandDAO.getIs_show());
    	
    	tradeQuery.executeBy(brandExt.insBy("UPDATE_BY_BRAND_ID"));
    	
    	return 0;
    }
  	/**
  	 * @describe 删除品牌信息
  	 * @param outBuffer
  	 */
  	public void deleteBrand(Buffers outBuffer){
		
		log.LOG_INFO("进入DeleteSaleInfo方法...");
		
		this.outBuffer = outBuffer;
		
		this.inBuffer = outBuffer;
		
		int iRet = -1;
		// Needed because a later success sets iRet back to 0; with ids a|b where a throws and b
		// succeeds, iRet ends as 0 but failed is true.
		boolean failed = false;
		//得到页面传过来的值
		String allBrand_ID = outBuffer.getString("ALL_BRAND_ID");
		BrandDAO brandDAO = new BrandDAO();
		// split takes a regex, so the bar must be escaped; a bare | would split between every
		// character. Input made only of bars, like "|", splits to no ids, leaving iRet at -1 and
		// failure reported.
		String arr_allBrand_ID[] = allBrand_ID.split("\\|");
		if(arr_allBrand_ID.length>0){
			for(int i = 0;i<arr_allBrand_ID.length;i++){
				// One BrandDAO is reused, with only its id replaced on each pass.
				brandDAO.setBrand_id(arr_allBrand_ID[i]);
				try {
					// A failed id is logged, marks the whole batch as failed, and the loop goes on.
					iRet = deleteBrand(brandDAO);
				} catch (ApplicationException e) {
					log.LOG_INFO(e.getMessage());
					failed = true;
				}
			}
		}
		if(iRet!=0 || failed){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
  	/**
	 * @describe 执行信息删除
  	 * @param brandDAO
  	 * @return
  	 * @throws ApplicationException
  	 */
  	public int deleteBrand(BrandDAO brandDAO) throws ApplicationException{
  			
  		BrandExt brandExt = new BrandExt();
			
		brandExt.setParam(":VBRAND_ID",brandDAO.getBrand_id());
		tradeQuery.executeBy(brandExt.insBy("DELETE_BY_BRAND_ID"));
	    	
  		return 0;
  	}

	/**
	 * 添加品牌
	 * @param brandName
	 * @param userId
	 * @return
	 */
	public String addBrand(String brandName,String userId){
		String result = ""; 
		// The generated id is written unescaped and returned, so the caller can refer to the new
		// brand at once; in_date is set by the database's now().
		String id = RandomID.GenTradeId();
		String sql = "INSERT INTO zl_brand(brand_id,brand_name,user_id,in_date) VALUES ('"+id+"','"+escapeSql(brandName)+"','"+escapeSql(userId)+"',now())";
		new DbexecuteDAO().executeSql(sql);
		result = id;
		return result;
	}
	public String getAllToSelect(){
		StringBuffer result = new StringBuffer();
		String sql = "SELECT brand_id,brand_name FROM zl_brand ORDER BY sort_order desc";
		ArrayList list = new DbexecuteDAO().selBizQuery(sql);
		for (int i = 0; i < list.size(); i++) {
			String brandId = "";
			String brandName = "";
			Map map =(Map)list.get(i);
			// A null column becomes an empty string, so no option shows the word null.
			if(null!=map.get("brand_id")){
				brandId = map.get("brand_id").toString();
			}
			if(null!=map.get("brand_name")){
				brandName = map.get("brand_name").toString();
			}
			// escapeHtml keeps quotes and angle brackets in an id or name from breaking the value
			// attribute or the option text.
			result.append("<option value=\""+escapeHtml(brandId)+"\">"+escapeHtml(brandName)+"</option>");
		}
		
		return result.toString();
	}
	public String getBrandNameById(String brandId) throws ApplicationException{
		String sql = "select brand_name from zl_brand where brand_id='"+escapeSql(brandId)+"'";
		String brandName = "";
		Map map = new DbexecuteDAO().selBizObject(sql);
		// An unknown id gives an empty string.
		if(map.get("brand_name") !=null){
			brandName = map.get("brand_name").toString();
		}
		return brandName;
	}
	
	/**
	* @description 查找所有在首页展示的品牌列表
	* @return ArrayList
	* 1 show ; 0 not show
	**/
	public ArrayList getAllBrandByShow(){
		// Only brands whose is_show is '1' are listed, highest sort_order first.
		String sql = "SELECT brand_id,brand_name FROM zl_brand WHERE is_show='1' ORDER BY sort_order desc";
		ArrayList brandList = new DbexecuteDAO().selBizQuery(sql);
		
		return brandList;
	}
}
