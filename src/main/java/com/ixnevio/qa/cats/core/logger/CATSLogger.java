package com.ixnevio.qa.cats.core.logger;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import org.apache.log4j.Logger;

/**
 * 
 * Class contains all the method related to CATS Logger
 *
 */
public class CATSLogger
{
	 /**
	  * Every getInstance call overwrites this, so it refers to the most recently created logger.
	  * truncate uses it to report a bad length property.
	  */
	 static CATSLogger catsLogger = null;
	 private Logger logger;
	 
	 
	 /**
	  *  <P>This method get the instance based on the classname.
	  *  This is used to identify the logs for a particular class
	  * </P>
	  *  
	  * @param cls : Class Name
	  */
	public static CATSLogger getInstance(Class cls)
	{
		// Builds a new instance on each call rather than returning a cached one.
		catsLogger = new CATSLogger(cls);
		return catsLogger;
	}
	
	/**
	  *  <P>This method get the instance based on the class name.
	  *  This is used to identify the logs for a particular class
	  * </P>
	  *  
	  * @param s: Class Name
	  */
	public static CATSLogger getInstance(String s)
	{
		catsLogger = new CATSLogger(s);
		return catsLogger;
	}
		
	/**
	  *  <P>This is constructor.
	  * </P>
	  *  
	  */
	public CATSLogger()
	{
		// Named after the runtime class of this object, which is CATSLogger unless it is
		// subclassed.
		logger = Logger.getLogger(getClass());
	}
	
	/**
	  *  <P>This method get the instance based on the classname.
	  *  This is used to identify the logs for a particular class
	  * </P>
	  *  
	  * @param klass : String(Optional) Class Name
	  */
	public CATSLogger(String klass)
	{
		logger = Logger.getLogger(klass);
	}
	
	/**
	  *  <P>This method get the instance based on the classname.
	  *  This is used to identify the logs for a particular class
	  * </P>
	  *  
	  * @param klass : Class Name
	  */
	public CATSLogger(Class klass)
	{
		logger = Logger.getLogger(klass);
	}
	
	/**
	  *  <P>This method use the log 
	  * </P>
	  *  
	  * @param msg : Object : Message to be logged
	  */
	public static void log(Object msg)
	{
		// Always logs at info under the CATSLogger category, with no truncation, thread prefix or
		// null check.
		Logger.getLogger(CATSLogger.class).info(msg);
	}
	
	/**
	  *  <P>This method get the Logger instance
	  * </P>
	  *  
	  * @param klass1 : Class Name
	  * @return : Logger instance
	  */
	private static Logger getLogger(Class klass1)
	{
		return Logger.getLogger(klass1);
	}
	
	/**
	  *  <P>This method log the message into debug
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  */
	public void debug(Object message)
	{
		// Null messages are dropped silently. Others are cut to the truncate length and prefixed
		// with the thread id.
		if (message != null)
			logger.debug(truncate(message.toString()));
	}
	
	/**
	  *  <P>This method log the message into info
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  */
	public void info(Object message)
	{
		if (message != null)
			logger.info(truncate(message.toString()));
	}
	
	/**
	  *  <P>This method log the message into error
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  */
	public void error(Object message)
	{
		if (message != null)
			logger.error(truncate(message.toString()));
	}
	
	/**
	  *  <P>This method log the message into debug with throwable
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  * @param t : Throwable
	  */
	public void debug(Object message, Throwable t)
	{
		if (message != null)
		{
			// Also writes an error line with the throwable's toString, so the failure shows even
			// when debug is disabled. The stack trace appears only at debug.
			logger.error(truncate(message.toString()) + " - " + t);
			logger.debug(truncate(message.toString()), t);
		}
	}
	
	/**
	  *  <P>This method log the message into info with throwable
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  * @param t : Throwable
	  */
	public void info(Object message, Throwable t)
	{
		if (message != null)
		{
			logger.info(truncate(message.toString()), t);
		}
	}
	
	/**
	  *  <P>This method log the message into error with throwable
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  * @param t : Throwable
	  */
	public void error(Object message, Throwable t)
	{
		if (message != null)
		{
			logger.error(truncate(message.toString()), t);
		}
	}
	
	/**
	  *  <P>This method log the message into console
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  */
	public void console(Object message)
	{
		if (message != null)
		{
			logger.log(ConsoleLevel.CONSOLE, truncate(message.toString()));
		}
	}

	/**
	  *  <P>This method log the message into console with throwable
	  * </P>
	  *  
	  * @param message : Object : Message to be logged
	  * @param t : Throwable
	  */
	public void console(Object message, Throwable t)
	{
		if (message != null)
		{
			logger.log(ConsoleLevel.CONSOLE, truncate(message.toString()), t);
		}
	}
	/**
	 * Shared by all instances and threads; 0 means the length has not been loaded yet.
	 */
	private static int truncateLen = 0;
	
	
	/**
	  *  <P>This method Truncate the message
	  * </P>
	  *  
	  * @param value : String to be truncated
	  * @param length : Length of characters
	  * @return : truncated message
	  */
	public static String truncate(String value, int length)
	{
		// Changes the length for every later log call, not just this one, and passing 0 forces the
		// property to be read again. The length must not be negative, or substring throws.
		truncateLen = length;
		return truncate(value);
	}
	
	/**
	  *  <P>This method Truncate the message
	  * </P>
	  *  
	  * @param toBeTruncated : String to be truncated
	  * @return : truncated message
	  */
	public static String truncate(String toBeTruncated)
	{
		if (truncateLen == 0)
		{
			try {
				String s = PropertiesCache.get("log.truncate.default.length");
				if (!CATSStringUtils.isEmpty(s)) {
					// A non-numeric value lands in the catch below and falls back to 130.
					truncateLen = Integer.parseInt(PropertiesCache.get("log.truncate.default.length"));
				} else {
					truncateLen = 130;
				}
			} catch (NumberFormatException nfe) {
				// set the default first so that logging the error does not re-enter this branch
				truncateLen = 130;
				if (catsLogger != null) {
					catsLogger.info(nfe.getMessage());
				}
			}
		}
		if (toBeTruncated != null && toBeTruncated.length() > truncateLen)
			toBeTruncated = toBeTruncated.substring(0, truncateLen);
		// The prefix is added after cutting, so output can be longer than the limit. With length
		// 5, "abcdefgh" on thread 12 gives "[12]abcde", and a null input gives "[12]null".
		return "["+Thread.currentThread().getId() + "]" + toBeTruncated;
	}	

}
