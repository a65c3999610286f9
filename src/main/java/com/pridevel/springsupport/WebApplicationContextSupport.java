package com.pridevel.springsupport;

import com.pridevel.context.RequestContext;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * <pre>
 * If we want to do switch work ,the first point that little move we need to do is 
 * seperate the extends code with our base code!
 * I think it can reduct the coupling code.
 * </pre>
 * 
 */
abstract class WebApplicationContextSupport {
	private static WebApplicationContext context;
	
	public static void initWebApplicationContextCache(){
		ServletContext servletContext=RequestContext.getCurSession().getServletContext();
		context=WebApplicationContextUtils.getWebApplicationContext(servletContext);
	}
	
	public static Object getBean(String beanName) {
		if (context == null) {
			synchronized (WebApplicationContextSupport.class) {
				if (context == null) {
					initWebApplicationContextCache();
				}
			}
		}
		return context.getBean(beanName);
	}
}
