/*
 * Callback for sending an email with CC addresses, a subject and attachment file paths; it may
 * throw IOException.
 */
package com.ixnevio.qa.cats.core.framework;

import java.io.IOException;
import java.util.List;

@FunctionalInterface
public interface EmailSender {

	void deliverEmail(String to, List<String> cc, String subject, String[] attachmentFilePaths) throws IOException;
}
