/*
 * Checked exception on CATSBaseException for a name that does not follow the Name_Id pattern.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

public class WrongNameIdPairException extends CATSBaseException{
	private static final long serialVersionUID = 1L;
	
	public WrongNameIdPairException(String message) {
		super(message);
	}
	
	public WrongNameIdPairException(String message, Throwable cause) {
		super(message,cause);
}
	/**
	 * type Suite and name Login give "Suite Name (Login)is not properly formatted, Expected format
	 * (Name_Id)".
	 */
	public String getErrorMessage(String type,String name){
		return String.format("%s Name (%s)is not properly formatted, Expected format (Name_Id)", type,name);
	}
	
}
