/*
 * Decides whether the service source array holds any duplicate element.
 * ArrayUtils.checkDuplicateExist returns the set of repeated values. The expected result chooses
 * the outcome: the word false expects no duplicates, and any other value expects some.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Set;

public class VerifyArrayDuplicatesExist extends Action{

	public VerifyArrayDuplicatesExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Finding any duplicates passes unless the expected result is false.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		try{
			ActionInputVO actionInput = action.getActionInput();
			String sourcefile=actionUtil.getServiceSourceValue(actionInput);
			String expResult=actionInput.getExpectedResult();
			@SuppressWarnings("unchecked")
			Set<String> set = ArrayUtils.checkDuplicateExist(sourcefile);
			System.out.println("set size is >>>"+set.size()+"value is "+set.toString());
			if(!set.isEmpty()){
				// The constant comes first in this comparison, so a null expected result counts as
				// not false and the action passes when duplicates exist.
				if("false".equalsIgnoreCase(expResult)){
					actionResult.setFailed();
				}else{
					actionResult.setPassed();
				}
				// The repeated values are listed in the actual result whichever way the check
				// turns out.
				actionResult.setActualResult("Array contain duplicate elements:"+set.toString());
			}

			else if(expResult.equalsIgnoreCase("false")){
				actionResult.setPassed();
				actionResult.setActualResult("Array contain distinct element");
			}
				else{
				// Any expected value other than false means duplicates were wanted, so a distinct
				// array fails here.
				actionResult.setFailed();
				actionResult.setActualResult("Array contain distinct element");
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
