/*
 * Unchecked browser-load failure; getErrorMessage builds its text from its two arguments, not from
 * the stored message.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class BrowserException extends RuntimeException{
	private static final long serialVersionUID = 1L;
	public BrowserException(String message){
		super(message);
	}
	public String getErrorMessage(String browser,String URL){
		return String.format("Unable to load (%s) URL in (%s) browser)", browser,URL);
	}
	
}
