/*
 * Checked exception for a sitemap whose format is not recognised; it keeps its message in error.
 */
package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

public class CATSUnknownFormatException extends Exception {
    private final String error;

    public CATSUnknownFormatException() {
        super();
        // Without a message, getError returns "unknown".
        this.error = "unknown";
    }

    public CATSUnknownFormatException(String err) {
        super(err);
        this.error = err;
    }

    public String getError() {
        return this.error;
    }
}
