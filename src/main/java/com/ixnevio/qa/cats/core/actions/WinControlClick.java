/*
 * Clicks a window control with a mouse button and click count taken from the test data, optionally
 * at a position inside the control. The defaults are the left button, one click and no position,
 * and a regular expression fills in whichever parts the data supplies. Without a positive
 * coordinate the plain control click is used, and a false return from it becomes an
 * InvalidControlCommand failure. Otherwise the positioned click is used.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.regex.Matcher;

/**
 * Perform any mouse click action on object
 * 
 * Usage: Keyword: WinControlClick ([Window Locators]) Control Locator(s)
 * <strong>x,y</strong>; <strong>button</strong>; <strong>clicks</strong>
 * 
 */
public class WinControlClick extends AutoItWindowAction {
    private static CATSLogger catsLogger = CATSLogger.getInstance(WinControlClick.class);

    public WinControlClick(ActionReportVO action) throws DriverNotInitializedException {

        super(action);
        initProperty(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        String testData = actionInput.getTestData();
        try {
            controlID = getControlID();
            String button = "left";
            int clicks = 1;
            int x = 0, y = 0;

            // Every part is optional and the button word is matched case-insensitively.
            // "10,20;right;2" gives x 10, y 20, the right button and 2 clicks, and "right;3" gives
            // the right button and 3 clicks. A bare "5" has no comma, so the coordinate group is
            // skipped and 5 is read as the click count.
            Matcher match = CATSRegex.matcher(testData, "(?i)((\\d+)\\s*,\\s*(\\d+)){0,1}(\\s*;{0,1}\\s*(left|right|middle|center){0,1}\\s*;{0,1}\\s*(\\d+){0,1}){0,1}");
            // An empty string still matches at position 0 with every group null, so all the
            // defaults are kept.
            if (match.find()) {
                if (match.group(2) != null)
                    x = Integer.parseInt(match.group(2));
                if (match.group(3) != null)
                    y = Integer.parseInt(match.group(3));
                if (match.group(5) != null)
                    button = match.group(5);
                if (match.group(6) != null)
                    clicks = Integer.parseInt(match.group(6));
            }

            // The position is ignored only when both coordinates are zero. "0,5" has y above zero,
            // so it takes the positioned branch.
            if (x <= 0 && y <= 0) {
                if (!getAutoIt().controlClick(advWinDesc, advWinText, controlID, button, clicks)) {
                    throw new InvalidControlCommand();
                }
                actionResult.setPassed();
                // The message is pluralised by count: 1 gives "1 time" and 3 gives "3 times".
                actionResult.setActualResult("Clicked on the control for " + clicks + " time" + (clicks > 1 ? "s" : ""));

            } else {
                // The result is passed only when this call returns true. The message below is set
                // either way.
                if (getAutoIt().controlClick(advWinDesc, advWinText, controlID, button, clicks, x, y)) {
                    actionResult.setPassed();
                }
                actionResult.setActualResult("Clicked at control " + x + "," + y + " for " + clicks + " time" + (clicks > 1 ? "s" : ""));
            }
        } catch (Exception e) {
            // An InvalidControlCommand from the plain click branch lands here with that class name
            // as its failure code.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
