/*
 * Creates objects from class names through their no-argument constructors. Resolved classes are
 * cached by name. Names that failed to resolve are remembered, so later calls return null without
 * trying the lookup again.
 */
package com.pridevel.util;

import com.pridevel.exception.NoneInstanceCreate;
import com.pridevel.log.LogFactory;
import com.pridevel.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ClassUtil {

	private static Map<String, Class> container = Collections.synchronizedMap(new HashMap());
	private static Map<String, Class> failedContainer = Collections.synchronizedMap(new HashMap());
	private static Logger logger = LogFactory.getDefaultLog();

	public static Object findInstance(String name) {
		if (failedContainer.containsKey(name))
			return null;
		if (container.containsKey(name)) {
			return createInstance(container.get(name));
		}
		try {
			Class cla = findClass(name);
			container.put(name, cla);
		} catch (Exception e) {
			// containsKey is true even though the stored value is null, so this entry is enough to
			// short-circuit later lookups.
			failedContainer.put(name,null);
			return null;
		}

		return createInstance(findClass(name));
	}

	/**
	 * 初始化class 时 如果出现取缺包名现象。需要想办法 考虑 将 class 名 转化成包路径名
	 */
	private static Class findClass(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			logger.log("name " + name + " can't be find as one valid type.");
			// Rethrown unchecked so that findInstance's catch records the name as failed.
			throw new RuntimeException("Class not find with : " + name);
		}

	}

	/**
	 * Each call builds a new object; if construction fails, the stack trace is printed and
	 * NoneInstanceCreate is thrown.
	 */
	public static Object createInstance(Class cla) {
		try {
			return cla.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		throw new NoneInstanceCreate();
	}

}
