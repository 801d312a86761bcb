/*
 * Clicks a mobile link whose visible text is given as the action's test data. execute trims the
 * text, checks the link with the inherited isMobileLinkExist, and then finds it by link text. It
 * attaches a snapshot reference and clicks, marking the result passed. A missing link or a thrown
 * exception marks the new result failed instead of propagating.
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

/**
 * <h1>Summary:</h1> Clicks on specified mobile text link on which the current
 * page contains.
 * <h1>Data:</h1> Expected link text
 * <h1>Platform:</h1> Mobile
 *
 */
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
		// Trimming runs before the try block, so an exception here leaves execute instead of
		// producing a failed result. Test data " Home " is looked up as "Home".
		String linktext = actionInput.getTestData().trim();
		try {
			if (isMobileLinkExist(linktext)) {
				// By.linkText matches the whole visible text of a link, not a substring.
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
