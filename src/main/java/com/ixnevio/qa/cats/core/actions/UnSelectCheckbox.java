/*
 * Unchecks a checkbox found by the action's locator by clicking it only when it is currently
 * selected, so a box that is already unchecked is not toggled back on. The click is delegated to a
 * Click action built from the same action definition. The outcome is returned in an
 * ActionResultVO, with exceptions recorded rather than thrown.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**This class is used to uncheck a checkbox
 */
public class UnSelectCheckbox extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(UnSelectCheckbox.class);

	/**Constructor to initialize ActionReportVO object
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public UnSelectCheckbox(ActionReportVO report)
			throws DriverNotInitializedException {
		super(report, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				WebElement element = driver.findElement(getElement(objLocator));
				// The snapshot is taken before the click, so it shows the checkbox in its state
				// before it was unchecked.
				actionResult.setSnapShotReference(driver, element);
				if (element.isSelected()) {
					// Click is built from this action's definition, so it targets the same
					// locator; its own result is not inspected here.
					new Click(action).execute();
					actionResult.setPassed();	
					catsLogger.info("Checkbox unchecked");
				} else {					
					// An already-unchecked box only records a message, and no click is made.
					catsLogger.info("Checkbox unchecked already");
					actionResult.setActualResult("Checkbox unchecked already");
				}
			}else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setFailed();
			}

		} catch (UnreachableBrowserException e) {
			// Browser loss is reported with the shared browser-failure message, and the
			// exception's simple class name becomes the failure code.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			
		} catch (Exception e) {
			// Any other exception fails the action, with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

}
