package com.ixnevio.qa.cats.core.actions.autoit;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.SafeArray;
import com.jacob.com.Variant;

/**
 * Wraps the AutoItX3 COM control (registered from lib/AutoItX3*.dll) through Jacob, under the
 * method names the Win* actions call. Creating it needs Windows and the jacob DLL named by the
 * jacob.dll.path property; AutoItWindowAction creates it only on Windows, so elsewhere no
 * instance exists. Creation throws ComFailException while the AutoItX3 DLL is not registered.
 * After each call, getError() (and its other names) gives AutoIt's error flag, 1 on failure.
 */
public class AutoItWrapper {

	private static final String AUTOITX_PROGRAM_ID = "AutoItX3.Control";

	private final ActiveXComponent autoItX;

	public AutoItWrapper() {
		autoItX = new ActiveXComponent(AUTOITX_PROGRAM_ID);
	}

	// ---------------------------------------------------------------------------------------------
	// COM call helpers

	private Variant call(String method, Object... args) {
		Variant[] params = new Variant[args.length];
		for (int i = 0; i < args.length; i++) {
			params[i] = new Variant(args[i]);
		}
		return autoItX.invoke(method, params);
	}

	/**
	 * AutoItX answers numbers either as integers or, from ControlCommand, ControlListView and
	 * ControlTreeView, as text; text that is not a number throws NumberFormatException.
	 */
	private static int toInt(Variant result) {
		if (result.getvt() == Variant.VariantString) {
			return Integer.parseInt(result.getString().trim());
		}
		return result.changeType(Variant.VariantInt).getInt();
	}

	private static String toText(Variant result) {
		if (result.getvt() == Variant.VariantString) {
			return result.getString();
		}
		return result.toString();
	}

	/**
	 * AutoItX reports success as 1 (or "1" from the control commands).
	 */
	private static boolean isOne(Variant result) {
		return "1".equals(toText(result).trim());
	}

	private String controlCommand(String title, String text, String control, String command, String option) {
		return toText(call("ControlCommand", title, text, control, command, option));
	}

	private String controlListView(String title, String text, String control, String command, String option1,
			String option2) {
		return toText(call("ControlListView", title, text, control, command, option1, option2));
	}

	private String controlTreeView(String title, String text, String control, String command, String option1,
			String option2) {
		return toText(call("ControlTreeView", title, text, control, command, option1, option2));
	}

	/**
	 * WinList answers a 2 x (n + 1) table: [0][0] is the count n, [0][i] the titles and [1][i]
	 * the handles of the matching windows.
	 */
	private String[][] toWindowTable(Variant result) {
		SafeArray table = result.toSafeArray();
		int entries = toInt(table.getVariant(0, 0));
		String[][] windows = new String[2][entries + 1];
		for (int i = 0; i <= entries; i++) {
			windows[0][i] = toText(table.getVariant(0, i));
			windows[1][i] = toText(table.getVariant(1, i));
		}
		return windows;
	}

	// ---------------------------------------------------------------------------------------------
	// options and error flag

	public void setOption(String option, String value) {
		call("AutoItSetOption", option, value);
	}

	public int getError() {
		return autoItX.getPropertyAsInt("error");
	}

	public int getErrorCode() {
		return getError();
	}

	public int getLastError() {
		return getError();
	}

	public int error() {
		return getError();
	}

	public void sleep(int milliseconds) {
		call("Sleep", milliseconds);
	}

	// ---------------------------------------------------------------------------------------------
	// windows

	public boolean winExists(String title, String text) {
		return isOne(call("WinExists", title, text));
	}

	public boolean windowExists(String title) {
		return isOne(call("WinExists", title));
	}

	public boolean windowExists(String title, String text) {
		return winExists(title, text);
	}

	public void activate(String title) {
		call("WinActivate", title);
	}

	/**
	 * True when the window exists and was activated.
	 */
	public boolean activate(String title, String text) {
		if (!winExists(title, text)) {
			return false;
		}
		call("WinActivate", title, text);
		return isOne(call("WinActive", title, text));
	}

