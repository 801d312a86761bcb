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
 * Generates a random mail id and stores it in a variable for further use in the flow.
 * Test Data - Pass variable name.
 * Expected Data: optional "length;suffix", the length of the random part and the mail domain suffix.
 */
public class GetRandomMailId extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetRandomMailId.class);

	/**
	 * Instantiates the object with parent section.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public GetRandomMailId(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	/**
	 * Perform required action.
	 *
	 * @return the action result vo
	 * @throws Exception the exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		// The test data names the variable. The expected result may give "length;suffix", and
		// either part may be left empty to keep its default.
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			// Defaults: 10 random alphanumeric characters followed by this suffix.
			String count="10";
			String endString="@yopmail.com";
			String variableName = actionInput.getRawTestData();
			

			if (!actionInput.getExpectedResult().isEmpty()){

				// For example, "8;@test.com" gives 8 random characters plus "@test.com". A value
				// without ";" changes only the length.
				String[] text=actionInput.getExpectedResult().split(";");

				if(!text[0].isEmpty()){
					count=text[0];
				}

				if(text.length > 1 && !text[1].isEmpty()){
					endString=text[1];
				}

			}

			if (!variableName.isEmpty()) {

				// A non-numeric length throws NumberFormatException and is reported as a failure.
				// The expected result is parsed before the variable name is checked.
				String randomMailId=RandomStringUtils.randomAlphanumeric(Integer.parseInt(count)).concat(endString).toString();
				// Stored per suite, so later steps of the same suite can read the variable.
				DataHandler.addToDictionary(variableName, randomMailId,
						actionInput.getSuiteName());

				actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName,randomMailId));
				actionResult.setDonePassed();

			} else {
				actionResult.setActualResult("Test Data is required and to be provided as {{<variable name>}}");
				actionResult.setDoneFailed();
			}

		} catch (NoSuchElementException e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
