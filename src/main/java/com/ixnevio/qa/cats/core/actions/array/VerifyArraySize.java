package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Implements VerifyArraySize action i.e. Verify expected array size with actual.
 * <blockquote>
 * 
 * <pre>
 * <b>Operation :</b> VerifyArraySize
 * <b>Return Value :</b> it will return True if expected size matched or else False
 * <b>Preconditions :</b> N/A
 * <b>Post Conditions :</b> N/A
 * <b>InputData :</b> Source Array,Size of array
 * </pre>
 * 
 * @see Action
 * 
 * 
 */
public class VerifyArraySize extends Action {

	/**
	 * constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 * @see Action#Action(ActionReportVO)
	 */
	public VerifyArraySize(final ActionReportVO action) throws DriverNotInitializedException {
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
			// Only the expected size is trimmed, and it is matched as text, so "05" does not match
			// a size of "5".
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			String size = ArrayUtils.getSizeOfArray(actionUtil.getServiceSourceValue(actionInput));
			// A null size never equals the expected text, so it fails.
			if (expectedResult.equals(size)) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
			}
			// The actual size is reported on both pass and fail.
			actionResult.setActualResult("Actual Array Size is :" + size);
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput) + "\n"
					+ "Output Data: \n" + size;
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Exceptions, such as a null set parameter reaching trim, end as a failed result with
			// the exception class name as failure code.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}
}
