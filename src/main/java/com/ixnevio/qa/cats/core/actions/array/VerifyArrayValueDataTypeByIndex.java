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
 * Implements VerifyArrayValueDataTypeByIndex action i.e. Verify datatype of array value at particular index.
 * <p>
 * <b>Testdata:</b>
 * <ol>
 * <li>you can validate multiple value in from of key value like: 1=Number;2=string</li>
 * <li>Semicolon(";") as seperator if options exist in pairs like: 1=Number ; 2=boolean</li>
 * </ol>
 * </p>
 * 
 * <blockquote>
 * 
 * <pre>
 * <b>Operation :</b> VerifyArrayValueDataTypeByIndex
 * <b>Return Value :</b> it will return True if expected value matched or else False.
 * <b>Preconditions :</b> N/A
 * <b>Post Conditions :</b> N/A
 * <b>InputData :</b> IndexValue,IndexValueDataType,Source Array
 * </pre>
 * 
 * @see Action
 * 
 * 
 */
public class VerifyArrayValueDataTypeByIndex extends Action {

	/**
	 * constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 * @see Action#Action(ActionReportVO)
	 */
	public VerifyArrayValueDataTypeByIndex(final ActionReportVO action) throws DriverNotInitializedException {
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
			// Pairs come from the expected result, not the set parameter, and the whole string is
			// not trimmed, so blanks at its ends stay in the first index or the last type.
			String[] expectedResult = actionInput.getExpectedResult().split("\\s*;\\s*");
			for (String expectedValue : expectedResult) {
				SubStepResult substep = actionResult.createSubStepResult(actionInput);
				// There is no split limit here, so in "1=a=b" only "a" is taken as the type and
				// the rest is ignored.
				String[] indexvalue = expectedValue.split("\\s*=\\s*");
				String index = indexvalue[0];
				String datatype = indexvalue[1];
				substep.setExpectedResult(expectedValue);
				// The expected type is passed in as well as the index; the returned type is what
				// gets reported as actual.
				String datatype1 = ArrayUtils.verifyDatatypeForIndexValue(datatype,
						actionUtil.getServiceSourceValue(actionInput), Integer.parseInt(index));
				// Types match ignoring case, so "number" passes for "Number"; a null actual type
				// fails.
				if (datatype.equalsIgnoreCase(datatype1)) {
					substep.setPassed();
				} else {
					substep.setFailed();
				}
				substep.setActualResult("Actual datatype is :" + datatype1);
				actionResult.addSubstep(substep);
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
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
