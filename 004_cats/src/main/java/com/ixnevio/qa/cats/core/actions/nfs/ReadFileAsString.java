/*
 * Runs a test step that reads a file's content as text through CATSNFSService, using the path
 * given by the step's test data and the service data ActionUtility derives from the same input.
 * execute mirrors the raw test data and raw expected result into the report fields. It marks the
 * step done-passed when TextUtils.hasBlank does not flag the content, then passes the content to
 * ActionUtility.setExpectedResult. Exceptions in the try block become a done-failed result with
 * the exception message as failure code.
 */
package com.ixnevio.qa.cats.core.actions.nfs;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSNFSService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class ReadFileAsString extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ReadFileAsString.class);

	public ReadFileAsString(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside ReadFileAsString Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;
		String actionValue = "";

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			actionValue = nfsService.getFileAsStringByPath(testdata, serviceDataVo);

			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			if (!TextUtils.hasBlank(actionValue)) {
				actualResult.setDonePassed();
				// The message names the raw expected result as the variable that holds the
				// content, instead of echoing the content itself.
				actualResult.setActualResult("File content is stored in the variable:" + actionInput.getRawExpectedResult());
			} else {
				actualResult.setDoneFailed();
				actualResult.setActualResult("File Operation failed");
			}
			// Runs after the outcome is set on both branches, so blank content is still forwarded.
			// It does not run when an exception skipped ahead to the catch block.
			actionUtil.setExpectedResult(actionValue, actionInput);

		} catch (Exception e) {
			actualResult.setDoneFailed();
			actualResult.setFailureCode(e.getMessage());
			actualResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actualResult;
	}

}
