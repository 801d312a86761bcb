/*
 * Clicks one element out of all those matched by the locator, chosen by a zero-based position
 * parsed from the test data. It checks existence first, gets the full list of matches from the
 * driver, snapshots the chosen element and clicks it. A missing element gives a failed result. A
 * bad number or an out-of-range position throws, and the general handler reports it with the
 * exception's class name.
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

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClickOnIndexSubElement extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickOnIndexSubElement.class);

	public ClickOnIndexSubElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// Parsed before the existence check, so non-numeric test data fails with
			// NumberFormatException without touching the page.
			int index = Integer.parseInt(actionInput.getTestData());
			String loc = objLocator.getXpath();
			if (isElementExist(objLocator)) {
				loc = loc + "[" + index + "]";
				List<WebElement> elements = driver.findElements(getElement(objLocator));
				// List.get is zero-based: test data '2' with five matches selects the third
				// element, and '5' throws IndexOutOfBoundsException, which is caught below.
				actionResult.setSnapShotReference(driver, elements.get(index));
				elements.get(index).click();
				actionResult.setActualResult("Selected the index " + index);
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element does not exist");
				actionResult.setFailed();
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
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}

}
