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
 * Switches the Appium driver to the first webview or native app context handle, chosen by the test
 * data.
 */
public class MobileSwitchContext extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSwitchContext.class);

	public MobileSwitchContext(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");		
		ActionInputVO actionInput = action.getActionInput();
		Set<String> contextNames;

		try {
			String contextNameInput = actionInput.getTestData();
			contextNames = ((AppiumDriver)driver).getContextHandles();
			catsLogger.info("Context size :" + contextNames.size());
			
			// Only the first matching handle is used. If no handle matches, the context stays
			// unchanged and the action fails.
			boolean switched = false;
			for (final String contextName : contextNames) {			
				
				// Any test data other than "webview", in any letter case, selects NATIVE_APP. Null
				// test data throws here, so the action is reported as failed.
				if (contextNameInput.toLowerCase().equals("webview")) {
					if (!contextName.contains("WEBVIEW")){
						continue;
					}else{
						((AppiumDriver)driver).context(contextName);
						catsLogger.info("Switched to WEBVIEW context");
						switched = true;
						break;
					}
				}else {
					if (!contextName.contains("NATIVE_APP")){
						continue; }
					else {
						((AppiumDriver)driver).context(contextName);
						catsLogger.info("Switched to NATIVE_APP context");
						switched = true;
					     break;
					}
				}
				
			}
			if (switched) {
				catsLogger.info("Switched to context");
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("No matching context among " + contextNames);
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}	
		
		return actionResult;

	}

}
