/*
 * Searches the iframes of the current document for an element given by the action's locator. It
 * clicks the element inside the first frame where it exists and records a snapshot of it. Frames
 * are entered one at a time and left with parentFrame when the element is absent, so each search
 * starts from the document that listed the frames. On success the driver stays inside the matched
 * frame.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class SwitchByFrameNClick extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchByFrameNClick.class);
    
	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchByFrameNClick(ActionReportVO action)throws DriverNotInitializedException
	{
		super(action, true);
	}
	
	
		@Override
		public ActionResultVO execute() throws Exception {
			ActionResultVO actionResult = new ActionResultVO();
			actionResult.setActualResult("");
			ActionInputVO actionInput = action.getActionInput();
			Boolean flag=false;
			try{
				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				LocatorVO objLocator =actionInput.getEleLocator();
				// Only iframe elements of the current browsing context are listed and frames
				// nested inside them are not searched; with none found, the loop is skipped and
				// the result is failed.
				List<WebElement> iframes = driver.findElements(By.tagName("iframe"));
				  for(WebElement framename:iframes){
					   driver.switchTo().frame(framename);
					  if(isElementExist(objLocator)){
					   driver.findElement(getElement(objLocator)).click();
					   // The element is looked up again after the click for the snapshot, so if
					   // the click replaced the page content this lookup throws and the generic
					   // catch marks the action failed.
					   actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
					   actionResult.setPassed();
					   catsLogger.info("Switched frame successfully and clicked on element");
					   flag=true;
					   break;
					  }
					  // go back so the next iframe can be reached from the document that listed it
					  driver.switchTo().parentFrame();
				  }
				  // Reached after every frame has been tried and left, so the driver is back in
				  // the context it started in.
				  if(!flag){
						   actionResult.setFailed();
						   catsLogger.info("Switched frame successfully and but could not find element");
						  }
			}catch (UnreachableBrowserException e){
				// Browser loss is reported with the shared BROWSER_FAILURE message instead of the
				// exception text.
				actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
				catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
			}catch (Exception e) {
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.error("Error in switch frame"+e.getMessage());
			}
			return actionResult;
		}

}
