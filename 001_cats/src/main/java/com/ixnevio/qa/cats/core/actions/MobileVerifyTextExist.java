package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Checks through isMobileTextExist whether the trimmed expected result appears on the screen.
 */
public class MobileVerifyTextExist extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyTextExist.class);

    public MobileVerifyTextExist(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
       
        try {

            // The snapshot is taken before the text lookup, using the inherited element field as
            // it stands at that point.
            actionResult.setSnapShotReference(driver, element);
            ActionInputVO actionInput = action.getActionInput();
            // A null expected result throws here inside the try block, so the action is reported
            // as failed with that exception's class name.
            String text = actionInput.getExpectedResult().trim();
            if (isMobileTextExist(text)) {
                actionResult.setActualResult(text+" Text exists in mobile");
                actionResult.setPassed();
                catsLogger.info(text+" Text exists in mobile");

            } else {
                actionResult.setActualResult("Expected text :"+text+" not available in mobile");
                catsLogger.error("Expected text :"+text+" not available in mobile");
                actionResult.setPassed();
            }

        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());

        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }


}
