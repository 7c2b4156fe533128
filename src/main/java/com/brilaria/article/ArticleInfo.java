/*
 * Manages article rows in the zl_article table. The buffer-based entry points either copy request
 * fields into an ArticleDAO or split a pipe-separated id list. They hand each item to an
 * int-returning worker, which binds named parameters on an ArticleExt and runs a keyed statement
 * through the shared Dbtable. They then write RESULT_CODE and RESULT_INFO back into the caller's
 * own buffer. Read methods build SQL text directly, pass quoted values through escapeSql, and run
 * it on a fresh DbexecuteDAO, returning row maps, counts or HTML option markup; each paged listing
 * has a count method applying the same title and category filters.
 */
package com.brilaria.article;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.articleDAO.ArticleDAO;
import com.brilaria.dao.articleDAO.ArticleExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Each buffer entry point reassigns inBuffer and outBuffer on the instance, so the last call's
 * buffer stays in these fields until the next call replaces it.
 */
public class ArticleInfo
{

	//创建Business Object LOG 
	Logger log;

	//创建输入输出Buffer
	Buffers inBuffer;

	/**
	 * After any entry point runs, this points at the same object as the request buffer, so
	 * getOutBuffer returns the caller's buffer with RESULT_CODE and RESULT_INFO added.
	 */
	Buffers outBuffer;

	//创建交易查询快照对象
	Dbtable tradeQuery;
    commMethodMgr commen;

	/**
	 * Starts as an empty list and changes only through setQueryResult; none of the query methods
	 * here fill it.
	 */
	ArrayList queryResult = new ArrayList();

	/**
	 * Default Constructor
	 */
	public ArticleInfo()
	{
		// Each instance gets its own Dbtable here; setTradeQuery can swap it afterwards.
		log = new Logger(this); //创建并且初始化Business Object LOG 
		tradeQuery = new Dbtable();
        commen = new commMethodMgr();
	}

	/**
	 * @param outBuffer
	 *            The outBuffer to set.
	 */
	public void setOutBuffer(Buffers outBuffer)
	{
		this.outBuffer = outBuffer;
	}

	/**
	 * @return Returns the outBuffer.
	 */
	public Buffers getOutBuffer()
	{
		return outBuffer;
	}

