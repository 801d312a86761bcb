/*
 * Switches the inherited driver into a frame identified by the test data, which Selenium's
 * frame(String) resolves as a frame name or id in the current document. Success passes, browser
 * loss gets the shared BROWSER_FAILURE message, and other errors get the exception's own message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class SwitchiFrameByName extends Action{

	
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchiFrameByName.class);
    
	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchiFrameByName(ActionReportVO action)throws DriverNotInitializedException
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
				String frameName =actionInput.getTestData();
				// Only frames of the current context are searched, so a nested frame needs its
				// parent entered first; an unmatched name throws NoSuchFrameException, which the
				// generic catch handles.
				driver.switchTo().frame(frameName);
				actionResult.setPassed();
				catsLogger.info("Switched frame successfully");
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
