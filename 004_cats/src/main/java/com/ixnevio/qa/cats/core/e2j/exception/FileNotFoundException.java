package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

/**
 * Custom exception to indicate a file cannot be found
 *
 */
public class FileNotFoundException extends CATSBaseException{
	/**
	 * Holds the same text as the message, not a separate path.
	 */
	String fileName;


	/**
	 * Constructor to create the exception
	 *
	 * @param msg
	 */
	public FileNotFoundException(String msg) {
		// Shares its simple name with java.io.FileNotFoundException, so imports decide which one
		// is meant.
		super(msg);
		fileName = msg;
	}


}
