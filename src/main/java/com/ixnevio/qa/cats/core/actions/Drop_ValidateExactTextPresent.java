/*
 * Checks that an element's visible text equals the expected result from the action input, ignoring
 * case. The element must pass isElementExist; it is then looked up once to take a snapshot and
 * again to read its text. A mismatch or a missing element fails with a descriptive actual result.
 * An unreachable browser gets its own message, and any other exception fails with its class name
 * and message.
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

import org.openqa.selenium.remote.UnreachableBrowserException;

public class Drop_ValidateExactTextPresent extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(Drop_ValidateExactTextPresent.class);

	public Drop_ValidateExactTextPresent(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Only verifyElement is initialised here; expectedText is assigned inside the try before
		// it is used.
		String expectedText, verifyElement = null;

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			expectedText = actionInput.getExpectedResult();
			catsLogger.info("Expected text is :" + expectedText);
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver,
						driver.findElement(getElement(objLocator)));
				// Only the actual text is trimmed, so surrounding spaces in the page text are
				// ignored but spaces in the expected value are not.
				verifyElement = driver.findElement(getElement(objLocator))
						.getText().toString().trim();
				// Compares without case: expected "Total" matches page text "  TOTAL " after the
				// trim. A null expected result throws here and is reported by the general catch.
				if (expectedText.equalsIgnoreCase(verifyElement)) {
					actionResult.setPassed();
					actionResult.setActualResult("Actual text is "
							+ verifyElement);
					catsLogger.info("Exact text is present");
				}

				else {
					actionResult
							.setActualResult("Exact text is not present. Actual text is "
									+ verifyElement);
					catsLogger.error("Exact text is not present. text is "
							+ verifyElement);
					actionResult.setFailed();
				}
			} else {
				actionResult.setActualResult("Element not present");
				catsLogger.error("Element not present ");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE
					.getMessage());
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
