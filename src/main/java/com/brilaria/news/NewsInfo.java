/*
 * Creates, reads, updates and deletes news records and counts them. The methods that take Buffers
 * read request fields from that buffer and pass them to a typed overload. Each write overload
 * binds named ":V…" parameters into a NewsExt, picks a statement by key and runs it through the
 * shared tradeQuery. The handler then writes RESULT_CODE 0 or -1 and a matching RESULT_INFO back
 * into the same buffer. The search, count and lookup methods build SQL text themselves, passing
 * every value through escapeSql, and run it with a new DbexecuteDAO. Deleting a record also
 * removes its generated static HTML page under the configured root.
 */
package com.brilaria.news;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.config;
import com.brilaria.dao.newsDAO.NewsDAO;
import com.brilaria.dao.newsDAO.NewsExt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *
 * Title: NewsInfo.java
 * Description:  业务处理接口
 */
public class NewsInfo {
  /**
   * Every insert, update and delete statement runs through this one Dbtable. The constructor
   * creates it, and setTradeQuery can replace it before the handlers are called.
   */
  Dbtable tradeQuery;
  Logger log;
  Buffers inBuffer;
  Buffers outBuffer;
  /**
   * Holds the rows from the latest genOneNews call. Callers read them through getQueryResult after
   * that call returns.
   */
  ArrayList queryResult = new ArrayList();
  public NewsInfo() {
    log = new Logger(this);
    tradeQuery = new Dbtable();
  }

  public void setTradeQuery(Dbtable tradeQuery) {
    this.tradeQuery = tradeQuery;
  }

  public Dbtable getTradeQuery() {
    return tradeQuery;
  }

  public void setOutBuffer(Buffers outBuffer) {
    this.outBuffer = outBuffer;
  }

  public Buffers getOutBuffer() {
    return outBuffer;
  }

  public ArrayList getQueryResult() {
    return queryResult;
  }

  public void setQueryResult(ArrayList queryResult) {
    this.queryResult = queryResult;
  }

  /**
   * 转义拼入SQL字符串常量的值
   */
  private String escapeSql(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are doubled before quotes, so the doubled quotes are not touched again.
    // "O'Brien" becomes "O''Brien" and a\b becomes a\\b. A null value comes back as null.
    return value.replace("\\", "\\\\").replace("'", "''");
  }

  /**
   * 判断文件是否位于指定目录之下
   */
  private boolean isUnderDir(File base, File target) {
    try {
      // The trailing separator stops a sibling folder that shares the prefix from matching. For
      // example, base ".../news/d" would otherwise match ".../news/d2/x.html". Canonical paths
      // resolve ".." segments, so an id that climbs out of the base fails the check.
      String basePath = base.getCanonicalPath() + File.separator;
      return target.getCanonicalPath().startsWith(basePath);
    } catch (IOException e) {
      // If either path cannot be resolved, the answer is "not under", so the caller deletes
      // nothing.
      return false;
    }
  }

