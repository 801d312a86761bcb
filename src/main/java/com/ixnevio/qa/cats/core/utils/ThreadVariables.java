package com.ixnevio.qa.cats.core.utils;

/**
 * Holds one suite name per thread. getSuiteName returns null on a thread that never set it or
 * after removeSuiteName. A reused thread keeps its value until removed.
 */
public class ThreadVariables {
    private ThreadVariables() {}
    private static ThreadLocal<String> currThread = new ThreadLocal<>();

    /**
     * Set the suite name in thread
     * @param suiteName String
     */
    public static void setSuiteName(String suiteName) {
        currThread.set(suiteName);
    }

    /**
     * Remove suiteName from thread
     */
    public static void removeSuiteName() {
        currThread.remove();
    }

    /**
     * Get current suiteName of thread
     * @return String
     */
    public static String getSuiteName() {
        return currThread.get();
    }
}
