/*
 * Creates and updates customer account rows from request buffers. Each buffer-taking entry method
 * stores the buffer as both inBuffer and outBuffer, reads its fields into an AccountDAO or locals,
 * and calls a typed overload. That overload binds named parameters on a fresh AccountExt and runs
 * the named statement through the shared tradeQuery, which setTradeQuery can replace. The entry
 * method then writes RESULT_CODE back into the same buffer: 0 with a success message, or -1 with a
 * failure message. An ApplicationException is logged rather than rethrown, so the caller learns of
 * a failure only through RESULT_CODE.
 */
package com.brilaria.account;

import com.sys.buffer.Buffers;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.acctDAO.AccountDAO;
import com.brilaria.dao.acctDAO.AccountExt;

import java.util.ArrayList;
import java.util.HashMap;


public class CustAccount{
	Logger log = new Logger(this);
	
    Buffers inBuffer;
    
    Buffers outBuffer;
    
    /**
     * Every insert and update in this class goes through this one Dbtable, so a caller that swaps
     * it with setTradeQuery redirects all writes at once.
     */
    Dbtable tradeQuery = new Dbtable();
    
    commMethodMgr comm = new commMethodMgr();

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



    /**
     * Reads USER_ID, CUST_ID and RSRV_STR1 from the buffer, which also receives the result.
     * RSRV_STR1 selects between insert and update in the overload below. If it yields null, the
     * overload throws a NullPointerException, which the ApplicationException catch here does not
     * handle.
     */
    public void addCustAccount(Buffers outBuffer) 
    {

		AccountDAO accountDAO=null;        
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        
        String userId = this.outBuffer.getString("USER_ID");
        String custId = this.outBuffer.getString("CUST_ID");
        String ctrlMode = this.outBuffer.getString("RSRV_STR1");
        
        log.LOG_INFO("进入addcustaccount方法...");
        // Starting at -1 means a caught exception leaves ret nonzero, so the failure branch below
        // runs.
        int ret = -1;
        try
        {
        	accountDAO=new AccountDAO();
        	accountDAO.setAccount_name(this.outBuffer.getString("ACCOUNT_NAME"));
        	accountDAO.setContract_no(this.outBuffer.getString("CONTRACT_NO"));
         	accountDAO.setUser_id(userId);
        	accountDAO.setCust_id(custId);
        	accountDAO.setBank_code(this.outBuffer.getString("BANK_CODE"));
        	accountDAO.setBank_id(this.outBuffer.getString("BANK_ID"));
        	log.LOG_INFO("进入addcustaccount方法..."+this.outBuffer.getString("BANK_CODE")+"************");
            ret = addCustAccount(accountDAO,ctrlMode);
        }catch(ApplicationException bse)
        {
        	log.LOG_INFO(bse.getMessage());
        }

        // The overload only ever returns 0, so this branch effectively separates "statement ran"
        // from "exception was caught".
        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出addcustaccount方法...");
    }

    /**
     * Binds the account fields plus a new id from GenTradeId and a fixed state of "0", then runs
     * one statement. For example, ctrlMode "0" runs INS_BY_ALL and "1" or "2" runs UPDATE_ACCOUNT.
     * It always returns 0 when no exception is thrown. The local comm hides the field of the same
     * name.
     */
    public int addCustAccount(AccountDAO accountDAO,String ctrlMode) throws ApplicationException 
    {
    	commMethodMgr comm=new commMethodMgr();
    	AccountExt accountBiz=new AccountExt();
    	accountBiz.setParam(":VACCOUNT_ID",comm.GenTradeId());
    	accountBiz.setParam(":VACCOUNT_NAME",accountDAO.getAccount_name());
    	accountBiz.setParam(":VBANK_ID",accountDAO.getBank_id());
    	accountBiz.setParam(":VCONTRACT_NO",accountDAO.getContract_no());
    	accountBiz.setParam(":VUSER_ID",accountDAO.getUser_id());
    	accountBiz.setParam(":VCUST_ID",accountDAO.getCust_id());
    	accountBiz.setParam(":VACCOUNT_STATE","0");
    	accountBiz.setParam(":VBANK_CODE",accountDAO.getBank_code());
    	// "0" inserts a new account, anything else updates the existing one
    	if(ctrlMode.equals("0"))
    		this.tradeQuery.executeBy(accountBiz.insBy("INS_BY_ALL"));
        else
        	this.tradeQuery.executeBy(accountBiz.insBy("UPDATE_ACCOUNT"));
        return 0;
    }
   
