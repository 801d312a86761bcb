/*
 * Switches the inherited driver to the first browser window whose title matches the test data as a
 * case-insensitive regular expression. Each window handle is visited in turn. When none matches,
 * the driver is returned to the window it started on and the result is failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.InvalidArgumentException;

public class SwitchWindowByTitle extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchWindowByTitle.class);

	/**
	 * Switch to Window by Title
	 * @param action
	 * @throws Exception
	 */
	public SwitchWindowByTitle(ActionReportVO action) throws Exception {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		String title = "";
		boolean windowFound = false;
		// Captured before the try so focus can be restored after a search that leaves the driver
		// on the last window visited; a failure here propagates out of execute.
		String hwnd = driver.getWindowHandle();
		try{
			if(testData.isEmpty())
				throw new InvalidArgumentException("Title is not provided in test data");
			for(String winHandle : driver.getWindowHandles()){
				driver.switchTo().window(winHandle);
				title = driver.getTitle();
				// The (?i) inline flag makes the pattern case-insensitive, so test data "login" is
				// compared against a title spelled "Login" regardless of case.
				if(RegexUtils.find(title,"(?i)"+testData)){
					windowFound = true;
					break;
				}
			}
			if(windowFound){
				actionResult.setDonePassed();
				actionResult.setActualResult("Switched to the window containing title "+title);
			}
			else {
				actionResult.setActualResult("No window matches the given title, switch failed");
				driver.switchTo().window(hwnd);
				actionResult.setDoneFailed();
			}
		}catch(Exception e){
			// An exception leaves the driver on whichever window was last visited, because only
			// the no-match branch switches back to the starting handle.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);	
		}
		return actionResult;
	}

}
