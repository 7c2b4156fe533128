/*
 * Reads and writes order rows in the zl_order_info table for a request layer that passes its data
 * in a Buffers object. Each write comes in two forms. A Buffers wrapper copies named keys into
 * locals or an OrderinfoDAO, calls the typed overload, and writes RESULT_CODE and RESULT_INFO back
 * into the same buffer. The typed overload binds ':V'-prefixed parameters on a fresh OrderinfoExt
 * and runs the statement it names through the shared tradeQuery. Reads build SQL text directly,
 * pass quoted string values through escapeSql, and run through a new DbexecuteDAO each time, with
 * the paged list and count queries sharing one filter scheme.
 */
package com.brilaria.orderinfo;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.orderinfoDAO.OrderinfoDAO;
import com.brilaria.dao.orderinfoDAO.OrderinfoExt;
import com.brilaria.usersManage.UsersManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * <p>
 * Description: view 类
 */

public class OrderinfoInfo {

    /**
     * Logger bound to this instance. The wrappers write entry and exit markers to it, plus the
     * message of any exception they catch; for a caller, that message and RESULT_CODE -1 are the
     * only trace a failed write leaves.
     */
    Logger log;

    //数据缓存
    Buffers inBuffer;

    /**
     * Buffer from the most recent wrapper call. Each Buffers-taking method stores its argument
     * here (and in inBuffer) before reading keys, then writes RESULT_CODE and RESULT_INFO into it,
     * so the caller finds the outcome in the object it passed in.
     */
    Buffers outBuffer;

    /**
     * Executor for every insert, update and delete in this class. Reads never go through it; they
     * use a new DbexecuteDAO per call.
     */
    Dbtable tradeQuery;

    commMethodMgr commen;

    //orderinfo
    ArrayList queryResult = new ArrayList();

    /**
     * Creates the logger, a fresh Dbtable and the helper, so writes work without a prior
     * setTradeQuery call. outBuffer stays null until a wrapper or setOutBuffer assigns it.
     */
    public OrderinfoInfo() {
        log = new Logger(this);
        tradeQuery = new Dbtable();
        commen = new commMethodMgr();
    }

    /**
     * 设置输出缓存
     */
    public void setOutBuffer(Buffers outBuffer) {
        this.outBuffer = outBuffer;
    }

    /**
     * Returns the buffer last passed to a wrapper or to setOutBuffer, which holds RESULT_CODE and
     * RESULT_INFO after a write; on a fresh instance it returns null.
     */
    public Buffers getOutBuffer() {
        return outBuffer;
    }

    /**
     * TradeQuery对象
     */
    public void setTradeQuery(Dbtable tQuery) {
        // The replacement executor is used by every later write on this instance; a null here
        // makes those writes throw NullPointerException at executeBy.
        this.tradeQuery = tQuery;
    }

    public Dbtable getTradeQuery() {
        return this.tradeQuery;
    }

    /**
     * 返回查询结果
     */
    public ArrayList getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(ArrayList rst) {
        // Stores the given list reference as is, and getQueryResult hands back that same
        // reference, so changes made through either side are visible to the other.
        this.queryResult = rst;
    }

