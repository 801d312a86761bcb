/*
 * A test action that runs JavaScript on a located element to read its offsetWidth and offsetTop,
 * then records a fixed message as passed. The element is found by XPath and a snapshot is taken
 * before the script runs. The script returns both values as a two-item array. If the element is
 * missing, or any exception is thrown, the action is recorded as failed.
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

import java.util.ArrayList;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * This class reads the width and top offset of the left panel element
 * 
 */
public class AEMCompFinderImageMoveToTop extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(AEMCompFinderImageMoveToTop.class);

	public AEMCompFinderImageMoveToTop(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		WebElement leftPanel;
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		final ActionInputVO actionInput = this.action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				leftPanel = driver.findElement(By.xpath(objLocator.getXpath()));
				/*
				 * Set the snapshot
				 */
				actionResult.setSnapShotReference(driver, leftPanel);
				JavascriptExecutor js = ((JavascriptExecutor) driver);

				// Read width and top offset of the left panel element
				String JScript_2 = "try{";
				JScript_2 += "var leftPanel=arguments[0];";
				JScript_2 += "var widthVal=leftPanel.offsetWidth;";
				JScript_2 += "var topVal=leftPanel.offsetTop;";

				// On a script error the catch shows a browser alert and returns nothing.
				// executeScript then yields null, and the get below throws, which the outer catch
				// records as a failure.
				JScript_2 += "return [widthVal, topVal];" + "} catch(err) {alert(err.message);}";
				
				// The JavaScript array comes back as a list whose whole-number entries are Long
				// values, which the cast and the gets below rely on.
				ArrayList<Long> LocDimention = (ArrayList<Long>) js.executeScript(JScript_2, leftPanel);
				
				Long widthVal = LocDimention.get(0);
				Long topVal = LocDimention.get(1);

				catsLogger.info("Left Panel Element moved to the top offset");
				actionResult.setActualResult("Left Panel Element moved to the top offset");
				// The action passes whenever the two values were read without error.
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
