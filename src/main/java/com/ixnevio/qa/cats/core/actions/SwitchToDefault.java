/*
 * Returns the inherited driver from any frame to the top-level document of the current window, and
 * the action passes when the switch succeeds. Browser loss is reported with the shared
 * BROWSER_FAILURE message, and any other exception with its message after a fixed error prefix.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class SwitchToDefault extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchToDefault.class);

  
	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchToDefault(ActionReportVO action)throws DriverNotInitializedException
	{
		super(action, true);
	}
	
		@Override
		public ActionResultVO execute() throws Exception {
			ActionResultVO actionResult = new ActionResultVO();
			actionResult.setActualResult("");
			try{
				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				// defaultContent leaves every nested frame at once, whereas parentFrame climbs
				// only one level.
				driver.switchTo().defaultContent();
				catsLogger.info("Switch to default");
				actionResult.setPassed();
			}catch (UnreachableBrowserException e){
				actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
				catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				}
				catch (Exception e) {
					actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult("Error in switch to default"+e.getMessage());
				catsLogger.error("Error in switch to default"+e.getMessage());
			}
			return actionResult;
		}

}
