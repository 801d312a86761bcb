/*
 * Switches the inherited driver to the first window whose current URL matches the test data as a
 * case-insensitive regular expression, visiting each window handle in turn. When nothing matches,
 * the driver is sent back to the window that was current at the start and the result is failed.
 * Exceptions fail the result with their own message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.InvalidArgumentException;

public class SwitchWindowByUrl extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchWindowByUrl.class);

	/**
	 * Switch to Window by Url
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchWindowByUrl(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		String url = "";
		boolean windowFound = false;
		// The starting handle is read from the suite driver in BrowserDriverMap, outside the try,
		// while the search and the restore both use the inherited driver.
		String hwnd = BrowserDriverMap.getDriver(actionInput.getSuiteName()).getWindowHandle();
		try{
			if(testData.isEmpty())
				throw new InvalidArgumentException("URL is not provided in test data");
			for(String winHandle : driver.getWindowHandles()){
				driver.switchTo().window(winHandle);
				url = driver.getCurrentUrl();
				// Because of the (?i) flag, test data "checkout" is compared against a URL spelled
				// with "Checkout" without regard to case.
				if(RegexUtils.find(url,"(?i)" + testData)){
					windowFound = true;
					break;
				}
			}
			if(windowFound){
				actionResult.setDonePassed();
				actionResult.setActualResult("Switched to the window containing url "+url);
			}
			else {
				actionResult.setActualResult("No window matches the given url, switch failed");
				driver.switchTo().window(hwnd);
				actionResult.setDoneFailed();
			}
		}catch(Exception e){
			// An exception mid-search leaves the driver on the last window visited, because only
			// the no-match branch restores the starting window.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);	
		}
		return actionResult;
	}

}