	/**
	 * Replacing the Dbtable changes where every insert, update, delete and recommend statement
	 * runs, since all four workers call executeBy on this field; the read methods use their own
	 * DbexecuteDAO instead.
	 */
	public void setTradeQuery(Dbtable tradeQuery)
	{
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery()
	{
		return tradeQuery;
	}

	public ArrayList getQueryResult()
	{
		return this.queryResult;
	}

	public void setQueryResult(ArrayList temp)
	{
		this.queryResult = temp;
	}

	//SQL字符串字面量转义（反斜杠与单引号加倍）
	private static String escapeSql(String value)
	{
		// Doubles each backslash and each single quote, e.g. O'Brien\x becomes O''Brien\\x; null
		// comes back as null, which string concatenation then writes as the text null inside the
		// quotes.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	//HTML文本转义
	private static String escapeHtml(String value)
	{
		// The ampersand must be replaced first; done later, it would rewrite the & of the entities
		// produced for the other characters. A null value throws NullPointerException, so the
		// caller passes empty strings instead.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	//增加实现
	public void addArticleInfo(Buffers inBuffer)
	{
		log.LOG_INFO("enter addArticleInfo method...");

		// Results go into the same buffer the caller passed in, so the caller reads RESULT_CODE
		// from its own request buffer.
		this.outBuffer = inBuffer;
		this.inBuffer = inBuffer;
		// Stays -1 if the worker throws, which the status check below turns into a failure result.
		int bizRes = -1;

		ArticleDAO articleDAO = new ArticleDAO ();
		
    	articleDAO.setArt_id(inBuffer.getString("ART_ID"));
		articleDAO.setArt_title(inBuffer.getString("ART_TITLE"));
	    articleDAO.setArt_content(inBuffer.getString("ART_CONTENT"));
        // The buffer key is CAT_IDS while the DAO field is the cat id; the user id comes from
        // SESSION_USER_ID rather than a form field.
        articleDAO.setCat_id(inBuffer.getString("CAT_IDS"));
    	articleDAO.setIs_recom(inBuffer.getString("IS_RECOM"));
    	articleDAO.setIs_show(inBuffer.getString("IS_SHOW"));
       	articleDAO.setAuthor(inBuffer.getString("AUTHOR"));
    	articleDAO.setEmail(inBuffer.getString("EMAIL"));
    	articleDAO.setKeywords(inBuffer.getString("KEYWORDS"));
    	articleDAO.setArt_desc(inBuffer.getString("ART_DESC"));
    	articleDAO.setOut_link(inBuffer.getString("OUT_LINK"));
    	articleDAO.setGoods_ids(inBuffer.getString("GOODS_IDS"));
    	articleDAO.setUser_id(inBuffer.getString("SESSION_USER_ID"));
		// Only ApplicationException is caught; any other runtime exception from the worker
		// propagates to the caller without a result code being written.
		try
		{
			//调用增加交易处理
			bizRes =addArticleInfo(articleDAO);
		}
		catch (ApplicationException e)
		{
			log.LOG_INFO(e.getMessage());
		}

		//检查交易处理状态
		if (bizRes != 0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addArticleInfo method...");
	}

	//增加内部交易实现过程
	public int addArticleInfo(ArticleDAO articleDAO) throws ApplicationException
	{
		// Binds all thirteen named parameters and runs the statement keyed INSERT_BY_ALL from
		// ArticleExt; the return is always 0, so failure shows up only as a thrown exception.
		ArticleExt articleExt = new ArticleExt();
		
		
	    articleExt.setParam(":VART_ID", articleDAO.getArt_id());
   	    articleExt.setParam(":VART_TITLE", articleDAO.getArt_title());
   	    articleExt.setParam(":VART_CONTENT", articleDAO.getArt_content());
   	    articleExt.setParam(":VCAT_ID", articleDAO.getCat_id());
	    articleExt.setParam(":VIS_RECOM", articleDAO.getIs_recom());
	    articleExt.setParam(":VIS_SHOW", articleDAO.getIs_show());
	    articleExt.setParam(":VAUTHOR", articleDAO.getAuthor());
	    articleExt.setParam(":VEMAIL", articleDAO.getEmail());
	    articleExt.setParam(":VKEYWORDS", articleDAO.getKeywords());
	    articleExt.setParam(":VART_DESC", articleDAO.getArt_desc());
	    articleExt.setParam(":VOUT_LINK", articleDAO.getOut_link());
	    articleExt.setParam(":VGOODS_IDS", articleDAO.getGoods_ids());
	    articleExt.setParam(":VUSER_ID", articleDAO.getUser_id());

 	    tradeQuery.executeBy(articleExt.insBy("INSERT_BY_ALL"));
		

		return 0;
	}

	//更新实现
	public void updateArticleInfo(Buffers inBuffer)
	{

		log.LOG_INFO("enter updateArticleInfo method...");

		// Same flow as addArticleInfo: fields come from identical buffer keys, and the result
		// overwrites RESULT_CODE in the caller's buffer.
		this.outBuffer = inBuffer;
		this.inBuffer = inBuffer;
		int bizRes = -1;

		ArticleDAO articleDAO = new ArticleDAO ();
   		articleDAO.setArt_id(inBuffer.getString("ART_ID"));
		articleDAO.setArt_title(inBuffer.getString("ART_TITLE"));
	    articleDAO.setArt_content(inBuffer.getString("ART_CONTENT"));
        articleDAO.setCat_id(inBuffer.getString("CAT_IDS"));
    	articleDAO.setIs_recom(inBuffer.getString("IS_RECOM"));
    	articleDAO.setIs_show(inBuffer.getString("IS_SHOW"));
       	articleDAO.setAuthor(inBuffer.getString("AUTHOR"));
    	articleDAO.setEmail(inBuffer.getString("EMAIL"));
    	articleDAO.setKeywords(inBuffer.getString("KEYWORDS"));
    	articleDAO.setArt_desc(inBuffer.getString("ART_DESC"));
    	articleDAO.setOut_link(inBuffer.getString("OUT_LINK"));
    	articleDAO.setGoods_ids(inBuffer.getString("GOODS_IDS"));
    	articleDAO.setUser_id(inBuffer.getString("SESSION_USER_ID"));
		try
		{
			//调用更新交易处理
			bizRes =updateArticleInfo(articleDAO);
		}
		catch (ApplicationException e)
		{
			log.LOG_INFO(e.getMessage());
		}
		//检查交易处理状态
		if (bizRes != 0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("end updateArticleInfo...");

	}
	

	//更新方法实现
	public int updateArticleInfo(ArticleDAO articleDAO)
	throws ApplicationException
	{

		// Binds the same parameter set as the insert, including VART_ID, and runs the UPDATE_ALL
		// statement fetched through insBy; returns 0 unless an exception is thrown.
		ArticleExt articleExt = new ArticleExt();
		
	    articleExt.setParam(":VART_ID", articleDAO.getArt_id());
   	    articleExt.setParam(":VART_TITLE", articleDAO.getArt_title());
   	    articleExt.setParam(":VART_CONTENT", articleDAO.getArt_content());
   	    articleExt.setParam(":VCAT_ID", articleDAO.getCat_id());
	    articleExt.setParam(":VIS_RECOM", articleDAO.getIs_recom());
	    articleExt.setParam(":VIS_SHOW", articleDAO.getIs_show());
	    articleExt.setParam(":VAUTHOR", articleDAO.getAuthor());
	    articleExt.setParam(":VEMAIL", articleDAO.getEmail());
	    articleExt.setParam(":VKEYWORDS", articleDAO.getKeywords());
	    articleExt.setParam(":VART_DESC", articleDAO.getArt_desc());
	    articleExt.setParam(":VOUT_LINK", articleDAO.getOut_link());
	    articleExt.setParam(":VGOODS_IDS", articleDAO.getGoods_ids());
	    articleExt.setParam(":VUSER_ID", articleDAO.getUser_id());
 	    tradeQuery.executeBy(articleExt.insBy("UPDATE_ALL"));


		return 0;
	}

	
	//删除实现
	public void delArticleInfoByPk(Buffers inBuffer)
	{
		log.LOG_INFO("start delArticleInfoByPk method ...");

		this.outBuffer = inBuffer;
		this.inBuffer = inBuffer;
		int bizRes = -1;
		try
		{
			String artId=inBuffer.getString("ART_ID");
			// ART_ID may hold several ids separated by |, e.g. A1|A2|A3 runs three deletes in
			// order. An empty string yields no tokens, so bizRes stays -1 and failure is reported.
			// A null value makes StringTokenizer throw, which the catch also turns into -1.
			StringTokenizer inStr = new StringTokenizer(artId,"|");
			while (inStr.hasMoreTokens())
			{
			 // bizRes keeps only the last token's result. An exception stops the loop, and deletes
			 // already run for earlier tokens are not undone here.
			 bizRes = delArticleInfoByPk(inStr.nextToken());
			}
		}
		catch (Exception e)
		{
			bizRes = -1;
			log.LOG_INFO(e.getMessage());
		}

		if (bizRes != 0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("end delArticleInfoByPk method ...");

	}

	//删除方法实现
	public int delArticleInfoByPk(String artId) throws ApplicationException
	{

		// Deletes one row through the DELETE_BY_PK statement; returns 0 whenever no exception is
		// thrown.
		ArticleExt articleExt = new ArticleExt();

		articleExt.setParam(":VART_ID", artId);
		tradeQuery.executeBy(articleExt.insBy("DELETE_BY_PK"));

		return 0;
	}

	
	//批量推荐实现
	public void batchRecomArticleInfo(Buffers inBuffer)
	{
		log.LOG_INFO("start delArticleInfoByPk method ...");

		this.outBuffer = inBuffer;
		this.inBuffer = inBuffer;
		int bizRes = -1;
		try
		{
			String artId=inBuffer.getString("ART_ID");
			// The single RECOM value is applied to every id in the list, e.g. ART_ID 5|9 with
			// RECOM 1 sets both articles to that flag.
			String recom=inBuffer.getString("RECOM");
			StringTokenizer inStr = new StringTokenizer(artId,"|");
			while (inStr.hasMoreTokens())
			{
			 // As with delete, the outcome reflects the last id processed, and an empty id list is
			 // reported as failure.
			 bizRes = batchRecomArticleInfo(inStr.nextToken(),recom);
			}
		}
		catch (Exception e)
		{
			bizRes = -1;
			log.LOG_INFO(e.getMessage());
		}

		if (bizRes != 0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("end delArticleInfoByPk method ...");

	}

	//推荐方法实现
	public int batchRecomArticleInfo(String artId,String recom) throws ApplicationException
	{

		// Binds the id and the recommend flag and runs RECOM_BY_PK; returns 0 unless an exception
		// is thrown.
		ArticleExt articleExt = new ArticleExt();

		articleExt.setParam(":VART_ID", artId);
		articleExt.setParam(":VIS_RECOM", recom);		
		tradeQuery.executeBy(articleExt.insBy("RECOM_BY_PK"));

		return 0;
	}
	
	
	//查询文章总数
	public int getArticleInfoTotal()
	{
		int total=0;
		
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

		// The count column is aliased counts so the map key below matches; if the map has no
		// counts entry, the total stays 0.
		String sql = "select count(*) as counts from zl_article";


		HashMap hm=(HashMap)dbexecuteDAO.selBizObject(sql);


		if (hm.get("counts")!=null){
			total=Integer.parseInt(hm.get("counts").toString());
		}
		
		return total;
	}
	
	
	//查询全部文章
	public ArrayList getArticleInfoAll()
	{
	
		
		
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

		String sql = "select art_id,art_title,art_content,cat_id,is_recom,is_show,author," +
				"email,keywords,art_desc,out_link,goods_ids,user_id,in_date from zl_article";


		// Returns all rows without filters, whatever their is_show value, as the list from
		// selBizQuery.
		ArrayList ar=dbexecuteDAO.selBizQuery(sql);
	
		
		return ar;
	}
	
	//按主键查询信息
	public HashMap getArticleInfoByPk(String artId) throws ApplicationException
	{

		// Quotes in artId are doubled by escapeSql, so an id like a'b is compared as the literal
		// a'b. Unlike getOneInfo, this returns the row regardless of is_show.
		String sql = "select art_title,art_content,cat_id,is_recom," +
					"is_show,author,email,keywords,art_desc,out_link," +
					"goods_ids from zl_article where art_id='"+escapeSql(artId)+"'";


		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

		
		return (HashMap) dbexecuteDAO.selBizObject(sql);
	}

		//按主键查询信息
	public HashMap getOneInfo(String artId) throws ApplicationException
	{

		// Adds is_show=0 and also selects in_date, so an article with any other is_show value is
		// not matched.
		String sql = "select art_title,art_content,cat_id," +
					"author,email,keywords,art_desc,"+		
					"goods_ids,in_date from zl_article where art_id='"+escapeSql(artId)+"' and is_show=0 ";


		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

		
		return (HashMap) dbexecuteDAO.selBizObject(sql);
	}
	
	
	   public ArrayList getArticleAll(int nowPage,int pageSize,String art_title,String cat_id){

         
           int max_id=0;
           
           if(nowPage==0){
        	   max_id=0;
           }else{
           // Offset from a 1-based page number: page 3 with pageSize 10 gives 20, and page 1 gives
           // 0; page 0 is treated like page 1. The offset is passed with pageSize to the paging
           // overload of selBizQuery.
           max_id=(nowPage-1)*pageSize;
           }
           
        	StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM zl_article where ");
            ArrayList list = new ArrayList();
            
  			// Each filter is optional: an empty string skips it, while a null argument throws
  			// NullPointerException from equals. Each appended filter ends in and, so the clause
  			// needs a final operand.
  			if(!art_title.equals("")){
      		 	sql.append(" instr(art_title ,'"+escapeSql(art_title.trim())+"')>0 and ");
      	    }
			 
  	        if(!cat_id.equals("")){
        	  	sql.append(" cat_id='"+escapeSql(cat_id.trim())+"' and ");
        	}	
  	        
  	        // 1+1 completes the condition whether zero, one or two filters were appended, e.g. no
  	        // filters gives where 1+1 order by in_date desc.
  	        sql.append(" 1+1 order by in_date desc");
  	 
            DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
 	
          
            return dbexecuteDAO.selBizQuery(sql.toString(),max_id,pageSize);
        
	   }
	   
	   
      /**
       * Counts rows with the same title and category filters as getArticleAll, but without paging
       * or ordering, so the pair gives a matching total for a pager.
       */
      public int  getArticleSumAll(String art_title,String cat_id){

      
    	int cnts=0;
           
        	StringBuffer sql = new StringBuffer();
            sql.append("SELECT  count(*) as counts FROM zl_article where ");
            ArrayList list = new ArrayList();
            
  			if(!art_title.equals("")){
      		 	sql.append(" instr(art_title ,'"+escapeSql(art_title.trim())+"')>0 and ");
      	    }
			 
  	        if(!cat_id.equals("")){
        	  	sql.append(" cat_id='"+escapeSql(cat_id.trim())+"' and ");
        	}	
  	        
  	        sql.append(" 1+1");
  	 
            DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
 	
          
             HashMap hm=(HashMap)dbexecuteDAO.selBizObject(sql.toString());
 			
 			if(hm.get("counts")!=null){
 				cnts=Integer.parseInt(hm.get("counts").toString());
 			}
             return cnts;
        
	   }
      
	
      public String getAllArticleToSelect(String art_title){

    	  StringBuffer sbStr = new StringBuffer();
          StringBuffer sql = new StringBuffer();
          sql.append("SELECT art_id,art_title FROM zl_article where ");
          ArrayList list = new ArrayList();
          
			// Only the title filter applies here; rows come back newest first.
			if(!art_title.equals("")){
    		 	sql.append(" instr(art_title ,'"+escapeSql(art_title.trim())+"')>0 and ");
    	    }
		 
	        sql.append(" 1+1 order by in_date desc");
	 
          DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
          ArrayList found=dbexecuteDAO.selBizQuery(sql.toString());
          
          // An empty or null result yields an empty string; a null art_id or art_title column
          // becomes an empty value in its option.
          if(null != found && found.size()>0){
  			for (int i = 0; i < found.size(); i++) {
  				Map temp_map = (Map) found.get(i);
  				String art_id="";
  				String art_title2="";
  				if(null != temp_map.get("art_id")){
  					art_id=temp_map.get("art_id").toString();
  				}
                if(null != temp_map.get("art_title")){
                	art_title2=temp_map.get("art_title").toString();
				}
  			
                // Ids and titles are HTML-escaped before going into the markup.
                sbStr.append("<option value=\"" + escapeHtml(art_id) + "\">"+ escapeHtml(art_title2)+"</option>");
  			}
          }
          return sbStr.toString();
      
   }
      
      
       public String getArticleNameById(String art_id){

           StringBuffer sql = new StringBuffer();
            sql.append("SELECT art_title FROM zl_article where art_id='"+escapeSql(art_id)+"'");
            ArrayList list = new ArrayList();
    	 
            DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
 	
            Map tempMap=dbexecuteDAO.selBizObject(sql.toString());
            
            String title="";
            
            // Returns an empty string when the row map has no art_title entry.
            if(tempMap.get("art_title")!=null){
            	title=tempMap.get("art_title").toString();
            }
            
            return title;
        
	    }
	   
       
       /**
        * Returns rows holding only the title; a null catIds throws NullPointerException from trim.
        */
       public ArrayList getArticleNameByCatId(String catIds){

    	   StringBuffer sql = new StringBuffer();
    	   // Matches rows of the category given by the trimmed argument.
    	   sql.append("SELECT art_title FROM zl_article where cat_id='"+escapeSql(catIds.trim())+"'");
    	   
    	   ArrayList list = new ArrayList();
 	 
           DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
 	
           return dbexecuteDAO.selBizQuery(sql.toString());
        
	    }
	   
	   
	   /**
	    * Same paging and filters as getArticleAll, restricted to rows whose is_show is '0'; the
	    * built SQL is also printed to standard output.
	    */
	   public ArrayList getDisArticleAll(int nowPage,int pageSize,String art_title,String cat_id){
           int max_id=0;
           
           if(nowPage==0){
        	   max_id=0;
           }else{
           max_id=(nowPage-1)*pageSize;
           }
           
        	StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM zl_article where ");
            ArrayList list = new ArrayList();
            
  			if(!art_title.equals("")){
      		 	sql.append(" instr(art_title ,'"+escapeSql(art_title.trim())+"')>0 and ");
      	    }
			 
  	        if(!cat_id.equals("")){
        	  	sql.append(" cat_id='"+escapeSql(cat_id.trim())+"' and ");
        	}	
  	        
  	        sql.append(" 1+1 and is_show='0' order by in_date desc");
  	        
  	        System.out.println(sql.toString());
  	 
            DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
 	
          
            return dbexecuteDAO.selBizQuery(sql.toString(),max_id,pageSize);
        
	   }
	   
	   /**
	    * Count counterpart of getDisArticleAll, with the same filters and is_show restriction.
	    */
	   public int getDisArticleSumAll(String art_title,String cat_id){
           
	        	int cnts=0;
	        	
	        	StringBuffer sql = new StringBuffer();
	            sql.append("SELECT  count(*) as counts FROM zl_article where ");
	            ArrayList list = new ArrayList();
	            
	  			if(!art_title.equals("")){
	      		 	sql.append(" instr(art_title ,'"+escapeSql(art_title.trim())+"')>0 and ");
	      	    }
				 
	  	        if(!cat_id.equals("")){
	        	  	sql.append(" cat_id='"+escapeSql(cat_id.trim())+"' and ");
	        	}	
	  	        
	  	        sql.append(" 1+1 and is_show='0' ");
	  	 
	            DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
	 	
	          
	             HashMap hm=(HashMap)dbexecuteDAO.selBizObject(sql.toString());
	 			
	 			if(hm.get("counts")!=null){
	 				cnts=Integer.parseInt(hm.get("counts").toString());
	 			}
	             return cnts;
	        
		   }
	   
	   
	   /**
	    * Unpaged list of shown articles, newest first; an empty catId drops the category filter
	    * and returns every shown article.
	    */
	   public ArrayList getArticleByCatId(String catId){
     	 
           StringBuffer sql = new StringBuffer();
           sql.append("SELECT * FROM zl_article where ");
           if(!catId.equals("")){
     		 	sql.append(" cat_id='"+escapeSql(catId.trim())+"' and ");
     	    }
 	         sql.append(" 1+1 and is_show='0' order by in_date desc");
 	 
           DbexecuteDAO dbexecuteDAO = new DbexecuteDAO ();
           
           return dbexecuteDAO.selBizQuery(sql.toString());
       
	 }
	  
}