    /**
     * Takes the customer and user ids from the SESSION_ fields, not from CUST_ID or USER_ID. It
     * updates the bank of an existing account or inserts a new one. The id is generated before the
     * existence check but is used only on the insert path. getExistAccount runs outside the try,
     * so anything it throws is not caught here.
     */
    public void addAccount(Buffers outBuffer) 
    {
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        
        commMethodMgr commMethodMgrObj=null;
        String account_id = null;
        String cust_id = this.outBuffer.getString("SESSION_CUST_ID");
        String account_name = this.outBuffer.getString("ACCOUNT_NAME");
        String bank_id = this.outBuffer.getString("BANK_ID");
        String user_id = this.outBuffer.getString("SESSION_USER_ID");
        log.LOG_INFO("进入addAccount方法...");
        int ret = -1;
        int exs_account = 0;
        commMethodMgrObj=new commMethodMgr();
        account_id = commMethodMgrObj.GenTradeId();
        exs_account =getExistAccount(cust_id);

        try
        {
        	// getExistAccount returns 1 when at least one row matches. Only then is the existing
        	// row updated, and only with cust_id and bank_id, so the account name and user id read
        	// above are ignored on that path.
        	if(exs_account == 1) 
        	ret = updateAccount(cust_id,bank_id);
        	else
        	ret = addAccount(account_id,cust_id,account_name,bank_id,user_id);
        }catch(ApplicationException bse)
        {
        	log.LOG_INFO(bse.getMessage());
        }
        commMethodMgrObj = null;

        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出addAccount方法...");
    }

    /**
     * Inserts with statement INS_BY_ALL_ACCOUNT and binds no bank code or contract number, unlike
     * the INS_BY_ALL path in addCustAccount. It returns 0 unless executeBy throws.
     */
    public int addAccount(String accountId, String custId, String accountName, String bankId,String userId) throws ApplicationException 
    {    	
    	AccountExt accountBiz=new AccountExt();
    	accountBiz.setParam(":VACCOUNT_ID",accountId);
    	accountBiz.setParam(":VACCOUNT_NAME",accountName);
    	accountBiz.setParam(":VBANK_ID",bankId);
    	accountBiz.setParam(":VCUST_ID",custId);
    	accountBiz.setParam(":VUSER_ID",userId);
    	accountBiz.setParam(":VACCOUNT_STATE","0");
    	this.tradeQuery.executeBy(accountBiz.insBy("INS_BY_ALL_ACCOUNT"));
        return 0;
    }

    
    
    /**
     * Runs the same UPDATE_ACCOUNT statement name as addCustAccount's update path, but binds only
     * :VBANK_ID and :VCUST_ID.
     */
    public int updateAccount(String custId, String bankId) throws ApplicationException 
    {
    	AccountExt accountBiz=new AccountExt();
    	accountBiz.setParam(":VBANK_ID",bankId);
    	accountBiz.setParam(":VCUST_ID",custId);
    	this.tradeQuery.executeBy(accountBiz.insBy("UPDATE_ACCOUNT"));
        return 0;
    }    
    
    /**
     * Static, and queries through its own AccountExt rather than tradeQuery. It returns 1 when
     * SEL_EXIST_ACCOUNT yields at least one row, and 0 when the list is null or empty.
     */
    public static int getExistAccount(String custId) 
    {
    	AccountExt accountBiz=new AccountExt();
        ArrayList rec = new ArrayList();
        accountBiz.setParam(":VCUST_ID",custId);
        rec=accountBiz.selByList("SEL_EXIST_ACCOUNT");

        if (rec != null && rec.size()>0)
        {
            return 1;
        } else
        {
            return 0;
        }
    }
    
    /**
     * Returns the selByList result unchanged, so the caller may receive null.
     */
    public ArrayList getBankAllByCustId(String custId)
    {
    	AccountExt accountBiz=new AccountExt();
    	ArrayList bank=new ArrayList();
    	accountBiz.setParam(":VCUST_ID",custId);
    	bank=accountBiz.selByList("SEL_EXIST_ACCOUNT_T");
    	return bank;
    }
    

    /**
     * Runs the same SEL_EXIST_ACCOUNT query as getExistAccount and reads bank_id from the first
     * row only. For example, rows [{bank_id=7}, {bank_id=9}] give "7". No rows, or a null bank_id,
     * give "".
     */
    public String getBankIdByCustId(String custId) 
    {
    	AccountExt accountBiz=new AccountExt();
        ArrayList rec = new ArrayList();
        String retbank = "";
        accountBiz.setParam(":VCUST_ID",custId);
        rec=accountBiz.selByList("SEL_EXIST_ACCOUNT");
        if (rec != null && rec.size()>0)
        {
            HashMap rec0 = (HashMap) rec.get(0);
            if(rec0.get("bank_id")!=null)
	            retbank = rec0.get("bank_id").toString();
        } 
        return retbank;
    }

