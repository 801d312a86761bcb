/*
 * Unchecked exception for a locator that was not found; it stores page and action and has no
 * message.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class InvalidLocatorException extends RuntimeException{

	private static final long serialVersionUID = 1L;
	private String page = null;
	private String action = null;
	
	public InvalidLocatorException(String page,String action){
		super();
		this.page = page;
		this.action = action;
	}
	/**
	 * Page and action come from the constructor, the other two values from the caller; an unset
	 * page or action prints as "null".
	 */
	public String getErrorMessage(String testcaseName, String or){
		return String.format("Locator not found Testcase Name: %s, OR: %s, PAGE: %s, ACTION: %s", testcaseName,or,page,action);
	}

}
