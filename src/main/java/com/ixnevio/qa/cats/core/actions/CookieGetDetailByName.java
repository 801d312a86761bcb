/*
 * Fetches one cookie by name through CookieUtils.getCookieAsMap and reports all of its attributes
 * as the map's text. A found cookie's text is also saved in the suite's data dictionary under the
 * expected-result variable, defaulting to {{lastCookie}}. A null map means no such cookie and
 * yields a done-failed result. Exceptions become a failed result with the exception's simple class
 * name as failure code.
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
        ActionInputVO actionInput = action.getActionInput();

        try {

            String testData = actionInput.getTestData();
            String expVariable = actionInput.getRawExpectedResult();

            if (expVariable.isEmpty()) {
                expVariable = "{{lastCookie}}";
            }
            Map<String, Object> cookie = CookieUtils.getCookieAsMap(driver, testData);
            // Unlike the regex lookups, which test for an empty map, absence here is signalled by
            // null.
            if (cookie != null) {
                // The whole attribute map is stored, whereas CookieGetValueByName keeps only its
                // value entry.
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
