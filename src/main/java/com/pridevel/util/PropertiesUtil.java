/*
 * Fills an object's non-static declared fields with Spring beans whose names match the field
 * names, as returned by SpringSwitch.getBean. Field lists are cached per class.
 */
package com.pridevel.util;

import com.pridevel.springsupport.SpringSwitch;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PropertiesUtil {

	private static Map<Class,List<Field>> fieldsCache = Collections.synchronizedMap(new HashMap());
	
	public static void initSpringField(Object instance){
		List<Field> cacheFields = getCachedFields(instance.getClass());
		if(cacheFields.size() > 0){
			for(Field field: cacheFields){
				int mod = field.getModifiers();
				
				// 跳过 static 字段
				if(!Modifier.isStatic(mod)){
					// A field with no matching bean is left unchanged.
					Object bean = SpringSwitch.getBean(field.getName());						
					if(bean != null){
						try {
							// Opening access lets private fields be set; it is closed again
							// afterwards.
							field.setAccessible(true);
							field.set(instance, bean);
							field.setAccessible(false);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}						
				}				
			}

		}
	}
	
	public static List<Field> getCachedFields(Class cla){
		List<Field> cacheFields  = fieldsCache.get(cla);
		if(cacheFields == null){
			// Only the class's own fields are listed, not inherited ones, so superclass fields are
			// never injected.
			Field[] fields = cla.getDeclaredFields();
			cacheFields = Arrays.asList(fields);
			fieldsCache.put(cla, cacheFields);
		}
		return cacheFields;
	}
	
}
