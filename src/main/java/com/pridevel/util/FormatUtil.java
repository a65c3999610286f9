/*
 * Formats and parses month/day/four-digit-year text through one shared SimpleDateFormat.
 */
package com.pridevel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {

	public static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

	/**
	 * Synchronized because a SimpleDateFormat instance is not safe for concurrent use.
	 */
	public static synchronized String formatDate(Date date) {
		return format.format(date);
	}

	public static synchronized Date parseDate(String dateStr) throws ParseException {
		return format.parse(dateStr);
	}

}
