/*
 * Stores and reads goods rows in the zl_goods table. The buffer-driven entry points add, update
 * and batchDelByPKs read request fields from one Buffers object, pass them through a GoodsDAO, and
 * bind them to named parameters in a GoodsExt, which the shared tradeQuery then executes. Each
 * entry point writes RESULT_CODE and RESULT_INFO back into the same buffer, so the request and the
 * response share one object. Read methods build SQL text by concatenation, passing every caller
 * value through escapeSql, and run it with a new DbexecuteDAO. Two methods render the results as
 * HTML option tags through escapeHtml.
 */
package com.brilaria.goods;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.goodsDAO.GoodsDAO;
import com.brilaria.dao.goodsDAO.GoodsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Each buffer-driven call overwrites the outBuffer and inBuffer fields, so the getters return
 * whatever the most recent call stored.
 */
public class GoodsInfo {

	Logger log=new Logger(this);

	/**
	 * Assigned the same object as outBuffer by add, update and batchDelByPKs.
	 */
	Buffers inBuffer;

	Buffers outBuffer;

	/**
	 * Executes every insert, update and delete statement built here; a replacement set through
	 * setTradeQuery is used by later write calls.
	 */
	Dbtable tradeQuery=new Dbtable();

	commMethodMgr commen = new commMethodMgr();


	java.util.ArrayList queryResult=new java.util.ArrayList();

	public void setOutBuffer(com.sys.buffer.Buffers outBuffer){
		this.outBuffer=outBuffer;
	}

	public com.sys.buffer.Buffers getOutBuffer(){
		return this.outBuffer;
	}

	public void setTradeQuery(com.sys.dbm.Dbtable tradeQuery){
		this.tradeQuery=tradeQuery;
	}
	
	public com.sys.dbm.Dbtable getTradeQuery(){
		return this.tradeQuery;
	}


	public java.util.ArrayList getQueryResult(){
			return this.queryResult;
	}
	public void setQueryResult(java.util.ArrayList queryResult){
		this.queryResult=queryResult;
	}	

