/*
 * Builds a test step that checks how often given values occur in the service-source array. The
 * expected result lists value=count pairs separated by semicolons; ArrayUtils.duplicateELementMap
 * turns the parsed source array into a value-to-count map, and each pair becomes its own sub-step
 * that passes only when the map holds exactly that count. A missing or empty source fails the
 * whole step instead.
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

import java.util.Map;

public class VerifyArrayDuplicateValueCount extends Action {

	public VerifyArrayDuplicateValueCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String expectedResult = actionInput.getExpectedResult();
			// Splitting on semicolons with surrounding whitespace turns a=2 ; b=3 into a=2 and
			// b=3; a null expected result throws here and reaches the catch block.
			String[] valueCountpair = expectedResult.trim().split("\\s*;\\s*");
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			if (null != sourceFile && !sourceFile.isEmpty()) {
				String[] sourceArray = ArrayUtils.getSourceArray(sourceFile);
				Map<String, Integer> map = ArrayUtils.duplicateELementMap(sourceArray);
				for (String valueAndCount : valueCountpair) {
					SubStepResult substep = actionResult.createSubStepResult(actionInput);
					substep.setExpectedResult(valueAndCount);
					// Splitting at the last equals sign lets a value contain one: x=y=2 gives
					// value x=y and count 2; a pair with no equals sign makes substring throw.
					String value = valueAndCount.substring(0, valueAndCount.lastIndexOf('='));
					String count = valueAndCount.substring(valueAndCount.lastIndexOf('=') + 1);
					// The null check comes first because unboxing a missing entry would throw; a
					// value absent from the array fails its sub-step.
					if (null != map.get(value) && map.get(value) == Integer.parseInt(count)) {
						substep.setPassed();
					} else {
						substep.setFailed();
					}
					// For a value not in the map the reported count reads null.
					substep.setActualResult("Actual count is :" + map.get(value));
					// Sub-steps added before an exception later in the loop stay on the result.
					actionResult.addSubstep(substep);
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Service Source file is missing");
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// A malformed pair or a non-numeric count ends here, failing the whole step with the
			// exception's simple class name.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}

}
