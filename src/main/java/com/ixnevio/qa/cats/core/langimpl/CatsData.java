package com.ixnevio.qa.cats.core.langimpl;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * This class is accessed by {@link DataHandler}. The class keeps in memory the values replaced in bucket of
 * <b>BATCH_NAME</b>.
 * </p>
 */
public class CatsData {

	/**
	 *  Holds the Bucket. <br>
	 *  BucketName -Bucket Map.
	 */
	private final static ConcurrentHashMap<String, ConcurrentHashMap<String, String>> map = new ConcurrentHashMap<>();
	
	protected static CATSLogger catsLogger = CATSLogger.getInstance(CatsData.class);
	
	private CatsData() {
		
	}

	/**
	 * Fetches instance of bucket, creating it if it does not exist yet.
	 *
	 * @param className unique name for bucket.
	 * @return the bucket for the given name.
	 */
	public synchronized static ConcurrentHashMap<String, String> getInstanceOf(String className) {
		// Checked here because ConcurrentHashMap rejects null keys.
		if (className == null) {
			throw new IllegalArgumentException("Illegal Batch Name");
		}
		// The first lookup of a name creates its empty bucket, so callers always get a map, never
		// null.
		return map.computeIfAbsent(className, variableMap -> new ConcurrentHashMap<String, String>());		
	}

	/**
	 * Adds new variable
	 * @param className unique name for bucket the variable to be added to.
	 * @param variableKey variable name
	 * @param variableValue variable value
	 */
	public static void update(String className, String variableKey, String variableValue) {
		// The bucket must already exist, made by getInstanceOf; this method does not create one.
		map.get(className).put(variableKey, variableValue);
	}
}
