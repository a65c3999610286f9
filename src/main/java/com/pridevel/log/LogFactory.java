package com.pridevel.log;

/**
 * 
 * <pre>
 * A log tool. !
 * This may not useful and normal for you, but, believe me, this called LogFactory.
 * </pre>
 * 
 */
public class LogFactory {
	public static Logger getDefaultLog(){
		return new Logger();
	}
}
