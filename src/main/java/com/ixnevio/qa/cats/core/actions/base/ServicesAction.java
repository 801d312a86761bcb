/*
 * Abstract base for service actions. Both constructors pass the report on to Action; the second
 * also passes enableDriver on and may throw DriverNotInitializedException.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

public abstract class ServicesAction extends Action{

	
	public ServicesAction(ActionReportVO action) {
		super(action);
	}

	public ServicesAction(ActionReportVO action, boolean enableDriver) throws DriverNotInitializedException {
		super(action, enableDriver);
	}
	
}
