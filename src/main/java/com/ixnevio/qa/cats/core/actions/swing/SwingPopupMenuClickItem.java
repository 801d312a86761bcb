/*
 * Pushes an item in a Swing popup menu, following a "|"-separated path taken from the test data.
 * The "POP_UP" resolver supplies the popup operator from the locator's handle and the container
 * operator. The item is pushed only when the popup is enabled, and the outcome goes into the
 * action's result object.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.JPopupMenuOperator;

public class SwingPopupMenuClickItem extends SwingPopupMenuAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingPopupMenuClickItem.class);

    public SwingPopupMenuClickItem(ActionReportVO action) throws DriverNotInitializedException {
        super(action);

    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            String popupItemPath = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            catsLogger.info("test data " + popupItemPath);

            // A null path throws here and is caught below; an empty path fails without setting any
            // actual-result text.
            if (popupItemPath.isEmpty()) {
                catsLogger.info("Popup menu item path not found");
                actionResult.setFailed();
                return actionResult;
            }
            // The resolver result is cast directly, so a null operator makes isEnabled throw and
            // the catch records a failure.
            JPopupMenuOperator operator = (JPopupMenuOperator) OperatorResolver.getInstance("POP_UP").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator.isEnabled()) {
            	// The result is marked passed before the push; if pushMenu throws, the catch calls
            	// setFailed afterwards.
            	actionResult.setPassed();
                // Path levels are split on "|", e.g. "Edit|Copy" opens Edit and then pushes Copy.
                operator.pushMenu(popupItemPath, "|");
                actionResult.setActualResult("Selected pop up Item Path");
                catsLogger.info("Selected PopupMenu " + popupItemPath);
                return actionResult;
            }

            actionResult.setActualResult("Popup menu is not enabled");
            catsLogger.info("Popup menu is not enabled");
            actionResult.setFailed();
            return actionResult;

        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
		return actionResult;

    }

}
