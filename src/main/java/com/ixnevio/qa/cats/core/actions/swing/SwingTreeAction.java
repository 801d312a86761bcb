/*
 * Abstract base shared by Swing tree actions; it adds nothing to SwingAction beyond handing the
 * step's report object to it.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

public abstract class SwingTreeAction extends SwingAction {

    public SwingTreeAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action);

    }
}
