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
 * Implements VerifyArrayValuesExist action i.e. Verify array contains multiple values.
 * <p>
 * <b>Testdata:</b>
 * <ol>
 * <li>you can validate multiple value in form of semicolon(";") as seperator like:: Apple ; PinApple</li>
 * <li>simple value: Orange</li>
 * </ol>
 * </p>
 * <blockquote>
 * 
 * <pre>
 * <b>Operation :</b> VerifyArrayValuesExist
 * <b>Return Value :</b> it will return True if expected value matched or else False.
 * <b>Preconditions :</b> N/A
 * <b>Post Conditions :</b> N/A
 * <b>InputData :</b> Source Array
 * </pre>
 * 
 * @see Action
 * 
 * 
 */
public class VerifyArrayValuesExist extends Action {

	/**
	 * constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 * @see Action#Action(ActionReportVO)
	 */
	public VerifyArrayValuesExist(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Implementation of the action operation.
	 * 
	 * @see Action#execute()
	 * @inheritDoc
	 * @return ActionResultVO
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		final ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		try {
			final ActionInputVO actionInput = action.getActionInput();
			// Each ';'-separated value, e.g. "Apple ; PinApple", becomes its own substep; a
			// repeated value is checked and reported again.
			String[] expectedResult = actionUtil.getSetParamValue(actionInput).trim().split("\\s*;\\s*");
			for (String expectedValue : expectedResult) {
				SubStepResult substep = actionResult.createSubStepResult(actionInput);
				// The expected result of each substep is the single value, not the whole list.
				substep.setExpectedResult(expectedValue);
				// The source is read again for each value rather than once before the loop.
				if (ArrayUtils.verifyValueExist(expectedValue, actionUtil.getServiceSourceValue(actionInput))) {
					substep.setPassed();
					substep.setActualResult("Value present in Array");
				} else {
					substep.setFailed();
					substep.setActualResult("Value not found in Array");
				}
				// Substeps are added in input order, one per value, whether it passed or failed.
				actionResult.addSubstep(substep);
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// An exception on any value fails the whole action and skips the remaining values and
			// the service result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}
}
