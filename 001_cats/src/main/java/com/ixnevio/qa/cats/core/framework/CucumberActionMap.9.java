package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

/*
 * Window-action and related step methods. Each one runs one named test step
 * through the dynamic instance and returns the assertion result for that step.
 */
public class CucumberActionMap {
	/**
	 * This must be assigned before any step method runs. No method checks it, so a null reference
	 * makes each call throw NullPointerException rather than return false.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	// Default step arguments used when a method does not take them as parameters
	private String objectReference = "";
	/**
	 * None of the shown methods ever reassigns these defaults, so any argument a method does not
	 * take as a parameter reaches the step as an empty string. A parameter with the same name
	 * shadows its field only inside that one method. The field keeps its default for every other
	 * call.
	 */
	private String testData = "";
	private String expResult = "";
	private String exitFlag = ""; 
	private String svcConfig = "";
	private String controlFlow = "";
	/**
	 * servSource is the only default that some methods replace. The mongo methods pass their own
	 * serviceSource parameter in its position instead.
	 */
	private String servSource = ""; 
	
	/**
	 * Every argument besides the description and the action key is an empty default.
	 */
	public boolean winPrintList() {
		// executeTestStep takes its arguments by position, and all of them are strings:
		// description, action key, object reference, test data, expected result, exit flag,
		// service config, control flow, service source. Swapping two of them compiles without
		// error, so keep this order in every method. The first argument is only the readable step
		// text; the second selects the action that runs.
		String executionStatus = dynInstance.executeTestStep("Print the list of available windows", "WINPRINTLIST", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		// Every method ends the same way and passes the raw status string here to get the boolean
		// step result. Status handling therefore lives in one place and not in each wrapper.
		return catsAssertion(executionStatus);
	}

	public boolean winProcessClose(String testData) {
		// testData is both the step's test data and part of the description. A null value still
		// builds a description, which reads "...named null" through string concatenation. The
		// trailing empty literal adds no text.
		String executionStatus = dynInstance.executeTestStep("Close one of the process named "+testData+"", "WINPROCESSCLOSE", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winProcessCloseAll(String testData) {
		// This is the same pattern as the single-process close. Only the action key and the
		// description wording differ.
		String executionStatus = dynInstance.executeTestStep("Close all the process named "+testData+"", "WINPROCESSCLOSEALL", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Both parameters shadow their fields, so test data and expected result are the caller's
	 * values. The object reference and the remaining arguments stay empty.
	 */
	public boolean winRun(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Run the command", "WINRUN", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winRunAndWait(String testData) {
		String executionStatus = dynInstance.executeTestStep("Run the command and wait for command to complete", "WINRUNANDWAIT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The objectReference parameter shadows the field, so the caller's value is sent. Expected
	 * result stays empty.
	 */
	public boolean winSelectMenuItem(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the menu item", "WINSELECTMENUITEM", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the object reference comes from the caller.
	 */
	public boolean winSetWindowState(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Change the window state", "WINSETWINDOWSTATE", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winTreeViewCheck(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the checkbox control", "WINTREEVIEWCHECK", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winTreeViewCollapse(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Collapse the tree view of the item", "WINTREEVIEWCOLLAPSE", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winTreeViewExpand(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Expand the tree view of the item", "WINTREEVIEWEXPAND", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winTreeViewSelect(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the tree view item", "WINTREEVIEWSELECT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winTreeViewUnCheck(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("De-select the checkbox from the tree view for the given item", "WINTREEVIEWUNCHECK", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the object reference is supplied. The checked state is decided by the action key, not
	 * by any data argument.
	 */
	public boolean winVerifyControlChecked(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the checkbox control is checked", "WINVERIFYCONTROLCHECKED", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyControlDisabled(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify that the control is disabled", "WINVERIFYCONTROLDISABLED", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The pattern travels in the expected-result position. Test data is left at its empty default.
	 */
	public boolean winVerifyControlEditBoxRegexText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify text of the edit box against the regex pattern", "WINVERIFYCONTROLEDITBOXREGEXTEXT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyControlEditBoxText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify text of the edit box", "WINVERIFYCONTROLEDITBOXTEXT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyControlEnabled(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the control is enabled", "WINVERIFYCONTROLENABLED", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * As with the edit-box variant, the pattern goes in expected result, not test data.
	 */
	public boolean winVerifyControlRegexText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the text using regex pattern", "WINVERIFYCONTROLREGEXTEXT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyControlText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the text", "WINVERIFYCONTROLTEXT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This is the same argument shape as the checked variant. Only the action key differs.
	 */
	public boolean winVerifyControlUnChecked(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Very checkbox is unchecked", "WINVERIFYCONTROLUNCHECKED", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The items to look for travel in expected result. Test data stays empty.
	 */
	public boolean winVerifyListViewItemsExist(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify list item exist", "WINVERIFYLISTVIEWITEMSEXIST", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The only caller value goes in the expected-result position. Object reference and test data
	 * are both empty.
	 */
	public boolean winVerifyProcessExists(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the process exist", "WINVERIFYPROCESSEXISTS", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyTreeViewExists(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify item exist in the tree view", "WINVERIFYTREEVIEWEXISTS", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyTreeViewIsChecked(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the checkbox is selected in the tree view", "WINVERIFYTREEVIEWISCHECKED", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyTreeViewIsUnChecked(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the checkbox is unselected in the tree view", "WINVERIFYTREEVIEWISUNCHECKED", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean winVerifyWindowExist(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify window exist", "WINVERIFYWINDOWEXIST", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The object reference is the only caller value sent.
	 */
	public boolean winWait(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Wait for the window to", "WINWAIT", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The process is identified through the object reference position, not test data.
	 */
	public boolean winWaitForProcessToClose(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Wait for process to be killed", "WINWAITFORPROCESSTOCLOSE", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * As with the close wait, the process goes in the object reference position.
	 */
	public boolean winWaitForProcessToExist(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Wait for process to be available", "WINWAITFORPROCESSTOEXIST", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);	
	}
	
	public boolean skVerifyTargetExist(String objectReference, String testData) {
		// objectReference is both the object reference argument and part of the description text.
		// A null value appears in the description as "null".
		String executionStatus = dynInstance.executeTestStep("Verify the "+objectReference+" exist on the screen", "SKVERIFYTARGETEXIST", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);	
	}	

	/**
     * This generic method of type boolean is called to perform install operation on any mobile application
	 */
	public boolean appInstall() {
		// No argument comes from the caller. Only the description and the APPINSTALL key identify
		// the step.
		String executionStatus = dynInstance.executeTestStep("Install the app", "APPINSTALL", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	
	
	/**
     * This method is called to execute any java script code given in test data and store the return value
	 * in the expected variable.
	 */
	public boolean executeJavaScript(String objectReference, String testData, String expResult) {
		// The action key comes from an ActionName constant rather than a string literal, so
		// changing that constant changes what this step sends. All three main arguments come from
		// the caller.
		String executionStatus = dynInstance.executeTestStep("Execute java script code given in test data and store return value in expected variable", ActionName.ExecuteJavaScript, objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method is called to verify text contains expected content ignoring the case.
	 *  
	 *  @param1 - Locator Or testdata,
	 *	@param2 - Expected content.
	 */	
	public boolean veifyTextContainsIgnoreCase(String objectReference, String expResult) {
		// The key is again an ActionName constant. objectReference is both inserted into the
		// description and sent as the object reference, while test data stays at its empty
		// default.
		String executionStatus = dynInstance.executeTestStep("Verify "+objectReference+" text contains expected content ignoring the case", ActionName.VerifyTextContainsIgnoreCase, objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Test data and expected result come from the caller. The object reference stays empty.
	 */
	public boolean htmlContentParser(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Parse Html Content", "HTMLCONTENTPARSER", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method is called to locate a java swing component by name or by ID and perform a mouse operation
	 *  
	 *  @param1 - Object Reference,
	 *	@param2 - mouse action: Clicks,DoubleClick,ClickAndHold,RightClick
	 */	
	public boolean swingAppLocateComponent(String objectReference, String testdata) {

		// The lowercase testdata parameter does not shadow the testData field, so it has to be
		// passed by that exact spelling. Writing testData here instead would still compile and
		// would send the field's empty default in place of the caller's value. The same holds for
		// every swing, map and mongo method below.
		String executionStatus =dynInstance.executeTestStep("Locates a Java Swing application ", "SWINGAPPLOCATECOMPONENT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method is called to execute keyboard operations
	 * 
	 * @param testdata This may contain any variety of keys/combinations
	 */	
	public boolean swingAppPressKeyboardCombo(String testdata) {

		String executionStatus =dynInstance.executeTestStep("Execute keyboard operations ", "SWINGAPPPRESSKEYBOARDCOMBO", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method is called to launch a Java Swing application
	 * 
	 * @param objectReference Application Identifier
	 * @param testdata Full application class name
	 */	
	public boolean swingAppStart(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Launches a Java Swing application", "SWINGAPPSTART", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);		
	}

	/**
	 * This method is called to locate a swing component and wait for it to disappear
	 * 
	 * @param objectReference Application identifier
	 * @param testdata waiting time in milliseconds, if left blank uses default wait time
	 */	
	public boolean swingAppWaitComponentDisappear(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Locates a swing component and wait for it to disappear", "SWINGAPPWAITCOMPONENTDISAPPEAR", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method is called to press a swing UI button
	 * 
	 * @param objectReference Button Popup Text
	 */	
	public boolean swingButtonClick(String objectReference) {

		// There is no test-data parameter, so the empty field default is sent in that position.
		String executionStatus =dynInstance.executeTestStep("Press a swing UI button", "SWINGBUTTONCLICK", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);		
	}

	/**
	 * This method is called to toggle a checkbox state on/off
	 * 
	 * @param objectReference Checkbox Popup Text
	 * @param testdata on/off state; default is toggle
	 */	
	public boolean swingCheckboxToggleState(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Toggle checkbox state", "SWINGCHECKBOXTOGGLESTATE", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method is called to write a text in a swing drop down
	 * 
	 * @param objectReference Drop down identifier
	 * @param testdata Text to be written
	 */	
	public boolean swingDropDownEnterText(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Writes text in a swing drop down", "SWINGDROPDOWNENTERTEXT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to select an option in a swing drop down
	 * 
	 * @param objectReference Drop down identifier
	 * @param testdata Option to be selected
	 */	
	public boolean swingDropDownSelectOption(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Selects an option in a swing drop down", "SWINGDROPDOWNSELECTOPTION", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to select a menu item in menu bar
	 * 
	 * @param objectReference Drop down identifier
	 * @param testdata Menu Item to be selected
	 */	
	public boolean swingMenuBarSelectMenu(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Selects a menu item in menu bar", "SWINGMENUBARSELECTMENU", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to locate a swing popup menu and click on menu path in it
	 * 
	 * @param objectReference Menu identifier
	 * @param testdata Menu Item to be clicked
	 */	
	public boolean swingPopupMenuClickItem(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Locates a swing popup menu and click on menu path in it", "SWINGPOPUPMENUCLICKITEM", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to select a tab in a swing tabbed pane
	 * 
	 * @param objectReference Tabbed Pane identifier
	 * @param testdata Tab Name
	 */	
	public boolean swingTabbedPaneSelectTab(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Selects a tab in a swing tabbed pane", "SWINGTABBEDPANESELECTTAB", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to left click on a cell in swing table
	 * 
	 * @param objectReference Table Identifier
	 * @param testdata Row,Column (separated by comma)
	 */	
	public boolean swingTableLeftClickCell(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Left clicks a cell in swing table", "SWINGTABLELEFTCLICKCELL", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to double left click on a cell in swing table
	 * 
	 * @param objectReference Table Identifier
	 * @param testdata Row,Column (separated by comma)
	 */	
	public boolean swingTableLeftDoubleClickCell(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Double left clicks a cell in swing table", "SWINGTABLELEFTDOUBLECLICKCELL", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to read a cell in swing table
	 * 
	 * @param objectReference Table Identifier
	 * @param testdata Row,Column (separated by comma)
	 */	
	public boolean swingTableReadCell(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("execute mongoSelect", "SWINGTABLEREADCELL", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to select one or more table rows
	 * 
	 * @param objectReference Table Identifier
	 * @param testdata Row index numbers (separated by comma)
	 */	
	public boolean swingTableSelectRows(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Selects one or more table rows", "SWINGTABLESELECTROWS", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to right click on a cell in swing table
	 * 
	 * @param objectReference Table Identifier
	 * @param testdata Row,Column (separated by comma)
	 */	
	public boolean swingTableRightClickCell(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Right clicks a cell in swing table", "SWINGTABLERIGHTCLICKCELL", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to right click on column header in swing table
	 * 
	 * @param objectReference Column header
	 */	
	public boolean swingTableRightClickHeaderColumn(String objectReference) {

		// Only the object reference is supplied. Test data and expected result are defaults.
		String executionStatus =dynInstance.executeTestStep("Right clicks on column header in swing table", "SWINGTABLERIGHTCLICKHEADERCOLUMN", objectReference, testData, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to write a text in a swing table cell
	 * 
	 * @param objectReference Table Identifier
	 * @param testdata Row, Column, Text
	 */	
	public boolean swingTableWriteCell(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Writes or updates data in a swing table cell", "SWINGTABLEWRITECELL", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to enter text in a swing text field
	 * 
	 * @param objectReference Textbox Identifier
	 * @param testdata Text to be entered
	 */	
	public boolean SwingTextFieldEnterText(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("execute mongoSelect", "SWINGTEXTFIELDENTERTEXT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to set text in a Swing text field
	 * 
	 * @param objectReference Textbox identifier
	 * @param testdata Text to be set
	 */	
	public boolean SwingTextFieldSetText(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Sets text in a Swing text field", "SWINGTEXTFIELDSETTEXT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to click on tree path given in test data.
	 * 
	 * @param objectReference Tree identifier
	 * @param testdata Path separated by //
	 */	
	public boolean SwingTreeClickPath(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("Clicks on tree path given in test data.", "SWINGTREECLICKPATH", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to check if a UI component exits or not
	 * 
	 * @param objectReference UI component identifier
	 * @param testdata Expected Returns: true or false
	 */	
	public boolean SwingValidateUIComponent(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("checks if a UI component exits or not", "SWINGVALIDATEUICOMPONENT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to type text inside a text box
	 * 
	 * @param objectReference textbox identifier
	 * @param testdata Text to be set
	 */	
	public boolean SwingTextFieldTypeText(String objectReference, String testdata) {

		String executionStatus =dynInstance.executeTestStep("type text inside a text box", "SWINGTEXTFIELDTYPETEXT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to clear text of a text field
	 * 
	 * @param objectReference textbox identifier
	 */	
	public boolean SwingTextFieldClearText(String objectReference, String testdata) {

		// The testdata parameter is forwarded as test data, as in the other swing text-field
		// methods.
		String executionStatus =dynInstance.executeTestStep("clear text of a text field", "SWINGTEXTFIELDCLEARTEXT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Only test data is supplied. Expected result and object reference are empty defaults.
	 */
	public boolean convertCatsMaptoJson(String testdata) {
		String executionStatus = dynInstance.executeTestStep("Covert map to json", "CONVERTCATSMAPTOJSON", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * This is the only mongo method that also takes an expected result.
	 */
	public boolean mongoSelect(String testdata,String expResult, String serviceSource) {
		// serviceSource takes the last argument position in place of the servSource default. The
		// expResult parameter shadows its field, so the caller's expected value is the one sent.
		String executionStatus = dynInstance.executeTestStep("execute mongoSelect", "MONGOSELECT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, serviceSource);
		return catsAssertion(executionStatus);
	}
		
	/**
     * This method is called to insert a document into mongodb
	 * 
	 * @param testdata - XML file name along with path if required, 
	 */
	public boolean mongoInsert(String testdata, String serviceSource) {
		// The caller supplies the test data and service source. The expected result stays at the
		// empty field default.
		String executionStatus = dynInstance.executeTestStep("execute mongoInsert", "MONGOINSERT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, serviceSource);
		return catsAssertion(executionStatus);
	}
	
	/**
     * This method is called to update a collection of mongodb documents according to searching parameter
	 * 
	 * @param testdata - XML input file name along with path, 
	 */
	public boolean mongoUpdate(String testdata, String serviceSource) {
		// As with insert, the caller supplies only test data and service source.
		String executionStatus = dynInstance.executeTestStep("execute MongoUpdate", "MONGOUPDATE", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, serviceSource);
		return catsAssertion(executionStatus);
	}
	
	/**
     * This method is called to delete a collection of mongodb documents according to searching parameter
	 * 
	 * @param testdata - XML input file name along with path, 
	 */
	public boolean mongoDelete(String testdata, String serviceSource) {
		// The caller supplies only test data and service source. Every other argument is an empty
		// default.
		String executionStatus = dynInstance.executeTestStep("execute MongoDelete", "MONGODELETE", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, serviceSource);
		return catsAssertion(executionStatus);
	}
	
	/**
     * This method is called to count  the number of matching documents in a mongodb collection
	 * 
	 * @param testdata - XML input file name along with path, 
	 */
	public boolean mongoCountDocuments(String testdata, String serviceSource) {
		// No expected count is taken. The expected-result position carries the empty default.
		String executionStatus = dynInstance.executeTestStep("execute MongoCountDocuments", "MONGOCOUNTDOCUMENTS", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, serviceSource);
		return catsAssertion(executionStatus);
	}
	
	/**
     * This method is called to create a collection in mongodb
	 * 
	 * @param testdata - XML input file name along with path, 
	 */	
	public boolean mongoCreateCollection(String testdata, String serviceSource) {
		// Test data and service source come from the caller. The rest are defaults.
		String executionStatus = dynInstance.executeTestStep("execute MongoCreateCollection", "MONGOCREATECOLLECTION", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, serviceSource);
		return catsAssertion(executionStatus);
	}

}
