/*
 * Replaces the element at an index in the service source array, with the index and the new value
 * taken from the test data, and passes the resulting array text on to
 * ActionUtility.setExpectedResult. execute fills the report fields from the raw inputs, then calls
 * ArrayUtils.replaceValueatIndex. A blank result or an exception marks the action done-failed.
 * Unlike the other array actions, the failure path still records the source array in the service
 * result.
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

public class ReplaceArrayValueByIndex extends Action {

	public ReplaceArrayValueByIndex (ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception  {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		String actionValue="";
		// This line sits outside the try so that the catch block can still read the source array
		// for the report.
		ActionInputVO actionInput = action.getActionInput();
		try{
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// The whole test data string goes to ArrayUtils, which reads both the index and the
			// replacement value from it.
			actionValue = ArrayUtils.replaceValueatIndex(actionUtil.getServiceSourceValue(actionInput),actionInput.getTestData());
			// Only a non-blank result reaches setExpectedResult; a blank one fails the action and
			// stores nothing.
			if(!TextUtils.hasBlank(actionValue)){
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setActualResult("Replaced Array stored in varible is :"+actionValue);
				actionResult.setDonePassed();
			}
			else{
				actionResult.setActualResult("Array operation failed");
				actionResult.setDoneFailed();
			}
			String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput)+"\nOutput Data: \n"+actionValue;
			actionResult.setServiceResult(serviceResult);
		}catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
			// The failure report shows only the source array, because no output exists.
			String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);		
		}
		return actionResult;
	}

}