	/**
	 * Reads 31 string fields by upper-case keys, copies them into a GoodsDAO and delegates to
	 * add(GoodsDAO), then reports the outcome in RESULT_CODE (0 or -1) and RESULT_INFO on the same
	 * buffer.
	 */
	public void add(com.sys.buffer.Buffers outBuffer){
		log.LOG_INFO("enter add method...");
		this.outBuffer=outBuffer;
		this.inBuffer=outBuffer;

		// Starting at -1 means that if an exception stops the call before the assignment, result
		// stays non-zero and the failure branch below runs.
		int result=-1;
		String goods_id=outBuffer.getString("GOODS_ID");
		String goods_name=outBuffer.getString("GOODS_NAME");
		String title_color=outBuffer.getString("TITLE_COLOR");
		String title_style=outBuffer.getString("TITLE_STYLE");
		String cat_attr=outBuffer.getString("CAT_ATTR");
		String brand_attr=outBuffer.getString("BRAND_ATTR");
		String shop_price=outBuffer.getString("SHOP_PRICE");
		String user_price=outBuffer.getString("USER_PRICE");
		String pro_price=outBuffer.getString("PRO_PRICE");
		String market_price=outBuffer.getString("MARKET_PRICE");
		String sale_inter=outBuffer.getString("SALE_INTER");
		String level_inter=outBuffer.getString("LEVEL_INTER");
		String buy_inter=outBuffer.getString("BUY_INTER");
		String goods_desc=outBuffer.getString("GOODS_DESC");
		String weight=outBuffer.getString("WEIGHT");
		String unit=outBuffer.getString("UNIT");
		String goods_num=outBuffer.getString("GOODS_NUM");
		String warn_num=outBuffer.getString("WARN_NUM");
		String recom_type=outBuffer.getString("RECOM_TYPE");
		String is_del=outBuffer.getString("IS_DEL");
		String enabled=outBuffer.getString("ENABLED");
		String normal_goods=outBuffer.getString("NORMAL_GOODS");
		String no_carriage=outBuffer.getString("NO_CARRIAGE");
		String keywrods=outBuffer.getString("KEYWRODS");
		String simple_desc=outBuffer.getString("SIMPLE_DESC");
		String sup_remark=outBuffer.getString("SUP_REMARK");
		String goods_attr=outBuffer.getString("GOODS_ATTR");
		String fit_goods=outBuffer.getString("FIT_GOODS");
		String article_attr=outBuffer.getString("ARTICLE_ATTR");
		String user_id=outBuffer.getString("USER_ID");
		String in_date=outBuffer.getString("IN_DATE");



		try {

			GoodsDAO dao=new GoodsDAO();

			dao.setGoods_id(goods_id);
			dao.setGoods_name(goods_name);
			dao.setTitle_color(title_color);
			dao.setTitle_style(title_style);
			dao.setCat_attr(cat_attr);
			dao.setBrand_attr(brand_attr);
			dao.setShop_price(shop_price);
			dao.setUser_price(user_price);
			dao.setPro_price(pro_price);
			dao.setMarket_price(market_price);
			dao.setSale_inter(sale_inter);
			dao.setLevel_inter(level_inter);
			dao.setBuy_inter(buy_inter);
			dao.setGoods_desc(goods_desc);
			dao.setWeight(weight);
			dao.setUnit(unit);
			dao.setGoods_num(goods_num);
			dao.setWarn_num(warn_num);
			dao.setRecom_type(recom_type);
			dao.setIs_del(is_del);
			dao.setEnabled(enabled);
			dao.setNormal_goods(normal_goods);
			dao.setNo_carriage(no_carriage);
			dao.setKeywrods(keywrods);
			dao.setSimple_desc(simple_desc);
			dao.setSup_remark(sup_remark);
			dao.setGoods_attr(goods_attr);
			dao.setFit_goods(fit_goods);
			dao.setArticle_attr(article_attr);
			dao.setUser_id(user_id);
			dao.setIn_date(in_date);

			result=add(dao);


		}
			catch(ApplicationException e){
				// The exception is only logged and not rethrown, so callers learn of the failure
				// only through RESULT_CODE.
				log.LOG_INFO(e.getMessage());
			}
		
			// Success means exactly 0, which add(GoodsDAO) returns whenever it completes without
			// throwing.
			if(result!=0){
				this.outBuffer.setInt("RESULT_CODE",-1);
				this.outBuffer.setString("RESULT_INFO","operate fail");
			} else{
				this.outBuffer.setInt("RESULT_CODE",0);
				this.outBuffer.setString("RESULT_INFO","operate successfully");
			}		
			log.LOG_INFO("add...");

	}


	/**
	 * Binds each DAO value under a ":V"-prefixed parameter name, then executes the statement that
	 * GoodsExt produces for the key "INSERT_BY_ALL". The return value is always 0, and failures
	 * surface only as ApplicationException.
	 */
	public int add(GoodsDAO temp) throws ApplicationException{		

		GoodsExt ext=new GoodsExt();	
		ext.setParam(":VGOODS_ID",temp.getGoods_id());
		ext.setParam(":VGOODS_NAME",temp.getGoods_name());
		ext.setParam(":VTITLE_COLOR",temp.getTitle_color());
		ext.setParam(":VTITLE_STYLE",temp.getTitle_style());
		ext.setParam(":VCAT_ATTR",temp.getCat_attr());
		ext.setParam(":VBRAND_ATTR",temp.getBrand_attr());
		ext.setParam(":VSHOP_PRICE",temp.getShop_price());
		ext.setParam(":VUSER_PRICE",temp.getUser_price());
		ext.setParam(":VPRO_PRICE",temp.getPro_price());
		ext.setParam(":VMARKET_PRICE",temp.getMarket_price());
		ext.setParam(":VSALE_INTER",temp.getSale_inter());
		ext.setParam(":VLEVEL_INTER",temp.getLevel_inter());
		ext.setParam(":VBUY_INTER",temp.getBuy_inter());
		ext.setParam(":VGOODS_DESC",temp.getGoods_desc());
		ext.setParam(":VWEIGHT",temp.getWeight());
		ext.setParam(":VUNIT",temp.getUnit());
		ext.setParam(":VGOODS_NUM",temp.getGoods_num());
		ext.setParam(":VWARN_NUM",temp.getWarn_num());
		ext.setParam(":VRECOM_TYPE",temp.getRecom_type());
		ext.setParam(":VIS_DEL",temp.getIs_del());
		ext.setParam(":VENABLED",temp.getEnabled());
		ext.setParam(":VNORMAL_GOODS",temp.getNormal_goods());
		ext.setParam(":VNO_CARRIAGE",temp.getNo_carriage());
		ext.setParam(":VKEYWRODS",temp.getKeywrods());
		ext.setParam(":VSIMPLE_DESC",temp.getSimple_desc());
		ext.setParam(":VSUP_REMARK",temp.getSup_remark());
		ext.setParam(":VGOODS_ATTR",temp.getGoods_attr());
		ext.setParam(":VFIT_GOODS",temp.getFit_goods());
		ext.setParam(":VARTICLE_ATTR",temp.getArticle_attr());
		ext.setParam(":VUSER_ID",temp.getUser_id());
		ext.setParam(":VIN_DATE",temp.getIn_date());
		tradeQuery.executeBy(ext.insBy("INSERT_BY_ALL"));

		return 0;
	}

