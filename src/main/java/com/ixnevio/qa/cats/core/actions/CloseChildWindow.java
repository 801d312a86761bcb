/*
 * Closes one extra browser window. It treats the first handle returned by the driver as the parent
 * and closes the window of the second handle. With only one window open, asking for the second
 * handle throws, and the action is marked done-failed. Any other exception is reported the same
 * way.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Iterator;
import java.util.Set;

import org.openqa.selenium.remote.UnreachableBrowserException;

/** @ClassName : CloseChildWindow
 * 
 * @Description : Closes the child window */
public class CloseChildWindow extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(CloseChildWindow.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CloseChildWindow(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {
			// Snapshots are turned off before anything else, since the window to be captured is
			// about to close.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			Set<String> winids = driver.getWindowHandles();
			Iterator<String> handles = winids.iterator();
			// skip the parent window
			handles.next();
			// Only the second handle is closed. With three or more windows, the rest stay open.
			String childWindow = handles.next();
			// Focus is left on the closed window. Nothing here switches back to the parent, so a
			// later step must switch windows before using the driver.
			driver.switchTo().window(childWindow).close();
			actionResult.setDonePassed();
			catsLogger.info("Closed child window");
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} catch(Exception e){
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
