/*
 * Runs one test step that counts the files in the folder named by the step's test data through the
 * FTP service, using connection details resolved from the step input. The count is turned into
 * text and recorded as the actual result of a done-passed outcome. An exception from any step
 * instead gives done-failed, with the exception text as the failure code and a fixed actual-result
 * message.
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

public class GetFilesCountInFolder extends Action{

    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFilesCountInFolder.class);

    public GetFilesCountInFolder(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside GetFileCountInFolder Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // The count becomes a decimal string, so an empty folder reports "0" and still passes
            // the blank check. In practice only an exception leads to failure in this action.
            actionValue = Long.toString(ftpService.getFilesCountInFolder(testdata, serviceDataVo));
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            // These copies happen only after the count is known, so a failed service call leaves
            // the report fields unset.
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("" + actionValue);

            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
            // The expected result is handled with the count string and is skipped when an
            // exception was thrown.
            actionUtil.setExpectedResult(actionValue, actionInput);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            // The failure code is whatever getMessage returns, which may be null.
            actionResult.setFailureCode(e.getMessage());
            actionResult.setActualResult("File Operation failed");
            catsLogger.error("Unable to perform action " + e.getMessage());
        }
        return actionResult;
    }

}