	/**
	 * Same flow as the buffer-driven add, including the same 31 keys, but the work goes to
	 * update(GoodsDAO), and the log lines differ.
	 */
	public void update(com.sys.buffer.Buffers outBuffer){


		log.LOG_INFO("enter update method...");
		
		this.outBuffer=outBuffer;
		
		this.inBuffer=outBuffer;

		// The -1 default turns an exception thrown before the assignment into a reported failure.
		int result=-1;
		String goods_id=outBuffer.getString("GOODS_ID");
		String goods_name=outBuffer.getString("GOODS_NAME");
		String title_color=outBuffer.getString("TITLE_COLOR");
		String title_style=outBuffer.getString("TITLE_STYLE");
		String cat_attr=outBuffer.getString("CAT_ATTR");
		String brand_attr=outBuffer.getString("BRAND_ATTR");
		String shop_price=outBuffer.getString("SHOP_PRICE");
		String user_price=outBuffer.getString("USER_PRICE");
		String pro_price=outBuffer.getString("PRO_PRICE");
		String market_price=outBuffer.getString("MARKET_PRICE");
		String sale_inter=outBuffer.getString("SALE_INTER");
		String level_inter=outBuffer.getString("LEVEL_INTER");
		String buy_inter=outBuffer.getString("BUY_INTER");
		String goods_desc=outBuffer.getString("GOODS_DESC");
		String weight=outBuffer.getString("WEIGHT");
		String unit=outBuffer.getString("UNIT");
		String goods_num=outBuffer.getString("GOODS_NUM");
		String warn_num=outBuffer.getString("WARN_NUM");
		String recom_type=outBuffer.getString("RECOM_TYPE");
		String is_del=outBuffer.getString("IS_DEL");
		String enabled=outBuffer.getString("ENABLED");
		String normal_goods=outBuffer.getString("NORMAL_GOODS");
		String no_carriage=outBuffer.getString("NO_CARRIAGE");
		String keywrods=outBuffer.getString("KEYWRODS");
		String simple_desc=outBuffer.getString("SIMPLE_DESC");
		String sup_remark=outBuffer.getString("SUP_REMARK");
		String goods_attr=outBuffer.getString("GOODS_ATTR");
		String fit_goods=outBuffer.getString("FIT_GOODS");
		String article_attr=outBuffer.getString("ARTICLE_ATTR");
		String user_id=outBuffer.getString("USER_ID");
		String in_date=outBuffer.getString("IN_DATE");



		try {

			GoodsDAO dao=new GoodsDAO();					
			dao.setGoods_id(goods_id);
			dao.setGoods_name(goods_name);
			dao.setTitle_color(title_color);
			dao.setTitle_style(title_style);
			dao.setCat_attr(cat_attr);
			dao.setBrand_attr(brand_attr);
			dao.setShop_price(shop_price);
			dao.setUser_price(user_price);
			dao.setPro_price(pro_price);
			dao.setMarket_price(market_price);
			dao.setSale_inter(sale_inter);
			dao.setLevel_inter(level_inter);
			dao.setBuy_inter(buy_inter);
			dao.setGoods_desc(goods_desc);
			dao.setWeight(weight);
			dao.setUnit(unit);
			dao.setGoods_num(goods_num);
			dao.setWarn_num(warn_num);
			dao.setRecom_type(recom_type);
			dao.setIs_del(is_del);
			dao.setEnabled(enabled);
			dao.setNormal_goods(normal_goods);
			dao.setNo_carriage(no_carriage);
			dao.setKeywrods(keywrods);
			dao.setSimple_desc(simple_desc);
			dao.setSup_remark(sup_remark);
			dao.setGoods_attr(goods_attr);
			dao.setFit_goods(fit_goods);
			dao.setArticle_attr(article_attr);
			dao.setUser_id(user_id);
			dao.setIn_date(in_date);
			result=update(dao);

		}
			catch(ApplicationException e){
				// Logged and swallowed; the RESULT_CODE check below is the only signal to the
				// caller.
				log.LOG_INFO(e.getMessage());
			}
 		if(result!=0){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","operate fail");
		} else {
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","operate successfully");
		}		
		log.LOG_INFO("end update...");

 	}


