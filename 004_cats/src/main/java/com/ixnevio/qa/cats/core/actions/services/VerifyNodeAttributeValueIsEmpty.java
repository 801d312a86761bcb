/*
 * Runs a test step that checks whether an attribute value in the service source is empty, and
 * compares that with an expected "true" or "false".
 * CATSXmlAndJsonService.verifyNodeAttributeValueIsEmpty does the check. It receives the source,
 * the service data and the test data taken directly from the step input. Validation failure, the
 * comparison and any exception each end in a status and an actual-result message on the one
 * ActionResultVO that is returned.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyNodeAttributeValueIsEmpty extends Action {

	public VerifyNodeAttributeValueIsEmpty(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String expectedResult;
		String getRawExpectedResult;
		String sourceFile ="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			getRawExpectedResult=actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);	
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// Trimmed here, before validation, so the true/false test and the final comparison
			// both see the same value.
			expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			
			// Blank columns are reported first; only after that must the expected value be true or
			// false, case ignored.
			if(TextUtils.hasBlank(getRawExpectedResult,servConfig))
			{
			    message = "Mandatory columns are missing";
			    actionResult.setFailed();
			    catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				
			}		
			else if (!"true".equalsIgnoreCase(expectedResult) && !"false".equalsIgnoreCase(expectedResult)) 
			{
				 message = "Invalid Expected Result ";
				 actionResult.setFailed();	
			} 
			else
			{
				 // Test data is taken straight from the input object rather than through
				 // ActionUtility like the other values.
				 actionValue = CATSXmlAndJsonService.verifyNodeAttributeValueIsEmpty(actionUtil.getServiceSourceValue(actionInput),
				actionUtil.getServiceDataVO(actionInput),actionInput.getTestData());			
				if(actionValue) 		
				    message = "Attribute value is empty";
				else  
					message = "Attribute value is not empty";
				// An empty attribute (true) with expected "False" gives "true" against "False", so
				// the step fails.
				if(Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) 
					actionResult.setPassed();
					
				else 
					actionResult.setFailed();
			
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
					
			 }
				actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setFailed();
			// Any exception fails the step, stores its message cut to 255 characters, and uses its
			// simple class name as failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            actionResult.setFailureCode(e.getClass().getSimpleName());
                catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}
}
