/*
 * Finds the data type of the elements in the service source array through
 * ArrayUtils.getDataTypeOfArray and compares it with the expected result. A missing or empty
 * source fails without any type check. In every other case the type it found is recorded as the
 * actual result and as the output data.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyArrayDataType extends Action{

	public VerifyArrayDataType(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		// Starts as an empty string, so the report text shows empty output when the source is
		// missing.
		String dataType="";
		try{
			ActionInputVO actionInput = action.getActionInput();
			String sourceFile =actionUtil.getServiceSourceValue(actionInput);
			String expectedResult = actionInput.getExpectedResult();
			// A null or empty source skips the type lookup and fails with "Source Array is
			// missing".
			if(sourceFile!=null && !sourceFile.isEmpty()){
				dataType= ArrayUtils.getDataTypeOfArray(sourceFile);
				// The match ignores case, so a found type of "String" matches an expected value of
				// "string".
				if(dataType.equalsIgnoreCase(expectedResult)){
					actionResult.setPassed();
				}
				else{
					actionResult.setFailed();
				}
			// This is recorded whether or not the types match.
			actionResult.setActualResult("Actual Data type is :"+dataType);
		}
		else{
			actionResult.setFailed();
			actionResult.setActualResult("Source Array is missing");
		}
		String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput)+"\nOutput Data: \n"+dataType;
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
