package com.pridevel.processor;

/**
 * 
 * <pre>
 * We need a processer to deal with our project.
 * I think what we need is all depend on the request url ,so the processor will better to
 * run by a given url.
 * </pre>
 * 
 */
public interface Processor {
	
	public void setRequestURL(String url);
	
	public String doProcess();
}
