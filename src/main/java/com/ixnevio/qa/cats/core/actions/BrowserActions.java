/*
 * Runs browser-window housekeeping that is chosen by the first ";"-separated token of the test
 * data. The token is matched without regard to case. It can maximise the window, resize it to a
 * width and height given in the expected-result field, or delete all cookies. Snapshots are turned
 * off for this action. Any exception marks the result failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.openqa.selenium.Cookie;
import org.openqa.selenium.Dimension;

public class BrowserActions extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(BrowserActions.class);

	public BrowserActions(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		Dimension dimension;

		try {


			// These actions do not target an element, so no screenshot is taken.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String variableNameRaw = actionInput.getTestData();
			List<String> list = Arrays.asList(variableNameRaw.split(";"));
			String actionName = list.get(0);
			// An empty first token, or a name that matches no case, leaves the result neither
			// passed nor failed. The actual result stays empty.
			if (!actionName.isEmpty()) {

				switch (actionName.toLowerCase()) {

				case "windowmaximise":
				case "maximisewindow":
					driver.manage().window().maximize();
					actionResult.setActualResult("Window is maximised");
					catsLogger.info("window is maximised");
					actionResult.setPassed();
					break;

				case "windowrestore":
				case "minimisewindow":
				case "windowminimise":
					String values = actionInput.getExpectedResult();
					List<String> newList = Arrays.asList(values.split(";"));
					// The expected result holds "width;height". For example, "1024;768" sets the
					// window to 1024 by 768. A missing or non-numeric value throws here, before
					// the empty-value check, and the catch records the failure.
					dimension = new Dimension(Integer.parseInt(newList.get(0)),
							Integer.parseInt(newList.get(1)));
					if(!newList.get(0).isEmpty() && !newList.get(1).isEmpty()) {
						driver.manage().window().setSize(dimension);
					}
					actionResult.setActualResult("window is set to the Dimension "+newList.get(0)+"*"+newList.get(1));
					catsLogger.info("window is set to the Dimension "+newList.get(0)+"*"+newList.get(1));
					actionResult.setPassed();
					break;

				case "clearcookies":
					// The cookie set is read before deletion so the code can tell whether there
					// were any cookies to clear.
					Set<Cookie> cookies = driver.manage().getCookies();
					driver.manage().deleteAllCookies();
					// If the browser had no cookies, no pass or fail status is set.
					if (!cookies.isEmpty()){
						catsLogger.info("cookies size : "+cookies.size());
						catsLogger.info(cookies.toString());
						// Cookies are re-read after deleteAllCookies, so this loop logs only the
						// cookies that survived the deletion.
						Iterator<Cookie> iter = driver.manage().getCookies().iterator();
						while (iter.hasNext()) {
							Cookie cookie = iter.next();
							catsLogger.info(cookie.getName()+"\n"+cookie.getPath()+"\n"+cookie.getDomain()+
									"\n"+cookie.getValue()+"\n"+cookie.getExpiry());
						}
						cookies.clear();
						catsLogger.info("cookies size after clearing : "+cookies.size());
						catsLogger.info("Cookies : "+ cookies.toString());
						if (cookies.size()==0){
							actionResult.setActualResult("cookies cleared ");
							actionResult.setPassed();
						}else{
							actionResult.setFailed();
							catsLogger.error("unable to clear the cookies , the cookies size is "+cookies.size());
							actionResult.setActualResult("unable to clear the cookies , the cookies size is "+cookies.size());
						} 
					}
					break;


				}

			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}

		return actionResult;
	}

}
