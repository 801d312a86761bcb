package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * This class is factory class for date and time conversion based on input.
 * <p>
 * <b>Functionalities Supported:</b>
 * <li>String to Date</li>
 * <li>Date to String</li>
 * <li>Convert date time String from one format to other</li>
 */
public class CATSDateTimeUtilities {

	/**
	 * This class has only static members and is not meant to be instantiated.
	 */
	private CATSDateTimeUtilities() {
	}
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSDateTimeUtilities.class);
	/** The default date format. */
	private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

	/**
	 * Gets the timeStampStr.
	 *
	 * @return the timeStampStr
	 */
	public static String getTimeStampStr() {
		// Strips ':' and '-' from the ISO-8601 text and keeps the 'T' and any fraction. The length
		// varies, because toString omits zero seconds and nanoseconds.
		return LocalDateTime.now().toString().replaceAll(":", "").replaceAll("-", "");
	}

	/**
	 * Gets the date time string in MM/dd/yyyy HH:mm:ss format for given Date.
	 *
	 * @param d the d
	 * @return the String in MM/dd/yyyy HH:mm:ss format
	 */
	public static String toString(Date d) {
		// A new SimpleDateFormat is built for every call, because instances are not thread-safe.
		return getDateFormat().format(d);
	}

	/**
	 * Gets the Date object for given String.
	 *
	 * @param strDate the str date
	 * @return the Date
	 */
	public static Date toDate(String strDate) {
		try {
			return getDateFormat().parse(strDate);
		} catch (ParseException exception) {
			// Unparseable input yields null, so callers must check for it.
			catsLogger.debug("Invalid Date", exception);
			return null;
		}
	}

	/**
	 * Convert date time String from one format to other
	 * 
	 * @param inDate    the input date
	 * @param inFormat  input format
	 * @param outFormat output format
	 * 
	 * @return the calculated output date, or the input date if it cannot be parsed
	 */
	public static String convertDateTime(String inDate, String inFormat, String outFormat) {
		// SimpleDateFormat is lenient by default. For example, month 13 rolls into the next year
		// instead of failing.
		SimpleDateFormat iSDF = new SimpleDateFormat(inFormat);
		SimpleDateFormat oSDF = new SimpleDateFormat(outFormat);
		String outDate = inDate;
		try {
			// On a ParseException, the input string is returned unchanged.
			outDate = oSDF.format(iSDF.parse(inDate));
		} catch (ParseException exception) {
			// suppressed
		}
		return outDate;
		
	}

	/**
	 * Gets the date from input String
	 * 
	 * @param strDate the input date time String
	 * 
	 * @return the extracted LocalDate
	 */
	public static LocalDate toLocalDate(String strDate) {
		// The default pattern here is yyyy-MM-dd, not DATE_FORMAT. Bad input throws an unchecked
		// DateTimeParseException rather than returning null.
		return LocalDate.parse(strDate, getDateFormatter());
	}

	/**
	 * Gets the date from input String
	 * 
	 * @param strDate    the input date time String
	 * @param dateFormat the input format
	 * @return the extracted LocalDate
	 */
	public static LocalDate toLocalDate(String strDate, String dateFormat) {
		return LocalDate.parse(strDate, getDateFormatter(dateFormat));
	}

	/**
	 * Gets the default date format
	 * 
	 * @return the date format
	 */
	private static java.text.DateFormat getDateFormat() {
		return getDateFormat("");
	}

	/**
	 * Gets the DateFormatter based on format
	 * 
	 * @return the DateFormatter
	 */
	private static DateTimeFormatter getDateFormatter() {
		return getDateFormatter("yyyy-MM-dd");
	}

	/**
	 * Gets the DateFormatter based on format
	 * 
	 * @param dateFormat input format
	 * @return the DateFormatter
	 */
	private static DateTimeFormatter getDateFormatter(String dateFormat) {
		// ofPattern throws IllegalArgumentException for an invalid pattern.
		return DateTimeFormatter.ofPattern(dateFormat);
	}

	/**
	 * Gets the date format
	 *
	 * @param format the input date format
	 * @return the date format
	 */
	private static java.text.DateFormat getDateFormat(String format) {
		// An empty format falls back to DATE_FORMAT.
		if (CATSStringUtils.isEmpty(format))
			return new SimpleDateFormat(DATE_FORMAT);
		return new SimpleDateFormat(format);
	}

}
