package com.pridevel.springsupport;

/**
 * <pre>
 * The switch to the spring support.
 * When there is no spring,we also can go!! <code>:)<code>
 * </pre>
 * 
 */
public abstract class SpringSwitch {
	/**
	 * <pre>
	 * There is a problem that if we don't have the ServletUtils class,we can't found it 
	 * will throw an exception.So I try to use the Class.forname to find the class ,if there have the class,
	 * then we can use spring framework,otherwise .
	 * </pre>
	 */
	public static boolean isSpringSupport(){
		try {
			Class.forName("org.springframework.web.context.support.WebApplicationContextUtils");
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * <pre>
	 * Looks up a bean from the spring web application context.
	 * </pre>
	 * @param beanName
	 */
	public static Object getBean(String beanName){
		return WebApplicationContextSupport.getBean(beanName);
	}
}
