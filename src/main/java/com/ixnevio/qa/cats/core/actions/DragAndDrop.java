/*
 * Performs a mouse drag of one page element onto another with Selenium's Actions API and reports
 * the outcome in an ActionResultVO. The source element comes from the action's locator and must
 * pass isElementExist before anything else runs. The drop target is parsed from the test data
 * string. Every exception inside execute becomes a failed result carrying the exception's simple
 * class name and message, so execute returns a result rather than throwing.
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
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * Class for DragAndDrop Method - Performing DragAndDrop action
 */
public class DragAndDrop extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DragAndDrop.class);

	public DragAndDrop(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		WebElement target = null;
		ActionInputVO actionInput = action.getActionInput();
		try {
			WebElement Sourceelement = null;
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				Sourceelement = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, Sourceelement);
				catsLogger.info(objLocator.toString() + " fetched the sourceElement");
				// test data has the form "<locatorType>=<locator>" for the drop target
				String testData = actionInput.getTestData();
				// The limit of 2 splits only at the first '=', so a locator that itself contains
				// '=' stays whole: "xpath=//a[@id='x']" gives "xpath" and "//a[@id='x']". Without
				// any '=' the list has one entry and get(1) throws, which the catch below reports
				// as a failure.
				List<String> list = Arrays.asList(testData.split("=", 2));
				String locatorType = list.get(0);
				String targetElement = list.get(1);
				// Matching is case-insensitive, so "XPath" and "xpath" pick the same branch.
				switch (locatorType.toLowerCase()) {
				case "id":
					target = driver.findElement(By.id(targetElement));
					catsLogger.info(target.toString() + " fetched the target Element ");
					break;

				case "classname":
					target = driver.findElement(By.className(targetElement));
					catsLogger.info(target.toString() + " fetched the target Element ");
					break;

				case "css":
					target = driver.findElement(By.cssSelector(targetElement));
					catsLogger.info(target.toString() + " fetched the target Element ");
					break;

				case "xpath":
					target = driver.findElement(By.xpath(targetElement));
					catsLogger.info(target.toString() + " fetched the target Element ");
					break;
				default:
					catsLogger.info("xpath os css is missing ");
				}

				Actions actions = new Actions(driver);
				// The steps are press on the source, move to the target and release there, built
				// into one composite action that perform() then runs.
				org.openqa.selenium.interactions.Action dragAndDrop = actions.clickAndHold(Sourceelement)
						.moveToElement(target).release(target).build();
				dragAndDrop.perform();
				catsLogger.info("Element is dragged and dropped");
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
