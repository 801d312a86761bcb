package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * This class verifies the text value of the element for collection of elements
 *
 */
public class VerifyElementsTextValues extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementsTextValues.class);

    /**
     * component verifies element text value for collection of elements. Expected text values are separated by ';'
     * and the test data gives the match type
     *
     * @param action
     */
    public VerifyElementsTextValues(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            // Each element passes if its text matches any one of these ';'-separated expected
            // values.
            String[] expResults = actionInput.getExpectedResult().split(";");
            // The test data picks the match mode: "contains", "equals" or "equal", and anything
            // else means equality ignoring case. A null test data throws here, and the catch below
            // reports it as a failure.
            String testData = actionInput.getTestData().toLowerCase();
            int passcounter = 0;
            int failcounter = 0;
            LocatorVO objLocator = action.getActionInput().getEleLocator();
            // findElements returns an empty list when nothing matches, so the loop is skipped and
            // the result becomes "Element doesn't exist".
            List<WebElement> elements = driver.findElements(getElement(objLocator));
            Integer count = elements.size();
            for (WebElement element : elements) {
                // scroll the element into view
                ((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);", element);
                String txtValue = element.getText().toLowerCase();
                boolean matchFound = false;
                for (String expResult : expResults) {
                    // The flag is reset for each expected value, so only the last comparison
                    // decides whether the element failed.
                    matchFound = false;
                    switch (testData.toLowerCase()) {
                        case "contains":
                            if (txtValue.contains(expResult)) {
                                passcounter++;
                                matchFound = true;
                            }
                            break;

                        case "equals":
                        case "equal":
                            if (txtValue.equals(expResult)) {
                                passcounter++;
                                matchFound = true;
                            }
                            break;

                        default:
                            if (txtValue.equalsIgnoreCase(expResult)) {
                                passcounter++;
                                matchFound = true;
                            }
                            break;
                    }
                    // As soon as text value verified against any one of the expected text value no need to check for remaining
                    if (matchFound) {
                        // Stopping at the first match adds at most one pass per element. For every
                        // element, exactly one of passcounter or failcounter goes up.
                        break;
                    }
                }
                //text value didn't match expected text value
                if (!matchFound) {
                    failcounter++;
                }
                catsLogger.info("Elements count " + elements.size() + " and text values are: " + txtValue);
            }
            // A single non-matching element fails the whole action. For example, with 3 elements
            // where 2 match, the result is failed with "1" elements not matching.
            if (failcounter > 0) {
                actionResult.setFailed();
                actionResult.setActualResult(String.format("\"%s\" elements didn't match the expected text value(s)", failcounter));
            } else if (passcounter > 0) {
                actionResult.setPassed();
                actionResult.setActualResult(String.format("\"%s\" elements match the expected text value(s)", passcounter));
            } else if (count > 0) {
                actionResult.setFailed();
                actionResult.setActualResult(String.format("\"%s\" none of the elements match the expected text value(s)", count));
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("Element doesn't exist");
            }
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug(e.getMessage(), e);
        }
        return actionResult;
    }

}