	/**
	 * Binds the same parameter set as add(GoodsDAO), GOODS_ID included, and executes the statement
	 * keyed "UPDATE_ALL". It returns 0 or throws.
	 */
	public int update(GoodsDAO temp) throws ApplicationException{		

		GoodsExt ext=new GoodsExt();

		ext.setParam(":VGOODS_ID",temp.getGoods_id());
		ext.setParam(":VGOODS_NAME",temp.getGoods_name());
		ext.setParam(":VTITLE_COLOR",temp.getTitle_color());
		ext.setParam(":VTITLE_STYLE",temp.getTitle_style());
		ext.setParam(":VCAT_ATTR",temp.getCat_attr());
		ext.setParam(":VBRAND_ATTR",temp.getBrand_attr());
		ext.setParam(":VSHOP_PRICE",temp.getShop_price());
		ext.setParam(":VUSER_PRICE",temp.getUser_price());
		ext.setParam(":VPRO_PRICE",temp.getPro_price());
		ext.setParam(":VMARKET_PRICE",temp.getMarket_price());
		ext.setParam(":VSALE_INTER",temp.getSale_inter());
		ext.setParam(":VLEVEL_INTER",temp.getLevel_inter());
		ext.setParam(":VBUY_INTER",temp.getBuy_inter());
		ext.setParam(":VGOODS_DESC",temp.getGoods_desc());
		ext.setParam(":VWEIGHT",temp.getWeight());
		ext.setParam(":VUNIT",temp.getUnit());
		ext.setParam(":VGOODS_NUM",temp.getGoods_num());
		ext.setParam(":VWARN_NUM",temp.getWarn_num());
		ext.setParam(":VRECOM_TYPE",temp.getRecom_type());
		ext.setParam(":VIS_DEL",temp.getIs_del());
		ext.setParam(":VENABLED",temp.getEnabled());
		ext.setParam(":VNORMAL_GOODS",temp.getNormal_goods());
		ext.setParam(":VNO_CARRIAGE",temp.getNo_carriage());
		ext.setParam(":VKEYWRODS",temp.getKeywrods());
		ext.setParam(":VSIMPLE_DESC",temp.getSimple_desc());
		ext.setParam(":VSUP_REMARK",temp.getSup_remark());
		ext.setParam(":VGOODS_ATTR",temp.getGoods_attr());
		ext.setParam(":VFIT_GOODS",temp.getFit_goods());
		ext.setParam(":VARTICLE_ATTR",temp.getArticle_attr());
		ext.setParam(":VUSER_ID",temp.getUser_id());
		ext.setParam(":VIN_DATE",temp.getIn_date());
		tradeQuery.executeBy(ext.insBy("UPDATE_ALL"));

		return 0;
	}



