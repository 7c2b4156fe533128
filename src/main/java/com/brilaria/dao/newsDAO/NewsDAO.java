/*
 * Holds one tf_f_news row as twenty String fields, each behind its own getter and setter, which
 * store and return the reference unchanged. Nothing here parses, trims or validates, so flags,
 * states, dates and long text all travel as the caller gave them, and an unset field reads as
 * null. NewsExt extends this class, so a NewsExt instance carries these fields alongside its bind
 * parameters.
 */
package com.brilaria.dao.newsDAO;

/**
 * Row bean for tf_f_news, the fields NewsInfo sets and reads.
 */
public class NewsDAO {

	private String news_id;//新闻ID
	private String cust_id;//客户ID
	private String ch_attr;//栏目分类
	private String title;//标题
	/**
	 * content and content_sub are independent fields: setting content does not fill or shorten
	 * content_sub, so a caller that needs both must set each one.
	 */
	private String content;//内容
	private String content_sub;//内容摘要
	private String news_key;//新闻关键字
	private String author;//作者
	private String editor;//编辑
	private String news_state;//执行状态
	private String article_cat;//文章类别
	/**
	 * cancomments and recommend are Strings rather than booleans, so a caller must compare them
	 * against the text values the table uses; null only means the field was never set.
	 */
	private String cancomments;//是否接受评论
	private String recommend;//推荐
	private String class_attr;//信息类别分类
	private String area_attr;//地区分类
	/**
	 * news_state and state_code are two separate fields, and this class keeps no link between
	 * them; updating one leaves the other as it was.
	 */
	private String state_code;//状态
	/**
	 * publish_user_id and publish_user_name are stored separately, so changing the id does not
	 * update the name, and the reverse holds too.
	 */
	private String publish_user_id;//发布人
	private String publish_user_name;//发布人名称
	/**
	 * publish_date is text, so its format, and any ordering by it, depend on what the caller
	 * stored.
	 */
	private String publish_date;//发布日期
	private String remark;//备注

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getCh_attr() {
		return ch_attr;
	}

	public void setCh_attr(String ch_attr) {
		this.ch_attr = ch_attr;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent_sub() {
		return content_sub;
	}

	public void setContent_sub(String content_sub) {
		this.content_sub = content_sub;
	}

	public String getNews_key() {
		return news_key;
	}

	public void setNews_key(String news_key) {
		this.news_key = news_key;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getNews_state() {
		return news_state;
	}

	public void setNews_state(String news_state) {
		this.news_state = news_state;
	}

	public String getArticle_cat() {
		return article_cat;
	}

	public void setArticle_cat(String article_cat) {
		this.article_cat = article_cat;
	}

	public String getCancomments() {
		return cancomments;
	}

	public void setCancomments(String cancomments) {
		this.cancomments = cancomments;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getClass_attr() {
		return class_attr;
	}

	public void setClass_attr(String class_attr) {
		this.class_attr = class_attr;
	}

	public String getArea_attr() {
		return area_attr;
	}

	public void setArea_attr(String area_attr) {
		this.area_attr = area_attr;
	}

	public String getState_code() {
		return state_code;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	public String getPublish_user_id() {
		return publish_user_id;
	}

	public void setPublish_user_id(String publish_user_id) {
		this.publish_user_id = publish_user_id;
	}

	public String getPublish_user_name() {
		return publish_user_name;
	}

	public void setPublish_user_name(String publish_user_name) {
		this.publish_user_name = publish_user_name;
	}

	public String getPublish_date() {
		return publish_date;
	}

	public void setPublish_date(String publish_date) {
		this.publish_date = publish_date;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