	public void winActivate(String title, String text) {
		call("WinActivate", title, text);
	}

	public void winClose(String title) {
		call("WinClose", title);
	}

	public void winKill(String title) {
		call("WinKill", title);
	}

	public String getWindowHandle(String title) {
		return toText(call("WinGetHandle", title));
	}

	public String winGetTitle(String title) {
		return toText(call("WinGetTitle", title));
	}

	public String winGetTitle(String title, String text) {
		return toText(call("WinGetTitle", title, text));
	}

	public String getWindowTitle(String title, String text) {
		return winGetTitle(title, text);
	}

	public String winGetClassList(String title, String text) {
		return toText(call("WinGetClassList", title, text));
	}

	public String winGetProcess(String title) {
		return toText(call("WinGetProcess", title));
	}

	public int winGetState(String title) {
		return toInt(call("WinGetState", title));
	}

	public int winGetPosX(String title, String text) {
		return toInt(call("WinGetPosX", title, text));
	}

	public int winGetPosY(String title, String text) {
		return toInt(call("WinGetPosY", title, text));
	}

	public int winGetWidth(String title, String text) {
		return toInt(call("WinGetPosWidth", title, text));
	}

	public int winGetHeight(String title, String text) {
		return toInt(call("WinGetPosHeight", title, text));
	}

	public String[][] winList(String title, String text) {
		return toWindowTable(call("WinList", title, text));
	}

	public String[][] listWindows(String title) {
		return toWindowTable(call("WinList", title));
	}

	/**
	 * The flag is AutoIt's show flag, e.g. 2 minimize, 3 maximize, 9 restore.
	 */
	public void setState(String title, String text, int flag) {
		call("WinSetState", title, text, flag);
	}

	public boolean waitExist(String title, String text, int timeout) {
		return isOne(call("WinWait", title, text, timeout));
	}

	public boolean waitActive(String title, String text, int timeout) {
		return isOne(call("WinWaitActive", title, text, timeout));
	}

	public boolean waitInactive(String title, String text, int timeout) {
		return isOne(call("WinWaitNotActive", title, text, timeout));
	}

	public boolean waitClose(String title, String text, int timeout) {
		return isOne(call("WinWaitClose", title, text, timeout));
	}

	// ---------------------------------------------------------------------------------------------
	// menus: WinMenuSelectItem takes up to seven menu levels

	public boolean selectMenu(String title, String text, String item1) {
		return isOne(call("WinMenuSelectItem", title, text, item1));
	}

	public boolean selectSubMenu(String title, String text, String item1, String item2) {
		return isOne(call("WinMenuSelectItem", title, text, item1, item2));
	}

	public boolean selectMenuPath(String title, String text, String item1, String item2, String item3) {
		return isOne(call("WinMenuSelectItem", title, text, item1, item2, item3));
	}

	public boolean selectMenuItem(String title, String text, String item1, String item2, String item3,
			String item4, String item5, String item6, String item7) {
		return isOne(call("WinMenuSelectItem", title, text, item1, item2, item3, item4, item5, item6, item7));
	}

	// ---------------------------------------------------------------------------------------------
	// controls

	public boolean controlFocus(String title, String text, String control) {
		return isOne(call("ControlFocus", title, text, control));
	}

	public boolean focusControl(String title, String text, String control) {
		return controlFocus(title, text, control);
	}

	public boolean activateControl(String title, String text, String control) {
		return controlFocus(title, text, control);
	}

	public boolean waitForControl(String title, String text, String control) {
		return controlFocus(title, text, control);
	}

	public boolean controlClick(String title, String text, String control, String button, int clicks) {
		return isOne(call("ControlClick", title, text, control, button, clicks));
	}

	public boolean controlClick(String title, String text, String control, String button, int clicks, int x,
			int y) {
		return isOne(call("ControlClick", title, text, control, button, clicks, x, y));
	}

	/**
	 * sendRaw true sends the text as typed; false lets AutoIt read special keys such as {ENTER}.
	 */
	public boolean controlSend(String title, String text, String control, String string, boolean sendRaw) {
		return isOne(call("ControlSend", title, text, control, string, sendRaw ? 1 : 0));
	}

