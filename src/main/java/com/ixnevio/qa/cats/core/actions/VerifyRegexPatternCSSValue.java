/*
 * Reads the computed CSS property named by the test data from a located element and tests it
 * against a pattern with CATSRegex.find. The pattern comes from getRawExpectedResult rather than
 * getExpectedResult. An empty value fails with a message naming the property in upper case;
 * otherwise the value becomes the actual result and the regex outcome decides pass or fail.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyRegexPatternCSSValue extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyRegexPatternCSSValue.class);

	public VerifyRegexPatternCSSValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String patternString = actionInput.getRawExpectedResult();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			// When the element is not found, no status is set here and the actual result stays
			// empty.
			if (isElementExist(objLocator)) {
				String attrName = actionInput.getTestData();
				element = driver.findElement(getElement(objLocator));
				// The browser reports computed values, so the pattern must match that form rather
				// than the text written in the stylesheet.
				String elementValue = element.getCssValue(attrName);
				// The snapshot is taken before the value is judged, so failed checks also carry a
				// screenshot reference.
				actionResult.setSnapShotReference(driver, element);
				if (elementValue != null && !elementValue.isEmpty()) {
					actionResult.setActualResult(elementValue);
					if (CATSRegex.find(elementValue, patternString)) {
						actionResult.setPassed();
					} else {
						actionResult.setFailed();
						actionResult.setFailureCode();
					}
				} else {
					actionResult.setFailed();
					actionResult.setFailureCode();
					actionResult.setActualResult(attrName.toUpperCase() + " returned empty value");
				}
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
