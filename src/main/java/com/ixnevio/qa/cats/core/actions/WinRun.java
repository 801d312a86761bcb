/*
 * Launches a program from test data of the form "file;directory;flag", where the directory and
 * flag are optional. A minimize, maximize or hide flag chooses the show mode. On success the new
 * process id is stored in the suite's data dictionary, under the raw expected result or under
 * "{{processID}}" when that is blank.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.actions.autoit.AutoItWrapper;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinRun extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinRun.class);

	public WinRun(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		String regex = "(?i)(minimize|min|minimized|max|maximize|hide|hidden)";
		try {
			String filename = "";
			String workingDirectory = "";
			String flag = "";
			// String.split drops trailing empty pieces. "app.exe;;max" gives three parts with an
			// empty directory, "app.exe;" gives one part, and ";" gives none.
			String[] val = testData.split("\\s*;\\s*");
			int arrLength = val.length;
			// Blank test data still splits into one empty part, so the isEmpty check is needed; a
			// zero length rejects input made only of separators.
			if (arrLength < 4 && !testData.isEmpty() && arrLength != 0) {
				if (arrLength == 3) {
					filename = val[0];
					workingDirectory = val[1];
					flag = val[2];
				} else if (arrLength == 2) {
					filename = val[0];
					workingDirectory = val[1];
				} else {
					filename = val[0];
				}

				int pID = 0;
				// Alternatives are tried left to right, so "minimized" yields "minimize" and
				// "maximize" yields "max"; both still reach the same branch as their shorter
				// forms.
				String match = CATSRegex.firstMatch(flag, regex);
				if (match != null) {
					switch (match) {
						case "minimized":
						case "minimize":
						case "min":
							{
								AutoItWrapper autoIt = getAutoIt();
								getAutoIt();
								pID = autoIt.runWithShowFlag(filename, workingDirectory, 2);
								break;
							}
						case "maximized":
						case "maximize":
						case "max":
							{
								AutoItWrapper autoIt = getAutoIt();
								getAutoIt();
								pID = autoIt.runWithShowFlag(filename, workingDirectory, 3);
								break;
							}
						case "hide":
						case "hidden":
							{
								AutoItWrapper autoIt = getAutoIt();
								getAutoIt();
								pID = autoIt.runWithShowFlag(filename, workingDirectory, 0);
								break;
							}
						default:
							pID = getAutoIt().runInDirectory(filename, workingDirectory);
							break;
					}
				} else if (!workingDirectory.isEmpty()) {
					pID = getAutoIt().runInDirectory(filename, workingDirectory);
				} else {
					pID = getAutoIt().run(filename);
				}

				// Only an error value of 1 is treated as a failed launch.
				if (getAutoIt().error() != 1) {
					String variableName = actionInput.getRawExpectedResult();
					// Falls back to the fixed name "{{processID}}" so the id is always stored
					// under some variable.
					variableName = variableName.isEmpty() ? "{{processID}}" : variableName;
					DataHandler.addToDictionary(variableName, String.valueOf(pID), actionInput.getSuiteName());
					actionResult.setDonePassed();
					actionResult.setActualResult("Command invoked through Run and process id is "+String.valueOf(pID));
				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Command invoke through Run failed");
				}

			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Invalid Test Data");
			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
