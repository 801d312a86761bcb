package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

/**
 * Action class to handle swing text field operations
 * 
 *
 */
public abstract class SwingTextFieldAction extends SwingAction{

	/**
	 * Constructor
	 * @param action  object containing details of action
	 * @throws DriverNotInitializedException
	 */	
	public SwingTextFieldAction(ActionReportVO action)
			throws DriverNotInitializedException {
		// Shared base for text field actions. It adds nothing beyond passing the action to
		// SwingAction.
		super(action);

	}
	
}
