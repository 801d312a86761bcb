/*
 * Launches a program from semicolon-separated test data and stores the returned process ID as a
 * test variable. execute splits the input into a filename, an optional working directory and an
 * optional window-state flag, then picks the matching AutoIt run call. It saves the process ID in
 * the DataHandler dictionary under the suite name, then reads the AutoIt error code to decide pass
 * or fail. Any exception is caught and reported as a failure named after the exception class.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class for CATS native
 */
public class WinRunAndWait extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinRunAndWait.class);

	public WinRunAndWait(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		//Initialization START
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		int pID;
		// Only the third part of the test data is searched with this pattern, and the keyword
		// found picks the show flag passed to run.
		String regex = "(?i)(minimize|min|minimized|max|maximize|hide|hidden)";
		//Initialization END
		
		try {
			String filename =  "";
			String workingDirectory = "";
			String flag = "";
			// The separators absorb surrounding spaces, so "app.exe ; C:\work ; max" yields three
			// parts: filename, working directory and flag.
			String[] val = testData.split("\\s*;\\s*");
			int arrLength = val.length;
			// Accepts one to three parts. An empty string is rejected here even though splitting
			// it gives one part, and four or more parts fall to "Invalid Test Data".
			if (arrLength < 4 && !testData.isEmpty() && arrLength != 0) {
				//Setting values on the basis of action input to variables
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
			
				pID = 1;
				//Check if flag is there, if yes then use it to set the state of the window
				//Show flags: 2 = minimized, 3 = maximized, 0 = hidden
				String match = CATSRegex.firstMatch(flag, regex);
				if(match != null){
				switch (match) {
				case "minimized":
				case "minimize":
				case "min": 
					pID = getAutoIt().run(filename,workingDirectory,2);
					break;
				case "max":
				case "maximized":
				case "maximize": pID = getAutoIt().run(filename,workingDirectory,3);
				break;
				case "hide":
				case "hidden": pID = getAutoIt().run(filename,workingDirectory,0);
				break;
				default: pID = getAutoIt().runInDirectory(filename, workingDirectory);
				}}
				else{
					// With no flag keyword, an empty working directory selects the call that takes
					// only the filename.
					if (!workingDirectory.isEmpty()) {
						pID = getAutoIt().runInDirectory(filename, workingDirectory);
					} else {
						pID = getAutoIt().runWithoutDirectory(filename);
					}
					// The three-second pause happens only on this no-flag path; the flag branches
					// go straight on after the run call.
					getAutoIt().sleep(3000);
				}
				String variableName = actionInput.getRawExpectedResult();
				// Without an expected-result value, the ID is stored under "{{processID}}"; for
				// example, a pID of 4312 is saved as "4312" under that name.
				variableName = variableName.isEmpty() ? "{{processID}}" : variableName;
				DataHandler.addToDictionary(variableName, String.valueOf(pID),
						actionInput.getSuiteName());
				// An error code of 1 from the AutoIt driver marks a failed launch, and any other
				// code counts as passed.
				if(getAutoIt().getErrorCode()!=1){
				actionResult.setDonePassed();
				actionResult.setActualResult("Command invoked through Run and it's completed");
				}
				else{
					actionResult.setDoneFailed();
					actionResult.setActualResult("Command invoke through Run failed");
				}
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult( "Invalid Test Data");
			}
		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}
}
