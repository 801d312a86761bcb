/*
 * Formats and parses dates with the fixed pattern MM/dd/yyyy HH:mm:ss, and builds a compact
 * timestamp from the current local time; each call makes its own SimpleDateFormat, so no formatter
 * is shared between callers.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;

public class DateUtil {

  private DateUtil() {}

  private static CATSLogger logger = CATSLogger.getInstance(DateUtil.class);

  public static String currentTimestamp() {
    // ISO text such as yyyy-MM-ddTHH:mm:ss.SSS loses only its dashes and colons, becoming
    // yyyyMMddTHHmmss.SSS; the T and the dot remain.
    return LocalDateTime.now().toString().replaceAll(":", "").replaceAll("-", "");
  }

  public static String formatDate(Date d) {
    return defaultDateFormat().format(d);
  }

  /**
   * Returns null, logged only at debug level, when the text does not match the pattern.
   */
  public static Date parseDate(String strDate) {
    try {
      return defaultDateFormat().parse(strDate);
    } catch (ParseException e) {
      logger.debug("Invalid Date", e);
    }
    return null;
  }

  private static DateFormat defaultDateFormat() {
    return createDateFormat("");
  }

  private static DateFormat createDateFormat(String format) {
    // A blank format falls back to the default pattern; defaultDateFormat passes "", so it always
    // gets the default.
    return ValueUtils.anyBlank(new String[] {format}) ? new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        : new SimpleDateFormat(format);
  }
}
