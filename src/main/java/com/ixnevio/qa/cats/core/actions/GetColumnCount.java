/*
 * Compares the column count that CATSXmlAndJsonService.calculateColumnCount computes for the
 * action's service source with the expected result. The source comes from ActionUtility, which
 * supplies a default when none is given.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetColumnCount extends WebAction {

	public GetColumnCount(ActionReportVO action) {
		super(action);
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetColumnCount.class);

	@Override
	public ActionResultVO execute() throws Exception {
		String sourceFile = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		ActionInputVO actionInput = action.getActionInput();

		actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

		sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
		int result = CATSXmlAndJsonService.calculateColumnCount(sourceFile);

		// The expected result must be an integer string: a count of 3 passes against "3" and fails
		// against "4", and a non-numeric value throws NumberFormatException out of execute,
		// because nothing here catches it.
		if (result == Integer.parseInt(actionInput.getRawExpectedResult())) {
			actionResult.setPassed();
		} else {
			actionResult.setFailed();
		}

		// The count goes into both the service and actual results, whether or not the check
		// passed.
		actionResult.setServiceResult(String.valueOf(result));
		actionResult.setActualResult(String.valueOf(result));

		return actionResult;
	}
}
