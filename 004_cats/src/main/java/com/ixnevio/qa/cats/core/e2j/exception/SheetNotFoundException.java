package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

/**
 * Exception if a sheet is not found
 *
 */
public class SheetNotFoundException extends CATSBaseException{

	/**
	 * Constructor to pass the message
	 * @param msg
	 */
	public SheetNotFoundException(String msg) {
		// The message goes unchanged to CATSBaseException.
		super(msg);
	}
}
