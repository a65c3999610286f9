/*
 * Looks up methods by name without regard to case, using a per-class cache, and invokes them
 * reflectively. A string first argument is converted to the parameter's wrapper type or to Date.
 * invoke by name chains findMethod and then invoke by Method.
 */
package com.pridevel.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 应该获取对应class的 method，并且对应的方法可用
 */
public abstract class MethodUtil {
	
	
	private static Map<Class,Map<String,Method>> container = Collections.synchronizedMap(new HashMap());
	
	public static Object invoke(Method method, Object instance, Object params[]){
		try {
			// Only the first parameter type is checked. For Long, Integer, Double, Float or Date,
			// params[0] is cast to String and converted, and the method gets just that one
			// argument; {"42"} for a Long parameter becomes 42L. Primitive types such as long fall
			// through to the plain call.
			if(method.getGenericParameterTypes()!= null && method.getGenericParameterTypes().length > 0){
				// 只按第一个参数类型转换
				Type type = method.getGenericParameterTypes()[0];
				if(type.equals(Long.class)){
					return method.invoke(instance, Long.valueOf((String)params[0]));
				}else if(type.equals(Integer.class)){
					return method.invoke(instance, Integer.valueOf((String)params[0]));
				}else if(type.equals(Double.class)){
					return method.invoke(instance, Double.valueOf((String)params[0]));
				}else if(type.equals(Float.class)){
					return method.invoke(instance, Float.valueOf((String)params[0]));
				}else if(type.equals(Date.class)){
					try {
						return method.invoke(instance, FormatUtil.parseDate((String)params[0]));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			
			return method.invoke(instance, params);			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			// Exceptions thrown by the target itself are rethrown with their cause. Argument and
			// access errors are printed and lead to a null return.
			throw new RuntimeException(e.getCause());
		}
		return null;
	}

	public static Object invoke(String methodName, Object instance, Object params[]) {
		return invoke(
				findMethod(methodName, instance.getClass()),instance, params);
	}

	/**
	 * 在 class 的 定义的方法的链表中寻找 对应的方法(不区分大小写)
	 */
	public static Method findMethod(String methodName, Class cla){
		// Keys are upper-cased, and only the class's own declared methods are included. Overloads
		// share one key, so just one of them is kept. A class's map is built once and never
		// rescanned, and an unknown name yields null.
		methodName = methodName.toUpperCase();
		
		if(container.containsKey(cla)){
			return container.get(cla).get(methodName);
		}
		
		Map<String ,Method> methodsByName = new HashMap<String, Method>();
		Method[] methods = cla.getDeclaredMethods();
		
		for(Method method: methods){
			String key = method.getName().toUpperCase() ;
			methodsByName.put(key,method);	
		}
		container.put(cla, methodsByName);
		
		return methodsByName.get(methodName);
	}
}
