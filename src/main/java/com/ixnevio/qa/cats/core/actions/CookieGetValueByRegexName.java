/*
 * Passes the test data to CookieUtils.getCookieValuesMatching, which yields a string-to-string
 * map, and reports that map's string form as the actual result. The same string is stored in the
 * suite's data dictionary under the expected-result variable, or under {{lastCookie}} by default,
 * so it replaces whatever any other cookie action left there. An empty map fails the step without
 * writing the variable.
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
        ActionInputVO actionInput = this.action.getActionInput();
        String cookieVal;
        try {
            String testData = actionInput.getTestData();
            String expVariable = actionInput.getRawExpectedResult();
            // A null expected result would throw on isEmpty and end in the catch, which fails the
            // step without touching the dictionary.
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }

            Map<String, String> cookie = CookieUtils.getCookieValuesMatching(this.driver, testData);
            if (!cookie.isEmpty()) {
                // The stored value is the whole map text, not a single value, even when only one
                // entry matched; a step reading it must parse that form.
                cookieVal = cookie.toString();
                actionResult.setActualResult(cookieVal);
                actionResult.setDonePassed();
                DataHandler.addToDictionary(expVariable, cookieVal, actionInput.getSuiteName());
            } else {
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
