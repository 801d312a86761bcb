package cats.selenium.bdd.stepdef;

import com.ixnevio.qa.cats.core.framework.CATSCucumberConfig;

import io.cucumber.java.Before;
import io.cucumber.java.Scenario;
import io.cucumber.java.en.Then;

/**
 * Step definitions written by hand: a step that runs the TCM test case WEB_Heading.
 */
public class Checks extends CATSCucumberConfig {

	@Before
	public void beforeScenario(Scenario scenario) {
		catsBeforeScenario(scenario);
	}

	@Then("the page heading is checked")
	public void thePageHeadingIsChecked() {
		catsAction.callTestCase("WEB_Heading");
	}
}
