/*
 * Reads the text of list view cells described by the test data and stores all of the texts as one
 * variable. The test data is a list of entries separated by semicolons. Each entry holds a row
 * name or index, an optional search column and a column to read, separated by commas. A name that
 * is not all digits is first turned into a row index by searching the list view. Each cell text is
 * added to a list, and the list's toString form becomes both the variable value and the actual
 * result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.AssertionFailure;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;
import java.util.List;

/**
 * WinGetListViewItemsText extracts text items from a list view
 */
public class WinGetListViewItemsText extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetListViewItemsText.class);

	public WinGetListViewItemsText(ActionReportVO action) throws DriverNotInitializedException {
		
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// The test data is read before the try block and is parsed entry by entry below.
		String expResult = actionInput.getTestData();
		try {
			controlID = getControlID();
			if(getAutoIt().winExists(advWinDesc, advWinText)) {
				getAutoIt().waitForControl(advWinDesc, advWinText, controlID);
			}
			else {
				throw new WindowNotFoundError();
			}
			// Action code to map to test data etc
			if(isControlExist()){
				List<String> list = new ArrayList<String>();
				// The whitespace around each semicolon is dropped, so "Notepad , 1; 3" splits into
				// the entries "Notepad , 1" and "3".
				for (String currItem : expResult.split("\\s*;\\s*")){
					List<String> arg = new ArrayList<String>();
					for (String keyVal : currItem.split("\\s*,\\s*")){
						arg.add(keyVal);
					}
					String name="", searchColumn="", getColumn="";
					// The number of parts picks the defaults. "3" reads row 3, column 0. "Notepad,
					// 1" searches column 0 and reads column 1. "Notepad,0,2" uses the given search
					// and read columns, and any extra parts are ignored. An entry that is only ","
					// splits into no parts and reads row 0, column 0.
					switch(arg.size()){
					case 0: name=searchColumn=getColumn="0"; break;
					case 1: name=arg.get(0); searchColumn=getColumn="0"; break;
					case 2: name=arg.get(0); searchColumn="0"; getColumn=arg.get(1); break;
					default: name=arg.get(0); searchColumn=arg.get(1); getColumn=arg.get(2);
					}
					// if name is given as text label, perform search to get the row#
					
					if(!CATSRegex.find(name, "^\\s*\\d+\\s*$")){
						int nameIdx = getAutoIt().findListViewItem("Windows Task Manager", "", "SysListView321", name, searchColumn);
						name = String.valueOf(nameIdx);
					}
					String value = getAutoIt().getListViewItemText("Windows Task Manager", "", "SysListView321", name,getColumn);
					if(value=="") throw new AssertionFailure("Item '"+name + "'not found at column#"+ searchColumn);
					list.add(value);
				}			
				
				String variableName = actionInput.getRawTestData();
				// For example, the cell texts "a" and "b" are stored as "[a, b]".
				DataHandler.addToDictionary(variableName, String.valueOf(list.toString()),
							actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult(list.toString());
				actionInput.setTestDataForReport(variableName);
			}
		} catch (Exception e) {
			// Here the failure code is set by a separate call after the result is marked failed,
			// rather than passed to setDoneFailed.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
