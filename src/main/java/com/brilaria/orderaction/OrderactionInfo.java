/*
 * Records order actions (trade id, order, user, order, shipping and pay status, note) in
 * zl_order_action and reads them back. Each buffer-taking write method reads its request fields
 * from one Buffers object and calls its overload that takes a DAO or id. That overload binds named
 * parameters on an OrderactionExt and runs a named statement through the shared tradeQuery. The
 * write method then writes RESULT_CODE and RESULT_INFO into the same buffer. Read methods build
 * SQL text, pass values through escapeSql, and run it on a new DbexecuteDAO. Call setTradeQuery
 * before any write if a different executor is wanted.
 */
package com.brilaria.orderaction;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.orderactionDAO.OrderactionDAO;
import com.brilaria.dao.orderactionDAO.OrderactionExt;
import com.brilaria.orderinfo.OrderinfoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class OrderactionInfo {
    Logger log;
    Buffers inBuffer, outBuffer;
    /**
     * The executor for every insert, update and delete below, so replacing it redirects all writes
     * at once.
     */
    Dbtable tradeQuery;
    commMethodMgr commen;
    ArrayList queryResult = new ArrayList();

    /*********************************** 构造函数 ******************************************/
    public OrderactionInfo() {
        log = new Logger(this);
        tradeQuery = new Dbtable();
        commen = new commMethodMgr();
    }

    /**************************************************************************************/
    public void setOutBuffer(Buffers data) {
        this.outBuffer = data;
    }

    public Buffers getOutBuffer() {
        return outBuffer;
    }

    /**************************************************************************************/
    public void setTradeQuery(Dbtable data) {
        this.tradeQuery = data;
    }

    public Dbtable getTradeQuery() {
        return this.tradeQuery;
    }

    /**************************************************************************************/
    public ArrayList getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(ArrayList data) {
        this.queryResult = data;
    }

    /**************************************************************************************/
    /**
     * 添加zl_order_action。
     *
     * @param Buffers outBuffer
     * @return void
     */
    public void addOrderactionInfo(Buffers outBuffer) {
        log.LOG_INFO("enter addOrderactionInfo method...");
        this.outBuffer = outBuffer;
        // Both fields refer to the caller's buffer, so the result code written at the end is
        // visible to the caller in the request object itself.
        this.inBuffer = outBuffer;

        // Starts as failure, so if METHOD is not 1, 2 or 3 no row is written and RESULT_CODE ends
        // as -1.
        int nResult = -1;
        //获取传递的参数值
        OrderactionDAO dao = new OrderactionDAO();
        OrderinfoInfo oinfo = new OrderinfoInfo();

        // ORDER_ID may name several orders joined by '|', and one action row is written per order.
        String strOrderIds = outBuffer.getString("ORDER_ID");
        String strMethod = outBuffer.getString("METHOD");

        // User and note are set once on the single DAO and shared by every row, while the
        // per-order fields are overwritten on each pass.
        dao.setUser_id(outBuffer.getString("SESSION_USER_ID"));
        dao.setAction_note(outBuffer.getString("ACTION_NOTE"));

        try {
            // The pipe is escaped because split takes a regex, where a bare '|' means alternation.
            // Trailing empty parts are dropped, so "A|B|" yields two ids, but "" yields one empty
            // id.
            String[] orderIds = strOrderIds.split("\\|");
            for(String orderId : orderIds) {
                dao.setOrder_id(orderId);
                // METHOD chooses which status comes from the request: 1 takes ORDER_STATUS, 2
                // takes PAY_STATUS and 3 takes SHIPPING_STATUS. The other two statuses are read
                // from the current order via OrderinfoInfo.
                if(strMethod.equals("1")){
                    // A fresh trade id is generated for each order, so rows written in one call
                    // never share a key.
                    dao.setTrade_id(new commMethodMgr().GenTradeId());
                    dao.setOrder_status(outBuffer.getString("ORDER_STATUS"));
                    dao.setShipping_status(oinfo.getShippingStatus(orderId));
                    dao.setPay_status(oinfo.getPayStatus(orderId));
                    // nResult reflects only the last order handled. An ApplicationException ends
                    // the loop after earlier inserts have already been executed, and only that
                    // exception type is caught here.
                    nResult = addOrderactionInfo(dao);
                }
                if(strMethod.equals("2")){
                    dao.setTrade_id(new commMethodMgr().GenTradeId());
                    dao.setOrder_status(oinfo.getOrderStatus(orderId));
                    dao.setShipping_status(oinfo.getShippingStatus(orderId));
                    dao.setPay_status(outBuffer.getString("PAY_STATUS"));
                    nResult = addOrderactionInfo(dao);
                }
                if(strMethod.equals("3")){
                    dao.setTrade_id(new commMethodMgr().GenTradeId());
                    dao.setOrder_status(oinfo.getOrderStatus(orderId));
                    dao.setShipping_status(outBuffer.getString("SHIPPING_STATUS"));
                    dao.setPay_status(oinfo.getPayStatus(orderId));
                    nResult = addOrderactionInfo(dao);
                }
            }
        } catch (ApplicationException ae) {
            nResult = -1;
            log.LOG_INFO(ae.getMessage());
        }

        //设置返回值
        if (nResult != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }

        log.LOG_INFO("enter addOrderactionInfo method...");
    }

    /**
     * 添加OrderactionDAO对应的一条OrderactionExt。
     *
     * @param dbTable OrderactionDAO对象
     * @return int 执行成功的返回值，一般设置为0，表示成功
     */
    public int addOrderactionInfo(OrderactionDAO dbTable) throws ApplicationException {

        // Seven values are bound, and in_date is not among them, so its value comes from the
        // INSERT_BY_ALL statement or the table.
        OrderactionExt OrderactionExt = new OrderactionExt();
        OrderactionExt.setParam(":VTRADE_ID", dbTable.getTrade_id());
        OrderactionExt.setParam(":VORDER_ID", dbTable.getOrder_id());
        OrderactionExt.setParam(":VUSER_ID", dbTable.getUser_id());
        OrderactionExt.setParam(":VORDER_STATUS", dbTable.getOrder_status());
        OrderactionExt.setParam(":VSHIPPING_STATUS", dbTable.getShipping_status());
        OrderactionExt.setParam(":VPAY_STATUS", dbTable.getPay_status());
        OrderactionExt.setParam(":VACTION_NOTE", dbTable.getAction_note());

        tradeQuery.executeBy(OrderactionExt.insBy("INSERT_BY_ALL"));

        // The return is fixed at 0, so a failure can reach the caller only as an exception.
        return 0;
    }

    /**************************************************************************************/
    /**
     * 根据传入的Buffers数据更新zl_order_action表。
     *
     * @param Buffers outBuffer
     * @return void
     */
    public void updateOrderactionInfo(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderactionInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;

        // If the update throws, nResult is never reassigned and stays -1, so the catch below needs
        // no reset.
        int nResult = -1;

        //获取传递的参数值
        OrderactionDAO dao = new OrderactionDAO();

        dao.setTrade_id(outBuffer.getString("TRADE_ID"));
        dao.setOrder_id(outBuffer.getString("ORDER_ID"));
        dao.setUser_id(outBuffer.getString("USER_ID"));
        dao.setOrder_status(outBuffer.getString("ORDER_STATUS"));
        dao.setShipping_status(outBuffer.getString("SHIPPING_STATUS"));
        dao.setPay_status(outBuffer.getString("PAY_STATUS"));
        dao.setAction_note(outBuffer.getString("ACTION_NOTE"));
        // Unlike the insert path, the update also binds IN_DATE, so an absent IN_DATE field is
        // passed on as whatever getString returns.
        dao.setIn_date(outBuffer.getString("IN_DATE"));

        try {
            nResult = updateOrderactionInfo(dao);
        } catch (ApplicationException ae) {
            log.LOG_INFO(ae.getMessage());
        }


        //设置返回值
        if (nResult != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }

        log.LOG_INFO("end updateOrderactionInfo...");
    }


    /**
     * 更新OrderactionDAO对应的记录。
     *
     * @param dbTable OrderactionDAO对象
     * @return int 执行成功的返回值，一般设置为0，表示成功
     */
    public int updateOrderactionInfo(OrderactionDAO dbTable) throws ApplicationException {

        OrderactionExt OrderactionExt = new OrderactionExt();
        OrderactionExt.setParam(":VTRADE_ID", dbTable.getTrade_id());
        OrderactionExt.setParam(":VORDER_ID", dbTable.getOrder_id());
        OrderactionExt.setParam(":VUSER_ID", dbTable.getUser_id());
        OrderactionExt.setParam(":VORDER_STATUS", dbTable.getOrder_status());
        OrderactionExt.setParam(":VSHIPPING_STATUS", dbTable.getShipping_status());
        OrderactionExt.setParam(":VPAY_STATUS", dbTable.getPay_status());
        OrderactionExt.setParam(":VACTION_NOTE", dbTable.getAction_note());
        OrderactionExt.setParam(":VIN_DATE", dbTable.getIn_date());

        // All eight fields are bound and passed to the UPDATE_ALL statement, so fields missing
        // from the request are overwritten with the buffer's value for them.
        tradeQuery.executeBy(OrderactionExt.insBy("UPDATE_ALL"));

        return 0;
    }

    /**************************************************************************************/
    /**
     * 根据主键进行删除操作。
     *
     * @param Buffers outBuffer
     * @return void
     */
    public void delOrderactionInfoByPk(Buffers outBuffer) {
        log.LOG_INFO("start delOrderactionInfoByPk method ...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;

        int nResult = -1;
        try {
            String strTradeId = outBuffer.getString("TRADE_ID");

            // StringTokenizer skips empty tokens, so "T1||T2" deletes two rows. An empty TRADE_ID
            // runs no delete and leaves nResult at -1, which reports failure.
            StringTokenizer st = new StringTokenizer(strTradeId, "|");
            while (st.hasMoreTokens()) {
                nResult = delOrderactionInfoByPk(st.nextToken());
            }
        } catch (Exception ae) {
            nResult = -1;
            log.LOG_INFO(ae.getMessage());
        }


        //设置返回值
        if (nResult != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }

        log.LOG_INFO("end delOrderactionInfoByPk method ...");
    }

    /**
     * 删除strTradeId对应的OrderactionExt。
     *
     * @param strTradeId,
     * @return int 执行成功的返回值，一般设置为0，表示成功
     */
    public int delOrderactionInfoByPk(String strTradeId) throws ApplicationException {

        OrderactionExt OrderactionExt = new OrderactionExt();

        // Only the key is bound, and DELETE_BY_PK is expected to match on it alone.
        OrderactionExt.setParam(":VTRADE_ID", strTradeId);

        tradeQuery.executeBy(OrderactionExt.insBy("DELETE_BY_PK"));

        return 0;
    }

    /**************************************************************************************/
    /**
     * 用于获取zl_order_action表的共有记录数
     * @return 记录数
     */
    public int getOrderactionInfoTotal() {
        DbexecuteDAO dbe = new DbexecuteDAO();
        String sqlStr = "select count(*) as counts from zl_order_action";
        // The count is read through the alias counts. If that key is absent the method returns 0,
        // and otherwise the value's text is parsed as an int.
        HashMap tempHash = (HashMap) dbe.selBizObject(sqlStr);
        int count = 0;
        if(tempHash.get("counts")!=null)
            count=Integer.parseInt(tempHash.get("counts").toString());
        return count;
    }

    /**************************************************************************************/
    /**
     * 根据订单ID获取OrderActionInfo
     * @param strOrderId
     * @return 查询结果集
     */
    public ArrayList getOAInfoByOrderId(String strOrderId) {
        DbexecuteDAO dbe = new DbexecuteDAO();
        // Rows are ordered newest first by in_date, and order_id itself is not selected because
        // the caller already has it.
        String sqlStr = "select trade_id,user_id,order_status,shipping_status,pay_status,action_note,in_date from zl_order_action where order_id='" + escapeSql(strOrderId) +"' order by in_date desc";
        return dbe.selBizQuery(sqlStr);
    }

    /**************************************************************************************/
    /**
     * 根据主键获取详细信息。
     *
     * @param   strTradeId 主键
     * @return  HashMap 返回查询OrderactionDAO对象的各个域
     */
    public HashMap getOrderactionInfoByPk(String strTradeId) throws ApplicationException {
        DbexecuteDAO dbe = new DbexecuteDAO();
        // Returns the single row's columns as a map keyed by column name.
        String sqlStr = "select trade_id,order_id,user_id,order_status,shipping_status,pay_status,action_note,in_date from zl_order_action where trade_id='" + escapeSql(strTradeId) +"'";
        return (HashMap) dbe.selBizObject(sqlStr);
    }

    /**************************************************************************************/
    /**
     * 根据分页查询条件查询zl_order_action
     *
     * @param nCurPage 页数
     * @param pageSize 每页显示记录数
     * @param strStatus 状态
     * @param orderId 名称关键字
     * @param begindate 提交时间-开始
     * @param enddate 提交时间-结束
     * @return ArrayList 返回查询结果的条目数结果集
     */
    public ArrayList getAllByPage(int nCurPage, int pageSize, String strStatus, String orderId, String begindate, String enddate) {
        int nStartId;
        // Pages are 1-based, and page 0 is treated like page 1. For example, page 3 with pageSize
        // 20 gives offset 40.
        if (nCurPage == 0) {
            nStartId = 0;
        } else {
            nStartId = (nCurPage - 1) * pageSize;
        }
        //查询语句
        StringBuffer sqlBuf = new StringBuffer();
        // Each filter appends its condition followed by "and". The closing " 1+1" is a nonzero and
        // therefore true term, which keeps the SQL valid when no filter or any number of filters
        // is present.
        sqlBuf.append("SELECT trade_id,order_id,user_id,order_status,shipping_status,pay_status,action_note,in_date FROM zl_order_action where ");
        ArrayList sqlAL = new ArrayList();
        // Every filter must be non-null, and "" means no filter. A status filters on order_status.
        // Text filters are trimmed before they are escaped.
        if (!strStatus.equals("")) {
            sqlBuf.append(" order_status= '" + escapeSql(strStatus) + "' and ");
        }
        if (!orderId.equals("")) {
            // instr(...)>0 is a substring match, so "123" also matches order id "A1234".
            sqlBuf.append(" instr(order_id ,'" + escapeSql(orderId.trim()) + "')>0 and ");
        }
        if (!begindate.equals("")) {
            // TO_DAYS compares whole calendar days, so both bounds are inclusive of their full day
            // whatever the time of in_date.
            sqlBuf.append(" TO_DAYS(in_date) >= TO_DAYS('" + escapeSql(begindate.trim()) + "') and ");
        }
        if (!enddate.equals("")) {
            sqlBuf.append(" TO_DAYS(in_date) <= TO_DAYS('" + escapeSql(enddate.trim()) + "') and ");
        }
        sqlBuf.append(" 1+1 order by in_date desc");
        //查询结果
        DbexecuteDAO dbe = new DbexecuteDAO();
        // nStartId and pageSize are handed to selBizQuery as the row offset and the row limit.
        return dbe.selBizQuery(sqlBuf.toString(), nStartId, pageSize);
    }

    /**
     * 转义SQL字符串字面量中的反斜杠和单引号
     */
    private static String escapeSql(String value) {
        // A null input stays null, and concatenating it into SQL yields the literal text null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled and single quotes are doubled, so O'Brien becomes O''Brien and
        // a\b becomes a\\b inside a quoted literal.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**************************************************************************************/
}
