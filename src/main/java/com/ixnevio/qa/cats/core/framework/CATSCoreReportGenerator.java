/*
 * Keeps one CATSCoreReportGenerator per suite name in a static map, each holding that suite's
 * dynamic test instance and Cucumber action map for hooks to read. getInstance creates the entry
 * on first use and also makes sure CATSReportGenerator has an instance for the same suite.
 * removeInstance drops both, so the two registries are created and removed together.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import java.util.concurrent.ConcurrentHashMap;

public class CATSCoreReportGenerator {

	private static ConcurrentHashMap<String,CATSCoreReportGenerator> instances = new ConcurrentHashMap<String,CATSCoreReportGenerator>();
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSCoreReportGenerator.class);

    private DynamicInstTestcaseClassExtend dynamicInstance = null;
    private CucumberActionMap cucumberActions = null;

	/**
	 * Synchronized so the check-then-put cannot create two instances for one suite; after the
	 * first call the same object is returned.
	 */
	public static synchronized CATSCoreReportGenerator getInstance(String suiteName) {
		if (instances.get(suiteName) == null) {
			CATSCoreReportGenerator instance = new CATSCoreReportGenerator();
			instances.put(suiteName, instance);
		}
		CATSReportGenerator.getInstance(suiteName);

		return instances.get(suiteName);
	}

	/**
	 * Returns false when the suite has no entry, and otherwise the result of removing the paired
	 * report generator. Exceptions from finalize are only logged, while any other Throwable it
	 * raises propagates, hence the throws clause.
	 */
	public static boolean removeInstance(String suiteName) throws Throwable {

		if (instances.get(suiteName) != null) {
			try {
				CATSCoreReportGenerator instance = instances.remove(suiteName);
				instance.finalize();
			} catch (Exception e) {
				catsLogger.console(e);
			}
			return CATSReportGenerator.removeInstance(suiteName);
		} else {
			return false;
		}
	}

	public DynamicInstTestcaseClassExtend getDynamicInstance() {
		return dynamicInstance;
	}

	public void setDynamicInstance(DynamicInstTestcaseClassExtend dynamicInstance) {
		this.dynamicInstance = dynamicInstance;
	}

	public CucumberActionMap getCucumberActionMap() {
		return cucumberActions;
	}

	public void setCucumberActionMap(CucumberActionMap cucumberActions) {
		this.cucumberActions = cucumberActions;
	}

	/**
	 * Calls getInstance first so the core entry exists before the suite's report generator is
	 * returned.
	 */
	public static ICATSReportGenerator getCatsReportGenerator(String suiteName) {
		getInstance(suiteName);
		return CATSReportGenerator.getInstance(suiteName);
	}
}
