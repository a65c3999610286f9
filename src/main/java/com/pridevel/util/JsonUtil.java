/*
 * Serializes any object to JSON through one shared Gson, writing dates in FormatUtil.format's
 * pattern.
 */
package com.pridevel.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class JsonUtil {

	private static Gson gson = new GsonBuilder().setDateFormat(FormatUtil.format.toPattern()).create();

	public static String parseToJson(Object obj) {
		return gson.toJson(obj);
	}
}
