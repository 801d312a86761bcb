/*
 * Turns the inherited getSessionFactory(true) call into a pass or fail result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Checks that a database session factory can be obtained.
 */

public class HibernateUtilAction extends WebAction {

	public HibernateUtilAction(ActionReportVO action) {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// Any non-null factory counts as connected; a null fails the action and leaves the actual
		// result empty.
		if (null != getSessionFactory(true)) {
			actionResult.setServiceResult("Connected to DB");
			actionResult.setActualResult("Connected to DB");
			actionResult.setPassed();
		} else {
			actionResult.setFailed();
		}

		return actionResult;
	}
}
