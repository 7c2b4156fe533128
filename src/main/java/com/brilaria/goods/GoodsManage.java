/*
 * Manages goods records in the zl_goods table: paged search, counts, lookups by id, add, update,
 * delete and bulk status changes. Reads build SQL text from escaped values and run it on a new
 * DbexecuteDAO each call. Writes copy request fields into a GoodsDAO, bind them as named
 * parameters on a GoodsExt, and run the statement it builds through the shared tradeQuery Dbtable.
 * The Buffers entry points make the incoming buffer the outBuffer, so RESULT_CODE (0 or -1) and
 * RESULT_INFO are written into the object the caller passed in. Category values are stored as
 * "id|upId," pairs, where upId comes from CategoryInfo.getTreeUpId.
 */
package com.brilaria.goods;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.category.CategoryInfo;
import com.brilaria.dao.goodsDAO.GoodsDAO;
import com.brilaria.dao.goodsDAO.GoodsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsManage {
	
	/**
	 * Statement runner for every write in this class (add, update, delete, status changes); the
	 * constructor creates a default one and setTradeQuery can replace it.
	 */
	Dbtable tradeQuery;
	
	Logger log=null;
	
	/**
	 * Request buffer last passed to the Buffers versions of deleteInfo or caoZAoInfo.
	 */
	Buffers inBuffer;
	
	/**
	 * Each Buffers entry point points this at its incoming buffer, so result codes are written
	 * into the request object itself.
	 */
	Buffers outBuffer;
	
    /**
     * Exposed only through getQueryResult and setQueryResult here.
     */
    ArrayList queryResult = new ArrayList();


	public GoodsManage(){
		// Logger tied to this instance, used for the entry and exit messages and for logging
		// caught ApplicationException messages.
		log=new Logger(this);
        
        tradeQuery=new Dbtable();
	}
	
	
	public  void setTradeQuery(Dbtable tradeQuery)
	{
		this.tradeQuery = tradeQuery;
	}
	public Dbtable getTradeQuery()
	{
		return this.tradeQuery;
	}
	
	
	public void setOutBuffer(Buffers outBuffer)
	{
		this.outBuffer = outBuffer;
	}
	public Buffers getOutBuffer()
	{
		return this.outBuffer;
	}
    public ArrayList getQueryResult()
	{
		return this.queryResult;
	}
	public void setQueryResult(ArrayList queryResult)
	{
		this.queryResult = queryResult;
	}
	
	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value){
		// Backslashes are doubled and single quotes are doubled, so a\'b becomes a\\''b. A null
		// input returns null.
		return value==null?null:value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 校验SQL列名
	 */
	private static String checkColumn(String column){
		// Accepts only an identifier made of letters, digits and underscores that does not start
		// with a digit. "goods_name" passes; "goods name" or "a;b" throws
		// IllegalArgumentException. A valid name is returned unchanged.
		if(column==null||!column.matches("[A-Za-z_][A-Za-z0-9_]*")){
			throw new IllegalArgumentException("invalid column: "+column);
		}
		return column;
	}

	/**
	 * 分页查询信息
	 */
	public ArrayList getInfo(int pageIndex,int pageSize,String goodsName,String cat_attr,
			String brand_attr,String recom_type,String enabled)throws ApplicationException{
		  // pageIndex is 1-based, and 0 is treated as the first page. For example, pageIndex 3
		  // with pageSize 10 gives start 20, and pageIndex 1 gives start 0, the same as 0.
		  int start=0;
		if(pageIndex==0){
	       start=0;
		}else{
		   start=(pageIndex-1)*pageSize;
		}
		StringBuffer sql=new StringBuffer();
		// Each non-empty filter adds a clause that ends in "and", and the fixed is_del tail closes
		// the WHERE whether or not any filter was added. All five filters must be non-null because
		// equals is called on each one. Values are trimmed only after the emptiness test.
		sql.append("select * from zl_goods where");
		if(!goodsName.equals("")){
			// instr(...) > 0 is a substring match: a goodsName of "tea" matches a stored "green
			// tea".
			sql.append(" instr(goods_name,'"+escapeSql(goodsName.trim())+"') > 0 and ");
	    }
		if(!cat_attr.equals("")){
			sql.append(" instr(cat_attr,'"+escapeSql(cat_attr.trim())+"') > 0 and ");
	    }
		if(!brand_attr.equals("")){
			sql.append(" instr(brand_attr,'"+escapeSql(brand_attr.trim())+"') > 0 and ");
	    }
		if(!recom_type.equals("")){
			sql.append(" instr(recom_type,'"+escapeSql(recom_type.trim())+"') > 0 and ");
	    }
		if(!enabled.equals("")){
			sql.append(" instr(enabled,'"+escapeSql(enabled.trim())+"') > 0 and ");
	    }
	    // Excludes rows whose is_del is not 0 and returns the newest in_date first.
	    sql.append(" is_del=0 ORDER BY in_date desc");
		DbexecuteDAO dao=new DbexecuteDAO();
	    // selBizQuery receives the row offset and page size computed above.
	    ArrayList alist=dao.selBizQuery(sql.toString(),start,pageSize);
		return alist;
	}
	
	/**
	 * Builds the same filter clauses as the paged getInfo, so the count matches the number of rows
	 * paging will return. It returns 0 when the row has no ct value.
	 */
	public int getCounter(String goodsName,String cat_attr,
			String brand_attr,String recom_type,String enabled)throws ApplicationException{
		StringBuffer sql=new StringBuffer();
		sql.append("select count(*) as ct from zl_goods where");
		if(!goodsName.equals("")){
			sql.append(" instr(goods_name,'"+escapeSql(goodsName.trim())+"') > 0 and ");
	    }
		if(!cat_attr.equals("")){
			sql.append(" instr(cat_attr,'"+escapeSql(cat_attr.trim())+"') > 0 and ");
	    }
		if(!brand_attr.equals("")){
			sql.append(" instr(brand_attr,'"+escapeSql(brand_attr.trim())+"') > 0 and ");
	    }
		if(!recom_type.equals("")){
			sql.append(" instr(recom_type,'"+escapeSql(recom_type.trim())+"') > 0 and ");
	    }
		if(!enabled.equals("")){
			sql.append(" instr(enabled,'"+escapeSql(enabled.trim())+"') > 0 and ");
	    }
	    sql.append(" is_del=0 ");
	    int ct=0;
	    Map hashMap=new HashMap();
	    DbexecuteDAO dao=new DbexecuteDAO();
	    // The count is aliased ct so it can be read back by that key from the single-row map.
	    hashMap=dao.selBizObject(sql.toString());
	    if(hashMap.get("ct")!=null){
	       ct=Integer.parseInt(hashMap.get("ct").toString());
	       System.out.println(ct);
	    }
		return ct;
	}

	/**
	 * 按商品编号查询信息
	 */
	public ArrayList getInfo(String pk)throws ApplicationException{
		// Exact match on goods_id, unlike the substring filters of the paged search. This query
		// has no is_del condition.
		StringBuffer sql=new StringBuffer();
		sql.append("select * from zl_goods where goods_id='"+escapeSql(pk)+"'");
		DbexecuteDAO dao=new DbexecuteDAO();
	    ArrayList alist=dao.selBizQuery(sql.toString());
		return alist;
	}
		
	/**
	 * 新增商品
	 */
	public  void addInfo(Buffers inBuffer){
		log.LOG_INFO("进入addInfo方法...");
		outBuffer=inBuffer;
		String VGOODS_ID=inBuffer.getString("GOODS_ID");
		String VGOODS_NAME=inBuffer.getString("GOODS_NAME");
		String VTITLE_COLOR=inBuffer.getString("TITLE_COLOR");
		String VTITLE_STYLE=inBuffer.getString("TITLE_STYLE");
		String VCAT="";
		String VCAT_ATTR=inBuffer.getString("CAT_ATTR");
		// CAT_ATTR is a "|"-separated list of category ids, and each id becomes "id|upId,". For
		// example, "5|7" becomes "5|up(5),7|up(7),". An empty CAT_ATTR still yields one entry
		// built from the empty id. If getString returns null, split throws.
		String[]cat_attr_arr=VCAT_ATTR.split("\\|");
		for(int i=0;i<cat_attr_arr.length;i++){
			VCAT+=cat_attr_arr[i]+"|"+ new CategoryInfo().getTreeUpId(cat_attr_arr[i])+",";
		}
		String VBRAND_ATTR=inBuffer.getString("BRAND_ATTR");
		String VSHOP_PRICE=inBuffer.getString("SHOP_PRICE");
		String VUSER_PRICE=inBuffer.getString("USER_PRICE");
		String VPRO_PRICE=inBuffer.getString("PRO_PRICE");
		String VMARKET_PRICE=inBuffer.getString("MARKET_PRICE");
		String VSALE_INTER=inBuffer.getString("SALE_INTER");
		String VLEVEL_INTER=inBuffer.getString("LEVEL_INTER");
		String VBUY_INTER=inBuffer.getString("BUY_INTER");
		String VGOODS_DESC=inBuffer.getString("GOODS_DESC");
		String VWEIGHT=inBuffer.getString("WEIGHT");
		String VUNIT=inBuffer.getString("UNIT");
		String VGOODS_NUM=inBuffer.getString("GOODS_NUM");
		String VWARN_NUM=inBuffer.getString("WARN_NUM");
		String VRECOM_TYPE=inBuffer.getString("RECOM_TYPE");
		String VIS_DEL=inBuffer.getString("IS_DEL");
		String VENABLED=inBuffer.getString("ENABLED");
		String VNORMAL_GOODS=inBuffer.getString("NORMAL_GOODS");
		String VNO_CARRIAGE=inBuffer.getString("NO_CARRIAGE");
		String VKEYWRODS=inBuffer.getString("KEYWRODS");
		String VSIMPLE_DESC=inBuffer.getString("SIMPLE_DESC");
		String VSUP_REMARK=inBuffer.getString("SUP_REMARK");
		String VGOODS_ATTR=inBuffer.getString("GOODS_ATTR");
		String VFIT_GOODS=inBuffer.getString("FIT_GOODS");
		String VARTICLE_ATTR=inBuffer.getString("ARTICLE_ATTR");
		String VSESSION_USER_ID=inBuffer.getString("SESSION_USER_ID");
		String VATTR=inBuffer.getString("ATTR_ID_ARR");
		// cat_attr is set from the expanded VCAT, not the raw CAT_ATTR. SESSION_USER_ID is stored
		// as user_id, and ATTR_ID_ARR is stored as attr_desc.
		GoodsDAO goodsDAO=new GoodsDAO();
		goodsDAO.setGoods_id(VGOODS_ID);
		goodsDAO.setGoods_name(VGOODS_NAME);
		goodsDAO.setTitle_color(VTITLE_COLOR);
		goodsDAO.setTitle_style(VTITLE_STYLE);
		goodsDAO.setCat_attr(VCAT);
		goodsDAO.setBrand_attr(VBRAND_ATTR);
		goodsDAO.setShop_price(VSHOP_PRICE);
		goodsDAO.setUser_price(VUSER_PRICE);
		goodsDAO.setPro_price(VPRO_PRICE);
		goodsDAO.setMarket_price(VMARKET_PRICE);
		goodsDAO.setSale_inter(VSALE_INTER);
		goodsDAO.setLevel_inter(VLEVEL_INTER);
		goodsDAO.setBuy_inter(VBUY_INTER);
		goodsDAO.setGoods_desc(VGOODS_DESC);
		goodsDAO.setWeight(VWEIGHT);
		goodsDAO.setUnit(VUNIT);
		goodsDAO.setGoods_num(VGOODS_NUM);
		goodsDAO.setWarn_num(VWARN_NUM);
		goodsDAO.setRecom_type(VRECOM_TYPE);
		goodsDAO.setIs_del(VIS_DEL);
		goodsDAO.setEnabled(VENABLED);
		goodsDAO.setNormal_goods(VNORMAL_GOODS);
		goodsDAO.setNo_carriage(VNO_CARRIAGE);
		goodsDAO.setKeywrods(VKEYWRODS);
		goodsDAO.setSimple_desc(VSIMPLE_DESC);
		goodsDAO.setSup_remark(VSUP_REMARK);
		goodsDAO.setGoods_attr(VGOODS_ATTR);
		goodsDAO.setFit_goods(VFIT_GOODS);
		goodsDAO.setArticle_attr(VARTICLE_ATTR);
		goodsDAO.setUser_id(VSESSION_USER_ID);
		goodsDAO.setAttr_desc(VATTR);
		// ret stays -1 when addInfo(GoodsDAO) throws, so a failed insert is reported as
		// RESULT_CODE -1. The exception itself is only logged.
		int ret = -1;
		try
		{
			ret = addInfo(goodsDAO);
		}
		catch(ApplicationException ex)
		{
			log.LOG_INFO(ex.getMessage());
		}
		if(ret != 0)
		{
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else
		{
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");

			
		}
	}

	/**
	 * 新增商品记录
	 */
	public  int addInfo(GoodsDAO goodsDAO)throws ApplicationException{
		// Binds every GoodsDAO property to its named placeholder, then runs the statement GoodsExt
		// builds for ADD_INFO.
		GoodsExt goodsExt=new GoodsExt();
			goodsExt.setParam(":VGOODS_ID",goodsDAO.getGoods_id());
			goodsExt.setParam(":VGOODS_NAME",goodsDAO.getGoods_name());
			goodsExt.setParam(":VTITLE_COLOR",goodsDAO.getTitle_color());
			goodsExt.setParam(":VTITLE_STYLE",goodsDAO.getTitle_style());
			goodsExt.setParam(":VCAT_ATTR",goodsDAO.getCat_attr());
			goodsExt.setParam(":VBRAND_ATTR",goodsDAO.getBrand_attr());
			goodsExt.setParam(":VSHOP_PRICE",goodsDAO.getShop_price());
			goodsExt.setParam(":VUSER_PRICE",goodsDAO.getUser_price());
			goodsExt.setParam(":VPRO_PRICE",goodsDAO.getPro_price());
			goodsExt.setParam(":VMARKET_PRICE",goodsDAO.getMarket_price());
			goodsExt.setParam(":VSALE_INTER",goodsDAO.getSale_inter());
			goodsExt.setParam(":VLEVEL_INTER",goodsDAO.getLevel_inter());
			goodsExt.setParam(":VBUY_INTER",goodsDAO.getBuy_inter());
			goodsExt.setParam(":VGOODS_DESC",goodsDAO.getGoods_desc());
			goodsExt.setParam(":VWEIGHT",goodsDAO.getWeight());
			goodsExt.setParam(":VUNIT",goodsDAO.getUnit());
			goodsExt.setParam(":VGOODS_NUM",goodsDAO.getGoods_num());
			goodsExt.setParam(":VWARN_NUM",goodsDAO.getWarn_num());
			goodsExt.setParam(":VRECOM_TYPE",goodsDAO.getRecom_type());
			goodsExt.setParam(":VIS_DEL",goodsDAO.getIs_del());
			goodsExt.setParam(":VENABLED",goodsDAO.getEnabled());
			goodsExt.setParam(":VNORMAL_GOODS",goodsDAO.getNormal_goods());
			goodsExt.setParam(":VNO_CARRIAGE",goodsDAO.getNo_carriage());
			goodsExt.setParam(":VKEYWRODS",goodsDAO.getKeywrods());
			goodsExt.setParam(":VSIMPLE_DESC",goodsDAO.getSimple_desc());
			goodsExt.setParam(":VSUP_REMARK",goodsDAO.getSup_remark());
			goodsExt.setParam(":VGOODS_ATTR",goodsDAO.getGoods_attr());
			goodsExt.setParam(":VFIT_GOODS",goodsDAO.getFit_goods());
			goodsExt.setParam(":VARTICLE_ATTR",goodsDAO.getArticle_attr());
			goodsExt.setParam(":VUSER_ID",goodsDAO.getUser_id());
			goodsExt.setParam(":VUSER_ID",goodsDAO.getUser_id());
			goodsExt.setParam(":VATTR_DESC",goodsDAO.getAttr_desc());
		tradeQuery.executeBy(goodsExt.insBy("ADD_INFO"));
		// Returns 0 whenever executeBy returns, so a failure shows up only as an
		// ApplicationException.
		return 0;
	}
		

	/**
	 * 修改商品
	 */
	public  void updateInfo(Buffers inBuffer){
		// Uses the same field mapping and category expansion as addInfo(Buffers). A field added to
		// one of these methods has to be added to the other to stay in step.
		log.LOG_INFO("进入updateInfo方法...");
		outBuffer=inBuffer;
		String VGOODS_ID=inBuffer.getString("GOODS_ID");
		String VGOODS_NAME=inBuffer.getString("GOODS_NAME");
		String VTITLE_COLOR=inBuffer.getString("TITLE_COLOR");
		String VTITLE_STYLE=inBuffer.getString("TITLE_STYLE");
		String VCAT="";
		String VCAT_ATTR=inBuffer.getString("CAT_ATTR");
		String[]cat_attr_arr=VCAT_ATTR.split("\\|");
		for(int i=0;i<cat_attr_arr.length;i++){
			VCAT+=cat_attr_arr[i]+"|"+ new CategoryInfo().getTreeUpId(cat_attr_arr[i])+",";
		}
		String VBRAND_ATTR=inBuffer.getString("BRAND_ATTR");
		String VSHOP_PRICE=inBuffer.getString("SHOP_PRICE");
		String VUSER_PRICE=inBuffer.getString("USER_PRICE");
		String VPRO_PRICE=inBuffer.getString("PRO_PRICE");
		String VMARKET_PRICE=inBuffer.getString("MARKET_PRICE");
		String VSALE_INTER=inBuffer.getString("SALE_INTER");
		String VLEVEL_INTER=inBuffer.getString("LEVEL_INTER");
		String VBUY_INTER=inBuffer.getString("BUY_INTER");
		String VGOODS_DESC=inBuffer.getString("GOODS_DESC");
		String VWEIGHT=inBuffer.getString("WEIGHT");
		String VUNIT=inBuffer.getString("UNIT");
		String VGOODS_NUM=inBuffer.getString("GOODS_NUM");
		String VWARN_NUM=inBuffer.getString("WARN_NUM");
		String VRECOM_TYPE=inBuffer.getString("RECOM_TYPE");
		String VIS_DEL=inBuffer.getString("IS_DEL");
		String VENABLED=inBuffer.getString("ENABLED");
		String VNORMAL_GOODS=inBuffer.getString("NORMAL_GOODS");
		String VNO_CARRIAGE=inBuffer.getString("NO_CARRIAGE");
		String VKEYWRODS=inBuffer.getString("KEYWRODS");
		String VSIMPLE_DESC=inBuffer.getString("SIMPLE_DESC");
		String VSUP_REMARK=inBuffer.getString("SUP_REMARK");
		String VGOODS_ATTR=inBuffer.getString("GOODS_ATTR");
		String VFIT_GOODS=inBuffer.getString("FIT_GOODS");
		String VARTICLE_ATTR=inBuffer.getString("ARTICLE_ATTR");
		String VSESSION_USER_ID=inBuffer.getString("SESSION_USER_ID");
		String VATTR=inBuffer.getString("ATTR_ID_ARR");
		GoodsDAO goodsDAO=new GoodsDAO();
		goodsDAO.setGoods_id(VGOODS_ID);
		goodsDAO.setGoods_name(VGOODS_NAME);
		goodsDAO.setTitle_color(VTITLE_COLOR);
		goodsDAO.setTitle_style(VTITLE_STYLE);
		goodsDAO.setCat_attr(VCAT);
		goodsDAO.setBrand_attr(VBRAND_ATTR);
		goodsDAO.setShop_price(VSHOP_PRICE);
		goodsDAO.setUser_price(VUSER_PRICE);
		goodsDAO.setPro_price(VPRO_PRICE);
		goodsDAO.setMarket_price(VMARKET_PRICE);
		goodsDAO.setSale_inter(VSALE_INTER);
		goodsDAO.setLevel_inter(VLEVEL_INTER);
		goodsDAO.setBuy_inter(VBUY_INTER);
		goodsDAO.setGoods_desc(VGOODS_DESC);
		goodsDAO.setWeight(VWEIGHT);
		goodsDAO.setUnit(VUNIT);
		goodsDAO.setGoods_num(VGOODS_NUM);
		goodsDAO.setWarn_num(VWARN_NUM);
		goodsDAO.setRecom_type(VRECOM_TYPE);
		goodsDAO.setIs_del(VIS_DEL);
		goodsDAO.setEnabled(VENABLED);
		goodsDAO.setNormal_goods(VNORMAL_GOODS);
		goodsDAO.setNo_carriage(VNO_CARRIAGE);
		goodsDAO.setKeywrods(VKEYWRODS);
		goodsDAO.setSimple_desc(VSIMPLE_DESC);
		goodsDAO.setSup_remark(VSUP_REMARK);
		goodsDAO.setGoods_attr(VGOODS_ATTR);
		goodsDAO.setFit_goods(VFIT_GOODS);
		goodsDAO.setArticle_attr(VARTICLE_ATTR);
		goodsDAO.setUser_id(VSESSION_USER_ID);
		goodsDAO.setAttr_desc(VATTR);
		int ret = -1;
		try
		{
			ret = updateInfo(goodsDAO);
		}
		catch(ApplicationException ex)
		{
			log.LOG_INFO(ex.getMessage());
		}
		if(ret != 0)
		{
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else
		{
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");

			
		}
	}


	/**
	 * 按商品编号修改商品记录
	 */
	public  int updateInfo(GoodsDAO goodsDAO)throws ApplicationException{
		// Binds the same parameter set as addInfo(GoodsDAO) but runs the statement named
		// UPDATE_BY_KEY.
		GoodsExt goodsExt=new GoodsExt();
			goodsExt.setParam(":VGOODS_ID",goodsDAO.getGoods_id());
			goodsExt.setParam(":VGOODS_NAME",goodsDAO.getGoods_name());
			goodsExt.setParam(":VTITLE_COLOR",goodsDAO.getTitle_color());
			goodsExt.setParam(":VTITLE_STYLE",goodsDAO.getTitle_style());
			goodsExt.setParam(":VCAT_ATTR",goodsDAO.getCat_attr());
			goodsExt.setParam(":VBRAND_ATTR",goodsDAO.getBrand_attr());
			goodsExt.setParam(":VSHOP_PRICE",goodsDAO.getShop_price());
			goodsExt.setParam(":VUSER_PRICE",goodsDAO.getUser_price());
			goodsExt.setParam(":VPRO_PRICE",goodsDAO.getPro_price());
			goodsExt.setParam(":VMARKET_PRICE",goodsDAO.getMarket_price());
			goodsExt.setParam(":VSALE_INTER",goodsDAO.getSale_inter());
			goodsExt.setParam(":VLEVEL_INTER",goodsDAO.getLevel_inter());
			goodsExt.setParam(":VBUY_INTER",goodsDAO.getBuy_inter());
			goodsExt.setParam(":VGOODS_DESC",goodsDAO.getGoods_desc());
			goodsExt.setParam(":VWEIGHT",goodsDAO.getWeight());
			goodsExt.setParam(":VUNIT",goodsDAO.getUnit());
			goodsExt.setParam(":VGOODS_NUM",goodsDAO.getGoods_num());
			goodsExt.setParam(":VWARN_NUM",goodsDAO.getWarn_num());
			goodsExt.setParam(":VRECOM_TYPE",goodsDAO.getRecom_type());
			goodsExt.setParam(":VIS_DEL",goodsDAO.getIs_del());
			goodsExt.setParam(":VENABLED",goodsDAO.getEnabled());
			goodsExt.setParam(":VNORMAL_GOODS",goodsDAO.getNormal_goods());
			goodsExt.setParam(":VNO_CARRIAGE",goodsDAO.getNo_carriage());
			goodsExt.setParam(":VKEYWRODS",goodsDAO.getKeywrods());
			goodsExt.setParam(":VSIMPLE_DESC",goodsDAO.getSimple_desc());
			goodsExt.setParam(":VSUP_REMARK",goodsDAO.getSup_remark());
			goodsExt.setParam(":VGOODS_ATTR",goodsDAO.getGoods_attr());
			goodsExt.setParam(":VFIT_GOODS",goodsDAO.getFit_goods());
			goodsExt.setParam(":VARTICLE_ATTR",goodsDAO.getArticle_attr());
			goodsExt.setParam(":VUSER_ID",goodsDAO.getUser_id());
			goodsExt.setParam(":VUSER_ID",goodsDAO.getUser_id());
			goodsExt.setParam(":VATTR_DESC",goodsDAO.getAttr_desc());
		tradeQuery.executeBy(goodsExt.insBy("UPDATE_BY_KEY"));
		return 0;
	}
		

	/**
	 * 删除信息
	 */
	public void deleteInfo(Buffers inBuffer){

		log.LOG_INFO("进入deleteInfo方法...");
		
	    outBuffer = inBuffer;

		this.inBuffer = inBuffer;

		int ret = -1;
		
		// ALL_GOODS_ID is "|"-separated: "a|b|c" issues three deletes.
		String VALL_GOODS_ID=inBuffer.getString("ALL_GOODS_ID");
		
		// One GoodsDAO is reused, and only goods_id is reset on each pass.
		GoodsDAO goodsDAO=new GoodsDAO();
		
		boolean failed=false;
		
		// split drops trailing empty strings, so "|" gives no ids. The loop then never runs, ret
		// stays -1, and the call reports failure. An empty string gives one empty id.
		String[] ids=VALL_GOODS_ID.split("\\|");
		if(ids.length>0){
			for(int i=0;i<ids.length;i++){
				
				goodsDAO.setGoods_id(ids[i]);
				 
				 // A throw on one id sets failed but does not stop the remaining ids.
				 try
				 {
					ret = deleteInfo(goodsDAO);
				 }
				 catch(ApplicationException ex)
				 {
					failed=true;
					log.LOG_INFO(ex.getMessage());
				 }
			}
		}
		
		// failed is set once any id's delete has thrown, otherwise ret holds the last id's outcome.
		if(ret != 0 || failed)
		{
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else
		{
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

		// The exit message text does not match this method's name; it is logged on every return
		// path.
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	
	}
	
	
	/**
	 * 按商品编号删除
	 */
	public int deleteInfo(GoodsDAO goodsDAO)throws ApplicationException{
		
        // Binds only the goods id, then runs the DELETE_BY_KEY statement.
        GoodsExt goodsExt=new GoodsExt();
        goodsExt.setParam(":VGOODS_ID",goodsDAO.getGoods_id());
		tradeQuery.executeBy(goodsExt.insBy("DELETE_BY_KEY"));
	    return 0;
	}
	
	/**
	 * 按商品编号查询商品名称
	 */
	public String getGoodsnameById(String id)throws ApplicationException{
		// Returns "" when no goods_name value comes back, for example when the id does not exist.
		String goods_name="";
		String sql="select goods_name from zl_goods where goods_id='"+escapeSql(id)+"'";
		DbexecuteDAO dao=new DbexecuteDAO();
		Map hashMap=dao.selBizObject(sql);
		if(hashMap.get("goods_name")!=null){
			goods_name=hashMap.get("goods_name").toString();
		}else{
			goods_name="";
		}
		return goods_name;
	}
	
	
	/**
	 * Applies one operation code to every id in the "|"-separated ALL_GOODS_ID: 0 sets is_del, 1
	 * and 2 set enabled, 3 to 8 edit the recom type, and 9 adds a category. RESULT_CODE reports
	 * failure if the operation fails for any id.
	 */
	public void caoZAoInfo(Buffers inBuffer){

		log.LOG_INFO("进入deleteInfo方法...");
		
	    outBuffer = inBuffer;

		this.inBuffer = inBuffer;

		int ret = -1;
		
		// Ids are split the same way as in deleteInfo, so "|" alone processes nothing and reports
		// failure.
		String VALL_GOODS_ID=inBuffer.getString("ALL_GOODS_ID");
		
		String CAOZUO=inBuffer.getString("CAOZUO");
		
		boolean failed=false;
		
		
		String ENABLED=inBuffer.getString("ENABLED");
		
		// Holds the value passed down to the single-id caoZAoInfo. It carries the is_del value for
		// code 0, the enabled value for codes 1 and 2, the new recom type for codes 3 to 8, and
		// the category pair for code 9.
		String RECOM_TYPE="";
		
		//操作码0、2置为1,操作码1置为0
		if(CAOZUO.equals("0"))
			RECOM_TYPE="1";
		
		if(CAOZUO.equals("1"))
			RECOM_TYPE="0";
		
		if(CAOZUO.equals("2"))
			RECOM_TYPE="1";
		
		if(CAOZUO.equals("9"))//若不属于当前分类,则将该分类属性添加该分类
		{
			String VCAT_ATTR_ADD=inBuffer.getString("cat_attr_add");
			// Builds a pair in the same format addInfo stores, for example cat_attr_add "7" gives
			// "7|up(7),". The pair is built once and used for every id.
			RECOM_TYPE=VCAT_ATTR_ADD+"|"+new CategoryInfo().getTreeUpId(VCAT_ATTR_ADD)+",";
		}
		
		
		
		// One GoodsDAO is reused for all ids, with only goods_id changed each pass.
		GoodsDAO goodsDAO=new GoodsDAO();
		
		String[] ids=VALL_GOODS_ID.split("\\|");
		if(ids.length>0){
			for(int i=0;i<ids.length;i++){
				
				goodsDAO.setGoods_id(ids[i]);
				
				// Each id's current recom type is read from its own buffer key: id "g1" reads
				// "G1RECOM_TYPE". Codes 3 to 8 call indexOf or replace on this value, so it must
				// be present for those codes.
				String VRECOM_TYPE=inBuffer.getString(ids[i].toUpperCase()+"RECOM_TYPE");
				
				 System.out.println(ids[i].toUpperCase()+"RECOM_TYPE"+"------------"+VRECOM_TYPE);
				
				// Codes 3, 5 and 7 append "|0", "|1" or "|2" unless that digit already appears
				// anywhere in the value. For example, "2" with code 5 becomes "2|1", and "0|1"
				// stays "0|1".
				if(CAOZUO.equals("3"))
					if(VRECOM_TYPE.indexOf("0") >-1)
						RECOM_TYPE=VRECOM_TYPE;
					else
						RECOM_TYPE=VRECOM_TYPE+"|0";
				// Codes 4, 6 and 8 remove "|0", "|1" or "|2". "1|0" with code 4 becomes "1", while
				// a lone "0" without a leading bar is left as is.
				if(CAOZUO.equals("4"))
					RECOM_TYPE=VRECOM_TYPE.replace("|0", "");
				
				if(CAOZUO.equals("5"))
					if(VRECOM_TYPE.indexOf("1") >-1)
						RECOM_TYPE=VRECOM_TYPE;
					else
						RECOM_TYPE=VRECOM_TYPE+"|1";
				if(CAOZUO.equals("6"))
					RECOM_TYPE=VRECOM_TYPE.replace("|1", "");
				
				if(CAOZUO.equals("7"))
					if(VRECOM_TYPE.indexOf("2") >-1)
						RECOM_TYPE=VRECOM_TYPE;
					else
						RECOM_TYPE=VRECOM_TYPE+"|2";
				if(CAOZUO.equals("8"))
					RECOM_TYPE=VRECOM_TYPE.replace("|2", "");
				
				
				 try
				 {
					// Any exception sets failed and the loop moves on. ret takes the value of the
					// last call that returned.
					ret = caoZAoInfo(goodsDAO,CAOZUO,RECOM_TYPE);
				 }
				 catch(ApplicationException ex)
				 {
					failed=true;
					log.LOG_INFO(ex.getMessage());
				 }
				 
				//"345678".indexOf(CAOZUO) > -1为推荐商品
				if("345678".indexOf(CAOZUO) > -1)
				{
					RECOM_TYPE="";
					VRECOM_TYPE="";
				}
				
			}
		}
		
		// Reports failure if any id threw or if no id was processed.
		if(ret != 0 || failed)
		{
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else
		{
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

		log.LOG_INFO("退出DeleteSaleInfo方法...");
	
	}
	
	
	/**
	 * 按操作码更新商品的删除标记、上架状态、推荐类型或分类
	 */
	public int caoZAoInfo(GoodsDAO goodsDAO,String CAOZUO,String RECOM_TYPE)throws ApplicationException{
		
        GoodsExt goodsExt=new GoodsExt();
        // Every branch below updates the row identified by this goods id.
        goodsExt.setParam(":VGOODS_ID",goodsDAO.getGoods_id());
        
        // Code 0 writes the passed value into is_del through IS_DEL_BY_KEY.
        if(CAOZUO.equals("0")){
			 goodsExt.setParam(":VIS_DEL",RECOM_TYPE);
			 tradeQuery.executeBy(goodsExt.insBy("IS_DEL_BY_KEY"));
		 }
		// "12".indexOf matches code "1" or "2", which writes enabled through ENABLED_BY_KEY.
		if("12".indexOf(CAOZUO) > -1){
			 goodsExt.setParam(":VENABLED",RECOM_TYPE);
			 tradeQuery.executeBy(goodsExt.insBy("ENABLED_BY_KEY"));
		 }
		// Codes 3 to 8 write the recomputed recom type through RECOM_TYPE_BY_KEY.
		if("345678".indexOf(CAOZUO) > -1){
			 goodsExt.setParam(":VRECOM_TYPE",RECOM_TYPE);
			 tradeQuery.executeBy(goodsExt.insBy("RECOM_TYPE_BY_KEY"));
		 }
		
		if(CAOZUO.equals("9")){
			
			String CAT_ATTR="";
			
			// Reads the stored cat_attr first so the new pair can be merged into it. alist.get(0)
			// needs a matching row and throws IndexOutOfBoundsException when there is none.
			String sql="select cat_attr from zl_goods where goods_id='"+escapeSql(goodsDAO.getGoods_id())+"'";
			ArrayList alist=new ArrayList();
	        DbexecuteDAO dao=new DbexecuteDAO();
		    HashMap hashMap=new HashMap();
		    alist=dao.selBizQuery(sql);
		    hashMap=(HashMap) alist.get(0);
		    if(hashMap.get("cat_attr")!=null){
		    	CAT_ATTR=hashMap.get("cat_attr").toString();
		    }
		    
		    // This tests the stored list for the whole pair. The pair "cat|up," is prepended only
		    // when that exact text is absent, e.g. stored "5|1," plus "7|2," gives "7|2,5|1,".
		    if((","+CAT_ATTR).indexOf(","+RECOM_TYPE)>-1)//若已经是该分类下面则不任何操作,否则添加该分类
		    	CAT_ATTR=CAT_ATTR;
		    else
		    	CAT_ATTR=RECOM_TYPE+CAT_ATTR;
			// The merged list replaces the whole cat_attr column through CAT_ATTR_BY_KEY.
			goodsExt.setParam(":VCAT_ATTR",CAT_ATTR);
			tradeQuery.executeBy(goodsExt.insBy("CAT_ATTR_BY_KEY"));
			}
		
		// Returns 0 for any code, including a code that matches no branch and runs no statement.
		return 0;
	}
		
	/**
	 * Returns the single-row map from selBizObject, keyed by shop_price.
	 */
	public HashMap getGPriceById(String id) throws ApplicationException {
		String sql = "SELECT shop_price FROM zl_goods WHERE goods_id='"+escapeSql(id)+"'"; 
		DbexecuteDAO dao=new DbexecuteDAO();
		HashMap hashMap=(HashMap) dao.selBizObject(sql);
		return hashMap;
	}
	
	/**
	 * Fetches a fixed set of display columns for one id; unlike the paged search, there is no
	 * is_del condition.
	 */
	public HashMap getGoodsById(String id) throws ApplicationException {
		String sql = "SELECT goods_name,cat_attr,market_price,shop_price,goods_num,in_date FROM zl_goods WHERE goods_id='"+escapeSql(id)+"'"; 
		DbexecuteDAO dao=new DbexecuteDAO();
		HashMap hashMap=(HashMap) dao.selBizObject(sql);
		return hashMap;
	}
	
	/**
	 * The column name is inserted as SQL text, so it goes through checkColumn, while the value is
	 * escaped as a quoted literal. The filter is added only when both are non-empty. For example,
	 * field "goods_name" and value "tea" give instr(goods_name,'tea') > 0 and 1+1.
	 */
	public int getGoodsSumByCondition(String field,String value) {
		int sum = 0;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT count(*) as counts FROM zl_goods where ");
	    if((!value.equals("")) && (!field.equals(""))){
	      sql.append("instr("+checkColumn(field.trim())+",'"+escapeSql(value.trim())+"') > 0 and ");
	    }
	    // The constant tail completes the WHERE, either after the trailing "and" or on its own
	    // when no filter was added.
	    sql.append(" 1+1");
	    DbexecuteDAO dao=new DbexecuteDAO();
	    HashMap hashMap=(HashMap) dao.selBizObject(sql.toString());
		if(hashMap.get("counts")!=null){
			sum=Integer.parseInt(hashMap.get("counts").toString());
		}
		
		// Returns 0 when the row has no counts value. Rows are counted regardless of is_del.
		return sum;
	}
	
	/**
	 * Counts rows whose stock goods_num is at or below their own warn_num. There is no is_del
	 * condition, and it returns 0 when counts is missing.
	 */
	public int getWarmGoodsSum() {
		int sum = 0;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT count(*) as counts FROM zl_goods where goods_num <= warn_num");
	    DbexecuteDAO dao=new DbexecuteDAO();
	    HashMap hashMap=(HashMap) dao.selBizObject(sql.toString());
		if(hashMap.get("counts")!=null){
			sum=Integer.parseInt(hashMap.get("counts").toString());
		}
		
		return sum;
	}
	
}
