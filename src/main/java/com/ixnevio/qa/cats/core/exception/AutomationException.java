package com.ixnevio.qa.cats.core.exception;

/**
 * A checked Exception Class for the Test cases Failure.
 * 
 */
public class AutomationException extends Exception {

	/**
	 * Carries no message or fields; the fixed UID keeps serialized forms compatible.
	 */
	private static final long serialVersionUID = 1L;
}
