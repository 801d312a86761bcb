/*
 * Checked exception that holds a type label and the exception that caused it, in package-private
 * fields.
 */
package com.ixnevio.qa.cats.core.exception;

public class DataParserException extends Exception{
	private static final long serialVersionUID = 1L;
	String type=null;
	Exception exception=null;
	
	public DataParserException(String type, Exception exception){
		this.type = type;
		this.exception = exception;
	}
}
