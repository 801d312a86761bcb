/*
 * Checked exception holding an unsupported MIME type; getErrorMessage quotes it, while getMessage
 * stays null because no message is passed up.
 */
package com.ixnevio.qa.cats.core.exception;

public class InvalidMimeTypeException extends Exception {
    private static final long serialVersionUID = 1L;
    private String mimeType;

    public InvalidMimeTypeException(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getErrorMessage() {
        return String.format("MimeType \"%s\" is not supported.", mimeType);
    }
}
