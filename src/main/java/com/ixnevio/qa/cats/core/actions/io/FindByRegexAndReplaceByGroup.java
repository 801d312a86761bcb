/*
 * Rewrites the service source using a pattern and a numeric argument through
 * FileManager.replaceWithGroup, then stores the output in the suite dictionary. The test data is
 * passed as the pattern argument, and the expected result is parsed as an integer for the third
 * argument. A non-blank output passes the step. The report shows both the source and the output,
 * and any exception, including a failed parse, fails the step.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class To find the sub pattern within regular expression And to replace
 * It with other pattern
 *
 */
public class FindByRegexAndReplaceByGroup extends Action {

	/**
	 * Logger shared by all instances of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(FindByRegexAndReplaceByGroup.class);

	/**
	 * Instantiates a new FindByRegexAndReplaceByGroup action.
	 * 
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized DriverNotInitializedException
	 */
	public FindByRegexAndReplaceByGroup(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside FindByRegexAndReplaceByGroup Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			String expectedResult = actionInput.getExpectedResult();
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			String rawServiceSource = actionUtil.getRawServiceSource(actionInput);
			// Integer.parseInt turns an expected result of "2" into 2. A value such as "two" or an
			// empty string throws NumberFormatException, which the catch records as the failure
			// code "NumberFormatException".
			actionValue=FileManager.replaceWithGroup(sourceFile,testData,Integer.parseInt(expectedResult));
			if (!ValueUtils.anyBlank(actionValue)) {
				actionResult.setDonePassed();
				actionResult.setActualResult("Replaced File is Stored in ServiceSource Variable:"+rawServiceSource);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			// This runs on both branches, so a blank output is stored just like a successful one.
			DataHandler.addToDictionary(rawServiceSource, actionValue,actionInput.getSuiteName());
			// The service result joins the source and the output under fixed headings, one per
			// line.
			String serviceResult="Service Source:\n" + sourceFile + "\n" + "Output Data" + "\n"
					+ actionValue;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e1) {
			// The simple class name identifies the failure, for example a parse error versus an
			// error inside replaceWithGroup.
			actionResult.setFailureCode(e1.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e1.getMessage());
			catsLogger.debug(e1.getMessage(), e1);
			actionResult.setDoneFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}

}
