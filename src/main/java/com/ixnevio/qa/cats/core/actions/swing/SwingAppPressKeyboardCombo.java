/*
 * Presses a key combination through java.awt.Robot, without using any located component. The test
 * data is split on "+" into key names, and each name is looked up in a static table of AWT key
 * codes. All keys are pressed in the given order and then released. Empty data fails at once, and
 * any exception marks the result failed.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

public class SwingAppPressKeyboardCombo extends SwingAction {

    /**
     * Maps upper-case key names to KeyEvent codes. Lookups are exact, so "ctrl" or "Ctrl" are not
     * found.
     */
    private static Map<String, Integer> keyEvents = new HashMap<String, Integer>();

    static {
        keyEvents.put("CTRL", KeyEvent.VK_CONTROL);
        keyEvents.put("SHIFT", KeyEvent.VK_SHIFT);
        keyEvents.put("ENTER", KeyEvent.VK_ENTER);
        keyEvents.put("ALT", KeyEvent.VK_ALT);
        keyEvents.put("TAB", KeyEvent.VK_TAB);
        keyEvents.put("A", KeyEvent.VK_A);
        keyEvents.put("B", KeyEvent.VK_B);
        keyEvents.put("C", KeyEvent.VK_C);
        keyEvents.put("D", KeyEvent.VK_D);
        keyEvents.put("E", KeyEvent.VK_E);
        keyEvents.put("F", KeyEvent.VK_F);
        keyEvents.put("G", KeyEvent.VK_G);
        keyEvents.put("H", KeyEvent.VK_H);
        keyEvents.put("I", KeyEvent.VK_I);
        keyEvents.put("J", KeyEvent.VK_J);
        keyEvents.put("K", KeyEvent.VK_K);
        keyEvents.put("L", KeyEvent.VK_L);
        keyEvents.put("M", KeyEvent.VK_M);
        keyEvents.put("N", KeyEvent.VK_N);
        keyEvents.put("O", KeyEvent.VK_O);
        keyEvents.put("P", KeyEvent.VK_P);
        keyEvents.put("Q", KeyEvent.VK_Q);
        keyEvents.put("R", KeyEvent.VK_R);
        keyEvents.put("S", KeyEvent.VK_S);
        keyEvents.put("T", KeyEvent.VK_T);
        keyEvents.put("U", KeyEvent.VK_U);
        keyEvents.put("V", KeyEvent.VK_V);
        keyEvents.put("W", KeyEvent.VK_W);
        keyEvents.put("X", KeyEvent.VK_X);
        keyEvents.put("Y", KeyEvent.VK_Y);
        keyEvents.put("0", KeyEvent.VK_0);
        keyEvents.put("1", KeyEvent.VK_1);
        keyEvents.put("2", KeyEvent.VK_2);
        keyEvents.put("3", KeyEvent.VK_3);
        keyEvents.put("4", KeyEvent.VK_4);
        keyEvents.put("5", KeyEvent.VK_5);
        keyEvents.put("6", KeyEvent.VK_6);
        keyEvents.put("7", KeyEvent.VK_7);
        keyEvents.put("8", KeyEvent.VK_8);
        keyEvents.put("9", KeyEvent.VK_9);
    }

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingAppPressKeyboardCombo.class);

    public SwingAppPressKeyboardCombo(final ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = action.getActionResult();

        try {

            String data = action.getActionInput().getTestData();

            if (data == null || data.isEmpty()) {
                actionResult.setActualResult("Test data is empty");
                actionResult.setFailed();
                catsLogger.error("Test data is empty");
                return actionResult;
            }

            // Example: "CTRL+SHIFT+S" splits into CTRL, SHIFT and S. Spaces are kept, so "CTRL +
            // S" yields "CTRL " and " S", which are not in the table.
            String[] keys = data.split("\\+");
            // Robot sends native input events to whichever window has focus, so the target must
            // already be focused. In a headless environment the constructor throws, and the catch
            // reports the failure.
            Robot robot = new Robot();

            for (String key : keys) {
                catsLogger.info("test data " + key);
                // A name missing from the table gives null, and unboxing it to int throws
                // NullPointerException, so the result fails with that code.
                robot.keyPress(keyEvents.get(key));
            }

            // Keys are released in the same order as they were pressed, not reversed: for CTRL+S,
            // CTRL goes up first, then S.
            for (String key : keys)
                robot.keyRelease(keyEvents.get(key));

            actionResult.setPassed();
            catsLogger.info("Key pressed with combo " + data);

        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }

}
