package com.ixnevio.qa.cats.core.exception;

/**
 * <p>ControlNotFoundError is an exception thrown when expected controls are not available on 
 * the web page (either web driver or web element)</p>
 *
 */
public class ControlNotFoundError extends CATSBaseException {

	/**
	 * Supplies a fixed default message because CATSBaseException has no no-argument constructor.
	 */
	public ControlNotFoundError() {
		super("Control doesn't exists");
	}

	public ControlNotFoundError(String errorMessage) {
		super(errorMessage);
	}

	public ControlNotFoundError(String errorMessage, Throwable cause) {
		// Keeps the cause for getCause.
		super(errorMessage, cause);
	}

}