    /**
     * Binds no :VCUST_ID before running SEL_LIST_BY_CUST_ID, and returns the list unchanged.
     */
    public ArrayList getALLByCustId() 
    {
    	AccountExt accountBiz=new AccountExt();
        ArrayList bank=new ArrayList(); 
        bank=accountBiz.selByList("SEL_LIST_BY_CUST_ID");
        return bank;
    }

    /**
     * VALUE_NUM becomes the account money and OBJ_CUST_ID becomes the customer id. The user id is
     * set from bank_id, which is the empty string here, and name and contract number are also
     * empty.
     */
    public void addServerAccount(Buffers outBuffer) 
    {
    	log.LOG_INFO("进入addServerAccount方法...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        
        AccountDAO accountDAO=null;
        int ret = -1;
        String account_money = this.outBuffer.getString("VALUE_NUM");
        String user_id = this.outBuffer.getString("OBJ_CUST_ID");
        String account_name = "";
        String contract_no = "";
        String bank_id = "";
        String account_id = this.outBuffer.getString("ACCOUNT_ID");
        try
        {
         	accountDAO=new AccountDAO();
        	accountDAO.setAccount_money(account_money);
        	accountDAO.setCust_id(user_id);
        	accountDAO.setUser_id(bank_id);
        	accountDAO.setAccount_id(account_id);
        	accountDAO.setAccount_name(account_name);
        	accountDAO.setContract_no(contract_no);
            ret = addServerAccount(accountDAO);
          }catch(ApplicationException bse)
          {
        	log.LOG_INFO(bse.getMessage());
          }

        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出addServerAccount方法...");
    }

    /**
     * The account id comes from the caller, while GenTradeId on the comm field supplies the bank
     * id. It runs INS_BY_ALL, the same statement as addCustAccount's insert, but also binds
     * :VACCOUNT_MONEY and binds no :VBANK_CODE.
     */
    public int addServerAccount(AccountDAO accountDAO) throws ApplicationException 
    {
    	AccountExt accountBiz=new AccountExt();
    	String bankId=comm.GenTradeId();
    	accountBiz.setParam(":VACCOUNT_ID",accountDAO.getAccount_id());
    	accountBiz.setParam(":VACCOUNT_NAME",accountDAO.getAccount_name());
    	accountBiz.setParam(":VBANK_ID",bankId);
    	accountBiz.setParam(":VCONTRACT_NO",accountDAO.getContract_no());
    	accountBiz.setParam(":VCUST_ID",accountDAO.getCust_id());
    	accountBiz.setParam(":VUSER_ID",accountDAO.getUser_id());
    	accountBiz.setParam(":VACCOUNT_STATE","0");
    	accountBiz.setParam(":VACCOUNT_MONEY",accountDAO.getAccount_money());
    	log.LOG_INFO("account_id="+accountDAO.getAccount_id()+" account_name="+accountDAO.getAccount_name()+" bank_id="+bankId+" conteract_no="+accountDAO.getContract_no()+" cust_id="+accountDAO.getCust_id()+" user_id="+accountDAO.getUser_id()+" account_state=0"+"account_money="+accountDAO.getAccount_money());
    	this.tradeQuery.executeBy(accountBiz.insBy("INS_BY_ALL"));
        return 0;
    }
    
    
    /**
     * Shares the insert path of addServerAccount but fills two fields differently. REG_TYPE goes
     * in as the contract number, and SESSION_USER_ID goes in as the user id.
     */
    public void addRefundAccount(Buffers outBuffer) 
    {
    	log.LOG_INFO("进入addRefundAccount方法...");
        this.outBuffer = outBuffer;
        inBuffer = outBuffer;
        String account_name="";
        AccountDAO accountDAO=null;
        int ret = -1;
        String account_money = this.outBuffer.getString("VALUE_NUM");
        String user_id = this.outBuffer.getString("OBJ_CUST_ID");
        account_name = "";
        String contract_no = this.outBuffer.getString("REG_TYPE");
        String bank_id = this.outBuffer.getString("SESSION_USER_ID");
        String account_id = this.outBuffer.getString("ACCOUNT_ID");
        try
        {
        	accountDAO=new AccountDAO();
        	accountDAO.setAccount_money(account_money);
        	accountDAO.setCust_id(user_id);
        	accountDAO.setUser_id(bank_id);
        	accountDAO.setAccount_id(account_id);
        	accountDAO.setAccount_name(account_name);
        	accountDAO.setContract_no(contract_no);
        	ret = addServerAccount(accountDAO);
        }catch(ApplicationException bse)
        {
        	log.LOG_INFO(bse.getMessage());
        }
        if (ret != 0)
        {
            this.outBuffer.setInt("RESULT_CODE", -1);
            this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
        } else
        {
            this.outBuffer.setInt("RESULT_CODE", 0);
            this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
        }
        log.LOG_INFO("退出addRefundAccount方法...");
    }
}
