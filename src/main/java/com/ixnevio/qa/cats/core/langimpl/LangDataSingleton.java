/*
 * Keeps named string-to-string variable maps, one per batch or suite name, in a process-wide
 * static table. Callers fetch a map by name and then read or write it directly.
 */
package com.ixnevio.qa.cats.core.langimpl;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.concurrent.ConcurrentHashMap;

public class LangDataSingleton {
	private static final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> map = new ConcurrentHashMap<String, ConcurrentHashMap<String, String>>();
	protected static CATSLogger catsLogger = CATSLogger.getInstance(LangDataSingleton.class);
		
	private LangDataSingleton(){
	}

	/**
	 * Synchronized so the check-then-create below is atomic, and two threads asking for a new name
	 * get the same map. A null name is rejected. An unknown name, even for a read, registers a new
	 * empty map.
	 */
	public static synchronized ConcurrentHashMap<String, String> getInstanceOf(String batchName) {
		if (batchName == null)
		{
			throw new IllegalArgumentException("Illegal Batch Name");
		}
		ConcurrentHashMap<String, String> variableMap = map.get(batchName);

		if (variableMap != null){
			return variableMap;
		}

		variableMap = new ConcurrentHashMap<String, String>();
		map.put(batchName, variableMap);
		return variableMap;
	}
}
