/*
 * Switches the suite's browser to a window picked by its position in the window-handle set of the
 * driver registered for the suite in BrowserDriverMap. The zero-based position comes from the test
 * data, so the chosen window depends on the iteration order of the returned set. Errors raised
 * during the switch fail the step instead of escaping.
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

	public SwitchWindowByID(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String windowNo = actionInput.getTestData();
		// Parsed before the try, so a non-numeric test value throws NumberFormatException out of
		// execute instead of producing a failed result.
		int windID = Integer.parseInt(windowNo);
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			Set<String> win = BrowserDriverMap.getDriver(actionInput.getSuiteName()).getWindowHandles();
			Iterator<String> itr = win.iterator();
			String one = "";
			// Advances windID + 1 times, so "0" picks the first handle; asking past the end makes
			// next throw NoSuchElementException, reported by the general catch.
			for (int i = 0; i <= windID; i++) {
				one = itr.next();
			}
			BrowserDriverMap.getDriver(actionInput.getSuiteName()).switchTo().window(one);
			catsLogger.info("Window found and switched success");
			actionResult.setPassed();

		} catch (NoSuchWindowException we) {
			catsLogger.error("Window not found and unable to switch");
			actionResult.setActualResult("Window with specified number not found");
			actionResult.setFailed();
			actionResult.setFailureCode(we.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}


}
