/*
 * Writes test data through FileUtils2 as one test step and turns the outcome into an
 * ActionResultVO. The step input supplies both the text and the service source value. The raw test
 * data and expected result are copied into the report fields before writing. The boolean from the
 * write decides pass or fail, and any exception becomes a failed result whose failure code is the
 * exception class name.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action to write data to a file.
 */
public class SaveFile extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SaveFile.class);

    public SaveFile(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside SaveFile Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionResultVO actionResult = new ActionResultVO();
        String serviceResult;
        ActionInputVO actionInput = action.getActionInput();

        try {
            String testData = actionInput.getTestData();
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);

            // Copied before the write so the report holds the raw values even when writing throws.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            // Pass or fail follows only the boolean from writeTextFile, and no failure code is set
            // on a false return.
            if (FileUtils2.writeTextFile(testData, sourceFile)) {
                actionResult.setDonePassed();
                actionResult.setActualResult("File is saved successfully");
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File is not saved");
            }
            serviceResult = "Source Data :\n" + sourceFile;
            actionResult.setServiceResult(serviceResult);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);

            // getServiceSourceValue runs again here because serviceResult from the try block is
            // not set when the exception came before it.
            actionResult.setServiceResult(actionUtil.getServiceSourceValue(actionInput));
        }
        return actionResult;
    }
}
