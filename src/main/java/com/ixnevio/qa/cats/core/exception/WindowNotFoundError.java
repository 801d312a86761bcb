package com.ixnevio.qa.cats.core.exception;

public class WindowNotFoundError extends CATSBaseException {

	/**
	 * No-argument form supplies a fixed default message.
	 */
	public WindowNotFoundError(){
		super("Window doesn't exists");
	}
	
	public WindowNotFoundError(String error) {
		super(error);
	}	
	
	public WindowNotFoundError(String error, Throwable cause) {
		super(error, cause);
	}	
}