  /**
   * * 新增NewsInfo
   * Method name: addNewsInfo <BR>
   * Description: 从缓冲区读取新闻字段并新增，结果写入RESULT_CODE/RESULT_INFO
   * @param outBuffer
   */
  public void addNewsInfo(Buffers outBuffer) {
    log.LOG_INFO("进入addNewsInfo方法...");
    this.outBuffer = outBuffer;
    this.inBuffer = outBuffer;
    // iResult starts at -1, so an ApplicationException leaves it there and the buffer reports
    // failure.
    int iResult = -1;
    NewsDAO news = new NewsDAO();
    news.setTitle(outBuffer.getString("TITLE"));     //标题  
    news.setNews_id(outBuffer.getString("NEWS_ID"));     //新闻ID NEWS_ID 
    news.setEditor(outBuffer.getString("EDITOR"));//编辑 EDITOR 
    news.setAuthor(outBuffer.getString("AUTHOR"));//作者 AUTHOR  
    
    news.setNews_key(outBuffer.getString("NEWS_KEY"));//新闻关键字 NEWS_KEY  
    news.setCh_attr(outBuffer.getString("CH_ATTR"));//栏目分类 CH_ATTR   
    news.setArea_attr(outBuffer.getString("AREA_ATTR"));//地区分类 AREA_ATTR   
    news.setClass_attr(outBuffer.getString("CLASS_ATTR"));//信息类别分类 CLASS_ATTR 
    
    news.setNews_state(outBuffer.getString("NEWS_STATE"));//执行状态 NEWS_STATE 
    news.setArticle_cat(outBuffer.getString("ARTICLE_CAT"));//文章类别 ARTICLE_CAT      
    // The customer id and the publisher id come from the SESSION_CUST_ID and SESSION_USER_ID keys,
    // not from request fields of the same name.
    news.setCust_id(outBuffer.getString("SESSION_CUST_ID"));     
    news.setContent(outBuffer.getString("CONTENTS"));//内容 CONTENTS  
    
    news.setContent_sub(outBuffer.getString("CONTENT_SUB"));//内容摘要  CONTENT_SUB 
    news.setRecommend(outBuffer.getString("RECOMMEND"));//推荐 RECOMMEND 
    news.setState_code(outBuffer.getString("STATE_CODE"));//状态  STATE_CODE 
    news.setCancomments(outBuffer.getString("CANCOMMENTS"));//是否接受评论  CANCOMMENTS
    
    news.setPublish_user_id(outBuffer.getString("SESSION_USER_ID")); 
    news.setPublish_user_name(outBuffer.getString("PUBLISH_USER_NAME"));//发布人名称 PUBLISH_USER_NAME
    news.setRemark(outBuffer.getString("REMARK"));//备注
    news.setPublish_date(outBuffer.getString("PUBLISH_DATE"));//发布日期
    
    
    try {
      // The overload returns 0 whenever no exception is thrown, so here only an exception can
      // produce a failure code.
      iResult = addNewsInfo(news);
    } catch (ApplicationException ex) {
      log.LOG_INFO(ex.getMessage());
    }
    if(iResult!=0){
      this.outBuffer.setInt("RESULT_CODE",-1);
      this.outBuffer.setString("RESULT_INFO","业务处理失败！");
    }else{
      this.outBuffer.setInt("RESULT_CODE",0);
      this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    }
    log.LOG_INFO("退出addNewsInfo方法...");

  }
  
  /**
   * The publisher id is bound as :VSESSION_USER_ID here. The update path binds it as
   * :VPUBLISH_USER_ID, so the INS_BY_ALL and UPDATE_BY_ONE statements expect different parameter
   * names for the same value.
   */
  public int addNewsInfo(NewsDAO news) throws ApplicationException 
  { 
	  NewsExt ext = new NewsExt();
      ext.setParam(":VTITLE",  news.getTitle());
      ext.setParam(":VNEWS_ID",  news.getNews_id());
      ext.setParam(":VEDITOR"   ,news.getEditor());
      ext.setParam(":VAUTHOR"   ,news.getAuthor());
      
      ext.setParam(":VNEWS_KEY"   ,news.getNews_key());
      ext.setParam(":VCH_ATTR"   ,news.getCh_attr());
      ext.setParam(":VAREA_ATTR"   ,news.getArea_attr()); 
      ext.setParam(":VCLASS_ATTR"   ,news.getClass_attr()); 
      
      ext.setParam(":VNEWS_STATE"   ,news.getNews_state()); 
      ext.setParam(":VARTICLE_CAT"   ,news.getArticle_cat()); 
      ext.setParam(":VCUST_ID"   ,news.getCust_id()); 
      ext.setParam(":VCONTENT"   ,news.getContent()); 
      
      ext.setParam(":VCONTENT_SUB"   ,news.getContent_sub()); 
      ext.setParam(":VRECOMMEND"   ,news.getRecommend()); 
      ext.setParam(":VSTATE_CODE"   ,news.getState_code());
      ext.setParam(":VCANCOMMENTS"   ,news.getCancomments()); 
      
      ext.setParam(":VSESSION_USER_ID"   ,news.getPublish_user_id()); 
      ext.setParam(":VPUBLISH_USER_NAME"   ,news.getPublish_user_name()); 
      ext.setParam(":VREMARK"   ,news.getRemark()); 
      ext.setParam(":VPUBLISH_DATE"   ,news.getPublish_date()); 
      
      // The statement text is looked up by the key INS_BY_ALL. Its result is not inspected, so
      // reaching the return means success.
      tradeQuery.executeBy(ext.insBy("INS_BY_ALL")); 
      
	return 0;
  }
  
