/*
 * Rebuilds the search index under index/brand from brands with is_show='1', ordered by sort_order
 * descending, and reads that index back through SearchData.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.SearchData;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * 品牌信息管理类
 * 放在索引文件中
 */
public class BrandIndexFiles {
    CreateModel createModel;

    /**
     * updateSelect and getBrandInfo both use this path, so they work on the same index.
     */
    String filepath = "index/brand";

    public BrandIndexFiles() {
        createModel = new CreateModel();
    }

    public void updateSelect() {
        String sql = "SELECT brand_id,brand_name,brand_logo,brand_desc,site_url FROM zl_brand WHERE is_show='1' ORDER BY sort_order desc";
        createModel.createIndex(filepath, sql);
    }

    /**
     * 获取所有品牌信息
     *
     * @return
     */
    public ArrayList getBrandInfo() throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchcondition = new ArrayList();
        // An empty condition list is passed, so every indexed brand is returned.
        return mo.getSearchInfo(filepath, searchcondition);
    }
}
