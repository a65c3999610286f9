package com.pridevel;

import java.io.File;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

/**
 * Sends requests through DispatcherServlet. Every request shares one servlet context, whose real path is
 * target/webroot and which holds a root Spring context with the beans "greeting" and "clock".
 */
public abstract class Dispatch {
	public static final File WEB_ROOT = new File("target", "webroot").getAbsoluteFile();
	private static final MockServletContext servletContext = new MockServletContext("file:" + WEB_ROOT);

	static {
		WEB_ROOT.mkdirs();
		GenericWebApplicationContext root = new GenericWebApplicationContext(servletContext);
		root.getBeanFactory().registerSingleton("greeting", "hello");
		root.getBeanFactory().registerSingleton("clock", "tick");
		root.refresh();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
	}

	public static MockHttpServletRequest request(String method, String uri) {
		return new MockHttpServletRequest(servletContext, method, uri);
	}

	public static MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		new DispatcherServlet().service(request, response);
		return response;
	}
}
