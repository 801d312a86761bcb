package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.OsUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * 
 * Captures the page source in a text file. This can be done for pages after
 * login, on checkout. The test data represents the name of the file, which is
 * written to the directory given by the SCREENSHOT_PATH property.
 * 
 */

public class GetPageSource extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetPageSource.class);

	/**
	 * Instantiates a new gets the page source.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public GetPageSource(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		// The test data is the file name without extension. It is written as SCREENSHOT_PATH,
		// separator, name, ".txt", e.g. "checkout" gives <SCREENSHOT_PATH>/checkout.txt.
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String filename = actionInput.getTestData();

			// With empty test data the action fails and the actual result stays empty.
			if (!filename.isEmpty()) {
				String pageSource;
				pageSource = driver.getPageSource();

				String fileSeparator = OsUtils.getFileSeparator();
				String screenshotPath = PropertiesCache.get("screenshot.path") + fileSeparator + filename
						+ ".txt";

				// FileOutputStream without append overwrites an existing file of the same name.
				// OutputStreamWriter with no charset uses the platform default encoding.
				Writer writer = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(screenshotPath)));
				writer.write(pageSource);
				writer.close();

				catsLogger.info("Page source is copied to " + screenshotPath);
				actionResult.setActualResult("Page source is copied to " + screenshotPath);
				actionResult.setDonePassed();
			} else {
				catsLogger.info("Test Data is mandatory");
				actionResult.setDoneFailed();
			}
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
