package com.ixnevio.qa.cats.core.e2j.exception;

/**
 * Thrown if the string contains special characters
 *
 */
public class HasSpecialCharsException extends Exception {

	/**
	 * Empty constructor
	 */
	public HasSpecialCharsException() {
		// We don't need to pass a message for this exception
	}
}
