/*
 * Checked exception for an invalid count, carrying only the given message.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class InvalidCountException extends Exception{

	public InvalidCountException(String error) {
		super(error);
	}
}
