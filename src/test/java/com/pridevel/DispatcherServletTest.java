/*
 * Drives requests through DispatcherServlet via Dispatch and checks routing, JSON output,
 * parameter binding, context access and Spring bean injection. Each test builds a fresh request
 * against the shared servlet context and then inspects the request, session or response.
 */
package com.pridevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldetra.action.Forms.Person;
import com.pridevel.util.FormatUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class DispatcherServletTest {

	@Test
	public void dispatchesToTheActionMethodAndForwardsToItsView() throws Exception {
		assertEquals("/show/demo.jsp", Dispatch.send(Dispatch.request("GET", "/Show/show.do")).getForwardedUrl());
		// An upper-case method name sent by POST still reaches Show.show, so the method part
		// matches regardless of case and HTTP method.
		assertEquals("/show/demo.jsp", Dispatch.send(Dispatch.request("POST", "/Show/SHOW.do")).getForwardedUrl());
		try {
			// No action class named Missing exists, so dispatch throws instead of returning a
			// response.
			Dispatch.send(Dispatch.request("GET", "/Missing/show.do"));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Can't find one valid class for your url"));
		}
	}

	@Test
	public void returnedObjectGoesOutAsJson() throws Exception {
		// Data.today returns a map, so its date comes back as a formatted JSON string rather than
		// a view forward.
		assertEquals("{\"day\":\"12/17/2026\"}", Dispatch.send(Dispatch.request("GET", "/Data/today.do")).getContentAsString());
	}

	@Test
	public void buildsBeanFromRequestParameters() throws Exception {
		MockHttpServletRequest request = Dispatch.request("POST", "/Forms/bind.do");
		// An empty parameter leaves the field null rather than setting an empty string.
		request.addParameter("name", "");
		request.addParameter("id", "7");
		request.addParameter("age", "31");
		request.addParameter("height", "1.5");
		request.addParameter("weight", "60.5");
		request.addParameter("born", "02/03/1990");
		Dispatch.send(request);
		Person person = (Person) request.getAttribute("person");
		assertNull(person.getName());
		assertEquals(Long.valueOf(7), person.getId());
		assertEquals(Integer.valueOf(31), person.getAge());
		assertEquals(Double.valueOf(1.5), person.getHeight());
		assertEquals(Float.valueOf(60.5f), person.getWeight());
		assertEquals(FormatUtil.parseDate("02/03/1990"), person.getBorn());
	}

	@Test
	public void actionReachesResponseRequestAndSession() throws Exception {
		MockHttpServletRequest request = Dispatch.request("GET", "/Forms/answer.do");
		MockHttpServletResponse response = Dispatch.send(request);
		assertEquals("done", response.getContentAsString());
		assertEquals("yes", request.getAttribute("shown"));
		assertEquals("ann", request.getSession().getAttribute("user"));
		// leave only redirects, so getRedirectedUrl holds its target.
		assertEquals("/Show/show.do", Dispatch.send(Dispatch.request("GET", "/Forms/leave.do")).getRedirectedUrl());
	}

	@Test
	public void injectsSpringBeansIntoNonStaticFields() throws Exception {
		MockHttpServletRequest request = Dispatch.request("GET", "/Beans/show.do");
		Dispatch.send(request);
		assertEquals("hello", request.getAttribute("greeting"));
		// clock is a static field, so it is not injected and stays null.
		assertNull(request.getAttribute("clock"));
	}
}
