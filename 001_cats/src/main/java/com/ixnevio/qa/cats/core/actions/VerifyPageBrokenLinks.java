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

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

/**
 * This action is used to verify broken links on a page
 *
 */
public class VerifyPageBrokenLinks extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPageBrokenLinks.class);

	public VerifyPageBrokenLinks(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Requests each located element's href directly over HTTP and records one substep per link.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO locator = actionInput.getEleLocator();
		HttpURLConnection connection;
		String response = "";
		String hrefAttrValue = null;
		URL url;
		try {
			List<WebElement> elementList = this.driver.findElements(getElement(locator));
			catsLogger.info("Size before :" + elementList.size());
			Iterator<WebElement> eItr = elementList != null ? elementList.iterator() : null;
			if(eItr != null) {
				// Elements without an href are removed, so every remaining element yields a URL.
				while(eItr.hasNext()) {
					element = eItr.next();
					hrefAttrValue = element.getAttribute("href");
					if(hrefAttrValue == null || hrefAttrValue.isEmpty()) {
						eItr.remove();
						catsLogger.info("NULL HREF REMOVED:" + hrefAttrValue);
					}
				}
			}
			catsLogger.info("SIZE AFTER: " + elementList.size());
			for (WebElement element : elementList) {
				SubStepResult substep = new SubStepResult(actionInput);
				hrefAttrValue = element.getAttribute("href");
				substep.setElement(element);
				substep.setTestData(hrefAttrValue);
				// Any exception, such as a non-HTTP href or a missing status message, ends the
				// loop and fails the whole action. Substeps already added remain.
				url = new URL(hrefAttrValue);
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();
				response = connection.getResponseMessage();
				connection.disconnect();
				substep.setActualResult(response);
				// Pass depends on the status message: "OK", "Found" or a literal "200".
				if (response.equalsIgnoreCase("200") || response.equalsIgnoreCase("OK") || response.equalsIgnoreCase("Found")) {
					substep.setPassed();
				} else {
					catsLogger.info("URL : " + url + " Status : " + connection.getResponseCode());
					substep.setFailed();
					// A 404 "Not Found" becomes "404-NotFound".
					substep.setFailureCode(connection.getResponseCode() + "-" + StringUtils.deleteWhitespace(response));
				}
				actionResult.addSubstep(substep);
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
