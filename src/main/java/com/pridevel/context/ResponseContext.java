/*
 * Static shortcuts for the response side, each delegating to ContextHolder for the current thread,
 * so they work only after the servlet has stored the response. responseJson turns the object into
 * JSON via JsonUtil, logs it and writes it as the body.
 */
package com.pridevel.context;

import com.pridevel.log.LogFactory;
import com.pridevel.log.Logger;
import com.pridevel.util.JsonUtil;

import javax.servlet.http.HttpServletResponse;

public abstract class ResponseContext {
	private static Logger logger=LogFactory.getDefaultLog();
	public static void sendRedirect(String url){
		ContextHolder.sendRedirect(url);
	}
	
	public static void forword(String innerResource){
		ContextHolder.forward(innerResource);
	}

	public static void responseJson(Object obj) {
		String json=JsonUtil.parseToJson(obj);
		logger.log(json);
		ContextHolder.response(json);
	}
	
	public static void responseText(String content){
		ContextHolder.response(content);
	}
	
	public static HttpServletResponse getCommonResponse(){
		return ContextHolder.findInstance().getResponse();
	}
	
	/**
	 * 
	 * <pre>
	 * set an attribute,it may be useful for JSP.
	 * </pre>
	 * @param key
	 * @param value
	 */
	public static void setReturnAttr(String key,Object value){
		// The attribute goes on the request, so a JSP reached by forward can read it.
		ContextHolder.setRequestAttribute(key, value);
	}
	
}
