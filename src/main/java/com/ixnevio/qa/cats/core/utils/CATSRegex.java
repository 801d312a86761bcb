package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex helper methods
 */
public class CATSRegex {

    /**
     * Instantiate logger object
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(CATSRegex.class);

    protected CATSRegex() {
        super();
    }

    /**
     * Create a new regex pattern matcher for a string
     *
     * @param input - string to match pattern on
     * @param regex - the pattern to match
     * @return Matcher - matcher of the pattern on the input
     */
    public static Matcher matcher(String input, String regex) {
        return Pattern.compile(regex).matcher(input);
    }

    /**
     * Find the first pattern match
     *
     * @param input - string to search
     * @param regex - the pattern to match string
     *
     * @return true - match exists
     */
    public static boolean find(String input, String regex) {
        if (input == null || input.isEmpty())
            return false;
        return Pattern.compile(regex).matcher(input).find();
    }

    /**
     * Find the first pattern match string - if match not found, return blank
     *
     * @param input - string to search
     * @param regex - the pattern to match string
     *
     * @return String - first occurrence of the pattern
     */
    public static String firstMatch(String input, String regex) {
        Matcher m = Pattern.compile(regex).matcher(input);
        if (m.find())
            return m.group(0);
        else
            return "";
    }

    /**
     * Find all occurrences of pattern and replace them with given string
     *
     * @param input - the string to search
     * @param regex - pattern to search and replace
     * @param replacement - string to replace pattern occurrence
     *
     * @return String - modified string with replacement
     */
    public static String replaceAllMatch(String input, String regex,
            String replacement) {
        return input.replaceAll(regex, replacement);
    }

    /**
     * Find the first occurrence of pattern and replace it with given string
     *
     * @param input - the string to search
     * @param regex - pattern to search and replace
     * @param replacement - string to replace first pattern occurrence
     *
     * @return String - modified string with first replacement
     */
    public static String replaceFirstMatch(String input, String regex,
            String replacement) {
        return input.replaceFirst(regex, replacement);
    }

    /**
     * Find all occurrences of pattern and modify the matched parts with given string.
     * Example: to replace the / with space in every match of /var/path, use
     *   replaceSubMatches(input, "/var/path", "/", " ")
     *
     * @param input - the string to search
     * @param regex - pattern to search
     * @param subRegex - The sub-part of each match to be replaced
     * @param subReplace - The literal replacement for the sub-part
     *
     * @return String - modified string with the modified pattern
     */
    public static String replaceSubMatches(String input, String regex,
            String subRegex, String subReplace) {
        Matcher m = Pattern.compile(regex).matcher(input);
        String m1, m2;
        while (m.find()) {
            // get the full matched string
            m1 = m.group(0);

            // get the matched string after replacing the sub-pattern; the replacement is taken literally
            m2 = m1.replaceAll(subRegex, Matcher.quoteReplacement(subReplace));

            try {
                input = input.replace(m1, m2);
            } catch (Exception e) {
                catsLogger.console(e);
            }
        }
        return input;
    }
}
