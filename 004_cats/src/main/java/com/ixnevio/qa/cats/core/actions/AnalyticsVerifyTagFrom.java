/*
 * Checks whether a HAR capture file, whose path comes from the action's test data, holds a request
 * with a given query parameter name and value. The expected result carries the pair as
 * "name:value", and both halves go through DataHandler.process before matching. The check runs
 * only when the suite's WebAnalytics instance from CATSReportGenerationWrapper2 is present.
 * Entries are scanned in file order until the first match, and every failure, including
 * exceptions, ends as a failed result instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.WebAnalytics;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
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

public class AnalyticsVerifyTagFrom extends Action {

	public AnalyticsVerifyTagFrom(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);

		ActionInputVO actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		String varName;
		String expectedValue;
		String key;
		String value;
		String[] arr;
		Boolean result = Boolean.FALSE;

		try {
			WebAnalytics analytics = CATSReportGenerationWrapper2.getInstance(suiteName).getWebAnalytics();
			
			if (analytics != null) {
				varName = actionInput.getRawTestData();
				expectedValue = actionInput.getExpectedResult();
					
				if(varName == null || varName.isEmpty() || expectedValue == null || expectedValue.isEmpty() ) {
					actionResult.setFailed();
					actionResult.setActualResult("Either TestData or ExpectedResult is empty");
					catsLogger.console("Either TestData or ExpectedResult is empty");
					return actionResult;
				}
				// Set before the format check, so even a malformed expected result still carries
				// the file link.
				actionResult.setWebAnalyticsFilePath(new StringBuilder("file:///").append(actionInput.getTestData())
						.toString());
				 arr = expectedValue.split(":");
				
				// split drops trailing empty strings, so "page:" yields one element and fails
				// here, and ":home" fails on its empty first part; "page:home" passes with key
				// "page", and "a:b:c" passes with arr[1] "b" while the value taken below is "b:c".
				if(arr.length <= 1 || arr[0].isEmpty() || arr[1].isEmpty()) {
					actionResult.setActualResult("Expected Result Value provided is not in correct format");
					actionResult.setFailed();
					catsLogger.console("Expected Result Value provided is not in correct format ");
					return actionResult;
				}
				
				key = DataHandler.process(suiteName, arr[0]);
				// the value is everything after the first ':' of the raw expected result
				value = DataHandler.process(suiteName, expectedValue.substring((arr[0].length()) + 1));
				
				Har harData = new HarReader().readFromFile(new File(actionInput.getTestData()));	
				List<HarEntry> entryLst = harData.getLog().getEntries();
				// A non-empty entry overwrites result each time, but the break on true means the
				// final value is true only when some entry matched.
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
			// Any exception, such as a missing or unreadable HAR file, becomes a failed result
			// with the exception's simple class name as failure code; nothing is rethrown.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}

	/**
	 * Exact, case-sensitive comparison that returns true as soon as one parameter matches both
	 * name and value, so other parameters with the same name but different values do not matter;
	 * an empty list gives false.
	 */
	boolean verifyTagValue(List<HarQueryParam> harQueryLst, String key, String value) {
		for (HarQueryParam param : harQueryLst) {
			if (key.equals(param.getName()) && value.equals(param.getValue())) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
