/*
 * Wraps one shared log4j logger. The first getInstance call, by class or by name, creates the
 * single instance and fixes which logger it writes to, and later calls return that same instance
 * whatever they pass. Instance methods skip null messages and pass the text through
 * TextUtils.truncate before logging, while the static log method writes to the logger named after
 * this class instead.
 */
package com.ixnevio.qa.cats.core.logger;

import com.ixnevio.qa.cats.core.utils.TextUtils;

import org.apache.log4j.Logger;

public class CATSLogger{

	static CATSLogger catsLogger = null;
	/**
	 * Stays null until the first getInstance call, so the instance methods depend on that call
	 * having happened.
	 */
	private static Logger logger = null;
	
	/**
	 * A later call with another class still returns the logger chosen by the first call.
	 */
	public static CATSLogger getInstance(Class clazz){
		if(catsLogger == null){
			catsLogger = new CATSLogger();		
			
			logger = getLogger(clazz);
		}
		return catsLogger;
		
	}
	public static void log(Object message){
		Logger.getLogger(CATSLogger.class).info(message);
	}
	
	public static CATSLogger getInstance(String loggerName){
		if(catsLogger == null){
			catsLogger = new CATSLogger();
		
			logger = Logger.getLogger(loggerName);
			
		}
		return catsLogger;
	}
	
	private static Logger getLogger(Class clazz){
		return Logger.getLogger(clazz);
	}
	
	public void debug(Object message){
		if(message != null)
			logger.debug(TextUtils.truncate(message.toString()));
	}
	
	public void info(Object message){
		if(message != null)
			logger.info(TextUtils.truncate(message.toString()));
	}
	
	public void error(Object message){
		if(message != null)
			logger.error(TextUtils.truncate(message.toString()));
	}
	
	/**
	 * Writes twice: first an error line with the message and the throwable's toString, then a
	 * debug entry that carries the full stack trace.
	 */
	public void debug(Object message,Throwable t){
		if(message != null){
			logger.error(TextUtils.truncate(message.toString()) + " - "+t);
			logger.debug(TextUtils.truncate(message.toString()),t);
		}
	}
	
	public void info(Object message, Throwable t){
		if(message != null)
			logger.info(TextUtils.truncate(message.toString()),t);
	}
	
	public void error(Object message, Throwable t){
		if(message != null)
			logger.error(TextUtils.truncate(message.toString()),t);
	}
	
	/**
	 * Logs at ConsoleLevel.CONSOLE rather than at a standard log4j level.
	 */
	public void console(Object message) {
		if (message != null) {
			logger.log(ConsoleLevel.CONSOLE, TextUtils.truncate(message.toString()));
		}
	}
	
	public void console(Object message, Throwable t) {
		if (message != null) {
			logger.log(ConsoleLevel.CONSOLE, TextUtils.truncate(message.toString()), t);
		}
	}
	
	
}
