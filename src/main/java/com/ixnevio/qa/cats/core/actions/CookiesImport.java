/*
 * Loads cookies from a file into the browser, then checks that they arrived. After loading, the
 * browser's cookies are read back by name, and each imported cookie is compared on name, value and
 * expiry. Names absent from the browser are collected under "missing" and names whose data differ
 * under "invalid". Each list is a string of names ending in ";", and either list being non-empty
 * fails the action.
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
		ActionInputVO actionInput = action.getActionInput();

		try {
			String filePath = actionInput.getTestData();
			if (filePath.isEmpty()) {
				// An empty path fails at once; the catch reports "InvalidArgumentException" as the
				// failure code.
				throw new InvalidArgumentException("File path is missing, in test data");
			}
			Map<String, Map<String, Object>> importedCookies = CookieUtils.loadCookiesFromFile(driver, filePath);
			// Read only after loading, so this map shows what the browser actually kept.
			Map<String, Map<String, Object>> newCookies = CookieUtils.getCookiesMap(driver);
			Map<String, String> errs = new HashMap<>();
			importedCookies.forEach((name, cookieExp) -> {
				Map<String, Object> cookieAct = newCookies.getOrDefault(name, null);
				if (cookieAct != null) {
					// Absent keys count as "" on both sides. For example, if the file has sid with
					// value "1" but the browser holds "2", "sid;" is added to the invalid list.
					if (!(cookieAct.getOrDefault("name", "").equals(cookieExp.getOrDefault("name", "")) &&
							cookieAct.getOrDefault("value", "").equals(cookieExp.getOrDefault("value", "")) &&
							cookieAct.getOrDefault("expiry", "").equals(cookieExp.getOrDefault("expiry", "")))) {
						errs.put("invalid", errs.getOrDefault("invalid", "") + name + ";");
					}
				} else {
					errs.put("missing", errs.getOrDefault("missing", "") + name + ";");
				}
			});

			if(!errs.isEmpty()) {
				String missing = errs.getOrDefault("missing", "");
				String invalid = errs.getOrDefault("invalid", "");
				// With only sid missing, the message becomes "sid; were not imported. ".
				missing = (missing == "")?"":missing + " were not imported. ";
				invalid = (invalid == "")?"":invalid + " are imported with incorrect data";
				actionResult.setActualResult(missing+invalid);
				actionResult.setFailed();
			} else {
				actionResult.setActualResult("Cookies imported successfully");
				actionResult.setPassed();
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
