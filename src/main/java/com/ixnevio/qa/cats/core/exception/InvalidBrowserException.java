/*
 * Checked exception holding a rejected browser name; getErrorMessage quotes it, as in Browser "x"
 * is Invalid or not supported.
 */
package com.ixnevio.qa.cats.core.exception;

public class InvalidBrowserException extends Exception {
	private static final long serialVersionUID = 1L;
	private String browser;
	
	public InvalidBrowserException(String browser) {
		this.browser = browser;
	}
	
	public String getErrorMessage() {
		return String.format("Browser \"%s\" is Invalid or not supported.", browser);
	}
}
