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
 * Implements VerifyArrayValueByIndex action i.e. Verify array contains value at particular index.
 * <p>
 * <b>Testdata:</b>
 * <ol>
 * <li>you can validate multiple value in from of key value like: 1=One;0=zero</li>
 * <li>Semicolon(";") as seperator if options exist in pairs like: 1=One ; 0=zero</li>
 * </ol>
 * </p>
 * 
 * <blockquote>
 * 
 * <pre>
 * <b>Operation :</b> VerifyArrayValueByIndex
 * <b>Return Value :</b>it will return True if expected value matched or else False.
 * <b>Preconditions :</b> N/A
 * <b>Post Conditions :</b> N/A
 * <b>InputData :</b> Source array,Index of the array.
 * </pre>
 * 
 * @see Action
 * 
 * 
 */
public class VerifyArrayValueByIndex extends Action {

	/**
	 * constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 * @see Action#Action(ActionReportVO)
	 */
	public VerifyArrayValueByIndex(final ActionReportVO action) throws DriverNotInitializedException {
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
			// Pairs are split on ';' with surrounding blanks dropped, so "1=One ; 0=zero" gives
			// "1=One" and "0=zero", each checked as its own substep.
			String[] expectedResult = actionUtil.getSetParamValue(actionInput).trim().split("\\s*;\\s*");
			for (String expectedValue : expectedResult) {
				SubStepResult substep = actionResult.createSubStepResult(actionInput);
				// The limit of 2 keeps any later '=' in the value, so "2=a=b" checks index 2
				// against "a=b"; a pair without '=' has no value element and throws when it is
				// read.
				String[] indexvalue = expectedValue.split("\\s*=\\s*", 2);
				String index = indexvalue[0];
				String value = indexvalue[1];
				substep.setExpectedResult(expectedValue);
				String sourceFile = actionUtil.getServiceSourceValue(actionInput);
				String[] sourceArray = ArrayUtils.getSourceArray(sourceFile);
				// A non-numeric or out-of-range index throws, which stops the loop and fails the
				// whole action; substeps already added are kept.
				String valueAtindex = sourceArray[Integer.parseInt(index)];
				// Values are compared exactly, including case.
				if (value.equals(valueAtindex)) {
					substep.setPassed();
				} else {
					substep.setFailed();
				}
				substep.setActualResult("Actual Value at index is :" + valueAtindex);
				actionResult.addSubstep(substep);
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
		}
		return actionResult;
	}
}
