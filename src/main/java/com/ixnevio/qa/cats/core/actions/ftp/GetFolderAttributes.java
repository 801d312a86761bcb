/*
 * Runs one test step that fetches the attributes of the folder named by the step's test data
 * through the FTP service, using connection details resolved from the step input. The service
 * returns the attributes already as one string. A non-blank string ends the step done-passed, with
 * that text as the actual result. A blank string or any exception ends it done-failed with a fixed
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

public class GetFolderAttributes extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderAttributes.class);

    public GetFolderAttributes(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside GetFileAttributes Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo=actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // The attribute text is passed through unchanged as the actual result, with no parsing
            // here.
            actionValue = ftpService.getFolderAttributesAsString(testdata,serviceDataVo);
            // The report fields are set only once the service call has returned, so a throw leaves
            // them untouched.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // The single value is wrapped in a one-element array for anyBlank, and a blank result
            // is treated as a failed operation.
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("" + actionValue);

            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
            // This runs on both branches, so even a blank value is handed on; only an exception
            // skips it.
            actionUtil.setExpectedResult(actionValue, actionInput);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            // getMessage may be null, giving a null failure code.
            actionResult.setFailureCode(e.getMessage());
            actionResult.setActualResult("File Operation failed");
            catsLogger.error("Unable to perform action " + e.getMessage());
        }
        return actionResult;
    }

}
