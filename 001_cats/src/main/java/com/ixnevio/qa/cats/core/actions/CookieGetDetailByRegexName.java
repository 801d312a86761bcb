/*
 * Finds the cookies in the current browser session whose names match the test-data pattern, as
 * resolved by CookieUtils.getCookiesMatching, and reports the map of matches as text. A non-empty
 * match is also stored in the suite's data dictionary under the expected-result variable, so later
 * steps can reference it. No match ends as a done-failed result, and exceptions become a failed
 * result named after the exception class.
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

public class CookieGetDetailByRegexName extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CookieGetDetailByRegexName.class);

    public CookieGetDetailByRegexName(ActionReportVO action) throws DriverNotInitializedException {
        // The flag goes to the base Action, whose driver field is what execute reads below.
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

            // With no variable given, the result is saved as {{lastCookie}}, the same default used
            // by the other cookie lookups in this package.
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }
            Map<String, Object> cookie = CookieUtils.getCookiesMatching(driver, testData);

            if (!cookie.isEmpty()) {
                // The whole match map's toString is reported and stored, holding every matching
                // cookie rather than one value.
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
