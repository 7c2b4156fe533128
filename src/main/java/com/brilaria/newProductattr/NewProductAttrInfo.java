/*
 * Stores per-product attribute values in tf_f_productattr and reads them back. The request methods
 * take a Buffers object, split its pipe-delimited fields and fill a NewProductAttrDAO. They then
 * call the DAO overloads, which bind named parameters into NewProductattrExt statements run on the
 * shared tradeQuery, and write the result code into the same buffer. modifyProductAttrInfo deletes
 * a product's attributes before inserting the submitted list, while modiProductAttr updates
 * attributes from one encoded string.
 */
package com.brilaria.newProductattr;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.dao.newproductattrDAO.NewProductAttrDAO;
import com.brilaria.dao.newproductattrDAO.NewProductattrExt;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class NewProductAttrInfo {
	Logger log;//日志
	Buffers inBuffer;//接受客户请求
	Buffers outBuffer;//接受输出结
	Dbtable tradeQuery;//SQL的入参
	public NewProductAttrInfo() {
        log = new Logger(this);
        tradeQuery = new Dbtable();
        // outBuffer starts as an empty Buffers so getOutBuffer has an object before any request
        // method runs; each request method replaces it with its own buffer.
        outBuffer=new Buffers();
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
	public void AddNewProductAttr(Buffers outBuffer){
		log.LOG_INFO("进入NewProductAttr方法...");
		this.outBuffer=outBuffer;
		this.inBuffer=outBuffer;
		int nRet = -1;
		String product_id=outBuffer.getString("PRODUCT_ID");
		String product_class=outBuffer.getString("PRODUCT_CLASS");
		String attr_id=outBuffer.getString("ATTR_ID");
		String attr_name=outBuffer.getString("ATTR_NAME");
		String attr_value=outBuffer.getString("ATTR_VALUE");
		// The three fields are parallel lists: ATTR_ID 1|2, ATTR_NAME color|size and ATTR_VALUE
		// red|L give two rows, (1, color, red) and (2, size, L). String.split drops trailing empty
		// entries, so red| yields one element. A names or values list shorter than the ids throws
		// inside the loop and is reported as failure.
		String attr_idstemp[]=attr_id.split("\\|");
		String attr_names[]=attr_name.split("\\|");
		String attrvaluetemp[]=attr_value.split("\\|");
		String remark="添加产品属性值";
		try{
			// One DAO is reused: product id, class and remark stay fixed while the attr fields are
			// overwritten before each insert.
			NewProductAttrDAO dao=new NewProductAttrDAO();
			dao.setProduct_id(product_id);
			dao.setProduct_class(product_class);
			dao.setRemark(remark);
			for (int i = 0; i < attr_idstemp.length; i++) {
				dao.setAttr_id(attr_idstemp[i]);
				dao.setAttr_name(attr_names[i]);
				dao.setAttr_value(attrvaluetemp[i]);
				// nRet keeps the value from the last insert, stays -1 if attr_id yields no
				// entries, and is set to -1 if any insert throws.
				nRet=this.AddNewProductAttr(dao);
			}
		}catch (Exception e) {
			nRet=-1;
			log.LOG_INFO(e.getMessage());
		}
        if (nRet != 0) {
            outBuffer.setInt("RESULT_CODE", -1);
            outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            outBuffer.setInt("RESULT_CODE", 0);
            outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
		log.LOG_INFO("退出NewProductAttr方法...");
	}
	/**
	 * Binds the six fields and runs ADD_BY_ATTR; it returns 0 whenever it does not throw, so
	 * failures reach the caller only as exceptions.
	 */
	public int AddNewProductAttr(NewProductAttrDAO dao) throws ApplicationException{
		NewProductattrExt dbQuery=new NewProductattrExt();
		dbQuery.setParam(":VPRODUCT_ID", dao.getProduct_id());
		dbQuery.setParam(":VPRODUCT_CLASS", dao.getProduct_class());
		dbQuery.setParam(":VATTR_ID", dao.getAttr_id());
		dbQuery.setParam(":VATTR_NAME", dao.getAttr_name());
		dbQuery.setParam(":VATTR_VALUE", dao.getAttr_value());
		dbQuery.setParam(":VREMARK", dao.getRemark());
		tradeQuery.executeBy(dbQuery.insBy("ADD_BY_ATTR"));
		return 0;
	}
	public void modifyProductAttrInfo(Buffers outBuffer){
		this.outBuffer=outBuffer;
		this.inBuffer=outBuffer;
		log.LOG_INFO("进入modifyProductAttrInfo方法...");
		int nRet=-1;
		String product_id=outBuffer.getString("PRODUCT_ID");
		String product_class=outBuffer.getString("PRODUCT_CLASS");
		String attr_id=outBuffer.getString("ATTR_ID");
		String attr_name=outBuffer.getString("ATTR_NAME");
		String attr_value=outBuffer.getString("ATTR_VALUE");
		String attr_idstemp[]=attr_id.split("\\|");
		String attr_names[]=attr_name.split("\\|");
		String attrvaluetemp[]=attr_value.split("\\|");
		String remark="修改产品属性值";
		try{
			NewProductAttrDAO dao=new NewProductAttrDAO();
			dao.setProduct_id(product_id);
			log.LOG_INFO("11111");
			// The product's rows are deleted before the inserts below, so when every insert
			// succeeds the stored attributes are exactly the submitted list. The delete's return
			// value is then overwritten by the inserts.
			nRet=this.delProductAttrInfo(dao);//修改之前删除属性值
			log.LOG_INFO("222222");
			// Class and remark are set only after the delete, which binds nothing but the product
			// id.
			dao.setProduct_class(product_class);
			dao.setRemark(remark);
			for (int i = 0; i < attr_idstemp.length; i++) {
				log.LOG_INFO("33333");
				dao.setAttr_id(attr_idstemp[i]);
				dao.setAttr_name(attr_names[i]);
				dao.setAttr_value(attrvaluetemp[i]);
				nRet=this.AddNewProductAttr(dao);
			}
			log.LOG_INFO("444444");
		}catch (Exception e) {
			nRet=-1;
			log.LOG_INFO(e.getMessage());
		}

		if (nRet!=0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出modifyProductAttrInfo方法...");
	}
	/**
	 * PRODUCT_ID may list several products separated by "|", each deleted in turn. String.split
	 * keeps empty middle entries, so a||b gives three ids, the middle one empty.
	 */
	public void delProductAttrInfo(Buffers outBuffer){
		this.outBuffer=outBuffer;
		this.inBuffer=outBuffer;
		log.LOG_INFO("进入deleteProductAttrInfo方法...");
		int nRet=-1;
		String product_id=outBuffer.getString("PRODUCT_ID");
		String[] product_ids=product_id.split("\\|");
		NewProductAttrDAO dao=new NewProductAttrDAO();
		try{
			for (int i = 0; i < product_ids.length; i++) {
				dao.setProduct_id(product_ids[i]);
				nRet=this.delProductAttrInfo(dao);
			}
		}catch(Exception e){
			nRet=-1;
			log.LOG_INFO(e.getMessage());
		}
		if (nRet!=0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出deleteProductAttrInfo方法...");
	}
	/**
	 * Binds only the product id and runs DEL_PRO_ATTR_BY_ID; it returns 0 unless it throws.
	 */
	public int delProductAttrInfo(NewProductAttrDAO dao) throws ApplicationException{
		NewProductattrExt dbQuery=new NewProductattrExt();
		dbQuery.setParam(":VPRODUCT_ID", dao.getProduct_id());
		tradeQuery.executeBy(dbQuery.insBy("DEL_PRO_ATTR_BY_ID"));
		return 0;
	}
	/**
	 * 属性值的查询方法
	 */
	public ArrayList getProdattrById(String attr_id) throws ApplicationException{
		// The argument is compared with product_id. No rows gives null rather than an empty list,
		// so callers must check for null.
		String strQry="";
		ArrayList tempArr=new ArrayList();
		strQry="select product_id,product_class,attr_id,attr_name,attr_value from tf_f_productattr where product_id='"+escapeSql(attr_id)+"'";
		tempArr=new DbexecuteDAO().selBizQuery(strQry);
		if (tempArr!=null&&tempArr.size()>0) {
			return tempArr;
		}else {
			return null;
		}
	}
	public String getAttrValueById(String attr_id,String class_id,String pattr_id){
		String attrvalue="";
		Map wkMap;
		// The three escaped arguments are matched against product_id, product_class and attr_id in
		// that order; if the returned map has no attr_value, an empty string is returned.
		String strQry="select attr_value from tf_f_productattr where product_id='"+escapeSql(attr_id)+"' and product_class='"+escapeSql(class_id)+"' and attr_id='"+escapeSql(pattr_id)+"' ";
		wkMap=new DbexecuteDAO().selBizObject(strQry);
		if (wkMap.get("attr_value")!=null) {
			attrvalue=wkMap.get("attr_value").toString();
		}
		return attrvalue;
	}
	public void modiProductAttr(Buffers outBuffer){
		log.LOG_INFO("进入modiProductAttr方法...");
		this.outBuffer=outBuffer;
		this.inBuffer=outBuffer;
		// nRet becomes 0 only when modiProductAttr(dao) returns, so an exception leaves it at -1
		// and is reported as failure even though the catch does not reset it.
		int nRet=-1;
		String product_id=outBuffer.getString("PRODUCT_ID");
		String RSRV_STR1=outBuffer.getString("RSRV_STR1");
		String remark="修改产品属性值";
		try{
			NewProductAttrDAO dao=new NewProductAttrDAO();
			dao.setProduct_id(product_id);
			dao.setRsrv_str1(RSRV_STR1);
			dao.setRemark(remark);
			nRet=this.modiProductAttr(dao);
		}catch (Exception e) {
			log.LOG_INFO(e.getMessage());
		}
        if (nRet != 0) {
            outBuffer.setInt("RESULT_CODE", -1);
            outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            outBuffer.setInt("RESULT_CODE", 0);
            outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
		log.LOG_INFO("退出modiProductAttr方法...");
	}
	/**
	 * RSRV_STR1 holds entries separated by "|", each written as name&id#value, so
	 * color&3#red|size&4#L updates (color, 3, red) and (size, 4, L). An entry without & or #
	 * throws StringIndexOutOfBoundsException, and the entries before it have already been
	 * executed.
	 */
	public int modiProductAttr(NewProductAttrDAO dao) throws ApplicationException{
		log.LOG_INFO("开始执行SQL:===:");
		String rsrv_str1 = dao.getRsrv_str1();
		StringTokenizer tempStrTok = new StringTokenizer(rsrv_str1,"|");
		while (tempStrTok.hasMoreTokens()){
			String temp = tempStrTok.nextToken();
			String attr_name = temp.substring(0, temp.indexOf("&"));
			String attr_id = temp.substring(temp.indexOf("&") + 1,temp.indexOf("#"));
			String attr_value = temp.substring(temp.indexOf("#") + 1,temp.length());
			// product_class is not bound here, unlike the insert; the statement gets the product
			// id, attr id, name, value and remark.
			NewProductattrExt dbQuery=new NewProductattrExt();
			dbQuery.setParam(":VPRODUCT_ID", dao.getProduct_id());
			dbQuery.setParam(":VATTR_ID", attr_id);
			dbQuery.setParam(":VATTR_NAME", attr_name);
			dbQuery.setParam(":VATTR_VALUE", attr_value);
			dbQuery.setParam(":VREMARK", dao.getRemark());
			// insBy is called once for the log line and again for execution.
			log.LOG_INFO("开始执行SQL:===:"+dbQuery.insBy("UPDATR_BY_ATTR"));
			tradeQuery.executeBy(dbQuery.insBy("UPDATR_BY_ATTR"));
		}
		return 0;
	}
	//单引号转义，防止SQL注入
	private String escapeSql(String value){
		// Doubles backslashes and then single quotes, so a'b becomes a''b; null is returned
		// unchanged.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
