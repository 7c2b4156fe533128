/*
 * Builds a search index of goods types under index/goodtype from zl_good_type and resolves a
 * type_id to its name through SearchData.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.SearchData;
import com.brilaria.searchModel.SearchModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 商品分类索引操作类
 *
 */
public class GoodTypeIndexFiles {
    //操作类
    CreateModel createModel;

    //文件地址
    String filepath = "index/goodtype";

    //构造器
    public GoodTypeIndexFiles() {
        createModel = new CreateModel();
    }

    /**
     * 商品分类索引数据更新
     */
    public void updateSelect() {
        // The selected columns become the fields that getTypeNameById later reads from the index.
        String sql = "SELECT type_id,type_name,type_state,type_order,type_desc,user_id FROM zl_good_type";
        createModel.createIndex(filepath, sql);
    }

    /**
     * 根据ID获取商品分类名称
     *
     * @param type_id
     * @return
     */
    public String getTypeNameById(String type_id) throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        searchCondition.add(new SearchModel("0", "type_id", type_id));
        Map m = mo.getSearchObject(filepath, searchCondition);
        // Reads type_name from the single entry matched on type_id. A missing field gives ""
        // rather than null.
        if (m.get("type_name") != null) {
            return m.get("type_name").toString();
        }
        return "";
    }
}
