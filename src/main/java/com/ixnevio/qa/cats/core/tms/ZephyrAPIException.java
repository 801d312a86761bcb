/*
 * Checked exception that carries only a message text.
 */
package com.ixnevio.qa.cats.core.tms;

public class ZephyrAPIException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public ZephyrAPIException(String message) {
		super(message);
	}
}
