/*
 * Turns a path such as "user/list" into a method call. The first segment names a class, looked up
 * under each configured package prefix, and the second names a method invoked with no arguments. A
 * String result is returned as the URL to forward to; any other non-null result is written as JSON
 * and null is returned. Spring field injection runs on the found object when Spring classes are
 * present, checked once per class load.
 */
package com.pridevel.processor.impl;

import com.pridevel.config.GlobalConfig;
import com.pridevel.context.ResponseContext;
import com.pridevel.log.LogFactory;
import com.pridevel.log.Logger;
import com.pridevel.processor.Processor;
import com.pridevel.springsupport.SpringSwitch;
import com.pridevel.util.ClassUtil;
import com.pridevel.util.MethodUtil;
import com.pridevel.util.PropertiesUtil;

public class DefaultProcessor implements Processor {
	private static Logger log=LogFactory.getDefaultLog();
	private String url=null;
	
	public void setRequestURL(String url) {
		this.url=url;
	}

	public String doProcess() {
		// A path with no slash gives one element, so patterns[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] patterns=url.split("/");
		Object instance=findInstance(patterns[0]);
		String dispatcherUrl=null;
		Object returnResult=MethodUtil.invoke(patterns[1], instance,null);
		if(returnResult instanceof String){
			dispatcherUrl=(String)returnResult;
			log.log("with the return url : "+dispatcherUrl);
			return dispatcherUrl;
		}
		if(returnResult!=null){
			ResponseContext.responseJson(returnResult);
		}
		return null;
	}

	private Object findInstance(String url){
		String[] urlsuffixs=GlobalConfig.getUrlSuffix();
		for(String urlsuffix:urlsuffixs){
			// Prefix "com.app.action" plus "user" gives "com.app.action.user"; the first prefix
			// that yields an instance wins, so prefix order matters.
			Object result=ClassUtil.findInstance(urlsuffix+"."+url);
			if(result!=null){
				if(isSpringNeeded())
					//inject spring field,when the spring framework support is needed.
					PropertiesUtil.initSpringField(result);
				return result;
			}
		}
		throw new RuntimeException("Can't find one valid class for your url, please check the configure.properties");
	}
	
	/**
	 * Static, so the Spring check runs once and its result is shared by every processor.
	 */
	private static boolean isSpringNeeded=false;
	private static boolean isSpringChecked=false;
	/**
	 * <pre>
	 * Check whether the spring class exist or not.If exist,mean we need spring support.
	 * </pre>
	 */
	public boolean isSpringNeeded(){
		if(!isSpringChecked){
			isSpringNeeded=SpringSwitch.isSpringSupport();
			isSpringChecked=true;
		}
		return isSpringNeeded;
	}
}
