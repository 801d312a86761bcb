/*
 * Converts an action's test data from HTML to plain text and stores that text in the module's
 * dictionary, under the name given as the raw expected result. Test data with placeholder syntax
 * is resolved through DataHandler first, so the HTML is parsed only after substitution. A
 * BadVariableName gives a done-failed result with a fixed message; any other exception gives a
 * plain failure.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.jsoup.Jsoup;

public class HtmlContentParser extends WebAction {

	public HtmlContentParser(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		// The expected result is not compared against anything; it names the variable that
		// receives the parsed text.
		String expResult = actionInput.getRawExpectedResult();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			// resolve variables, properties, functions and lookups before parsing
			if (CATSRegex.find(testData,
					"(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)|((?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\})|(@\\{\\w+\\})|(\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\W|\\s)+\\$)")) {
				testData = DataHandler.process(action.getModuleName(), testData);
			}
			
			// Jsoup's text() drops all tags and joins the text nodes with normalized whitespace.
			String result = Jsoup.parse(testData).text();

			DataHandler.addToDictionary(expResult, result, action.getModuleName());
			actionResult.setPassed();
		} catch (BadVariableName e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setFailed();
			// The failure code carries the exception message, which may be null.
			actionResult.setFailureCode(e.getMessage());
			catsLogger.debug(e.getMessage());
		}

		return actionResult;
	}

}
