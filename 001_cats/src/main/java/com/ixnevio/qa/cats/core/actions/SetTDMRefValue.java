package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.openqa.selenium.NoSuchElementException;

/**
 * Action that writes the expected result into the test-data store under the resolved name. It
 * locates no element.
 */
public class SetTDMRefValue extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetTDMRefValue.class);

    public SetTDMRefValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /**
     * @return the actionResult
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        TestData testData = null;
        String tdmVariableName = null;
        String valBefore;
        String valAfter;

        try {
            actionResult.setIgnoreSnapShot(Boolean.TRUE);

            // Unary processing runs before environment variables are resolved, as in SetTDMRef.
            tdmVariableName = DataHandler.processUnary(actionInput.getSuiteName(), actionInput.getRawTestData());
            tdmVariableName = DataHandler.processEnvVariable(actionInput.getSuiteName(), tdmVariableName);

            String value = actionInput.getExpectedResult();

            TestDataService testDataService = new TestDataService();
            // The lookup upper-cases the name, which matches the key name set on rows this class
            // creates. The re-read after the update does not upper-case it.
            testData = testDataService.getTestData(tdmVariableName.toUpperCase());

            if (testData != null) {
                valBefore = testData.getDataValue();
                testData.setDataValue(value);
                // Keeps "A" on rows created at run time. Any other row is marked "M" once updated.
                if (!("A".equalsIgnoreCase(testData.getRunTimeUpdate()))) {
                    testData.setRunTimeUpdate("M");
                }

                testDataService.updateTestData(testData);
                testData = testDataService.getTestData(tdmVariableName);
                // A null from the re-read fails the action even though the update is already
                // saved.
                valAfter = testData.getDataValue();

                catsLogger.debug("Key=" + tdmVariableName + " Before=" + valBefore + " After= " + valAfter);
            } else {
                testDataService.saveTestData(populateTestData(value, tdmVariableName));
            }

            // set the test data for reporting
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", tdmVariableName, value));
            actionResult.setDonePassed();
        } catch (BadVariableName e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Incorrect Variable Format");
            catsLogger.debug("Exception occurred: ", e);
        } catch (NoSuchElementException e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }

    /**
     * Builds a new test-data row. A null or empty name returns a row with no fields set.
     */
    TestData populateTestData(String value, String tdmVariableName) {
        TestData newtestData = new TestData();

        if ((tdmVariableName != null) && !(tdmVariableName.isEmpty())) {

            newtestData.setId(tdmVariableName);
            newtestData.setKeyName(tdmVariableName.toUpperCase());
            newtestData.setDataValue(value);
            newtestData.setColIndex(0);
            newtestData.setColIndex(0);
            newtestData.setRunTimeUpdate("A");
            if (tdmVariableName.indexOf('.') >= 0) {
                // "$Users.name" gives sheet "Users". A name whose first character is a dot makes
                // substring(1, 0) throw.
                newtestData.setSheetName(tdmVariableName.substring(1, tdmVariableName.indexOf('.')));
            } else {
                newtestData.setSheetName(tdmVariableName);
            }

        }

        return newtestData;
    }

}
