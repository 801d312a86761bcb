/*
 * Starts HAR capture on the suite's WebProxy by calling createHarFile, so ProxyEnd can later write
 * the traffic to a file. Capture starts only when the suite config sets the proxy to yes in any
 * case and a proxy exists; a missing proxy fails the step, and a disabled setting passes it.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class ProxyStart extends WebAction {

	private static CATSLogger catsLogger=CATSLogger.getInstance(ProxyStart.class);

	public ProxyStart(ActionReportVO action) throws DriverNotInitializedException {
		// Passes true where ProxyEnd passes false.
		super(action,true);
	}

	public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult=new ActionResultVO();
        actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);

		ActionInputVO actionInput=this.action.getActionInput();
		String suiteName=actionInput.getSuiteName();
		try {
			
			WebProxy analytics=CATSReportGenerator.getInstance(suiteName).getWebProxy();

			if(CATSReportGenerator.getInstance(suiteName).getConfigInfo().getProxyEnable().equalsIgnoreCase("yes")){
				if(analytics!=null){
					analytics.createHarFile();
					
					actionResult.setActualResult("HarFile is capturing");
					actionResult.setDonePassed();	
				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Proxy is disabled for this browser");
					catsLogger.error("Proxy is disabled for this browser");
				}	
			} else {
				// A disabled proxy is reported as a pass, so this step is skipped rather than
				// failed.
				actionResult.setDonePassed();
				actionResult.setActualResult("Proxy is disabled hence ignored!!!");
			}
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
