/*
 * Checked base exception with a message and an optional cause; several exceptions here extend it.
 */
package com.ixnevio.qa.cats.core.exception;

public class CATSBaseException extends Exception {
     
    private static final long serialVersionUID = 1L;

     public CATSBaseException(String errorMessage) {
            super(errorMessage);
     }
     public CATSBaseException(String errorMessage, Throwable cause) {
         super(errorMessage,cause);
	}
 

}
