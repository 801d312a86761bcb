/*
 * Fetches one cookie by name through CookieUtils.getCookieAsMap and reports only its value. The
 * value is also saved in the suite's data dictionary under the expected-result variable, or
 * {{lastCookie}} when none is given, so later steps can reuse it. A null map yields a done-failed
 * result, and exceptions become a failed result with the exception's simple class name as failure
 * code.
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

public class CookieGetValueByName extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CookieGetValueByName.class);

    public CookieGetValueByName(ActionReportVO action) throws DriverNotInitializedException {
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

            // {{lastCookie}} is the same default key the detail and regex cookie actions use.
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }
            Map<String, Object> cookie = CookieUtils.getCookieAsMap(driver, testData);
            if (cookie != null) {
                // Only the "value" entry is taken. A cookie map without it gives an empty string,
                // which still passes and is stored.
                String cookieVal = cookie.getOrDefault("value", "").toString();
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
