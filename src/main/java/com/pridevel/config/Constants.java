package com.pridevel.config;

/**
 * 
 * <pre>
 * When others use your classes，it may be not so convenient.
 * Some parameter is need for you to build an agreement, which will convenient for your class
 * </pre>
 * 
 */
public class Constants {
	/**
	 * It is a agreement between your system with your customer. It describe the
	 * method of your configure files.
	 */
	public static final String CONFIG_PROP_NAME="config";
	public static final String URL_SUFFIX="url.suffix";
	public static final String CONTENT_TYPE="Content-Type";
	public static final String FILENAME="filename";
}
