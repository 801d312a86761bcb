/*
 * Declares a frame-switching action built from an action report; its execute does no driver work
 * and returns null instead of an ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class SwitchFrameByAction extends Action{

	
	
	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SwitchFrameByAction(ActionReportVO action)throws DriverNotInitializedException
	{
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		return null;
	}

}
