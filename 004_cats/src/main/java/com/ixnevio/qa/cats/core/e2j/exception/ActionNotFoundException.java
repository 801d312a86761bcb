package com.ixnevio.qa.cats.core.e2j.exception;

/**
 * Exception if a class is not found for performing an action
 *
 */
public class ActionNotFoundException extends Exception {
	private String actionName;

	/**
	 * Takes the exception and stack trace for debugging and a user friendly
	 * message containing the class name
	 *
	 * @param e
	 * @param actionName action class name
	 */
	public ActionNotFoundException(ClassNotFoundException e, String actionName) {
		// Only the stack trace is copied, so the cause is not kept and getMessage returns null.
		this.setStackTrace(e.getStackTrace());
		this.actionName = actionName;
	}

	/**
	 * Returns the error message
	 * @return
	 */
	public String getErrorMessage() {
		// For actionName "Login" this returns "Action Class Login not found ".
		return String.format("Action Class %s not found ", actionName);
	}
}
