/*
 * Starts one shared Timer when the web context starts, running SubByInterval every twelve hours
 * after an initial twelve-hour delay, and cancels it when the context stops.
 */
package com.crm.carelistener;

import java.util.Timer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServlet;

/**  
 * 类名称：CareListener.java
 * 类描述：客户关怀服务启动类
 */
public class CareListener extends HttpServlet implements ServletContextListener{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 1000*60*60*12 = 43,200,000 ms, which is twelve hours.
	 */
	private static long interval = 1000*60*60*12;
	private static Timer timer = null;

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		System.out.println("客户关怀定时器销毁...");
		timer.cancel();
	}

	@Override
	public void contextInitialized(ServletContextEvent event) {
		if(timer==null){
			timer = new Timer("CareCustomListener");
			timer.schedule(new SubByInterval(), interval,interval);
		}
	}

}