    // 转义SQL字符串值中的反斜杠和单引号
    private static String escapeSql(String value) {
        // Null passes through unchanged, and string concatenation then turns it into the text
        // null, so a null id produces order_id='null' in the built SQL.
        if (value == null) {
            return null;
        }
        // Backslashes and single quotes are both doubled so that the value stays one literal
        // inside '...'. For example, O'Brien becomes O''Brien and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 增加orderinfo信息
     */
    public void addOrderinfoInfo(Buffers outBuffer) {
        // Creates an order from request keys. Most fields come from buffer keys of the same name,
        // but the owner is taken from SESSION_USER_ID rather than from a request field. An
        // ApplicationException from the insert is logged, not rethrown, so the caller sees the
        // outcome only through RESULT_CODE (0 or -1) and RESULT_INFO.
        log.LOG_INFO("enter addOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        // Input keys and result keys live in one buffer, because both fields point at the same
        // object.
        this.inBuffer = outBuffer;
        // Starts at -1 so that if the insert throws, the assignment is skipped and the method
        // reports failure.
        int result = -1;
        //初始化DO
        OrderinfoDAO entity = new OrderinfoDAO();
        entity.setOrder_id(this.outBuffer.getString("ORDER_ID"));
        entity.setOrder_no(this.outBuffer.getString("ORDER_NO"));
        entity.setUser_id(this.outBuffer.getString("SESSION_USER_ID"));
        // Every new order starts with order, shipping and pay status "0"; the buffer cannot set
        // them here.
        entity.setOrder_status("0");
        entity.setShipping_status("0");
        entity.setPay_status("0");
        entity.setConsignee(this.outBuffer.getString("CONSIGNEE"));
        entity.setArea_attr(this.outBuffer.getString("AREA_ATTR"));
        entity.setAddress(this.outBuffer.getString("ADDRESS"));
        entity.setZip_code(this.outBuffer.getString("ZIP_CODE"));
        entity.setTel(this.outBuffer.getString("TEL"));
        entity.setCellphone(this.outBuffer.getString("CELLPHONE"));
        entity.setEmail(this.outBuffer.getString("EMAIL"));
        entity.setBest_time(this.outBuffer.getString("BEST_TIME"));
        entity.setSign_building(this.outBuffer.getString("SIGN_BUILDING"));
        entity.setShipping_id(this.outBuffer.getString("SHIPPING_ID"));
        entity.setShipping_name(this.outBuffer.getString("SHIPPING_NAME"));
        entity.setPay_id(this.outBuffer.getString("PAY_ID"));
        entity.setPay_name(this.outBuffer.getString("PAY_NAME"));
        entity.setHow_oos(this.outBuffer.getString("HOW_OOS"));
        entity.setGoods_amount(this.outBuffer.getString("GOODS_AMOUNT"));
        entity.setShipping_fee(this.outBuffer.getString("SHIPPING_FEE"));
        entity.setPack_id(this.outBuffer.getString("PACK_ID"));
        entity.setPack_fee(this.outBuffer.getString("PACK_FEE"));
        entity.setUser_money(this.outBuffer.getString("USER_MONEY"));
        entity.setConfirm_money(this.outBuffer.getString("CONFIRM_MONEY"));
        entity.setMem_message(this.outBuffer.getString("MEM_MESSAGE"));
        entity.setTotal_amount(this.outBuffer.getString("TOTAL_AMOUNT"));
        try {
            //增加方法
            result = addOrderinfoInfo(entity);
        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
        }

        // The typed overload returns 0 whenever it completes, so in practice this branch only
        // tells a thrown insert apart from a completed one.
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("enter addOrderinfoInfo method...");
    }

    /**
     * Binds each entity field under the ':V' name that OrderinfoExt's INSERT_BY_ALL statement
     * uses, then runs it on tradeQuery. It returns 0 whenever executeBy returns, and any
     * ApplicationException reaches the caller instead of a nonzero code.
     */
    public int addOrderinfoInfo(OrderinfoDAO entity) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", entity.getOrder_id());
        tx.setParam(":VORDER_NO", entity.getOrder_no());
        tx.setParam(":VUSER_ID", entity.getUser_id());
        tx.setParam(":VORDER_STATUS", entity.getOrder_status());
        tx.setParam(":VSHIPPING_STATUS", entity.getShipping_status());
        tx.setParam(":VPAY_STATUS", entity.getPay_status());
        tx.setParam(":VCONSIGNEE", entity.getConsignee());
        tx.setParam(":VAREA_ATTR", entity.getArea_attr());
        tx.setParam(":VADDRESS", entity.getAddress());
        tx.setParam(":VZIP_CODE", entity.getZip_code());
        tx.setParam(":VTEL", entity.getTel());
        tx.setParam(":VCELLPHONE", entity.getCellphone());
        tx.setParam(":VEMAIL", entity.getEmail());
        tx.setParam(":VBEST_TIME", entity.getBest_time());
        tx.setParam(":VSIGN_BUILDING", entity.getSign_building());
        tx.setParam(":VSHIPPING_ID", entity.getShipping_id());
        tx.setParam(":VSHIPPING_NAME", entity.getShipping_name());
        tx.setParam(":VPAY_ID", entity.getPay_id());
        tx.setParam(":VPAY_NAME", entity.getPay_name());
        tx.setParam(":VHOW_OOS", entity.getHow_oos());
        tx.setParam(":VGOODS_AMOUNT", entity.getGoods_amount());
        tx.setParam(":VSHIPPING_FEE", entity.getShipping_fee());
        tx.setParam(":VPACK_ID", entity.getPack_id());
        tx.setParam(":VPACK_FEE", entity.getPack_fee());
        tx.setParam(":VUSER_MONEY", entity.getUser_money());
        tx.setParam(":VCONFIRM_MONEY", entity.getConfirm_money());
        tx.setParam(":VMEM_MESSAGE", entity.getMem_message());
        tx.setParam(":VTOTAL_AMOUNT", entity.getTotal_amount());
        this.tradeQuery.executeBy(tx.insBy("INSERT_BY_ALL"));
        return 0;
    }

    /**
     * 根据订单号修改支付信息
     *
     * @param outBuffer
     */
    public void updateOrderByBank(Buffers outBuffer) {
        // Updates payment data on the order identified by ORDER_NO (the order number, not the id).
        // PAY_MONEY from the buffer becomes the paid amount and PAY_STATUS becomes the new pay
        // status.
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;
        OrderinfoDAO entity = new OrderinfoDAO();
        String order_no = outBuffer.getString("ORDER_NO");
        String pay_fee = outBuffer.getString("PAY_MONEY");
        String pay_status = outBuffer.getString("PAY_STATUS");
        try {
            // The arguments go in the order number, status, amount order that the typed overload
            // expects. This differs from the buffer read order above, which is amount, then
            // status.
            result = updateOrderByBank(order_no, pay_status, pay_fee);
        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
    }

    /**
     * Binds :VORDER_NO, :VPAY_STATUS and :VPAID_AMOUNT and runs UPDATE_BANK_FEE; which rows change
     * depends on that statement. Returns 0 whenever executeBy returns.
     */
    public int updateOrderByBank(String order_no, String pay_status, String pay_fee) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_NO", order_no);
        tx.setParam(":VPAY_STATUS", pay_status);
        tx.setParam(":VPAID_AMOUNT", pay_fee);
        this.tradeQuery.executeBy(tx.insBy("UPDATE_BANK_FEE"));
        return 0;
    }

    /**
     * 根据orderid修改orderinfo
     *
     * @param outBuffer
     */
    public void updatePayment(Buffers outBuffer) {
        // Changes the payment method of one order, using ORDER_ID, PAY_ID and PAY_NAME. Several
        // wrappers share the updateOrderinfoInfo name in their log markers, so the log lines alone
        // do not show which update ran.
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;
        String shipping_id = "";
        String shipping_name = "";
        String shipping_fee = "";
        String order_id = outBuffer.getString("ORDER_ID");
        String pay_id = outBuffer.getString("PAY_ID");
        String pay_name = outBuffer.getString("PAY_NAME");
        try {
            result = updatePayment(order_id, pay_id, pay_name);
        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Binds id, pay id and pay name and runs UPDATE_PAYMENT; returns 0 whenever executeBy returns.
     */
    public int updatePayment(String order_id, String pay_id, String pay_name) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", order_id);
        tx.setParam(":VPAY_ID", pay_id);
        tx.setParam(":VPAY_NAME", pay_name);
        this.tradeQuery.executeBy(tx.insBy("UPDATE_PAYMENT"));
        return 0;
    }

    /**
     * 删除订单，ORDER_ID以"|"分隔
     *
     */
    public void delOrderInfoById(Buffers outBuffer) {
        // Deletes every order whose id appears in ORDER_ID, with ids separated by '|'.
        log.LOG_INFO("start delOrderInfoById method ...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;
        try {
            // A null ORDER_ID makes the StringTokenizer constructor throw. The catch below takes
            // any Exception, not only ApplicationException, so that case is reported as failure
            // instead of leaving the method.
            String s = outBuffer.getString("ORDER_ID");
            // StringTokenizer skips empty tokens, so "12||34" yields 12 and 34. An empty or
            // all-'|' value yields no tokens, which leaves result at -1, so a request that deletes
            // nothing is reported as failure.
            StringTokenizer st = new StringTokenizer(s, "|");
            while (st.hasMoreTokens()) {
                String order_id = st.nextToken();
                // Each id is deleted in its own call, and result keeps only the latest return. If
                // one id throws, the loop stops, and deletions for the earlier ids have already
                // been executed.
                result = delOrderInfoById(order_id);
            }

        } catch (Exception e) {
            //记录错误日志
            log.LOG_INFO(e.getMessage());
            // Reset is needed because earlier ids may already have set result to 0.
            result = -1;

        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end delOrderinfoInfoByPk method ...");
    }


    /**
     * Deletes one order through DELETE_BY_PK; returns 0 whenever executeBy returns.
     */
    public int delOrderInfoById(String order_id) throws ApplicationException {

        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", order_id);
        this.tradeQuery.executeBy(tx.insBy("DELETE_BY_PK"));
        return 0;

    }


    /**
     * 查询orderinfo总数
     */
    public int getOrderinfoInfoTotal() {
        // Counts all rows in zl_order_info with no filter. The count comes back under the alias
        // counts and is parsed from its text form; if that key is missing, the method returns 0.
        int total = 0;
        DbexecuteDAO dao = new DbexecuteDAO();
        String sql = "select count(*) as counts from zl_order_info";
        HashMap map = (HashMap) dao.selBizObject(sql);
        if (map.get("counts") != null) {
            total = Integer.parseInt(map.get("counts").toString());
        }
        return total;
    }

    /**
     * Lists every order without paging or ordering. Because the column list is written out
     * explicitly, a column added to the table does not appear in the result until it is added
     * here.
     */
    public ArrayList getOrderinfoInfoAll() {
        ArrayList result = null;
        String sql = "select order_id," +
                "order_no," +
                "user_id," +
                "order_status," +
                "shipping_status," +
                "pay_status," +
                "consignee," +
                "area_attr," +
                "address," +
                "zip_code," +
                "tel," +
                "cellphone," +
                "email," +
                "best_time," +
                "sign_building," +
                "shipping_id," +
                "shipping_name," +
                "pay_id," +
                "pay_name," +
                "how_oos," +
                "goods_amount," +
                "shipping_fee," +
                "pack_fee," +
                "discount," +
                "tax_invoice," +
                "pay_fee," +
                "total_amount," +
                "paid_amount," +
                "user_money," +
                "integral_money," +
                "confirm_money," +
                "add_time," +
                "pay_time," +
                "shipping_time," +
                "invoice_no," +
                "invoice_top," +
                "mem_message," +
                "invoice_content" +
                " from zl_order_info";
        DbexecuteDAO dao = new DbexecuteDAO();
        result = dao.selBizQuery(sql);

        return result;
    }

    /**
     * Fetches all columns of the order with this id. The id is escaped and quoted, so a null id
     * searches for the text null.
     */
    public HashMap getOrderInfoById(String order_id) throws ApplicationException {
        String sql = "select * from zl_order_info where order_id='" + escapeSql(order_id) + "'";
        DbexecuteDAO dao = new DbexecuteDAO();
        return (HashMap) dao.selBizObject(sql);
    }

    /**
     * Returns the order's pay_id as text, or an empty string when the returned map holds no
     * non-null pay_id.
     */
    public String getPayId(String order_id) throws ApplicationException {
        String pay_id = "";
        String sql = "select pay_id from zl_order_info where order_id='" + escapeSql(order_id) + "'";
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sql);
        if (map.get("pay_id") != null) {
            pay_id = map.get("pay_id").toString();
        }
        return pay_id;
    }

    public ArrayList getOderInfoAll(int pageNo, int pageSize, HashMap<String, String> param) {
        // Pages through orders that match optional filters, newest add_time first. Each param key
        // that is present and non-empty adds one column = value condition, followed by ' and '.
        int pageStart = 0;
        // Converts a 1-based page number into a row offset. Page 3 with size 20 starts at row 40,
        // and pages 0 and 1 both start at 0.
        if (pageNo == 0) pageStart = 0;
        else
            pageStart = (pageNo - 1) * pageSize;
        StringBuffer sbSql = new StringBuffer();
        ArrayList vAll = new ArrayList();
        sbSql.append("SELECT *FROM zl_order_info where ");
        // Values are trimmed before escaping, so ' 1001 ' matches order_no 1001. The emptiness
        // test runs on the untrimmed value, so a value of only spaces still adds a condition
        // comparing the column to the empty string.
        if ((param.get("porder_no") != null) && !(param.get("porder_no").equals(""))) {
            sbSql.append(" order_no= '" + escapeSql(param.get("porder_no").trim()) + "' and ");
        }
        if ((param.get("pemail") != null) && !(param.get("pemail").equals(""))) {
            sbSql.append(" email= '" + escapeSql(param.get("pemail").trim()) + "' and ");
        }

        // The user-name filter is turned into an id through UsersManage and then compared on
        // user_id. The name is passed to the lookup untrimmed, and if the lookup returns null,
        // trim throws NullPointerException.
        if ((param.get("puser_name") != null) && !(param.get("puser_name").equals(""))) {
            String userName = (String) param.get("puser_name");
            UsersManage member = new UsersManage();
            String userId = member.getUserIdByName(userName);
            sbSql.append(" user_id= '" + escapeSql(userId.trim()) + "' and ");
        }
        if ((param.get("pconsignee") != null) && !(param.get("pconsignee").equals(""))) {
            sbSql.append(" consignee= '" + escapeSql(param.get("pconsignee").trim()) + "' and ");
        }

        if ((param.get("paddress") != null) && !(param.get("paddress").equals(""))) {
            sbSql.append(" address= '" + escapeSql(param.get("paddress").trim()) + "' and ");
        }

        if ((param.get("pzip_code") != null) && !(param.get("pzip_code").equals(""))) {
            sbSql.append(" zip_code= '" + escapeSql(param.get("pzip_code").trim()) + "' and ");
        }

        if ((param.get("ptel") != null) && !(param.get("ptel").equals(""))) {
            sbSql.append(" tel= '" + escapeSql(param.get("ptel").trim()) + "' and ");
        }

        if ((param.get("pcellphone") != null) && !(param.get("pcellphone").equals(""))) {
            sbSql.append(" cellphone= '" + escapeSql(param.get("pcellphone").trim()) + "' and ");
        }

        if ((param.get("parea_attr") != null) && !(param.get("parea_attr").equals(""))) {
            sbSql.append(" area_attr= '" + escapeSql(param.get("parea_attr").trim()) + "' and ");
        }

        if ((param.get("pshipping_id") != null) && !(param.get("pshipping_id").equals(""))) {
            sbSql.append(" shipping_id= '" + escapeSql(param.get("pshipping_id").trim()) + "' and ");
        }

        if ((param.get("ppay_id") != null) && !(param.get("ppay_id").equals(""))) {
            sbSql.append(" pay_id= '" + escapeSql(param.get("ppay_id").trim()) + "' and ");
        }
        // Both date bounds compare whole days through TO_DAYS, so both ends are inclusive. A start
        // and end on the same date select every order added that day, whatever its time.
        if ((param.get("pStartDate") != null) && !(param.get("pStartDate").equals(""))) {
            sbSql.append(" TO_DAYS(add_time) >= TO_DAYS('" + escapeSql(param.get("pStartDate").trim()) + "') and ");
        }

        if ((param.get("pEndDate") != null) && !(param.get("pEndDate").equals(""))) {
            sbSql.append(" TO_DAYS(add_time) <= TO_DAYS('" + escapeSql(param.get("pEndDate").trim()) + "') and ");
        }
        if ((param.get("porder_status") != null) && !(param.get("porder_status").equals(""))) {
            sbSql.append(" order_status= '" + escapeSql(param.get("porder_status").trim()) + "' and ");
        }
        // The pay-status and shipping-status filters read the keys pay_status_s and s_ship_status
        // rather than the p-prefixed pattern used elsewhere, so callers must use exactly these
        // keys.
        if ((param.get("pay_status_s") != null) && !(param.get("pay_status_s").equals(""))) {
            sbSql.append(" pay_status= '" + escapeSql(param.get("pay_status_s").trim()) + "' and ");
        }
        if ((param.get("s_ship_status") != null) && !(param.get("s_ship_status").equals(""))) {
            sbSql.append(" shipping_status= '" + escapeSql(param.get("s_ship_status").trim()) + "' and ");
        }
        // ' 1+1' gives the trailing ' and ' its right operand, and because it is non-zero it
        // counts as true. With no filters, the clause reduces to that term and every row matches.
        sbSql.append(" 1+1 order by add_time desc");
        DbexecuteDAO dao = new DbexecuteDAO();
        // The row offset and page size are passed to the DAO separately rather than written into
        // the SQL text.
        vAll = dao.selBizQuery(sbSql.toString(), pageStart, pageSize);
        return vAll;
    }

    /**
     * Counts rows under the same filters as getOderInfoAll, built from the same keys in the same
     * way. The two must change together, or the totals will stop matching the pages.
     */
    public int getOderInfoSum(HashMap<String, String> param) {
        int iCount = 0;
        StringBuffer sbSql = new StringBuffer();
        ArrayList vAll = new ArrayList();
        sbSql.append("SELECT count(*) as counts FROM zl_order_info where ");

        if ((param.get("porder_no") != null) && !(param.get("porder_no").equals(""))) {
            sbSql.append(" order_no= '" + escapeSql(param.get("porder_no").trim()) + "' and ");
        }
        if ((param.get("pemail") != null) && !(param.get("pemail").equals(""))) {
            sbSql.append(" email= '" + escapeSql(param.get("pemail").trim()) + "' and ");
        }

        if ((param.get("puser_name") != null) && !(param.get("puser_name").equals(""))) {
            String userName = (String) param.get("puser_name");
            UsersManage member = new UsersManage();
            String userId = member.getUserIdByName(userName);
            sbSql.append(" user_id= '" + escapeSql(userId.trim()) + "' and ");
        }
        if ((param.get("pconsignee") != null) && !(param.get("pconsignee").equals(""))) {
            sbSql.append(" consignee= '" + escapeSql(param.get("pconsignee").trim()) + "' and ");
        }

        if ((param.get("paddress") != null) && !(param.get("paddress").equals(""))) {
            sbSql.append(" address= '" + escapeSql(param.get("paddress").trim()) + "' and ");
        }

        if ((param.get("pzip_code") != null) && !(param.get("pzip_code").equals(""))) {
            sbSql.append(" zip_code= '" + escapeSql(param.get("pzip_code").trim()) + "' and ");
        }

        if ((param.get("ptel") != null) && !(param.get("ptel").equals(""))) {
            sbSql.append(" tel= '" + escapeSql(param.get("ptel").trim()) + "' and ");
        }

        if ((param.get("pcellphone") != null) && !(param.get("pcellphone").equals(""))) {
            sbSql.append(" cellphone= '" + escapeSql(param.get("pcellphone").trim()) + "' and ");
        }

        if ((param.get("parea_attr") != null) && !(param.get("parea_attr").equals(""))) {
            sbSql.append(" area_attr= '" + escapeSql(param.get("parea_attr").trim()) + "' and ");
        }

        if ((param.get("pshipping_id") != null) && !(param.get("pshipping_id").equals(""))) {
            sbSql.append(" shipping_id= '" + escapeSql(param.get("pshipping_id").trim()) + "' and ");
        }

        if ((param.get("ppay_id") != null) && !(param.get("ppay_id").equals(""))) {
            sbSql.append(" pay_id= '" + escapeSql(param.get("ppay_id").trim()) + "' and ");
        }
        if ((param.get("pStartDate") != null) && !(param.get("pStartDate").equals(""))) {
            sbSql.append(" TO_DAYS(add_time) >= TO_DAYS('" + escapeSql(param.get("pStartDate").trim()) + "') and ");
        }

        if ((param.get("pEndDate") != null) && !(param.get("pEndDate").equals(""))) {
            sbSql.append(" TO_DAYS(add_time) <= TO_DAYS('" + escapeSql(param.get("pEndDate").trim()) + "') and ");
        }
        if ((param.get("porder_status") != null) && !(param.get("porder_status").equals(""))) {
            sbSql.append(" order_status= '" + escapeSql(param.get("porder_status").trim()) + "' and ");
        }
        if ((param.get("pay_status_s") != null) && !(param.get("pay_status_s").equals(""))) {
            sbSql.append(" pay_status= '" + escapeSql(param.get("pay_status_s").trim()) + "' and ");
        }
        if ((param.get("s_ship_status") != null) && !(param.get("s_ship_status").equals(""))) {
            sbSql.append(" shipping_status= '" + escapeSql(param.get("s_ship_status").trim()) + "' and ");
        }
        // Uses the same closing true term as the paged query, with no ordering, since only a count
        // comes back.
        sbSql.append(" 1+1");
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sbSql.toString());
        if (map.get("counts") != null) {
            // counts is parsed as an int; if the key is missing, iCount stays 0.
            iCount = Integer.parseInt(map.get("counts").toString());
        }

        return iCount;
    }

    /**
     * Returns the order's shipping_id as text, or an empty string when no non-null value comes
     * back.
     */
    public String getShippingId(String order_id) throws ApplicationException {
        String shipping_id = "";
        String sql = "select shipping_id from zl_order_info where order_id='" + escapeSql(order_id) + "'";
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sql);
        if (map.get("shipping_id") != null) {
            shipping_id = map.get("shipping_id").toString();
        }
        return shipping_id;
    }

    /**
     * Collects the inputs for a freight figure for one order and one shipping method: the area
     * row's fare fields, the order's area_attr, and the shipping method's is_pay and is_fixed
     * flags.
     */
    public HashMap getDeliverfee(String shipping_id, String order_id) throws ApplicationException {
        // An area row matches when its area_attr text contains the order's area_attr as a
        // substring (INSTR > 0), so an area list that holds several codes matches an order
        // carrying any one of them.
        String sql = "SELECT a.cal_type,a.one_fare,a.first_fare,a.con_fare,a.free_fare,a.arrive_fare,a.fixed_fee,o.area_attr,s.is_pay,s.is_fixed FROM zl_shipping s,zl_shipping_area a,zl_order_info o " +
                "WHERE a.shipping_id='" + escapeSql(shipping_id) + "' AND o.order_id='" + escapeSql(order_id) + "' " +
                "AND s.shipping_id=a.shipping_id AND INSTR(a.area_attr,o.area_attr)>0";
        DbexecuteDAO dao = new DbexecuteDAO();
        return (HashMap) dao.selBizObject(sql);
    }

    /**
     * Sets the shipping method, its name and the fee on one order, using ORDER_ID, SHIPPING_ID,
     * SHIPPING_NAME and SHIPPING_FEE from the buffer.
     */
    public void updateShipping(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;
        String order_id = "";
        String shipping_id = "";
        String shipping_name = "";
        String shipping_fee = "";
        order_id = outBuffer.getString("ORDER_ID");
        shipping_id = outBuffer.getString("SHIPPING_ID");
        shipping_name = outBuffer.getString("SHIPPING_NAME");
        shipping_fee = outBuffer.getString("SHIPPING_FEE");
        try {
            result = updateShipping(order_id, shipping_id, shipping_name, shipping_fee);
        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Binds the four values and runs UPDATE_SHIPPING; returns 0 whenever executeBy returns.
     */
    public int updateShipping(String order_id, String shipping_id, String shipping_name, String shipping_fee) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", order_id);
        tx.setParam(":VSHIPPING_ID", shipping_id);
        tx.setParam(":VSHIPPING_NAME", shipping_name);
        tx.setParam(":VSHIPPING_FEE", shipping_fee);
        this.tradeQuery.executeBy(tx.insBy("UPDATE_SHIPPING"));
        return 0;
    }

    /**
     * Updates HOW_OOS, packing id and fee, invoice number, heading and content, member message,
     * total amount and confirmed money on one order from the buffer.
     */
    public void updateOrderInvoice(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;

        OrderinfoDAO eo = new OrderinfoDAO();
        eo.setOrder_id(this.outBuffer.getString("ORDER_ID"));
        eo.setHow_oos(this.outBuffer.getString("HOW_OOS"));
        eo.setPack_id(this.outBuffer.getString("PACK_ID"));
        eo.setPack_fee(this.outBuffer.getString("PACK_FEE"));
        eo.setInvoice_no(this.outBuffer.getString("INVOICE_NO"));
        eo.setInvoice_top(this.outBuffer.getString("INVOICE_TOP"));
        eo.setMem_message(this.outBuffer.getString("MEM_MESSAGE"));
        eo.setInvoice_content(this.outBuffer.getString("INVOICE_CONTENT"));
        eo.setTotal_amount(this.outBuffer.getString("TOTAL_AMOUNT"));
        eo.setConfirm_money(this.outBuffer.getString("CONFIRM_MONEY"));

        try {
            result = updateOrderInvoice(eo);

        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Binds eleven parameters from the entity, the order id among them, and runs UPDATE_INVOICE;
     * returns 0 whenever executeBy returns.
     */
    public int updateOrderInvoice(OrderinfoDAO eo) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", eo.getOrder_id());
        tx.setParam(":VHOW_OOS", eo.getHow_oos());
        tx.setParam(":VPACK_FEE", eo.getPack_fee());
        tx.setParam(":VPACK_ID", eo.getPack_id());
        tx.setParam(":VDISCOUNT", eo.getDiscount());
        tx.setParam(":VINVOICE_NO", eo.getInvoice_no());
        tx.setParam(":VINVOICE_TOP", eo.getInvoice_top());
        tx.setParam(":VMEM_MESSAGE", eo.getMem_message());
        tx.setParam(":VINVOICE_CONTENT", eo.getInvoice_content());
        tx.setParam(":VTOTAL_AMOUNT", eo.getTotal_amount());
        tx.setParam(":VCONFIRM_MONEY", eo.getConfirm_money());
        this.tradeQuery.executeBy(tx.insBy("UPDATE_INVOICE"));
        return 0;
    }


    /**
     * Replaces the delivery contact block of one order: consignee, area, address, zip code, both
     * phone numbers, email, best time and sign building.
     */
    public void updateOrderAddrInfo(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;
        OrderinfoDAO entity = new OrderinfoDAO();
        entity.setOrder_id(this.outBuffer.getString("ORDER_ID"));
        entity.setConsignee(this.outBuffer.getString("CONSIGNEE"));
        entity.setArea_attr(this.outBuffer.getString("AREA_ATTR"));
        entity.setAddress(this.outBuffer.getString("ADDRESS"));
        entity.setZip_code(this.outBuffer.getString("ZIP_CODE"));
        entity.setTel(this.outBuffer.getString("TEL"));
        entity.setCellphone(this.outBuffer.getString("CELLPHONE"));
        entity.setEmail(this.outBuffer.getString("EMAIL"));
        entity.setBest_time(this.outBuffer.getString("BEST_TIME"));
        entity.setSign_building(this.outBuffer.getString("SIGN_BUILDING"));
        try {
            result = updateOrderAddrInfo(entity);
        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Binds the order id and the nine contact fields and runs UPDATE_ADDR; returns 0 whenever
     * executeBy returns.
     */
    public int updateOrderAddrInfo(OrderinfoDAO oe) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", oe.getOrder_id());
        tx.setParam(":VCONSIGNEE", oe.getConsignee());
        tx.setParam(":VAREA_ATTR", oe.getArea_attr());
        tx.setParam(":VADDRESS", oe.getAddress());
        tx.setParam(":VZIP_CODE", oe.getZip_code());
        tx.setParam(":VTEL", oe.getTel());
        tx.setParam(":VCELLPHONE", oe.getCellphone());
        tx.setParam(":VEMAIL", oe.getEmail());
        tx.setParam(":VBEST_TIME", oe.getBest_time());
        tx.setParam(":VSIGN_BUILDING", oe.getSign_building());
        this.tradeQuery.executeBy(tx.insBy("UPDATE_ADDR"));
        return 0;
    }

    /**
     * Rewrites the eleven amount fields of one order exactly as they arrive in the buffer. The
     * values stay strings and no arithmetic happens here, so total_amount is not recomputed from
     * the other parts.
     */
    public void updateOrderFee(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;


        OrderinfoDAO entity = new OrderinfoDAO();
        entity.setOrder_id(this.outBuffer.getString("ORDER_ID"));
        entity.setGoods_amount(this.outBuffer.getString("GOODS_AMOUNT"));
        entity.setShipping_fee(this.outBuffer.getString("SHIPPING_FEE"));
        entity.setPack_fee(this.outBuffer.getString("PACK_FEE"));
        entity.setDiscount(this.outBuffer.getString("DISCOUNT"));
        entity.setTax_invoice(this.outBuffer.getString("TAX_INVOICE"));
        entity.setPay_fee(this.outBuffer.getString("PAY_FEE"));
        entity.setTotal_amount(this.outBuffer.getString("TOTAL_AMOUNT"));
        entity.setPaid_amount(this.outBuffer.getString("PAID_AMOUNT"));
        entity.setUser_money(this.outBuffer.getString("USER_MONEY"));
        entity.setIntegral_money(this.outBuffer.getString("INTEGRAL_MONEY"));
        entity.setConfirm_money(this.outBuffer.getString("CONFIRM_MONEY"));

        try {
            result = updateOrderFee(entity);

        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Binds the id and the eleven amounts and runs UPDATE_FEE; returns 0 whenever executeBy
     * returns.
     */
    public int updateOrderFee(OrderinfoDAO oe) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", oe.getOrder_id());
        tx.setParam(":VGOODS_AMOUNT", oe.getGoods_amount());
        tx.setParam(":VSHIPPING_FEE", oe.getShipping_fee());
        tx.setParam(":VPACK_FEE", oe.getPack_fee());
        tx.setParam(":VDISCOUNT", oe.getDiscount());
        tx.setParam(":VTAX_INVOICE", oe.getTax_invoice());
        tx.setParam(":VPAY_FEE", oe.getPay_fee());
        tx.setParam(":VTOTAL_AMOUNT", oe.getTotal_amount());
        tx.setParam(":VPAID_AMOUNT", oe.getPaid_amount());
        tx.setParam(":VUSER_MONEY", oe.getUser_money());
        tx.setParam(":VINTEGRAL_MONEY", oe.getIntegral_money());
        tx.setParam(":VCONFIRM_MONEY", oe.getConfirm_money());
        this.tradeQuery.executeBy(tx.insBy("UPDATE_FEE"));
        return 0;
    }

    /**
     * Pages one user's orders, newest first. An empty userId drops the condition and pages every
     * order, while a null userId throws at equals.
     */
    public ArrayList getOderByUserId(int pageNo, int pageSize, String userId) {


        // Uses the same offset rule as getOderInfoAll: page 2 with size 10 starts at row 10.
        int pageStart = 0;
        if (pageNo == 0) pageStart = 0;
        else
            pageStart = (pageNo - 1) * pageSize;
        StringBuffer sbSql = new StringBuffer();
        ArrayList vAll = new ArrayList();
        sbSql.append("SELECT *FROM zl_order_info where ");
        if (!userId.equals("")) {
            sbSql.append(" user_id= '" + escapeSql(userId.trim()) + "' and ");
        }
        //按照订单的下单时间反向排序
        sbSql.append(" 1+1 order by add_time desc");
        DbexecuteDAO dao = new DbexecuteDAO();
        vAll = dao.selBizQuery(sbSql.toString(), pageStart, pageSize);
        return vAll;
    }

    /**
     * Counts under the same rule as the paged overload of this name, so an empty userId counts all
     * orders and stays consistent with those pages.
     */
    public int getOderByUserId(String userId) {
        int iCount = 0;
        StringBuffer sbSql = new StringBuffer();
        ArrayList vAll = new ArrayList();
        sbSql.append("SELECT count(*) as counts FROM zl_order_info where ");

        if (!userId.equals("")) {
            sbSql.append(" user_id= '" + escapeSql(userId.trim()) + "' and ");
        }
        sbSql.append(" 1+1");
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sbSql.toString());
        if (map.get("counts") != null) {
            iCount = Integer.parseInt(map.get("counts").toString());
        }

        return iCount;
    }

    /**
     * Applies one ORDER_STATUS to every id in ORDER_ID, with ids separated by '|'.
     */
    public void updateOrderState(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;

        int result = -1;
        String order_id = outBuffer.getString("ORDER_ID");
        String order_status = outBuffer.getString("ORDER_STATUS");
        try {
            // split keeps inner empty tokens but drops trailing ones: "12||34" yields 12, an empty
            // id and 34, and "12|34|" yields 12 and 34. An empty ORDER_ID still yields one empty
            // id, which goes to the update. A null ORDER_ID throws NullPointerException here,
            // which the ApplicationException catch does not cover.
            String[] array = order_id.split("\\|");

            for (String e : array) {
                // Each call returns 0 or throws, so a final result of 0 means every id ran without
                // an exception.
                result = updateOrderState(e, order_status);
            }

        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
            // Reset is needed because earlier ids may have left result at 0. Updates already
            // executed for those ids are not undone here.
            result = -1;
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Runs UPDATE_ORDER_STATE for a single id; returns 0 whenever executeBy returns.
     */
    public int updateOrderState(String order_id, String order_status) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", order_id);
        tx.setParam(":VORDER_STATUS", order_status);
        this.tradeQuery.executeBy(tx.insBy("UPDATE_ORDER_STATE"));
        return 0;
    }

    /**
     * Uses the same '|'-separated batch scheme as updateOrderState, with the same splitting, null
     * and reset behaviour, applied to SHIPPING_STATUS.
     */
    public void updateShipStatus(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;

        int result = -1;
        String order_id = outBuffer.getString("ORDER_ID");
        String shipping_status = outBuffer.getString("SHIPPING_STATUS");
        try {
            String[] array = order_id.split("\\|");

            for (String e : array) {
                result = updateShipStatus(e, shipping_status);
            }
        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
            result = -1;
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Runs UPDATE_SHIPPING_STATUS for a single id; returns 0 whenever executeBy returns.
     */
    public int updateShipStatus(String order_id, String shipping_status) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", order_id);
        tx.setParam(":VSHIPPING_STATUS", shipping_status);
        this.tradeQuery.executeBy(tx.insBy("UPDATE_SHIPPING_STATUS"));
        return 0;
    }

    /**
     * Uses the same '|'-separated batch scheme as updateOrderState, applied to PAY_STATUS; a
     * failure on any id reports -1 for the whole request.
     */
    public void updatePayStatus(Buffers outBuffer) {
        log.LOG_INFO("enter updateOrderinfoInfo method...");
        this.outBuffer = outBuffer;
        this.inBuffer = outBuffer;
        int result = -1;
        String order_id = outBuffer.getString("ORDER_ID");
        String pay_status = outBuffer.getString("PAY_STATUS");
        try {
            String[] array = order_id.split("\\|");

            for (String e : array) {
                result = updatePayStatus(e, pay_status);
            }
        } catch (ApplicationException e) {
            //返回错误信息
            log.LOG_INFO(e.getMessage());
            result = -1;
        }
        if (result != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end updateOrderinfoInfo...");
    }

    /**
     * Runs UPDATE_PAY_STATUS for a single id; returns 0 whenever executeBy returns.
     */
    public int updatePayStatus(String order_id, String pay_status) throws ApplicationException {
        OrderinfoExt tx = new OrderinfoExt();
        tx.setParam(":VORDER_ID", order_id);
        tx.setParam(":VPAY_STATUS", pay_status);
        this.tradeQuery.executeBy(tx.insBy("UPDATE_PAY_STATUS"));
        return 0;
    }

    /**
     * Returns order_status as text, or an empty string when no non-null value comes back.
     */
    public String getOrderStatus(String order_id) throws ApplicationException {
        String order_status = "";
        String sql = "select order_status from zl_order_info where order_id='" + escapeSql(order_id) + "'";
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sql);
        if (map.get("order_status") != null) {
            order_status = map.get("order_status").toString();
        }
        return order_status;
    }

    /**
     * Same single-column lookup pattern as getOrderStatus, applied to shipping_status.
     */
    public String getShippingStatus(String order_id) throws ApplicationException {
        String shipping_status = "";
        String sql = "select shipping_status from zl_order_info where order_id='" + escapeSql(order_id) + "'";
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sql);
        if (map.get("shipping_status") != null) {
            shipping_status = map.get("shipping_status").toString();
        }
        return shipping_status;
    }

    /**
     * Same single-column lookup pattern as getOrderStatus, applied to pay_status.
     */
    public String getPayStatus(String order_id) throws ApplicationException {
        String pay_status = "";
        String sql = "select pay_status from zl_order_info where order_id='" + escapeSql(order_id) + "'";
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sql);
        if (map.get("pay_status") != null) {
            pay_status = map.get("pay_status").toString();
        }
        return pay_status;
    }


    /**
     * Counts orders where the column named by conditionStr equals contentValue. conditionStr is
     * placed into the SQL unquoted and unescaped, so it has to be a column name. Only contentValue
     * is trimmed, escaped and quoted.
     */
    public int getOderInfoSumByCondition(String conditionStr, String contentValue) {
        int iCount = 0;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("SELECT count(*) as counts FROM zl_order_info where ");

        // If either argument is empty, the condition is dropped and all orders are counted. A null
        // contentValue throws at equals, and a null conditionStr also throws unless contentValue
        // is empty.
        if (!contentValue.equals("") && !conditionStr.equals("")) {
            sbSql.append(conditionStr + " = " + "'" + escapeSql(contentValue.trim()) + "' and ");
        }
        sbSql.append(" 1+1");
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sbSql.toString());
        if (map.get("counts") != null) {
            iCount = Integer.parseInt(map.get("counts").toString());
        }

        return iCount;
    }

    // 根据用户ID和当前时间差获取订单数量
    public int getOrderNumByUserId(String user_id, int days) {
        // Counts the user's orders where the difference between today and add_time, in whole days,
        // is at most days. With days 7, differences 0 through 7 qualify, which covers eight
        // calendar dates. days is appended as a bare number.
        String sql = "SELECT COUNT(order_id) ct FROM zl_order_info "
                + "WHERE user_id='" + escapeSql(user_id) + "' and TO_DAYS(NOW()) - TO_DAYS(add_time) <= " + days;
        int order_num = 0;
        DbexecuteDAO dao = new DbexecuteDAO();
        HashMap map = (HashMap) dao.selBizObject(sql);
        // ct is the alias of the count; if that key is missing, order_num stays 0.
        if (map.get("ct") != null) {
            order_num = Integer.parseInt(map.get("ct").toString());
        }
        return order_num;

    }
}
