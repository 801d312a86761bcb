/*
 * Runs one test step that asks the FTP service for the permissions of the folder named by the
 * step's test data, using connection details resolved from the same step input. A non-blank
 * permission string ends the step done-passed and is recorded as the actual result. A blank
 * string, or an exception from any call in the try block, ends it done-failed with a fixed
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

public class GetFolderPermissions extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderPermissions.class);

    public GetFolderPermissions(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside GetFolderPermission Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            // If resolving connection details throws, control goes straight to the catch block,
            // before any report field is set.
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            actionValue = ftpService.getFolderPermissionsAsString(testdata, serviceDataVo);
            // The raw test data and expected result are copied into the report fields only once
            // the service call has succeeded.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // The string is wrapped in a one-element array for anyBlank, and a blank value selects
            // the failed branch.
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("" + actionValue);

            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
            // This runs whichever branch was taken, so a blank value is handed on too.
            actionUtil.setExpectedResult(actionValue, actionInput);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            // getMessage can be null, leaving a null failure code.
            actionResult.setFailureCode(e.getMessage());
            actionResult.setActualResult("File Operation failed");
            catsLogger.error("Unable to perform action " + e.getMessage());
        }
        return actionResult;
    }

}
