/*
 * Opens a frame's menu bar and pushes the menu item named by a "|"-separated path in the test
 * data. The frame is found by title rather than through the operator resolver. The first path
 * segment finds the top-level menu, and the whole path is then pushed from it. Each outcome is
 * written to the action's result object.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JMenu;

import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JMenuOperator;

public class SwingMenuBarSelectMenu extends SwingMenuBarAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingMenuBarSelectMenu.class);

    public SwingMenuBarSelectMenu(ActionReportVO action) throws DriverNotInitializedException {
        super(action);

    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            String path = action.getActionInput().getTestData();
            // The frame title is read from the locator's HTML id field, not from a resolved
            // handle.
            String frameName = action.getActionInput().getEleLocator().getHtmlId();
            // A null id or path throws NullPointerException here, which the catch records as the
            // failure code; empty values fail without a log entry.
            if (frameName.isEmpty() || path.isEmpty()) {
                actionResult.setFailed();
                actionResult.setActualResult("Invalid test data");
                return actionResult;
            }

            // The (false, true) flags match the title as a case-sensitive substring instead of
            // requiring the exact title.
            JFrame frame = JFrameOperator.waitJFrame(frameName, false, true);
            if (frame == null) {
                actionResult.setActualResult("Can not find specified frame");
                actionResult.setFailed();
                return actionResult;
            }

            // For the path "File|Save As", the first token "File" names the top-level menu to look
            // up. A path of only "|" has no token, so nextToken throws and the catch records
            // NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(path, "|");
            String topMenuName = tokenizer.nextToken();
            JMenu menuBox = JMenuOperator.findJMenu(frame, topMenuName, false, true);

            if (menuBox.isEnabled()) {
                // pushMenuNoBlock returns without waiting for the chosen item's action to finish.
                new JMenuOperator(menuBox).pushMenuNoBlock(path, "|");
                actionResult.setActualResult("Accessed menu path");
                actionResult.setPassed();
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("Menu bar not found: " + tokenizer);
            }

            // This info line is written whether the menu was enabled or not.
            catsLogger.info("Accessed menu path: " + path);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            // Exceptions in this action are logged at debug level only.
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
