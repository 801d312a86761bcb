/*
 * Runs one test step that deletes a file through CATSNFSService and reports whether the service
 * confirms the deletion. execute reads the step input from the inherited action, has ActionUtility
 * build the service data from it, and passes the test data with that data to deleteFile. A false
 * return fails the step with File not deleted. Any Exception inside the try is logged and fails
 * the step with the generic File Operation failed text.
 */
package com.ixnevio.qa.cats.core.actions.nfs;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSNFSService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class DeleteFile extends Action {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(DeleteFile.class);

    /**
     * @param action
     * @throws DriverNotInitializedException
     */
    public DeleteFile(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
     */
    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside DeleteFile Action Class");
        ActionUtility actionUtil = new ActionUtility();

        ActionResultVO actionResult = new ActionResultVO();

        try {

            ActionInputVO actionInput = action.getActionInput();

            ServiceDataVO serviceDataVo = actionUtil
                    .getServiceDataVO(actionInput);

            String testdata = actionInput.getTestData();

            CATSNFSService nfsService = new CATSNFSService();
            // A new service instance is created on every execute call rather than kept in a field.
            if (nfsService.deleteFile(testdata, serviceDataVo)) {
                actionResult.setPassed();
                actionResult.setActualResult("File deleted");

            } else {
                actionResult.setFailed();
                actionResult.setActualResult("File not deleted");
            }

        } catch (Exception e) {
            // The exception message goes into the failure code before the result is marked failed.
            actionResult.setFailureCode(e.getMessage());
            catsLogger.error("Unable to perform action " + e.getMessage());
            actionResult.setFailed();
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }
}
