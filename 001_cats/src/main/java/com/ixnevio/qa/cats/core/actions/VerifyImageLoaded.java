/*
 * Checks that an image element's source is really served. When the located element exists, it
 * snapshots the element and requests its src URL with a new Apache HTTP client. It passes only on
 * status 200. Any other status fails with a code built from the status and its reason phrase. A
 * lost browser or any other exception becomes a failed result instead of being thrown.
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

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class checks the image is present, if element exist then it will make
 * sure the image is loaded at UI time.
 * 
 */
public class VerifyImageLoaded extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImageLoaded.class);

	/**
	 * This component verifies that the image is loaded.
	 * 
	 */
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
			if (isElementExist(objLocator)) {
				// The element is looked up again so that the inherited element field holds it for
				// both the snapshot and the src read.
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);

				HttpClient client = HttpClientBuilder.create().build();
				// The src attribute is used unchanged as the request URL. A bad URL or a
				// connection error falls into the generic catch, so the exception's class name
				// becomes the failure code.
				HttpResponse response = client.execute(new HttpGet(element.getAttribute("src")));
				int responseCode = response.getStatusLine().getStatusCode();
				actionResult.setActualResult("Image is load verified. Response code " + responseCode + " returned");
				if (responseCode == 200) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
					// Example: a 404 with reason phrase "Not Found" gives the failure code
					// "404-NotFound", because deleteWhitespace removes the space.
					actionResult.setFailureCode(responseCode + "-"
							+ StringUtils.deleteWhitespace(response.getStatusLine().getReasonPhrase()));
				}
			}
		} catch (UnreachableBrowserException e) {
			// This handler must stay before the generic Exception catch, because Java rejects a
			// catch for a subclass that comes after its broader type.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
