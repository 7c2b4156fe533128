/*
 * Builds the goods search index under index/goods from rows with is_del=0 and enabled=0, joined
 * with their attachments. It then queries that index for listing, counting, single lookups and
 * price extremes. getGoodsInfo and getGoodsCount build the same conditions: field matches,
 * attr_desc pieces, a price_para range, an in_date lower bound and a keyword condition over
 * goods_name and keywrods. getGoodsInfo adds a one-field sort and a result window. padPrice
 * zero-pads price bounds so they match the padded price_para that the index query stores. The min
 * and max helpers scan the shop_price of every entry.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.Queue;
import com.brilaria.searchModel.QueueValue;
import com.brilaria.searchModel.SearchData;
import com.brilaria.searchModel.SearchModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 中心店列表索引文件更新
 *
 */
public class GoodsIndexFiles {
//	操作类
    CreateModel createModel;

    //	文件地址
    String filepath = "index/goods";

    //构造器
    public GoodsIndexFiles() {
        createModel = new CreateModel();
    }

    /**
     * 更新索引文件
     */
    public void updateSelect() {
        // price_para drops the last three characters of shop_price and left-pads the rest to 10
        // with '0', e.g. 25.50 -> 25 -> 0000000025. Equal-width strings then compare in price
        // order. in_date is formatted as 14 digits for the same reason.
        String sql = "SELECT LPAD(LEFT(shop_price,LENGTH(shop_price)-3),10,'0') AS price_para,goods_id,goods_name,title_color,title_style,cat_attr,brand_attr,shop_price,user_price,pro_price," +
                "market_price,sale_inter,level_inter,buy_inter,goods_desc,weight,unit,goods_num,warn_num,recom_type," +
                "normal_goods,no_carriage,keywrods,simple_desc,sup_remark,goods_attr,fit_goods," +
                "article_attr,DATE_FORMAT(s.in_date, '%Y%m%d%H%i%s') AS in_date,s.user_id,a.file_path,s.attr_desc " +
                "FROM zl_goods s LEFT JOIN zl_attach a ON s.goods_id=a.attach_root_id WHERE is_del=0 AND enabled=0 ";
        // A goods row with several matching zl_attach rows appears once per attachment in the
        // query result.
        createModel.createIndex(filepath, sql);
    }

    /**
     * @param attr_desc      属性关键距
     * @param user_id        商品用户
     * @param brand_attr     品牌ID
     * @param cat_attr       分类ID
     * @param price_range_in 价格范围最小值
     * @param price_range_de 价格范围最大值
     * @param filternames    搜索过滤条件
     * @param in_date        上架时间下限
     * @param recomm_type    推荐类型
     * @param isdesc         是否升序 true降序，false升序
     * @param orderfield     排序字段
     * @param pageIndex      当前页数
     * @param pageSize       一页数据量
     * @return
     */
    public ArrayList getGoodsInfo(String attr_desc, String user_id, String brand_attr, String cat_attr, String price_range_in,
                                  String price_range_de, String filternames, String in_date, String recomm_type,
                                  boolean isdesc, String orderfield, int pageIndex, int pageSize) throws IOException, ParseException {
        ArrayList goodslist = new ArrayList();
        SearchData mo = new SearchData();
        // Conditions are added in order. The kind code in each SearchModel selects its constructor
        // form: "1" takes two bounds and "2" takes a field list.
        ArrayList searchCondition = new ArrayList();
        //获取过滤条件
        String keyconditions = mo.getKeyFilter(filternames);
        //排序对象，单字段排序，根据参数变量确定升降序
        Queue mequeue = new Queue(new QueueValue[]{new QueueValue(orderfield, 2, isdesc)});
        //判断属性关键词
        if (!attr_desc.equals("")) {
            // Each piece of a |-separated attr_desc adds its own attr_desc condition, e.g.
            // "red|XL" adds two. attr_desc must not be null here, because equals is called on it
            // directly.
            String[] attr_desc_arrays = attr_desc.split("\\|");
            if (attr_desc_arrays.length > 0) {
                for (int i = 0; i < attr_desc_arrays.length; i++) {
                    searchCondition.add(new SearchModel("0", "attr_desc", attr_desc_arrays[i]));
                }
            }
        }
        //价格范围
        if (!price_range_in.equals("") && !price_range_de.equals("")) {
            // Pads the bound the same way price_para is built, e.g. 300 -> 0000000300. Padding
            // happens only when both bounds are non-empty; otherwise both are passed on as given.
            // A bound of 10 or more characters gets no padding.
            //最小价格处理
            price_range_in = padPrice(price_range_in);
            //最大价格处理
            price_range_de = padPrice(price_range_de);
        }
        //增加查询条件
        searchCondition.add(new SearchModel("0", "user_id", user_id));
        // Each of these conditions is added even when its value is empty. How an empty value
        // matches is left to SearchData.
        searchCondition.add(new SearchModel("0", "brand_attr", brand_attr));
        searchCondition.add(new SearchModel("0", "cat_attr", cat_attr));
        searchCondition.add(new SearchModel("0", "recom_type", recomm_type));
        // price_para gets price_range_in as its lower bound and price_range_de as its upper bound.
        // Both are padded only when both were given.
        searchCondition.add(new SearchModel("1", "price_para", price_range_in, price_range_de));
        // in_date gets a lower bound only, with an empty upper bound. The index holds in_date as
        // 14 digits from DATE_FORMAT.
        searchCondition.add(new SearchModel("1", "in_date", in_date, ""));
        //关键词查询
        searchCondition.add(new SearchModel("2", keyconditions, new String[]{"goods_name", "keywrods"}));
        //获取查询信息
        int fitInt = 0;
        int size = 0;
        // fitInt is the first position and size is the end position. Page 3 of size 10 gives 20
        // and 30, and page 1 or below gives 0 and pageSize.
        if (pageIndex > 1) {
            fitInt = (pageIndex - 1) * pageSize;
            size = pageIndex * pageSize;
        } else {
            fitInt = 0;
            size = pageSize;
        }
        // One call passes the conditions, the sort on orderfield, and the window from fitInt to
        // size to SearchData.
        goodslist = mo.getSearchInfo(filepath, searchCondition, mequeue, fitInt, size);
        return goodslist;
    }

