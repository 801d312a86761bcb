package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

// Step methods that run a test step through the dynamic instance and return the assertion result.
public class CucumberActionMap {

	//Instance Variable
	protected DynamicInstTestcaseClassExtend dynInstance;

	/**
	 * Step methods only read these fields. A parameter with the same name shadows its field, so
	 * any argument a method does not take is sent as the field's value, an empty string as
	 * initialised here.
	 */
	private String objectReference = "";
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	//Verify the broken links by URL
	public boolean verifyPageBrokenLinksByURL(String objectReference) {
		// dynInstance is dereferenced with no null check, so it must be set before any step method
		// runs or the call throws NullPointerException. Every step passes arguments in this order:
		// description, keyword, object reference, test data, expected result, exit flag, service
		// config, control flow, service source.
		String executionStatus = dynInstance.executeTestStep("Verify the broken links by URL", "VERIFYPAGEBROKENLINKSBYURL", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// catsAssertion turns the raw status string from executeTestStep into the boolean each
		// step method returns.
		return catsAssertion(executionStatus);
	}

	//Verify the broken images by URL
	public boolean verifyPageBrokenImagesByURL(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the broken images by URL", "VERIFYPAGEBROKENIMAGESBYURL", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the PartialLinkText AtIndexExist on the page
	public boolean verifyPartialLinkTextAtIndexExist(String expResult) {
		// Steps that act on the whole page or browser rather than one element pass the literal
		// "Custom" in the object-reference slot.
		String executionStatus = dynInstance.executeTestStep("Verify the PartialLinkText AtIndexExist on the page", "VERIFYPARTIALLINKTEXTATINDEXEXIST", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Partial Link Text Exist on the page
	public boolean verifyPartialLinkTextExist(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Partial Link Text Exist on the page", "VERIFYPARTIALLINKTEXTEXIST", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify partial text
	public boolean verifyPartTextPresent(String objectReference, String expResult) {
		// The description is built by concatenation, so a null objectReference shows up as "null"
		// in the text instead of throwing. The same holds for every concatenated description in
		// this class.
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " contains the partial text", "VERIFYPARTTEXTPRESENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the attribute value of testData of input as expected
	public boolean verifyRegexPatternAttributeValue(String objectReference, String testData, String expResult) {
		// testData names the attribute to read and is also echoed into the description. For
		// example, testData "href" and objectReference "homeLink" give "Verify the attribute value
		// of href of homeLink ...".
		String executionStatus = dynInstance.executeTestStep("Verify the attribute value of " + testData + " of " + objectReference + " is matching with expected RegEx patter",
				"VERIFYREGEXPATTERNATTRIBUTEVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the CSS value of input
	public boolean verifyRegexPatternCSSValue(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the CSS value of " + testData + " of " + objectReference + " is matching with expected Regex pattern",
				"VERIFYREGEXPATTERNCSSVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of object is matching the regex pattern
	public boolean verifyRegexPatternText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is matching the expected Regex pattern", "VERIFYREGEXPATTERNTEXT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the variable value is matching to expected regex pattern
	public boolean verifyRegexVariableValue(String testData, String expResult) {
		// Service and XML steps pass the literal "Service" in the object-reference slot instead of
		// an element reference.
		String executionStatus = dynInstance.executeTestStep("Verify the variable value is matching to expected regex pattern", "VERIFYREGEXVARIABLEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected result using relational operator
	public boolean verifyRelativeValues(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected result using relational operator", "VERIFYRELATIVEVALUES", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of input
	public boolean verifyText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is as expected", "VERIFYTEXT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text Exist on the page
	public boolean verifyTextExist(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text Exist on the page", "VERIFYTEXTEXIST", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of object as expected by ignoring the case
	public boolean verifyTextIgnoreCase(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is as expected by Ignoring the case", "VERIFYTEXTIGNORECASE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the object is Empty
	public boolean verifyTextIsEmpty(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is empty and has no text", "VERIFYTEXTISEMPTY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the object is not empty
	public boolean verifyTextIsNotEmpty(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is not emtpy", "VERIFYTEXTISNOTEMPTY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of object not as expected
	public boolean verifyTextNotAsExpected(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is not macthing expected result", "VERIFYTEXTNOTASEXPECTED", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Title of page
	public boolean verifyTitle(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Title of the page", "VERIFYTITLE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the URL of page
	public boolean verifyURL(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the URL of the page", "VERIFYURL", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Value of input
	public boolean verifyValue(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Value of " + objectReference, "VERIFYVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Value of input using Javascript
	public boolean verifyValueJS(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ValueJS", "VERIFYVALUEJS", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the variable is matching with expected result
	public boolean verifyVariableValue(String testData, String expResult) {
		// Here testData is both the step's input and part of the description, so a variable name
		// "orderId" gives "Verify orderId is matching with expected result".
		String executionStatus = dynInstance.executeTestStep("Verify " + testData + " is matching with expected result", "VERIFYVARIABLEVALUE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow
				, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the width of object
	public boolean verifyWidth(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " Width", "VERIFYWIDTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait
	public boolean wait(String testData) {
		// This overloads Object.wait rather than overriding it, since Object.wait is final. Only a
		// String argument reaches this step; a long argument binds to Object.wait instead, which
		// requires holding the object's monitor.
		String executionStatus = dynInstance.executeTestStep("Wait", "WAIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait till CSS value displayed
	public boolean waitTillCSSDisplayed(String objectReference, String testData) {
		// The keyword WAITTILLCSSVALUEDISPLAY does not match the method name. It is passed exactly
		// as written.
		String executionStatus = dynInstance.executeTestStep("Wait till " + testData + " is displayed in " + objectReference, "WAITTILLCSSVALUEDISPLAY", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the object status changes as expected
	public boolean waitUntil(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Wait until " + objectReference + " status is changed as expected", "WAITUNTIL", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the attribute value of testData matches the expResult
	public boolean waitUntilAttributeValue(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Wait for " + testData + " of " + objectReference + " matches the expected result", "WAITUNTILATTRIBUTEVALUE", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the element is displayed
	public boolean waitUntilElementDisplay(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("WaitUntilElementDisplay", "WAITUNTILELEMENTDISPLAY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the element is not displayed
	public boolean waitUntilElementNotDisplay(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("WaitUntilElementNotDisplay", "WAITUNTILELEMENTNOTDISPLAY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Quits Selenium Webdriver
	public boolean webDriverQuit() {
		// Same QUIT keyword as quit(String), but this variant takes no argument, so the field
		// value of testData is sent.
		String executionStatus = dynInstance.executeTestStep("WebDriverQuit", "QUIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if provided XML is schema compliant
	public boolean xmlValidateSchema(String servSource, String svcConfig) {
		// Parameters arrive as (servSource, svcConfig) but are sent in the opposite order,
		// svcConfig first. Both are Strings, so swapping them in this call would compile and
		// silently exchange the two.
		String executionStatus = dynInstance.executeTestStep("ValidateXmlSchema", "XMLVERIFYSCHEMACOMPLIANT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get the first node
	public boolean xmlGetFirstNode(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetFirstNode", "XMLGETFIRSTNODE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get the last node
	public boolean xmlGetLastNode(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetLastNode", "XMLGETLASTNODE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get child  node count
	public boolean xmlGetNodeChildCount(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodeChildCount", "XMLGETNODECHILDCOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get multiple nodes for x-path expression provided
	public boolean xmlGetNodes(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodes", "XMLGETNODES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get values of multiple nodes for x-path expression provided
	public boolean xmlGetNodesValue(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodesValue", "XMLGETNODESVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get value of node for x-path expression provided
	public boolean xmlGetNodeValue(String testData, String servSource, String svcConfig) {
		// Unlike the other XML getters, the caller's value here travels as testData, and expResult
		// is the field value.
		String executionStatus = dynInstance.executeTestStep("GetNodeValue", "XMLGETNODEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get values of multiple nodes for x-path expression provided
	public boolean xmlGetNodeValues(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetNodeValues", "XMLGETNODEVALUES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Replace the nodes attribute values with expected value using x path and value specified
	public boolean xmlReplaceNodeAttributeValues(String testData, String expResult, String servSource, String svcConfig) {
		// The replace steps take both testData and expResult from the caller; the other XML steps
		// take only one of them.
		String executionStatus = dynInstance.executeTestStep("ReplaceNodeAttributeValues", "XMLREPLACENODEATTRIBUTEVALUES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Replace the nodes values with expected value using x path and value specified
	public boolean xmlReplaceNodeValues(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("ReplaceNodeValues", "XMLREPLACENODEVALUES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if the node has nested parent or child nodes
	public boolean xmlVerifyHasChildNodes(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyHasChildNodes", "XMLVERIFYHASCHILDNODES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Is valid well formed XML
	public boolean xmlVerifyIsWellFormated(String expResult, String servSource) {
		// There is no svcConfig parameter here, so the field value fills the service-config slot.
		String executionStatus = dynInstance.executeTestStep("VerifyIsWellFormated", "XMLVERIFYISWELLFORMATED", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node has a specified attribute
	public boolean xmlVerifyNodeAttributeExist(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeExist", "XMLVERIFYNODEATTRIBUTEEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if the x path expression provided is equal to the expected value
	public boolean xmlVerifyNodeAttributeValue(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValue", "XMLVERIFYNODEATTRIBUTEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node attribute value is empty
	public boolean xmlVerifyNodeAttributeValueIsEmpty(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValueIsEmpty", "XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify node count for x path provided
	public boolean xmlVerifyNodeCount(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeCount", "XMLVERIFYNODECOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node exists
	public boolean xmlVerifyNodeExist(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeExist", "XMLVERIFYNODEEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if the list of nodes exists or not as expected
	public boolean xmlVerifyNodesExist(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodesExist", "XMLVERIFYNODESEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the sibling node count for the first node from x path provided
	public boolean xmlVerifyNodeSiblingCount(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeSiblingCount", "XMLVERIFYNODESIBLINGCOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the value of s multiple nodes for x-path expression provided
	public boolean xmlVerifyNodesValue(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodesValue", "XMLVERIFYNODESVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node text is empty
	public boolean xmlVerifyNodeValueIsEmpty(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeValueIsEmpty", "XMLVERIFYNODEVALUEISEMPTY", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the parent node name for the first node from x path expression provided
	public boolean xmlVerifyParentNodeName(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyParentNodeName", "XMLVERIFYPARENTNODENAME", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Deprecated zip/unzip step
	@Deprecated
	public boolean zipUnzip(String testData) {
		// The keyword "ZipUnzip" is mixed case, unlike the upper-case keywords elsewhere, and is
		// passed exactly as written.
		String executionStatus = dynInstance.executeTestStep("Verify the file is zipped", "ZipUnzip", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Click multiple times on the object
	public boolean clickMultipleTimes(String objectReference, String testData) {
		// The click count in testData is also echoed into the description. objectReference
		// "loginBtn" with testData "3" gives "Click on loginBtn 3 times".
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " " + testData + " times", "CLICKMULTIPLETIMES", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Close all windows except the current one or the one given in testData
	public boolean closeUnusedWindows(String testData) {
		// With testData "Main" the description reads "Close all window except current or Main".
		// When testData is empty, the text ends after "or ".
		String executionStatus = dynInstance.executeTestStep("Close all window except current or " + testData, "CLOSEUNUSEDWINDOWS", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	//Delete cookies for the site
	public boolean cookiesDelete(String testData) {
		String executionStatus = dynInstance.executeTestStep("Delete cookies", "COOKIESDELETE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Quit Currently running instance of browser
	public boolean quit(String testData) {
		// Same QUIT keyword as webDriverQuit, but here the caller supplies testData.
		String executionStatus = dynInstance.executeTestStep("Quit the browser", "QUIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Select any 1 random value from the list
	public boolean selectRandom(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Select the random value from the list " + objectReference, "SELECTRANDOM", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow
				, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected elements are horizontally aligned to the object inputted
	public boolean verifyLayoutAlignedHorizontally(String objectReference, String testData, String expResult) {
		// The three layout steps share one shape: objectReference is the anchor element named in
		// the description, and testData and expResult come from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are horizontally aligned to " + objectReference, "VERIFYLAYOUTALIGNEDHORIZONTALLY", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected elements are below to the object inputted
	public boolean verifyLayoutBelow(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are below to " + objectReference, "VERIFYLAYOUTBELOW", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected elements are aligned centered to the object inputted
	public boolean verifyLayoutCentered(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are aligned centered to " + objectReference, "VERIFYLAYOUTCENTERED", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

}
