package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * <b>Validates the input for iterating over the values of an array into a variable</b>
 * <pre>
 * Test data should be a non empty array string like [value1, value2, ...., valueN]
 * Expected result should be a variable name within {{ }} or {{{ }}}
 * </pre>
 */

public class IterateArray extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(IterateArray.class);

	public IterateArray(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Only validates the inputs; no iteration happens here. Passes as done when the test data is
	 * non-blank and the expected result holds a {{name}} or {{{name}}} variable.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();		
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			
			actionResult.setIgnoreSnapShot(true);
			
			String testData = actionInput.getTestData();
			String expVariable = actionInput.getRawExpectedResult();
			
			// Blank or whitespace-only test data fails. The bracketed array form itself is not
			// checked.
			if(null!=testData && !testData.trim().isEmpty()) {				
					// find() matches anywhere in the string, so "x {{item}}" also passes.
					if(null!=expVariable && CATSRegexPatrn.find(expVariable, "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
						actionResult.setDonePassed();		
					} else {
						actionResult.setDoneFailed();
						actionResult.setActualResult("Invalid expected variable");
						actionResult.setFailureCode("BadVariableName");
					}					
				}
				else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Test data should be an array string [value1,value2, valueN]");
					actionResult.setFailureCode("InvalidArgumentException");
				}
		}catch(Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			
		}		
		return actionResult;
	}
}
