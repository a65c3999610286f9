/*
 * Test action returning a map rather than void, so the dispatcher writes it out as JSON.
 */
package com.eldetra.action;

import com.pridevel.util.FormatUtil;

import java.util.HashMap;
import java.util.Map;

public class Data {

	public Map<String, Object> today() throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("day", FormatUtil.parseDate("12/17/2026"));
		return result;
	}
}
