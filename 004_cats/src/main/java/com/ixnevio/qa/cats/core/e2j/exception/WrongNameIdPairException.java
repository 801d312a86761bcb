package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

/**
 * Exception if a name and id doesn't match
 *
 */
public class WrongNameIdPairException extends CATSBaseException {

	/**
	 * Constructor to pass the message
	 * @param message
	 */
	public WrongNameIdPairException(String message) {
		// The message goes unchanged to CATSBaseException.
		super(message);
	}


}
