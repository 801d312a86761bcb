package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Implements verifyArrayIsEmpty action i.e. verifies whether array is empty or not.
 * 
 * <blockquote>
 * 
 * <pre>
 * <b>Operation :</b> verifyArrayIsEmpty
 * <b>Return Value :</b> True - if ArrayLength Is zero. False - if ArrayLength Is not zero.
 * <b>Preconditions :</b> N/A
 * <b>Post Conditions :</b> N/A
 * <b>InputData :</b> Source Array
 * </pre>
 * 
 * @see Action
 * 
 * 
 */
public class VerifyArrayIsEmpty extends Action {

	/**
	 * constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 * @see Action#Action(ActionReportVO)
	 */
	public VerifyArrayIsEmpty(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Description: Implementation of the action operation.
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
			// The size comes back as text, so emptiness is judged by string comparison rather than
			// by number.
			String size = ArrayUtils.getSizeOfArray(actionUtil.getServiceSourceValue(actionInput));
			// A null size fails the check and is reported as "null"; only the exact text "0"
			// passes, so "00" or " 0" would fail.
			if (null != size && size.equals("0")) {
				actionResult.setPassed();
				actionResult.setActualResult("Array is empty");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Actual Array size is :" + size);
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Any exception, including one from reading or sizing the source, becomes a failed
			// result named after the exception class and is never rethrown.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}
}
