/*
 * Clicks the element matched by the step's locator again and again through JavaScript and reports
 * how many clicks were made. Test data, when given, sets the maximum number of clicks. With a
 * single match, the element is looked up and clicked once per second until the maximum is reached
 * or a lookup or click throws. With several matches, it clicks once per match. Certain exceptions
 * after at least one click still count as a pass.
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

import java.util.List;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * @ClassName : ClickMultipleTimes
 * @Description : Click on the element multiple times till element exist
 */

public class ClickMultipleTimes extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickMultipleTimes.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ClickMultipleTimes(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * @return ActionResultVO as result of executing the action
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		int count = 0;
		// Used when test data is empty. A non-numeric value makes parseInt throw outside the try,
		// so the exception reaches the caller instead of becoming a failed result.
		int maxCount = 5000;
		
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = action.getActionInput().getEleLocator();
		String testData = actionInput.getTestData(); 

		if(!testData.isEmpty()) {
			maxCount = Integer.parseInt(testData);
		}
		
		try {
				// When the element does not exist, nothing here sets pass or fail, so the result
				// is returned with an empty actual result.
				if (isElementExist(objLocator)) {
					List<WebElement> elements = driver.findElements(getElement(objLocator));

					if (elements.size() == 1) {
						do {
							try {
								// The element is looked up again on every pass. A click that
								// removes or replaces it ends the loop through this catch, and the
								// count already reached is kept.
								element = driver.findElement(getElement(objLocator));
								((JavascriptExecutor) driver).executeScript("arguments[0].click();", element);
								Thread.sleep(1000);
								count++;
							}catch (Exception e) {
								break;
							}

						} while (maxCount > count);
					} else {
						// The first match is found again and clicked once for each element first
						// matched, or up to maxCount. It has no pause, and exceptions, such as none
						// left to find, go to the outer catch.
						while (count < elements.size() && maxCount > count) {
							element = driver.findElement(getElement(objLocator));
							((JavascriptExecutor) driver).executeScript("arguments[0].click();", element);
							count++;
						}
					}

					// Example: a maximum of 3 and an element that stays gives count 3 and "Maximum
					// clicks 3 times reached". If the element vanishes after 2 clicks the message
					// is "Element clicked 2 times", and a single click gives "time" with no s.
					if(maxCount <= count && (elements.size() == 1)){
						actionResult.setActualResult("Maximum clicks " + maxCount + " times reached");
					}else{
						actionResult.setActualResult("Element clicked " + count +" time" + ((count > 1) ? "s" : ""));
					}

					actionResult.setPassed();
				}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}catch (Exception e) {

			// The check compares simple class names, so a subclass with another name fails. Any of
			// these three names still fails when count is 0.
			if((e.getClass().getSimpleName().equalsIgnoreCase("WebDriverException") || e.getClass().getSimpleName().equalsIgnoreCase("NoSuchElementException") ||
					e.getClass().getSimpleName().equalsIgnoreCase("AssertionFailure")) && count >= 1) {
				actionResult.setActualResult("Element clicked multiple(" + count + ") times");
				actionResult.setPassed();
			}else{
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.debug("Exception occurred: ", e);
			}
		}

		return actionResult;
	}
}
