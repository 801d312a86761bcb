/*
 * Runs one test step that reads the size in bytes of the file named by the step's test data
 * through the FTP service, using connection details resolved from the step input. The returned
 * long is turned into text and recorded as the actual result of a done-passed outcome. Any
 * exception instead marks the step done-failed, stores the exception text as the failure code and
 * logs it.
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

public class GetFileSizeInBytes extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileSizeInBytes.class);

    public GetFileSizeInBytes(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside GetFileSizeInByte Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            String testdata = actionInput.getTestData();
            CATSFTPService ftpService = new CATSFTPService();
            // Long.toString always yields digits, with a leading minus for negatives, so the blank
            // check below is passed by any returned number. For example, a size of 0 becomes "0"
            // and 1024 becomes "1024", and both pass.
            actionValue = Long.toString(ftpService
                    .getFileSizeInBytes(testdata, serviceDataVo));
            // The report fields are filled only after the service call returns, so they stay unset
            // when it throws.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("" + actionValue);

            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
            // This is reached only after a successful service call, with the size string as the
            // value.
            actionUtil.setExpectedResult(actionValue, actionInput);
        } catch (Exception e) {
        	actionResult.setDoneFailed();
            // getMessage can be null, which leaves a null failure code.
            actionResult.setFailureCode(e.getMessage());
            actionResult.setActualResult("File Operation failed");
        	catsLogger.error("Unable to perform action "+ e.getMessage());
        }
        return actionResult;
    }

}
