/*
 * Checks that FormatUtil's parse and format round-trip dates correctly when four threads call them
 * at once.
 */
package com.pridevel.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class FormatUtilTest {

	@Test
	public void datesStayRightWhenThreadsShareTheFormat() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Object>> results = new ArrayList<Future<Object>>();
		for (int t = 0; t < 4; t++) {
			// Each thread builds a different date string from t, so a value leaking between
			// threads shows up as a mismatch.
			final String day = "0" + (t + 1) + "/1" + t + "/19" + (70 + t);
			results.add(pool.submit(new Callable<Object>() {
				public Object call() throws Exception {
					for (int i = 0; i < 2000; i++)
						assertEquals(day, FormatUtil.formatDate(FormatUtil.parseDate(day)));
					return null;
				}
			}));
		}
		// get rethrows a worker's assertion failure, so a mismatch in any thread fails the test.
		for (Future<Object> result : results)
			result.get();
		pool.shutdown();
	}
}
