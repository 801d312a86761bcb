/*
 * Abstract base that gives menu-bar actions a common type; it only passes the action up to
 * SwingAction's constructor.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

public abstract class SwingMenuBarAction extends SwingAction {

    public SwingMenuBarAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
}