	public String controlGetText(String title, String text, String control, int bufferSize) {
		return getControlValue(title, text, control);
	}

	public String getControlText(String title, String text, String control) {
		return getControlValue(title, text, control);
	}

	/**
	 * The buffer size belongs to the DLL form of the call; the COM control needs none.
	 */
	public String getControlText(String title, String text, String control, int bufferSize) {
		return getControlValue(title, text, control);
	}

	public String getControlValue(String title, String text, String control) {
		return toText(call("ControlGetText", title, text, control));
	}

	public int getControlX(String title, String text, String control) {
		return toInt(call("ControlGetPosX", title, text, control));
	}

	public int getControlY(String title, String text, String control) {
		return toInt(call("ControlGetPosY", title, text, control));
	}

	public int getControlWidth(String title, String text, String control) {
		return toInt(call("ControlGetPosWidth", title, text, control));
	}

	public int getControlHeight(String title, String text, String control) {
		return toInt(call("ControlGetPosHeight", title, text, control));
	}

	public int controlGetHeight(String title, String text, String control) {
		return getControlHeight(title, text, control);
	}

	public void controlCommandCheck(String title, String text, String control) {
		controlCommand(title, text, control, "Check", "");
	}

	public void controlCommandUncheck(String title, String text, String control) {
		controlCommand(title, text, control, "UnCheck", "");
	}

	public boolean controlCommandIsChecked(String title, String text, String control) {
		return "1".equals(controlCommand(title, text, control, "IsChecked", ""));
	}

	public boolean isControlChecked(String title, String text, String control) {
		return controlCommandIsChecked(title, text, control);
	}

	public boolean isControlEnabled(String title, String text, String control) {
		return "1".equals(controlCommand(title, text, control, "IsEnabled", ""));
	}

	public String controlCommandCurrentTab(String title, String text, String control) {
		return controlCommand(title, text, control, "CurrentTab", "");
	}

	public void controlCommandTabLeft(String title, String text, String control) {
		controlCommand(title, text, control, "TabLeft", "");
	}

	public void controlCommandTabRight(String title, String text, String control) {
		controlCommand(title, text, control, "TabRight", "");
	}

	public int controlCommandGetCurrentLine(String title, String text, String control) {
		return Integer.parseInt(controlCommand(title, text, control, "GetCurrentLine", "").trim());
	}

	public int getControlLineCount(String title, String text, String control) {
		return Integer.parseInt(controlCommand(title, text, control, "GetLineCount", "").trim());
	}

	/**
	 * The text of the given line of an edit control, which the caller takes as a number.
	 */
	public int getControlLineText(String title, String text, String control, String line) {
		return Integer.parseInt(controlCommand(title, text, control, "GetLine", line).trim());
	}

	public void controlCommandSelectString(String title, String text, String control, String string) {
		controlCommand(title, text, control, "SelectString", string);
	}

	public void controlCommandSetCurrentSelection(String title, String text, String control, String occurrence) {
		controlCommand(title, text, control, "SetCurrentSelection", occurrence);
	}

	/**
	 * The selected text of an edit control; the buffer size belongs to the DLL form of the call.
	 */
	public String controlCommandGetSelected(String title, String text, String control, int bufferSize) {
		return controlCommand(title, text, control, "GetSelected", "");
	}

	/**
	 * The item now selected in a list box or combo box; the buffer size belongs to the DLL form.
	 */
	public String getControlListSelection(String title, String text, String control, int bufferSize) {
		return controlCommand(title, text, control, "GetCurrentSelection", "");
	}

	// ---------------------------------------------------------------------------------------------
	// list views

	public int controlListViewFindItem(String title, String text, String control, String string, String subItem) {
		return Integer.parseInt(controlListView(title, text, control, "FindItem", string, subItem).trim());
	}

	public int findListViewItem(String title, String text, String control, String string, String subItem) {
		return controlListViewFindItem(title, text, control, string, subItem);
	}

