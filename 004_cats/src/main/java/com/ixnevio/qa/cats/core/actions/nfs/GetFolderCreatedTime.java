/*
 * Runs a test step that asks CATSNFSService for a folder's created time, using the step's test
 * data and the service data that ActionUtility derives from the same step input. execute builds a
 * fresh ActionResultVO and copies the raw input into the report fields. It marks the step
 * done-passed when TextUtils.hasBlank does not flag the returned text, then hands that text to
 * ActionUtility.setExpectedResult. An exception inside the try block becomes a done-failed result
 * carrying the exception message as its failure code, so the caller gets a result object rather
 * than the exception.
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

public class GetFolderCreatedTime extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderCreatedTime.class);

	public GetFolderCreatedTime(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderCreatedTime Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;
		String actionValue = "";

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			actionValue = nfsService.getFolderCreatedTime(testdata, serviceDataVo);

			// The report fields take the raw test data and raw expected result. Because this comes
			// after the service call, a service call that throws leaves them unset.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			if (!TextUtils.hasBlank(actionValue)) {
				actualResult.setDonePassed();
				actualResult.setActualResult(actionValue+"");
			} else {
				actualResult.setDoneFailed();
				actualResult.setActualResult("File Operation failed");
			}
			// Runs on both the passed and the failed branch, after the outcome is chosen, so an
			// empty value is still passed on. It is skipped only when an exception jumps to the
			// catch block.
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
