package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

// Action methods that run a test step through dynInstance and return whether it passed.
public class CucumberActionMap {
	/**
	 * Nothing in this class assigns dynInstance. It has to be set to a non-null instance before
	 * any action method runs, because every method dereferences it directly and would throw
	 * NullPointerException otherwise.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * These fields start as "" and are never reassigned in this class. A parameter with the same
	 * name hides its field only inside that method, so any value a method does not take is passed
	 * to executeTestStep as "".
	 */
	private String objectReference = "";
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	/**
	 * The parameters hide the fields of the same name, so only expResult, exitFlag, svcConfig,
	 * controlFlow and servSource come from the fields, all "".
	 */
	public boolean waitUntilElementNotDisplay(String objectReference, String testData) {
		String executionStatus;
		executionStatus = dynInstance.executeTestStep("WaitUntilElementNotDisplay",
				ActionName.WaitUntilElementNotDisplay, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	
	/**
	 * This runs the same ActionName.Quit step as quit(String), but always with testData "" instead
	 * of a caller value.
	 */
	public boolean webDriverQuit() {
		String executionStatus = dynInstance.executeTestStep("WebDriverQuit", ActionName.Quit, "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The XML methods pass "Service" as the object reference and use a string literal as the
	 * action key. servSource and svcConfig come from the caller; testData, exitFlag and
	 * controlFlow stay "".
	 */
	public boolean xmlValidateSchema(String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("ValidateXmlSchema",
				"XMLVERIFYSCHEMACOMPLIANT", "Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlGetFirstNode(String expResult, String servSource, String svcConfig ) {
		String executionStatus = dynInstance.executeTestStep("GetFirstNode", "XMLGETFIRSTNODE",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlGetLastNode(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetLastNode", "XMLGETLASTNODE",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlGetNodeChildCount(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodeChildCount", "XMLGETNODECHILDCOUNT",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlGetNodes(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodes", "XMLGETNODES",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlGetNodesValue(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodesValue", "XMLGETNODESVALUE",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Unlike the other xmlGet methods, the caller's value goes in as testData and expResult stays
	 * "".
	 */
	public boolean xmlGetNodeValue(String testData, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodeValue", "XMLGETNODEVALUE",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlGetNodeValues(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodeValues", "XMLGETNODEVALUES",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The replace methods take both testData and expResult from the caller, so neither field value
	 * is used here.
	 */
	public boolean xmlReplaceNodeAttributeValues(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("ReplaceNodeAttributeValues", "XMLREPLACENODEATTRIBUTEVALUES",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlReplaceNodeValues(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("ReplaceNodeValues", "XMLREPLACENODEVALUES",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyHasChildNodes(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyHasChildNodes", "XMLVERIFYHASCHILDNODES",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * There is no svcConfig parameter, so the field value "" is passed for it.
	 */
	public boolean xmlVerifyIsWellFormated(String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("VerifyIsWellFormated", "XMLVERIFYISWELLFORMATED",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeAttributeExist(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeExist", "XMLVERIFYNODEATTRIBUTEEXIST",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeAttributeValue(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValue", "XMLVERIFYNODEATTRIBUTEVALUE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeAttributeValueIsEmpty(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValueIsEmpty", "XMLVERIFYNODEATTRIBUTEVALUEISEMPTY",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeCount(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeCount", "XMLVERIFYNODECOUNT",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeExist(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeExist", "XMLVERIFYNODEEXIST",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodesExist(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodesExist", "XMLVERIFYNODESEXIST",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeSiblingCount(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeSiblingCount", "XMLVERIFYNODESIBLINGCOUNT",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodesValue(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodesValue", "XMLVERIFYNODESVALUE",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyNodeValueIsEmpty(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeValueIsEmpty", "XMLVERIFYNODEVALUEISEMPTY",
				"Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean xmlVerifyParentNodeName(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyParentNodeName",
				"XMLVERIFYPARENTNODENAME", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	@Deprecated
	public boolean zipUnzip(String testData) {
		String executionStatus = dynInstance.executeTestStep("Verify the file is zipped", "ZipUnzip", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickMultipleTimes(String objectReference, String testData) {
		// The count is concatenated into the label, so objectReference "btnSave" with testData "3"
		// reads "Click on btnSave 3 times".
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + objectReference + " " + testData + " times", ActionName.ClickMultipleTimes,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The caller's testData appears after "or " in the label and is also passed as the step's test
	 * data.
	 */
	public boolean closeUnusedWindows(String testData) {
		String executionStatus = dynInstance.executeTestStep("Close all window except current or " + testData,
				ActionName.CloseUnusedWindows, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean cookiesDelete(String testData) {
		String executionStatus = dynInstance.executeTestStep("Delete cookies", "COOKIESDELETE", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * This takes testData from the caller; every other argument is a constant or a field value of
	 * "".
	 */
	public boolean quit(String testData) {
		String executionStatus = dynInstance.executeTestStep("Quit the browser", ActionName.Quit, "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The caller supplies expResult here, while testData stays "".
	 */
	public boolean selectRandom(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Select the random value from the list " + objectReference,
				ActionName.SelectRandom, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The label names objectReference as the element the others are compared with. testData and
	 * expResult are passed through unchanged.
	 */
	public boolean verifyLayoutAlignedHorizontally(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance
				.executeTestStep(
						"Verify the expected elements are horizontally aligned to " + objectReference,
						ActionName.VerifyLayoutAlignedHorizontally, objectReference, testData, expResult, exitFlag,
						svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutBelow(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are below to " + objectReference,
				ActionName.VerifyLayoutBelow, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutCentered(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance
				.executeTestStep("Verify the expected elements are aligned centered to " + objectReference,
						ActionName.VerifyLayoutCentered, objectReference, testData, expResult, exitFlag, svcConfig,
						controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutLeft(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Left to " + objectReference,
				ActionName.VerifyLayoutLeft, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutRight(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Right to " + objectReference,
				ActionName.VerifyLayoutRight, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * "Custom" replaces an object reference because the link is located from testData alone.
	 */
	public boolean verifyLinkExist(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the page",
				ActionName.VerifyLinkExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean captureScreen(String testData) {
		// objectReference here is the field, always "", so no element is named; only testData
		// comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Capture the screen", ActionName.ScreenCapture, objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean captureFullPageScreen(String testData) {
		// As in captureScreen, objectReference is always "" and only testData comes from the
		// caller.
		String executionStatus = dynInstance.executeTestStep("Capture the full page screen", ActionName.FullPageScreenCapture, objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Only the element reference comes from the caller; the step gets "" for testData and
	 * expResult.
	 */
	public boolean clearField( String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Clear the field " + objectReference, ActionName.ClearField,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean click(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference, ActionName.Click,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The query text goes both into the label and in as testData. A null testData appears as
	 * "null" in the label, because Java string concatenation turns null into "null".
	 */
	public boolean DBSelectQuery(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query is executed " + testData,
				"DBSELECTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Only testData and servSource come from the caller; expResult and svcConfig stay "".
	 */
	public boolean DBCreateQuery( String testData , String servSource) {
		String executionStatus = dynInstance.executeTestStep("create query is executed  " + testData,
				"DBCREATEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean DBInsertQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("insert query is executed " + testData,
				"DBINSERTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean DBUpdateQuery( String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("update query is executed " + testData,
				"DBUPDATEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean DBDeleteQuery( String testData , String servSource) {
		String executionStatus = dynInstance.executeTestStep("delete query is executed" + testData,
				"DBDELETEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickAt(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click At " + objectReference, ActionName.ClickAction,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The label puts testData before objectReference, so testData "Save" under objectReference
	 * "menuBar" reads "Click on Save under menuBar".
	 */
	public boolean clickExactSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + testData + " under " + objectReference,
				ActionName.ClickOnExactSubElement, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickImageLinkByAltText( String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on the Image Link whose alt text is " + testData,
				ActionName.ClickImageLinkByAltText, "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickImageSrc(String testData) {
		// objectReference is always "" here, so the step gets only testData, which is also
		// concatenated into the label.
		String executionStatus = dynInstance.executeTestStep("Click ImageSrc " + testData,
				ActionName.ClickImageSrcAttribute, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickJS( String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the " + objectReference + " using javascript",
				ActionName.ClickJS, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * As in verifyLinkExist, the link is named only by testData, so "Custom" stands in for the
	 * object reference.
	 */
	public boolean clickLink(String testData) {
		String executionStatus = dynInstance.executeTestStep("Click Link on " + testData + " present on the page",
				ActionName.ClickOnLink, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * This overload takes no count, so it passes the field testData, which is "", both as the
	 * count and inside the label. For example, objectReference "btnSave" gives "Click on btnSave
	 * times" with two spaces. The two-argument overload passes the caller's count instead.
	 */
	public boolean clickMultipleTimes(String objectReference) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + objectReference + " " + testData + " times", ActionName.ClickMultipleTimes,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * objectReference is clicked first and the link text in testData second, as the label states.
	 * ClickNClickPartialLink below uses the same order.
	 */
	public boolean clickNClickLink( String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + objectReference + " then Click Link " + testData, ActionName.ClickNClickLink,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickNClickPartialLink(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + objectReference + " then Click Partial Link " + testData,
				ActionName.ClickNClickPartialLink, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The label joins both values, so objectReference "rows" with testData "2" reads "Click On
	 * rows and then 2 Index Sub Element".
	 */
	public boolean clickOnIndexSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click On "+ objectReference + " and then " + testData + " Index Sub Element",
				ActionName.ClickOnIndexSubElement, objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow,servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * This uses the same action key, arguments and label as clickExactSubElement, so the two
	 * methods behave alike; change them together.
	 */
	public boolean clickOnSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + testData + " under " + objectReference,
				ActionName.ClickOnExactSubElement, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickPartialLink(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click link which contains partial text like " + testData + " on the page",
				ActionName.ClickOnPartialLink, "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean clickRandom(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on random element matching " + objectReference,
				ActionName.ClickRandom, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean closeChildWindow() {
		String executionStatus = dynInstance.executeTestStep("Close the current child window",
				ActionName.CloseChildWindow, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * testData is the field value "" here, so the label always ends in "or " with nothing after
	 * it, and "" is passed as the step's test data.
	 */
	public boolean closeUnusedWindows() {
		String executionStatus = dynInstance.executeTestStep("Close all window except current or " + testData,
				"CloseUnusedWindows", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean closeWindow() {
		String executionStatus = dynInstance.executeTestStep("Close the window", ActionName.CloseWindow, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean confirmAlert() {
		String executionStatus = dynInstance.executeTestStep("ConfirmAlert", ActionName.ConfirmAlert,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * This matches cookiesDelete(String) except that testData is always "".
	 */
	public boolean cookiesDelete() {
		String executionStatus = dynInstance.executeTestStep("Delete cookies", "COOKIESDELETE", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean dismissAlert() {
		String executionStatus = dynInstance.executeTestStep("Dismiss the alert", ActionName.DismissAlert, "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The label shows only testData, but objectReference is still passed as the object reference
	 * for the step.
	 */
	public boolean divScrollBar(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll the content " + testData,
				ActionName.DivScrollBar, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean doubleClick( String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Double Click on " + objectReference, ActionName.DoubleClick,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

}
