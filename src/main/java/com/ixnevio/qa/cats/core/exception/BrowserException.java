/*
 * Checked browser failure built from either a message or a CATSEnums value; when an enum value is
 * set, getMessage returns that value's text instead of the stored message.
 */
package com.ixnevio.qa.cats.core.exception;

import com.ixnevio.qa.cats.core.utils.CATSEnums;

public class BrowserException extends Exception{
	private static final long serialVersionUID = 1L;

	private CATSEnums enumValue;

	public BrowserException(String message){
		super(message);
	}
	public BrowserException(CATSEnums fail) {
		
		// The returned text is discarded here; getMessage reads it from enumValue on demand.
		fail.getMessage();
		this.enumValue = fail;   
	}
	public CATSEnums getEnumValue() {
		return enumValue;
	}
	@Override
	public String getMessage() {
		return enumValue != null ? enumValue.getMessage() : super.getMessage();
	}
	public String getErrorMessage(String browser,String URL){
		return String.format("Unable to load (%s) URL in (%s) browser)", browser,URL);
	}
	
}
