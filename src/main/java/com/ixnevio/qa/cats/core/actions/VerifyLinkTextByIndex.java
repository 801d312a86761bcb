/*
 * Reads an expected result of the form "text_index", then waits until every link whose visible
 * text equals that text is shown. It picks the zero-based index among them and passes only if the
 * index is within range. The wait uses the configured implicit wait time and polls once per
 * second. Parse errors, a timed-out wait and other exceptions all end in a failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

public class VerifyLinkTextByIndex extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLinkTextByIndex.class);

	public VerifyLinkTextByIndex(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			ActionInputVO actionInput = action.getActionInput();
			String linkText;
			String strIndex;
			// Splitting on "_" makes "Home_2" text "Home" and index 2, so the link text cannot
			// itself contain an underscore. Input with no "_" throws
			// ArrayIndexOutOfBoundsException, which the catch turns into a failure.
			String[] splitlinktext = actionInput.getExpectedResult().split("_");
			linkText = splitlinktext[0];
			strIndex = splitlinktext[1];
			// A non-numeric index throws NumberFormatException, which is reported through the
			// catch below.
			int index = Integer.parseInt(strIndex);
			String actualLinkText = null;
			List<WebElement> linkList = new ArrayList<WebElement>();
			// The timeout property is read as a whole number of seconds, so a missing or
			// non-numeric value fails the action before any lookup.
			fluentWait = new FluentWait(driver)
					.withTimeout(
							Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)),
							TimeUnit.SECONDS).pollingEvery(1, TimeUnit.SECONDS);
			// If the links are not all visible before the timeout, the wait throws, and the catch
			// records the failure.
			linkList = fluentWait
					.until(ExpectedConditions.visibilityOfAllElementsLocatedBy(By
							.linkText(linkText)));

			if (linkList.size() > 0) {
				// An index equal to or beyond the count fails with the count in the message: three
				// matching links allow indexes 0 to 2.
				if (index >= linkList.size()) {
					actionResult.setActualResult("Index out of range "
							+ linkList.size());
					actionResult.setFailureCode();
					actionResult.setFailed();

				} else {
					// Storing the chosen link in the inherited element field makes the snapshot
					// point at that link.
					element = linkList.get(index);
					actionResult.setSnapShotReference(driver, element);
					actionResult.setActualResult("Link exists in "
							+ element.getText());
					actionResult.setPassed();
				}
			} else {
				actionResult.setActualResult(actualLinkText + " link doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch (Exception e) {
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.debug(e);

		}
		return actionResult;

	}
}
