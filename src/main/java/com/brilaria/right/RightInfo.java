/*
 * Holds a Dbtable, a logger, two buffers and a result list behind accessors, and looks up the
 * cust_class and menu_id rows of rightinfo for one customer class by passing escaped SQL to a new
 * DbexecuteDAO.
 */
package com.brilaria.right;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;

import java.util.ArrayList;

public class RightInfo {
	
	Dbtable tradeQuery;
	Logger  log ;
	Buffers inBuffer;
	Buffers outBuffer;
	
	/**
	 * Starts as an empty list and changes only through setQueryResult; the query method returns
	 * its own list rather than filling this one.
	 */
	ArrayList queryResult = new ArrayList();;
	
    public RightInfo(){
    	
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
	
	public ArrayList getALLMenuByCustClass(String custClass) throws ApplicationException {
		ArrayList aList = new ArrayList();
		// With custClass O'Neil the clause becomes cust_class = 'O''Neil'; a null custClass is
		// concatenated as the text null.
		String sql =  "select cust_class,menu_id "
				+" from rightinfo"
				+" where cust_class = '"+escapeSql(custClass)+"'";
		
		DbexecuteDAO dao = new DbexecuteDAO();

		return dao.selBizQuery(sql);
	}

	// Doubles single quotes so the value cannot break out of its SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

}
