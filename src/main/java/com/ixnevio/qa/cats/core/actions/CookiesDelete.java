/*
 * Deletes browser cookies whose domain matches the test data, or every cookie when the test data
 * is empty or "All", then reloads the page. For each cookie the name, domain and path are read
 * from its string form, a WebDriver delete is tried, and if the cookie is still present a
 * JavaScript assignment that expires it is run as a fallback. Cookies that survive both attempts
 * are counted and listed by name, and the action passes only when that count is zero.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Cookie;
import org.openqa.selenium.JavascriptExecutor;

public class CookiesDelete extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CookiesDelete.class);

	public CookiesDelete(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			String testData = actionInput.getTestData();
			if (testData == null || testData.isEmpty())
				testData = "All";
			String currCookie = null, deleteCookieString = null, cookieName = null, domainName = null, path = null;
			int unableToDeleteCookiesCount = 0;
			String unableToDeleteCookiesName = "";
			JavascriptExecutor js = (JavascriptExecutor) driver;
			// Storing and Navigating through cookie set for current domain
			for (Object cookie : driver.manage().getCookies().toArray()) {
				currCookie = cookie.toString();
				// The name is taken as the text before the first "=" in the cookie's string form,
				// which begins with name=value.
				cookieName = currCookie.substring(0, currCookie.indexOf("="));
				// Map to store all the params of cookie
				Map<String, String> map = new HashMap<>();
				// These pieces are later joined into one document.cookie assignment; path defaults
				// to "/" and domain to nothing until the parsed cookie supplies them. For a cookie
				// "sid" on ".a.test" the result is "sid=; expires=Thu, 01 Jan 1970 00:00:00 GMT;
				// path=/; domain=.a.test;".
				map.put("key", cookieName + "=; ");
				map.put("expires", "expires=Thu, 01 Jan 1970 00:00:00 GMT; ");
				map.put("path", "path=/; ");
				map.put("domain", "");
				// Splitting cookie param to get domain name and path
				for (String keyValuePair : currCookie.split(";")) {
					// Splitting cookie param to get each param
					String[] keyValue = keyValuePair.split("=");
					// Segments after the first carry a leading space, hence the trim. Only the
					// text between the first and second "=" is kept as the value.
					switch (keyValue[0].trim()) {
					case "domain":
						domainName = keyValue[1];
						map.put("domain", "domain=" + domainName + ";");
						break;
					case "path":
						path = keyValue[1];
						map.put("path", "path=" + path + "; ");
						break;

					default:
						break;
					}
				}
				// The test data is used as a case-insensitive regular expression that must match
				// the whole domain, so "a\.test" matches "a.test" but not ".a.test". "all" in any
				// case skips the domain check.
				if (((domainName != null) && domainName.matches("(?i)(" + testData + ")"))
						|| "all".equalsIgnoreCase(testData)) {
					Date date = new Date();
					// The expiry is set 10 ms after the epoch, so it lies in the past.
					date.setTime(10);
					Cookie test = new Cookie(cookieName, "", domainName, path, date);
					driver.manage().deleteCookie(test);

					// Existence is rechecked by name; only a cookie that is still there gets the
					// JavaScript fallback and, if it survives that too, is counted.
					if (driver.manage().getCookieNamed(cookieName) != null) {
						// Fall back to expiring the cookie through JavaScript
						deleteCookieString = map.get("key") + map.get("expires") + map.get("path") + map.get("domain");
						js.executeScript("document.cookie='" + deleteCookieString + "';");
						if (driver.manage().getCookieNamed(cookieName) != null) {
							unableToDeleteCookiesCount++;
							unableToDeleteCookiesName += cookieName + ",";
						}
					}
				}
			}
			// The reload runs after the loop whatever the outcome, before pass or fail is decided.
			js.executeScript("document.location.reload();");
			if (unableToDeleteCookiesCount == 0) {
				actionResult.setDonePassed();
				actionResult.setActualResult(testData + " domain cookies deleted");
				return actionResult;
			} else {
				actionResult.setDoneFailed();
				actionResult.setFailureCode();
				actionResult
						.setActualResult("Unable to delete " + unableToDeleteCookiesCount + " cookies "
								+ unableToDeleteCookiesName);
				return actionResult;
			}
		} catch (Exception e) {
			// Any exception, including one from the cast or the reload, fails the action with the
			// exception's class name as its code.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
