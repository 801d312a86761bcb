package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * 
 *         <p>
 * 
 *          <b> eleLocator : optional <br>
 *          testData*: mandatory, the web page's source code will be copied to
 *          this file <br>
 *          expectedResult*: optional <br>
 *          runTimeVar: optional <br>
 *          </b> <br>
 * @description - The web page's source code will be copied to a file provided in
 *              test data column inside the screenshot directory
 *
 *              <p>
 *              <b> testData infile1 = C:\screenshot\infile1.txt <br>
 */
public class GetPageSource extends Action {

	// creating the logger
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetPageSource.class);

	// creating the param constructor
	public GetPageSource(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is used to get the page source of the current web page and copy
	 * it to an external file provided in test data column.
	 * 
	 * @return actionResult
	 * @throws Exception
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		// Creating object of action result vo
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// fetching current action vo

		ActionInputVO actionInput = action.getActionInput();
		try {
			// action handling
			// No snapshot for this action
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String filename = actionInput.getTestData();
			// A null testData throws NullPointerException into the general catch. An empty one
			// fails with the actual result left as "".
			if (!filename.isEmpty()) {
				// storing the page source inside a string
				String pageSource = super.driver.getPageSource();

				// storing the default screenshot path inside a string
				String pathScreenShots = new File(PropertiesCache.get("screenshot.path")).getCanonicalPath();
				
				// creating the complete file path where screenshot will be copied
				String screenshotPath = pathScreenShots + File.separator + filename + ".txt";

				// writing the string to the file
				try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(screenshotPath)))) {
					writer.write(pageSource);
				}
				catsLogger.info("Page source is copied to " + screenshotPath);
				actionResult.setActualResult("Page source is copied to " + screenshotPath);
				actionResult.setDonePassed();
			} else {
				catsLogger.info("Test Data is mandatory");
				actionResult.setDoneFailed();
			}
			// Following exceptions are handled
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
