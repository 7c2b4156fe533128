/*
 * A servlet filter that copies login details from request cookies into the HTTP session. It then
 * sends any request whose servlet path contains "/trade" to the sign-in page when the session
 * holds no user id. Cookie lookups go through getCookieValue. The session is created on demand, so
 * the later checks always have one to read.
 */
package com.brilaria.commen;

import com.sys.dbm.Dbtable;
import com.sys.log.Logger;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class cookiesMgr implements Filter{

	Dbtable tradeQuery = new Dbtable();
	
	Logger log = new Logger(this);

	public void doFilter( ServletRequest request, ServletResponse response, FilterChain chain)throws 
			ServletException, IOException {
		//请求
		HttpServletRequest req = (HttpServletRequest) request;
		//会话
		HttpSession session = req.getSession(true);
		//返回
		HttpServletResponse res = (HttpServletResponse) response;
		
		Cookie[] cookies = req.getCookies();
		// Cookies are copied only when the request carries at least two cookies and
		// SESSION_USER_ID is non-empty; a lone cookie copies nothing. Any of the other four
		// cookies that are absent become "" attributes.
		if(cookies != null && cookies.length > 1 && !getCookieValue(cookies,"SESSION_USER_ID").equals("")){
			
			String ip = getCookieValue(cookies,"SESSION_IP");
			String user_id = getCookieValue(cookies,"SESSION_USER_ID");
			String user_name = getCookieValue(cookies,"SESSION_USER_NAME");
			String role_id = getCookieValue(cookies,"SESSION_ROLE_ID");
			String user_type = getCookieValue(cookies,"SESSION_USER_TYPE");
			
			session.setAttribute("SESSION_IP",ip);
			
			session.setAttribute("SESSION_USER_ID",user_id);
			
			session.setAttribute("SESSION_USER_NAME",user_name);
			
			session.setAttribute("SESSION_ROLE_ID",role_id);
			
			session.setAttribute("SESSION_USER_TYPE",user_type);
			
		}
		
		String username = "";
		String servletPath = req.getServletPath();
		
		// An empty-string user id counts the same as no user id.
		if(session.getAttribute("SESSION_USER_ID") != null ){
			username = session.getAttribute("SESSION_USER_ID").toString();
		}
		
		// Example: with no session user, "/trade/order.jsp" is redirected while "/index.jsp"
		// passes on down the chain.
		if(username.equals("") && servletPath.indexOf("/trade")>=0){
			res.sendRedirect("/include/signin.html");
		}else{
			chain.doFilter(request, response);
		}
		
	}
	
	/**
	 * Returns the value of the first cookie whose name matches, ignoring case. It returns "" when
	 * none matches or the array is null, so callers can use equals without a null check.
	 */
	public String getCookieValue(Cookie[] cookies,String cookiename){
		String value = "";
		
		if(cookies == null){
			value = "";
		}else{
			for(int i=0;i<cookies.length;i++){
				if(cookiename.equalsIgnoreCase(cookies[i].getName())){
					return cookies[i].getValue();
				}
			}
		}
		
		return value;
	}

	public void destroy() {
	}

	public void init(FilterConfig config) throws ServletException {
		
	}

	
}
