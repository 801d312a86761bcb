/*
 * Drags an element from the current page and drops it onto a target inside an iframe, reporting
 * the outcome in an ActionResultVO. execute first checks that the source locator exists, then
 * finds the source element and presses and holds it. It then switches into the frame whose XPath
 * comes from the expected-result column and finds the drop target by the XPath in test data.
 * Finally it moves to the target, releases and clicks. A missing source or any exception yields a
 * failed result; an exception also records its simple class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

public class FrameDragAndDrop extends Action implements IAction {
	/**
	 * logger
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(FrameDragAndDrop.class);

	public FrameDragAndDrop(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixnevio.qa.cats.core.actions.base.IAction#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception // NOSONAR
	{
		ActionResultVO actionResult = new ActionResultVO();
		// Starts empty; each branch below overwrites it, and in the catch it becomes the exception
		// message, which may be null.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();

			if (super.isElementExist(objLocator)) {
				// Finding the locator for source Element
				WebElement sourceelement = null;
				sourceelement = super.driver.findElement(super.getElement(objLocator));
				actionResult.setSnapShotReference(this.driver, sourceelement);
				catsLogger.info(objLocator.toString() + " fetched the sourceElement");

				// The hold from the first perform stays active across the frame switch, and the
				// second chain ends it by releasing on the target.
				Actions builder = new Actions(driver);

				// Perform drag and Drop
				builder.clickAndHold(sourceelement).build().perform();
				Thread.sleep(2000);
				// The expected-result column is used as a frame XPath here, not as a value to
				// compare. Nothing in this method switches back out, so later steps keep running
				// inside this frame unless they switch themselves.
				driver.switchTo().frame(driver.findElement(By.xpath(actionInput.getExpectedResult())));
						
				// The target XPath is searched only within the frame selected above.
				String targetElement = actionInput.getTestData();
				WebElement target = driver.findElement(By.xpath(targetElement));
				catsLogger.info(target.toString() + " fetched the target Element ");
				builder.moveToElement(target).release(target).click().build().perform();
				catsLogger.info("Element is dragged and dropped ");
				actionResult.setPassed();
				actionResult.setActualResult("Element is dragged and dropped");

			} else {
				// if Element not exist fail the case
				actionResult.setActualResult("Source Element doesn't exist");
				actionResult.setFailed();
			}
		} // Handling Exception
		catch (Exception e) {
			// Failures from the lookup, the frame switch or the gestures all end here.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());

		}
		return actionResult;

	}

}
