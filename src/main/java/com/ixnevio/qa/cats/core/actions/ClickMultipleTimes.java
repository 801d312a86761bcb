/*
 * Repeatedly clicks the located element through JavaScript until a click-count limit is reached or
 * a click fails. The limit comes from the test data and is 5000 when that is empty. Each pass
 * finds the element again, clicks it and waits one second. The action passes once the element
 * existed, however the loop ended, and the message tells whether the limit was hit or how many
 * clicks succeeded.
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

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClickMultipleTimes extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickMultipleTimes.class);

	public ClickMultipleTimes(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		int count = 0;
		// Default limit used when the test data is empty; non-numeric test data throws
		// NumberFormatException at the parse below, which sits outside the try, so it leaves
		// execute.
		int maxCount = 5000;
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = action.getActionInput().getEleLocator();
		String testData = actionInput.getTestData();
		if(!testData.isEmpty())
			maxCount = Integer.parseInt(testData);
		try {
			if(isElementExist(objLocator)) {
				WebElement element = driver.findElement((this.getElement(objLocator)));
				actionResult.setSnapShotReference(driver, element);
				// keeps clicking until the limit is reached or the element can no longer be clicked
				while (true) {
					try {
						// Finding the element on every pass picks up a fresh element if the page
						// was rendered again after the previous click.
						element = driver.findElement((this.getElement(objLocator)));
						JavascriptExecutor executor = (JavascriptExecutor) driver;
						executor.executeScript("arguments[0].click();", element);
						// count rises only after the script and the one-second pause have both
						// finished, so it counts completed clicks.
						Thread.sleep(1000);
						count++;
						// Only this continue keeps the loop going; reaching the limit or any
						// caught exception falls through to break. With a limit of 3 and no
						// errors, count ends at 3 with the 'Maximum clicks' message; an exception
						// on the second pass leaves count at 1 and 'Element clicked 1 times'.
						if (maxCount > count)
							continue;
					} catch (Exception e) {
					}
					break;
				}
				// A limit of 0 still clicks once, since the check follows the click, and reports
				// 'Maximum clicks 0 times reached'.
				if(maxCount <= count)
					actionResult.setActualResult("Maximum clicks "+maxCount+" times reached");
				else
					actionResult.setActualResult("Element clicked " + count + " times");
				actionResult.setPassed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
