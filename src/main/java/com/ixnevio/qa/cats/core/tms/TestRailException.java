/*
 * Checked exception with a message and no other state.
 */
package com.ixnevio.qa.cats.core.tms;

public class TestRailException extends Exception {

	public TestRailException(String message) {
		super(message);
		
	}

}
