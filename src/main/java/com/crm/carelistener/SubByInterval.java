/*
 * Makes one pass over the customer care rows from getUCInfoAll, reading missing keys as empty
 * strings. A row whose start date is empty or on an earlier day is marked through updateUserCare
 * and logged through insCareRecord, subject to the type checks below. For type "1" with target
 * users, mail goes to their addresses first. The static isRunning flag stops a second pass from
 * starting while one is under way.
 */
package com.crm.carelistener;

import com.crm.usercare.UsercareInfo;
import com.sys.dbm.DbexecuteDAO;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.commen.config;
import com.brilaria.mail.MailInfo;
import com.brilaria.mail.SendMail;
import com.brilaria.usersManage.UsersManage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimerTask;

/**  
 * 类名称：SubByInterval.java
 * 类描述：客户关怀启动线程
 */
public class SubByInterval extends TimerTask{
	/**
	 * Shared by all instances; run does nothing while it is true, and each pass clears it when it
	 * ends.
	 */
	private static boolean isRunning=false;
	@Override
	public void run() {
		if(!isRunning){
			isRunning=true;
			System.out.println("start sending customer care...");
			UsercareInfo ucInfo = new UsercareInfo();
			ArrayList list = ucInfo.getUCInfoAll();
			if(list!=null && list.size()>0){
				for(int i=0;i<list.size();i++){
					String care_id="";
					String care_name="";
					String care_desc="";
					String start_date="";
					String user_id_attr="";
					String care_type="";
					HashMap hm = (HashMap) list.get(i);
					if(hm.get("care_id")!=null)
						care_id =hm.get("care_id").toString();
					if(hm.get("care_name")!=null)
						care_name =hm.get("care_name").toString();
					if(hm.get("care_desc")!=null)
						care_desc =hm.get("care_desc").toString();
					if(hm.get("start_date")!=null)
						start_date =hm.get("start_date").toString();
					if(hm.get("user_id_attr")!=null)
						user_id_attr =hm.get("user_id_attr").toString();
					if(hm.get("care_type")!=null)
						care_type =hm.get("care_type").toString();
					// No start date means the care applies now, with no user or type checks.
					if(start_date.equals("")){
						updateUserCare(care_id);
						insCareRecord(care_id,care_name,care_desc,care_type,user_id_attr);
					}else{
						try{
							DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
							// Formatting and then parsing today's date drops the time of day, so d
							// is today's midnight. startd.before(d) holds for yesterday's start
							// date but not for today's, which waits for a later run.
							Date d = sdf.parse(sdf.format(new Date()));
							Date startd = sdf.parse(start_date);
							if(startd.before(d)){
								// With no target users, the care is marked without mail, whatever
								// its type.
								if(user_id_attr.equals("")){
									updateUserCare(care_id);
									insCareRecord(care_id,care_name,care_desc,care_type,user_id_attr);
								}else{
									// Types "0" and "2" are only marked and recorded, and any type
									// other than "0", "1" or "2" leaves the care unmarked.
									if(care_type.equals("0")){
										updateUserCare(care_id);
										insCareRecord(care_id,care_name,care_desc,care_type,user_id_attr);
									}else if(care_type.equals("1")){
									    // split takes a regex, so the pipe is escaped. "u1|u2"
									    // gives two ids, and ids whose email lookup is empty are
									    // left out.
									    String[] temp = user_id_attr.split("\\|");
									    ArrayList alist = new ArrayList();
									    UsersManage manage = new UsersManage();
									    for(int k=0;k<temp.length;k++){
									    	String email = manage.getEmailById(temp[k]);
									    	if(!email.equals("")){
									    		alist.add(email);
									    	}
									    }
									    // The SMTP host, port, account, sender and subject prefix
									    // are read from config after init.
									    config cfg = new config();
									    cfg.init();
									    System.out.println("--------发送邮件开始");
									    MailInfo mailInfo = new MailInfo();
									    SendMail sender = new SendMail();
									    mailInfo.setSubject(cfg.getString("WEBTITLE")+care_name);
									    mailInfo.setContent(care_desc);
									    mailInfo.setMailServerHost(cfg.getString("SMTP")); 
									    mailInfo.setMailServerPort(cfg.getString("SMTPPORT")); 
									    mailInfo.setValidate(true); 
									    mailInfo.setUserName(cfg.getString("SMTPUSER")); 
									    mailInfo.setPassword(cfg.getString("SMTPPWD"));
									    mailInfo.setFromAddress(cfg.getString("SMTPADDR"));
									    String[] toAdd = new String[alist.size()];
									    for(int j=0;j<alist.size();j++){
									    	toAdd[j]=(String)alist.get(j);
									    	System.out.println("--------收件人"+(String)alist.get(j));
									    }
									    mailInfo.setToAddress(toAdd); 
									    // With no addresses found, nothing is sent, yet the care
									    // is still marked and recorded below.
									    if(toAdd.length>0 && !sender.sendTextMail(mailInfo)){//发送文体格式
									    	throw new Exception("mail not sent");
									    }
									    System.out.println("--------发送邮件结束");
									    // The care is marked only after sending. If sending
									    // fails, it stays unmarked and is tried on a later run.
									    updateUserCare(care_id);
										insCareRecord(care_id,care_name,care_desc,care_type,user_id_attr);
									}else if(care_type.equals("2")){
										updateUserCare(care_id);
										insCareRecord(care_id,care_name,care_desc,care_type,user_id_attr);
									}
								}							
							}
						}catch (Exception e) {
							// An unparseable start date, or any failure while mailing, is logged and
							// the care stays unmarked so a later run tries it again.
							System.out.println("customer care "+care_id+" failed: "+e);
							e.printStackTrace();
						}						
					}
				}
			}
			System.out.println("end sending customer care...");
			isRunning=false;
		}
	}
	
	/**
	 * Sets enabled to '1' on the zl_user_care row with this care_id.
	 */
	public void updateUserCare(String care_id){
		DbexecuteDAO dbDao = new DbexecuteDAO();
		dbDao.executeSql("UPDATE zl_user_care SET enabled='1' WHERE care_id='"+escapeSql(care_id)+"'");
	}
	
	public void insCareRecord(String care_id,String care_name,String care_desc,String care_type,String user_id_attr){
		DbexecuteDAO dbDao = new DbexecuteDAO();
		UsersManage manage = new UsersManage();
		commMethodMgr cm = new commMethodMgr();
		String info_id = cm.GenTradeId();
		// now() is inserted unquoted, so the database supplies the insert time.
		String in_date="now()"; 
		// The whole pipe-separated id string is passed to getNameAttrById in one call.
		String user_name_attr = manage.getNameAttrById(user_id_attr);
		String sql="INSERT INTO zl_care_record(info_id,care_name,care_desc,care_type,user_id_attr,user_name_attr,in_date) VALUES('"+info_id+"','"+escapeSql(care_name)+"','"+escapeSql(care_desc)+"','"+escapeSql(care_type)+"','"+escapeSql(user_id_attr)+"','"+escapeSql(user_name_attr)+"',"+in_date+")";
		dbDao.executeSql(sql);
	}

	// 转义SQL字符串中的反斜杠和单引号
	private static String escapeSql(String value){
		if(value==null)
			return null;
		// Backslashes are doubled before quotes are, so a\b'c becomes a\\b''c; null comes back as
		// null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
