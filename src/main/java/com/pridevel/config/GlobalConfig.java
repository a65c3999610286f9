/*
 * Reads settings from the resource bundle named "config", loaded once at class initialization;
 * url.suffix holds comma-separated package prefixes.
 */
package com.pridevel.config;

import java.util.ResourceBundle;

public abstract class GlobalConfig {
	private static ResourceBundle bundle=ResourceBundle.getBundle(Constants.CONFIG_PROP_NAME);
	
	public static String getProperty(String name){
		return bundle.getString(name);
	}
	
	public static String[] getUrlSuffix(){
		String urls=getProperty(Constants.URL_SUFFIX);
		return urls.split(",");
	}
}
