/*
 * Builds a search index of zl_category rows under index/category and looks categories up in it
 * through SearchData. The lookups read the index that updateSelect writes. Each single lookup
 * matches one cat_id, reads one field, and falls back to a default when that field is missing.
 * getAllCatMap instead scans every entry into an id-to-name map.
 */
package com.brilaria.search;

import com.brilaria.searchModel.CreateModel;
import com.brilaria.searchModel.SearchData;
import com.brilaria.searchModel.SearchModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类信息操作
 */
public class CategoryIndexFiles {
    CreateModel createModel;

    String filepath = "index/category";

    public CategoryIndexFiles() {
        createModel = new CreateModel();
    }

    /**
     * 创建分类索引文件
     */
    public void updateSelect() {
        String sql = "select cat_id,cat_name,cat_level,parent_id,keywords,sort_order,is_nav,is_show,filter_attr,price_range from zl_category";
        createModel.createIndex(filepath, sql);
    }

    /**
     * 根据ID获取分类名称
     *
     * @return
     */
    public String getCatNameById(String cat_id) throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        searchCondition.add(new SearchModel("0", "cat_id", cat_id));
        Map m = mo.getSearchObject(filepath, searchCondition);
        // An entry without cat_name gives "" rather than null.
        if (m.get("cat_name") != null) {
            return m.get("cat_name").toString();
        }
        return "";
    }

    /**
     * 获取所有MAP对象的分类信息，key分类ID，value分类名称
     *
     * @return
     */
    public Map getAllCatMap() throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchInfoList = mo.getSearchInfo(filepath, new ArrayList());
        // Keys are cat_id text and values are cat_name text. An empty index gives an empty map.
        Map map = new HashMap();
        Map values = new HashMap();
        // Entries with an empty id or name are left out. A repeated cat_id keeps the name of the
        // later entry, because HashMap.put overwrites.
        if (searchInfoList != null && searchInfoList.size() > 0) {
            //拼装数据
            for (int i = 0; i < searchInfoList.size(); i++) {
                String cat_id = ("");
                String cat_name = ("");
                values = (HashMap) searchInfoList.get(i);
                if (values.get("cat_id") != null) {
                    cat_id = values.get("cat_id").toString();
                }
                if (values.get("cat_name") != null) {
                    cat_name = values.get("cat_name").toString();
                }
                if (!cat_id.equals("") && !cat_name.equals("")) {
                    map.put(cat_id, cat_name);
                }
            }
        }
        return map;
    }


    /**
     * 根据ID获取展示属性
     *
     * @return
     */
    public String getFilterAttrById(String cat_id) throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        searchCondition.add(new SearchModel("0", "cat_id", cat_id));
        Map m = mo.getSearchObject(filepath, searchCondition);
        // Returns the raw filter_attr text, or "" when the entry lacks it.
        if (m.get("filter_attr") != null) {
            return m.get("filter_attr").toString();
        }
        return "";
    }

    /**
     * 获取价格范围
     *
     * @return
     */
    public int getPriceRangeById(String cat_id) throws IOException, ParseException {
        SearchData mo = new SearchData();
        ArrayList searchCondition = new ArrayList();
        searchCondition.add(new SearchModel("0", "cat_id", cat_id));
        Map m = mo.getSearchObject(filepath, searchCondition);
        String price_range = "";
        if (m.get("price_range") != null) {
            price_range = m.get("price_range").toString();
        }
        // A missing or empty price_range gives the default 4. Otherwise the text is parsed, e.g.
        // "5" gives 5, and non-numeric text throws NumberFormatException.
        if (!price_range.equals("")) {
            return Integer.parseInt(price_range);
        }
        return 4;
    }
}
