/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package com.ixnevio.qa.cats.core.tms;

public class TmsException extends Exception {
    public TmsException(String s) {
        super(s);
    }
}
