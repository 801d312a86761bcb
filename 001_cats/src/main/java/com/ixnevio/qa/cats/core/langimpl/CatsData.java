package com.ixnevio.qa.cats.core.langimpl;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The Class CatsData.
 */
public class CatsData {
	
	/** The map. */
	private static final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> map = new ConcurrentHashMap<>();
	
	/** The cats logger. */
	protected static CATSLogger catsLogger = CATSLogger.getInstance(CatsData.class);
	
	/**
	 * Instantiates a new cats data.
	 */
	private CatsData() {

	}

	/**
	 * Gets the instance of.
	 *
	 * @param batchName the batch name
	 * @return the instance of
	 */
	public static synchronized ConcurrentHashMap<String, String> getInstanceOf(String batchName) {
		ConcurrentHashMap<String, String> variableMap = null;
		// Null is rejected here with IllegalArgumentException. A ConcurrentHashMap would throw
		// NullPointerException on a null key anyway.
		if (batchName == null) {
			throw new IllegalArgumentException("Illegal Batch Name");
		}
		// The method is synchronized, so this get-then-put is atomic across callers, and the same
		// batch name gets the same inner map.
		variableMap = map.get(batchName);
		if (variableMap == null) {
			variableMap = new ConcurrentHashMap<String, String>();
			map.put(batchName, variableMap);
		}
		return variableMap;

	}

	/**
	 * Update.
	 *
	 * @param batchName the batch name
	 * @param key the key
	 * @param value the value
	 */
	public static void update(String batchName, String key, String value) {
		// getInstanceOf must have run for batchName first. Otherwise get returns null and put
		// throws NullPointerException, as it also does for a null key or value.
		map.get(batchName).put(key, value);
	}

	

}
