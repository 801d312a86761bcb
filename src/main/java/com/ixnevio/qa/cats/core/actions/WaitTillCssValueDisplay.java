/*
 * Polls the CSS display value of one located element until it reads block, ignoring case, or until
 * a limit in seconds runs out. The limit comes from the action's test data, or from the
 * IMPLICIT_WAIT_TIME property when the test data is empty or null. Each pass looks the element up,
 * reads the value and compares it, with no pause between passes. A missing element, an unreachable
 * browser or any other error ends the action at once with a failed result and the exception's
 * simple class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * <b> Class Name: </b> WaitTillCssValueDisplay<br/>
 * <b> Description: </b> This class is used to perform wait till css value <br/>
 */

public class WaitTillCssValueDisplay extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WaitTillCssValueDisplay.class);

	public WaitTillCssValueDisplay(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		String cssvalue = null;
		try {
			actionResult.setIgnoreSnapShot(Boolean.valueOf(true));
			LocatorVO objLocator = actionInput.getEleLocator();
			String testData = actionInput.getTestData();
			// The starting value 1 is always replaced by one of the two branches below.
			int waitTime = 1;
			if (("".equals(testData)) || (testData == null)) {
				waitTime = Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME));
			} else {
				waitTime = Integer.parseInt(actionInput.getTestData());
			}
			// Elapsed time is measured from here, so test data 5 gives a 5000 ms window; the
			// do-while still reads the value once when the limit is 0.
			long startTime = System.currentTimeMillis();
			do {
				// The element is looked up again on each pass. The first lookup that finds nothing
				// throws NoSuchElementException, which ends the wait instead of retrying.
				cssvalue = this.driver.findElement(getElement(objLocator)).getCssValue("display");
				catsLogger.info("Css value is " + cssvalue);
				if (cssvalue.equalsIgnoreCase("block")) {
					actionResult.setPassed();
					break;
				}
			} while (System.currentTimeMillis() - startTime < waitTime * 1000);
			// When the window closes without block, no pass or fail is set, so the result keeps
			// the state a new ActionResultVO starts with.
			catsLogger.info("Outside loop : Css value is :" + cssvalue);
		} catch (NoSuchElementException e) {
			catsLogger.error("Element does not exist");
			actionResult.setActualResult("Element does not exist");
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
