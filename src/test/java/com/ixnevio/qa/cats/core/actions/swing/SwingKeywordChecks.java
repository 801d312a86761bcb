package com.ixnevio.qa.cats.core.actions.swing;

import static org.testng.Assert.assertEquals;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.testng.annotations.Test;

/**
 * Swing keywords run on GreeterApp the way a generated test case runs a step: through
 * ActionHelper, with the component named in the step's object repository row. Runs under an X
 * display in a JVM of its own (SwingKeywordsTest).
 */
public class SwingKeywordChecks {

	private static final String SUITE = "SwingSuite";

	@Test
	public void greetsThroughTheKeywords() throws Exception {
		step("SWINGAPPSTART", GreeterApp.class.getName(), "", "");
		step("SWINGAPPLOCATECOMPONENT", "frmGreeter", "FRAME", "");
		step("SWINGTEXTFIELDSETTEXT", "txtName", "Ada", "");
		step("SWINGRADIOBUTTONCLICK", "rbtHi", "", "");
		step("SWINGBUTTONCLICK", "btnGreet", "", "");
		Thread.sleep(500);
		step("SWINGLABELGETTEXT", "lblGreeting", "", "<<greeting>>");
		assertEquals(DataHandler.process(SUITE, "<<greeting>>"), "Hi, Ada");
		// the pad, found by the text of its label (ORM HTML id column) or by its name, shows button x count
		step("SWINGAPPDOUBLELEFTCLICK", new LocatorVO("", "Pad", "", "", "", "", "", "", "", ""), "", "");
		step("SWINGLABELGETTEXT", "lblPad", "", "<<pad>>");
		assertEquals(DataHandler.process(SUITE, "<<pad>>"), "1x2");
		step("SWINGAPPRIGHTCLICK", "lblPad", "", "");
		step("SWINGLABELGETTEXT", "lblPad", "", "<<pad>>");
		assertEquals(DataHandler.process(SUITE, "<<pad>>"), "3x1");
		step("SWINGWINDOWCLOSE", "", "FRAME", "");
	}

	@Test(dependsOnMethods = "greetsThroughTheKeywords")
	public void closesTheWindowOfDataEndingInASemicolon() throws Exception {
		step("SWINGAPPSTART", GreeterApp.class.getName(), "", "");
		step("SWINGAPPLOCATECOMPONENT", "frmGreeter", "FRAME", "");
		step("SWINGWINDOWCLOSE", "", "FRAME;", "");
	}

	/** One step: keyword, the element's name (ORM name column), test data, expected result. */
	private static void step(String keyword, String name, String testData, String expected) throws Exception {
		step(keyword, new LocatorVO("", "", "", name, "", "", "", "", "", ""), testData, expected);
	}

	private static void step(String keyword, LocatorVO locator, String testData, String expected) throws Exception {
		ActionReportVO action = new ActionReportVO();
		action.setName(keyword);
		ActionInputVO input = new ActionInputVO(null);
		input.setSuiteName(SUITE);
		input.setTestData(testData);
		input.setExpectedResult(expected);
		input.setEleLocator(locator);
		action.setActionInput(input);
		action.setActionResult(new ActionResultVO());
		ActionResultVO result = new ActionHelper(action, keyword).execute();
		assertEquals(result.getStatus(), StepStatus.PASSED, keyword + ": " + result.getActualResult());
	}
}
