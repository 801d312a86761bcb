/*
 * Reports whether a string has any character outside ASCII letters, digits or underscore; for
 * example, "a-b" gives true.
 */
package com.ixnevio.qa.cats.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdentifierValidator {

	public static boolean containsSpecialChars(String str) {
		Pattern pattern = Pattern.compile("[^A-Za-z0-9_]");
		Matcher matcher = pattern.matcher(str);
		return matcher.find();
	}

}
