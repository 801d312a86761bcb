package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.apache.commons.lang.RandomStringUtils;
import org.openqa.selenium.NoSuchElementException;

/**
 * 
 *
 *         <p>
 * 
 *          <b> eleLocator : Optional <br>
 *          testData*: mandatory and to be provided as <<variable name> <br>
 *          epxectedResults optional to be provided in <Number of characters>
 *          and <domain id> format <br>
 *          runTimeVar: not applicable <br>
 *          </b> <br>
 * @description - get random mail id
 */
public class GetRandomMailId extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetRandomMailId.class);

	public GetRandomMailId(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is used to get the random mail id in the format adaress@domain
	 * 
	 * @return actionResult
	 * @throws Exception
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		// initializing object and setting actual result to empty string
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			// Defaults are 10 characters and the built-in domain suffix. For example,
			// expectedResult "8;@x.com" gives 8 characters plus "@x.com", and ";@x.com" keeps 10
			// characters.
			String Count = "10";
			String EndString = "@yopmail.com";
			// fetching variable
			String variableName = actionInput.getRawTestData();

			if (!actionInput.getExpectedResult().isEmpty()) {
				// split drops trailing empty parts, so "8;" gives one element and the default
				// domain stays.
				String Text[] = actionInput.getExpectedResult().split(";");
				if (!Text[0].isEmpty())
					Count = Text[0];
				if (Text.length > 1 && !Text[1].isEmpty())
					EndString = Text[1];
			}

			// The raw test data is used as the variable name exactly as written.
			if (!variableName.isEmpty()) {

				// Generating a random mailid
				String RandomMailId = RandomStringUtils.randomAlphanumeric(Integer.parseInt(Count)).concat(EndString)
						.toString();

				// Add the result to data Handler
				DataHandler.addToDictionary(variableName, RandomMailId, actionInput.getSuiteName());
				actionResult.setActualResult(
						String.format("Variable \"%s\" is set to \"%s\"", variableName, RandomMailId));
				actionResult.setDonePassed();
			} else {
				// Variable is mandatory
				actionResult.setActualResult("Test Data is required and to be provided as {{<variable name>}}");
				actionResult.setDoneFailed();
			}
			// exception handling - if the element is not found

		} catch (NoSuchElementException e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());

			// exception handling - any other exceptions
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

}
