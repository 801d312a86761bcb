/*
 * Switches the inherited driver into a frame element found with the action's locator, after
 * registering that element as the snapshot reference. getElement turns the locator into the By
 * that findElement needs. The element is looked up once for the snapshot and again for the switch.
 * Missing elements, browser loss and other errors each produce a failed result with their own
 * message.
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

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class SwitchiFrameByLocator extends Action{

	
	 private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchiFrameByLocator.class);
	    
		/**
		 * @param action
		 * @throws DriverNotInitializedException
		 */
		public SwitchiFrameByLocator(ActionReportVO action)throws DriverNotInitializedException
		{
			super(action, true);
		}
		
		
			@Override
			public ActionResultVO execute() throws Exception {
				ActionResultVO actionResult = new ActionResultVO();
				actionResult.setActualResult("");
				ActionInputVO actionInput = action.getActionInput();
			
				try{
					actionResult.setIgnoreSnapShot(Boolean.TRUE);
					LocatorVO objLocator =actionInput.getEleLocator();
					// The snapshot reference is set before switching, while the element still
					// belongs to the current document; a missing element throws here, so no switch
					// is attempted.
					actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
					driver.switchTo().frame(driver.findElement(getElement(objLocator)));
					 catsLogger.info("Switched to frame success");
					   actionResult.setPassed();
				}catch (NoSuchElementException e) {
	                // Caught ahead of the generic handler, so a locator miss gets a fixed message
	                // instead of the driver's text.
	                actionResult.setFailed();
	                actionResult.setFailureCode(e.getClass().getSimpleName());
	                actionResult.setActualResult("Element doesn't exist");
	                catsLogger.error("Object not found :: "+e.getMessage());
	            
			}catch (UnreachableBrowserException e){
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
