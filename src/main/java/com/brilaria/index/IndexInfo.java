/*
 * Handles registration: it saves a login user after a verification-code check, and it saves a
 * customer profile. Each buffer method copies request fields into a value object and calls an
 * overload. The overload generates an id with GenTradeId, binds named parameters on an Ext object
 * and runs an INS_BY_REGISTER statement through tradeQuery. The overloads write the new id into
 * outBuffer, so when reached through a buffer method, the id comes back in the caller's buffer
 * beside RESULT_CODE and RESULT_INFO. Called directly, they write into whatever outBuffer holds,
 * which by default is the constructor's empty Buffers.
 */
package com.brilaria.index;

import com.sys.buffer.Buffers;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.MD5;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.custDAO.CustomerDAO;
import com.brilaria.dao.custDAO.CustomerExt;
import com.brilaria.dao.userDAO.UserDAO;
import com.brilaria.dao.userDAO.UserExt;
import com.zendaVan.updateHtml.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IndexInfo {
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	Dbtable tradeQuery;
	Config config;
	commMethodMgr commen;
	ArrayList queryResult = new ArrayList();
	/**
	 * Today's date as yyyy-MM-dd, fixed when the instance is constructed.
	 */
	String fbtime= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	public IndexInfo() {
		config = new Config();
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
		// Gives the overloads that write ids a buffer even when no buffer method has run first.
		outBuffer = new Buffers();
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}
	
	public void setTradeQuery(Dbtable tradeQuery){
		this.tradeQuery = tradeQuery;
	}
	
	public Dbtable getTradeQuery(){
		return this.tradeQuery;
	}
	
	public ArrayList getQueryResult(){
		return this.queryResult;
	}
	
	public void setQueryResult(ArrayList queryResult){
		this.queryResult = queryResult;
	}
	
	/***
	 * 客户注册资料保存
	 * @param in_buffer
	 */
	public void addUserInfo(Buffers in_buffer) {
		outBuffer = in_buffer;
		inBuffer = in_buffer;
		log.LOG_INFO("进入setUserInfo方法...");
		int isok = -1;
		// Both codes are trimmed and compared ignoring case. Calling trim on a missing (null)
		// value would throw here, before any check is made.
		String userrand = in_buffer.getString("USERRAND").trim();
		String randomcode = in_buffer.getString("RANDOMCODE").trim();
		log.LOG_INFO("userrand="+userrand+"randomcode="+randomcode);
		if(userrand.equalsIgnoreCase(randomcode)){
			try {
				UserDAO UDAO = new UserDAO();
				UDAO.setUser_name(in_buffer.getString("USER_NAME"));
				UDAO.setCust_id(in_buffer.getString("CUST_ID"));
				UDAO.setUser_state(in_buffer.getString("USER_STATE"));
				UDAO.setPasswd(in_buffer.getString("PASSWD"));
				UDAO.setUser_type(in_buffer.getString("USER_TYPE"));
				isok = addUserInfo(UDAO);
			} catch (Exception e) {
				log.LOG_INFO(e.getMessage());
			}
			if (isok != 0) {
				outBuffer.setInt("RESULT_CODE", -1);
				outBuffer.setString("RESULT_INFO", "业务处理失败！");
			} else {
				outBuffer.setInt("RESULT_CODE", 0);
				outBuffer.setString("RESULT_INFO", "业务处理成功！");
			}
		}else{
			// On a code mismatch the insert is skipped entirely.
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "校验码输入错误，请返回重新输入！");
		}
		log.LOG_INFO("退出setUserInfo方法...");
	}

	public int addUserInfo(UserDAO vo) throws ApplicationException {
		String user_id = new commMethodMgr().GenTradeId();
		String profiles = "";
		String cust_id = "";
		String passwd = vo.getPasswd();
		MD5 md5 = new MD5();
	    // Only the MD5 digest of the password is bound as VPASSWD, computed from its bytes in the
	    // platform default charset; passwd must not be null.
	    passwd = md5.getMD5(passwd.getBytes());
		UserExt UE = new UserExt();
		UE.setParam(":VUSER_ID", user_id);// 编号
		UE.setParam(":VUSER_NAME", vo.getUser_name());// 名称
		UE.setParam(":VCUST_ID", vo.getCust_id());// 客户
		UE.setParam(":VUSER_STATE", vo.getUser_state());// 用户状态
		UE.setParam(":VPASSWD", passwd);// 密码
		UE.setParam(":VUSER_TYPE", vo.getUser_type());// 机构
		// Every user inserted here gets the same fixed remark.
		UE.setParam(":VREMARK", "新注册");
		tradeQuery.executeBy(UE.insBy("INS_BY_REGISTER"));
		// The id is written only after executeBy returns, so a failed insert leaves USER_ID unset.
		outBuffer.setString("USER_ID", user_id);
		return 0;
	}
	
	/*-
	 * 添加客户基本资料
	 * @param in_buffer
	 */
	public void addCustinfo(Buffers in_buffer){
		outBuffer = in_buffer;
		inBuffer = in_buffer;
		log.LOG_INFO("进入addCustinfo方法...");
		int isok = -1;
		String cust_name = in_buffer.getString("CUST_NAME");// 客户名称
		String cust_code = in_buffer.getString("CUST_CODE");// 客户代码
		String cust_rage = in_buffer.getString("CUST_RAGE");// 客户等级
		String cust_supply = in_buffer.getString("CUST_SUPPLY");// 客户性质
		String cust_stock = in_buffer.getString("CUST_STOCK");// 员工人数
		String cust_type = in_buffer.getString("CUST_TYPE");// 客户类型
		String client_status = in_buffer.getString("CLIENT_STATUS");// 客户状态
		String cust_state = in_buffer.getString("CUST_STATE");// 客户状态
		String business_addr = in_buffer.getString("BUSINESS_ADDR");// 经营地址
		String cust_key = in_buffer.getString("CUST_KEY");// 客户网址
		String main_product = in_buffer.getString("MAIN_PRODUCT");// 主营产品
		String class_attr = in_buffer.getString("CLASS_ATTR");// 行业性质
		String cust_desc = in_buffer.getString("CUST_DESC");// 描述
		String contact_name = in_buffer.getString("CONTACT_NAME");// 姓名
		String sex = in_buffer.getString("SEX");// 性别
		String phone = in_buffer.getString("PHONE");// 电话
		String depart = in_buffer.getString("DEPART");// 部门
		String jobs = in_buffer.getString("JOBS");// 职务
		String fax = in_buffer.getString("FAX");// 传真
		String cellphone = in_buffer.getString("CELLPHONE");// 手机
		String area_attr = in_buffer.getString("AREA_ATTR");// 邮编
		String qq = in_buffer.getString("QQ");// QQ
		String email = in_buffer.getString("EMAIL");// 电子邮件
		CustomerDAO CD = new CustomerDAO();
		CD.setCust_name(cust_name);
		CD.setCust_code(cust_code);
		CD.setCust_rage(cust_rage);
		CD.setCust_supply(cust_supply);
		CD.setCust_stock(cust_stock);
		CD.setCust_type(cust_type);
		CD.setClient_status(client_status);
		CD.setCust_state(cust_state);
		CD.setBusiness_addr(business_addr);
		CD.setCust_key(cust_key);
		CD.setMain_product(main_product);
		CD.setClass_attr(class_attr);
		CD.setCust_desc(cust_desc);
		CD.setContact_name(contact_name);
		CD.setSex(sex);
		CD.setPhone(phone);
		CD.setDepart(depart);
		CD.setJobs(jobs);
		CD.setFax(fax);
		CD.setCellphone(cellphone);
		CD.setArea_attr(area_attr);
		CD.setQq(qq);
		CD.setEmail(email);
		try {
			// Only ApplicationException is caught here. A runtime exception from the overload
			// propagates out of this method with no result code set.
			isok = addCustinfo(CD);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		// isok stays -1 after a caught exception, which gives RESULT_CODE -1.
		if (isok != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "9业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出addCustinfo方法...");
	}
	
	/*-
	 * 添加客户基本资料
	 * @param vo
	 * @throws ApplicationException
	 */
	public int addCustinfo(CustomerDAO vo) throws ApplicationException {
		String cust_id = new commMethodMgr().GenTradeId();
		CustomerExt CE = new CustomerExt();
		CE.setParam(":VCUST_ID", cust_id);// ID号码
		CE.setParam(":VCUST_NAME", vo.getCust_name());// 客户名称
		CE.setParam(":VCUST_CODE", vo.getCust_code());// 客户代码
		CE.setParam(":VCUST_RAGE", vo.getCust_rage());// 客户等级
		CE.setParam(":VCUST_SUPPLY", vo.getCust_supply());// 客户性质
		CE.setParam(":VCUST_STOCK", vo.getCust_stock());// 员工人数
		CE.setParam(":VCUST_TYPE", vo.getCust_type());// 客户类型
		CE.setParam(":VCLIENT_STATUS", vo.getClient_status());// 客户状态
		CE.setParam(":VCUST_STATE", vo.getCust_state());// 客户状态
		CE.setParam(":VBUSINESS_ADDR", vo.getBusiness_addr());// 经营地址
		CE.setParam(":VCUST_KEY", vo.getCust_key());// 客户网址
		CE.setParam(":VMAIN_PRODUCT", vo.getMain_product());// 主营产品
		CE.setParam(":VCLASS_ATTR", vo.getClass_attr());// 行业性质
		CE.setParam(":VCUST_DESC", vo.getCust_desc());// 描述
		CE.setParam(":VCONTACT_NAME", vo.getContact_name());// 姓名
		CE.setParam(":VSEX", vo.getSex());// 性别
		CE.setParam(":VPHONE", vo.getPhone());// 电话
		CE.setParam(":VDEPART", vo.getDepart());// 部门
		CE.setParam(":VJOBS", vo.getJobs());// 职务
		CE.setParam(":VFAX", vo.getFax());// 传真
		CE.setParam(":VCELLPHONE", vo.getCellphone());// 手机
		CE.setParam(":VAREA_ATTR", vo.getArea_attr());// 邮编
		CE.setParam(":VQQ", vo.getQq());// QQ
		CE.setParam(":VEMAIL", vo.getEmail());// 电子邮件
		// This uses the same statement key as user registration, but it is issued through
		// CustomerExt rather than UserExt.
		tradeQuery.executeBy(CE.insBy("INS_BY_REGISTER"));
		// As with USER_ID, CUST_ID is set only after the insert call returns.
		outBuffer.setString("CUST_ID", cust_id);
		return 0;
	}
}
