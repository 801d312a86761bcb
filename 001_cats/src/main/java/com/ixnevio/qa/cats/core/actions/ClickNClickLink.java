package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Clicks on the element of the given locator and then on the link whose text
 * is given as test data
 *
 */
public class ClickNClickLink extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickNClickLink.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ClickNClickLink(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Clicks the located element, waits, then clicks the link whose text equals the trimmed test
	 * data.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			WebElement linklocator;
			// A missing element sets neither pass nor fail, and the actual result stays empty.
			if(isElementExist(objLocator)) {
            	Actions builder = new Actions(driver);
				builder.moveToElement(driver.findElement(getElement(objLocator))).click().perform();
				// A fixed 4 s pause always runs, giving the first click time to bring up the link.
				Thread.sleep(4000);
				try {
					// Exact link-text match on trimmed test data. The messages below use the
					// untrimmed value.
					linklocator = driver.findElement(By.linkText(actionInput.getTestData()
								.trim()));
					builder.moveToElement(linklocator).click(linklocator).perform();
					actionResult.setActualResult("Link Text '" + actionInput.getTestData() + "' clicked");
					actionResult.setPassed();
					// The snapshot is recorded after the link has been clicked.
					actionResult.setSnapShotReference(driver, linklocator);								
				} catch (Exception e) {
					actionResult.setFailed();
					actionResult.setFailureCode(e.getClass().getSimpleName());
					actionResult.setActualResult("Error while click on Link Text");
				}
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}
}
