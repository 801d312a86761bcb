/*
 * Declares the DSL example's single suite, which runs the Greet scenario.
 */
package dsl;

import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.Suite;
import com.ixnevio.qa.cats.core.framework.ICATSSuites;

/** The suite of the DSL example. */
public class Suites implements ICATSSuites {

	/**
	 * SITE reaches the run as an environment variable, alongside the CONFIG_chrome configuration.
	 */
	@Suite(suiteId = "Greeting", configId = "CONFIG_chrome", envVariables = "SITE=http://localhost:8765")
	public void greeting() {
		runScenario("Greet");
	}
}
