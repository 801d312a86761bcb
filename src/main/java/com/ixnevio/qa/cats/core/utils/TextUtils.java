package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.Collection;

public class TextUtils {

	private TextUtils() {
	}

	private static CATSLogger logger = CATSLogger.getInstance(TextUtils.class);

	/**
	 * Zero means not loaded yet; the limit is read lazily on the first truncate call.
	 */
	private static int maxLength = 0;

	/**
	 * Utility method for truncating the data if it is too long
	 * @param toBeTruncated - The string to be truncated
	 * @return String
	 */
	public static String truncate(String toBeTruncated) {

		// A blank property gives 100. A parse failure leaves 0, so each later call retries and
		// non-empty strings truncate to "".
		if (maxLength == 0) {

			try {
				String lengthProperty = CATSConfig.getProperty("LOG_TRUNCATE_DEFAULT_LENGTH");
				if (TextUtils.hasBlank(lengthProperty)) {
					maxLength = 100;
				} else {
					maxLength = Integer.parseInt(CATSConfig.getProperty("LOG_TRUNCATE_DEFAULT_LENGTH"));
				}

			} catch (NumberFormatException e) {
				logger.error("Exception Occured: ", e);
			}
		}

		if (toBeTruncated != null && toBeTruncated.length() > maxLength) {
			return toBeTruncated.substring(0, maxLength);
		}
		return toBeTruncated;
	}

	/**
	 * Checks if value is not present or it is an empty string
	 *
	 * @param value value to be checked
	 * @return true if value is not present or it is an empty string, false
	 *         otherwise
	 */
	public static boolean hasBlank(String... value) {
		// Whitespace-only counts as blank; calling with no arguments returns false.
		for (String str : value) {
			if (str == null || str.trim().isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * Checks if collection is not present or it is an empty on any of the given
	 * values
	 *
	 * @param val vales to be checked
	 * @return returns true if empty or null, false otherwise
	 */
	public static boolean hasEmpty(Collection<?>... val) {
		for (Collection<?> value : val) {
			if (value == null || value.isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * Checks if any of the given values is null
	 *
	 * @param o vales to be checked
	 * @return returns true if any value is null, false otherwise
	 */
	public static boolean hasNull(Object... o) {
		for (Object obj : o) {
			if (obj == null)
				return true;
		}
		return false;
	}

	/**
	 * If length of string exceeds size, truncates the string and add ...
	 * 
	 * @param str string to be truncated
	 * @param size max length of string
	 * @return string after truncation
	 */
	public static String truncateWithEllipsis(String str, int size) {
		// The result can be size + 3 characters long: "abcdef" with size 3 gives "abc...".
		if (str != null && str.length() > size) {
			str = str.substring(0, size) + "...";
		}
		return str;
	}

}
