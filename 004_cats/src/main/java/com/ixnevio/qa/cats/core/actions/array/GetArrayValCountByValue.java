/*
 * Reads the element at the index given in the test data from the service source array and passes a
 * non-blank result on to ActionUtility.setExpectedResult. execute copies the raw test data and the
 * raw expected result into the report fields, then calls ArrayUtils.getValueCount. A blank count
 * or any exception marks the action done-failed.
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

public class GetArrayValCountByValue extends Action{

	public GetArrayValCountByValue(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		String actionValue ="";
		try{
			ActionInputVO actionInput = action.getActionInput();
			// The count is computed from getTestData, while the next two lines hand the raw forms
			// to the report.
			String testdata = actionInput.getTestData();
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = ArrayUtils.getValueCount(actionUtil.getServiceSourceValue(actionInput),testdata);
			// Only a non-blank count reaches setExpectedResult, so a blank result fails the action
			// and stores nothing.
			if(!TextUtils.hasBlank(actionValue)){
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Actual value count stored in the variable is :"+actionValue);
			}
			else{
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// This is built only on the normal path, so a caught exception leaves the service
			// result unset.
			String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput)+"\nOutput Data: \n"+actionValue;
			actionResult.setServiceResult(serviceResult);
		}catch (Exception e)
		{
			// The failure code is the exception's simple class name, for example
			// NumberFormatException.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
