/*
 * Looks up one browser cookie by the name given as test data and reports only its value. The value
 * is also stored in the suite's data dictionary under the variable named in the expected result.
 * That variable defaults to {{lastCookie}}, the same default the detail-reading cookie actions
 * use, so whichever of them ran last owns it.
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
        ActionInputVO actionInput = this.action.getActionInput();
        String cookieVal;
        try {
            String testData = actionInput.getTestData();
            String expVariable = actionInput.getRawExpectedResult();
            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }

            Map<String, Object> cookie = CookieUtils.getCookie(this.driver, testData);
            if (cookie != null) {
                // Only the "value" entry is taken; a map without it yields an empty string, so the
                // step still passes and stores "". For a cookie map holding value=abc, both the
                // actual result and the variable become abc.
                cookieVal = cookie.getOrDefault("value", "").toString();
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
