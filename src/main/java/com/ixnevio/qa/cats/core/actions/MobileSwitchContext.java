package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;

import java.util.Set;

/**
 * Switches the Appium context to a WEBVIEW or the NATIVE_APP context handle, chosen by the test
 * data, and fails when the app has no such handle.
 */
public class MobileSwitchContext extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSwitchContext.class);

	public MobileSwitchContext(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try{
			String contextNameInput = actionInput.getTestData();
			// A driver that is not an AppiumDriver fails the cast and is reported through the
			// catch.
			Set<String> contextNames = ((AppiumDriver<?>) driver).getContextHandles();
			catsLogger.info("Context size :" +contextNames.size());
			boolean switched = false;
			for (String contextName : contextNames) {
				// Only "webview", in any letter case, picks WEBVIEW. Any other value picks
				// NATIVE_APP, and null test data throws here.
				if(contextNameInput.toLowerCase().equals("webview")){
					if(contextName.contains("WEBVIEW")){
						((AppiumDriver<?>) driver).context(contextName);
						catsLogger.info("Switched to WEBVIEW context");
						switched = true;
						break;
					}
				}else{
					if(contextName.contains("NATIVE_APP")){
						((AppiumDriver<?>) driver).context(contextName);
						catsLogger.info("Switched to NATIVE_APP context"); 
						switched = true;
						break;
					}
				}
			}
			// Fails when no handle matched, in which case the context is left unchanged.
			if (switched) {
				catsLogger.info("Switched to context");
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("No matching context among " + contextNames);
			}
		}catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
