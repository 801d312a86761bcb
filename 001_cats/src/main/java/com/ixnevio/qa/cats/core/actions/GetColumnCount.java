/*
 * Checks that the column count of a JSON or XML service response equals the number given as the
 * expected result. ActionUtility chooses the response source, CATSXmlAndJsonService counts its
 * columns, and the count is compared with the parsed expected value. There is no try/catch, so any
 * exception, such as a non-numeric expected result, propagates out of execute.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * 
 * caclculates columns count for Json/XML service response
 * 
 */
public class GetColumnCount extends Action {

	public GetColumnCount(ActionReportVO action) {
		super(action);
	}

	// logger
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetColumnCount.class);

	/**
	 * @description calculates columns count for Json/XML service response
	 * 
	 * @return actionResult
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		String sourceFile = "";
		// Creating object of action result vo
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// fetching current action vo
		ActionInputVO actionInput = action.getActionInput();
		// Recorded before parsing, so the report shows the expected value even if parsing it
		// throws below.
		actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
		sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
		int result = CATSXmlAndJsonService.calculateColumnCount(sourceFile);
		// With expected "3", a count of 3 passes and a count of 4 fails. An entry like " 3" or
		// "three" throws NumberFormatException.
		if (result == Integer.parseInt((actionInput.getRawExpectedResult())))
			actionResult.setPassed();
		else
			actionResult.setFailed();
		// The count is written both as the service result and as the actual result.
		actionResult.setServiceResult(String.valueOf(result));
		actionResult.setActualResult(String.valueOf(result));
		return actionResult;

	}

}
