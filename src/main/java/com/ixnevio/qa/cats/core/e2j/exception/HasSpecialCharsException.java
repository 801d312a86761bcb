/*
 * Checked exception with no message of its own; getErrorMessage always returns one fixed text.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class HasSpecialCharsException extends Exception {
	private static final long serialVersionUID = -140439687253177826L;
	
   public String getErrorMessage(){      	    
    	return String.format("%s","The Name has special characters ");
    }
}
