/*
 * Runs a test step that fetches a folder's last-modified date through CATSNFSService, with the
 * folder given by the step's test data and the service data taken from the same input by
 * ActionUtility. execute fills a new ActionResultVO and mirrors the raw test data and raw expected
 * result into the report fields. It sets done-passed with the returned text when
 * TextUtils.hasBlank does not flag it, and done-failed otherwise. The value then goes to
 * ActionUtility.setExpectedResult. Any exception in the try block is logged and returned as a
 * done-failed result rather than rethrown.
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

public class GetFolderLastModifiedDate extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderLastModifiedDate.class);

	public GetFolderLastModifiedDate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderLastModifiedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionResultVO actualResult;
		String actionValue = "";

		actualResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			actionValue = nfsService.getFolderLastModifiedDate(testdata, serviceDataVo);

			// This is ordered after the service call, so when the lookup throws, the report fields
			// are never filled from the raw input.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			if (!TextUtils.hasBlank(actionValue)) {
				actualResult.setDonePassed();
				actualResult.setActualResult(actionValue+"");
			} else {
				actualResult.setDoneFailed();
				actualResult.setActualResult("File Operation failed");
			}
			// Called whether or not the value passed the blank check, so a failed lookup still
			// forwards its empty or blank text.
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
