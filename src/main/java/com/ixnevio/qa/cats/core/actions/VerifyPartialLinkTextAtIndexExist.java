/*
 * Checks that a link with a given partial link text exists at a given zero-based position among
 * the visible matches. The expected result carries both parts as "text_index". A FluentWait built
 * from the configured implicit wait time collects the visible matching links. The chosen element
 * is stored in the inherited element field for the snapshot. An out-of-range index, an empty list
 * and any exception, including a wait timeout or malformed input, all produce a failed
 * ActionResultVO.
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
			// "Next_2" splits into linkText "Next" and index 2; input with no underscore throws
			// ArrayIndexOutOfBoundsException, and "Sign_in_1" gives linkText "Sign" with "in" as
			// the index, throwing NumberFormatException, both caught below.
			String[] splitlinktext = actionInput.getExpectedResult().split("_");
			String linkText = splitlinktext[0];
			String strIndex = splitlinktext[1];
			int index = Integer.parseInt(strIndex);
			List<WebElement> linkList = new ArrayList<WebElement>();
			String actualLinkText = null;
			// The wait lasts up to IMPLICIT_WAIT_TIME seconds, polling once a second; if the
			// condition never holds, until throws a timeout exception that the catch below turns
			// into a failure.
			fluentWait =
					new FluentWait(driver).withTimeout(
							Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)),
							TimeUnit.SECONDS).pollingEvery(1, TimeUnit.SECONDS);
			linkList = fluentWait.until(ExpectedConditions.visibilityOfAllElementsLocatedBy(By
					.partialLinkText(linkText)));
			if (linkList.size() > 0) {
			    // An index equal to or past the size fails, so three links with index 3 report
			    // "Index out of range 3"; a negative index passes this test and makes get throw,
			    // which the catch handles.
			    if(index >= linkList.size()){
			        actionResult.setActualResult("Index out of range "+linkList.size());
			        actionResult.setFailureCode();
			        actionResult.setFailed();
			    } else {
                    // Assigning the inherited element field lets the snapshot and the text in the
                    // message refer to the chosen link.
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
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.debug(e);
		}
		return actionResult;
	}

}
