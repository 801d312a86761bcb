/*
 * Compares the row count that CATSXmlAndJsonService.calculateRowCount computes for the action's
 * service source with the expected result. The source comes from ActionUtility, which supplies a
 * default when none is given.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetRowCount extends WebAction {

	public GetRowCount(ActionReportVO action) {
		super(action);
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetRowCount.class);

	@Override
	public ActionResultVO execute() throws Exception {
		String sourceFile = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		ActionInputVO actionInput = action.getActionInput();

		actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

		sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

		int result = CATSXmlAndJsonService.calculateRowCount(sourceFile);

		// The expected result must parse as an int: 5 rows pass against "5" and fail against "6",
		// and text such as "five" throws NumberFormatException out of execute, because nothing
		// here catches it.
		if (result == Integer.parseInt(actionInput.getRawExpectedResult())) {
			actionResult.setPassed();
		} else {
			actionResult.setFailed();
		}

		// Both result fields get the count, whether the check passed or failed.
		actionResult.setServiceResult(String.valueOf(result));
		actionResult.setActualResult(String.valueOf(result));
		return actionResult;
	}
}