  /**
   * * 新闻查询NewsInfo
   * Method name: genOneNews <BR>
   * Description: 按NEWS_ID查询，结果存入queryResult
   * @param outBuffer
   */  
  public void genOneNews(Buffers outBuffer){
	    log.LOG_INFO("进入genOneNews方法...");
	    // Unlike the write handlers, this one writes no RESULT_CODE or RESULT_INFO into the
	    // buffer.
	    this.outBuffer = outBuffer;
	    String newsId = outBuffer.getString("NEWS_ID");
	    try {
	    	// If the query throws, the exception is logged and queryResult keeps whatever the
	    	// previous call left in it.
	    	queryResult = genOneNews(newsId);
	    } catch (ApplicationException ex) {
	      log.LOG_INFO(ex.getMessage());
	    }
	    log.LOG_INFO("退出genOneNews方法...");  
  }
  
  public ArrayList genOneNews(String newsId) throws ApplicationException
  {
	  ArrayList list1 = new ArrayList();
      NewsExt ext = new NewsExt();  
      ext.setParam(":VNEWS_ID",newsId);
      
      // The empty list created above is replaced by the list that selByList returns for the
      // SEL_ONE_NEWS statement.
      list1 = ext.selByList("SEL_ONE_NEWS");        
      
	  return list1;
  }
  
  /**
   * 修改NewsInfo
   * Method name: updatenewsinfo <BR>
   * Description: 从缓冲区读取新闻字段并修改，结果写入RESULT_CODE/RESULT_INFO
   * @param outBuffer
   */
  public void updatenewsinfo(Buffers outBuffer) {
    log.LOG_INFO("进入updatenewsinfo方法...");
    this.outBuffer = outBuffer;
    this.inBuffer = outBuffer;
    int iResult = -1;
    String news_id = outBuffer.getString("NEWS_ID");
    // Reads CUST_ID and PUBLISH_USER_ID directly. addNewsInfo reads the SESSION_ keys instead.
    String cust_id = outBuffer.getString("CUST_ID");
    
    String ch_attr = outBuffer.getString("CH_ATTR");
    String title = outBuffer.getString("TITLE");
    String contents = outBuffer.getString("CONTENTS");
    
    String content_sub = outBuffer.getString("CONTENT_SUB");
    String news_key = outBuffer.getString("NEWS_KEY");//新闻关键字NEWS_KEY  
    String author = outBuffer.getString("AUTHOR");
    
    String editor = outBuffer.getString("EDITOR");
    String news_state = outBuffer.getString("NEWS_STATE");
    String article_cat = outBuffer.getString("ARTICLE_CAT");
    
    String cancomments = outBuffer.getString("CANCOMMENTS");
    String recommend = outBuffer.getString("RECOMMEND");
    String class_attr = outBuffer.getString("CLASS_ATTR");
    
    String area_attr = outBuffer.getString("AREA_ATTR");
    String state_code = outBuffer.getString("STATE_CODE");
    String publish_user_id = outBuffer.getString("PUBLISH_USER_ID");
    
    String publish_user_name = outBuffer.getString("PUBLISH_USER_NAME");
    String publish_date = outBuffer.getString("PUBLISH_DATE");
    String remark = outBuffer.getString("REMARK");
    
    try {
      // The twenty values are passed by position and must stay in the overload's parameter order.
      // Swapping two String arguments compiles but writes the values to the wrong columns.
      iResult = updatenewsinfo(news_id, cust_id, ch_attr, title,
    		  contents, content_sub, news_key, author,editor, news_state,
         article_cat, cancomments, recommend, class_attr, area_attr,
         state_code, publish_user_id, publish_user_name, publish_date, remark
     );
    } catch (ApplicationException ex) {
      log.LOG_INFO(ex.getMessage());
    }
    if(iResult!=0){
      this.outBuffer.setInt("RESULT_CODE",-1);
      this.outBuffer.setString("RESULT_INFO","业务处理失败！");
    }else{
      this.outBuffer.setInt("RESULT_CODE",0);
      this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    }
    log.LOG_INFO("退出updatenewsinfo方法...");

  }
  
