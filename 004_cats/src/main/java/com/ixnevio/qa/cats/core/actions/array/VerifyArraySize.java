/*
 * Compares the size that ArrayUtils.getSizeOfArray reports for the service source array with the
 * expected size. The expected size comes from ActionUtility.getSetParamValue. Both are compared as
 * text, and the actual size is recorded whatever the outcome.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyArraySize extends Action {

	public  VerifyArraySize(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		try{
			ActionInputVO actionInput = action.getActionInput();
			// Trimming lets an expected value of " 5 " match a reported size of "5".
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			String size= ArrayUtils.getSizeOfArray(actionUtil.getServiceSourceValue(actionInput));
			// This is an exact string match, so "05" does not equal "5", and a null size always
			// fails.
			if(expectedResult.equals(size)){
				actionResult.setPassed();
			}
			else{
				actionResult.setFailed();
			}
			// The actual size is recorded on both the pass path and the fail path.
			actionResult.setActualResult("Actual Array Size is :"+size);
			String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput)+"\nOutput Data: \n"+size;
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
