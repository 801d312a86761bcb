/*
 * Exports the browser's current cookies as a string and stores it in the data dictionary for later
 * steps. With a file path in the test data, CookieUtils writes the cookies to that file and
 * returns the string; without one, they are only turned into JSON. The variable name comes from
 * the expected result, defaulting to "{{ExportedCookies}}", and is stored under the suite name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CookieUtils;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class CookiesExport extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CookiesExport.class);

	public CookiesExport(ActionReportVO action) throws DriverNotInitializedException {

		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			String cookies = "";
			String filePath = actionInput.getTestData();
			// A null test data value throws here and lands in the catch, which fails the action.
			if (!filePath.isEmpty()) {
				cookies = CookieUtils.saveCookiesToFile(driver, filePath);
			} else {
				cookies = CookieUtils.getCookiesAsJson(driver);
			}
			String expVariable = actionInput.getRawExpectedResult();
			if(expVariable.isEmpty()) {
				expVariable = "{{ExportedCookies}}";
			}
			DataHandler.addToDictionary(expVariable, cookies, actionInput.getSuiteName());
			// Without a path the action passes; otherwise it passes only if a file exists at the given path.
			if (filePath.isEmpty() || FileUtils2.fileExists(filePath)) {
				actionResult.setActualResult("Cookies exported to given path");
				actionResult.setDonePassed();
			} else {
				actionResult.setActualResult("Cookies export failed.");
				actionResult.setDoneFailed();
			}
		} catch (Exception e) {
			// Failures report the exception's simple class name as the failure code and its
			// message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
