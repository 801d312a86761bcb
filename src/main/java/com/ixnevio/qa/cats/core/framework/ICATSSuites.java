/*
 * Default methods let implementers run a named scenario or test case, each through a new Launcher.
 */
package com.ixnevio.qa.cats.core.framework;

public interface ICATSSuites {

	public default void runScenario(String scName) {
		new Launcher().runJScenario(scName);
	}

	public default void runTestCase(String tcName) {
		new Launcher().runJTestCase(tcName);
	}

}
