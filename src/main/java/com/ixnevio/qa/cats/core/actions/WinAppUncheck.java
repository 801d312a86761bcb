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
 * Leaves a checkbox unchecked and passes whether or not a click was needed.
 */
public class WinAppUncheck extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppUncheck.class);

	public WinAppUncheck(ActionReportVO action) throws DriverNotInitializedException {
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
					WebElement element = driver.findElement(getElement(objLocator));
					// Selection is read once before acting. An unconditional click would toggle an
					// unchecked box back to checked.
					boolean selected = element.isSelected();
					if (selected) {
						// unselect the checkbox as it is selected
						element.click();
						// The state is not re-read after the click. The pass relies on the click
						// having toggled the box.
						catsLogger.console("Checkbox is unchecked");
						actionResult.setPassed();
						actionResult.setActualResult("Unchecked");
					} else {
						// already unselected
						catsLogger.console("Checkbox is already unchecked");
						actionResult.setPassed();
						actionResult.setActualResult("Unchecked already");
					}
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