	/**
	 * Returns the row as a map of column names to values, as given by selBizObject and cast to
	 * HashMap.
	 */
	public HashMap getByPK(String goods_id) throws ApplicationException{

		// The id is quoted as a literal after escaping; for example, O'Neil becomes 'O''Neil', so
		// the quote stays inside the literal.
		String sql = "select goods_id,goods_name,title_color,title_style,cat_attr,brand_attr,shop_price,user_price,pro_price,market_price,sale_inter,level_inter,buy_inter,goods_desc,weight,unit,goods_num,warn_num,recom_type,is_del,enabled,normal_goods,no_carriage,keywrods,simple_desc,sup_remark,goods_attr,fit_goods,article_attr,user_id,in_date from zl_goods where goods_id='"+escapeSql(goods_id)+"'";
		DbexecuteDAO dao=new DbexecuteDAO();
		return (HashMap)dao.selBizObject(sql);
	

	}


	/**
	 * Binds only :VGOODS_ID and executes the statement keyed "DELETE_BY_PK". It returns 0 or
	 * throws.
	 */
	public int deleteByPK(String goods_id) throws ApplicationException{



		GoodsExt ext=new GoodsExt();		
		ext.setParam(":VGOODS_ID", goods_id);
		tradeQuery.executeBy(ext.insBy("DELETE_BY_PK"));

		return 0;
	}


	/**
	 * Deletes each id from the pipe-separated PKS field, one deleteByPK call at a time. The loop
	 * stops at the first exception, and ids before it have already been passed to deleteByPK.
	 */
	public void batchDelByPKs(com.sys.buffer.Buffers outBuffer){

		log.LOG_INFO("start batchDelByPKs method ...");
		this.outBuffer=outBuffer;
		this.inBuffer=outBuffer;

		// If PKS holds no tokens (for example an empty string), the loop never runs, result stays
		// -1 and the call reports failure.
		int result=-1;

 		try {

			String pks=outBuffer.getString("PKS");
			// StringTokenizer skips empty tokens: "A1|B2||C3" yields A1, B2 and C3, so three
			// deletes run. A null PKS makes the constructor throw, which the catch below handles.
			StringTokenizer st=new StringTokenizer(pks, "|");
			
			while(st.hasMoreTokens()){
				result=deleteByPK(st.nextToken());
		
			}
		}
			catch(Exception e){
				// Set explicitly because an earlier iteration may already have set result to 0;
				// without this, a later failure would be reported as success.
				result=-1;
				log.LOG_INFO(e.getMessage());
			}
 		if(result!=0){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","operate fail");
		}else{

			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","operate successfully");
		}
		log.LOG_INFO("end batchDelByPKs method ...");
 	}


	/**
	 * Counts all rows. The alias "counts" is the key read back from the map, and converting
	 * through toString parses the value whatever type the driver returns. If the key is absent,
	 * the result is 0.
	 */
	public int getTotal(){

 		int count=0;

		String sql="select count(*) as counts from zl_goods";

		DbexecuteDAO x=new DbexecuteDAO();

		HashMap map= (HashMap)x.selBizObject(sql);

		if(map.get("counts")!=null)
		{
		   count=Integer.parseInt(map.get("counts").toString());
		}
 			
 		return count;

	}


	/**
	* Get All DataBase records
	* @return ArrayList Contain All Records
	*/

	public ArrayList getAll(){

 		// Uses the same 31-column list as getByPK and returns every row without paging.
 		DbexecuteDAO dao=new DbexecuteDAO();
 		String sql="select goods_id,goods_name,title_color,title_style,cat_attr,brand_attr,shop_price,user_price,pro_price,market_price,sale_inter,level_inter,buy_inter,goods_desc,weight,unit,goods_num,warn_num,recom_type,is_del,enabled,normal_goods,no_carriage,keywrods,simple_desc,sup_remark,goods_attr,fit_goods,article_attr,user_id,in_date from zl_goods";
 		return (ArrayList)dao.selBizQuery(sql);

 		}



	/**
	* Query In Result By Page
 	* @param page		the Page Num User Want
	* @param pageSize	the Record Num of Per Page
	* @return ArrayList Contain Part Of ArrayList
	*/