  /**
   * * 修改NewsInfo
   * Method name: updatenewsinfo <BR>
   * Description: 按NEWS_ID修改新闻各字段
   * Parameters: @return
   * Parameters: @throws ApplicationException
   */
  public int updatenewsinfo(String news_id, String cust_id, String ch_attr, String title,
		  String contents, String content_sub,
		   String news_key, String author, String editor, String news_state,
      String article_cat, String cancomments, String recommend,
      String class_attr, String area_attr, String state_code,
      String publish_user_id, String publish_user_name, String publish_date, String remark)
      throws ApplicationException {	  
      NewsExt ext = new NewsExt();
      ext.setParam(":VNEWS_ID",news_id);
      ext.setParam(":VCUST_ID",cust_id);
      ext.setParam(":VCH_ATTR",ch_attr);
      
      
      ext.setParam(":VTITLE",title);
      ext.setParam(":VCONTENT",contents);
      ext.setParam(":VCONTENT_SUB",content_sub);
      
      ext.setParam(":VNEWS_KEY",news_key);
      ext.setParam(":VAUTHOR",author);
      ext.setParam(":VEDITOR",editor);
      
      ext.setParam(":VNEWS_STATE",news_state);
      ext.setParam(":VARTICLE_CAT",article_cat);
      ext.setParam(":VCANCOMMENTS",cancomments);
  
      ext.setParam(":VRECOMMEND",recommend);
      ext.setParam(":VCLASS_ATTR",class_attr);
      ext.setParam(":VAREA_ATTR",area_attr);
      ext.setParam(":VSTATE_CODE",state_code);
  
      ext.setParam(":VPUBLISH_USER_ID",publish_user_id);
      ext.setParam(":VPUBLISH_USER_NAME",publish_user_name);
      ext.setParam(":VPUBLISH_DATE",publish_date);
      ext.setParam(":VREMARK",remark);
      
      // The UPDATE_BY_ONE statement receives every bound field. A field missing from the buffer is
      // bound as whatever getString returned for it.
      tradeQuery.executeBy(ext.insBy("UPDATE_BY_ONE"));
      
      return 0;
    }  
  
  /**
   * * 删除Newsinfo
   * Method name: DeleteNewsInfo <BR>
   * Description: NEWS_ID以"|"分隔，逐条删除
   * @param outBuffer
   */
  public void DeleteNewsInfo(Buffers outBuffer) {
    log.LOG_INFO("进入DeleteNewsInfo方法...");
    this.outBuffer = outBuffer;
    this.inBuffer = outBuffer;
    int iResult = -1;
    String news_ids = outBuffer.getString("NEWS_ID");    
    try {
    	// Empty tokens are skipped, so "a||b" deletes a and b. An empty NEWS_ID string yields no
    	// tokens, so iResult stays -1 and the buffer reports failure although nothing was
    	// attempted.
    	StringTokenizer st = new StringTokenizer(news_ids,"|");
        String news_id="";
        while (st.hasMoreTokens()) {
        	news_id = st.nextToken();
           // An exception sets iResult to -1. Ids deleted before an exception stay deleted.
           iResult = delnewsinfo(news_id);
        }   
    } catch (ApplicationException ex) {
      // Reset explicitly because an earlier id may already have set iResult to 0 before a later
      // one threw.
      iResult = -1;
      log.LOG_INFO(ex.getMessage());
    }
    if(iResult!=0){
      this.outBuffer.setInt("RESULT_CODE",-1);
      this.outBuffer.setString("RESULT_INFO","业务处理失败！");
    }else{
      this.outBuffer.setInt("RESULT_CODE",0);
      this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    }
    log.LOG_INFO("退出DeleteSaleInfo方法...");
  }
  
