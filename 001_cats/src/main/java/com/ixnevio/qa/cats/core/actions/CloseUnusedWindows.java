package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * @ClassName : CloseUnusedWindows
 * @Description : Closes all the unused windows and switches to the kept one.</br>
 * If test data is a window handle, all other windows are closed; if no test data is passed, the current window is kept.</br>
 * If test data contains text (such as a URL), windows whose url does not contain it are closed and focus is switched to the last matching window.
 */
public class CloseUnusedWindows extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CloseUnusedWindows.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CloseUnusedWindows(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		String hwnd = "";
		boolean handleMatch = true;
		// Test data decides the mode. Empty keeps the current window. Otherwise, any run of 3 or
		// more ASCII letters means URL text ("abc" does), and anything else is taken as a window
		// handle ("12ab").
		if(!testData.isEmpty()) {
			// check if the test data passed is a URL or a window handle
			if(Pattern.compile("([a-zA-Z]{3,})").matcher(testData).find() != false)
			{
				handleMatch = false; /*
				 * test data with 3 consecutive letters is taken as an
				 * URL or any other string than windowhandle
				 * */
			}
			else {
				hwnd = testData; //when test data entered is windowHandle.
			}
		} else {
			// This runs outside the try, so a failure in getWindowHandle leaves execute instead of
			// becoming a failed result.
			testData = driver.getWindowHandle();
			hwnd = testData;
		}

		try{
			Set<String> winids = driver.getWindowHandles();

			for (String winHandle : winids) {
				// driver.close closes the current window, so each window is switched to before it
				// is tested and closed.
				driver.switchTo().window(winHandle);
				//if matchType is window handle; close the window
				if(!winHandle.equals(testData) && handleMatch ) {
					driver.close();
					continue;
				}//else if matchType is url;
				else if(!handleMatch) {
					// Case-insensitive substring match on the URL. When several windows match, the
					// last one in iteration order becomes hwnd.
					if (!driver.getCurrentUrl().toLowerCase().contains(testData.toLowerCase())) {
						driver.close();
						continue;
					} else {
						hwnd = winHandle;
					}
				}
			}

			// required to switch back to actual window focus
			driver.switchTo().window(hwnd);

			actionResult.setDonePassed();
		} catch(Exception e){
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
