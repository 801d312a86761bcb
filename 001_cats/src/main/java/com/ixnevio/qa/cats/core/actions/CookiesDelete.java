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

/**
 * Deletes cookies whose domain matches the test-data pattern, ignoring case, or every cookie when
 * the test data is "All". The page is then reloaded.
 */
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
            // Null or empty test data means delete every cookie.
            if (testData == null || testData.isEmpty()) testData = "All";

            String currCookie = null;
            String deleteCookieString = null;
            String cookieName = null, domainName = null, path = null;

            int unableToDeleteCookiesCount = 0;
            String unableToDeleteCookiesName = "";


            JavascriptExecutor js = driver;


            for(Object cookie : driver.manage().getCookies().toArray()) {
                currCookie = cookie.toString();
                // The name is the text before the first '='. A cookie string with no '=' makes
                // substring throw, which fails the whole action.
                cookieName = currCookie.substring(0,currCookie.indexOf("="));
                Map<String, String> map = new HashMap<String, String>();
                // These defaults, path "/" and no domain, stay in effect when the cookie string
                // has no path or domain attribute.
                map.put("key",cookieName+"=; ");
                map.put("expires", "expires=Thu, 01 Jan 1970 00:00:00 GMT; ");
                map.put("path", "path=/; ");
                map.put("domain", "");
                // Attributes are read by splitting on ';' and then '='. Only path and domain are
                // used.
                for (String keyValuePair : currCookie.split(";")) {
                    String[] keyValue = keyValuePair.split("=");
                    switch (keyValue[0].trim()) {
                        case "path":
                            path = keyValue[1];
                            map.put("path", "path=" + path + "; ");
                            break;
                        case "domain":
                            domainName = keyValue[1];
                            map.put("domain", "domain=" + domainName + ";");
                            break;
                        default:
                            break;
                    }
                }
                // The test data is wrapped in a case-insensitive group and must match the whole
                // domain, so it has to be a valid regex. "all" skips the domain check entirely.
                if ((domainName != null && domainName.matches("(?i)("+testData+")")) || testData.equalsIgnoreCase("all")) {
                    Date date = new Date();
                    // The expiry is 10 ms after the epoch, so the cookie passed to deleteCookie is
                    // already expired.
                    date.setTime(10);
                    Cookie test = new Cookie(cookieName, "",domainName,path,date);
                    driver.manage().deleteCookie(test);
                    if(driver.manage().getCookieNamed(cookieName)!=null) {
                        // fall back to expiring the cookie through JavaScript
                        deleteCookieString = map.get("key") + map.get("expires") + map.get("path") + map.get("domain");
                        js.executeScript("document.cookie='" + deleteCookieString + "';");
                        // Only cookies still present after both attempts count as failures. Their
                        // names are joined with a trailing comma.
                        if(driver.manage().getCookieNamed(cookieName)!=null) {
                            unableToDeleteCookiesCount++;
                            unableToDeleteCookiesName = unableToDeleteCookiesName + cookieName + ",";
                        }
                    }
                }

            }

            // The reload runs even when some deletions failed, before the result is decided.
            js.executeScript("document.location.reload();");

            if(unableToDeleteCookiesCount==0) {
                actionResult.setDonePassed();
                actionResult.setActualResult(testData + " domain cookies deleted");
            } else {
                actionResult.setDoneFailed();
                actionResult.setFailureCode();
                actionResult.setActualResult("Unable to delete "+unableToDeleteCookiesCount+" cookies "+unableToDeleteCookiesName);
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