 	public ArrayList getAllByPage(int page,int pageSize){

 		int startIndex = 0;
 		int endIndex = 0;
 		// Converts a 1-based page into a row offset: page 0 or 1 gives 0, and page 3 with pageSize
 		// 10 gives 20.
 		if(page > 1) startIndex = (page - 1) * pageSize;
 		
 		DbexecuteDAO dao=new DbexecuteDAO();
 		String sql="select goods_id,goods_name,title_color,title_style,cat_attr,brand_attr,shop_price,user_price,pro_price,market_price,sale_inter,level_inter,buy_inter,goods_desc,weight,unit,goods_num,warn_num,recom_type,is_del,enabled,normal_goods,no_carriage,keywrods,simple_desc,sup_remark,goods_attr,fit_goods,article_attr,user_id,in_date from zl_goods";
 		// Passes the offset and the page size, not an end index.
 		return (ArrayList)dao.selBizQuery(sql,startIndex,pageSize);

 		}

	 /**
		* 获取所有或者分类某个条件的产品
		* @param cat_attr           产品所属类别
		* @param brand_attr         产品所属品牌
		* @param goods_name         按产品名称模糊匹配
		* @return List              返回所有或者分类的部分产品
		*/

		public ArrayList getGoodsByCb(String cat_attr,String brand_attr,String goods_name){
			// Each non-empty argument adds an "instr(column,'value')>0 and" clause. The arguments
			// must be non-null, since each one is compared with equals; an empty string means no
			// filter for that column.
			ArrayList list=new ArrayList();
		
			StringBuffer sbsql=new StringBuffer();
			sbsql.append("SELECT goods_id,goods_name FROM zl_goods where ");

			

			// The check runs before trim, so a whitespace-only argument still adds a clause, with
			// an empty search text.
			if(!cat_attr.equals("")){
				sbsql.append(" instr(cat_attr,'"+escapeSql(cat_attr.trim())+"')>0 and ");
			}
			if(!brand_attr.equals("")){
				sbsql.append(" instr(brand_attr ,'"+escapeSql(brand_attr.trim())+"')>0 and ");
			}
			if(!goods_name.equals("")){
				sbsql.append(" instr(goods_name ,'"+escapeSql(goods_name.trim())+"')>0 and ");	
			}
			// Gives the last "and" a right-hand term. With only cat_attr "A" set, the text reads
			// "where instr(cat_attr,'A')>0 and 1+1 order by in_date desc", and with no filters it
			// reads "where 1+1 order by ...". Rows come newest first by in_date.
			sbsql.append(" 1+1 order by in_date desc");
			DbexecuteDAO dao=new DbexecuteDAO();
			list=dao.selBizQuery(sbsql.toString());
			return list;
		}

