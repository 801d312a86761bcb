package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

/**
 * Common base for window actions; adds no behaviour beyond SwingAction.
 */
public abstract class SwingWindowAction extends SwingAction {	
	public SwingWindowAction(ActionReportVO action) throws DriverNotInitializedException {
		super(action);		
	}
}
