package com.ixnevio.qa.cats.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CATSRegex {

	protected CATSRegex() {

	};

	public static Matcher matcher(String input, String regex) {
		Pattern pattern = Pattern.compile(regex);
		Matcher m = pattern.matcher(input);
		return m;
	}

	public static boolean find(String input, String regex) {
		if (null != input && (!input.isEmpty())) {
			Pattern pattern = Pattern.compile(regex);
			Matcher m = pattern.matcher(input);
			return m.find();
		} else {
			return false;
		}

	}

	/**
	 * Fetches the first match of the regular expression in the input value
	 * 
	 * @param input
	 * @param regex
	 * @return
	 */
	public static String firstMatch(String input, String regex) {
		Pattern pattern = Pattern.compile(regex);
		Matcher m = pattern.matcher(input);

		if (m.find()) {
			return m.group(0);
		}
		return "";

	}

	/**
	 * Replaces all occurrences of the regular expression in the input with the
	 * replacement value
	 * 
	 * @param input
	 * @param regex
	 * @param replacement
	 * @return
	 */
	public static String replaceAllMatch(String input, String regex, String replacement) {
		return input.replaceAll(regex, replacement);
	}

	/**
	 * replaces first occurrence of the regex in the input string by the
	 * replacement value
	 */
	public static String replaceFirstMatch(String input, String regex, String replacement) {
		return input.replaceFirst(regex, replacement);
	}

	/**
	 * Replaces the string match of the regex expression with the replacement
	 * string
	 * 
	 * @param input
	 * @param regex
	 * @param subRegex
	 * @param subReplace
	 * @return
	 */
	public static String replaceSubMatches(String input, String regex, String subRegex, String subReplace) {

		Pattern pattern = Pattern.compile(regex);
		Matcher m = pattern.matcher(input);

		while (m.find()) {
			String m1 = m.group(0);
			String m2 = m1.replaceAll(subRegex, Matcher.quoteReplacement(subReplace));

			try {
				input = input.replace(m1, m2);
			} catch (Exception e) {
			}
		}
		return input;
	}
}
