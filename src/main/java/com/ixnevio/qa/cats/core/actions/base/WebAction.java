/*
 * Abstract base for web-driver actions; it only passes the action report, and optionally a
 * driver-required flag, on to the Action constructors.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

/**
 * abstract class for web driver type action.
 */
public abstract class WebAction extends Action {

	public WebAction(ActionReportVO action) {
		super(action);
	}

	public WebAction(ActionReportVO action, boolean driverRequired) throws DriverNotInitializedException {
		super(action, driverRequired);
	}

}
