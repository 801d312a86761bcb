/*
 * Looks up one browser cookie by the name given as test data and reports its full detail map as
 * the step's actual result. On a hit, the map's string form is also saved to the suite's data
 * dictionary under the variable named in the expected result, so later steps can reference it. A
 * miss fails the step and writes nothing.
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

public class CookieGetDetailByName extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(CookieGetDetailByName.class);

    public CookieGetDetailByName(ActionReportVO action) throws DriverNotInitializedException {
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
            // An empty expected result falls back to {{lastCookie}}, so the detail always lands in
            // some variable; a null expected result would throw here and be reported by the catch.
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }

            Map<String, Object> cookie = CookieUtils.getCookie(this.driver, testData);
            if (cookie != null) {
                cookieVal = cookie.toString();
                actionResult.setActualResult(cookieVal);
                actionResult.setDonePassed();
                // The dictionary write comes after the pass is recorded; if it throws, the catch
                // marks the step failed and replaces the actual result with the exception message.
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
