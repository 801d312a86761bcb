/*
 * Abstract base that gives popup-menu actions a common type; it only passes the action up to
 * SwingAction's constructor.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

public abstract class SwingPopupMenuAction extends SwingAction {

    public SwingPopupMenuAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
}
