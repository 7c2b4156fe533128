/*
 * Adds, updates, deletes, counts and pages through account record rows, and reads a user's balance
 * summary. Writes bind named parameters on an AccountrecordExt and run a named statement through
 * tradeQuery. Reads build SQL text and run it through a fresh DbexecuteDAO, passing string inputs
 * through escapeSql before placing them inside quotes. The buffer-taking methods report results as
 * the account class does: RESULT_CODE 0 or -1 with an English message. Paged reads turn a page
 * index into a row offset, where index 0 and index 1 both start at row 0.
 */
package com.brilaria.accountrecord;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.accountrecordDAO.AccountrecordDAO;
import com.brilaria.dao.accountrecordDAO.AccountrecordExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AccountrecordInfo
{

    Logger log; 
    Buffers inBuffer;
    Buffers outBuffer;
    Dbtable tradeQuery;
    commMethodMgr commen;
    /**
     * Set to an empty list by the constructor and exposed only through its getter and setter;
     * nothing in this class fills it.
     */
    ArrayList queryResult;

    public AccountrecordInfo()
    {
        queryResult = new ArrayList();
        log = new Logger(this);
        tradeQuery = new Dbtable();
        commen = new commMethodMgr();
    }

    // Escapes a value for use inside a single-quoted SQL literal; null stays null
    private static String escapeSql(String value)
    {
        if (value == null)
            return null;
        // The two replacements do not interfere, because doubling a quote adds no backslash. For
        // example, a'b\c becomes a''b\\c, which stays inside a single-quoted literal as one value.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    public void setOutBuffer(Buffers outBuffer)
    {
        this.outBuffer = outBuffer;
    }

    public Buffers getOutBuffer()
    {
        return outBuffer;
    }

    public void setTradeQuery(Dbtable tradeQuery)
    {
        this.tradeQuery = tradeQuery;
    }

    public Dbtable getTradeQuery()
    {
        return tradeQuery;
    }

    public ArrayList getQueryResult()
    {
        return queryResult;
    }

    public void setQueryResult(ArrayList queryResult)
    {
        this.queryResult = queryResult;
    }

    /**
     * Copies ten buffer fields into the DAO under the same names and then reports the outcome in
     * RESULT_CODE and RESULT_INFO on that buffer.
     */
    public void addAccountrecordInfo(Buffers outBuffer)
    {
        log.LOG_INFO("enter addAccountrecordInfo method...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        int ret=-1;
        AccountrecordDAO accountrecordDAO=new AccountrecordDAO();
        accountrecordDAO.setRecord_id(outBuffer.getString("RECORD_ID"));
        accountrecordDAO.setUser_id(outBuffer.getString("USER_ID"));
        accountrecordDAO.setUser_name(outBuffer.getString("USER_NAME"));
        accountrecordDAO.setI_type(outBuffer.getString("I_TYPE"));
        accountrecordDAO.setM_type(outBuffer.getString("M_TYPE"));
        accountrecordDAO.setMoney(outBuffer.getString("MONEY"));
        accountrecordDAO.setIntegral(outBuffer.getString("INTEGRAL"));
        accountrecordDAO.setRemark(outBuffer.getString("REMARK"));
        accountrecordDAO.setIn_date(outBuffer.getString("IN_DATE"));
        accountrecordDAO.setAdmin_user_id(outBuffer.getString("ADMIN_USER_ID"));       
        try{
        	ret = addAccountrecordInfo(accountrecordDAO);
        }catch(ApplicationException appException){
        	log.LOG_INFO(appException.getMessage());
        }
        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("enter addAccountrecordInfo method...");
    }

    /**
     * Binds all ten fields, including the caller-supplied record id, and runs INSERT_BY_ALL. It
     * returns 0 unless executeBy throws.
     */
    public int addAccountrecordInfo(AccountrecordDAO accountrecordDAO)throws ApplicationException
    {
    	AccountrecordExt accountrecordExt=new AccountrecordExt();
        accountrecordExt.setParam(":VRECORD_ID",accountrecordDAO.getRecord_id());
        accountrecordExt.setParam(":VUSER_ID",accountrecordDAO.getUser_id());
        accountrecordExt.setParam(":VUSER_NAME",accountrecordDAO.getUser_name());
        accountrecordExt.setParam(":VI_TYPE",accountrecordDAO.getI_type());
        accountrecordExt.setParam(":VM_TYPE",accountrecordDAO.getM_type());
        accountrecordExt.setParam(":VMONEY",accountrecordDAO.getMoney());
        accountrecordExt.setParam(":VINTEGRAL",accountrecordDAO.getIntegral());
        accountrecordExt.setParam(":VREMARK",accountrecordDAO.getRemark());
        accountrecordExt.setParam(":VIN_DATE",accountrecordDAO.getIn_date());
        accountrecordExt.setParam(":VADMIN_USER_ID",accountrecordDAO.getAdmin_user_id());
        tradeQuery.executeBy(accountrecordExt.insBy("INSERT_BY_ALL"));
        return 0;
    }

    public void updateAccountrecordInfo(Buffers outBuffer)
    {
        log.LOG_INFO("enter updateAccountrecordInfo method...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        int ret=-1;
        AccountrecordDAO accountrecordDAO=new AccountrecordDAO();
        accountrecordDAO.setRecord_id(outBuffer.getString("RECORD_ID"));
        accountrecordDAO.setUser_id(outBuffer.getString("USER_ID"));
        accountrecordDAO.setUser_name(outBuffer.getString("USER_NAME"));
        accountrecordDAO.setI_type(outBuffer.getString("I_TYPE"));
        accountrecordDAO.setM_type(outBuffer.getString("M_TYPE"));
        accountrecordDAO.setMoney(outBuffer.getString("MONEY"));
        accountrecordDAO.setIntegral(outBuffer.getString("INTEGRAL"));
        accountrecordDAO.setRemark(outBuffer.getString("REMARK"));
        accountrecordDAO.setIn_date(outBuffer.getString("IN_DATE"));
        accountrecordDAO.setAdmin_user_id(outBuffer.getString("ADMIN_USER_ID"));        
        try{
        	ret = updateAccountrecordInfo(accountrecordDAO);
        }catch(ApplicationException appException){
        	log.LOG_INFO(appException.getMessage());
        }
        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }        
        log.LOG_INFO("end updateAccountrecordInfo...");
    }

    /**
     * Binds the same ten parameters as the insert but runs UPDATE_ALL, so every column the
     * statement uses is taken from the DAO, nulls included.
     */
    public int updateAccountrecordInfo(AccountrecordDAO accountrecordDAO)throws ApplicationException
    {
        AccountrecordExt accountrecordExt=new AccountrecordExt();
        accountrecordExt.setParam(":VRECORD_ID",accountrecordDAO.getRecord_id());
        accountrecordExt.setParam(":VUSER_ID",accountrecordDAO.getUser_id());
        accountrecordExt.setParam(":VUSER_NAME",accountrecordDAO.getUser_name());
        accountrecordExt.setParam(":VI_TYPE",accountrecordDAO.getI_type());
        accountrecordExt.setParam(":VM_TYPE",accountrecordDAO.getM_type());
        accountrecordExt.setParam(":VMONEY",accountrecordDAO.getMoney());
        accountrecordExt.setParam(":VINTEGRAL",accountrecordDAO.getIntegral());
        accountrecordExt.setParam(":VREMARK",accountrecordDAO.getRemark());
        accountrecordExt.setParam(":VIN_DATE",accountrecordDAO.getIn_date());
        accountrecordExt.setParam(":VADMIN_USER_ID",accountrecordDAO.getAdmin_user_id());
        tradeQuery.executeBy(accountrecordExt.insBy("UPDATE_ALL"));
        return 0;
    }

    /**
     * all_record_id holds ids joined by "|", for example "12|15|" deletes 12 and then 15, since
     * StringTokenizer skips the empty trailing token. Each id is deleted by its own statement. An
     * empty string yields no tokens and leaves ret at -1, so it is reported as a failure. A null
     * value makes StringTokenizer throw, and the broad catch turns that into -1.
     */
    public void delAccountrecordInfoByPk(Buffers outBuffer)
    {
        log.LOG_INFO("start delAccountrecordInfoByPk method ...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        int ret = -1;
        try{
	        String RecordId = outBuffer.getString("all_record_id");
	        StringTokenizer RecordIdToken = new StringTokenizer(RecordId, "|");
	        while (RecordIdToken.hasMoreTokens())
	        {
	            ret = delAccountrecordInfoByPk(RecordIdToken.nextToken());
	        }
        }catch(Exception e){
        	// Reset because earlier ids may already have set ret to 0 before a later delete threw.
        	ret = -1;
        	log.LOG_INFO(e.getMessage());
        }

        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
        }
        log.LOG_INFO("end delAccountrecordInfoByPk method ...");
    }

    public int delAccountrecordInfoByPk(String RECORD_ID ) throws ApplicationException
    {
        AccountrecordExt accountrecordExt=new AccountrecordExt();
        accountrecordExt.setParam(":VRECORD_ID",RECORD_ID);
        tradeQuery.executeBy(accountrecordExt.insBy("DELETE_BY_PK"));
        return 0;
    }

    /**
     * Counts every row in zl_account_record through the counts alias, giving 0 when that column is
     * absent from the result.
     */
    public int getAccountrecordInfoTotal()
    {
        int counts=0;
        HashMap result = new HashMap();
        DbexecuteDAO dbexcute = new DbexecuteDAO();
        result = (HashMap)(dbexcute.selBizObject("select count(*) as counts from zl_account_record"));
        if (result.get("counts") != null)
            counts = Integer.parseInt(result.get("counts").toString());
        return counts;
    }

    /**
     * Returns every row with no paging or filter.
     */
    public ArrayList getAccountrecordInfoAll()
    {
        StringBuffer sql = new StringBuffer();
        sql.append("select record_id,user_id,user_name,i_type,m_type,money,integral,remark,in_date,admin_user_id from zl_account_record");
        DbexecuteDAO dbexcute = new DbexecuteDAO();
        return (ArrayList)(dbexcute.selBizQuery(sql.toString()));
    }

    /**
     * Looks up one record by record_id.
     */
    public HashMap getAccountrecordInfoByPk(String RECORD_ID) throws ApplicationException
    {
        StringBuffer sql = new StringBuffer();
        sql.append("select record_id,user_id,user_name,i_type,m_type,money,integral,remark,in_date,admin_user_id from zl_account_record where record_id='");
        sql.append(escapeSql(RECORD_ID));
        sql.append("'");
        HashMap result = new HashMap();
        DbexecuteDAO dbexcute = new DbexecuteDAO();
        result = (HashMap)(dbexcute.selBizObject(sql.toString()));
        return result;
    }

    
    /**
     * The offset is (PageIndex-1)*PageSize, so page 3 of size 10 starts at row 20, and both 0 and
     * 1 start at row 0. Each non-empty filter appends a condition ending in "and", and the final
     * appended term closes that chain. An empty type_state limits rows to states '0' or '1'.
     * type_name matches any position within the column through instr. The dates compare by whole
     * day. A null argument throws at its equals call.
     */
    public ArrayList getAllByPage(int PageIndex,int PageSize,String type_state,String type_name,String s_date,String e_date)
    {
    	int start_num=0;
    	if(PageIndex==0)
    		start_num=0;
    	else
    		start_num=(PageIndex-1)*PageSize;  
    	StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT ");
		sqlBuffer.append("*");
		sqlBuffer.append("FROM tableName where ");
		ArrayList loans=new ArrayList();
		if(!type_state.equals(""))
		{
			sqlBuffer.append(" type_state= '"+escapeSql(type_state)+"' and ");
		}else{
			sqlBuffer.append(" (type_state= '0' or type_state = '1') and ");
		}
		if(!type_name.equals(""))
		{
			sqlBuffer.append(" instr(type_name ,'"+escapeSql(type_name.trim())+"')>0 and ");
		}
		if(!s_date.equals(""))
		{
			sqlBuffer.append(" TO_DAYS(in_date) >= TO_DAYS('"+escapeSql(s_date.trim())+"') and ");
		}
		if(!e_date.equals(""))
		{
			sqlBuffer.append(" TO_DAYS(in_date) <= TO_DAYS('"+escapeSql(e_date.trim())+"') and ");
		}
		sqlBuffer.append(" 1+1"+" order by in_date desc");
    // Passes the offset and page size to selBizQuery, which receives them separately from the SQL
    // text.
    loans = (ArrayList)(new DbexecuteDAO().selBizQuery(sqlBuffer.toString(),start_num,PageSize));
    return loans;
    }
    
    /**
     * Reads name, money and integral for one user from zl_users rather than from the record table.
     */
    public HashMap getAccountInfoByPk(String userId) throws ApplicationException
    {
        StringBuffer sql = new StringBuffer();
        sql.append("select user_name,user_money,user_inter from zl_users where user_id='");
        sql.append(escapeSql(userId));
        sql.append("'");
        HashMap result = new HashMap();
        DbexecuteDAO dbexcute = new DbexecuteDAO();
        result = (HashMap)(dbexcute.selBizObject(sql.toString()));
        return result;
    }
    
    /**
     * Uses the same offset rule as getAllByPage. A non-empty user_id matches any record whose
     * user_id contains it, so "12" also matches "3120". An empty user_id returns all records
     * ordered by in_date ascending.
     */
    public ArrayList getAccount(int PageIndex,int PageSize,String user_id) throws ApplicationException
    {
    	int start_num=0;
    	if(PageIndex==0)
    		start_num=0;
    	else
    		start_num=(PageIndex-1)*PageSize;	
    	StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("select * from zl_account_record where");
		if(!user_id.equals(""))
		{
			sqlBuffer.append(" instr(user_id,'"+escapeSql(user_id.trim())+"') > 0 and ");
		}
		sqlBuffer.append(" 1=1 ORDER BY in_date");
		ArrayList users=new ArrayList();
    	users = (ArrayList)(new DbexecuteDAO().selBizQuery(sqlBuffer.toString(),start_num,PageSize));
    	return users;
    }
    
    /**
     * Despite its name, the argument is matched for equality against user_id. The method returns
     * that user's record count, or 0 when the ct column is absent.
     */
    public int getCounter(String where) throws ApplicationException
    {
    	StringBuffer  sql=new StringBuffer();
    	sql.append("select count(*) as ct from zl_account_record where user_id='");
    	sql.append(escapeSql(where));
    	sql.append("'");
    	int counts=0;
    	Map result=new HashMap();
		DbexecuteDAO dbexcute = new DbexecuteDAO();
    	result = dbexcute.selBizObject(sql.toString());
    	if(result.get("ct") != null)
    		counts = Integer.parseInt(result.get("ct").toString());
    	return counts;			
    }

}
