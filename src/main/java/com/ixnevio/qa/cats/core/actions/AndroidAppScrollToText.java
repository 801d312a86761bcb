/*
 * Scrolls the view with id android:id/list until an element whose text equals the test data is
 * visible, using a UiAutomator expression through the Android driver, and records that element for
 * the snapshot.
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
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			String scrollTotext = actionInput.getTestData();

			// The test data is placed inside the quoted text selector as written, so it must match
			// the element's whole text exactly.
			element = ((FindsByAndroidUIAutomator<?>) driver).findElementByAndroidUIAutomator(
					"new UiScrollable(new UiSelector().resourceId(\"android:id/list\")).scrollIntoView(new UiSelector().text(\""
							+ scrollTotext + "\"));");
			actionResult.setSnapShotReference(driver, element);
			// Fixed ten-second pause after the element is found, before the step is marked passed.
			Thread.sleep(10000);
			catsLogger.info("Android scrolled to text");
			actionResult.setPassed();

		} catch (WebDriverException e) {
			// Any driver error, including no element with matching text, is reported with this
			// fixed message instead of the exception's message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Scroll action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
