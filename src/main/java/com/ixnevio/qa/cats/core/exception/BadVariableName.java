/*
 * Unchecked exception for a badly formatted variable name; getMessage is null, so its text comes
 * from getErrorMessage.
 */
package com.ixnevio.qa.cats.core.exception;

public class BadVariableName extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private String variableName;

    public BadVariableName(String variableName) {
        this.variableName = variableName;
    }

    public String getErrorMessage() {
        return String.format("Incorrect Variable Format: %s", variableName);
    }
}
