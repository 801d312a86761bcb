package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

/**
 * Common base for radio button actions; it adds nothing beyond SwingAction.
 */
public abstract class SwingRadioButtonAction extends SwingAction {

    public SwingRadioButtonAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
}
