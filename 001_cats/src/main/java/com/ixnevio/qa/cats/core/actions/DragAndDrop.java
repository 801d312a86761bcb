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
 * Drags the located source element onto a target whose locator comes from the test data.
 */
public class DragAndDrop extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DragAndDrop.class);

	
	public DragAndDrop(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	
	/**
	 * Function to handle Drag and Drop actions
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult= new ActionResultVO();
		actionResult.setActualResult("");
		//Fetch the action input
		ActionInputVO actionInput=action.getActionInput();
		try {
			WebElement target = null;
			WebElement Sourceelement = null;
			LocatorVO objLocator;
			objLocator=actionInput.getEleLocator();
			
			if(isElementExist(objLocator)) {
				
					//Identifying the Source element based on type of locator
					Sourceelement = driver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(driver,Sourceelement);
					catsLogger.info(objLocator.toString() + " fetched the sourceElement");
					
					//Fetch the test data 
					String testData=actionInput.getTestData();
					
					// Test data must read "type=value", for example "id=basket"; with no "=" the
					// get(1) below throws and the catch marks the action failed.
					List<String> list = Arrays.asList(testData.split("="));
					String locatorType = list.get(0);
					String targetElement = list.get(1);
					//Fetch the locatorType from the test Data 
					switch (locatorType.toLowerCase()) {
					case "xpath":
						target = driver.findElement(By.xpath(targetElement));
						catsLogger.info(target.toString() + " fetched the target Element ");
						break;
					case "css":
						target = driver.findElement(By.cssSelector(targetElement));
						catsLogger.info(target.toString() + " fetched the target Element ");
						break;
					case "classname":
						target = driver.findElement(By.className(targetElement));
						catsLogger.info(target.toString() + " fetched the target Element ");
						break;
					case "id":
						target = driver.findElement(By.id(targetElement));
						catsLogger.info(target.toString() + " fetched the target Element ");
						break;
					default:
						catsLogger.info("xpath os css is missing ");
						
					}
					//Performing drag and drop
					Actions actions = new Actions(driver);
					// Press on the source, move to the target and release over it, built as one
					// action so the steps run in that order.
					org.openqa.selenium.interactions.Action action = actions.clickAndHold(Sourceelement).moveToElement(target).release(target)
							.build();
					action.perform();
					catsLogger.info("Element is dragged and dropped");
					actionResult.setPassed();
					actionResult.setActualResult("Element is dragged and dropped");
				}			
				
			else {
				// The target locator is never read when the source is missing.
				actionResult.setActualResult("Source Element doesn't exist");
				actionResult.setFailed();
			}
		}
		catch (Exception e) {
			/*Generic exception handler code .This exception is thrown if any unrelated exception occurs */
			
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());

		}
		
		return actionResult;

	}

}
