/*
 * Single-method contract for sending an email with a body, a response list, a subject and CC
 * addresses.
 */
package com.ixnevio.qa.cats.core.framework;

import java.io.IOException;
import java.util.List;

@FunctionalInterface
public interface EmailInterface {

	public void deliverEmail(String strBody, List<String> apiResLst, String strSubject, String[] strCcMail)
			throws IOException;
}
