/*
 * Test action that returns its instance greeting and static clock fields as request attributes
 * unchanged.
 */
package com.eldetra.action;

import com.pridevel.context.ResponseContext;

public class Beans {
	private static Object clock;
	private Object greeting;

	public void show() {
		ResponseContext.setReturnAttr("greeting", greeting);
		ResponseContext.setReturnAttr("clock", clock);
	}
}
