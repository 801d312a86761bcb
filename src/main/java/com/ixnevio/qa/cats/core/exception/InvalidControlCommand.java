package com.ixnevio.qa.cats.core.exception;

/**
 * InvalidControlCommand is an exception thrown in case of invalid control or command to perform action on control
 * 
 */
public class InvalidControlCommand extends CATSBaseException {

	/**
	 * Supplies a fixed default message because CATSBaseException has no no-argument constructor.
	 */
	public InvalidControlCommand() {
		super("Invalid control or command to perform this action");

	}

	public InvalidControlCommand(String errorMessage) {
		super(errorMessage);

	}

	public InvalidControlCommand(String errorMessage, Throwable cause) {
		// Keeps the cause for getCause.
		super(errorMessage, cause);
	}

}
