/*
 * Checks whether the HAR capture saved for the current test case holds a request carrying a given
 * query parameter name and value. The file path is not taken from test data but resolved through
 * DataHandler from the {{suite_scenario_testcase}} variable name, the default under which
 * AnalyticsEnd stores it, so that action must run first with no test data given. The expected
 * result gives "name:value", with both halves resolved by DataHandler.process. Entries are scanned
 * in file order up to the first match, and any exception ends as a failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import de.sstoehr.harreader.HarReader;
import de.sstoehr.harreader.model.Har;
import de.sstoehr.harreader.model.HarEntry;
import de.sstoehr.harreader.model.HarQueryParam;

import java.io.File;
import java.util.List;

public class AnalyticsVerifyTag extends Action {

	public AnalyticsVerifyTag(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);

		ActionInputVO actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		String expectedValue;
		String key;
		String value;
		String[] arr;
		Boolean result = Boolean.FALSE;

		try {
			WebProxy analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();
			
			if (analytics != null) {
				expectedValue = actionInput.getExpectedResult();
				String varName = new StringBuilder("{{").append(DataHandler.process(suiteName, "<<CURR_SUITE>>"))
						.append("_").append(DataHandler.process(suiteName, "<<CURR_SCENARIO>>")).append("_")
						.append(DataHandler.process(suiteName, "<<CURR_TCNAME>>")).append("}}").toString();
				// Set before the expected-result checks, so even a rejected input still carries
				// the link to the HAR file.
				actionResult.setWebAnalyticsFilePath(
						new StringBuilder("file:///").append(DataHandler.process(suiteName, varName)).toString());

				// Only the expected result is checked here; test data plays no part in this
				// action.
				if(expectedValue == null || expectedValue.isEmpty()) {
					actionResult.setFailed();
					actionResult.setActualResult("Either TestData or ExpectedResult is empty");
					catsLogger.console("Either TestData or ExpectedResult is empty");
					return actionResult;
				}
				arr = expectedValue.split(":");
				
				// For example "page:home" passes with key "page", while "page:" and ":home" fail,
				// since split drops trailing empty parts and the first part must not be empty.
				if(arr.length <= 1 || arr[0].isEmpty() || arr[1].isEmpty()) {
					actionResult.setActualResult("Expected Result Value provided is not in correct format");
					actionResult.setFailed();
					catsLogger.console("Expected Result Value provided is not in correct format ");
					return actionResult;
				}
				
				key = DataHandler.process(suiteName, arr[0]);
				// the value is everything after the first ':' of the raw expected result
				value = DataHandler.process(suiteName, expectedValue.substring((arr[0].length()) + 1));

				HarReader harReader = new HarReader();
				Har harData = harReader.readFromFile(new File(DataHandler.process(suiteName, varName)));
				List<HarEntry> entryLst = harData.getLog().getEntries();
				// Entries without query parameters are skipped, and the loop breaks on the first
				// match so result stays true.
				for (HarEntry entry : entryLst) {
					List<HarQueryParam> queryStringLst = entry.getRequest().getQueryString();
					if (queryStringLst.isEmpty()) {
						continue;
					} else {
						result = verifyTagValue(queryStringLst, key, value);

						if (Boolean.TRUE.equals(result)) {
							break;
						}
					}
				}

				if (Boolean.TRUE.equals(result)) {
					actionResult.setActualResult("Given key value pair is matched");
					actionResult.setPassed();
					return actionResult;
				} else {
					actionResult.setActualResult("Given key value pair is not matched");
					actionResult.setFailed();
					return actionResult;

				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("WebAnalytics is disabled for this suite");
				catsLogger.console("WebAnalytics is disabled for this suite");
			}

		} catch (Exception e) {
			// This also covers a missing or unreadable HAR file, with the exception's simple class
			// name as failure code.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}

	/**
	 * Exact, case-sensitive match on both name and value; an empty list yields false.
	 */
	boolean verifyTagValue(List<HarQueryParam> harQueryLst, String key, String value) throws Exception {
		for (HarQueryParam param : harQueryLst) {
			if (key.equals(param.getName()) && value.equals(param.getValue())) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
