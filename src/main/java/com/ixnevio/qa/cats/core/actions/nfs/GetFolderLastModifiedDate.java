/*
 * Runs one test step that reads a folder's last-modified date through the NFS service and reports
 * it. The folder reference and service details come from the step's input. After the call, the raw
 * test data and raw expected result are copied into the report fields, and the returned value is
 * passed to ActionUtility.setExpectedResult. A blank value or an exception fails the step with
 * "File Operation failed"; a non-blank value passes it and becomes the actual result.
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

public class GetFolderLastModifiedDate extends Action {

	/**
	 * Shared by all instances because it is static.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderLastModifiedDate.class);

	public GetFolderLastModifiedDate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute method of GetFolderLastModifiedDate class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderLastModifiedDate Action Class");

		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// An exception here skips the report fields and setExpectedResult, so those are set
			// only when the service returns.
			actionValue = nfsService.getFolderLastModifiedDate(testdata, serviceDataVo);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// Blank means failure; the date text itself is not validated.
			if (ValueUtils.anyBlank(actionValue)) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			}
			// Called whether or not the value was blank.
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			// If the exception comes from setExpectedResult, this overwrites the pass set above.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}

}
