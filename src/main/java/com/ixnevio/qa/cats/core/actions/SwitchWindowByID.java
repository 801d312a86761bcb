/*
 * Switches to a browser window picked by its position in the suite driver's set of window handles,
 * reading the zero-based position from the test data. The handles come from BrowserDriverMap by
 * suite name, and the switch is made on that same driver. A missing window gets its own failure
 * message, and other errors record the exception's message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Iterator;
import java.util.Set;

import org.openqa.selenium.NoSuchWindowException;

public class SwitchWindowByID extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchWindowByID.class);


	/**
	 * Switch to Window by Id
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchWindowByID(ActionReportVO action) throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String windowNo = actionInput.getTestData();
		// Parsed before the try, so non-numeric test data throws NumberFormatException out of
		// execute instead of producing a failed result.
		int windID = Integer.parseInt(windowNo);
		try{
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			Set<String> win= BrowserDriverMap.getDriver(actionInput.getSuiteName()).getWindowHandles();
			Iterator<String> itr = win.iterator();  
			String one = "";
			// advance to the zero-based window number given in the test data
			for(int i=0; i<=windID; i++){ 
				// Example: test data "1" runs the loop for i = 0 and 1, leaving the second handle
				// in one; a number equal to or above the handle count makes next throw
				// NoSuchElementException, which the generic handler catches.
				one=itr.next();
			}
			BrowserDriverMap.getDriver(actionInput.getSuiteName()).switchTo().window(one);
			catsLogger.info("Window found and switched success");
			actionResult.setPassed();



		}catch(NoSuchWindowException we){
			catsLogger.error("Window not found and unable to switch");
			actionResult.setActualResult("Window with specified number not found");
			actionResult.setFailed();
			actionResult.setFailureCode(we.getClass().getSimpleName());	

		}catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);	
		}

		return actionResult;
	}

}
