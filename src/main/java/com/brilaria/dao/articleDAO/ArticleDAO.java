/*
 * Holds one article row as thirteen private String fields. The getters and setters check nothing
 * and convert nothing, so a field never set reads null.
 */
package com.brilaria.dao.articleDAO;

/**
 * Row bean for zl_article, filled by ArticleExt.selByInfo by field name.
 */
public class ArticleDAO {

	private String art_id;//文章编号
	private String art_title;//标题
	/**
	 * art_content holds the whole body as one string, with no length limit and no escaping applied
	 * here.
	 */
	private String art_content;//内容
	private String cat_id;//分类
	/**
	 * is_recom and is_show are strings rather than booleans, so the bean accepts any value. Which
	 * strings mean yes or no is left to callers.
	 */
	private String is_recom;//是否推荐
	private String is_show;//是否显示
	private String author;//作者
	/**
	 * email is not checked for format.
	 */
	private String email;//作者邮箱
	private String keywords;//关键字
	private String art_desc;//描述
	private String out_link;//外部链接
	/**
	 * goods_ids is a single string field that the bean never splits or parses.
	 */
	private String goods_ids;//关联商品
	private String user_id;//用户号

	public String getArt_id() {
		return art_id;
	}

	public void setArt_id(String art_id) {
		this.art_id = art_id;
	}

	public String getArt_title() {
		return art_title;
	}

	public void setArt_title(String art_title) {
		this.art_title = art_title;
	}

	public String getArt_content() {
		return art_content;
	}

	public void setArt_content(String art_content) {
		this.art_content = art_content;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getIs_recom() {
		return is_recom;
	}

	public void setIs_recom(String is_recom) {
		this.is_recom = is_recom;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getArt_desc() {
		return art_desc;
	}

	public void setArt_desc(String art_desc) {
		this.art_desc = art_desc;
	}

	public String getOut_link() {
		return out_link;
	}

	public void setOut_link(String out_link) {
		this.out_link = out_link;
	}

	public String getGoods_ids() {
		return goods_ids;
	}

	public void setGoods_ids(String goods_ids) {
		this.goods_ids = goods_ids;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		// Stores the value unchanged, null included.
		this.user_id = user_id;
	}
}
