/*
 * Reads the text of the alert currently shown through Appium and compares it with the test data,
 * ignoring case. A match passes. A mismatch fails and reports the alert's own text, so the report
 * shows what actually appeared.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;

import org.openqa.selenium.WebDriverException;

public class AppVerifyNotification extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyNotification.class);

	public AppVerifyNotification(ActionReportVO action) throws DriverNotInitializedException

	{
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {

			String testdata = actionInput.getTestData();
			// When no alert is showing, the driver throws a WebDriverException subtype, which the
			// first catch handles.
			String actual = ((AppiumDriver<?>) driver).switchTo().alert().getText();

			// The test data is the receiver, so null test data throws into the generic catch,
			// while null alert text just compares unequal. "OK" matches "ok".
			if (testdata.equalsIgnoreCase(actual)) {
				actionResult.setPassed();
				actionResult.setActualResult("verification successfull");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(actual);
			}

		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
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
