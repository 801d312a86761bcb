/*
 * Zips the path given in the action's test data into the file named by its expected result, using
 * CATSZip, and writes the outcome to the action's own result object. Success is judged after the
 * call by whether a file exists at the target path. Any exception becomes a failed result instead
 * of propagating.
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

import java.io.File;

public class ZipCompress extends WebAction implements IAction {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ZipCompress.class);

	public ZipCompress(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		try {
			String sourcePath = actionInput.getTestData();
			// The expected-result field is reused here as the output zip path, not as text to
			// compare against.
			String targetFile = actionInput.getExpectedResult();

			CATSZip zip = new CATSZip();
			zip.compress(sourcePath, targetFile);

			File file = new File(targetFile);
			// Checked only after compress returns, so a call that returns without writing the
			// target file still fails the action.
			if (file.exists()) {
				actionResult.setPassed();
				actionResult.setActualResult("Compressed and created zip file");
			} else {
				actionResult.setFailed();
				actionResult
				.setActualResult("Failed to compress and zip the source");
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
