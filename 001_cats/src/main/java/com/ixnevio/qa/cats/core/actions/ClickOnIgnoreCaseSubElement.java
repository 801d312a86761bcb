/*
 * Finds every element matched by the step's locator and clicks the first whose visible text equals
 * the test data regardless of letter case. A click passes the action. No match, including an empty
 * list, fails it with a fixed message. Driver exceptions are turned into failed results carrying
 * the exception's class name and message.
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

public class ClickOnIgnoreCaseSubElement extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickOnIgnoreCaseSubElement.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */

	public ClickOnIgnoreCaseSubElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		boolean found = false;
		List<WebElement> elementList = new ArrayList<WebElement>();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			elementList = this.getElements(objLocator);
			for (WebElement ele : elementList) {

				// Case is ignored, so "SUBMIT", "Submit" and "submit" all match test data
				// "submit". Spaces still count, and null test data never matches.
				if (ele.getText().equalsIgnoreCase(actionInput.getTestData())) {
					// The snapshot is taken while the element is still present, before the click
					// may change the page.
					actionResult.setSnapShotReference(driver, ele);
					ele.click();
					catsLogger.info("Clicked on given sub text of the element");
					actionResult.setActualResult("Clicked on given sub text of the element");
					found = true;
					actionResult.setPassed();
					// The loop ends at the first match. Later elements with the same text are not
					// clicked.
					break;
				}

			}

			// found stays false both when the list is empty and when no text matches, so both
			// cases get the same failure message.
			if (!found) {
				catsLogger.error("Unable to find given text under the element");
				actionResult.setActualResult("Unable to find given text under the element");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}

		return actionResult;

	}

}
