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
 * Checks a checkbox in a Windows application, clicking it only when it is not already selected, so
 * a repeated step leaves it checked.
 */
public class WinAppCheck extends WindowsAction {
	private static CATSLogger catsLogger;

	static {
		catsLogger = CATSLogger.getInstance(WinAppCheck.class);
	}

	public WinAppCheck(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		// The handle is read outside the try, so an exception from getWindowHandle() escapes
		// execute() instead of becoming a failed result.
		String windowHandle = driver.getWindowHandle();
		try {
			// An empty handle is treated as no window and reported as WindowNotFoundError.
			if (windowHandle.isEmpty()) {
				throw new WindowNotFoundError();
			}

			// A missing element fails without throwing. Both the already-checked and newly-checked
			// cases pass.
			if (isElementPresent(objLocator)) {

				WebElement element = driver.findElement(getElement(objLocator));
				if (element.isSelected()) {
					catsLogger.console("Checkbox is already checked");
					actionResult.setPassed();
					actionResult.setActualResult("Checked already");
				} else {
					element.click();
					catsLogger.console("Checkbox is checked");
					actionResult.setPassed();
					actionResult.setActualResult("Checkbox checked");
				}
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setFailed();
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
