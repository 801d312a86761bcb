/*
 * Unzips the archive named in the action's test data into the path held in its expected result,
 * using CATSZip, and records the outcome on the action's result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSZip;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class ZipExtract extends WebAction implements IAction {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ZipExtract.class);

	public ZipExtract(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		try {
			String sourceFile = actionInput.getTestData();
			String targetPath = actionInput.getExpectedResult();

			CATSZip zip = new CATSZip();
			zip.extract(sourceFile, targetPath);

			// A pass rests only on extract returning without throwing; nothing under the target
			// path is checked afterwards.
			actionResult.setPassed();
		} catch (Exception e) {
			actionResult.setFailed();
			// The failure code is the exception's simple class name, such as IOException, and its
			// message becomes the actual result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
