/*
 * Converts a timeout string to seconds. An uppercase S, M or H scales the number by 1, 60 or 3600,
 * so "2M" gives 120. Otherwise all non-digits are stripped, and a string with no digits gives 0.
 */
package com.ixnevio.qa.cats.core.utils;

public class TimeoutParser {

    public static int parseTimeout(String data) {
        int timeout;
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
}
