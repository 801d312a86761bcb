/*
 * Checks the inputs for a map iteration without iterating or setting any variable. The test data
 * must contain an '='. The expected result is split on semicolons into a key variable and a value
 * variable, or a single value variable. Each name must be written as {{name}} or {{{name}}}. A
 * BadVariableName thrown inside the try is caught by the same method and becomes a done-failed
 * result, with the exception's class name as the failure code and its message as the actual
 * result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * <b>Validates the input for iterating over a map into key and value variables</b>
 * <pre>
 * Test data should be a map string like {key1=value1, key2=value2, ....and so on}
 * Expected result needs to hold 2 variables for key & value separated by semicolon, or 1 variable for value
 * </pre>
 */

public class IterateMap extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(IterateMap.class);

	public IterateMap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();		
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			
			actionResult.setIgnoreSnapShot(true);
			
			String testData = actionInput.getTestData();
			String expVariable = actionInput.getRawExpectedResult();
			
			// The pattern asks only for an '=' somewhere in the text, so "a=b" passes as well as
			// "{k1=v1, k2=v2}". Braces and commas are not checked.
			if(null!=testData && !testData.trim().isEmpty() && CATSRegexPatrn.find(testData, ".*=.*")) {
				if(null!=expVariable && !expVariable.isEmpty()) {		
					// Whitespace around each semicolon is dropped: "{{k}} ; {{v}}" gives ["{{k}}",
					// "{{v}}"], while "{{v}}" gives one element.
					String[] expArgs = expVariable.split("\\s*;\\s*");//get key variable and value variable					
					
					if (expArgs.length == 1) {
						// A lone name is taken as the value variable.
						if(CATSRegexPatrn.find(expArgs[0], "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
							actionResult.setActualResult("Value is set to variable " + expArgs[0]);
							
						}else {
							throw new BadVariableName(expArgs[0].toString() + " is not a valid variable");
						}
						
					} else if (expArgs.length >= 2){
						if(CATSRegexPatrn.find(expArgs[0], "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
							if(CATSRegexPatrn.find(expArgs[1], "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
								actionResult.setActualResult("Key, Values of map are set to " + expArgs[0] + " and " + expArgs[1] + " accordingly");
							}else {
								throw new BadVariableName(expArgs[1].toString() + " is not a valid variable");
							}
						}else {
							throw new BadVariableName(expArgs[0].toString() + " is not a valid variable");
						}			
					}
					
					// Reached only after every name that was checked has passed.
					actionResult.setDonePassed();		
				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Expected result must have a valid variable name");
					actionResult.setFailureCode("BadVariableName");
				}					
			}
			else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Invalid test data should be {key1=value1, key2=value2,keyN=valueN}");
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
