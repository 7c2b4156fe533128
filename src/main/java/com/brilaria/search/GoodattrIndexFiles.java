/*
 * Builds a search index of goods attributes under index/goodattr from zl_good_attr and lists the
 * attributes of one goods item.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.SearchData;
import com.brilaria.searchModel.SearchModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * 属性索引操作类
 *
 */
public class GoodattrIndexFiles {
    //操作类
    CreateModel createModel;

    //文件地址
    String filepath = "index/goodattr";

    //构造器
    public GoodattrIndexFiles() {
        createModel = new CreateModel();
    }

    /**
     * 属性信息索引文件更新
     */
    public void updateSelect() {
        String sql = "SELECT type_id,attr_id,attr_name,attr_value,goods_id FROM zl_good_attr";
        createModel.createIndex(filepath, sql);
    }

    /**
     * 根据商品ID获取属性信息
     *
     * @param goods_id 商品ID
     * @return
     */
    public ArrayList getGoodsAttrInfo(String goods_id) throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        searchCondition.add(new SearchModel("0", "goods_id", goods_id));
        // Unlike the single-object lookups elsewhere, this returns the whole list of entries whose
        // goods_id matches.
        return mo.getSearchInfo(filepath, searchCondition);
    }
}
