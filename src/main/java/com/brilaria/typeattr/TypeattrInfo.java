/*
 * Creates, updates, deletes and looks up goods-type attribute rows in the zl_type_attr table. The
 * Buffers-taking entry points read request fields from the buffer, pass them through a TypeattrDAO
 * or an ID list to a typed method, and write RESULT_CODE 0 or -1 and a message back into that same
 * buffer. Writes run TypeattrExt named statements through tradeQuery. Reads build SQL text with
 * escaped values and run it through a new DbexecuteDAO. getTPSelelet turns one type's enabled
 * attributes into HTML option tags.
 */
package com.brilaria.typeattr;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.typeattrDAO.TypeattrDAO;
import com.brilaria.dao.typeattrDAO.TypeattrExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class TypeattrInfo {

    Logger log; // 记录日志

    /**
     * Each entry point sets this to the same buffer as outBuffer.
     */
    Buffers inBuffer; // 包装输入参数

    /**
     * Holds the buffer from the latest entry-point call; results are written into it, so callers
     * read RESULT_CODE from the buffer they passed in.
     */
    Buffers outBuffer; // 包装输出参数

    /**
     * Runs every insert, update and delete built by TypeattrExt; setTradeQuery can replace it.
     */
    Dbtable tradeQuery; // 作用对象

    commMethodMgr commen; // 公有方法类

    ArrayList queryResult = new ArrayList();

    /**
     * The logger and statement runner are created here, so the write methods can be called
     * straight after construction.
     */
    public TypeattrInfo() {
        // 初始化数据变量
        log = new Logger(this);
        tradeQuery = new Dbtable();
        commen = new commMethodMgr();
    }


    public void setOutBuffer(Buffers outBuffer) {
        this.outBuffer = outBuffer;
    }

    public Buffers getOutBuffer() {
        return outBuffer;
    }

    public void setTradeQuery(Dbtable tradeQuery) {
        this.tradeQuery = tradeQuery;
    }

    public Dbtable getTradeQuery() {
        return tradeQuery;
    }

    //得到数组
    public ArrayList getQueryResult() {
        return queryResult;
    }

    /**
     * @param queryResult The queryResult to set.
     */
    public void setQueryResult(ArrayList queryResult) {
        this.queryResult = queryResult;
    }

    // SQL字符串字面量中的单引号转义
    private static String escapeSql(String value) {
        if (value == null)
            return null;
        // Doubles backslashes and single quotes for use inside a quoted SQL literal. For example,
        // it's becomes it''s. A null value is returned as null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // HTML文本与属性值中的特殊字符转义
    private static String escapeHtml(String value) {
        if (value == null)
            return null;
        // The & replacement runs first so the ampersands added by later replacements are not
        // escaped again; for example, a<b becomes a&lt;b.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }


    /**
     * 描述：添加一条TypeattrInfo信息
     * 参数：outBuffer-包装参数的Buffer。
     */
    public void addTypeAttr(Buffers outBuffer) {
        log.LOG_INFO("enter add method...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;

        String sAttr_id = outBuffer.getString("ATTR_ID");
        String sAttr_name = outBuffer.getString("ATTR_NAME");
        String sType_id = outBuffer.getString("TYPE_ID");
        String sAttr_state = outBuffer.getString("ATTR_STATE");
        String sAttr_value = outBuffer.getString("ATTR_VALUE");
        String sAttr_order = outBuffer.getString("ATTR_ORDER");
        String sIs_must = outBuffer.getString("IS_MUST");
        String sAdd_user = outBuffer.getString("SESSION_USER_ID");

        // Starts at -1, so an ApplicationException thrown before the call returns leaves the
        // outcome marked as failed.
        int add = -1;

        try {

            TypeattrDAO dao = new TypeattrDAO();
            dao.setAttr_id(sAttr_id);
            dao.setAttr_name(sAttr_name);
            dao.setType_id(sType_id);
            dao.setAttr_state(sAttr_state);
            dao.setAttr_value(sAttr_value);
            dao.setAttr_order(sAttr_order);
            dao.setIs_must(sIs_must);
            dao.setUser_id(sAdd_user);
            add = addTypeAttr(dao);

        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }
        // The typed addTypeAttr returns 0 whenever it completes, so failure here comes only from
        // the caught exception.
        if (add != 0) { // 如果返回值非0，表示失败
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("add...");
    }


    /**
     * Binds every DAO field to its named parameter and runs the INSERT_BY_ALL statement. It
     * returns 0 on completion, and any failure arrives as an ApplicationException.
     */
    public int addTypeAttr(TypeattrDAO dao) throws ApplicationException {
        TypeattrExt ext = new TypeattrExt();

        ext.setParam(":VATTR_ID", dao.getAttr_id());
        ext.setParam(":VATTR_NAME", dao.getAttr_name());
        ext.setParam(":VTYPE_ID", dao.getType_id());
        ext.setParam(":VATTR_STATE", dao.getAttr_state());
        ext.setParam(":VATTR_VALUE", dao.getAttr_value());
        ext.setParam(":VATTR_ORDER", dao.getAttr_order());
        ext.setParam(":VIS_MUST", dao.getIs_must());
        ext.setParam(":VUSER_ID", dao.getUser_id());
        tradeQuery.executeBy(ext.insBy("INSERT_BY_ALL"));
        return 0;
    }


    /**
     * 更新TypeattrInfo信息
     *
     * @param outBuffer –　包装参数的Buffer
     */
    public void updateTypeAttr(Buffers outBuffer) {
        log.LOG_INFO("enter update method...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;

        String sAttr_id = outBuffer.getString("ATTR_ID");
        String sAttr_name = outBuffer.getString("ATTR_NAME");
        String sType_id = outBuffer.getString("TYPE_ID");
        String sAttr_state = outBuffer.getString("ATTR_STATE");
        String sAttr_value = outBuffer.getString("ATTR_VALUE");
        String sAttr_order = outBuffer.getString("ATTR_ORDER");
        String sIs_must = outBuffer.getString("IS_MUST");
        String sModify_user = outBuffer.getString("SESSION_USER_ID");
        int modify = -1;
        try {
            TypeattrDAO dao = new TypeattrDAO();
            dao.setAttr_id(sAttr_id);
            dao.setAttr_name(sAttr_name);
            dao.setType_id(sType_id);
            dao.setAttr_state(sAttr_state);
            dao.setAttr_value(sAttr_value);
            dao.setAttr_order(sAttr_order);
            dao.setIs_must(sIs_must);
            dao.setUser_id(sModify_user);
            modify = updateTypeAttr(dao);
        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }
        if (modify != 0) { // 如果返回值非0，表示失败
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end update...");

    }


    /**
     * Binds the same parameter set as the insert, attribute ID included, and runs UPDATE_ALL. It
     * returns 0 on completion.
     */
    public int updateTypeAttr(TypeattrDAO dao) throws ApplicationException {
        TypeattrExt ext = new TypeattrExt();

        ext.setParam(":VATTR_ID", dao.getAttr_id());
        ext.setParam(":VATTR_NAME", dao.getAttr_name());
        ext.setParam(":VTYPE_ID", dao.getType_id());
        ext.setParam(":VATTR_STATE", dao.getAttr_state());
        ext.setParam(":VATTR_VALUE", dao.getAttr_value());
        ext.setParam(":VATTR_ORDER", dao.getAttr_order());
        ext.setParam(":VIS_MUST", dao.getIs_must());
        ext.setParam(":VUSER_ID", dao.getUser_id());
        tradeQuery.executeBy(ext.insBy("UPDATE_ALL"));
        return 0;
    }

    /****************************************************************************
     *  方法描述：根据主键获取详细信息
     *  参数：属性attr_id
     *  返回：HashMap
     *  风险：无
     *  异常处理：无
     ***************************************************************************/
    public HashMap getTypeAttrByPK(String attrId) throws ApplicationException {

        // The escaped attribute ID is placed inside quotes in the WHERE clause, and the single
        // result row comes back as a column-name map.
        String sql = "select attr_name,type_id,attr_state,attr_value,attr_order,is_must,user_id from zl_type_attr " +
                "where attr_id='" + escapeSql(attrId) + "'";
        DbexecuteDAO bizQuery = new DbexecuteDAO();
        return (HashMap) bizQuery.selBizObject(sql);
    }


    /**
     * 批量删除TypeattrInfo信息
     *
     * @param outBuffer –　包装参数的Buffer
     */
    public void batchDelByPKs(Buffers outBuffer) {
        log.LOG_INFO("start batchDelByPKs method ...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        // Only the last deleted ID's result is kept. An ID string with no tokens runs no deletes,
        // leaves -1 and is reported as a failure.
        int iRet = -1;
        try {
            String ids = outBuffer.getString("ATTR_ID");
            // IDs are separated by |, so 3|7|9 runs three deletes. If one throws, the IDs before
            // it have already been passed to executeBy.
            StringTokenizer st = new StringTokenizer(ids, "|");
            while (st.hasMoreTokens()) {
                iRet = deleteByPK(st.nextToken());
            }
        } catch (Exception ex) {
            log.LOG_INFO(ex.getMessage());
            iRet = -1;
        }
        if (iRet != 0) { // 如果返回值非0，表示失败
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end batchDelByPKs method ...");
    }

    public int deleteByPK(String sAttr_id) throws ApplicationException {
        TypeattrExt ext = new TypeattrExt();
        ext.setParam(":VATTR_ID", sAttr_id);
        // Each ID runs its own DELETE_BY_PK statement.
        tradeQuery.executeBy(ext.insBy("DELETE_BY_PK"));
        return 0;
    }

    //动态属性查询
    public ArrayList getAllByTypeId(int page, int row, String type_id) {
        int begin;
        // Pages count from 1, and page 0 is treated like page 1. For example, page 3 with row 10
        // gives begin 20.
        if (page == 0)
            begin = 0;
        else
            begin = (page - 1) * row;

        ArrayList list = null;
        String sql = "select attr_id,attr_name,attr_state,attr_value,attr_order,is_must,in_date from zl_type_attr " +
                "where type_id='" + escapeSql(type_id) + "' order by attr_order desc";
        DbexecuteDAO bizQuery = new DbexecuteDAO();
        // begin and row go to selBizQuery with the query. Its ordering by attr_order descending
        // decides which rows fall on each page.
        list = bizQuery.selBizQuery(sql, begin, row);
        return list;
    }


    //返回类型下的属性统计数
    public int getTotalByTypeId(String type_id) {
        int total = 0;
        String sql = "select count(*) as counts from zl_type_attr " +
                "where type_id='" + escapeSql(type_id) + "'";

        DbexecuteDAO bizQuery = new DbexecuteDAO();
        HashMap hashMap = (HashMap) bizQuery.selBizObject(sql);
        // The count is read from the counts alias; if it is missing, total stays 0.
        if (hashMap.get("counts") != null)
            total = Integer.parseInt(hashMap.get("counts").toString());

        return total;
    }

    //按商品类型删除属性信息
    public void DeleteTypeAttrInfo(Buffers outBuffer) {
        log.LOG_INFO("DeleteGoodTypeInfo...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        String typeids;

        int iret = -1;

        typeids = outBuffer.getString("TYPE_ID");

        try {

            // Type IDs are separated by |, and each one runs DEL_BY_TYPE_ID through delnewsinfo.
            // Only the last call's result sets the reported code, and an empty list leaves -1.
            StringTokenizer st = new StringTokenizer(typeids, "|");
            String oneid = "";
            while (st.hasMoreTokens()) {
                oneid = st.nextToken();
                iret = delnewsinfo(oneid);
            }

        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
            iret = -1;
        }
        if (iret != 0) { // 预留，如果返回值非0，表示失败
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("DeleteGoodTypeInfo...");
    }


    public int delnewsinfo(String type_id) throws ApplicationException {

        TypeattrExt ext = new TypeattrExt();
        ext.setParam(":VTYPE_ID", type_id);
        // Binds the type ID and runs the DEL_BY_TYPE_ID statement; returns 0 on completion.
        tradeQuery.executeBy(ext.insBy("DEL_BY_TYPE_ID"));
        return 0;

    }

    //根据属性反查所属类型
    public String getTypeIdbyAttr(String sAttr_id) throws ApplicationException {

        String sql = "select type_id from zl_type_attr " +
                "where attr_id='" + escapeSql(sAttr_id) + "'";
        DbexecuteDAO bizQuery = new DbexecuteDAO();
        HashMap hs = (HashMap) bizQuery.selBizObject(sql);
        // Returns an empty string rather than null when the row has no type_id.
        String type_id = "";
        if (hs.get("type_id") != null)
            type_id = hs.get("type_id").toString();

        return type_id;

    }


    //获取属性综合查询下拉框
    public String getTPSelelet(String type_id, String attr_id) {
        String strSelect = "";
        ArrayList list;
        // Only rows whose attr_state is '1' reach the option list.
        String sql = "SELECT attr_id,attr_name FROM zl_type_attr" +
                " WHERE type_id='" + escapeSql(type_id) + "'" +
                " AND attr_state='1'";
        //查询该类型下启用的属性
        DbexecuteDAO bizQuery = new DbexecuteDAO();
        list = bizQuery.selBizQuery(sql);

        //构造属性下拉列表
        for (int i = 0; i < list.size(); i++) {
            String attrid = "";
            String attrname = "";
            String selected = "";
            HashMap hashMap = (HashMap) list.get(i);
            if (hashMap.get("attr_id") != null)
                attrid = hashMap.get("attr_id").toString();

            if (hashMap.get("attr_name") != null)
                attrname = hashMap.get("attr_name").toString();

            // The option whose ID equals attr_id is marked selected, and a null attr_id matches
            // none. For example, attr_id 5 marks only the option with value 5.
            if (attrid.equals(attr_id))
                selected = "selected";
            // Both the value and the label are HTML-escaped before being joined in. An empty
            // result list returns an empty string.
            strSelect = strSelect + "<option value=\"" + escapeHtml(attrid) +
                    "\"  " + selected + ">" + escapeHtml(attrname) + "</option>";

        }

        return strSelect;
    }


}
