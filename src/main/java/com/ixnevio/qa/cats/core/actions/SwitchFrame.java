/*
 * Switches the inherited driver into an iframe chosen by its zero-based position among the iframes
 * of the current document, reading the position from the test data. Parse errors, out-of-range
 * positions and driver errors are all turned into a failed result, and browser loss is reported
 * through a shared message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class SwitchFrame extends Action{
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchFrame.class);

  
	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchFrame(ActionReportVO action)throws DriverNotInitializedException
	{
		super(action, true);
	}
	
	
		@Override
		public ActionResultVO execute() throws Exception {
			ActionResultVO actionResult = new ActionResultVO();
			actionResult.setActualResult("");
			
			try{
				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				ActionInputVO actionInput = action.getActionInput();
				String strindex =actionInput.getTestData();
			    // Example: test data "1" selects the second iframe in document order, while "a"
			    // throws NumberFormatException and "5" with two iframes throws
			    // IndexOutOfBoundsException, and both of those are caught below.
			    int index = Integer.parseInt(strindex);
			       driver.switchTo().frame(driver.findElements(By.tagName("iframe")).get(index));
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
