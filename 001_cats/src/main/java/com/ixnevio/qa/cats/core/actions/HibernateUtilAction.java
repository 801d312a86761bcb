package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * <b>Provides tester a mean to check that a DB connection can be established</b>
 * <pre>
 * Passes when a session factory can be obtained, fails otherwise
 * </pre>
 */

public class HibernateUtilAction extends Action{

	public HibernateUtilAction(ActionReportVO action) {
		super(action);
	}

	/**
	 * Passes only when getSessionFactory(true) returns non-null. A null result fails with an empty
	 * actual result and no service result.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		if( null!=getSessionFactory(true)){
			actionResult.setServiceResult("Connected to DB");
			actionResult.setActualResult("Connected to DB");
			actionResult.setPassed();
		
		}else{
			actionResult.setFailed();
		}
		
		return actionResult;
	}

}
