/*
 * Checks that an image's source can be fetched. It finds the element by locator, reads its src
 * attribute and sends an HTTP GET to that address with a newly built Apache HttpClient. A 200
 * status passes, any other status fails, and the actual result includes the code either way. When
 * no element exists, no status is set; exceptions, including request errors, end as failed results
 * named after the exception class.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
* @category gui
* @alias VerifyImageLoaded
* @description Performs GET request on the specified image and verifies the response is valid.
* @input_param action - Holds information about the action to be executed.
**/

public class VerifyImageLoaded extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImageLoaded.class);

	public VerifyImageLoaded(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if(isElementExist(objLocator)) {
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				int responseCode;

				// Httpclient for request.
				HttpClient client = HttpClientBuilder.create().build();

				// Response object which holds the response code returned.
				HttpResponse response = client.execute(new HttpGet(element.getAttribute("src")));
				responseCode = response.getStatusLine().getStatusCode();
				// The message is set before the status check, so failing runs also report the
				// code.
				actionResult.setActualResult("Image is load verified. Response code "+responseCode+" returned");
				// Only an exact 200 passes; for example, 204 or 304 fails.
				if (responseCode == 200)
					actionResult.setPassed();
				else {
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
			}
		} catch(UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch(Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
