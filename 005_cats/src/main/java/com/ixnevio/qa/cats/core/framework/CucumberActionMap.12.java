package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

/*
 * Each keyword method sends one step to the dynamic instance and returns the pass or fail
 * result of that step.
 */
public class CucumberActionMap {
	/**
	 * The step fields start as empty strings. A keyword whose method has no parameter for a slot
	 * therefore sends the field's empty string there, not null.
	 */
	private String objectReference = "";
	/**
	 * This must be set before any keyword method runs. Every method calls it directly, so a null
	 * value throws NullPointerException on the first step. It is protected, so a subclass in
	 * another package can assign it.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	private String testData = "";
	private String expResult = "";
	/**
	 * No keyword method here takes exitFlag, svcConfig or controlFlow as a parameter, so every
	 * step sends the field values for these three slots.
	 */
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	/**
	 * The mongo keywords send their serviceSource parameter in this slot; every other keyword
	 * sends this field.
	 */
	private String servSource = "";
      /**
			 * WINDOWS KEYWORDS *
			 */

			public boolean winVerifyProcessExists(String expResult) {
				// Every keyword follows one pattern. It passes a readable step description, then
				// the keyword name that selects the step, then seven values by position in this
				// fixed order: objectReference, testData, expResult, exitFlag, svcConfig,
				// controlFlow, servSource. All of them are Strings, so swapping two still compiles
				// and sends each value to the other's slot. Here only expResult comes from the
				// caller.
				String executionStatus = dynInstance.executeTestStep("Verify the process exist", "WINVERIFYPROCESSEXISTS",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 * A parameter with the same name as a field shadows it. Here objectReference and
			 * expResult are the caller's values, while testData is still the field.
			 */
			public boolean winVerifyTreeViewExists(String objectReference, String expResult) {
				String executionStatus = dynInstance.executeTestStep("Verify item exist in the tree view", "WINVERIFYTREEVIEWEXISTS",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winVerifyTreeViewIsChecked(String objectReference, String expResult) {
				String executionStatus = dynInstance.executeTestStep("Verify the checkbox is selected in the tree view", "WINVERIFYTREEVIEWISCHECKED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winVerifyTreeViewIsUnChecked(String objectReference, String expResult) {
				String executionStatus = dynInstance.executeTestStep("Verify the checkbox is unselected in the tree view", "WINVERIFYTREEVIEWISUNCHECKED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 * expResult is not a parameter here, so the field value is sent in that slot.
			 */
			public boolean winVerifyWindowExist(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Verify window exist", "WINVERIFYWINDOWEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 * Only objectReference comes from the caller; the other six slots are the field
			 * values.
			 */
			public boolean winWait(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Wait for the window to", "WINWAIT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winWaitForProcessToClose(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Wait for process to be killed", "WINWAITFORPROCESSTOCLOSE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winWaitForProcessToExist(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Wait for process to be available", "WINWAITFORPROCESSTOEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 *ApplicationKeywords
			 */

			public boolean winAppCheck(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Checks the checkbox", "WINAPPCHECK", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 * testData is a parameter here and shadows the field, so the caller's value is sent.
			 */
			public boolean winAppClick(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Clicks on the element", "WINAPPCLICK",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 * With no parameters, every value slot comes from the fields.
			 */
			public boolean winAppClose() {
				String executionStatus = dynInstance.executeTestStep("Closes the window", "WINAPPCLOSE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppDisabled(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Verifies if element is disabled", "WINAPPDISABLED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppDoubleClick(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Double clicks on the element", "WINAPPDOUBLECLICK",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppEnabled(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Verifies if element is enabled", "WINAPPENABLED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppGetText(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets the text of the element", "WINAPPGETTEXT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppHeight(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets height of the window", "WINAPPHEIGHT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppLocation(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets location of the window", "WINAPPLOCATION",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppPosX(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets x position of the window", "WINAPPPOSX",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

		
			public boolean winAppPosY(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets y position of the window", "WINAPPPOSY",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppRect(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets rect of the window", "WINAPPRECT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 * The caller's pattern goes in the expResult slot, not testData.
			 */
			public boolean winAppRegexText(String objectReference, String expResult) {
				String executionStatus = dynInstance.executeTestStep("Verifies if element matches with regex", "WINAPPREGEXTEXT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppSize(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets size of the window", "WINAPPSIZE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			
			/**
			 * The text to compare goes in the expResult slot, while the text-reading keywords
			 * above pass theirs in testData.
			 */
			public boolean winAppText(String objectReference, String expResult) {
				String executionStatus = dynInstance.executeTestStep("Verifies if element text matches with given text", "WINAPPTEXT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			
			public boolean winAppType(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Types into the element", "WINAPPTYPE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppTypeSpecial(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("TypesSpecialKeys", "WINAPPTYPESPECIAL", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppUncheck(String objectReference) {
				String executionStatus = dynInstance.executeTestStep("Unchecks the checkbox", "WINAPPUNCHECK", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppWidth(String objectReference, String testData) {
				String executionStatus = dynInstance.executeTestStep("Gets width of the window", "WINAPPWIDTH", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			
			/**
			 * With no parameters, every value slot comes from the fields.
			 */
			public boolean winAppWindowExist() {
				String executionStatus = dynInstance.executeTestStep("Checks if window exists", "WINAPPWINDOWEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			

			public boolean skVerifyTargetExist(String objectReference, String testData) {
				// The description embeds the target. For objectReference "loginBtn" it reads
				// "Verify the loginBtn exist on the screen".
				String executionStatus = dynInstance.executeTestStep("Verify the "+ objectReference + " exist on the screen", "SKVERIFYTEXTCONTAINS",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			/**
			 * With no parameters, every value slot comes from the fields.
			 */
			public boolean appInstall() {
				String executionStatus = dynInstance.executeTestStep("Install the app", "APPINSTALL",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			/**
			 * All three caller values go straight to their slots. The remaining four come from the
			 * fields.
			 */
			public boolean executeJavaScript(String objectReference, String testData, String expResult) {
				String executionStatus = dynInstance.executeTestStep("Execute java script code given in test data and store return value in expected variable", "EXECUTEJAVASCRIPT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean veifyTextContainsIgnoreCase(String objectReference, String expResult) {
				// The description embeds the target. For objectReference "title" it reads "Verify
				// title text contains expected content ignoring the case".
				String executionStatus = dynInstance.executeTestStep("Verify "+objectReference+" text contains expected content ignoring the case", "VERIFYTEXTIGNORECASE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			/**
			 * testData and expResult shadow the fields; objectReference is still the field.
			 */
			public boolean htmlContentParser(String testData,String expResult) {
				String executionStatus = dynInstance.executeTestStep("Parse Html Content","HTMLCONTENTPARSER", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			/**
			 * The parameter is spelled testdata, so it does not shadow the testData field. The
			 * call must name testdata; writing testData there would send the field instead, and it
			 * would still compile. The same holds for every method below that takes testdata.
			 */
			public boolean swingAppLocateComponent(String objectReference, String testdata) {
				String executionStatus= dynInstance.executeTestStep("Locates a Java Swing application ","SWINGAPPLOCATECOMPONENT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingAppPressKeyboardCombo(String testdata) {
				// Only testdata comes from the caller; objectReference is the field value.
				String executionStatus= dynInstance.executeTestStep("Execute keyboard operations ","SWINGAPPPRESSKEYBOARDCOMBO",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingAppStart(String objectReference, String testdata) {
				String executionStatus= dynInstance.executeTestStep("Launches a Java Swing application","SWINGAPPSTART",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingButtonClick(String objectReference) {
				// No test data parameter here, so the call deliberately names the testData field.
				String executionStatus= dynInstance.executeTestStep("Press a swing UI button","SWINGBUTTONCLICK",objectReference,
						testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingCheckboxToggleState(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Toggle checkbox state","SWINGCHECKBOXTOGGLESTATE",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingDropDownEnterText(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Writes text in a swing drop down","SWINGDROPDOWNENTERTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingDropDownSelectOption(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Selects an option in a swing drop down","SWINGDROPDOWNSELECTOPTION",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingMenuBarSelectMenu(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Selects a menu item in menu bar","SWINGMENUBARSELECTMENU",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingPopupMenuClickItem(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Locates a swing popup menu and click on menu path in it","SWINGPOPUPMENUCLICKITEM",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTabbedPaneSelectTab(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Selects a tab in a swing tabbed pane","SWINGTABBEDPANESELECTTAB",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableLeftClickCell(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Left clicks a cell in swing table","SWINGTABLELEFTCLICKCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableLeftDoubleClickCell(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Double left clicks a cell in swing table","SWINGTABLELEFTDOUBLECLICKCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableReadCell(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("execute swingTableReadCell","SWINGTABLEREADCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableSelectRows(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Selects one or more table rows","SWINGTABLESELECTROWS",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableRightClickCell(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Right clicks a cell in swing table","SWINGTABLERIGHTCLICKCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableRightClickHeaderColumn(String objectReference) {
				// No test data parameter here, so the testData field is sent.
				String executionStatus= dynInstance.executeTestStep("Right clicks on column header in swing table","SWINGTABLERIGHTCLICKHEADERCOLUMN",objectReference,
						testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableWriteCell(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Writes or updates data in a swing table cell","SWINGTABLEWRITECELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean SwingTextFieldEnterText(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("execute SwingTextFieldEnterText","SWINGTEXTFIELDENTERTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}

			public boolean SwingTextFieldSetText(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Sets text in a Swing text field","SWINGTEXTFIELDSETTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean SwingTreeClickPath(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("Clicks on tree path given in test data.","SWINGTREECLICKPATH",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}

			public boolean SwingTextFieldTypeText(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("type text inside a text box","SWINGTEXTFIELDTYPETEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean SwingTextFieldClearText(String objectReference,String testdata) {
				String executionStatus= dynInstance.executeTestStep("clear text of a text field","SWINGTEXTFIELDCLEARTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean convertCatsMaptoJson(String testdata){
				// Only testdata comes from the caller; objectReference and expResult are the field
				// values.
				String executionStatus= dynInstance.executeTestStep("Covert map to json","CONVERTCATSMAPTOJSON",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			/*
			 * Custom Keywords START
			 */
			
			public boolean mongoSelect(String testdata,String expResult,String serviceSource) {
				// serviceSource goes in the last slot in place of the servSource field. testdata
				// and expResult come from the caller, and the other slots are the field values.
				String executionStatus = dynInstance.executeTestStep("execute mongoSelect", "MONGOSELECT",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoInsert(String testdata,String serviceSource) {
				// Unlike mongoSelect, expResult here is the field value; only testdata and
				// serviceSource come from the caller.
				String executionStatus = dynInstance.executeTestStep("execute mongoInsert", "MONGOINSERT",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoUpdate(String testdata,String serviceSource) {
				String executionStatus = dynInstance.executeTestStep("execute MongoUpdate", "MONGOUPDATE",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoDelete(String testdata,String serviceSource) {
				String executionStatus = dynInstance.executeTestStep("execute MongoDelete", "MONGODELETE",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoCountDocuments(String testdata,String serviceSource) {
				String executionStatus = dynInstance.executeTestStep("execute MongoCountDocuments", "MONGOCOUNTDOCUMENTS",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoCreateCollection(String testdata,String serviceSource) {
				String executionStatus = dynInstance.executeTestStep("execute MongoCreateCollection", "MONGOCREATECOLLECTION",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean webTableSort(String testData) {
				// objectReference is the literal "Custom" rather than the field, and the testData
				// parameter shadows the field.
				String executionStatus = dynInstance.executeTestStep("Sort the webtable based on the given TestData",
						"WEBTABLESORT", "Custom", testData, expResult, exitFlag,svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean verifyWebTableSorting(String testData) {
				// This sends the same literal "Custom" for objectReference as webTableSort. Only
				// testData comes from the caller.
				String executionStatus = dynInstance.executeTestStep("Verify the sorting order of a Web Table",
						"VERIFYWEBTABLESORTING", "Custom", testData, expResult, exitFlag,svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			
	}
