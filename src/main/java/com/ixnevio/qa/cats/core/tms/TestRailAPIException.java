package com.ixnevio.qa.cats.core.tms;

/**
 * When TestRail API is not working, this will be thrown
 */
public class TestRailAPIException extends Exception {

	/**
	 * Carries the message describing why a TestRail API call failed.
	 */
	public TestRailAPIException(String message) {
		super(message);
	}
}
