/*
 * Clicks the first element, among all those matched by the locator, whose visible text equals the
 * test data exactly. It collects the matches through the inherited getElements and scans them in
 * list order. At the first hit it takes a snapshot, clicks and stops. No hit gives a failed result
 * with a fixed message; browser loss and other exceptions become failed results with the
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

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClickOnExactSubElement extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickOnExactSubElement.class);

	public ClickOnExactSubElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			boolean found = false;
			// This empty list is replaced at once by getElements; an empty result skips the loop
			// and is reported as not found.
			List<WebElement> elementList = new ArrayList<WebElement>();
			elementList = getElements(objLocator);
			for (WebElement ele : elementList) {
				// The comparison is case-sensitive and covers the whole text, so test data 'Save'
				// matches 'Save' but not 'save' or 'Save all'; getText is called on each element
				// until one matches.
				if (ele.getText().equals(actionInput.getTestData())) {
					actionResult.setSnapShotReference(driver, ele);
					ele.click();
					catsLogger.info("Clicked on given sub text of the element");
					actionResult.setActualResult("Clicked on given sub text of the element");
					actionResult.setPassed();
					found = true;
					// break keeps later elements with the same text from being clicked as well.
					break;
				}
			}
			if (!found) {
				catsLogger.error("Unable to find given text under the element");
				actionResult.setActualResult("Unable to find given text under the element");
				actionResult.setFailed();
			}
			// Returning inside the try means the final return is reached only through the catch
			// blocks.
			return actionResult;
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
