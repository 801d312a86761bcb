package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * this class provide utilities for easy date manipulation
 * it define different format and utilities to parse date
 *
 */
public class DateUtils {

	private DateUtils() {

	}
	
	private static CATSLogger logger = CATSLogger.getInstance(DateUtils.class);

	/**
	 * returns only current timeStamp formatted in string eg. 2019-07-23T14-24-15.241
	 * The colons are replaced by dashes
	 * @return
	 */
	public static String currentTimestamp() {
		// Colons become dashes, so 14:24:15.241 becomes 14-24-15.241. LocalDateTime.toString
		// leaves out zero seconds and nanoseconds, so the length varies.
		return LocalDateTime.now().toString().replaceAll(":", "-");

	}

	/**
	 * return String equivalent of date eg. "MM/dd/yyyy HH:mm:ss"
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		return defaultDateFormat().format(date);
	}

	
	/**
	 * return date equivalent of String date using default format
	 * @param strDate
	 * @return
	 */
	public static Date parseDate(String strDate) {
		try {
			// Returns null for text that does not match the pattern. SimpleDateFormat is lenient
			// by default, so month 13 rolls into the next year instead of failing.
			return defaultDateFormat().parse(strDate);
		} catch (ParseException e) {
			logger.debug("Invalid Date",e);
			return null;
		}
	}

	
	/**
	 * return default DateFormat to be used for any formatting and parsing operations
	 * @return
	 */
	private static DateFormat defaultDateFormat() {
		// A new SimpleDateFormat is built on every call because instances are not thread-safe.
		return dateFormat("");
	}

	
	/**
	 * Create dateFormat object, falling back to "MM/dd/yyyy HH:mm:ss" for a blank format
	 * @param format
	 * @return
	 */
	private static DateFormat dateFormat(String format) {
		// A blank or null format falls back to "MM/dd/yyyy HH:mm:ss".
		if (TextUtils.hasBlank(format))
			return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		return new SimpleDateFormat(format);
	}
}
