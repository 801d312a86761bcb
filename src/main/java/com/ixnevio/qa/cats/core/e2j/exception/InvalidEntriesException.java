/*
 * Checked exception for invalid entries, carrying only the given message text.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class InvalidEntriesException extends Exception{
	
	public InvalidEntriesException(String error) {
		super(error);
	}
	
	
}
