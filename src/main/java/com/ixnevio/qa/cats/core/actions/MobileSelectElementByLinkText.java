/*
 * Selects an option in a mobile dropdown by the visible text given as test data, and reports the
 * outcome through an ActionResultVO instead of throwing. The execute method checks the locator
 * with the base class, finds the element, records a snapshot reference, clicks it, wraps it in a
 * Select and selects the text. Each kind of failure maps to its own message, with the exception's
 * simple class name as the failure code.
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

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.UnexpectedTagNameException;

public class MobileSelectElementByLinkText extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(MobileSelectElementByLinkText.class);

	public MobileSelectElementByLinkText(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementPresent(objLocator)) {
				// The element is looked up again after the check. If it is missing now, the
				// NoSuchElementException is reported by the catch below as a missing link text.
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				element.click();
				// Select throws UnexpectedTagNameException when the element is not a select tag,
				// and by then the click has already been sent.
				Select drop = new Select(element);
				catsLogger.info("Selected the select dropdown");
				// Test data "Blue" matches only an option whose visible text is "Blue". When there
				// is no such option, Selenium throws NoSuchElementException.
				drop.selectByVisibleText(actionInput.getTestData());
				catsLogger.info("Selected the linktext from select dropdown");
				actionResult.setPassed();
				actionResult.setActualResult("Selected the linktext from select dropdown");
			} else {
				catsLogger.error("Select dropdown not exist");
				actionResult.setActualResult("Select dropdown doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnexpectedTagNameException e) {
			catsLogger.error("Given element not of SELECT tag");
			actionResult.setActualResult("Given element not of SELECT tag");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (NoSuchElementException e) {
			catsLogger.error("Given linktext doesn't exist in provided select dropdown");
			actionResult.setActualResult("Given linktext doesn't exist in provided select dropdown");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action "+e.getMessage());
		}
		return actionResult;
	}
}
