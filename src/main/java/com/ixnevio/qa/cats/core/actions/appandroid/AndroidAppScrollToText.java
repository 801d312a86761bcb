/*
 * Scrolls the Android list whose resource id is android:id/list until an item whose text exactly
 * matches the step's test data is in view. It then records a snapshot of that item and waits
 * before passing the step.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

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
		super(action , true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			String scrollTotext = actionInput.getTestData();
			// With test data "Settings" the expression is new UiScrollable(new
			// UiSelector().resourceId("android:id/list")).scrollIntoView(new
			// UiSelector().text("Settings")); the match is kept in the inherited element field so
			// the snapshot can mark it.
			element=((FindsByAndroidUIAutomator) driver).findElementByAndroidUIAutomator( 
					new StringBuilder("new UiScrollable(new UiSelector().resourceId(\"android:id/list\")).scrollIntoView(new UiSelector().text(\"")
					.append(scrollTotext).append("\"));").toString());
			actionResult.setSnapShotReference(driver, element);
			// A fixed ten-second pause follows the snapshot, so every successful call takes at
			// least that long.
			Thread.sleep(10000);
			catsLogger.info(new StringBuilder("Android scrolled to text") .toString());
			actionResult.setPassed();
		} catch (WebDriverException e) {
			// Driver errors, including a failed lookup, get this fixed message; other exceptions
			// fall to the next catch and keep their own message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(new StringBuilder("Scroll action doesnot work for outside the screen boundaries").toString());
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
