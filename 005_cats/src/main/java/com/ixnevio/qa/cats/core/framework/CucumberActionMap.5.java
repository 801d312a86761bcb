package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

// Wrapper methods that each run a single test step through dynInstance and return whether that step passed.
public class CucumberActionMap {

	
	/**
	 * Must be assigned before any wrapper runs. A null field makes every method below throw
	 * NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;//Performs cats activity
	/**
	 * These fields start as empty strings and no method here assigns them. Any argument slot a
	 * wrapper does not take from its caller is sent to executeTestStep as "".
	 */
	private String testData = "";

	private String expResult = "";

	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	


	/**
	 * remoteFolderPath goes in the seventh slot, where the other SFTP checks send svcConfig. The
	 * caller's expResult shadows the empty field, so this is the only SFTP permission check that
	 * sends a non-empty expected result.
	 */
	public boolean sftpHasFileExecutePermission(String filename, String expResult, String remoteFolderPath) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has execute permission",
				"SFTPHASFILEEXECUTEPERMISSION", "Service", filename, expResult, exitFlag, remoteFolderPath, controlFlow,
				servSource);
		// executeTestStep returns a status string, and catsAssertion turns it into this method's
		// boolean. Every wrapper ends the same way.
		return catsAssertion(executionStatus);

	}

	/**
	 * The svcConfig parameter shadows the field, so the caller's value fills the seventh slot
	 * instead of "". The write check and the three folder checks below do the same, and their
	 * expected result stays "".
	 */
	public boolean sftpHasFileReadPermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission",
				"SFTPHASFILEREADPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	public boolean sftpHasFileWritePermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission",
				"SFTPHASFILEWRITEPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	public boolean sftpHasFolderExecutePermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has execute permission",
				"SFTPHASFOLDEREXECUTEPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	public boolean sftpHasFolderReadPermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission",
				"SFTPHASFOLDERREADPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	public boolean sftpHasFolderWritePermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission",
				"SFTPHASFOLDERWRITEPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * The slots are positional. remotePath fills the test data slot, localPath the expected result
	 * slot and ftpdetails the seventh slot. Reordering the arguments changes what the step
	 * receives.
	 */
	public boolean sftpUpload(String remotePath, String localPath,String ftpdetails) {
		String executionStatus = dynInstance.executeTestStep("Upload the file to FTP", "SFTPUPLOAD", "Service",
				remotePath, localPath, exitFlag, ftpdetails, controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * The caller's response travels in the expected result slot and faultCode in the last slot,
	 * where most wrappers send servSource. Test data and the seventh slot stay "".
	 */
	public boolean soapGetFaultCode(String response,String faultCode ) {
		String executionStatus = dynInstance.executeTestStep("GetFaultCode",
				"SOAPGETFAULTCODE", "Service", testData, response, exitFlag, svcConfig, controlFlow, faultCode);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as soapGetFaultCode: the response goes in the expected result slot and
	 * faultString in the last slot.
	 */
	public boolean soapGetFaultString(String response,String faultString ) {
		String executionStatus = dynInstance.executeTestStep("GetFaultString",
				"SOAPGETFAULTSTRING", "Service", testData, response, exitFlag, svcConfig, controlFlow, faultString);
		return catsAssertion(executionStatus);
	}

	/**
	 * The parameter order is swapped in the call: requestHeader goes in the seventh slot and
	 * requestTemplate in the last slot, the reverse of how the method declares them.
	 */
	public boolean soapRequest(String response, String requestTemplate,String requestHeader) {
		String executionStatus = dynInstance.executeTestStep("SoapRequest",
				"SOAPREQUEST", "Service", testData, response, exitFlag, requestHeader, controlFlow, requestTemplate);
		return catsAssertion(executionStatus);
	}

	/**
	 * variable is both the test data sent to the step and part of its description. The operation
	 * goes in the expected result slot.
	 */
	public boolean stringOperations(String variable,
									String stringoperation ) {
		String executionStatus = dynInstance.executeTestStep(
				"Store the string operation " + variable + " outcome in the variable mentioned in the expected result",
				"STRINGOPERATIONS", "Service", variable, stringoperation, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The window and frame switches pass the literal "Custom" as the object reference and carry
	 * their target in the test data slot.
	 */
	public boolean switchDriver(String value) {
		String executionStatus = dynInstance.executeTestStep("Change the active webdriver to " + value, "SWITCHDRIVER",
				"Custom", value, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * No caller input at all; every slot after the keyword is "Custom" or an empty field.
	 */
	public boolean switchFrameByAction() {
		String executionStatus = dynInstance.executeTestStep("SwitchFrameByAction", "SWITCHFRAMEBYACTION", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean switchIFrame(String windowid) {
		String executionStatus = dynInstance.executeTestStep("Switch the frame to " + windowid, "SWITCHIFRAME",
				"Custom", windowid, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Unlike switchIFrame, this puts the locator in the object reference slot and sends empty test
	 * data.
	 */
	public boolean switchIFrameLocator(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("SwitchIFrameLocator", "SWITCHIFRAMELOCATOR", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean switchIFrameName(String framename) {
		String executionStatus = dynInstance.executeTestStep("Switch the frame whose name is " + framename,
				"SWITCHIFRAMENAME", "Custom", framename, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Takes no input; it sends "Custom" and empty fields just like switchFrameByAction.
	 */
	public boolean switchToDefault() {
		String executionStatus = dynInstance.executeTestStep("Switch To Default window", "SWITCHTODEFAULT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByID(String windowid) {
		String executionStatus = dynInstance.executeTestStep("Switch the frame whose ID is " + windowid,
				"SWITCHWINDOWBYID", "Custom", windowid, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByName(String windowname) {
		String executionStatus = dynInstance.executeTestStep("Switch the window whose name is " + windowname,
				"SWITCHWINDOWBYNAME", "Custom", windowname, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByTitle(String regex) {
		String executionStatus = dynInstance.executeTestStep("Switch the window using regex title",
				"SWITCHWINDOWBYTITLE", "Custom", regex, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByUrl(String regex) {
		String executionStatus = dynInstance.executeTestStep("Switch the window using regex URL", "SWITCHWINDOWBYURL",
				"Custom", regex, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The testData and expResult parameters shadow the empty fields, so the caller's values reach
	 * the step. Every wrapper that declares these parameters works the same way.
	 */
	public boolean uIDistance(String objectReference, String testData,String expResult ) {
		String executionStatus = dynInstance.executeTestStep("UIDistance", "UIDISTANCE", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean unSelectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("UNSelectCheckbox", "UNSELECTCHECKBOX", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyAlertPresent() {
		String executionStatus = dynInstance.executeTestStep("Verify the AlertPresent", "VERIFYALERTPRESENT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyAttributeValue(String objectReference, String testData,
										String expResult) {
		// Caller values are concatenated into the description. A null argument shows there as the
		// text "null".
		String executionStatus = dynInstance.executeTestStep(
				"Verify the attribute value of " + testData + " of " + objectReference + " is matching with expected",
				"VERIFYATTRIBUTEVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyCSSValue(String objectReference, String testData,String expResult ) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the CSS value of " + testData + " of " + objectReference + " is matching with expected",
				"VERIFYCSSVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyElementHeight(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Height of " + objectReference,
				"VERIFYELEMENTHEIGHT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyElementNotPresent(String objectReference ) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Not Present",
				"VERIFYELEMENTNOTPRESENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyElementPresent(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Present",
				"VERIFYELEMENTPRESENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This is the only wrapper that replaces exitFlag. It shares the VERIFYELEMENTPRESENT keyword
	 * with the one-argument overload, which sends "" in that slot.
	 */
	public boolean verifyElementPresent(String objectReference, String flag) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Present with flag set",
				"VERIFYELEMENTPRESENT", objectReference, testData, expResult, flag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyElementsAttributeValue(String objectReference, String testData,
												String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching attribute " + testData
						+ " with expected result", "VERIFYELEMENTSATTRIBUTEVALUE", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyElementsCount(String objectReference, String expResult ) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " Count",
				"VERIFYELEMENTSCOUNT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}
	public boolean verifyElementsCSSValue(String objectReference, String testData,
										  String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching class " + testData
				+ " with expected result", "VERIFYELEMENTSCSSVALUE", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyElementsMathOperation(String objectReference,
											   String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Perform " + testData + " on " + objectReference + " with expected result", "VERIFYELEMENTSMATHOPERATION",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyElementsStringOperations(String objectReference, String testData,
												  String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " text after performing string operation " + testData,
				"VERIFYELEMENTSSTRINGOPERATIONS", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyElementsTextValues(String objectReference, String testData,
											String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching text " + testData
				+ " with expected result", "VERIFYELEMENTSTEXTVALUES", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyElementTextLength(String objectReference, String expResult ) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text Length " + objectReference,
				"VERIFYELEMENTTEXTLENGTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyElementValueLength(String objectReference,
											String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ValueLength " + objectReference,
				"VERIFYELEMENTVALUELENGTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyElementWidth(String objectReference,
									  String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Width of " + objectReference,
				"VERIFYELEMENTWIDTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Runs the same VERIFYELEMENTHEIGHT step with the same arguments and description as
	 * verifyElementHeight, so both give the same outcome.
	 */
	public boolean verifyHeight(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Height of " + objectReference,
				"VERIFYELEMENTHEIGHT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyImageLoaded( String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify if " + objectReference + " Image is Loaded",
				"VERIFYIMAGELOADED", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyImageSrc( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ImageSrc on the page", "VERIFYIMAGESRC", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyImageSrcExist( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ImageSrcExist on the page", "VERIFYIMAGESRCEXIST",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Shares the VERIFYIMAGESRC keyword with verifyImageSrc. This one passes a caller locator,
	 * while that one sends "Custom" as the object reference.
	 */
	public boolean verifyImageSrcObj(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Image Src OBJ", "VERIFYIMAGESRC", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Runs the VERIFYIMGATTRIBUTE step with only the expected result taken from the caller.
	 */
	public boolean verifyImgAlt( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the IMGALT on the page", "VERIFYIMGATTRIBUTE", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyLayoutAbove(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are above to " + objectReference ,
				"VERIFYLAYOUTABOVE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutAlignedHorizontally(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the expected elements are horizontally aligned to " + objectReference, "VERIFYLAYOUTALIGNEDHORIZONTALLY",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutAlignedVertically(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are veritcally aligned to " + objectReference, "VERIFYLAYOUTALIGNEDVERTICALLY",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * This overload passes the caller's testData, while the two-argument one above sends "" to the
	 * same VERIFYLAYOUTALIGNEDVERTICALLY keyword.
	 */
	public boolean verifyLayoutAlignedVertically(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the objects are vertically aligned to " + objectReference, "VERIFYLAYOUTALIGNEDVERTICALLY",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutBelow(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are below to " + objectReference, "VERIFYLAYOUTBELOW",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutCentered(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are aligned centered to " + objectReference,
				"VerifyLayoutCentered", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data slot carries the caller's grid details alongside the expected result.
	 */
	public boolean verifyLayoutGrid(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the elements are aligned to the Grid Row and Column count",
				"VERIFYLAYOUTGRID", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutInside(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are inside " + objectReference, "VERIFYLAYOUTINSIDE",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutLeft(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Left to " + objectReference, "VERIFYLAYOUTLEFT", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The caller's testData and expResult both reach the step, along with the locator.
	 */
	public boolean verifyLayoutObjectPair(String objectReference, String testData,
											String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the given pair pattern is matching across the page",
				"VERIFYLAYOUTOBJECTPAIR", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutOverlap(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements overlapping on " + objectReference, "VERIFYLAYOUTOVERLAP",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLayoutRight(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Right to " + objectReference, "VERIFYLAYOUTRIGHT",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Page-level checks like this one pass "Custom" as the object reference, and only the expected
	 * result comes from the caller.
	 */
	public boolean verifyLinkExist( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the page", "VERIFYLINKEXIST", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyLinkTextByIndex( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the LinkText ByIndex on the page", "VERIFYLINKTEXTBYINDEX", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean verifyNumericValues(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Numeric Values", "VERIFYNUMERICVALUES",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Only the locator comes from the caller. Test data and expected result go as "".
	 */
	public boolean verifyPageBrokenLinks(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the broken links", "VERIFYPAGEBROKENLINKS",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

}
