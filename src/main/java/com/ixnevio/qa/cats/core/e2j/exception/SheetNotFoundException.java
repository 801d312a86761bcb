/*
 * Checked exception on CATSBaseException for a missing sheet, with a message and an optional
 * cause.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

public class SheetNotFoundException extends CATSBaseException{
	private static final long serialVersionUID = 1L;
	
	public SheetNotFoundException(String message) {
		super(message);
	}
	
	public SheetNotFoundException(String message, Throwable cause) {
		super(message,cause);
}
	/**
	 * Formats from the argument, not the stored message: sheetName Data gives "Sheet (Name: Data)
	 * does not exist, the program requires it."
	 */
	public String getErrorMessage(String sheetName){
		return String.format("Sheet (Name: %s) does not exist, the program requires it.", sheetName);
	}
	
}
