/*
 * Reports whether a mobile partial link is present by passing the trimmed expected result to the
 * inherited isMobilePartialLinkExist. On success it records a snapshot from the inherited element
 * field and marks the result passed. Otherwise the result fails with no failure code. Exceptions
 * inside the try become failed results instead of propagating, with the exception's simple class
 * name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Passes when isMobilePartialLinkExist accepts the trimmed expected result.
 */
public class MobileVerifyPartialLinkExist extends Action {

	/**
	 * A single logger instance is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyPartialLinkExist.class);

	public MobileVerifyPartialLinkExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		// The actual result starts as an empty string, and each branch overwrites it.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// A missing or non-numeric IMPLICIT_WAIT_TIME throws NumberFormatException, which the
			// generic catch turns into a failed action.
			new FluentWait(driver).withTimeout(
					Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)), TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS);

			// A null expected result throws NullPointerException at trim, which the generic catch
			// reports with that class name as the failure code.
			if (isMobilePartialLinkExist(actionInput.getExpectedResult().trim())) {
				// The snapshot uses the element field inherited from Action, not an element looked
				// up in this method.
				actionResult.setSnapShotReference(driver, element);
				actionResult.setActualResult("Mobile: Partial Link exists");
				actionResult.setPassed();
				catsLogger.info("Mobile: Partial Link present");
			} else {
				// This path marks the result failed but sets no failure code.
				actionResult.setActualResult("Mobile: Expected partial link not available");
				catsLogger.error("Mobile: Partial Link not available");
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
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
