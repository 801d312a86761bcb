package dsl;

import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.Scenario;
import com.ixnevio.qa.cats.core.framework.ICATSScenarios;

/** The scenario of the DSL example: its test cases in order. */
public class Scenarios implements ICATSScenarios {

	@Scenario(scenarioId = "Greet", name = "Greet a user", desc = "Enter a name and see the greeting")
	public void greet() {
		runTestCase("Open");
		runTestCase("Greet");
		runTestCase("Close");
	}
}
