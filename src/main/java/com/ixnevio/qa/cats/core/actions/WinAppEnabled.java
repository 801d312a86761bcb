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
 * Passes when the located element is enabled; WinAppDisabled uses the same steps with the outcome
 * reversed.
 */
public class WinAppEnabled extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppEnabled.class);

	public WinAppEnabled(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		LocatorVO objLocator = actionInput.getEleLocator();
		
		String windowHandle = driver.getWindowHandle();

		try {
			// An empty handle counts as no window. Throwing sends it to the catch, which records
			// WindowNotFoundError as the failure code.
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}
			
			if (isElementPresent(objLocator)) {
				
				WebElement element = driver.findElement(getElement(objLocator));				
				boolean status = element.isEnabled();
				
				// A disabled element fails with only a message; no failure code is set on this
				// path.
				if (status)
				{
					actionResult.setPassed();
					actionResult.setActualResult("Element is Enabled");
				}
				else
				{					
					actionResult.setFailed();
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
