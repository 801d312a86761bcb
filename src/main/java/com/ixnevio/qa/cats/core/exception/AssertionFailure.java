package com.ixnevio.qa.cats.core.exception;

/**
 * AssertionFailure is an exception thrown when any Assertion fails
 * 
 */
public class AssertionFailure extends CATSBaseException {

	/**
	 * CATSBaseException has no no-argument constructor, so a fixed default message is supplied
	 * here.
	 */
	public AssertionFailure() {
		super("Assertion Failed");
	}

	public AssertionFailure(String errorMessage) {
		super(errorMessage);
	}

	public AssertionFailure(String errorMessage, Throwable cause) {
		super(errorMessage, cause);
	}

}
