/*
 * Manages role rows in the zl_role table for a request layer that passes a Buffers object. The
 * buffer-taking methods read fields from the buffer, build a RoleDAO, call the matching typed
 * method, and write RESULT_CODE and RESULT_INFO back into that same buffer. Inserts, updates and
 * deletes run through the shared Dbtable in tradeQuery, with named parameters set on a RoleExt.
 * Reads build SQL text, quote values through escapeSql, and run it on a new DbexecuteDAO each
 * call. getAllSelect renders roles as HTML option tags whose text passes through escapeHtml.
 */
package com.brilaria.role;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.roleDAO.RoleDAO;
import com.brilaria.dao.roleDAO.RoleExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 角色信息管理
 *
 */
public class RoleInfo {
    Logger log;
    Buffers inBuffer, outBuffer;
    /**
     * Executor for every write. setTradeQuery replaces it for add, update and deleteByPK, while
     * the read methods never use it.
     */
    Dbtable tradeQuery;
    ArrayList queryResult = new ArrayList();
    commMethodMgr commen;

    public RoleInfo() {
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

    public ArrayList getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(ArrayList queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * 新增角色信息
     *
     * @param outBuffer
     */
    public void add(Buffers outBuffer) {
        log.LOG_INFO("enter add method...");
        this.outBuffer = outBuffer;
        // Input and output are the same buffer, so RESULT_CODE and RESULT_INFO are written next to
        // the request fields.
        this.inBuffer = outBuffer;

        //获取传递参数
        String ROLE_ID = outBuffer.getString("ROLE_ID");
        String ROLE_NAME = outBuffer.getString("ROLE_NAME");
        String ROLE_DESC = outBuffer.getString("ROLE_DESC");
        String MENU_ID_ATTR = outBuffer.getString("MENU_ID_ATTR");
        String USER_ID = outBuffer.getString("SESSION_USER_ID");

        //=====================
        //
        // 业务处理
        //
        //=====================
        int ret = -1;
        // ret stays -1 if add(RoleDAO) throws ApplicationException, which gives RESULT_CODE -1.
        // Any other exception propagates to the caller without touching the buffer.
        try {
            RoleDAO mo = new RoleDAO();
            mo.setRole_id(ROLE_ID);
            mo.setRole_name(ROLE_NAME);
            mo.setRole_desc(ROLE_DESC);
            mo.setMenu_id_attr(MENU_ID_ATTR);
            mo.setUser_id(USER_ID);
            ret = add(mo);
        } catch (ApplicationException ex) {
            log.LOG_INFO(ex.getMessage());
        }
        if (ret != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("add...");
    }


    //新增
    public int add(RoleDAO mo) throws ApplicationException {
        //建立扩展操作类,设定插入参数，并插入
        RoleExt ext = new RoleExt();
        ext.setParam(":VROLE_ID", mo.getRole_id());
        ext.setParam(":VROLE_NAME", mo.getRole_name());
        ext.setParam(":VROLE_DESC", mo.getRole_desc());
        ext.setParam(":VMENU_ID_ATTR", mo.getMenu_id_attr());
        ext.setParam(":VUSER_ID", mo.getUser_id());
        // Runs the statement that ext.insBy builds for the key INSERT_BY_ALL with the five :V
        // parameters above. 0 is returned whenever executeBy does not throw, so failure reaches
        // callers only as the exception.
        tradeQuery.executeBy(ext.insBy("INSERT_BY_ALL"));
        return 0;
    }

    /**
     * 修改角色信息
     *
     * @param outBuffer
     */
    public void update(Buffers outBuffer) {
        log.LOG_INFO("enter update method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;

        //获取传递参数
        String ROLE_ID = outBuffer.getString("ROLE_ID");
        String ROLE_NAME = outBuffer.getString("ROLE_NAME");
        String ROLE_DESC = outBuffer.getString("ROLE_DESC");
        String MENU_ID_ATTR = outBuffer.getString("MENU_ID_ATTR");
        String USER_ID = outBuffer.getString("SESSION_USER_ID");

        //=====================
        //
        // 业务处理
        //
        //=====================
        int ret = -1;
        try {
            RoleDAO mo = new RoleDAO();
            mo.setRole_id(ROLE_ID);
            mo.setRole_name(ROLE_NAME);
            mo.setRole_desc(ROLE_DESC);
            mo.setMenu_id_attr(MENU_ID_ATTR);
            mo.setUser_id(USER_ID);
            // Same flow as add(Buffers): a thrown ApplicationException leaves ret at -1 and the
            // buffer reports failure.
            ret = update(mo);
        } catch (ApplicationException ex) {
            log.LOG_INFO(ex.getMessage());
        }
        if (ret != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end update...");
    }


    //修改
    public int update(RoleDAO mo) throws ApplicationException {
        //建立扩展操作类,设定修改参数，并修改
        RoleExt ext = new RoleExt();
        ext.setParam(":VROLE_ID", mo.getRole_id());
        ext.setParam(":VROLE_NAME", mo.getRole_name());
        ext.setParam(":VROLE_DESC", mo.getRole_desc());
        ext.setParam(":VMENU_ID_ATTR", mo.getMenu_id_attr());
        ext.setParam(":VUSER_ID", mo.getUser_id());
        // Same five parameters as add(RoleDAO), run under the UPDATE_ALL key instead. Returns 0
        // unless executeBy throws.
        tradeQuery.executeBy(ext.insBy("UPDATE_ALL"));
        return 0;
    }

    /**
     * 根据主键获取信息
     *
     * @param role_id
     * @return
     */
    public HashMap getByPK(String role_id) throws ApplicationException {
        // role_id is placed inside the quoted literal after escapeSql, e.g. O'Neil becomes
        // 'O''Neil'. The result is the single row that selBizObject returns, cast to HashMap.
        String sql = "select role_id,role_name,role_desc,menu_id_attr,user_id,in_date from zl_role where role_id='" + escapeSql(role_id) + "'";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        return (HashMap) dbd.selBizObject(sql);
    }

    /**
     * 删除信息
     *
     * @param role_id
     * @return
     */
    //删除
    public int deleteByPK(String role_id) throws ApplicationException {
        RoleExt ext = new RoleExt();
        ext.setParam(":VROLE_ID", role_id);
        // Binds only :VROLE_ID and runs DELETE_BY_PK through the shared tradeQuery. Returns 0
        // unless executeBy throws.
        tradeQuery.executeBy(ext.insBy("DELETE_BY_PK"));
        return 0;
    }

    /**
     * 多个信息删除
     *
     * @param outBuffer
     */
    public void batchDelByPKs(Buffers outBuffer) {
        log.LOG_INFO("start batchDelByPKs method ...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        // If PKS yields no tokens, ret stays -1 and the buffer reports failure. Otherwise the
        // result follows the last deleteByPK; a throw reports failure, and rows already deleted
        // stay deleted.
        int ret = -1;
        //获取传递过来的参数
        try {
            String PKS = outBuffer.getString("PKS");
            // StringTokenizer skips empty tokens, so "r1||r2|" deletes r1 and then r2. A null PKS
            // makes the constructor throw NullPointerException, which the catch below turns into
            // failure.
            StringTokenizer tokenizer = new StringTokenizer(PKS, "|");
            while (tokenizer.hasMoreTokens()) {
                String role_id = tokenizer.nextToken();
                ret = deleteByPK(role_id);
            }
        } catch (Exception ex) {
            ret = -1;
            log.LOG_INFO(ex.getMessage());
        }
        if (ret != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("end batchDelByPKs method ...");
    }

    /**
     * 获取信息总数
     *
     * @return
     */
    public int getTotal() {
        int total = 0;
        HashMap map = null;
        String sql = "select count(*) as counts from zl_role";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        map = (HashMap) dbd.selBizObject(sql);
        // If the result has no counts key, total stays 0. Otherwise the value is parsed from its
        // text form, e.g. "12" gives 12.
        if (map.get("counts") != null)
            total = Integer.parseInt(map.get("counts").toString());

        return total;
    }

    public ArrayList getAll() {
        ArrayList list = null;
        String sql = "select role_id,role_name,role_desc,menu_id_attr,user_id,in_date from zl_role";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        list = (ArrayList) dbd.selBizQuery(sql);

        return list;
    }

    /**
     * 获取option对象
     *
     * @param ajxRole_id
     * @return
     */
    public String getAllSelect(String ajxRole_id) {
        StringBuffer buf = new StringBuffer();
        //获取数据
        ArrayList list = null;
        String sql = "select role_id,role_name from zl_role";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        list = (ArrayList) dbd.selBizQuery(sql);
        //拼装数据
        buf.append("<option value=''>请选择</option>");

        // The placeholder option with an empty value always comes first, even when the query
        // returns nothing.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HashMap map = (HashMap) list.get(i);
                // Missing columns become empty strings, so an ajxRole_id of "" selects a row that
                // has no role_id. ajxRole_id must not be null, because equals is called on it.
                String role_id = "";
                String role_name = "";
                if (map.get("role_id") != null) {
                    role_id = map.get("role_id").toString();
                }
                if (map.get("role_name") != null) {
                    role_name = map.get("role_name").toString();
                }
                //判断选中显示
                if (ajxRole_id.equals(role_id)) {
                    // Both value and label go through escapeHtml, e.g. a name Tom & Co renders as
                    // Tom &amp; Co.
                    buf.append("<option value='" + escapeHtml(role_id) + "' selected >" + escapeHtml(role_name) + "</option>");
                } else {
                    buf.append("<option value='" + escapeHtml(role_id) + "'>" + escapeHtml(role_name) + "</option>");
                }
            }
        }
        return buf.toString();
    }

    /**
     * 获取所有节点信息
     *
     * @param pageIndex 当前页面
     * @param pageSize  每页大小
     * @return
     */
    public ArrayList getAllByPage(int pageIndex, int pageSize) {
        //获取数据
        ArrayList list = null;
        int position = 0;
        int pagesize = 0;
        // The start position is (pageIndex - 1) * pageSize, e.g. page 3 of size 10 starts at 20. A
        // pageIndex of 1 or below starts at 0.
        if (pageIndex > 1) {
            position = (pageIndex - 1) * pageSize;
        }
        String sql = "select role_id,role_name,role_desc,menu_id_attr,user_id,in_date from zl_role";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        list = (ArrayList) dbd.selBizQuery(sql, position, pageSize);

        return list;
    }

    /**
     * 根据ID获取信息
     *
     * @param id
     * @return
     */
    public ArrayList getRoleInfoByCode(String id) throws ApplicationException {
        //获取数据
        ArrayList list = new ArrayList();
        // Returns every column of the matching rows as a list, while getByPK returns one map of
        // the selected columns.
        String sql = "select * from zl_role where role_id='" + escapeSql(id) + "'";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        list = (ArrayList) dbd.selBizQuery(sql);

        return list;
    }

    /**
     * 验证角色名称是否可用 0:不可用,1:可用
     *
     * @param role_name 角色名称
     * @return
     */
    public int ifSameRoleName(String role_name) throws ApplicationException {
        //获取数据
        ArrayList list = null;
        String sql = "select role_name from zl_role where role_name='" + escapeSql(role_name) + "'";
        DbexecuteDAO dbd = new DbexecuteDAO();
        //读取数据
        list = (ArrayList) dbd.selBizQuery(sql);
        // A matching row means the name is taken and gives 0. A null or empty list gives 1.
        if (list != null && list.size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    //转义HTML中的特殊字符
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // & is replaced first so that the entities added by the later replacements are not escaped
        // again, e.g. <b> becomes &lt;b&gt;.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    //转义SQL字符串常量中的反斜杠和单引号
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are doubled, e.g. a\'b becomes a\\''b. Null
        // returns null, and string concatenation in the callers writes it as the text null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
