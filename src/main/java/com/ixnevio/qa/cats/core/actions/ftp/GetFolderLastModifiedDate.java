/*
 * Runs one test step that asks the FTP service for the last-modified date of the folder named by
 * the step's test data, using connection details resolved from the step input. The date arrives as
 * a string, and a non-blank one ends the step done-passed with that text as the actual result. A
 * blank string or any exception ends it done-failed with a fixed message.
 */
package com.ixnevio.qa.cats.core.actions.ftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSFTPService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class GetFolderLastModifiedDate extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderLastModifiedDate.class);

    public GetFolderLastModifiedDate(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside GetFolderLastModifiedDate Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo=actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // The date string is used exactly as the service formats it, and no parsing or
            // comparison happens in this class.
            actionValue = ftpService.getFolderLastModifiedDate(testdata,serviceDataVo);
            // The report fields are filled only after the date is fetched, so they stay unset if
            // the service throws.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // A value that anyBlank reports as blank is taken to mean the operation failed.
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("" + actionValue);

            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
            // The expected result is set from the date string on both branches and is skipped only
            // on an exception.
            actionUtil.setExpectedResult(actionValue, actionInput);
        } catch (Exception e) {
        	actionResult.setDoneFailed();
            // The exception message becomes the failure code and may be null.
            actionResult.setFailureCode(e.getMessage());
            actionResult.setActualResult("File Operation failed");
        	catsLogger.error("Unable to perform action "+ e.getMessage());
        }
        return actionResult;
    }

}
