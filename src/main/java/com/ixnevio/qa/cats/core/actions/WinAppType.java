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
 * Types the test data into the located element.
 */
public class WinAppType extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppType.class);

	public WinAppType(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		// Test data is read before the try, so exceptions here are not turned into a failed
		// result.
		String testData = actionInput.getTestData();

		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) {
				throw new WindowNotFoundError();
			} else {
				if (isElementPresent(objLocator)) {
					WebElement element = driver.findElement(getElement(objLocator));
					// sendKeys adds to whatever the field already holds. Nothing is cleared first.
					element.sendKeys(testData);
					actionResult.setPassed();
					actionResult.setActualResult("Data entered");
				} else {
					actionResult.setActualResult("Element doesn't exist");
					catsLogger.error("Field element doesn't exist");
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
