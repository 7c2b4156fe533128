/*
 * Manages a user's saved delivery addresses: it adds, updates, deletes and looks up rows, and
 * renders a user's addresses as HTML choices. Buffer-driven entry points read fields from a
 * Buffers, copy them into a UseraddressDAO, and pass it to a method that binds named parameters on
 * a UseraddressExt and runs the chosen statement through the shared tradeQuery. Read methods build
 * SQL text around an escaped, quoted id and run it on a fresh DbexecuteDAO each call. Entry points
 * write RESULT_CODE and RESULT_INFO back into the buffer they were given, so the caller reads the
 * outcome from its own input object.
 */
package com.brilaria.useraddress;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.useraddressDAO.UseraddressDAO;
import com.brilaria.dao.useraddressDAO.UseraddressExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Each buffer entry point overwrites inBuffer and outBuffer, so concurrent calls on one instance
 * would share and overwrite these fields.
 */
public class UseraddressInfo {
    Logger log = null;
    Buffers inBuffer;
    Buffers outBuffer;
    /**
     * Insert, update and delete all run through this one Dbtable; setTradeQuery lets a caller
     * replace it before those calls.
     */
    Dbtable tradeQuery = new Dbtable();
    commMethodMgr commen = new commMethodMgr();
    ArrayList queryResult = new ArrayList();

