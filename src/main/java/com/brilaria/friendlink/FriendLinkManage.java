/*
 * Manages friend-link records in the zl_friend_link table. Listing and counting build SQL text
 * directly and run it through a new DbexecuteDAO. Add, update and delete copy request fields from
 * a Buffers object into a FriendlinkDAO, bind them as named parameters on a FriendlinkExt, and run
 * the named statement through the shared tradeQuery. Each Buffers-taking method stores that buffer
 * as outBuffer and writes RESULT_CODE (0 or -1) and RESULT_INFO back into it, so callers read the
 * result from the object they passed in. getLink(page, pagesize, ...) and getCounter take the same
 * filters, so together they can drive a paged list.
 */
package com.brilaria.friendlink;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.friendlinkDAO.FriendlinkDAO;
import com.brilaria.dao.friendlinkDAO.FriendlinkExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriendLinkManage {

    /**
     * Created in the constructor and replaceable through setTradeQuery; every add, update and
     * delete is executed through it.
     */
    Dbtable tradeQuery; //事务处理
    Logger log; //记录日志
    Buffers inBuffer; //数据缓冲区
    Buffers outBuffer; //数据缓冲区
    ArrayList queryResult = new ArrayList();

    public FriendLinkManage() {
        super();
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

    // 转义SQL字符串字面量中的特殊字符
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled and each single quote becomes two, so O'Brien becomes O''Brien
        // inside the quoted literal; null passes through unchanged.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns one page of links ordered by link_sort, optionally filtered by substring matches on
     * name and URL; both filter strings must be non-null, and an empty string skips that filter.
     */
    public ArrayList getLink(int page, int pagesize, String linkn, String linkurl) throws ApplicationException {
        int offset = 0;
        // Page 0 and page 1 both start at offset 0; page 3 with pagesize 10 gives offset 20.
        if (page == 0) {
            offset = 0;
        } else {
            offset = (page - 1) * pagesize;
        }
        StringBuffer bul = new StringBuffer();
        bul.append("select * from zl_friend_link where");
        // Each filter clause ends with "and", and the trailing 1=1 closes the chain, so with no
        // filters the clause is just "where 1=1".
        if (!linkn.equals("")) {
            // instr(...) > 0 is true when the trimmed text occurs anywhere in link_name.
            bul.append(" instr(link_name,'" + escapeSql(linkn.trim()) + "') > 0 and ");
        }
        if (!linkurl.equals("")) {
            bul.append(" instr(link_url,'" + escapeSql(linkurl.trim()) + "') > 0 and ");
        }
        bul.append(" 1=1 ORDER BY link_sort");
        DbexecuteDAO db = new DbexecuteDAO();
        ArrayList list = db.selBizQuery(bul.toString(), offset, pagesize);
        return list;
    }

    /**
     * Counts links with the same filters as the paged getLink, so the count and the page contents
     * only agree while both where clauses are changed together.
     */
    public int getCounter(String linkn,String linkurl) throws ApplicationException {
        StringBuffer bul = new StringBuffer();
        bul.append("select count(*) as ct from zl_friend_link where");
        if (!linkn.equals("")) {
            bul.append(" instr(link_name,'" + escapeSql(linkn.trim()) + "') > 0 and ");
        }
        if (!linkurl.equals("")) {
            bul.append(" instr(link_url,'" + escapeSql(linkurl.trim()) + "') > 0 and ");
        }
        bul.append(" 1=1 ");
        int count = 0;
        Map queryMap = new HashMap();
        DbexecuteDAO db = new DbexecuteDAO();
        queryMap = db.selBizObject(bul.toString());
        // The count is read through the ct alias; when the row has no ct value the method returns
        // 0.
        if (queryMap.get("ct") != null) {
            count = Integer.parseInt(queryMap.get("ct").toString());
            System.out.println(count);
        }
        return count;
    }

    /**
     * 按链接ID查询友情链接
     */
    public ArrayList getLink(String linkid) throws ApplicationException {
        StringBuffer sql = new StringBuffer();
        // The ID is escaped and quoted, so it is compared as a string literal against link_id.
        sql.append("select * from zl_friend_link where link_id='" + escapeSql(linkid) + "'");
        DbexecuteDAO db = new DbexecuteDAO();
        ArrayList list = db.selBizQuery(sql.toString());
        return list;
    }

    /**
     * 从缓冲区读取参数新增友情链接，并写入处理结果
     */
    public void addLink(Buffers outBuffer) {
        log.LOG_INFO("进入addBrand方法...");
        // The buffer is both the request source and the reply target; storing it in the field
        // makes the result fields below land in the caller's object.
        this.outBuffer = outBuffer;
        commMethodMgr commMethodMgr = new commMethodMgr();

        // The new record's link_id comes from commMethodMgr.GenTradeId() rather than from the
        // request.
        String tradeId = commMethodMgr.GenTradeId();
        String link_name = outBuffer.getString("LINK_NAME");
        String link_url = outBuffer.getString("LINK_URL");
        String link_logo = outBuffer.getString("LINK_LOGO");
        String link_sort = outBuffer.getString("LINK_SORT");
        // SESSION_USER_ID is saved as the record's user_id.
        String operator = outBuffer.getString("SESSION_USER_ID");

        FriendlinkDAO friendLinkDAO = new FriendlinkDAO();

        friendLinkDAO.setLink_id(tradeId);
        friendLinkDAO.setLink_name(link_name);
        friendLinkDAO.setLink_url(link_url);
        friendLinkDAO.setLink_logo(link_logo);
        friendLinkDAO.setLink_sort(link_sort);
        friendLinkDAO.setUser_id(operator);

        // op stays -1 when the insert throws, which selects the failure branch; the exception is
        // only logged, not rethrown.
        int op = -1;
        
        try {
            op = addLink(friendLinkDAO);
        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }

        if (op != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

    }

    /**
     * 插入一条友情链接记录
     */
    public int addLink(FriendlinkDAO friendLinkDAO) throws ApplicationException {
        FriendlinkExt ext = new FriendlinkExt();
        ext.setParam(":VLINK_ID", friendLinkDAO.getLink_id());
        ext.setParam(":VLINK_NAME", friendLinkDAO.getLink_name());
        ext.setParam(":VLINK_URL", friendLinkDAO.getLink_url());
        ext.setParam(":VLINK_LOGO", friendLinkDAO.getLink_logo());
        ext.setParam(":VLINK_SORT", friendLinkDAO.getLink_sort());
        ext.setParam(":VUSER_ID", friendLinkDAO.getUser_id());
        // FriendlinkExt.insBy takes the statement key ADD_LINK, and the statement runs with the
        // bound :V parameters; any ApplicationException propagates to the caller.
        tradeQuery.executeBy(ext.insBy("ADD_LINK"));
        // 0 means the statement ran without throwing.
        return 0;
    }

    /**
     * 从缓冲区读取参数修改友情链接，并写入处理结果
     */
    public void updateLink(Buffers outBuffer) {
        log.LOG_INFO("进入updateMessage方法...");
        this.outBuffer = outBuffer;
        
        // Unlike addLink, the ID is taken from the request, and it selects the row to update.
        String link_id = outBuffer.getString("LINK_ID");
        String link_name = outBuffer.getString("LINK_NAME");
        String link_url = outBuffer.getString("LINK_URL");
        String link_logo = outBuffer.getString("LINK_LOGO");
        String link_sort = outBuffer.getString("LINK_SORT");
        String operator = outBuffer.getString("SESSION_USER_ID");

        FriendlinkDAO friendLinkDAO = new FriendlinkDAO();

        friendLinkDAO.setLink_id(link_id);
        friendLinkDAO.setLink_name(link_name);
        friendLinkDAO.setLink_url(link_url);
        friendLinkDAO.setLink_logo(link_logo);
        friendLinkDAO.setLink_sort(link_sort);
        friendLinkDAO.setUser_id(operator);

        // Stays -1 until the update returns, so a thrown exception yields RESULT_CODE -1.
        int op = -1;

        try {
            op = updateLink(friendLinkDAO);
        } catch (ApplicationException e) {
            log.LOG_INFO(e.getMessage());
        }

        if (op != 0) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

    }

    /**
     * 按链接ID更新友情链接记录
     */
    public int updateLink(FriendlinkDAO friendLinkDAO) throws ApplicationException {
        FriendlinkExt ext = new FriendlinkExt();
        ext.setParam(":VLINK_ID", friendLinkDAO.getLink_id());
        ext.setParam(":VLINK_NAME", friendLinkDAO.getLink_name());
        ext.setParam(":VLINK_URL", friendLinkDAO.getLink_url());
        ext.setParam(":VLINK_LOGO", friendLinkDAO.getLink_logo());
        ext.setParam(":VLINK_SORT", friendLinkDAO.getLink_sort());
        ext.setParam(":VUSER_ID", friendLinkDAO.getUser_id());
        // Binds the same six parameters as the insert but runs UPDATE_BY_LINK_ID.
        tradeQuery.executeBy(ext.insBy("UPDATE_BY_LINK_ID"));
        return 0;
    }

    /**
     * 删除以“|”分隔的多个友情链接，任一删除失败则结果为失败
     */
    public void deleteLink(Buffers outBuffer) {
        log.LOG_INFO("进入DeleteSaleInfo方法...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        int op = -1;
        boolean failed = false;
        // all_link_id must be non-null; an empty value splits into one empty ID, so the loop still
        // runs once.
        String all_linkid = outBuffer.getString("all_link_id");
        // One DAO is reused, and only its link_id changes on each iteration.
        FriendlinkDAO friendLinkDAO = new FriendlinkDAO();
        // The pipe is regex-escaped because split takes a pattern; a|b|c yields three IDs.
        String linkid[] = all_linkid.split("\\|");
        if (linkid.length > 0) {
            for (int i = 0; i < linkid.length; i++) {
                friendLinkDAO.setLink_id(linkid[i]);
                try {
                    op = deleteLink(friendLinkDAO);
                } catch (ApplicationException e) {
                    // failed keeps any earlier exception, because op is overwritten by each later
                    // successful deletion; the loop continues after a failure, so the remaining
                    // IDs are still attempted.
                    failed = true;
                    log.LOG_INFO(e.getMessage());
                }
            }

        }
        if (op != 0 || failed) {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }

        log.LOG_INFO("退出DeleteSaleInfo方法...");
    }

    /**
     * 按链接ID删除友情链接记录
     */
    public int deleteLink(FriendlinkDAO friendLinkDAO) throws ApplicationException {
        FriendlinkExt ext = new FriendlinkExt();
        ext.setParam(":VLINK_ID", friendLinkDAO.getLink_id());
        // Only :VLINK_ID is bound for DELETE_BY_LINK_ID.
        tradeQuery.executeBy(ext.insBy("DELETE_BY_LINK_ID"));
        return 0;
    }
}
