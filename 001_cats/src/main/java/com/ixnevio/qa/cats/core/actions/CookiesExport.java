package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CookieUtils;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Exports the browser's cookies to a file, or only to JSON when no path is given, and stores the
 * text in the suite dictionary.
 */
public class CookiesExport extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(CookiesExport.class);

    public CookiesExport(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        try {
        	String cookies = "";
        	String filePath = actionInput.getTestData();
        	// A non-empty test data value is taken as the target file path.
        	if(!filePath.isEmpty()) {
        		cookies = CookieUtils.saveCookiesToFile(driver, filePath);
        	}else {
        		cookies = CookieUtils.getCookiesAsJson(driver);
        	}
        	String expVariable = actionInput.getRawExpectedResult();
        	// With no variable named in the expected result, the text goes to {{ExportedCookies}}.
        	if (expVariable.isEmpty()) {
        		expVariable = "{{ExportedCookies}}";
        	}
        	DataHandler.addToDictionary(expVariable, cookies, actionInput.getSuiteName());
        	// Pass or fail depends only on the file at the test-data path existing. The dictionary
        	// has already been updated by this point either way.
        	if(FileManager.fileExists(filePath)){
        		actionResult.setActualResult("Cookies exported to given path");
        		actionResult.setDonePassed();
        	}else {
        		actionResult.setActualResult("Cookies export failed.");
        		actionResult.setDoneFailed();
        	}
        } catch (Exception e1) {
            actionResult.setFailed();
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            actionResult.setActualResult(e1.getMessage());
            catsLogger.debug("Exception occurred: ", e1);
        }
        return actionResult;
    }
}
