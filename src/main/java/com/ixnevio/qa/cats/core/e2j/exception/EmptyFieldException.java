/*
 * Checked exception for an empty field, built on CATSBaseException with a message and an optional
 * cause.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

public class EmptyFieldException extends CATSBaseException{
private static final long serialVersionUID = 1L;
	
	public EmptyFieldException(String message) {
		super(message);
	}
	
	public EmptyFieldException(String message, Throwable cause) {
		super(message,cause);
}
}
