/*
 * Checks index=datatype pairs against an array from the service source. Each semicolon-separated
 * entry of the expected result becomes a sub-step that passes or fails on the datatype ArrayUtils
 * reports for that index. The source is attached as the service result. Any exception fails the
 * whole action with the exception name as failure code and a fixed actual-result message.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

/**
 * Class for Index Datatype action. Action checks the datatype of the value at an
 * index in the Service Source File against the datatype in the Expected Result
 * 
 */
public class VerifyArrayValueDataTypeByIndex extends Action {
	public VerifyArrayValueDataTypeByIndex(ActionReportVO iprAction)
			throws DriverNotInitializedException {
		super(iprAction);

	}

	@SuppressWarnings({ "unused"})
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();

		ActionUtility actionUtil = new ActionUtility();

		try {
			ActionInputVO actionInput = action.getActionInput();
			// The entries come directly from the expected result without trimming, so spaces
			// before the first entry or after the last one stay on them.
			String[] expectedResult = actionInput.getExpectedResult()
					.split("\\s*;\\s*");
			String[] indexvalue;
			for (String expectedValue : expectedResult) {
				SubStepResult substep = actionResult.createSubStepResult(actionInput);
				// There is no split limit, so in "1=int=x" only "int" is used and the rest is
				// ignored. An entry without an equals sign throws when the datatype is read.
				indexvalue = expectedValue.split("\\s*=\\s*");
				String index = indexvalue[0];
				String datatype = indexvalue[1];
				substep.setExpectedResult(expectedValue);
				
				String datatype1=ArrayUtils.verifyDatatypeForIndexValue(datatype,actionUtil.getServiceSourceValue(actionInput), Integer.parseInt(index));
				// The match is case-insensitive, so "String" and "string" compare equal.
				if (datatype.equalsIgnoreCase(datatype1)) {
					substep.setPassed();
				} else {
					substep.setFailed();
				}
				substep.setActualResult("Actual datatype is :"+datatype1);
				actionResult.addSubstep(substep);
			}
			
			String serviceResult = "Source Array :\n"
					+ actionUtil.getServiceSourceValue(actionInput);

			actionResult.setServiceResult(serviceResult);
			return actionResult;
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
