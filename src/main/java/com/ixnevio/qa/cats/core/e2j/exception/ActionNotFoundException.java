/*
 * Checked exception for an action class that could not be loaded, holding the action name.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class ActionNotFoundException extends Exception {
	private static final long serialVersionUID = -140439688253177826L;
	private String actionName;
	   public ActionNotFoundException(ClassNotFoundException e,String actionName) {
		// Copies the ClassNotFoundException's trace rather than chaining it, so getCause and
		// getMessage both stay null.
		setStackTrace(e.getStackTrace());
		this.actionName=actionName;
	}
	  public String getErrorMessage(){      	    
	    	return String.format("Action Class %s not found ",actionName);
	    }
	 
}
