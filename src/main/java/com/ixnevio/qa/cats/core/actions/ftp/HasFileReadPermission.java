/*
 * Checks through the FTP service whether the file named by the step's test data has read
 * permission, using connection details resolved from the step input. The returned boolean alone
 * decides a passed or failed result, each with its own message. The action sets no report fields
 * and no expected result. An exception gives the failed outcome with a separate fixed message.
 */
package com.ixnevio.qa.cats.core.actions.ftp;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSFTPService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class HasFileReadPermission  extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(HasFileReadPermission.class);

    public HasFileReadPermission(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside HasFileReadPermission Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo=actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // A false answer is a normal outcome and leads to failed without an exception being
            // raised.
            if (ftpService.hasFileReadPermission(testdata,serviceDataVo)) {
                actionResult.setPassed();
                actionResult.setActualResult("File has read permission");
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("File doesn't have read permission");

            }
        } catch (Exception e) {
            // getMessage may be null, in which case the failure code is null and the log line ends
            // in "null".
            actionResult.setFailureCode(e.getMessage());
            catsLogger.error("Unable to perform action "+e.getMessage());
            actionResult.setFailed();
            // The generic message separates a thrown error from a plain "doesn't have read
            // permission" answer.
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }
}