		/**
		* 获取所有或者分类某个条件的产品
		* @param cat_attr           产品所属类别
		* @param brand_attr         产品所属品牌
		* @param goods_name         按产品名称模糊匹配
		* @return String            返回所有或者分类的部分产品的<option>标签
		*/
		public String getGoodsToSelectByCB(String cat_attr,String brand_attr,String goods_name){
			// Renders one option tag per matching row, with the id as value and the name as text,
			// both HTML-escaped. A missing column becomes an empty string, and a null or empty
			// list gives "". For example, id 7 with name A&B becomes <option
			// value="7">A&amp;B</option>.
			StringBuffer sb=new StringBuffer();
			
			ArrayList list=getGoodsByCb(cat_attr,brand_attr,goods_name);
			if(null != list && list.size() > 0){
				for(int i=0;i<list.size();i++){
					Map map=(Map)list.get(i);
					String goods_id="";
					String goods_name_x="";
					if(null != map.get("goods_id")){
						goods_id=map.get("goods_id").toString();
					}
					if(null != map.get("goods_name")){
						goods_name_x=map.get("goods_name").toString();
					}
					sb.append("<option value=\""+escapeHtml(goods_id)+"\">"+escapeHtml(goods_name_x)+"</option>");
				}
			}
			return sb.toString();
		}
		public String getGoodsSelectByIds(String ids){
			// split takes a regular expression, so the pipe must be escaped. Unlike
			// StringTokenizer, split keeps interior empty entries: "1||2" gives "1", "" and "2",
			// and the empty id runs its own query for goods_id=''.
			String idArray[] = ids.split("\\|");
			StringBuffer sb=new StringBuffer();
			// One query per id. Output follows the input order, and ids with no row are skipped.
			for(String id : idArray){
				String sql="SELECT goods_id,goods_name FROM zl_goods where goods_id='"+escapeSql(id)+"'";
				DbexecuteDAO dao=new DbexecuteDAO();
				HashMap map= (HashMap)dao.selBizObject(sql);
				if(map!=null && map.size() > 0){
					String goods_id="";
					String goods_name_x="";
					if(map.get("goods_id")!=null){
						goods_id=map.get("goods_id").toString();
					}
					if(map.get("goods_name")!=null){
						goods_name_x=map.get("goods_name").toString();
					}
					sb.append("<option value=\""+escapeHtml(goods_id)+"\">"+escapeHtml(goods_name_x)+"</option>");
				}
			}
			return sb.toString();
		}
		public ArrayList getgoodsbyname(int startIndex,int pageSize,String goods_name)
			throws ApplicationException{
			
			// startIndex is treated as a page number: 0 and 1 both give offset 0, and 3 with
			// pageSize 10 gives 20.
			if(startIndex == 0){
				startIndex=0;			
			}else{		
				startIndex = (startIndex - 1)*pageSize;
			}		
		
			StringBuffer sbsql=new StringBuffer();
			// Selects every column, unlike the fixed column lists above. An empty goods_name
			// leaves only the "1=1" term, so all rows are paged.
			sbsql.append("select * from zl_goods where ");		
			if(!goods_name.equals("")){
				sbsql.append(" instr(goods_name,'"+ escapeSql(goods_name.trim())+"') > 0 and ");	
			}		
			sbsql.append(" 1=1");        
			
			DbexecuteDAO dao=new DbexecuteDAO();
			return (ArrayList)dao.selBizQuery(sbsql.toString(),startIndex,pageSize);
		
		}
		
		/**
		 * Counts the rows matching the same goods_name filter as getgoodsbyname, so the two can be
		 * paired to page through results. An empty name counts every row.
		 */
		public int getCounter(String goods_name)throws ApplicationException{
			StringBuffer sbsql=new StringBuffer();
			sbsql.append("select count(*) as ct from zl_goods");
			
			if(!goods_name.equals("")){
				sbsql.append(" where instr(goods_name,'"+ escapeSql(goods_name.trim())+"') > 0");	
			}
			
		
			int counter=0;
			// This empty map is replaced by the query result below.
			Map<String,String> map=new HashMap<String,String>();
			
			DbexecuteDAO dao=new DbexecuteDAO();
			map=(Map<String,String>)dao.selBizObject(sbsql.toString());
			
			if(map.get("ct")!=null){			
				// Parsing through toString accepts either a numeric or a string count. The value
				// is also printed to standard output.
				counter=Integer.parseInt(map.get("ct").toString());	
				System.out.println(counter);
			}	
			return counter;
		
		}

		// Escapes backslashes and single quotes for use inside a quoted SQL literal; null passes through.
		private static String escapeSql(String value){
			if(value == null){
				return null;
			}
			// Doubles each backslash and each single quote; for example, a'b\c becomes a''b\\c.
			return value.replace("\\", "\\\\").replace("'", "''");
		}

		// Encodes text for use as HTML element content or a quoted attribute value.
		private static String escapeHtml(String value){
			// Returning "" instead of null keeps string concatenation from writing the text "null"
			// into the generated HTML.
			if(value == null){
				return "";
			}
			// The ampersand must be replaced first. Otherwise the & inside &lt; and the other
			// entities would be encoded again, giving &amp;lt;. Example: <a & "b"> becomes &lt;a
			// &amp; &quot;b&quot;&gt;. Null yields an empty string.
			return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("\"", "&quot;").replace("'", "&#39;");
		}


}
