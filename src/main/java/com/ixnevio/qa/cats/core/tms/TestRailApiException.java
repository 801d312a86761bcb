/*
 * Checked exception that carries only a message string.
 */
package com.ixnevio.qa.cats.core.tms;

public class TestRailApiException extends Exception {
	
	public TestRailApiException(String message){
		
		super(message);
	}

}
