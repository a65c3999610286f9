/*
 * Unchecked exception with a fixed message for failed instance creation.
 */
package com.pridevel.exception;

public class NoneInstanceCreate extends RuntimeException{

	public NoneInstanceCreate(){
		super(" can't create instance!");
	}
	
}