    public UseraddressInfo() {
        log = new Logger(this);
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

    public ArrayList getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(ArrayList queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * 转义SQL字符串字面量中的单引号（null 原样返回）
     */
    private static String escapeSql(String value) {
        // Backslashes are doubled before quotes, so a value stays inside its single-quoted
        // literal: O'Neil becomes O''Neil and a\b becomes a\\b. A null comes back as null and,
        // once concatenated, becomes the text null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 转义HTML文本及属性值中的特殊字符（null 原样返回）
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // The length is only a starting capacity; the builder grows when a character turns into a
        // longer entity.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each character is handled once, so entities are never escaped twice: "Tom & <Jr>"
            // becomes "Tom &amp; &lt;Jr&gt;". Both quote kinds are encoded, so the text cannot
            // close a double- or single-quoted attribute.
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

    /**
     * 转义JavaScript字符串字面量中的特殊字符（null 原样返回）
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // One pass per character, so an added backslash is never escaped again: a"b becomes
            // a\"b. U+2028 and U+2029 are escaped because older JavaScript treats them as line
            // ends inside a string literal.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * 用户地址表（zl_user_address）信息新增
     */
    public void adduseraddressinfo(Buffers buffer)  {
        log.LOG_INFO("enter add method...");

        // The same object serves as input and output; the result fields are later written into the
        // caller's buffer.
        this.outBuffer = buffer;
        inBuffer = buffer;

        String addr_id = buffer.getString("ADDR_ID");
        String user_id = buffer.getString("USER_ID");
        String consignee = buffer.getString("CONSIGNEE");
        String email = buffer.getString("EMAIL");
        String area_attr = buffer.getString("AREA_ATTR");
        String address = buffer.getString("ADDRESS");
        String post_code = buffer.getString("POST_CODE");
        String tel = buffer.getString("TEL");
        String cellphone = buffer.getString("CELLPHONE");
        String sign_building = buffer.getString("SIGN_BUILDING");
        String best_time = buffer.getString("BEST_TIME");


        // Starting at -1 means an ApplicationException leaves the result nonzero and failure is
        // reported. Other exception types are not caught and leave without any RESULT_CODE being
        // set.
        int result = -1;
        try {
            UseraddressDAO dao = new UseraddressDAO();


            dao.setAddr_id(addr_id);
            dao.setUser_id(user_id);
            dao.setConsignee(consignee);
            dao.setEmail(email);
            dao.setArea_attr(area_attr);
            dao.setAddress(address);
            dao.setPost_code(post_code);
            dao.setTel(tel);
            dao.setCellphone(cellphone);
            dao.setSign_building(sign_building);
            dao.setBest_time(best_time);

            // The overload returns 0 whenever the insert does not throw, so success here only
            // means no exception occurred.
            result = adduseraddressinfo(dao);
        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }
        // Any nonzero result, including the initial -1, maps to RESULT_CODE -1 and the failure
        // text.
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("add...");
    }


    /**
     * 新增用户地址表（zl_user_address）信息
     */
    public int adduseraddressinfo(UseraddressDAO dao)
            throws ApplicationException {
        // Each value is bound under a colon-prefixed name; insBy then picks the statement by the
        // key INSERT_BY_ALL.
        UseraddressExt ext = new UseraddressExt();
        ext.setParam(":VADDR_ID", dao.getAddr_id());
        ext.setParam(":VUSER_ID", dao.getUser_id());
        ext.setParam(":VCONSIGNEE", dao.getConsignee());
        ext.setParam(":VEMAIL", dao.getEmail());
        ext.setParam(":VAREA_ATTR", dao.getArea_attr());
        ext.setParam(":VADDRESS", dao.getAddress());
        ext.setParam(":VPOST_CODE", dao.getPost_code());
        ext.setParam(":VTEL", dao.getTel());
        ext.setParam(":VCELLPHONE", dao.getCellphone());
        ext.setParam(":VSIGN_BUILDING", dao.getSign_building());
        ext.setParam(":VBEST_TIME", dao.getBest_time());


        // Reaching the return requires executeBy not to throw; a failure propagates as
        // ApplicationException instead of a nonzero code.
        tradeQuery.executeBy(ext.insBy("INSERT_BY_ALL"));
        return 0;
    }


    /**
     * 用户地址表（zl_user_address）信息更新
     */
    public void updateuseraddrinfo(Buffers buffer)  {
        log.LOG_INFO("enter update method...");

        this.outBuffer = buffer;
        inBuffer = buffer;

        String addr_id = buffer.getString("ADDR_ID");
        String user_id = buffer.getString("USER_ID");
        String consignee = buffer.getString("CONSIGNEE");
        String email = buffer.getString("EMAIL");
        String area_attr = buffer.getString("AREA_ATTR");
        String address = buffer.getString("ADDRESS");
        String post_code = buffer.getString("POST_CODE");
        String tel = buffer.getString("TEL");
        String cellphone = buffer.getString("CELLPHONE");
        String sign_building = buffer.getString("SIGN_BUILDING");
        String best_time = buffer.getString("BEST_TIME");

        // As in the add path, -1 survives only when update throws ApplicationException; other
        // exceptions escape uncaught.
        int result = -1;
        try {

            UseraddressDAO dao = new UseraddressDAO();


            dao.setAddr_id(addr_id);
            dao.setUser_id(user_id);
            dao.setConsignee(consignee);
            dao.setEmail(email);
            dao.setArea_attr(area_attr);
            dao.setAddress(address);
            dao.setPost_code(post_code);
            dao.setTel(tel);
            dao.setCellphone(cellphone);
            dao.setSign_building(sign_building);
            dao.setBest_time(best_time);

            result = update(dao);
        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end update...");
    }

    /**
     * 更新用户地址表（zl_user_address）信息
     */
    public int update(UseraddressDAO dao)
            throws ApplicationException {
        // All eleven fields, the address id included, are bound the same way as for insert; only
        // the statement key differs.
        UseraddressExt ext = new UseraddressExt();
        ext.setParam(":VADDR_ID", dao.getAddr_id());
        ext.setParam(":VUSER_ID", dao.getUser_id());
        ext.setParam(":VCONSIGNEE", dao.getConsignee());
        ext.setParam(":VEMAIL", dao.getEmail());
        ext.setParam(":VAREA_ATTR", dao.getArea_attr());
        ext.setParam(":VADDRESS", dao.getAddress());
        ext.setParam(":VPOST_CODE", dao.getPost_code());
        ext.setParam(":VTEL", dao.getTel());
        ext.setParam(":VCELLPHONE", dao.getCellphone());
        ext.setParam(":VSIGN_BUILDING", dao.getSign_building());
        ext.setParam(":VBEST_TIME", dao.getBest_time());


        // Returns 0 only if executeBy returns normally, so the code carries no count of changed
        // rows.
        tradeQuery.executeBy(ext.insBy("UPDATE_ALL"));
        return 0;
    }


    /**
     * 根据条件的查询（用户地址表zl_user_address）
     */
    public HashMap getByPK(String addr_id) throws ApplicationException {
        // The id is escaped and placed inside single quotes; the single row comes back as a
        // column-to-value map.
        String sql = "select addr_id,user_id,consignee,email,area_attr,address,post_code,tel,cellphone,sign_building,best_time,in_date from zl_user_address where addr_id='" + escapeSql(addr_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();
        return (HashMap) dae.selBizObject(sql);
    }

    /**
     * 通过主键删除用户地址表（zl_user_address）信息
     */
    public int deleteByPK(String addr_id) throws ApplicationException {
        // Only the id is bound, so the DELETE_BY_PK statement is selected by that one parameter.
        UseraddressExt ext = new UseraddressExt();
        ext.setParam(":VADDR_ID", addr_id);

        tradeQuery.executeBy(ext.insBy("DELETE_BY_PK"));
        return 0;
    }

    /**
     * 用户地址表：批量删除
     */
    public void deteleaddrinfoByPKs(Buffers buffer)  {
        log.LOG_INFO("start batchDelByPKs method ...");
        this.outBuffer = buffer;
        inBuffer = buffer;
        // If PKS holds no tokens, the loop never runs and result stays -1, so an empty list
        // reports failure.
        int result = -1;
        try {
            String pks = buffer.getString("PKS");
            // Ids are split on "|", so "A1|B2" deletes A1 and then B2; consecutive separators
            // yield no empty tokens. Deletions already done in the loop are not undone by this
            // method if a later one throws.
            StringTokenizer st = new StringTokenizer(pks, "|");
            while (st.hasMoreTokens()) {
                String addr_id = st.nextToken();
                result = deleteByPK(addr_id);
            }

        } catch (Exception e) {
            // This catch takes any Exception, so a missing PKS value, which makes the tokenizer
            // throw, is also reported as failure.
            result = -1;
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end batchDelByPKs method ...");
    }

    /**
     * 得到记录总数
     */
    public int getTotal(String user_id) {
        // total stays 0 when the counts column comes back null.
        int total = 0;
        String sql = "select count(*) as counts from zl_user_address where user_id=" + "'" + escapeSql(user_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();
        HashMap map = (HashMap) dae.selBizObject(sql);
        if (map.get("counts")!=null){
            // The count is converted through its text form, so this works whatever numeric type
            // the driver returns, as long as the text is a plain integer.
            total = (Integer.parseInt(map.get("counts").toString()));
        }
        return total;
    }

    public ArrayList getAllbyId(String addr_id) {
        // Same query as getByPK, but all matching rows are returned as a list of maps rather than
        // a single map.
        String sql = "select addr_id,user_id,consignee,email,area_attr,address,post_code,tel,cellphone,sign_building,best_time,in_date from zl_user_address where addr_id='" + escapeSql(addr_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();
        return dae.selBizQuery(sql);
    }


    /**
     * 根据用户ID，查询地址列表（分页）
     */
    public ArrayList getAllByPage(int page, int size, String user_id ) {
        // firstIndex is the zero-based offset of the page's first row: page 3 with size 10 gives
        // 20, while page 1 or below stays at 0.
        int firstIndex = 0;
        int lastIndex = 0;
        if (page > 1) {
            //第一条
            firstIndex = (page - 1) * size;
        }

        String sql = "select * from zl_user_address  where user_id=" + "'" + escapeSql(user_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();

        ArrayList ist = dae.selBizQuery(sql, firstIndex, size);
        System.out.print("=============" + ist);
        return ist;
    }

    /**
     * 根据用户ID，查询地址列表（所有）
     */
    public ArrayList getAddrbyUserId(String user_id ) {

        // Only the id and consignee are fetched, which is all the two markup builders read.
        String sql = "select addr_id,consignee from zl_user_address where user_id=" + "'" + escapeSql(user_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();
        return dae.selBizQuery(sql);
    }
    /**
     * 根据用户ID，查询地址列表（所有）
     */
    public ArrayList getAllbyUserId(String user_id ) {
        // Address ids are not selected, so these rows cannot be tied back to a particular address.
        String sql = "select consignee,email,area_attr,address,post_code,tel,cellphone,sign_building,best_time,in_date from zl_user_address where user_id=" + "'" + escapeSql(user_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();
        return dae.selBizQuery(sql);
    }


    /**
     * 根据地址ID，查询地址
     */
    public HashMap getAddrById(String addr_id ) throws ApplicationException{

        // Unlike getByPK, user_id and in_date are left out of the map.
        String sql = "select addr_id,consignee,email,area_attr,address,post_code,tel,cellphone,sign_building,best_time from zl_user_address where addr_id=" + "'" + escapeSql(addr_id) + "'";
        DbexecuteDAO dae = new DbexecuteDAO();
        return (HashMap) dae.selBizObject(sql);
    }


    /**
     *  联系地址(select标签)
     */
    public String getAddrBySelected( String user_id, String SelectedAddrId) throws ApplicationException {
        // Returns the empty string when the user has no addresses.
        String add_addr = "";
        String selected = "";
        ArrayList addrList = getAddrbyUserId(user_id);

        HashMap hm=new HashMap();

        // addr_id and selected live outside the loop, so a row with a null addr_id reuses both the
        // previous row's id and its selected state.
        String addr_id = "";
        String consignee="";
        if (addrList != null && addrList.size() > 0) {
            for (int i = 0; i < addrList.size(); i++) {
                HashMap map = (HashMap) addrList.get(i);
                consignee="";
                if (map.get("addr_id") != null) {
                    addr_id = map.get("addr_id").toString();
                    // Only a row whose id equals SelectedAddrId gets the attribute: with rows A1
                    // and A2 and "A2" selected, the second option is marked.
                    if (addr_id.equals(SelectedAddrId)||addr_id==SelectedAddrId){
                        selected="selected";
                    }else{
                        selected="";
                    }
                }
                if (map.get("consignee") != null) {
                    consignee = map.get("consignee").toString();
                }

                // Id and consignee are HTML-escaped because they go into an attribute value and
                // into element text.
                add_addr = add_addr + "<option value=\"" + escapeHtml(addr_id) + "\"  "+selected+">" + escapeHtml(consignee) + "</option>";
            }
        }
        return add_addr;
    }


    /**
     * 用户联系地址(radio标签)
     */
    public String getRadioItems( String user_id) throws ApplicationException {
        // Empty output means the user has no addresses.
        String add_addr = "";
        ArrayList addrList = getAddrbyUserId(user_id);

        HashMap hm=new HashMap();

        String addr_id = "";
        String consignee="";
        if (addrList != null && addrList.size() > 0) {
            for (int i = 0; i < addrList.size(); i++) {
                HashMap map = (HashMap) addrList.get(i);
                consignee="";
                // addr_id is declared outside the loop, so a row with a null addr_id reuses the
                // previous row's value.
                if (map.get("addr_id") != null) {
                    addr_id = map.get("addr_id").toString();
                }
                if (map.get("consignee") != null) {
                    consignee = map.get("consignee").toString();
                }
                // The first row is written with checked, so the first address is preselected. It
                // assigns rather than appends, which is equivalent here because add_addr is still
                // empty.
                if (i==0){
                    // The id is JS-escaped first and HTML-escaped last, because the browser
                    // decodes entities in the onclick attribute before running the script. For
                    // example, a'b becomes a\'b, then a\&#39;b, and the script sees 'a\'b'.
                    add_addr = "<input name='addr_id' type='radio' checked value=\"" + escapeHtml(addr_id) + "\" onclick=\"changeAddr('"+escapeHtml(escapeJs(addr_id))+"')\">" +escapeHtml(consignee);
                }else {
                    // Later rows are appended without checked, keeping exactly one radio
                    // preselected.
                    add_addr = add_addr+"<input name='addr_id' type='radio' value=\"" + escapeHtml(addr_id) + "\" onclick=\"changeAddr('"+escapeHtml(escapeJs(addr_id))+"')\">" + escapeHtml(consignee);
                }
            }
        }
        return add_addr;
    }

}
