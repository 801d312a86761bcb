package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This keyword replaces all given string
 * <p>
 * TEST DATA : String <br>
 * EXPECTED RESULT : Character need to replace (length need to same as test
 * data) <br>
 * SERVICE SOURCE : Variable for storing the replaced results <br>
 * ACTUAL RESULT : Replaced File is Stored in ServiceSource Variable : String
 * with replaced string is stored in service source Action result (true/false)
 * indicates if the resulting String is not blank <br>
 * INTERNALLY USED FUNCTION : FileManager.replaceChars()
 */
public class ReplaceCharactersInSequence extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(ReplaceCharactersInSequence.class);

    public ReplaceCharactersInSequence(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside ReplaceCharactersInSequence Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = this.action.getActionInput();

        try {
            String testData = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            String rawServiceSource = actionUtil
                    .getRawServiceSource(actionInput);
            // Test data and expected result must both be non-blank and have the same length. For
            // example, "ab" with "xyz" fails this check and no replacement is made.
            if (!ValueUtils.anyBlank(new String[]{testData})
                    && !ValueUtils.anyBlank(new String[]{expectedResult})
                    && testData.length() == expectedResult.length()) {
                // The final false is the only difference from
                // ReplaceCharactersInSequenceIgnoreCase, which passes true.
                actionValue = FileManager.replaceChars(sourceFile, testData,
                        expectedResult, false);
                // The action passes only when the replaced string is not blank.
                if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                    actionResult.setDonePassed();
                    actionResult
                            .setActualResult("Replaced File is Stored in ServiceSource Variable:"
                                    + rawServiceSource);
                } else {
                    actionResult.setDoneFailed();
                    actionResult.setActualResult("File Operation failed");

                }
            }
            // This runs whether or not the input check passed. If it did not, actionValue is still
            // its initial empty string, and that is what gets stored.
            DataHandler.addToDictionary(rawServiceSource, actionValue,
                    actionInput.getSuiteName());
            // Records the source and result strings for the report.
            actionUtil.setServiceIOdata(sourceFile, actionValue, actionResult);
        } catch (Exception exception) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action "
                    + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
            // On an exception, the service result shows the original source value.
            actionResult.setServiceResult(actionUtil
                    .getServiceSourceValue(actionInput));
        }
        return actionResult;
    }

}
