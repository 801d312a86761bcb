/*
 * Abstract base for button actions that adds nothing to SwingAction except passing the report
 * through its constructor.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

public abstract class SwingButtonAction extends SwingAction {

    public SwingButtonAction(final ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

}
