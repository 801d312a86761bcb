package com.ixnevio.qa.cats.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Period;

public class StringUtilities {
    private StringUtilities() {}

    /**
     * Method to check for numerals
     *
     * @param str String
     * @return boolean
     */
    public static boolean isNumeric(String str) {
        // An optional sign and an optional single point must be followed by at least one digit.
        // "-.5" matches, "5." does not, and null throws.
        return str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Checks whether the string contains any character other than letters, digits and underscore
     *
     * @param str String
     * @return boolean
     */
    public static boolean hasSpecialChars(String str) {
        // An empty string returns false. Whitespace counts as a special character.
        Pattern p = Pattern.compile("[^A-Za-z0-9_]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Convert time string to seconds based on suffix'S','M','H'
     *
     * @param data String
     * @return int
     */
    public static int timeString2sconds(String data) {
        int timeout;
        // Suffixes are checked with contains, in the order S, M, H. "2M" gives 120, while "1H30M"
        // throws on parsing. Without an upper-case suffix only the digits are kept: "5m" gives 5
        // and "" gives 0.
        if (data.contains("S")) {
            timeout = Integer.parseInt(data.replace("S", ""));
        } else if (data.contains("M")) {
            timeout = Integer.parseInt(data.replace("M", "")) * 60;
        } else if (data.contains("H")) {
            timeout = Integer.parseInt(data.replace("H", "")) * 60 * 60;
        } else {
            data = data.replaceAll("\\D", "");
            data = data.isEmpty() ? "0" : data;
            timeout = Integer.parseInt(data);
        }

        return timeout;
    }

    /**
     * Creates appropriate structured String from Period
     *
     * @param period Period
     * @return String
     */
    public static String generateIntervalString(Period period) {
        // Only the day, hour, minute and second fields are printed. Weeks, months and years are
        // dropped, and no field is normalised, so 90 minutes prints as "90 Mins".
        String hourMinSec = String.valueOf(period.getHours()) + " Hours " + period.getMinutes() + " Mins " + period.getSeconds() + " Secs";

        String days = String.valueOf(period.getDays()) + " Days ";

        return period.getDays() == 0 ? hourMinSec : days + hourMinSec;

    }

}
