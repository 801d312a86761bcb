package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This keyword saves the String data passed to a location specified by path in
 * the service source
 * <p>
 * TEST DATA : String Data <br>
 * SERVICE SOURCE : Complete path where the string data needs to be stored <br>
 * EXPECTED RESULT: blank <br>
 * ACTUAL RESULT : File is saved successfully <br>
 * SERVICE RESULT : Source Data : + service source value
 */
public class SaveFile extends Action {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(SaveFile.class);

    public SaveFile(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside SaveFile Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = this.action.getActionInput();

        try {
            // Test data is the content to write.
            String testData = actionInput.getTestData();
            // The resolved service source is the destination path.
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            // The report shows the raw test data and expected result as entered, not their
            // resolved values.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // Content is the first argument and path the second. A false return fails the action
            // without a failure code.
            if (FileManager.writeStringToFile(testData, sourceFile)) {
                actionResult.setDonePassed();
                actionResult.setActualResult("File is saved successfully");
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File is not saved");
            }
            // Whether the write passed or failed, the service result names the destination after a
            // line break, for example "Source Data :\n/tmp/out.txt".
            String serviceResult = "Source Data :\n" + sourceFile;
            actionResult.setServiceResult(serviceResult);
        } catch (Exception exception) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action "
                    + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
            // On an exception, the service result is the bare destination path, without the
            // "Source Data" prefix.
            actionResult.setServiceResult(actionUtil
                    .getServiceSourceValue(actionInput));
        }
        return actionResult;
    }
}
