/*
 * Wraps a log4j Logger so every message is cut to a configured length and prefixed with the
 * current thread id before it is logged at debug, info, error or a custom console level. Instances
 * come from the getInstance factories, and each call builds a new wrapper and also records it in a
 * static field that truncate uses to report a bad length setting. The truncation length is one
 * static value shared by all instances and is loaded lazily from PropertiesCache on first use.
 */
package com.ixnevio.qa.cats.core.logger;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import org.apache.log4j.Logger;

public class CATSLogger {
	/**
	 * Holds the most recently created instance, not one shared instance; each getInstance call
	 * replaces it.
	 */
	static CATSLogger catsLogger = null;
	private Logger logger = null;
	
	public static CATSLogger getInstance(Class clazz){
		catsLogger = new CATSLogger(clazz);
		return catsLogger;
	}
	public static CATSLogger getInstance(String loggerName) {
		catsLogger = new CATSLogger(loggerName);
		return catsLogger;
	}
	public CATSLogger() {
		logger = Logger.getLogger(this.getClass());
	}

	public CATSLogger(String loggerName) {
		logger = Logger.getLogger(loggerName);
	}
	
	public CATSLogger(Class clazz) {
		logger = Logger.getLogger(clazz);
	}	

	public static void log(Object message) {
		// This static shortcut logs at info through the CATSLogger class's own logger and skips
		// truncation and the thread prefix.
		Logger.getLogger(CATSLogger.class).info(message);
	}

	private static Logger getLogger(Class clazz)
	{
		return Logger.getLogger(clazz);
	}
	
	public void debug(Object message) {
		// Null messages are dropped without logging, here and in every other instance method.
		if(message != null){
		logger.debug(truncate(message.toString()));
		}
	}
	
	public void info(Object message) {
		if (message != null) {
			logger.info(truncate(message.toString()));
		}
	}	
	
	public void error(Object message) {
		if(message != null){
			logger.error(truncate(message.toString()));
		}
	}	
	
	
	public void debug(Object message, Throwable t) {
		if(message != null){
			logger.error(truncate(message.toString()) + " - " + t);
			logger.debug(truncate(message.toString()), t);
		}
	}
	
	public void info(Object message, Throwable t) {
		if (message != null) {
			logger.info(truncate(message.toString()), t);
		}
	}	
	
	public void error(Object message, Throwable t) {
		if (message != null) {
			logger.error(truncate(message.toString()), t);
		}
	}
	
	public void console(Object message) {
		if (message != null) {
			logger.log(ConsoleLevel.CONSOLE, truncate(message.toString()));
		}
	}
	
	public void console(Object message, Throwable t) {
		if (message != null) {
			logger.log(ConsoleLevel.CONSOLE, truncate(message.toString()), t);
		}
	}
	
	/**
	 * Zero means not yet loaded; the first truncate call fills it from configuration or falls back
	 * to 130.
	 */
	private static int truncateLen = 0;
	public static String truncate(String value, int length) {
		// The new length applies to every later call in the process, not just this one.
		truncateLen = length;
		return truncate(value);
	}

	public static String truncate(String toBeTruncated) {
		if (truncateLen == 0) {
			try {
				String s = PropertiesCache.get("log.truncate.default.length");
				if(!ValueUtils.anyBlank(s))
				{
					truncateLen = Integer.parseInt(PropertiesCache.get("log.truncate.default.length"));
				}
				else{
					truncateLen=130;
				}
			} catch (NumberFormatException e) {
				// set the fallback first, logging truncates again
				truncateLen = 130;
				catsLogger.info(e.getMessage());
			}

		}
		// For example, with a length of 130, a 200-character message keeps its first 130
		// characters, and on thread 12 it becomes "[12]" followed by them; the prefix does not
		// count toward the length.
		if (toBeTruncated != null && toBeTruncated.length() > truncateLen) {
			toBeTruncated = toBeTruncated.substring(0, truncateLen);
		}
		return "[" + Thread.currentThread().getId() + "]" + toBeTruncated;
	}	

	
}
