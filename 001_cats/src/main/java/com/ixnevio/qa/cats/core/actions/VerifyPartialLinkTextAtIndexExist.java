/*
 * Checks that a link whose visible text contains a given fragment is shown at a given zero-based
 * position among all such links on the page. The expected result carries both parts joined by an
 * underscore. execute splits it, waits for every matching link to be visible, then either
 * snapshots the link at that index and passes, or records a failure. Any exception, including the
 * wait timing out, becomes a failed result instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

public class VerifyPartialLinkTextAtIndexExist extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPartialLinkTextAtIndexExist.class);

	public VerifyPartialLinkTextAtIndexExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			ActionInputVO actionInput = action.getActionInput();

			// For "Home_2" this gives the fragment "Home" and index 2. A fragment that itself
			// holds an underscore is cut at the first one, and anything after the second
			// underscore is dropped. With no underscore, reading element 1 throws
			// ArrayIndexOutOfBoundsException, which the catch below turns into a failure.
			String[] splitlinktext = actionInput.getExpectedResult().split("_");
			String linkText = splitlinktext[0];
			String strIndex = splitlinktext[1];
			// A non-numeric index throws NumberFormatException here, which is also reported as a
			// failed result.
			int index = Integer.parseInt(strIndex);

			String actualLinkText = null;
			List<WebElement> linkList = new ArrayList<WebElement>();
			// The timeout is the "implicit.wait.time" property in seconds, polled once a second.
			// fluentWait and driver are fields inherited from Action.
			fluentWait = new FluentWait<WebDriver>(driver)
					.withTimeout(Integer.parseInt(PropertiesCache.get("implicit.wait.time")), TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS);

			// until keeps retrying until all located links are visible, then returns them. If that
			// does not happen in time it throws, and the general catch records the failure.
			linkList = (List<WebElement>) fluentWait.until(
					ExpectedConditions.visibilityOfAllElementsLocatedBy(By.partialLinkText(linkText)));

			if (linkList.size() > 0) {
				// The index must be below the count: with 3 matching links, index 3 fails and the
				// message reports 3. A negative index reaches get and throws, which is caught
				// below.
				if (index >= linkList.size()) {
					actionResult.setActualResult("Index out of range " + linkList.size());
					actionResult.setFailureCode();
					actionResult.setFailed();
				}
				else {
					element = linkList.get(index);
					actionResult.setSnapShotReference(driver, element);
					actionResult.setActualResult("Partial Link exists in " + element.getText());
					actionResult.setPassed();
				}
			} else {
				actionResult.setActualResult(actualLinkText + " partial link doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch (Exception e) {
			// On any failure the exception message becomes the actual result and the exception
			// class name becomes the failure code.
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.debug("", e);
		}
		return actionResult;
	}

}
