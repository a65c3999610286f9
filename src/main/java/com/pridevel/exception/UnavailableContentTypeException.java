package com.pridevel.exception;

/**
 * <pre>
 * After view the whole method list,I found the problem :the ContentType is not well-done so far.
 * </pre>
 * 
 */
public class UnavailableContentTypeException extends RuntimeException {
}
