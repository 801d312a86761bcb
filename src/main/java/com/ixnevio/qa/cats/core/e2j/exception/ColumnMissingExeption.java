/*
 * Checked exception for a missing column; the message is kept in a field so getErrorMessage can
 * wrap it with a pointer to the user guide.
 */
package com.ixnevio.qa.cats.core.e2j.exception;

public class ColumnMissingExeption extends Exception{
	private static final long serialVersionUID = 1L;
	private String message;
	public ColumnMissingExeption(String message){
		super(message);
		this.message=message;
	}
	public String getErrorMessage(){
		return String.format(" * * * Error: \"%s\". %n Please refer the user guide for more information", message);
	}
}