  /**
   * * 删除Newsinfo
   * Method name: delnewsinfo <BR>
   * Description: 删除记录并删除对应的静态页面
   * Parameters: @param news_id
   * Parameters: @return
   * Parameters: @throws ApplicationException
   */
  public int delnewsinfo(String news_id) throws ApplicationException
  {
	  NewsExt ext = new NewsExt();
      ext.setParam(":VNEWS_ID",news_id);
      
      //查询indate
      String indate = getIndateByNewsId(news_id);
      // The row is deleted after its publish_date is read, because the static page path needs it.
      tradeQuery.executeBy(ext.insBy("DEL_BY_ONE")); 
      //删除生成的静态页面
      config config = new config();
      config.init();
      // Static pages sit under rootPath + "news/d/" + date + "/content-" + id + ".html". For
      // example, root "/srv/" and id 15 give /srv/news/d/<date>/content-15.html.
      String rootPath=config.getString("mysqlbase.rootpath");
      String content_path = "news/d/";
      File baseDir = new File(rootPath+content_path);
      // If no publish_date was found, indate is empty and the path gains a double slash directly
      // under news/d/.
      content_path = rootPath+content_path+indate+"/content-"+news_id+".html";
      File fList = new File(content_path);    
      // The file is removed only when it resolves inside news/d. The return value of delete is
      // ignored, so a missing page does not fail the operation.
      if (isUnderDir(baseDir, fList)) {
        fList.delete();
      }
      return 0;   
  }
  
  public String getIndateByNewsId(String newsId){
	  // Each lookup opens a new DbexecuteDAO and expects selBizObject to return a single-row map
	  // keyed by column name.
	  String queryString = "select publish_date from tf_f_news where news_id='"+escapeSql(newsId)+"'";  
      DbexecuteDAO ele = new DbexecuteDAO();
      Map map = ele.selBizObject(queryString);
      String indate = "";
      if(map.get("publish_date")!=null){
    	  indate = map.get("publish_date").toString();
    	  // Only the first ten characters are kept, so the directory name matches the date part
    	  // used when the page was generated.
    	  if(indate.length()>10){
    		  indate  = indate.substring(0,10);
    	  }
      }  
      return indate;
  }
  
