/*
 * Closes every browser window except the ones the step is told to keep, then focuses the kept
 * window. Test data picks the mode. Empty test data keeps the currently focused window. Text
 * containing a run of three or more letters is matched case-insensitively against each window's
 * URL. Anything else is taken as the handle of the window to keep.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloseUnusedWindows extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(CloseUnusedWindows.class);

    public CloseUnusedWindows(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        String testData = actionInput.getTestData();
        String hwnd = "";
        boolean handleMatch = true;
        if (!testData.isEmpty()) {
            // For example, "checkout" or "abc123" select URL mode, while "12345" or "ab-12" keep
            // handle mode because they lack three consecutive letters.
            Pattern textMatch = Pattern.compile("([a-zA-Z]{3,})");
            Matcher m = textMatch.matcher(testData);
            if (m.find()) {
                handleMatch = false;
            } else {
                hwnd = testData;
            }
        } else {
            testData = this.driver.getWindowHandle();
            hwnd = testData;
        }

        try {
            Iterator<String> windowHandles = this.driver.getWindowHandles().iterator();

            while(true) {
                while(windowHandles.hasNext()) {
                    String winHandle = windowHandles.next();
                    // Each window is focused before it is inspected, because getCurrentUrl and
                    // close act on the focused window.
                    this.driver.switchTo().window(winHandle);
                    if (winHandle.equals(testData) || !handleMatch) {
                        if (!handleMatch) {
                            if (this.driver.getCurrentUrl().toLowerCase().contains(testData.toLowerCase())) {
                                // In URL mode every matching window stays open and hwnd ends as
                                // the last match visited; with no match, every window is closed
                                // and hwnd keeps its initial value.
                                hwnd = winHandle;
                            } else {
                                this.driver.close();
                            }
                        }
                    } else {
                        this.driver.close();
                    }
                }

                // The outer loop body runs once: this final switch returns focus to the kept
                // window and break exits.
                this.driver.switchTo().window(hwnd);
                actionResult.setDonePassed();
                break;
            }
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
