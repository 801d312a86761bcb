package com.ixnevio.qa.cats.core.utils;

/**
 * Class for setting the suite variables for threading
 *
 */
public class ThreadVariables {
	/**
	 * Each thread sees only the suite name it set itself; until then getSuiteName returns null.
	 */
	private static ThreadLocal<String> currThread = new ThreadLocal<String>();

	/***
	 * Set the current suite Name
	 * @param suiteName
	 */
	public static void setSuiteName(String suiteName) {
			currThread.set(suiteName);	
	}
	
	/***
	 * Removes the current name from the 'ThreadLocal'
	 */
	public static void removeSuiteName() {
		// Call this when a pooled thread finishes a suite, so the name does not carry over to its
		// next task.
		currThread.remove();
	}

	/***
	 * Get the current suite name
	 * @return String
	 */
	public static String getSuiteName() {
		return currThread.get();
	}
}
