/*
 * Checks whether the test-data array matches the service source array, with the expected result
 * passed along to ArrayUtils.verifyComparisonOfArray. The action passes or fails on that boolean.
 * It fails at once if either the source or the test data is blank. Each path records the source
 * and test-data arrays as the service result, except when an exception is caught.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyArrayComparison extends Action{

	public VerifyArrayComparison(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		try{
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			// The expected result is not part of the blank check below; it is handed straight to
			// the comparison.
			String expectedResult = actionInput.getExpectedResult();
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// The check covers both values, so a blank source or blank test data fails before
			// ArrayUtils is called.
			if(!TextUtils.hasBlank(sourceFile,testData)){				
	           if(ArrayUtils.verifyComparisonOfArray(sourceFile, testData,expectedResult))
	        	   {actionResult.setPassed();
	        	   actionResult.setActualResult("Arrays are same");
	        	   }
	           else{
	        	   actionResult.setFailed();
	        	   // The failure message includes the test-data array so it can be compared with
	        	   // the source shown in the service result.
	        	   actionResult.setActualResult("Arrays are not same, Actual test Data Array is :"+testData);
	           }
			}
			else{
				actionResult.setFailed();
				actionResult.setActualResult("Either Service Source or testdata is empty");
				}
           String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput)+"\nTest Data Array: \n"+testData;
			actionResult.setServiceResult(serviceResult);
		}catch (Exception e)
		{
			// The failure code is the exception's simple class name.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
