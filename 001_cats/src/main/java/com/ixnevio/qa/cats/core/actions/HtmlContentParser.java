package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.jsoup.Jsoup;

/**
 * <p>
 * <b>HTML content needs to be parsed and free of HTML tags and save plain text to a variable</b>
 * <pre>
 * HTMLContentParser takes HTML content in test data (variables in it are resolved first) and strips the HTML tags
 * ExpectedResult needs to be passed with the variable name that to be placed into the dictionary
 * </pre>
 */

public class HtmlContentParser extends Action{
	
	public HtmlContentParser(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Resolves any variables in the test data, strips HTML tags, and stores the plain text under
	 * the variable named by the raw expected result.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();		
		actionResult.setActualResult("");		
		
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();	
		String expResult = actionInput.getRawExpectedResult();	
		
		try {
			
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			
			// Variables are resolved only when the data holds one of the recognised placeholder
			// forms, such as <<name>>, {{name}} or {{{name}}}. Plain HTML passes through
			// untouched.
			if (CATSRegex.find(testData,
					"(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)|((?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\})|(@\\{\\w+\\})|(\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\s)+\\$)")) {				
				testData = DataHandler.process(action.getModuleName(), testData);				
			}			
			String result = "";		 
		      org.jsoup.nodes.Document document = Jsoup.parse(testData);		     		 
		     // text() drops the tags and joins the text nodes with normalised spaces, so
		     // "<p>a</p><p>b</p>" becomes "a b".
		     result = document.text();
		     
		     DataHandler.addToDictionary(expResult, result, action.getModuleName());
		     actionResult.setPassed();
		     
		} catch (BadVariableName e) {
			// A malformed variable ends the action as done-failed, unlike other errors, which only
			// mark it failed.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
			
		}catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getMessage());
			catsLogger.debug(e.getMessage());			
		}
				
		return actionResult;
		
	}
}
