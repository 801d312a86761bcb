/*
 * Checked exception carrying a message about a driver that is not initialized.
 */
package com.ixnevio.qa.cats.core.exception;

public class DriverNotInitializedException extends Exception{
    private static final long serialVersionUID = 1L;

    public DriverNotInitializedException(String message){
        super(message);
    }
}
