/*
 * Loads cookies from a file into the browser through CookieUtils, then reads the browser's cookies
 * back and checks that each imported cookie is present with the same name, value and domain.
 * Absent names and names with differing data are gathered into two semicolon-separated lists and
 * reported together in one failure message. When both lists stay empty the action passes. An empty
 * file path is rejected before anything is loaded.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CookieUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.InvalidArgumentException;

public class CookiesImport extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(CookiesImport.class);

    public CookiesImport(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        try {
        	String filePath = actionInput.getTestData();
        	if (filePath.isEmpty()) {
				// Throwing sends control to the catch below, so the empty path is reported with
				// failure code InvalidArgumentException.
				throw new InvalidArgumentException("File path is missing, in test data");
			}
        	Map<String, Map<String, Object>> importedCookies = CookieUtils.loadCookiesFromFile(driver, filePath);
        	// Reading the cookies back after the load makes the comparison reflect what the
        	// browser holds, not only what the file listed.
        	Map<String, Map<String, Object>> newCookies = CookieUtils.getCookiesMap(driver);
        	Map<String, String> errs = new HashMap<>();
        	importedCookies.forEach((name, cookieExp) -> {
        		Map<String, Object> cookieAct = newCookies.getOrDefault(name, null);
        		if(cookieAct != null) {
        			// Only name, value and domain are compared. An attribute absent from both maps
        			// defaults to "" on each side and so counts as equal.
        			if(!(cookieAct.getOrDefault("name", "")).equals(cookieExp.getOrDefault("name", ""))
        					|| !(cookieAct.getOrDefault("value", "")).equals(cookieExp.getOrDefault("value", ""))
        					|| !(cookieAct.getOrDefault("domain", "")).equals(cookieExp.getOrDefault("domain", ""))
        					) {
        				// Names build up in one string per category, so cookies a and b both
        				// differing give "a;b;".
        				errs.put("invalid", errs.getOrDefault("invalid", "") + name + ";");
        			}
        		}else {
        			errs.put("missing", errs.getOrDefault("missing", "") + name + ";");
        		}
        	});
        	if(!errs.isEmpty()){
        		String missing = errs.getOrDefault("missing", "");
        		String invalid = errs.getOrDefault("invalid", "");
        		// With missing "a;" and invalid "b;", the message is "a; were not imported. b; are
        		// imported with incorrect data".
        		missing = missing == "" ? "" : missing + " were not imported. ";
        		invalid = invalid == "" ? "" : invalid + " are imported with incorrect data";
        		actionResult.setActualResult(missing + invalid);
        		actionResult.setFailed();
        	}else {
        		actionResult.setActualResult("Cookies imported successfully");
                actionResult.setPassed();
        	}
        } catch (Exception e1) {
            actionResult.setFailed();
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            actionResult.setActualResult(e1.getMessage());
            catsLogger.debug("Exception occurred: ", e1);
        }
        return actionResult;
    }
}
