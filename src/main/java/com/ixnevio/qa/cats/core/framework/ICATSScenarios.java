/*
 * A default method lets implementers run a named test case through a fresh Launcher.
 */
package com.ixnevio.qa.cats.core.framework;

public interface ICATSScenarios {

	public default void runTestCase(String tcName) {
		new Launcher().runJTestCase(tcName);
	}
}
