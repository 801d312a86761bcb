package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.sikuli.script.Region;

/**
 * Drags the region found by skFind() onto a target given in the expected result as
 * "target;position". It passes only when the screen's dragDrop returns 1.
 */
public class SKDragAndDrop extends SikuliAction {
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(SKDoubleClick.class);
    
    public SKDragAndDrop(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            // The split also drops whitespace around each semicolon, so "img.png ; below" yields
            // "img.png" and "below".
            String[] expResult = actionInput.getExpectedResult().split("\\s*;\\s*");
            String objRef = expResult[0].trim();
            // An object reference wrapped in '#' is resolved through the object repository
            if (objRef.startsWith("#") && objRef.endsWith("#")) {
                objRef = objRef.replace("#", "").trim();
                ObjectRepositoryService objservice = new ObjectRepositoryService();
                objRef = objservice.findByKey(objRef).getXpath();
            }
            // With no second field, the target is looked up with an empty position.
            String position = (expResult.length>1) ? expResult[1] : "";
            Region targetRegion = skFind(objRef, position, false);
            // The source is located only after the target lookup has succeeded.
            int status = getSKScreen().dragDrop(skFind(), targetRegion);
            if (status == 1) {
                actionResult.setPassed();
                actionResult.setActualResult("Draged from srouce and dropped at target location");
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("Couldn't drag and drop from source to target");
            }
        } catch (Exception e) {
            // Any exception, including a failed lookup, becomes a failed result tagged with the
            // exception's simple class name.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
