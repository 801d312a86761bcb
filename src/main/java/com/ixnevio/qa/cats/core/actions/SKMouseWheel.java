package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.regex.Matcher;

import org.sikuli.script.Button;
import org.sikuli.script.Region;

/**
 * Scrolls the mouse wheel over the region found by skFind(). Test data such as "up;5" or "down"
 * gives the direction and step count.
 */
public class SKMouseWheel extends SikuliAction {
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(SKMouseWheel.class);
    
    public SKMouseWheel(ActionReportVO action) {
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        actionResult.setActualResult("");
        try {
            Region region = skFind();
            // The pointer is placed at the region's centre before any wheel events are sent.
            region.setCenter(region.getCenter()).mouseMove();
            // Null test data throws here and fails the action.
            String testData = actionInput.getTestData().toLowerCase();
            // find() searches anywhere in the text, so "scroll up;2" gives up and 2, and "down;"
            // gives down with no count, which means 3 steps.
            String pattern = "(?i)(up|down)(;(\\d+){0,1}){0,1}";
            Matcher m = CATSRegex.matcher(testData, pattern);
            String direction = null;
            String stepCount = null;
            if (m.find()) {
                direction = m.group(1);
                stepCount = m.group(3);
            }
            // Defaults: scroll down by 3 steps
            direction = ((direction == null) ? "down" : direction);
            // A digit run too long for an int, e.g. "up;99999999999", throws NumberFormatException
            // and fails the action.
            int steps = ((stepCount != null) ? Integer.valueOf(stepCount) : 3);
            
            if ("up".equalsIgnoreCase(direction)) {
                region.wheel(Button.WHEEL_UP, steps);
            } else {
                region.wheel(Button.WHEEL_DOWN, steps);
            }
            actionResult.setPassed();
            actionResult.setActualResult("Mouse wheel scrolled");
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
