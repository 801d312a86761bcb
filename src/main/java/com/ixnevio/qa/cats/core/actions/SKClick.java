package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This class is used for performing a click operation on an object visible on
 * screen.
 */
public class SKClick extends SikuliAction {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(SKClick.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public SKClick(ActionReportVO actionReport) {
		super(actionReport);
	}

	/**
	 * This method is used to perform actual click operation as per GUI.
	 * 
	 * @return actionResult
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {

			if (skClick() == 1) {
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
