/*
 * Front servlet that sends both GET and POST requests down one path. It stores the request and
 * response in the per-thread ContextHolder, then takes a path from the request URI and hands it to
 * a new processor. If the processor returns a URL, the request is forwarded there. A null result
 * means nothing is forwarded, because the processor has either written the response itself or had
 * nothing to write.
 */
package com.pridevel;

import com.pridevel.context.ContextHolder;
import com.pridevel.log.LogFactory;
import com.pridevel.log.Logger;
import com.pridevel.processor.Processor;
import com.pridevel.processor.ProcessorFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DispatcherServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static Logger log=LogFactory.getDefaultLog();
    /**
     * Default constructor.
     */
    public DispatcherServlet() {
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response)throws ServletException, IOException {
		log.log(" doGet() ");
		doExecute(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		log.log(" doPost() ");
		doExecute(request, response);
	}

	private void doExecute(HttpServletRequest request,
			HttpServletResponse response)throws ServletException, IOException {
		ContextHolder holder=ContextHolder.findInstance();
		holder.setRequest(request);
		holder.setResponse(response);
		// For example, URI "/shop/user/list.do" with context "/shop" yields "user/list".
		String url=ContextHolder.findInstance().getRequestUrl();
		// A new processor is made per call, so its stored url is never shared between concurrent
		// requests.
		Processor processor=ProcessorFactory.createDefaultProcessor();
		processor.setRequestURL(url);
		String dispatcherUrl=processor.doProcess();
		if(dispatcherUrl==null)
			return ;
		log.log("with the return url : "+dispatcherUrl);
		holder.dispatcherUrl(dispatcherUrl);
	}
}
