/*
 * Test actions for form binding, for writing to the response and session, and for redirecting.
 */
package com.eldetra.action;

import com.pridevel.context.RequestContext;
import com.pridevel.context.ResponseContext;

import java.util.Date;

public class Forms {

	public void bind() {
		// Person is built from the request parameters by property name, with each string converted
		// to its field's type.
		ResponseContext.setReturnAttr("person", RequestContext.buildObjectFromContext(Person.class));
	}

	public void answer() {
		ResponseContext.setReturnAttr("shown", "yes");
		RequestContext.setSessionAttribute("user", "ann");
		ResponseContext.responseText("done");
	}

	public void leave() {
		// Redirects instead of forwarding to a view.
		ResponseContext.sendRedirect("/Show/show.do");
	}

	/**
	 * Bean for binding tests: one field of each boxed number type plus a Date, each with a setter
	 * the binder can reach.
	 */
	public static class Person {
		private String name;
		private Long id;
		private Integer age;
		private Double height;
		private Float weight;
		private Date born;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Long getId() { return id; }
		public void setId(Long id) { this.id = id; }
		public Integer getAge() { return age; }
		public void setAge(Integer age) { this.age = age; }
		public Double getHeight() { return height; }
		public void setHeight(Double height) { this.height = height; }
		public Float getWeight() { return weight; }
		public void setWeight(Float weight) { this.weight = weight; }
		public Date getBorn() { return born; }
		public void setBorn(Date born) { this.born = born; }
	}
}
