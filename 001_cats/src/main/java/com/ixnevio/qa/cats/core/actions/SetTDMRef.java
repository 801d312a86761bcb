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
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.openqa.selenium.NoSuchElementException;

/**
 * Action that reads an element's visible text and writes it into the test-data store. The store
 * key is the name resolved from the raw test data.
 */
public class SetTDMRef extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetTDMRef.class);

    public SetTDMRef(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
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
            LocatorVO objLocator = actionInput.getEleLocator();
            // Order matters: unary processing runs first, then environment variables are resolved
            // in its result.
            tdmVariableName = DataHandler.processUnary(actionInput.getSuiteName(), actionInput.getRawTestData());
            tdmVariableName = DataHandler.processEnvVariable(actionInput.getSuiteName(), tdmVariableName);

            if (this.isElementExist(objLocator)) {
                this.element = this.driver.findElement(this.getElement(objLocator));
                actionResult.setSnapShotReference(this.driver, this.element);
                String value = element.getText();

                TestDataService testDataService = new TestDataService();
                // The lookup uses the resolved name exactly as resolved. Rows created here get an
                // upper-cased key name.
                testData = testDataService.getTestData(tdmVariableName);

                if (testData != null) {
                    valBefore = testData.getDataValue();
                    testData.setDataValue(value);
                    // Rows created by this action are marked "A", and that marker is kept on later
                    // updates. Any other existing row is marked "M" once updated.
                    if (!("A".equalsIgnoreCase(testData.getRunTimeUpdate()))) {
                        testData.setRunTimeUpdate("M");
                    }
                    testDataService.updateTestData(testData);
                    // The row is re-read only to log the stored value. If this read returns null,
                    // the update has already been saved, but the action is reported as failed.
                    testData = testDataService.getTestData(tdmVariableName);
                    valAfter = testData.getDataValue();

                    catsLogger.debug("Key=" + tdmVariableName + " Before=" + valBefore + " After= " + valAfter);
                } else {
                    // No existing row, so a new one is built from the element text.
                    testDataService.saveTestData(populateTestData(value, tdmVariableName));
                }
                actionInput.setTestData(tdmVariableName);
                actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", tdmVariableName, value));
                actionResult.setDonePassed();
            } else {
                // The resolved name is recorded even when the element is missing.
                actionInput.setTestData(tdmVariableName);
                actionResult.setActualResult("Element doesn't exist");
                actionResult.setDoneFailed();
            }
            // The report shows the raw name, not the resolved one. This line is skipped when an
            // exception is thrown.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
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
        	e.printStackTrace();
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
            // "A" marks rows that were created at run time.
            newtestData.setRunTimeUpdate("A");
            if (tdmVariableName.indexOf('.') >= 0) {
                // The sheet name is the text between the first character and the first dot:
                // "$Users.name" gives "Users". A name that starts with a dot makes substring(1, 0)
                // throw.
                newtestData.setSheetName(tdmVariableName.substring(1, tdmVariableName.indexOf('.')));
            } else {
                newtestData.setSheetName(tdmVariableName);
            }

        }

        return newtestData;
    }

}
