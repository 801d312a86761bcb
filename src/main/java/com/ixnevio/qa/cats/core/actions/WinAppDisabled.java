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
 * Passes when the located element is not enabled, the reverse of WinAppEnabled.
 */
public class WinAppDisabled extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppDisabled.class);

	public WinAppDisabled(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		LocatorVO objLocator = actionInput.getEleLocator();
		
		String windowHandle = driver.getWindowHandle();

		try {
			// An empty handle counts as no window. Throwing sends it through the catch, which
			// records WindowNotFoundError as the failure code.
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}
			
			if (this.isElementPresent(objLocator)) {
				
				WebElement element = driver.findElement(getElement(objLocator));				
				boolean status = element.isEnabled();
				
				// An enabled element fails the check. Only the message is set on this path, with
				// no failure code.
				if (status)
				{
					actionResult.setFailed();
					actionResult.setActualResult("Element is Enabled");
				}
				else
				{					
					actionResult.setPassed();
					actionResult.setActualResult("Element is Disabled");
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