    /**
     * @param attr_desc      属性关键距
     * @param user_id        商品用户
     * @param brand_attr     品牌ID
     * @param cat_attr       分类ID
     * @param price_range_in 价格范围最小值
     * @param price_range_de 价格范围最大值
     * @param filternames    搜索过滤条件
     * @param in_date        上架时间下限
     * @param recomm_type    推荐类型
     * @return
     */
    public int getGoodsCount(String attr_desc, String user_id, String brand_attr, String cat_attr, String price_range_in,
                             String price_range_de, String filternames, String in_date, String recomm_type) throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        //获取过滤条件
        String keyconditions = mo.getKeyFilter(filternames);
        //增加查询条件
        searchCondition.add(new SearchModel("0", "user_id", user_id));
        searchCondition.add(new SearchModel("0", "brand_attr", brand_attr));
        searchCondition.add(new SearchModel("0", "cat_attr", cat_attr));
        searchCondition.add(new SearchModel("0", "recom_type", recomm_type));
        // Unlike getGoodsInfo, a null attr_desc or a null price bound is accepted here and only
        // skips that step.
        if (attr_desc != null && !attr_desc.equals("")) {
            String[] attr_desc_arrays = attr_desc.split("\\|");
            for (int i = 0; i < attr_desc_arrays.length; i++) {
                searchCondition.add(new SearchModel("0", "attr_desc", attr_desc_arrays[i]));
            }
        }
        if (price_range_in != null && price_range_de != null && !price_range_in.equals("") && !price_range_de.equals("")) {
            price_range_in = padPrice(price_range_in);
            price_range_de = padPrice(price_range_de);
        }
        // These bounds are padded as in getGoodsInfo and go to price_para.
        searchCondition.add(new SearchModel("1", "price_para", price_range_in, price_range_de));
        searchCondition.add(new SearchModel("1", "in_date", in_date, ""));
        //关键词查询
        searchCondition.add(new SearchModel("2", keyconditions, new String[]{"goods_name", "keywrods"}));
        //获取查询对象个数
        return mo.getSearchCount(filepath, searchCondition);
    }

    private String padPrice(String price) {
        StringBuffer data = new StringBuffer();
        // Adds 10 minus length zeros before the text, e.g. "12345" has length 5, gets five zeros
        // and becomes 0000012345. Text of 10 or more characters is returned unchanged.
        for (int i = price.length(); i < 10; i++) {
            data.append("0");
        }
        data.append(price);
        return data.toString();
    }

    /**
     * 根据ID获取查询对象
     *
     * @param goods_id
     * @return
     */
    public Map getOneGoods(String goods_id) throws IOException, ParseException {
        // msgmap starts as an empty map but is replaced by whatever getSearchObject returns.
        Map msgmap = new HashMap();
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        //增加查询条件
        searchCondition.add(new SearchModel("0", "goods_id", goods_id));
        //执行查询
        msgmap = mo.getSearchObject(filepath, searchCondition);
        return msgmap;
    }

    /**
     * 获取所有商品的最大值
     *
     * @return
     */
    public double getMaxGoodsPrice() throws IOException, ParseException {
        // maxprice starts at 0, so an empty index, or one whose prices are all 0 or below, gives
        // 0.
        double maxprice = 0;
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        ArrayList goodslist = mo.getSearchInfo(filepath, searchCondition);
        if (goodslist != null && goodslist.size() > 0) {
            for (int i = 0; i < goodslist.size(); i++) {
                // An entry without shop_price counts as 0.00. An empty string is skipped, and
                // other non-numeric text throws NumberFormatException from parseDouble.
                String goods_price = "0.00";
                Map tempmap = new HashMap();
                tempmap = (HashMap) goodslist.get(i);
                if (tempmap.get("shop_price") != null) {
                    goods_price = tempmap.get("shop_price").toString();
                }
                if (!goods_price.equals("")) {
                    double dou1 = Double.parseDouble(goods_price);
                    if (dou1 > maxprice) {
                        maxprice = dou1;
                    }
                }
            }
        }
        return maxprice;
    }

    /**
     * 获取所有商品的最小值
     *
     * @return
     */
    public double getMinGoodsPrice() throws IOException, ParseException {
        double minprice = 0;
        // found lets the first parsed price set the minimum, so 0 is not used as the starting
        // value. If no price is parsed, the result stays 0.
        boolean found = false;
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        ArrayList goodslist = mo.getSearchInfo(filepath, searchCondition);
        if (goodslist != null && goodslist.size() > 0) {

            for (int i = 0; i < goodslist.size(); i++) {
                Map tempmap = new HashMap();
                // As in getMaxGoodsPrice, a missing shop_price counts as 0.00, so one such entry
                // makes the minimum 0 or lower.
                String goods_price = "0.00";
                tempmap = (HashMap) goodslist.get(i);
                if (tempmap.get("shop_price") != null) {
                    goods_price = tempmap.get("shop_price").toString();
                }
                if (!goods_price.equals("")) {
                    double dou1 = Double.parseDouble(goods_price);
                    //首个价格作为初始最小值
                    if (!found || dou1 < minprice) {
                        minprice = dou1;
                        found = true;
                    }
                }
            }
        }
        return minprice;
    }

}
