/*
 * Checked exception raised when no nodes are found, carrying the message.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class NoNodesFoundException extends Exception{
	
	private static final long serialVersionUID = 1L;
	public NoNodesFoundException(String message){
		super(message);
	}
}