  /**
   * 根据条件分页查询NEWSINFO信息
   * Method name: getNewsListByType <BR>
   * Description:
   * Parameters: @param pageNo
   * Parameters: @param pageSize
   * Parameters: @param title
   * Parameters: @param ch_attr
   * Parameters: @param class_attr
   * Parameters: @param area_attr
   * Parameters: @param state_code
   * Parameters: @param begintime
   * Parameters: @param endtime
   * Parameters: @return
   * Parameters: @throws ApplicationException
   */
  public ArrayList getNewsListByType(int pageNo,int pageSize,String title,String ch_attr,String class_attr,String area_attr,String state_code,String begintime,String endtime) throws ApplicationException
  {
	   int from_idx=0;
	  // Page numbers start at 1, and 0 is treated as the first page. With pageNo 3 and pageSize
	  // 20, rows start at offset 40.
	  if(pageNo==0){
		  from_idx=0;
	  }else{
		  from_idx=(pageNo-1)*pageSize;
	  }
      // The join to tf_f_news_exp supplies ch_top, so only news rows with a matching extension row
      // are listed.
      String queryString = "select p.ch_top,s.news_id,cust_id,title,ch_attr,class_attr,area_attr,"
    	  + "publish_date,state_code,recommend,publish_user_name from tf_f_news s,tf_f_news_exp p where s.news_id = p.news_id and ";  
      ArrayList list1 = new ArrayList();      
  
      // Every filter appends its own trailing "and". An empty state_code does not disable the
      // state filter; it limits results to state codes '0' and '3'.
      if(!state_code.equals("")){//审核状态
    	  queryString = queryString+" state_code= '"+escapeSql(state_code)+"' and ";
      }
      else
      {
    	      queryString= queryString+" (state_code= '0' or state_code = '3') and ";
      }
      
      if(!title.equals("")){//标题
    	  // instr(...)>0 is a substring match, so the title is trimmed first and a partial title
    	  // also matches.
    	  queryString = queryString+" instr(title ,'"+escapeSql(title.trim())+"')>0 and ";
      }
      
      if(!ch_attr.equals("")){//栏目分类
    	  // ch_attr is also matched as a substring, so an id that appears inside a longer id also
    	  // matches.
    	  queryString = queryString+" instr(ch_attr,'"+escapeSql(ch_attr)+"')>0 and ";
      }
      
      if(!class_attr.equals("")){//信息分类
    	  queryString = queryString+" instr(class_attr,'"+escapeSql(class_attr)+"')>0 and ";
      }
      
      if(!area_attr.equals("")){//地区分类
    	  queryString = queryString+" instr(area_attr,'"+escapeSql(area_attr)+"')>0 and ";
      }
      
      if(!begintime.equals("")){//发布日期 从
    	  // TO_DAYS compares whole days, so both ends of the range include the entire day whatever
    	  // the time part.
    	  queryString = queryString+" TO_DAYS(publish_date) >= TO_DAYS('"+escapeSql(begintime.trim())+"') and ";
      }
      
      if(!endtime.equals("")){//发布日期 至
    	  queryString = queryString+" TO_DAYS(publish_date) <= TO_DAYS('"+escapeSql(endtime.trim())+"') and ";
      }
      
      
      // The constant 1+1 evaluates to non-zero and closes the last dangling "and". The newest
      // serial_id comes first.
      queryString = queryString+" 1+1 order by serial_id desc";
      DbexecuteDAO ele = new DbexecuteDAO();
      
      // The DAO receives the row offset and page size and returns only that page.
      list1 = ele.selBizQuery(queryString, from_idx, pageSize);  
  
      return list1;
  }
  
  
  
  
  /** 
   * * 根据条件查询NEWSINFO记录条数
   * * @param title
   * * @param ch_attr
   * * @param class_attr
   * * @param area_attr
   * * @param state_code
   * * @param begintime
   * * @param endtime
   * * @return
   * * @throws ApplicationException
   */
  public int getNewsListCountByType(String title,String ch_attr,String class_attr,String area_attr,String state_code,String begintime,String endtime) throws ApplicationException
      {
    // Applies the same filters as getNewsListByType so that page counts agree. It counts tf_f_news
    // alone, without the join to tf_f_news_exp.
    String queryString = "select count(*) as ct from tf_f_news where ";  
    Map map = new HashMap(); 
    
    if(!state_code.equals("")){//审核状态
  	   	queryString = queryString+" state_code = '"+escapeSql(state_code)+"' and ";
    }else{
    	 queryString = queryString+" (state_code= '0' or state_code = '3') and ";
    }
    
    if(!title.equals("")){//标题
  	  queryString = queryString+" instr(title ,'"+escapeSql(title.trim())+"') > 0 and ";
    }
    
    if(!ch_attr.equals("")){//栏目分类
  	  queryString = queryString+" instr(ch_attr,'"+escapeSql(ch_attr)+"') > 0 and ";
    }
    
    if(!class_attr.equals("")){//信息分类
  	  queryString = queryString+" instr(class_attr,'"+escapeSql(class_attr)+"') > 0 and ";
    }
    
    if(!area_attr.equals("")){//地区分类
  	  queryString = queryString+" instr(area_attr,'"+escapeSql(area_attr)+"') > 0 and ";
    }
    
    if(!begintime.equals("")){//发布日期 从
  	  queryString = queryString+" TO_DAYS(publish_date) >= TO_DAYS('"+escapeSql(begintime.trim())+"') and ";
    }
    
    if(!endtime.equals("")){//发布日期 至
  	  queryString = queryString+" TO_DAYS(publish_date) <= TO_DAYS('"+escapeSql(endtime.trim())+"') and ";
    }
    queryString = queryString+" 1+1 ";
  
  
    DbexecuteDAO ele = new DbexecuteDAO();
    map = ele.selBizObject(queryString);      
  		  
    // The count comes back as an object and is converted through its string form. A missing ct
    // value gives 0.
    if(map.get("ct")!=null)
    	return  Integer.parseInt(map.get("ct").toString());
  
    return 0;
  }
  
  
  /** 获取个数 
   * @param stateCode
   * @return
   */
  public int getNewSumByCode(String stateCode)
      {
	// Counts rows with exactly this state code; no default state set applies here.
	String queryString = "select count(*) as ct from tf_f_news where state_code='"+escapeSql(stateCode)+"'";
  	Map map = new HashMap(); 
    
  	DbexecuteDAO ele = new DbexecuteDAO();
    map = ele.selBizObject(queryString);      
  		  
    if(map.get("ct")!=null)
    	return  Integer.parseInt(map.get("ct").toString());
  
    return 0;
  }
  
