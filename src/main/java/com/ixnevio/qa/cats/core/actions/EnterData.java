/*
 * Types a test-data string into a located page element, then judges the step by reading the
 * element back. Data starting with "$E" is passed through LicenseUtil.decrypt, without that
 * prefix, before use. The element is looked up through the driver that BrowserDriverMap holds for
 * the suite, while the snapshot uses the inherited driver field. Every outcome, including
 * exceptions, is folded into the returned ActionResultVO rather than thrown.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

public class EnterData extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(EnterData.class);

    public EnterData(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            String testData = actionInput.getTestData();
            // The data is not trimmed here, so leading spaces before "$E" leave it undecrypted and
            // it is typed as given.
            if (testData.startsWith("$E")) {
                testData = LicenseUtil.decrypt(testData.substring(2));
            }
            LocatorVO objLocator = actionInput.getEleLocator();

            if (isElementExist(objLocator)) {
                element = BrowserDriverMap.getDriver(actionInput.getSuiteName()).findElement(getElement(objLocator));
                actionResult.setSnapShotReference(driver, element);
                // A disabled element gets an isClickable check on its locator first; the returned
                // value is not used, and clear and sendKeys run either way.
                if (!element.isEnabled()) {
                    isClickable(objLocator);
                }
                // Clearing first means the read-back below compares against the new data alone,
                // not old content with the data appended.
                element.clear();
                element.sendKeys(testData);

                // elements without a value attribute fall back to their text
                if (testData.equalsIgnoreCase(element.getAttribute("value"))
                        || testData.equalsIgnoreCase(element.getText())) {
                    actionResult.setPassed();
                } else {
                    actionResult.setFailed();
                }
                actionResult.setActualResult(element.getAttribute("value") + " is entered");
            } else {
                actionResult.setActualResult("Element doesn't exist");
                actionResult.setFailed();
            }
        } catch (NoSuchElementException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

}
