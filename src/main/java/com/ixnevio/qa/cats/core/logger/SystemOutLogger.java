/*
 * Prints non-null messages to standard output through their toString; getInstance lazily creates
 * one shared instance and returns it on every call.
 */
package com.ixnevio.qa.cats.core.logger;

import org.apache.log4j.Logger;

public class SystemOutLogger {

	static SystemOutLogger instance = null;;
	private static Logger logger = null;
	
	public static SystemOutLogger getInstance(Class clazz){
		
		if(instance == null){
			instance = new SystemOutLogger();		
		}	
		return instance;
	}
	
	public void print(Object message){
		if(message != null)
			System.out.println(message.toString());
	}
	
	public void printMessage(Object message){
		if(message != null)
			System.out.println(message.toString());
	}


}