  /**
   * 修改NewsInfo Status
   * Method name: updateStateinfo <BR>
   * Description: NEWS_ID以"|"分隔，逐条修改为STATE_CODE
   * @param outBuffer
   */
  public void updateStateinfo(Buffers outBuffer) {
    log.LOG_INFO("进入updateStateinfo方法...");
    this.outBuffer = outBuffer;
    this.inBuffer = outBuffer;
    int iResult = -1;
    String news_ids = outBuffer.getString("NEWS_ID");
    System.out.println("news_id="+news_ids); 
    String state_code = outBuffer.getString("STATE_CODE");
    System.out.println("state_code="+state_code); 
    
    try {
    	// The same splitting rules as DeleteNewsInfo apply: empty tokens are skipped, and an empty
    	// id list ends as failure.
    	StringTokenizer st = new StringTokenizer(news_ids,"|");
        String news_id="";
        while (st.hasMoreTokens()) {
           news_id = st.nextToken();
           // Each id is updated and committed through tradeQuery on its own. A failure midway
           // leaves the earlier ids already changed.
           iResult = updateStateinfo(news_id,state_code);
        }        
    } catch (ApplicationException ex) {
      // Forced to -1 because a previous id may have left 0 before the exception.
      iResult = -1;
      log.LOG_INFO(ex.getMessage());
    }
    if(iResult!=0){
      this.outBuffer.setInt("RESULT_CODE",-1);
      this.outBuffer.setString("RESULT_INFO","业务处理失败！");
    }else{
      this.outBuffer.setInt("RESULT_CODE",0);
      this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    }
    log.LOG_INFO("退出updateStateinfo方法...");

  }
  
  /**
   * 修改NewsInfo Status
   * Method name: updateStateinfo <BR>
   * Description:
   * Parameters: @param news_id
   * Parameters: @param state_code
   * Parameters: @return
   * Parameters: @throws ApplicationException
   */
  public int updateStateinfo(String news_id, String state_code)
      throws ApplicationException {
    NewsExt ext = new NewsExt();
    ext.setParam(":VNEWS_ID",news_id);
    ext.setParam(":VSTATE_CODE",state_code);
    // Only the state code changes, through the statement keyed UPDATE_BY_ONE_STATE_CODE.
    tradeQuery.executeBy(ext.insBy("UPDATE_BY_ONE_STATE_CODE"));
    return 0;
  }
  
