package dsl;

import com.ixnevio.qa.cats.core.framework.AbstractCATSCoreAction;
import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.TestCase;
import com.ixnevio.qa.cats.core.framework.ICATSTestCase;

/** The test cases of the DSL example: each keyword call records one step. */
public class TestCases extends AbstractCATSCoreAction implements ICATSTestCase {

	@TestCase(name = "Open")
	public void open() {
		catsAction.new CATS().action("LAUNCHSITE").data("<<SITE>>/index.html").desc("Open the example page").execute();
	}

	@TestCase(name = "Greet")
	public void greet() {
		catsAction.enter("Web.Home.NameField", "$Users.ada.NAME");
		catsAction.click("Web.Home.GreetButton");
		catsAction.wait("1");
		catsAction.verifyText("Web.Home.Message", "Hello, Ada!");
	}

	@TestCase(name = "Close")
	public void close() {
		catsAction.closeWindow();
	}
}
