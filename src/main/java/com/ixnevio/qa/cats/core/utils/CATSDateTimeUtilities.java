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
 * Utility for Dates and Timestamp 
 **/
public class CATSDateTimeUtilities {

	/**
	 * Instantiate a new CATS date time utilities.
	 */
	private CATSDateTimeUtilities() {
        //hide utility class constructor
    }
	
	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSDateTimeUtilities.class);
	
	/** The Constant DATE_FORMAT. */
	private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
	
	/**
	 * Gets the time stamp str.
	 *
	 * @return the time stamp str
	 */
	public static String getTimeStampStr() {
		// Strips ':' and '-' from the ISO-8601 text, leaving digits, the 'T' and any fractional
		// seconds. The length varies because toString drops zero seconds and nanos.
		return LocalDateTime.now().toString().replaceAll(":", "").replaceAll("-", "");
	}
	
	/**
	 * Converts a Date into a String.
	 *
	 * @param d the date
	 * @return a String representing the date
	 */
	public static String toString (Date d){
		// A new SimpleDateFormat per call lets these static methods run from several threads,
		// since SimpleDateFormat is not thread-safe.
		return getDateFormat().format(d);
	}
	
	/**
	 * Converts a String into a date.
	 *
	 * @param strDate the string date
	 * @return the date
	 */
	public static Date toDate(String strDate){
		try {
			return getDateFormat().parse(strDate);
		} catch (ParseException e) {
			catsLogger.debug("Invalid Date", e);
			// Unparseable text returns null, so callers must check.
			return null;
		}
	}
	
	/**
	 * Convert DateTime String.
	 *
	 * @param inDate the in date
	 * @param inFormat the in format
	 * @param outFormat the out format
	 * @return the string
	 */
	public static String convertDateTime(String inDate,String inFormat,String outFormat) {
		SimpleDateFormat iSDF = new SimpleDateFormat(inFormat);
		SimpleDateFormat oSDF = new SimpleDateFormat(outFormat);
		try {
			// Unparseable input is returned unchanged, so the result does not show whether
			// conversion happened.
			return oSDF.format(iSDF.parse(inDate));
		} catch (ParseException e) {
			return inDate;
		}
	}
	
	/**
	 * Converts a String into a LocalDate with the default format (yyyy-MM-dd).
	 *
	 * @param strDate the string date
	 * @return the LocalDate
	 */
	public static LocalDate toLocalDate (String strDate){
		// Throws DateTimeParseException on a mismatch, unlike toDate, which returns null.
		return LocalDate.parse(strDate, getDateFormatter());
	}
	
	/**
	 * Converts a String into a LocalDate with given format.
	 *
	 * @param strDate the string date
	 * @param dateFormat the date format
	 * @return the LocalDate
	 */
	public static LocalDate toLocalDate (String strDate, String dateFormat){
		return LocalDate.parse(strDate, getDateFormatter(dateFormat));
	}
	
	/**
	 * Gets the date format.
	 *
	 * @return the date format
	 */
	private static DateFormat getDateFormat(){
		return getDateFormat("");
	}
	
	/**
	 * Gets the LocalDate format.
	 *
	 * @return the date format
	 */
	private static DateTimeFormatter getDateFormatter(){
		return getDateFormatter("yyyy-MM-dd");
	}
	
	/**
	 * Gets the Local Date format.
	 *
	 * @param dateFormat the LocalDate format
	 * @return the Local Date format
	 */
	private static DateTimeFormatter getDateFormatter(String dateFormat){
		return DateTimeFormatter.ofPattern(dateFormat);
	}
	
	/**
	 * Gets the date format.
	 *
	 * @param format the format
	 * @return the date format
	 */
	private static DateFormat getDateFormat(String format){
		
		// An empty format falls back to DATE_FORMAT.
		if(CATSStringUtils.isEmpty(format))
			return new SimpleDateFormat(DATE_FORMAT);
		
		else
			return new SimpleDateFormat(format);
	}
}
