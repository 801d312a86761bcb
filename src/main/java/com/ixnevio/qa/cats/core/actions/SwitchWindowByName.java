/*
 * Switches the inherited driver to the window whose name or handle is given in the test data. The
 * count of the suite's open windows from BrowserDriverMap bounds how many attempts are made.
 * Success passes, and no match gives a failed result with a fixed message and no failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Set;

import org.openqa.selenium.NoSuchWindowException;

public class SwitchWindowByName extends Action {


	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchWindowByName.class);


	/**
	 * Switch to Window by Name
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchWindowByName(ActionReportVO action) throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String windowName = actionInput.getTestData();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		boolean winFound = false;
		// With no open windows the loop below never runs and the action fails without trying; this
		// lookup sits outside any try, so its errors propagate.
		Set<String> win= BrowserDriverMap.getDriver(actionInput.getSuiteName()).getWindowHandles();

		// retry the switch up to once per open window
		for (int i = 0; i < win.size(); i++) {
			// Only NoSuchWindowException is caught and ignored, so a missing window just moves on
			// to the next attempt, while any other exception escapes execute.
			try {
				driver.switchTo().window(windowName);
				winFound = true;
				break;
			} catch (NoSuchWindowException e) {
			}

		}
		if(winFound)	{
			catsLogger.info("Window found and switched success");
			actionResult.setPassed();}
		else{
			catsLogger.error("Window not found and unable to switch");
			actionResult.setActualResult("Window with specified name not found");
			actionResult.setFailed();
		}

		return actionResult;
	}

}
