/*
 * Extracts the zip file named by the test data into the directory named by the expected result,
 * using CATSZip. It writes into the action report's own ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSZip;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class ZipExtract extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ZipExtract.class);

	public ZipExtract(ActionReportVO action) throws Exception {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		try {
			String sourceFile = actionInput.getTestData();
			String targetPath = actionInput.getExpectedResult();
			CATSZip zip = new CATSZip();
			zip.unzipFile(sourceFile, targetPath);
			// The step passes as soon as unzipFile returns without throwing; the extracted files
			// are not checked, and the actual result stays empty.
			actionResult.setPassed();
		} catch (Exception e) {
			// Any exception fails the step, with its simple class name as the failure code and its
			// message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
