/*
 * Collects every element matching the locator and checks each link target with a plain HTTP
 * request from the test process. Elements whose href is null or empty are first removed from the
 * list. Each remaining link becomes its own SubStepResult holding the element, the URL and the
 * HTTP response message, and that substep passes or fails on its own. Requests run one after
 * another, and an error on one link fails only that substep. Only an exception outside the
 * per-link handling marks the whole ActionResultVO as failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.openqa.selenium.WebElement;

public class VerifyPageBrokenLinks extends Action implements IAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPageBrokenLinks.class);

    public VerifyPageBrokenLinks(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        LocatorVO locator = actionInput.getEleLocator();
        String response = "";
        String hrefAttrValue = null;
        try {
            // Selenium's findElements returns an empty list when nothing matches, so both loops
            // then do nothing and no substep is added.
            List<WebElement> elementList = driver.findElements(getElement(locator));
            catsLogger.info("Size before :" + elementList.size());
            Iterator<WebElement> elementItr = elementList != null ? elementList.iterator() : null;
            if (elementItr != null) {
                // Removal goes through the Iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException; anchors with no href
                // never reach the request stage.
                while (elementItr.hasNext()) {
                    element = elementItr.next();
                    hrefAttrValue = element.getAttribute("href");
                    if (hrefAttrValue == null || hrefAttrValue.isEmpty()) {
                        elementItr.remove();
                        catsLogger.info("NULL HREF REMOVED:" + hrefAttrValue);
                    }
                }
            }
            catsLogger.info("SIZE AFTER: " + elementList.size());
            for (WebElement link : elementList) {
                SubStepResult substep = new SubStepResult(actionInput);
                // The href is read again from the browser for each kept link and stored as the
                // substep's test data, so the report shows which URL was tried.
                hrefAttrValue = link.getAttribute("href");
                substep.setElement(link);
                substep.setTestData(hrefAttrValue);
                // This inner try keeps one bad link from stopping the loop; a URL that cannot be
                // parsed or opened as HTTP fails only its own substep.
                try {
                    URL url = new URL(hrefAttrValue);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    // getResponseMessage returns the HTTP reason phrase, for example "OK" for 200
                    // or "Found" for 302, so those pass while "Not Found" for 404 goes to the
                    // failing branch.
                    response = connection.getResponseMessage();
                    connection.disconnect();
                    substep.setActualResult(response);
                    if (response.equalsIgnoreCase("200") || response.equalsIgnoreCase("OK") || response.equalsIgnoreCase("Found")) {
                        substep.setPassed();
                    } else {
                        catsLogger.info("URL : " + url + " Status : " +
                                connection.getResponseCode());
                        substep.setFailed();
                    }
                } catch (Exception e) {
                    substep.setActualResult(e.getClass().getSimpleName() + ": " + e.getMessage());
                    substep.setFailed();
                    catsLogger.debug("Exception occurred for link " + hrefAttrValue + ": ", e);
                }
                actionResult.addSubstep(substep);
            }
        } catch (Exception e) {
            // Reached only by errors outside the per-link try, such as the element lookup itself;
            // substeps already added remain on the result.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }

}
