/*
 * Selects items in a list-view control inside the matched window, after focusing it. The test data
 * is either an index, an "n;m" range, or "all" (which selects every item). Otherwise it is a
 * ';'-separated list of item texts with optional columns, each looked up and selected by its found
 * index. If isControlExist is false, no status is set and the empty actual result is returned.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.regex.Matcher;

public class WinListViewSelect extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinListViewSelect.class);

	public WinListViewSelect(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		try {
			controlID = getControlID();
			if (getAutoIt().winExists(advWinDesc, advWinText)) {
				getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
				if (isControlExist()) {
					String from;
					String to;
					{
						from = "";
						to = "";
						// Matches "all" in any case, one number, or two numbers joined by ';',
						// with spaces allowed. Group 2 holds the start and group 4 the optional
						// end; e.g. "2;5" gives from "2" and to "5", while "all" leaves both empty
						// and selects everything.
						String regex = "(?i)^\\s*(all|(\\d+)(\\s*;\\s*(\\d+)){0,1})\\s*$";
						Matcher match = CATSRegex.matcher(testData, regex);
						if (match.find()) {
							from = match.group(2) != null ? match.group(2) : "";
							to = match.group(4) != null ? match.group(4) : "";
							if (!from.isEmpty()) {
								getAutoIt().controlListViewSelect(advWinDesc, advWinText, controlID, from, to);
							} else {
								getAutoIt().controlListViewSelectAll(advWinDesc, advWinText, controlID);
							}
						} else {
							// Each ';'-separated entry names an item by text, optionally followed
							// by a column. Unquoted "Bob,2" ends as name "Bob" and column "2"
							// after the comma pass below resets the name.
							for (String item : testData.split("\\s*;\\s*")) {
								String name = "";
								String column = "";
								// Apostrophes let a name contain commas. For "'Bob, Jr',2" the
								// name becomes "Bob, Jr" and the column starts as ",2"; the comma
								// pass then overwrites the column with its last piece, "2".
								for (String keyVal1 : item.split("'")) {
									if (name.isEmpty()) {
										name = keyVal1;
									} else if (!name.isEmpty()) {
										column = keyVal1;
									} else if (!column.isEmpty()) {
										break;
									}
								}

								for (String keyVal : item.split("\\s*,\\s*")) {
									if (!name.isEmpty() && (!name.contains(",") || !column.isEmpty())) {
										if (!name.isEmpty()) {
											column = keyVal;
										} else if (!column.isEmpty()) {
											break;
										}
									} else {
										name = keyVal;
									}
								}

								// A non-positive index means the item was not found and throws.
								// This aborts the remaining entries, but entries selected earlier
								// are not undone.
								int idx = getAutoIt().controlListViewFindItem(advWinDesc, advWinText, controlID, name, column);
								if (idx > 0) {
									getAutoIt().controlListViewSelect(advWinDesc, advWinText, controlID, String.valueOf(idx), "");
								} else {
									throw new InvalidControlCommand(
											"'" + name + "' at column#" + column + " doesn't exist");
								}
							}
						}
						// Set only when every entry or range was handled without an exception.
						actionResult.setPassed();
						actionResult.setActualResult("Mentioned List Items Selected");
					}
				}
			} else {
				throw new WindowNotFoundError();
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
