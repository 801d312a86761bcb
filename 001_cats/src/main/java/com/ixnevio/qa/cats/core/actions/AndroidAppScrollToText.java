/*
 * Scrolls an Android list until an item whose text equals the test data is on screen, by sending a
 * UiAutomator UiScrollable query through the driver. It then records a snapshot of the found
 * element and reports pass or fail in an ActionResultVO rather than throwing.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.FindsByAndroidUIAutomator;

import org.openqa.selenium.WebDriverException;

public class AndroidAppScrollToText extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidAppScrollToText.class);

	public AndroidAppScrollToText(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}

	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			String scrollTotext = actionInput.getTestData();
			// The query scrolls the view with resource id android:id/list and matches on exact
			// text. The test data is spliced into the quoted literal as is, so it must not contain
			// a double quote.
			element = ((FindsByAndroidUIAutomator) driver).findElementByAndroidUIAutomator(
	                "new UiScrollable(new UiSelector()"
	                        + ".resourceId(\"android:id/list\")).scrollIntoView("
	                        + "new UiSelector().text(\""+ scrollTotext
	                        +"\"));");
			actionResult.setSnapShotReference(driver, element);
			// There is a fixed ten-second pause after the snapshot and before the step is marked
			// passed.
			Thread.sleep(10000);
			catsLogger.info("Android scrolled to text");
			actionResult.setPassed();
		}
		catch(WebDriverException e) {
			// A WebDriverException, including an element not found, is reported with this fixed
			// message. The original message goes only to the debug log.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Scroll action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		}
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
