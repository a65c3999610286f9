/*
 * Returns a new DefaultProcessor on every call, so instances are never shared.
 */
package com.pridevel.processor;

import com.pridevel.processor.impl.DefaultProcessor;

public class ProcessorFactory {
	
	public static Processor createDefaultProcessor(){
		return new DefaultProcessor();
	}
	
}