	public String getListViewItemText(String title, String text, String control, String item, String subItem) {
		return controlListView(title, text, control, "GetText", item, subItem);
	}

	public void controlListViewSelect(String title, String text, String control, String from, String to) {
		controlListView(title, text, control, "Select", from, to);
	}

	public void controlListViewDeselect(String title, String text, String control, String from, String to) {
		controlListView(title, text, control, "DeSelect", from, to);
	}

	public void controlListViewSelectAll(String title, String text, String control) {
		controlListView(title, text, control, "SelectAll", "", "");
	}

	public void controlListViewSelectNone(String title, String text, String control) {
		controlListView(title, text, control, "SelectClear", "", "");
	}

	public int getListViewItemCount(String title, String text, String control) {
		return Integer.parseInt(controlListView(title, text, control, "GetItemCount", "", "").trim());
	}

	public int getListViewColumnCount(String title, String text, String control) {
		return Integer.parseInt(controlListView(title, text, control, "GetSubItemCount", "", "").trim());
	}

	public int getListViewSelectedCount(String title, String text, String control) {
		return Integer.parseInt(controlListView(title, text, control, "GetSelectedCount", "", "").trim());
	}

	/**
	 * GetSelected without the all-items option answers the first selected index, or "" when none.
	 */
	public String getListViewFirstSelectedIndex(String title, String text, String control) {
		return controlListView(title, text, control, "GetSelected", "", "");
	}

	// ---------------------------------------------------------------------------------------------
	// tree views: items are paths such as "Heading1|Item2" or "#0|#1"

	public void selectTreeItem(String title, String text, String control, String item) {
		controlTreeView(title, text, control, "Select", item, "");
	}

	public void expandTreeItem(String title, String text, String control, String item) {
		controlTreeView(title, text, control, "Expand", item, "");
	}

	public void collapseTreeItem(String title, String text, String control, String item) {
		controlTreeView(title, text, control, "Collapse", item, "");
	}

	public void checkTreeItem(String title, String text, String control, String item) {
		controlTreeView(title, text, control, "Check", item, "");
	}

	public void uncheckTreeItem(String title, String text, String control, String item) {
		controlTreeView(title, text, control, "Uncheck", item, "");
	}

	/**
	 * 1 checked, 0 unchecked, -1 when the item has no check box.
	 */
	public int getTreeItemCheckState(String title, String text, String control, String item) {
		return Integer.parseInt(controlTreeView(title, text, control, "IsChecked", item, "").trim());
	}

	public int controlGetChecked(String title, String text, String control, String item) {
		return getTreeItemCheckState(title, text, control, item);
	}

	public int getTreeViewItemCount(String title, String text, String control, String item) {
		return Integer.parseInt(controlTreeView(title, text, control, "GetItemCount", item, "").trim());
	}

	// ---------------------------------------------------------------------------------------------
	// processes: Run answers the process id, 0 with the error flag set on failure

	public int run(String fileName) {
		return toInt(call("Run", fileName));
	}

	public int runWithoutDirectory(String fileName) {
		return run(fileName);
	}

	public int runInDirectory(String fileName, String workingDirectory) {
		return toInt(call("Run", fileName, workingDirectory));
	}

	/**
	 * The flag is AutoIt's show flag: 0 hidden, 2 minimized, 3 maximized.
	 */
	public int run(String fileName, String workingDirectory, int flag) {
		return toInt(call("Run", fileName, workingDirectory, flag));
	}

	public int runWithShowFlag(String fileName, String workingDirectory, int flag) {
		return run(fileName, workingDirectory, flag);
	}

	/**
	 * The process id, 0 when no such process runs.
	 */
	public int processExists(String process) {
		return toInt(call("ProcessExists", process));
	}

	public int getProcessId(String process) {
		return processExists(process);
	}

	public void processClose(String process) {
		call("ProcessClose", process);
	}

	public boolean waitProcessExist(String process, int timeout) {
		return isOne(call("ProcessWait", process, timeout));
	}

	public boolean waitProcessClose(String process, int timeout) {
		return isOne(call("ProcessWaitClose", process, timeout));
	}
}
