package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This class is used for performing a double click operation on an object
 * visible on screen.
 */
public class SKDoubleClick extends SikuliAction {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(SKDoubleClick.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public SKDoubleClick(ActionReportVO actionReport) throws DriverNotInitializedException {
		super(actionReport);
	}

	/**
	 * This method is used to perform actual double click on object operation as per
	 * GUI.
	 * 
	 * @return actionResult
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// Only a return value of 1 counts as a successful double click.
			int val = skFind().doubleClick();
			if (val == 1) {
				actionResult.setActualResult("Object clicked");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Object found but couldn't click");
				actionResult.setFailed();
			}
		} catch (NullPointerException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Invalid FileName/Text pattern or Invalid File path");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
