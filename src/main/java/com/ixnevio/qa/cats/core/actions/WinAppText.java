package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;

/**
 * Passes when the element's text equals the expected result, ignoring case and surrounding
 * whitespace.
 */
public class WinAppText extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppText.class);

	public WinAppText(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();

		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) {
				throw new WindowNotFoundError();
			} else {
				if (isElementPresent(objLocator)) {
					// The element is looked up again after the presence check, so if it vanished
					// in between, the lookup exception is caught and reported as a failure.
					WebElement element = driver.findElement(getElement(objLocator));
					// For example, element text " Save " matches expected "save". A null expected
					// result throws and ends in the catch as a failure.
					if (element.getText().trim().equalsIgnoreCase(actionInput.getExpectedResult().trim())) {
						actionResult.setPassed();
						actionResult.setActualResult("Text matches with expected result");
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Text doesn't match with expected result");
					}
				} else {
					actionResult.setActualResult("Element doesn't exist");
					catsLogger.error("Element doesn't exist");
					actionResult.setFailed();
				}
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
