/*
 * Lists articles from zl_article newest first, with optional filters on column id, recommendation
 * flag and having an attachment, building the SQL text by hand and paging through DbexecuteDAO.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.ArticleInterf;

import java.util.ArrayList;

/**
 * <p>
 * Description:跟文章信息相关的接口实现类
 * </p>
 */
public class ArticleImpl implements ArticleInterf {

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 根据栏目ID,是否推荐，是否有附件，获取文章
	 * 
	 * @return
	 */
	@Override
	public ArrayList getArticleInfo(int pageNo,int size,String cat_id,String isRecom,String hasAttach){
		StringBuffer sbuf = new StringBuffer() ;
		sbuf.append("select art_id info_id,art_title title,art_content content,cat_id,out_link,in_date,cat_id" +
					" from zl_article where ") ;
		// Each filter is skipped on an empty string and must not be null; every added clause ends
		// in and, which the trailing 1=1 completes.
		if(!cat_id.equals("")) sbuf.append(" cat_id='"+escapeSql(cat_id)+"' and ") ;
		if(!isRecom.equals("")) sbuf.append(" is_recom='"+escapeSql(isRecom)+"' and ") ;
		// Only emptiness of hasAttach matters: any non-empty value keeps articles whose art_id
		// appears as an attach_root_id.
		if(!hasAttach.equals("")) sbuf.append(" art_id in (select attach_root_id from zl_attach ) and ") ;
		
		sbuf.append(" 1=1 order by in_date desc ");
		return new DbexecuteDAO().selBizQuery(sbuf.toString(),pageNo,size) ;
	}
}
