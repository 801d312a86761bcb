package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The GetNodeChildCount class is an implementation of Action class. It takes
 * either xml file path or json data as Input from serviceConfig column and
 * return child node count. It acnwers the question "How many child are
 * available under this xml node??"
 */
public class GetNodeChildCount extends Action {
	/**
	 * Instantiates this class with the {@link ActionReportVO} object.
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */

	public GetNodeChildCount(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * It takes either xml file path or json data as Input from serviceConfig
	 * column and display child node count as result.
	 * 
	 * @return result child node count of provided node of XML.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Placeholder until the lookup runs. It reaches the service result only after being
		// replaced by the returned count.
		Integer actionValue = -1;
		String sourceFile = "";

		try {
			ActionInputVO actionInput = action.getActionInput();
			String rawExpectedResult = actionInput.getRawExpectedResult();
			actionInput.setExpectedResultForReport(rawExpectedResult);
			String servConfig = actionUtil
					.getServiceConfigVariable(actionInput);
			// Resolved before branching so the catch can still report the source.
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// serviceConfig contains xml node or json node
			if (actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger
						.debug("ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {
				// If the returned count is null, actionValue.toString() below throws
				// NullPointerException and the catch records the failure.
				actionValue = CATSXmlAndJsonService.getNodeChildCount(
						actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				// A non-null Integer never prints blank, e.g. 0 prints "0", so any returned count
				// is stored, zero included.
				if (!TextUtils.hasBlank(actionValue.toString())) {
					actionUtil.setExpectedResult(actionValue.toString(),
							actionInput);
					message = "Node count is stored in " + rawExpectedResult;
				} else {
					message = "Node count is blank and stored in "
							+ rawExpectedResult;
				}
				actionResult.setDonePassed();
				actionResult.setServiceResult("Service Source:\n"
						+ "==========================================\n"
						+ sourceFile
						+ "\n==========================================\n"
						+ "Output Data"
						+ "\n==========================================\n"
						+ actionValue);
			}
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			// Exception text goes through truncateWithEllipsis with a 255 limit before it is
			// reported.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(
					e.getMessage(), 255));
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;
	}
}
