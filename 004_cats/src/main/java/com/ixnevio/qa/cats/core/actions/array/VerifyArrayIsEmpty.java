/*
 * Passes when ArrayUtils.getSizeOfArray reports the service source array's size as "0" and fails
 * in every other case. The actual size is recorded in the failure message. The source array is
 * recorded as the service result.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyArrayIsEmpty extends Action{

	public VerifyArrayIsEmpty(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		try{
			ActionInputVO actionInput = action.getActionInput();
			// The size comes back as text, so the emptiness test below is a string comparison.
			String size= ArrayUtils.getSizeOfArray(actionUtil.getServiceSourceValue(actionInput));
			// A null size fails the action, and the message reports the size as null.
			if(size!=null && size.equals("0")){
				actionResult.setPassed();
				actionResult.setActualResult("Array is empty");
			}
			else{
				// The message shows the actual size, so the report shows how far the array was
				// from empty.
				actionResult.setFailed();
				actionResult.setActualResult("Actual Array size is :"+size);
			}
			String serviceResult ="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput);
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
