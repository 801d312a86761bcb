/*
 * Checked exception type signalling an invalid object, with no extra state.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class InvalidObjectException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidObjectException(String error) {
    	
    }

}
