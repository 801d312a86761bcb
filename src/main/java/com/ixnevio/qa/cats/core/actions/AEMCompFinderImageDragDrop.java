/*
 * A test action that drags a located image by a pixel offset taken from test data "x;y". It first
 * scrolls the image's third-level ancestor so the image is in view. It then holds the mouse on the
 * image, moves by the offset and releases. The action passes whenever these steps throw nothing;
 * the drop position is not checked. The test data is parsed before the try block, so malformed
 * data throws out of execute instead of being recorded as a failure.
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

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * This class drags an image and drops it at the given offset
 * 
 */
public class AEMCompFinderImageDragDrop extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AEMCompFinderImageDragDrop.class);
	public AEMCompFinderImageDragDrop(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("unused")
	@Override
	public ActionResultVO execute() throws Exception {

		WebElement imageToDrag;
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		final ActionInputVO actionInput = this.action.getActionInput();

		
		String testData = actionInput.getTestData();
		List<String> list = Arrays.asList(testData.split(";"));
		// Both parts must be integers, e.g. "50;-20" gives x 50 and y -20. Non-numeric text or a
		// missing part throws here, outside the try.
		int xpos = Integer.parseInt(list.get(0));
		int ypos = Integer.parseInt(list.get(1));
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				imageToDrag = driver.findElement(By.xpath(objLocator.getXpath()));
				/*
				 * Set the snapshot
				 */
				actionResult.setSnapShotReference(driver, imageToDrag);
				JavascriptExecutor js = ((JavascriptExecutor) driver);
                // Sets the great-grandparent's scrollTop to the image's offsetTop, scrolling that
                // container so the image is in view before the mouse steps.
                String JScript_1 = "arguments[0].parentElement.parentElement.parentElement.scrollTop=arguments[0].offsetTop;";
                System.out.println(JScript_1);
                js.executeScript(JScript_1, imageToDrag);
				Actions builder = new Actions(driver);
				
				// Each mouse step is built and performed on its own: press, settle on the image,
				// move by the offset relative to the image, then release.
				builder.clickAndHold(imageToDrag).build().perform();
				builder.moveToElement(imageToDrag, 0, 0).build().perform();
				builder.moveToElement(imageToDrag,xpos, ypos).perform();
				builder.release().build().perform();
				
				catsLogger.info("Image is dragged and dropped ");
				actionResult.setActualResult("Image is dragged and dropped");
				// Reported as passed once the actions complete, with no check of where the image
				// landed.
				actionResult.setPassed();

			} else {
				/*
				 * Element does not exist
				 */
				catsLogger.error("Element not found");
				actionResult.setActualResult("Element not found");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
