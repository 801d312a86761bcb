package com.ixnevio.qa.cats.core.tms;

/**
 * Checked exception for Kanoah API failures that carries only a message.
 */
public class KanoahAPIException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception with a custom message.
     *
     * @param message custom message to be displayed
     */
    public KanoahAPIException(String message) {
        super(message);
    }
}
