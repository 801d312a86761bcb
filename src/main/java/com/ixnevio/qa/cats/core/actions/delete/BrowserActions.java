/*
 * Runs one browser window or cookie command named by the first semicolon-separated field of the
 * test data: clearing cookies, maximising the window, or resizing it to a width and height taken
 * from the expected result. The command name is matched ignoring case; an unknown name matches no
 * case and sets no status. The ignore-snapshot flag is set before anything else, and any exception
 * inside the try becomes a failed result with the exception's class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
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

public class BrowserActions extends ServicesAction{

	public BrowserActions(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(BrowserActions.class);
	
	@Override
	public ActionResultVO execute() throws Exception {
		 ActionResultVO actionResult = new ActionResultVO();
		 actionResult.setActualResult("");
		 ActionInputVO actionInput = action.getActionInput();
		
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String variableNameRaw = actionInput.getTestData();
			// Empty test data splits into a single empty string, so actionName is empty and no
			// command runs; null test data throws and is reported as failed.
			List<String> list = Arrays.asList(variableNameRaw.split(";"));
			String actionName=list.get(0);
			
			if(!actionName.isEmpty()) {
				switch (actionName.toLowerCase()) {
				case "clearcookies":
					Set<Cookie> cookies = driver.manage().getCookies();
					driver.manage().deleteAllCookies();
					// A status is set only when cookies existed before deletion; with none, the
					// actual result stays the empty string.
					if(!cookies.isEmpty()) {
						catsLogger.info("cookies size : " +cookies.size());
						Iterator<Cookie> iter = driver.manage().getCookies().iterator();
						while(iter.hasNext()) {
							Cookie cookie = iter.next();
							catsLogger.info(cookie.getName() + "\n" + cookie.getPath()
							+ "\n"+ cookie.getDomain() + "\n" +cookie.getExpiry());
						   }
						cookies.clear();
						catsLogger.info("cookies size after clearing : "+cookies.size());
						catsLogger.info("Cookies : " +cookies.toString());
						if(cookies.size()==0) {
							actionResult.setActualResult("cookies cleared ");
						 	actionResult.setPassed();
						}else {
							actionResult.setFailed();
							catsLogger.error("unable to clear the cookies , the cookies size is "+cookies.size());
							actionResult.setActualResult("unable to clear the cookies , the cookies size is "+cookies.size());
						}
					}
					
					break;
				case "windowmaximise":
				case "maximisewindow":
					driver.manage().window().maximize();
					actionResult.setActualResult("Window is maximised");
					catsLogger.info("window is maximised");
					actionResult.setPassed();	
					break;
				case "windowminimise":
				case "minimisewindow":
				// All three names share this branch and set the window size.
				case "windowrestore":
					String values=actionInput.getExpectedResult();
					List<String> newList = Arrays.asList(values.split(";"));
					// The expected result holds width then height, so 1024;768 gives a 1024 by 768
					// window. Both parts are parsed here, before the emptiness check, so an empty,
					// missing or non-numeric part throws and the catch reports a failed result.
					Dimension dimension= new Dimension(Integer.parseInt(newList.get(0)), Integer.parseInt(newList.get(1)));
					if(!newList.get(0).isEmpty() && !newList.get(1).isEmpty())
						driver.manage().window().setSize(dimension);
					actionResult.setActualResult("window is set to the Dimension "+newList.get(0)+"*"+newList.get(1));
					catsLogger.info("window is set to the Dimension "+newList.get(0)+"*"+newList.get(1));
					actionResult.setPassed();	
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
