/*
 * Reads and writes goods-type records and builds page fragments from them. Insert, update, delete
 * and state changes bind named parameters on a GoodTypeExt and run the statement it returns
 * through the shared tradeQuery. Reads build SQL text with caller values passed through escapeSql
 * and run it through a fresh DbexecuteDAO. Each buffer-taking entry point reads its fields from
 * the buffer and calls a typed overload that may throw ApplicationException. It then writes
 * RESULT_CODE (0 or -1) and RESULT_INFO back into that same buffer, which it also keeps in
 * outBuffer and inBuffer.
 */
package com.brilaria.goodtype;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.dao.goodTypeDAO.GoodTypeDAO;
import com.brilaria.dao.goodTypeDAO.GoodTypeExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class GoodTypeInfo {

    /**
     * Every executeBy call in the four write paths goes through this field, so replacing it with
     * setTradeQuery redirects all inserts, updates and deletes made afterwards.
     */
    Dbtable tradeQuery;
    Logger log;
    /**
     * Each buffer entry point sets this to the same object as outBuffer, so the two fields always
     * refer to the last buffer handled.
     */
    Buffers inBuffer;
    Buffers outBuffer;

    /**
     * Starts as an empty list; in this class it is only read and replaced through its getter and
     * setter.
     */
    ArrayList queryResult = new ArrayList();

    {
        // Instance initializer code runs before any constructor body, so every instance has a
        // logger and its own Dbtable even if setTradeQuery is never called.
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

    // 转义单引号和反斜杠，用于拼入SQL字符串常量
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled and single quotes doubled so the value stays inside a quoted SQL
        // literal, e.g. a'b\c becomes a''b\\c. A null result concatenated into SQL appears as the
        // text null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // 转义HTML特殊字符，用于输出到页面
    private static String escapeHtml(String value) {
        if (value == null) {
            // Null becomes an empty string, so an option with a missing id or name renders blank
            // instead of failing.
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;, safe inside the
            // double-quoted value attribute and in element text.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // 转义JavaScript字符串中的特殊字符
    private static String escapeJs(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void addGoodTypeInfo(Buffers outBuffer) {
        log.LOG_INFO("进入addNewsInfo方法...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        // Starts at -1 so that, if the typed insert throws, the check below still reports failure.
        int iRet = -1;

        GoodTypeDAO goodTypeDAO = new GoodTypeDAO();
        // Field values are copied as strings straight from the buffer, with no checks here. The
        // user id comes from the session key, not from a form field.
        goodTypeDAO.setType_id(this.outBuffer.getString("TYPE_ID"));
        goodTypeDAO.setType_name(this.outBuffer.getString("TYPE_NAME"));
        goodTypeDAO.setType_state(this.outBuffer.getString("TYPE_STATE"));
        goodTypeDAO.setType_order(this.outBuffer.getString("TYPE_ORDER"));
        goodTypeDAO.setType_desc(this.outBuffer.getString("TYPE_DESC"));
        goodTypeDAO.setUser_id(this.outBuffer.getString("SESSION_USER_ID"));
        try {
            // An ApplicationException is only logged; the caller learns of it solely through
            // RESULT_CODE -1 in the buffer.
            iRet = addGoodTypeInfo(goodTypeDAO);
        } catch (ApplicationException ae) {
            log.LOG_INFO(ae.getMessage());
        }
        if (iRet != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

        log.LOG_INFO("退出addNewsInfo方法...");
    }

    /**
     * Binds the six :V parameters and runs the INS_BY_ALL statement. It returns 0 whenever
     * executeBy returns normally, so failure is signalled only by the exception.
     */
    public int addGoodTypeInfo(GoodTypeDAO goodTypeDAO) throws ApplicationException {
        GoodTypeExt goodTypeExt = new GoodTypeExt();
        goodTypeExt.setParam(":VTYPE_ID", goodTypeDAO.getType_id());
        goodTypeExt.setParam(":VTYPE_NAME", goodTypeDAO.getType_name());
        goodTypeExt.setParam(":VTYPE_STATE", goodTypeDAO.getType_state());
        goodTypeExt.setParam(":VTYPE_ORDER", goodTypeDAO.getType_order());
        goodTypeExt.setParam(":VTYPE_DESC", goodTypeDAO.getType_desc());
        goodTypeExt.setParam(":VUSER_ID", goodTypeDAO.getUser_id());
        this.tradeQuery.executeBy(goodTypeExt.insBy("INS_BY_ALL"));
        return 0;
    }

    //按type_state条件查询
    public ArrayList getGoodTypeAll(int pageNo, int pageSize, String typeName, String typeState, String start_date, String end_date) throws ApplicationException {
        // Converts the page number to a zero-based row offset: pageNo 0 or 1 gives 0, and pageNo 3
        // with pageSize 10 gives 20.
        int first;
        if (pageNo == 0) {
            first = 0;
        } else {
            first = (pageNo - 1) * pageSize;
        }
        StringBuffer sql = new StringBuffer();
        // Every filter below ends in " and ", and the fixed tail " 1+1" closes the last one. 1+1
        // evaluates to 2, which SQL treats as true, so the WHERE clause stays valid whichever
        // filters are present.
        sql.append("SELECT *FROM zl_good_type where ");

        ArrayList result = new ArrayList();

        // All four filter strings must be non-null, or equals throws NullPointerException. An
        // empty typeState limits rows to states '0' and '1' instead of applying no state filter.
        if (!typeState.equals("")) {
            sql.append(" type_state= '" + escapeSql(typeState) + "' and ");
        } else {
            sql.append(" (type_state= '0' or type_state = '1') and ");
        }

        if (!typeName.equals("")) {
            // instr(...)>0 matches when the trimmed name appears anywhere inside type_name.
            sql.append(" instr(type_name ,'" + escapeSql(typeName.trim()) + "')>0 and ");
        }

        if (!start_date.equals("")) {
            // TO_DAYS compares whole days, so the time of day in in_date is ignored; both date
            // bounds are inclusive.
            sql.append(" TO_DAYS(in_date) >= TO_DAYS('" + escapeSql(start_date.trim()) + "') and ");
        }

        if (!end_date.equals("")) {
            sql.append(" TO_DAYS(in_date) <= TO_DAYS('" + escapeSql(end_date.trim()) + "') and ");
        }

        sql.append(" 1+1 order by in_date desc");
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

        // The offset computed above and pageSize are passed to the DAO, which applies the paging.
        result = dbexecuteDAO.selBizQuery(sql.toString(), first, pageSize);

        return result;

    }

    /**
     * Builds the same WHERE clause as getGoodTypeAll so the total matches the rows being paged. A
     * filter changed in one method must be changed in the other.
     */
    public int getNewsListCountByType(String typeName, String typeState, String start_date, String end_date) throws ApplicationException {


        Map hash = new HashMap();
        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) as ct from zl_good_type where ");
        if (!typeState.equals("")) {
            sql.append(" type_state = '" + escapeSql(typeState) + "' and ");
        } else {
            sql.append(" (type_state= '0' or type_state = '1') and ");
        }

        if (!typeName.equals("")) {
            sql.append(" instr(type_name ,'" + escapeSql(typeName.trim()) + "')>0 and ");
        }

        if (!start_date.equals("")) {
            sql.append(" TO_DAYS(in_date) >= TO_DAYS('" + escapeSql(start_date.trim()) + "') and ");
        }

        if (!end_date.equals("")) {
            sql.append(" TO_DAYS(in_date) <= TO_DAYS('" + escapeSql(end_date.trim()) + "') and ");
        }

        sql.append(" 1+1 ");
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
        hash = dbexecuteDAO.selBizObject(sql.toString());
        if (hash.get("ct") != null) {
            // The count column is read as text and parsed; when the row has no ct value the method
            // returns 0.
            return (Integer.parseInt(hash.get("ct").toString()));
        }
        return 0;

    }

    /**
     * 根据审核的状态显示类型的总条数
     */
    public int getGoodTypeSumByCode(String typeState) {
        // Unlike the filtered count, this applies no default: the exact typeState is the only
        // condition.
        String sql = "select count(*) as ct from zl_good_type where type_state='" + escapeSql(typeState) + "'";
        Map hash = new HashMap();
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
        hash = dbexecuteDAO.selBizObject(sql);
        if (hash.get("ct") != null) {
            return (Integer.parseInt(hash.get("ct").toString()));
        }
        return 0;
    }

    public void DeleteGoodTypeInfo(Buffers outBuffer) {
        log.LOG_INFO("DeleteGoodTypeInfo...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int iRet = -1;
        // TYPE_ID may hold several ids joined by '|', e.g. "3|7|9" deletes 3, then 7, then 9.
        String type_ids = this.outBuffer.getString("TYPE_ID");
        try {
            StringTokenizer st = new StringTokenizer(type_ids, "|");
            String type_idstr = "";
            // Deletes run one id at a time. An exception stops the loop at that id and the whole
            // request is reported as failed. An empty TYPE_ID yields no tokens, so iRet stays -1
            // and failure is reported.
            while (st.hasMoreTokens()) {
                type_idstr = st.nextToken();

                iRet = delnewsinfo(type_idstr);
            }

        } catch (ApplicationException ae) {
            iRet = -1;
            log.LOG_INFO(ae.getMessage());
        }
        if (iRet != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

        log.LOG_INFO("DeleteGoodTypeInfo...");
    }

    public int delnewsinfo(String type_id) throws ApplicationException {
        GoodTypeExt goodTypeExt = new GoodTypeExt();
        goodTypeExt.setParam(":VTYPE_ID", type_id);
        // Binds only the id and runs the DEL_BY_ONE statement; returns 0 unless executeBy throws.
        this.tradeQuery.executeBy(goodTypeExt.insBy("DEL_BY_ONE"));
        return 0;
    }

    public void updateStateinfo(Buffers outBuffer) {
        log.LOG_INFO("进入updateStateinfo方法...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int iRet = -1;
        String type_ids = this.outBuffer.getString("TYPE_ID");
        // One state value from the buffer is applied to every id in the '|'-separated list.
        String state = this.outBuffer.getString("TYPE_STATE");
        try {
            StringTokenizer st = new StringTokenizer(type_ids, "|");
            String type_idstr = "";
            while (st.hasMoreTokens()) {
                type_idstr = st.nextToken();
                // The loop stops at the first exception, with the same empty-list and failure
                // rules as the delete entry point.
                iRet = updateStateinfo(type_idstr, state);
            }

        } catch (ApplicationException ae) {
            iRet = -1;
            log.LOG_INFO(ae.getMessage());
        }
        if (iRet != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

        log.LOG_INFO("退出updateStateinfo方法...");
    }

    public int updateStateinfo(String type_id, String type_state) throws ApplicationException {
        GoodTypeExt goodTypeExt = new GoodTypeExt();
        goodTypeExt.setParam(":VTYPE_ID", type_id);
        goodTypeExt.setParam(":VTYPE_STATE", type_state);
        // Runs UPDATE_BY_ONE_STATE_CODE with the id and the new state; returns 0 unless executeBy
        // throws.
        this.tradeQuery.executeBy(goodTypeExt.insBy("UPDATE_BY_ONE_STATE_CODE"));

        return 0;
    }

    /**
     * 修改类型
     */
    public void upadteGoodTypeInfo(Buffers outBuffer) {

        log.LOG_INFO("upadteGoodTypeInfo...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int iRet = -1;

        GoodTypeDAO goodTypeDAO = new GoodTypeDAO();
        // Reads the same six buffer keys as the insert entry point, including the session user id.
        goodTypeDAO.setType_id(this.outBuffer.getString("TYPE_ID"));
        goodTypeDAO.setType_name(this.outBuffer.getString("TYPE_NAME"));
        goodTypeDAO.setType_state(this.outBuffer.getString("TYPE_STATE"));
        goodTypeDAO.setType_order(this.outBuffer.getString("TYPE_ORDER"));
        goodTypeDAO.setType_desc(this.outBuffer.getString("TYPE_DESC"));
        goodTypeDAO.setUser_id(this.outBuffer.getString("SESSION_USER_ID"));
        try {
            // An exception is only logged; iRet then stays -1 and the buffer reports failure.
            iRet = upadteGoodTypeInfo(goodTypeDAO);
        } catch (ApplicationException ae) {
            log.LOG_INFO(ae.getMessage());
        }
        if (iRet != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

        log.LOG_INFO("upadteGoodTypeInfo...");
    }

    public int upadteGoodTypeInfo(GoodTypeDAO goodTypeDAO) throws ApplicationException {
        GoodTypeExt goodTypeExt = new GoodTypeExt();
        goodTypeExt.setParam(":VTYPE_ID", goodTypeDAO.getType_id());
        goodTypeExt.setParam(":VTYPE_NAME", goodTypeDAO.getType_name());
        goodTypeExt.setParam(":VTYPE_STATE", goodTypeDAO.getType_state());
        goodTypeExt.setParam(":VTYPE_ORDER", goodTypeDAO.getType_order());
        goodTypeExt.setParam(":VTYPE_DESC", goodTypeDAO.getType_desc());
        goodTypeExt.setParam(":VUSER_ID", goodTypeDAO.getUser_id());
        // Binds the same six parameters as the insert but runs the UPDATE_ALL statement.
        this.tradeQuery.executeBy(goodTypeExt.insBy("UPDATE_ALL"));
        return 0;
    }

    public HashMap getGoodTypeByPK(String type_id) throws ApplicationException {
        // Returns only name, order and description; the DAO's map is cast to HashMap, so that type
        // is required of it.
        String sql = "select type_name,type_order,type_desc from zl_good_type where type_id='" + escapeSql(type_id) + "'";
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
        HashMap hash = (HashMap) dbexecuteDAO.selBizObject(sql);
        return hash;

    }

    /**
     * 得到类型组
     */
    public String getGoodTypeSelelet(String atid) {

        // Lists every type, whatever its state, newest first.
        String sql = "SELECT type_id,type_name FROM zl_good_type order by in_date desc";
        ArrayList result = new ArrayList();
        String resultStr = "";
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

        result = dbexecuteDAO.selBizQuery(sql);
        Iterator it = result.iterator();
        while (it.hasNext()) {
            String type_id = "";
            String type_name = "";
            String isSelected = "";
            HashMap map = (HashMap) it.next();
            if (map.get("type_id") != null) {
                type_id = map.get("type_id").toString();
            }
            if (map.get("type_name") != null) {
                type_name = map.get("type_name").toString();
            }

            // atid must be non-null. Only a type whose id text equals atid exactly gets the
            // selected attribute.
            if (atid.equals(type_id)) {
                isSelected = "selected";
            }

            // Example row: id 4, name Shoes, atid "4" gives <option value="4"
            // selected>Shoes</option>.
            resultStr += "<option value=\"" + escapeHtml(type_id) + "\"  " + isSelected + ">" + escapeHtml(type_name) + "</option>";
        }

        return resultStr;
    }

    /**
     * 根据商品id得到类id
     */
    public String getTypeIdByGoodsId(String goods_id) {
        // Uses the row the DAO returns for this goods id and gives "" when it has no type_id.
        String sql = "SELECT type_id FROM zl_good_attr where goods_id='" + escapeSql(goods_id) + "'";
        Map hash;
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
        hash = dbexecuteDAO.selBizObject(sql);
        if (hash.get("type_id") != null) {
            return (hash.get("type_id").toString());
        } else {
            return "";
        }

    }

    /**
     * 根据类型id，返回类型得属性
     */
    public ArrayList getGoodsTypeAttrById(String type_id) throws ApplicationException {
        ArrayList result = new ArrayList();
        StringBuffer sb = new StringBuffer();
        // Returns every attribute of the type, highest attr_order first.
        sb.append("select * from zl_type_attr where type_id='" + escapeSql(type_id) + "'" + " ORDER BY attr_order desc");
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
        result = dbexecuteDAO.selBizQuery(sb.toString());
        return result;
    }

    /**
     * 得到类型组
     */
    public String getGTRadioSelelet(String atid) {

        // Lists only types that have at least one attribute in state '1'. DISTINCT drops the
        // repeats the join makes for types with several such attributes.
        String sql = "SELECT DISTINCT t.type_id,t.type_name FROM zl_good_type t,zl_type_attr a WHERE t.type_id=a.type_id AND a.attr_state='1' ORDER BY t.in_date desc";
        ArrayList result = new ArrayList();
        String resultStr = "";
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

        result = dbexecuteDAO.selBizQuery(sql);
        Iterator it = result.iterator();
        while (it.hasNext()) {
            String type_id = "";
            String type_name = "";
            String isSelected = "";
            HashMap map = (HashMap) it.next();
            if (map.get("type_id") != null) {
                type_id = map.get("type_id").toString();
            }
            if (map.get("type_name") != null) {
                type_name = map.get("type_name").toString();
            }

            if (atid.equals(type_id)) {
                isSelected = "selected";
            }

            resultStr += "<option value=\"" + escapeHtml(type_id) + "\"  " + isSelected + ">" + escapeHtml(type_name) + "</option>";
        }

        return resultStr;
    }

    
    /**
     * 根据类型和该类型下得属性，生成一个js二维数组
     */
    public String createJsArray() {
        StringBuffer str = new StringBuffer();
        // Uses the same join, filter and ordering as getGTRadioSelelet. The emitted statements
        // assume the page already declares a JavaScript variable named arr.
        String sql = "SELECT DISTINCT t.type_id FROM zl_good_type t,zl_type_attr a WHERE t.type_id=a.type_id AND a.attr_state='1' ORDER BY t.in_date desc";
        ArrayList result = new ArrayList();
        DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();

        result = dbexecuteDAO.selBizQuery(sql);
        for (int i = 0; i < result.size(); i++) {
            String type_id = "";
            // The outer index is position plus one, so the first type is arr[1]. The array is
            // declared even for a type whose attribute query returns no rows.
            str.append(" arr[" + (i + 1) + "] = new Array();\n");
            HashMap map = (HashMap) result.get(i);
            if (map.get("type_id") != null) {
                type_id = map.get("type_id").toString();
            }
            ArrayList realResult = new ArrayList();
            // One extra query runs per type, so the number of queries grows with the number of
            // listed types.
            realResult = dbexecuteDAO.selBizQuery("SELECT attr_id,attr_name FROM zl_type_attr WHERE type_id='" + escapeSql(type_id) + "' AND attr_state='1'");
            for (int index = 0; index < realResult.size(); index++) {
                String attr_id = "";
                String attr_name = "";
                HashMap map1 = (HashMap) realResult.get(index);
                if (map1.get("attr_id") != null) {
                    attr_id = map1.get("attr_id").toString();
                }
                if (map1.get("attr_name") != null) {
                    attr_name = map1.get("attr_name").toString();
                }

                //javascript数组格式arr[1][0] = ["属性名","属性id"];
                str.append(" arr[" + (i + 1) + "][" + index + "] =[\"" + escapeJs(attr_name) + "\",\"" + escapeJs(attr_id) + "\"];\n");
            }

        }
        return str.toString();
    }
}
