/*
 * Switches the browser to the window whose name or handle is given as test data, trying once per
 * open window handle and stopping at the first success. A NoSuchWindowException only moves on to
 * the next attempt; if every attempt fails, or there are no handles, the step fails with a
 * not-found message and no failure code.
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
		Set<String> win = BrowserDriverMap.getDriver(actionInput.getSuiteName()).getWindowHandles();
		// The handle set only bounds the number of attempts; each attempt passes the same
		// windowName to this.driver, while the count comes from the suite driver in
		// BrowserDriverMap.
		for (int i = 0; i < win.size(); i++) {

			try {
				this.driver.switchTo().window(windowName);
				winFound = true;
				break;
			} catch (NoSuchWindowException we) {
				continue;
			}

		}
		if (winFound) {
			catsLogger.info("Window found and switched success");
			actionResult.setPassed();

		} else {
			catsLogger.error("Window not found and unable to switch");
			actionResult.setActualResult("Window with specified name not found");
			actionResult.setFailed();
		}
		return actionResult;
	}

}
