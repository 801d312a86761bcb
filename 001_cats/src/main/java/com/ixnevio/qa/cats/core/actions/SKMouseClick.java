package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.sikuli.script.Button;
import org.sikuli.script.Region;

/**
 * Presses and releases one mouse button over the region found by skFind(). The expected result
 * selects the button.
 */
public class SKMouseClick extends SikuliAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SKMouseClick.class);

    public SKMouseClick(ActionReportVO action) {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        actionResult.setActualResult("");
        try {
            //First hover over the target
            Region region = skFind();
            // Hovering first puts the pointer on the region, so the press and release land on it.
            region.hover();
            // Lowercasing lets "Right", "RIGHT" and "rightclick" all match the cases below.
            String expectedResult = actionInput.getExpectedResult().toLowerCase();
            switch (expectedResult){
                case "left" :
                case "leftclick" :              region.mouseDown(Button.LEFT);
                                                break;
                case "right" :
                case "rightclick" :             region.mouseDown(Button.RIGHT);
                                                break;
                case "middle" :
                case "center" :                 region.mouseDown(Button.MIDDLE);
                                                break;
                // Anything unrecognised, including an empty string, falls back to a left click and
                // is reported as "LEFT clicked".
                default :                       region.mouseDown(Button.LEFT);
                                                expectedResult = "LEFT";    
            }
            //Finally release the mouse
            region.mouseUp();
            actionResult.setPassed();
            actionResult.setActualResult(expectedResult.toUpperCase()+" clicked");
        } catch (NullPointerException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Invalid FileName/Text pattern or Invalid File path");
            catsLogger.debug("Exception occurred: ", e);
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }    
}
