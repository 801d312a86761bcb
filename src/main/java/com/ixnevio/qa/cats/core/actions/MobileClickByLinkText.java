/*
 * Clicks a link on a mobile page whose visible text equals the trimmed test data, after checking
 * that it exists, and reports pass or fail in a new result object. A link that cannot be found and
 * any other exception both give failed results with the exception's class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;

public class MobileClickByLinkText extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileClickByLinkText.class);

	public MobileClickByLinkText(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Test data must be non-null: trim runs outside the try, so a null would throw out of
		// execute instead of giving a failed result. Surrounding spaces are dropped before
		// matching.
		String linktext = actionInput.getTestData().trim();

		try {
			if (isMobileLinkExist(linktext)) {
				// By.linkText matches the whole visible link text, not a part of it.
				element = driver.findElement(By.linkText(linktext));
				actionResult.setSnapShotReference(driver, element);
				element.click();
				catsLogger.info("Mobile link exist and clicked");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Mobile link Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Mobile link element doesn't exist");
			catsLogger.error("Mobile link Object not found :: " + e.getMessage());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
