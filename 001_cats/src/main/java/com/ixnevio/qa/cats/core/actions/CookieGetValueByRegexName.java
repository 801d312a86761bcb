/*
 * Finds the cookies whose names match the test-data pattern through
 * CookieUtils.getCookieValuesMatching and reports the resulting string map as text. A non-empty
 * result is also saved in the suite's data dictionary under the expected-result variable, or
 * {{lastCookie}} when none is given. An empty map yields a done-failed result, and exceptions
 * become a failed result named after the exception class.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CookieUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Map;

public class CookieGetValueByRegexName extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CookieGetValueByRegexName.class);

    public CookieGetValueByRegexName(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();

        try {
            String testData = actionInput.getTestData();
            String expVariable = actionInput.getRawExpectedResult();

            // {{lastCookie}} is shared with the other cookie actions here, so any of them run
            // without a variable write to the same key.
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }
            Map<String, String> cookie = CookieUtils.getCookieValuesMatching(driver, testData);

            if (!cookie.isEmpty()) {
                // The map's toString, for two matches something like {a=1, b=2}, is the exact text
                // reported and stored.
                String cookieVal = cookie.toString();
                actionResult.setActualResult(cookieVal);
                actionResult.setDonePassed();
                DataHandler.addToDictionary(expVariable, cookieVal, actionInput.getSuiteName());
            } else {
                actionResult.setActualResult("No cookies found with name " + testData);
                actionResult.setDoneFailed();
            }
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }
}
