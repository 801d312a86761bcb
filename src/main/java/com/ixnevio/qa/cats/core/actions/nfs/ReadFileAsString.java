/*
 * Runs one test step that reads a file's whole content as a string through the NFS service and
 * hands it to ActionUtility.setExpectedResult. The file reference and service details come from
 * the step's input. Afterwards the raw test data and raw expected result are copied into the
 * report fields. A blank content string or any exception fails the step with "File Operation
 * failed". Otherwise the step passes, and its actual result names the raw expected result as the
 * variable holding the content, not the content itself.
 */
package com.ixnevio.qa.cats.core.actions.nfs;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSNFSService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class ReadFileAsString extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ReadFileAsString.class);

	public ReadFileAsString(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute method of ReadFileAsString class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside ReadFileAsString Action Class");

		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// If this call throws, the report fields and setExpectedResult are skipped and only
			// the catch block runs.
			actionValue = nfsService.getFileAsStringByPath(testdata, serviceDataVo);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// Blank content fails the step, even for a file that is really empty.
			if (ValueUtils.anyBlank(actionValue)) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			} else {
				// Done variants are used here, as in the other value-reading actions, not the
				// setPassed and setFailed of the check actions.
				actionResult.setDonePassed();
				actionResult
						.setActualResult("File content is stored in the variable:" + actionInput.getRawExpectedResult());
			}
			// Runs on both branches, so blank content is passed on too; if it throws, the catch
			// block replaces the pass with a failure.
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			// The failure code is the raw exception message, which may be null.
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}

}
