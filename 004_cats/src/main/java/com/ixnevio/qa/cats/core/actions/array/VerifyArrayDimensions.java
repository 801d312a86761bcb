/*
 * Checks the row and column count of the service source array against an expected size written as
 * rows x cols. The expected text comes from ActionUtility.getSetParamValue, not from the expected
 * result. ArrayUtils.verifyDimensions returns the actual sizes as a list, with rows first and
 * columns second. The action passes only when both match. Bad input ends in the catch block.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.List;

public class VerifyArrayDimensions extends Action{

	public VerifyArrayDimensions(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		try{
			ActionInputVO actionInput = action.getActionInput();
			// The value is trimmed so that spaces around the whole text do not get into the row
			// number.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			List<Integer> actulDimension = ArrayUtils.verifyDimensions(actionUtil.getServiceSourceValue(actionInput));
			// expected dimension is given as "<rows> x <cols>"
			String[] dimension= expectedResult.split("\\s*x\\s*");
			int row= Integer.parseInt(dimension[0]);
			int col= Integer.parseInt(dimension[1]);
			// Each Integer is unboxed and compared with the int, so this is a numeric comparison.
			if(actulDimension.get(0)==row &&  actulDimension.get(1)==col){
				actionResult.setPassed();
			}
			else{
				actionResult.setFailed();
			}
			// The actual size is reported as rows x cols whether the check passes or fails.
			actionResult.setActualResult("Actual Array dimesion is:"+actulDimension.get(0)+"x"+actulDimension.get(1));
			String serviceResult ="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
	}catch (Exception e)
	{
		// The failure code is the exception's simple class name, for example NumberFormatException
		// for a row count that is not a number.
		actionResult.setFailureCode(e.getClass().getSimpleName());
		catsLogger.error("Unable to perform action "+e.getMessage());
		catsLogger.debug(e.getMessage(), e);
		actionResult.setFailed();
		actionResult.setActualResult("Array operation failed");
	}
return actionResult;
	}
}
