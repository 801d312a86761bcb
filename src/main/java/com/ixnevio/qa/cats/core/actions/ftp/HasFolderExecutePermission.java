/*
 * Checks through the FTP service whether the folder named by the step's test data has execute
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

public class HasFolderExecutePermission  extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(HasFolderExecutePermission.class);

    public HasFolderExecutePermission(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside HasFolderExecutePermission Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo=actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // The folder variant of the service check is called here, so the test data must name a
            // folder path.
            if (ftpService.hasFolderExecutePermission(testdata,serviceDataVo)) {
                actionResult.setPassed();
                actionResult.setActualResult("Folder has execute permission");
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("Folder doesn't have execute permission");

            }
        } catch (Exception e) {
            // getMessage may return null, which leaves a null failure code and "null" at the end
            // of the log line.
            actionResult.setFailureCode(e.getMessage());
            catsLogger.error("Unable to perform action "+e.getMessage());
            actionResult.setFailed();
            // This text differs from the "doesn't have" message, which keeps errors apart from a
            // plain negative answer.
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }
}
