package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

/**
 * Exception indicating that a field is empty
 *
 */
public class EmptyFieldException extends CATSBaseException {

	/**
	 * Constructor to pass the message
	 * @param msg
	 */
	public EmptyFieldException(String msg) {
		// The message goes unchanged to CATSBaseException.
		super(msg);
	}

}
