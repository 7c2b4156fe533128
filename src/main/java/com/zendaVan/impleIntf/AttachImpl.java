/*
 * Reads attachment file paths from zl_attach for one owner id and file type, either a single path
 * as a String or every matching row as a list; both values are escaped into quoted literals.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.AttachInterf;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>
 * Description:跟附件信息相关的接口实现类
 * </p>
 */
public class AttachImpl implements AttachInterf {

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 获取某文章或者某商品的一个附件路径
	 * 
	 * @return
	 */
	@Override
	public String getFilePath(String rootId,String fileType){
		String filePath = "" ;
		Map map ;
		map = new DbexecuteDAO().selBizObject("select file_path from zl_attach where attach_root_id='"+escapeSql(rootId)+"' and file_type='"+escapeSql(fileType)+"'") ;
		// A missing file_path yields an empty string instead of null, so a caller gets "" when
		// there is no attachment.
		if(map.get("file_path") != null ) filePath = map.get("file_path").toString() ;
		return filePath;
	}
	
	/**
	 * 获取某文章或者某商品的所有附件路径
	 * 
	 * @return
	 */
	@Override
	public ArrayList getFilePathList(String rootId,String fileType){
		ArrayList aryAttch ;
		aryAttch = new DbexecuteDAO().selBizQuery("select file_path from zl_attach where attach_root_id='"+escapeSql(rootId)+"' and file_type='"+escapeSql(fileType)+"'") ;
		return aryAttch ;
	}
	
	
}
