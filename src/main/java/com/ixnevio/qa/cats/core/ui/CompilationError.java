package com.ixnevio.qa.cats.core.ui;

/**
 * Unchecked exception carrying a compilation error message.
 */

public class CompilationError  extends RuntimeException{
	private static final long serialVersionUID = 4582639536370051198L;
	 /**
	  * The message is passed straight to RuntimeException and no cause is kept.
	  */
	 public CompilationError(String message) {
	        super(message);
	    }

}
