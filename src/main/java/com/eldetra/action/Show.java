/*
 * Action whose show method prints a marker and returns a JSP view path.
 */
package com.eldetra.action;

public class Show {

	public String show(){
		System.out.println("show");
		return "/show/demo.jsp";
	}
}
