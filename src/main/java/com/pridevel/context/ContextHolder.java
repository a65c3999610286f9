/*
 * Keeps the current request and response in a per-thread instance, so static helpers anywhere on
 * the handling thread can reach them without passing them around. findInstance creates that
 * instance lazily for each thread. setRequest and setResponse must run first, since every other
 * method dereferences the stored objects. On top of this the class provides forwarding,
 * redirecting, writing the body directly, parsing the request path and filling an object from
 * request parameters through its setters.
 */
package com.pridevel.context;

import com.pridevel.log.LogFactory;
import com.pridevel.log.Logger;
import com.pridevel.util.ClassUtil;
import com.pridevel.util.MethodUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ContextHolder {
	private static Logger log = LogFactory.getDefaultLog();
	
	/**
	 * This class never removes the holder, so it stays on the thread with the last request until
	 * the servlet overwrites its fields.
	 */
	private static ThreadLocal<ContextHolder> localThis = new ThreadLocal<ContextHolder>();
	private HttpServletRequest request;
	private HttpServletResponse response;

	private ContextHolder() {
	}

	public static ContextHolder findInstance() {
		ContextHolder result = localThis.get();
		if (result == null) {
			result = new ContextHolder();
			localThis.set(result);
		}
		return result;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}
	
	public static HttpSession getCurSession(){
		return findInstance().getRequest().getSession();
	}
	
	public void setReqeustAttr(String key, Object value) {
		getRequest().setAttribute(key, value);
	}

	public static void setRequestAttribute(String key, Object value) {
		ContextHolder holder = findInstance();
		holder.getRequest().setAttribute(key, value);
	}

	public void dispatcherUrl(String url) {
		RequestDispatcher dispatcher = getRequest().getRequestDispatcher(url);
		try {
			// Checked failures are rethrown wrapped in RuntimeException, unlike
			// dispatcherResponse, which prints the stack trace and carries on.
			dispatcher.forward(getRequest(), getResponse());
		} catch (ServletException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void dispatcherResponse(String url) {
		try {
			getResponse().sendRedirect(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getRequestUrl() {
		String result = getRequest().getRequestURI();
		// The +1 skips the slash after the context path, and the end is the first "." in the whole
		// URI: "/shop/user/list.do" with context "/shop" gives substring(6, 15) = "user/list". A
		// URI with no dot makes indexOf return -1 and substring throw.
		result = result.substring(getContextUri().length() + 1,
				result.indexOf("."));
		log.log(" the url that request is : "+result);
		return result;
	}

	public String getContextUri() {
		return getRequest().getContextPath();
	}
	
	public static Object initFromTheRequest(Class cla){
		Field[] fields=cla.getDeclaredFields();
		Object instance=ClassUtil.findInstance(cla.getName());
		HttpServletRequest request=ContextHolder.findInstance().getRequest();
		for(Field field:fields){
			// Each declared field name is read as a request parameter; missing or empty values
			// leave that field untouched.
			Object[] params={request.getParameter(field.getName())};
			
			if(params[0]==null||params[0].equals(""))
				continue;
			
			// The first letter is upper-cased, so field "userName" maps to "setUserName", called
			// with the raw String parameter as its single argument.
			String method="set"+field.getName().substring(0,1).toUpperCase()+field.getName().substring(1);
			MethodUtil.invoke(method,instance,params);
		}
		return instance;
	}
	
	public static void reinitParameterToRequest(String paramName){
		String param=ContextHolder.findInstance().getRequest().getParameter(paramName);
		ContextHolder.findInstance().setReqeustAttr(paramName, param);
	}
	
	public static void forward(String jspUrl){
		ContextHolder.findInstance().dispatcherUrl(jspUrl);
	}
	
	public static void sendRedirect(String url){
		ContextHolder.findInstance().dispatcherResponse(url);
	}

	public static void response(String content) {
		HttpServletResponse response=findInstance().getResponse();
		try {
			PrintWriter out=response.getWriter();
			// The writer is flushed but not closed; an IOException is printed and not rethrown.
			out.write(content);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
