/*
 * Checked exception on CATSBaseException for an id missing from a sheet.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

import com.ixnevio.qa.cats.core.exception.CATSBaseException;

public class IDNotFoundException extends CATSBaseException{
	private static final long serialVersionUID = 1L;
	
	public IDNotFoundException(String message) {
		super(message);
	}
	
	public IDNotFoundException(String message, Throwable cause) {
		super(message,cause);
}
	/**
	 * type fills two slots: type Page, name Login, id 7 gives "Id (7) not found in the Page Sheet,
	 * Please verify Page(Login)".
	 */
	public String getErrorMessage(String type,String name,String id){
		return String.format("Id (%s) not found in the %s Sheet, Please verify %s(%s)", id,type,type,name);
	}
	
}
