/*
 * Logs one info line for every window returned by a title regex matching any title. Each line
 * gives process, class list, state name and title, separated by tab-pipe-tab. The result is marked
 * failed only when an exception occurs; otherwise it is returned with no status set and an empty
 * actual result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinPrintList extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinPrintList.class);

	public WinPrintList(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// Only row 1 of the returned table is read, and each entry is used as a window handle.
			String[][] arrays = getAutoIt().listWindows("[REGEXPTITLE:.*]");
			for (String hwnd : arrays[1]) {
				String sep = "\t | \t";
				String title = getAutoIt().winGetTitle("[HANDLE:" + hwnd + "]");
				String claz = getAutoIt().winGetClassList("[HANDLE:" + hwnd + "]", "");
				String proc = getAutoIt().winGetProcess("[HANDLE:" + hwnd + "]");
				int state = getAutoIt().winGetState("[HANDLE:" + hwnd + "]");
				String winState = "";
				// A state gets a name only when it equals one of these six values exactly; any
				// other value, such as 7, leaves winState empty in the log line.
				switch (state) {
					case 4:
						winState = "enabled";
						break;
					case 2:
						winState = "visible";
						break;
					case 32:
						winState = "maximized";
						break;
					case 16:
						winState = "minimized";
						break;
					case 8:
						winState = "active";
						break;
					case 1:
						winState ="exist";
						break;
					default:
						break;
				}
				catsLogger.info(proc + sep + claz + sep + winState + sep + title);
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
