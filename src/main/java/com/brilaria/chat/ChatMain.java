/*
 * Keeps an in-memory chat log that every ChatMain instance shares, and turns it into HTML for
 * display. setMessage filters markup out of the text, stamps it with the current time and appends
 * it. getMessage walks the same list under the same lock and joins every entry into one string.
 */
package com.brilaria.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChatMain {

	 /**
	  * Static, so all instances and callers see one log; both the append and the read loop lock on
	  * this list object.
	  */
	 private static ArrayList messageList=new ArrayList();

	 /**
	　　* 获取全部聊天记录
	　　*
	　　*	 @Return mssageList  全部聊天内容
	　　*/	
	  public ArrayList getArrayList(){		
	
		  return messageList;		 
	  }

	  /**
	　　* 添加发送的聊天内容  
	　　*
	　　* @param message  传入发送的聊天内容	 
	　　* @Return 返回1
	　　*/	
	  public int setMessage(String message){
		  message = formatMessage(message);// 过滤掉特殊字符
		  // 生成一个Message对象
		  Message m = new Message();
		  m.setMessage(message);		//设置发送内容
		  m.setIn_date(getDate());	//设置发送时间
		  synchronized(messageList){
			  messageList.add(m);			//添加到聊天信息列表中
		  }
		  return 1;						// 添加后返回1
	  }
	  
	  /**
		　　* 返回所有的聊天内容,并设置格式供客户端显示
		　　*
		　　*
		　　*/	
	  public String getMessage(){
		  // 取出聊天记录列表
		  ArrayList ml = this.getArrayList();
		  // 把发送的聊天信息拼凑成一个String传回客户端
		  StringBuffer sb = new StringBuffer();
		  Message m = new Message();
		  if(ml!=null){
			  synchronized(ml){
			  for(int i=0;i<ml.size();i++){				// 循环取出聊天内容到StringBuffer中
				  m = (Message)ml.get(i);
				  // 从Message对象中得到聊天内容和时间
				  sb.append(m.getIn_date());
				  // Each entry renders as its timestamp and its text on separate lines.
				  sb.append("<br>");				//换行符	
				  sb.append(m.getMessage());
				  sb.append("<br>");
			  }
			  }
		  }
		  return sb.toString();				//返回所有的聊天内容
	  }
	  
	  /**
		　　* 传入发送的内容,过滤掉一些不是文字和表情的元素
		　　*
		　　* @param message  传入发送的聊天内容
		　　* @Return 处理过后的聊天内容
		　　*/	
	  public String formatMessage(String message){
		  // 过滤掉&nbsp;和<>标签
		  message = message.replaceAll("&nbsp;","");
		  // Strips tags that start with a letter, then escapes any stray angle brackets; for
		  // example "<b>hi</b> 1<2" becomes "hi 1&lt;2".
		  message  = message.replaceAll("</?[A-Za-z][^<>]*>","");
		  message = message.replace("<","&lt;").replace(">","&gt;");
		  message = message.replaceAll("<A","");
		  message = message.replaceAll("<a","");
		  return message;
	  }
	  
	  /**
		　　* 聊天内容发送的时间
		　　*
		　　*
		　　*/	
	  public String getDate(){
		  // 取得当前时间:
			Calendar cal = Calendar.getInstance();
			// 转换为年月日时分秒类型:
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String in_date=sdf.format(cal.getTime());
			return in_date;
	  }

}
