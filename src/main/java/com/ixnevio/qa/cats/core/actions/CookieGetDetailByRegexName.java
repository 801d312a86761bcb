/*
 * Passes the test data to CookieUtils.getCookiesMatching and reports the returned map as one
 * string. That string is also stored in the suite's data dictionary under the variable named in
 * the expected result, or under {{lastCookie}} when that is empty. An empty map fails the step and
 * leaves the variable as it was.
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
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        String cookieVal;
        try {
            String testData = actionInput.getTestData();
            String expVariable = actionInput.getRawExpectedResult();
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }

            Map<String, Object> cookie = CookieUtils.getCookiesMatching(this.driver, testData);
            // Only an empty map counts as no match; a null return would throw here and be reported
            // through the catch instead of the not-found message.
            if (!cookie.isEmpty()) {
                // Several matches are joined into a single map string, so the stored variable
                // holds all of them at once.
                cookieVal = cookie.toString();
                actionResult.setActualResult(cookieVal);
                actionResult.setDonePassed();
                DataHandler.addToDictionary(expVariable, cookieVal, actionInput.getSuiteName());
            } else {
                // The message echoes the raw test data, so the pattern text appears where a name
                // would.
                actionResult.setActualResult((new StringBuilder()).append("No cookies found with name ").append(testData).toString());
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
