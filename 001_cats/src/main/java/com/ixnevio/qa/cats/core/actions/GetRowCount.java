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
 * caclculates rows count for Json/XML service response
 * 
 */

public class GetRowCount extends Action {

	/**
	 * One-argument base constructor, so no driver check here and no DriverNotInitializedException.
	 */
	public GetRowCount(ActionReportVO action) {
		super(action);
	}

	// logger
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetRowCount.class);

	/**
	 * @description calculates rows count for Json/XML service response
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
		actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
		sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
		int result = CATSXmlAndJsonService.calculateRowCount(sourceFile);
		// A non-integer or empty expected result throws NumberFormatException out of execute,
		// since nothing here catches it.
		if (result == Integer.parseInt((actionInput.getRawExpectedResult())))
			actionResult.setPassed();
		else
			actionResult.setFailed();
		// The row count is stored as both service and actual result, even when the comparison
		// fails.
		actionResult.setServiceResult(String.valueOf(result));
		actionResult.setActualResult(String.valueOf(result));
		return actionResult;
	}

}
