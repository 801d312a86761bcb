package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

/**
 * Common base for label actions; it adds nothing beyond SwingAction.
 */
public abstract class SwingLabelAction extends  SwingAction {

    public SwingLabelAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
}
