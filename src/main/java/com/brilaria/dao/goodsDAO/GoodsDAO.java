/*
 * Plain bean holding one zl_goods row as text: each column is a private String with a public
 * getter and setter. GoodsExt.selByInfo fills it by matching row keys to these field names and
 * writing through the setters with PropertyUtils. Renaming a field silently stops its column from
 * loading. Renaming a setter away from the JavaBean pattern makes that lookup fail with an
 * exception.
 */
package com.brilaria.dao.goodsDAO;

/**
 * 类型: GoodsDAO<br>
 * 说明: 商品表的DAO类
 *
 */
public class GoodsDAO{
	/**
	 * A row key named goods_id lands here. Like every field it is text, so a numeric id such as 42
	 * arrives as "42".
	 */
	private String goods_id; //商品id
	private String goods_name; //商品名称
	private String title_color; //商品名称显示颜色
	private String title_style; //商品名称显示粗斜体
	private String cat_attr; //商品类别
	private String brand_attr; //商品品牌
	/**
	 * The price fields are kept as text, which is whatever the database value's toString gave, so
	 * callers must parse them before doing arithmetic.
	 */
	private String shop_price; //零售价 (市场价)
	private String user_price; //会员价
	private String pro_price; //商品促销价
	private String market_price; //市场价
	private String sale_inter; //销售积分
	private String level_inter; //等级积分
	private String buy_inter; //购买积分
	private String goods_desc; //商品详细描述
	private String weight; //重量(kg)
	private String unit; //计量单位
	/**
	 * Stock and warning levels are both strings, so comparing them needs parsing first; compared
	 * as text, "9" sorts after "10".
	 */
	private String goods_num; //库存量
	private String warn_num; //警戒量
	private String recom_type; //推荐类型
	/**
	 * Being text, this flag has to be compared with the strings "1" and "0", not with numbers.
	 */
	private String is_del; //是否删除：1-删除；0-未删除
	/**
	 * The enabled, normal_goods and no_carriage flags are strings too, and nothing here checks
	 * which values they hold.
	 */
	private String enabled; //是否有效
	private String normal_goods; //是否为普通商品
	private String no_carriage; //商品是否免运费
	private String keywrods; //商品关键字
	private String simple_desc; //商品简单描述
	private String sup_remark; //供应商备注
	private String goods_attr;  // 商品图片属性 
	private String fit_goods; //商品适用范围
	private String article_attr; //商品属性
	private String user_id; // 用户ID
	/**
	 * The entry time is kept in whatever form the row value's toString produced, and nothing here
	 * parses or formats it.
	 */
	private String in_date; // 入库时间
	private String attr_desc;// 关键属性描述
	
	
	public String getAttr_desc() {
		return attr_desc;
	}
	/**
	 * PropertyUtils resolves the property attr_desc to this setter by JavaBean naming, so the
	 * method name must stay in step with the field name for the column to load.
	 */
	public void setAttr_desc(String attr_desc) {
		this.attr_desc = attr_desc;
	}
	public String getGoods_id() {
		return goods_id;
	}
	/**
	 * This is how the goods_id column is written during row mapping, so it must stay public and
	 * take a String.
	 */
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getTitle_color() {
		return title_color;
	}
	public void setTitle_color(String title_color) {
		this.title_color = title_color;
	}
	public String getTitle_style() {
		return title_style;
	}
	public void setTitle_style(String title_style) {
		this.title_style = title_style;
	}
	public String getCat_attr() {
		return cat_attr;
	}
	public void setCat_attr(String cat_attr) {
		this.cat_attr = cat_attr;
	}
	public String getBrand_attr() {
		return brand_attr;
	}
	public void setBrand_attr(String brand_attr) {
		this.brand_attr = brand_attr;
	}
	public String getShop_price() {
		return shop_price;
	}
	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}
	public String getUser_price() {
		return user_price;
	}
	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}
	public String getPro_price() {
		return pro_price;
	}
	public void setPro_price(String pro_price) {
		this.pro_price = pro_price;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getSale_inter() {
		return sale_inter;
	}
	public void setSale_inter(String sale_inter) {
		this.sale_inter = sale_inter;
	}
	public String getLevel_inter() {
		return level_inter;
	}
	public void setLevel_inter(String level_inter) {
		this.level_inter = level_inter;
	}
	public String getBuy_inter() {
		return buy_inter;
	}
	public void setBuy_inter(String buy_inter) {
		this.buy_inter = buy_inter;
	}
	public String getGoods_desc() {
		return goods_desc;
	}
	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getGoods_num() {
		return goods_num;
	}
	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}
	public String getWarn_num() {
		return warn_num;
	}
	public void setWarn_num(String warn_num) {
		this.warn_num = warn_num;
	}
	public String getRecom_type() {
		return recom_type;
	}
	public void setRecom_type(String recom_type) {
		this.recom_type = recom_type;
	}
	public String getIs_del() {
		return is_del;
	}
	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
	public String getEnabled() {
		return enabled;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public String getNormal_goods() {
		return normal_goods;
	}
	public void setNormal_goods(String normal_goods) {
		this.normal_goods = normal_goods;
	}
	public String getNo_carriage() {
		return no_carriage;
	}
	public void setNo_carriage(String no_carriage) {
		this.no_carriage = no_carriage;
	}
	public String getKeywrods() {
		return keywrods;
	}
	public void setKeywrods(String keywrods) {
		this.keywrods = keywrods;
	}
	public String getSimple_desc() {
		return simple_desc;
	}
	public void setSimple_desc(String simple_desc) {
		this.simple_desc = simple_desc;
	}
	public String getSup_remark() {
		return sup_remark;
	}
	public void setSup_remark(String sup_remark) {
		this.sup_remark = sup_remark;
	}
	public String getGoods_attr() {
		return goods_attr;
	}
	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}
	public String getFit_goods() {
		return fit_goods;
	}
	public void setFit_goods(String fit_goods) {
		this.fit_goods = fit_goods;
	}
	public String getArticle_attr() {
		return article_attr;
	}
	public void setArticle_attr(String article_attr) {
		this.article_attr = article_attr;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getIn_date() {
		return in_date;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	
	
}
