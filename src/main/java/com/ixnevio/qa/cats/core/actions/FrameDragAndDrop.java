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

/**
 * Drags an element and drops it onto a target inside a frame. Steps : 1. the
 * source element is identified using the provided locator. 2. the frame is
 * located by the xpath given in the expected result and switched to. 3. the
 * target element is found in that frame by the xpath given in the test data.
 * 4. the drag and drop is performed.
 */
public class FrameDragAndDrop extends Action implements IAction {
	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(FrameDragAndDrop.class);

	/**
	 * Instantiates a new frame drag and drop.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public FrameDragAndDrop(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.IAction#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		// The expected result holds the frame xpath and the test data holds the target xpath. The
		// source element is looked up in the current context, before the frame switch.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				WebElement sourceelement = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, sourceelement);
				catsLogger.info(objLocator.toString() + " fetched the sourceElement");
				Actions builder = new Actions(driver);
				// The mouse is pressed and held on the source before switching frames, so the drag
				// starts outside the frame.
				builder.clickAndHold(sourceelement).build().perform();

				// Waits a fixed 2 seconds between the press and the frame switch.
				Thread.sleep(2000);
				// The driver is not switched back afterwards. Later actions run inside this frame.
				driver.switchTo().frame(driver.findElement(By.xpath(actionInput.getExpectedResult())));
				String targetElement = actionInput.getTestData();
				WebElement target = driver.findElement(By.xpath(targetElement));

				catsLogger.info(target.toString() + " fetched the target Element ");
				// Moves to the target, releases on it, then clicks.
				builder.moveToElement(target).release(target).click().build().perform();
				catsLogger.info("Element is dragged and dropped ");

				actionResult.setPassed();
				actionResult.setActualResult("Element is dragged and dropped");
			} else {
				actionResult.setActualResult("Source Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		}
		return actionResult;
	}
}
