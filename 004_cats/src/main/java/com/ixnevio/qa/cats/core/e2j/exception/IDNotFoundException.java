package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

/**
 * Exception class for handling missing id records
 *
 */
public class IDNotFoundException extends CATSBaseException{

	/**
	 * Constructor to pass message
	 * @param msg
	 */
	public IDNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * Returns the error message
	 * @param type
	 * @param name
	 * @param id
	 * @return
	 */
	public String getErrorMessage(String type, String name, String id) {
		// Uses none of the constructor message. For type "TestCase", name "Login", id "7": "Id (7)
		// not found in the TestCase Sheet, Please verify TestCase(Login)".
		return String.format("Id (%s) not found in the %s Sheet, Please verify %s(%s)", id,type, type , name);
	}
}
