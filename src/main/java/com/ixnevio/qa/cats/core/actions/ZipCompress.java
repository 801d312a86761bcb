/*
 * Compresses the path named by the test data into the zip file named by the expected result, using
 * CATSZip. The step passes only if the target file exists after zipping. Unlike the window
 * actions, it fills the ActionResultVO held by the action report instead of creating a new one.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSZip;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;

public class ZipCompress extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ZipCompress.class);

	public ZipCompress(ActionReportVO action) throws Exception {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		actionResult.setActualResult("");
		try {
			String sourcePath = actionInput.getTestData();
			String targetFile = actionInput.getExpectedResult();
			CATSZip zip = new CATSZip();
			zip.zipDirectory(sourcePath, targetFile);
			File file = new File(targetFile);
			// Only existence is checked, so a file already present at the target path also passes
			// if zipDirectory returns without writing.
			if (file.exists()) {
				actionResult.setPassed();
				actionResult.setActualResult("Compressed and created zip file");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Failed to compress and zip the source");
			}
		} catch (Exception e) {
			actionResult.setFailed();
			// The exception's simple class name becomes the failure code and its message becomes
			// the actual result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