  /**
   * 修改NewsInfo RECOMMEND 是否推荐
   * Method name: updateRecommendsNewsinfo <BR>
   * Description: NEWS_ID以"|"分隔，逐条修改为RECOMMEND
   * @param outBuffer
   */
  public void updateRecommendsNewsinfo(Buffers outBuffer) {
    log.LOG_INFO("进入updateMemberNewsinfo方法...");
    this.outBuffer = outBuffer;
    this.inBuffer = outBuffer;
    int iResult = -1;
    String news_ids = outBuffer.getString("NEWS_ID");
    System.out.println("news_id="+news_ids); 
    String recommend = outBuffer.getString("RECOMMEND");
    System.out.println("recommend="+recommend); 
    
    try {
    	// Every id in the list receives the same RECOMMEND value. As in the other bulk handlers,
    	// only an exception or an empty list turns the result into failure.
    	StringTokenizer st = new StringTokenizer(news_ids,"|");
        String news_id="";
        while (st.hasMoreTokens()) {
           news_id = st.nextToken();
           iResult = updateRecommendsNewsinfo(news_id,recommend);
        }        
    } catch (ApplicationException ex) {
      iResult = -1;
      log.LOG_INFO(ex.getMessage());
    }
    if(iResult!=0){
      this.outBuffer.setInt("RESULT_CODE",-1);
      this.outBuffer.setString("RESULT_INFO","业务处理失败！");
    }else{
      this.outBuffer.setInt("RESULT_CODE",0);
      this.outBuffer.setString("RESULT_INFO","业务处理成功！");
    }
    log.LOG_INFO("退出UpdateMemberNewsinfo方法...");

  }
  
  public int updateRecommendsNewsinfo(String newsId, String recommend)
      throws ApplicationException {
    NewsExt ext = new NewsExt();
    ext.setParam(":VNEWS_ID",newsId);
    ext.setParam(":VRECOMMEND",recommend);
    // The recommend flag is written by the statement keyed UPDATE_BY_ONE_MEMBER.
    tradeQuery.executeBy(ext.insBy("UPDATE_BY_ONE_MEMBER"));
    return 0;
  }
  
  
  public String getInfoPath(String newsId){
	  // Resolves a news id to its channel's save directory in two lookups: first the news row's
	  // ch_attr, then the channel row.
	  String queryString2 = "select ch_attr from tf_f_news where news_id='"+escapeSql(newsId)+"'";
	  DbexecuteDAO ele2 = new DbexecuteDAO();
	  Map map2 = new HashMap();
      map2 = ele2.selBizObject(queryString2);      
		  
      String ch_attr="";
      if(map2.get("ch_attr")!=null)
      	 ch_attr = map2.get("ch_attr").toString();
    
	    // ch_attr holds channel ids separated by "|", and the last one is used. "3|17|42" gives
	    // 42. A value made only of separators splits to an empty array, which the length check
	    // guards against.
	    String[] str = ch_attr.split("\\|");
	    String ch_id="";
	    if(str.length>0)
	    ch_id = str[str.length-1];//最后一个CH_id
	    // An empty ch_id, or one with no channel row or no save_dir, leads to the "/news" default
	    // below.
	    String queryString="select save_dir from td_b_channel where ch_id='"+escapeSql(ch_id)+"'";
  	    DbexecuteDAO ele = new DbexecuteDAO();
  	    Map map = new HashMap(); 
  	    map = ele.selBizObject(queryString);      
  		  
  	    if(map.get("save_dir")!=null){
  	    	return map.get("save_dir").toString();
  	    }
  	    // Returned whenever the channel has no save_dir, including when the news row itself is
  	    // missing.
  	    return "/news";
  }
  
}
