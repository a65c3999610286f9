/*
 * Prints each message to standard output, prefixed with the current date.
 */
package com.pridevel.log;

import java.util.Date;

public class Logger {
	public void log(String content){
		System.out.println(new Date()+" | log | "+content);
	}
}
