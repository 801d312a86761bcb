/*
 * Fetches the element at the index named in the test data from the service source array and passes
 * a non-blank result on to ActionUtility.setExpectedResult. execute copies the raw test data and
 * raw expected result into the report fields, then calls ArrayUtils.getValueatIndex. It builds a
 * service-result text from the source and the output. A blank value or any exception marks the
 * action done-failed.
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

public class GetArrayValueByIndex  extends Action{

	public GetArrayValueByIndex(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		String actionValue="";
		try{
			ActionInputVO actionInput = action.getActionInput();
			// The test data holds the index as text, and ArrayUtils turns it into a position in
			// the source array.
			String testdata = actionInput.getTestData();
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = ArrayUtils.getValueatIndex(actionUtil.getServiceSourceValue(actionInput), testdata);
			// A blank element value is treated the same as a failed lookup, so nothing is stored
			// in that case.
			if(!TextUtils.hasBlank(actionValue)){
				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
				actionResult.setActualResult("Array index value stored in the variable is :"+actionValue);
			}
			else{
				actionResult.setDoneFailed();
				actionResult.setActualResult("Array operation failed");
			}
			// The source is read a second time for the report text, after the lookup is done.
			String serviceResult="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput)+"\nOutput Data: \n"+actionValue;
			actionResult.setServiceResult(serviceResult);
		}catch (Exception e)
		{
			// The failure code is the exception's simple class name, for example
			// ArrayIndexOutOfBoundsException.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
