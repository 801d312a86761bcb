package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

/*
 * Action methods that each run one test step through the dynamic test instance and return whether the step passed.
 */
public class CucumberActionMap {

	/**
	 * Every action passes one step to this instance and hands the returned status string to
	 * catsAssertion. The boolean each method returns therefore comes only from that status.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * These fields start as empty strings. A method that does not take one of these values as a
	 * parameter sends the field instead, so the step receives "" unless the field holds something
	 * else at call time.
	 */
	private String objectReference = "";
	private String testData = "";
	private String expResult = "";
	/**
	 * No method in this class takes exitFlag or controlFlow as a parameter, so every step sends
	 * these two fields.
	 */
	private String exitFlag = "";
	/**
	 * Only the ftp methods and most xml methods take svcConfig as a parameter. All other steps
	 * send this field.
	 */
	private String svcConfig = "";
	private String controlFlow = "";
	/**
	 * Only the array and xml methods take servSource as a parameter. All other steps send this
	 * field.
	 */
	private String servSource  = "";


	/**
	 * Call to check the file is zipped
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean zipUnzip(final String testData) {
		// The argument order, shared by every method, is: step text, action keyword,
		// object-reference slot, test data, expected result, exit flag, service config, control
		// flow, service source. Service steps put the literal "Service" in the object-reference
		// slot because they take no locator.
		return catsAssertion(dynInstance.executeTestStep("Verify the file is zipped", "ZipUnzip",
							"Service", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}


	/**
	 * Call to click on an element the given number of times
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickMultipleTimes(final String objectReference, final String testData) {
		// The count travels as text in testData and also goes into the step text. For example,
		// "btnSave" and "3" give "Click on btnSave 3 times". A null argument is appended as "null"
		// by StringBuilder.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(objectReference).append(" ").append(testData)
						.append(" times").toString(),
				"ClickMultipleTimes", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to close all unused windows
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean closeUnusedWindows(final String testData) {
		// With testData "2" the step text reads "Close all window except current or 2".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Close all window except current or ").append(testData).toString(),
				"CloseUnusedWindows", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to delete the cookies
	 * 
	 * @param testData
	 *            Cookies name and value need to be provided here
	 */
	public boolean cookiesDelete(final String testData) {
		// This overload sends the keyword "DeleteCookies" and the no-argument overload sends
		// "CookiesDelete", with the same step text. Changing either keyword affects only its own
		// overload.
		return catsAssertion(dynInstance.executeTestStep("Delete cookies", "DeleteCookies", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to quit the browser
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean quit(final String testData) {
		return catsAssertion(dynInstance.executeTestStep("Quit the browser", "Quit", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to select a random value from the given list
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean selectRandom(final String objectReference, final String expResult) {
		// There is no testData parameter here, so the bare name testData is the field, while
		// expResult is the parameter and shadows the field. Renaming either one changes which
		// value the step receives.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Select the random value from the list ").append(objectReference).toString(),
				"SelectRandom", objectReference, testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether one or set of UI elements are horizontally aligned to
	 * the given object(or its UI elements)
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean verifyLayoutAlignedHorizontally(final String objectReference, final String testData,
			final String expResult) {
		// The step text names only objectReference. testData and expResult reach the step but do
		// not appear in the text.
		return catsAssertion(dynInstance.executeTestStep(new StringBuilder()
				.append("Verify the expected elements are horizontally aligned to ").append(objectReference).toString(),
				"VerifyLayoutAlignedHorizontally", objectReference, testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether one or set of UI elements are below the given
	 * object(or its UI elements)
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean verifyLayoutBelow(final String objectReference, final String testData, final String expResult) {
		// The step text names only objectReference. The elements compared against it travel in
		// testData.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Verify the expected elements are below to ").append(objectReference)
						.toString(),
				"VerifyLayoutBelow", objectReference, testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether one or set of UI elements are horizontally aligned
	 * centered to the given object(or its UI elements)
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean verifyLayoutCentered(final String objectReference, final String testData, final String expResult) {
		return catsAssertion(dynInstance.executeTestStep(new StringBuilder()
				.append("Verify the expected elements are aligned centered to ").append(objectReference).toString(),
				"VerifyLayoutCentered", objectReference, testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether the elements on the grid/page are as expected
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean verifyLayoutGrid(final String testData) {
		// The literal "Custom" fills the object-reference slot because this step takes no locator.
		return catsAssertion(dynInstance.executeTestStep(
				"Verify the elements are aligned to the Grid Row and Column count",
				"VerifyLayoutGrid", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether one or set of UI elements are horizontally Left to the
	 * given object(or its UI elements)
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean verifyLayoutLeft(final String objectReference, final String testData, final String expResult) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Verify the expected elements are Left to ").append(objectReference)
						.toString(),
				"VerifyLayoutLeft", objectReference, testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether the given pair pattern is matching across the page
	 *
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean verifyLayoutObjectPair(final String testData) {
		// The literal "Custom" fills the object-reference slot and the pattern travels in
		// testData.
		return catsAssertion(dynInstance.executeTestStep(
				"Verify the given pair pattern is matching across the page",
				"VerifyLayoutObjectPair", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether one or set of UI elements are horizontally Right to
	 * the given object(or its UI elements)
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean verifyLayoutRight(final String objectReference, final String testData, final String expResult) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Verify the expected elements are Right to ").append(objectReference)
						.toString(),
				"VerifyLayoutRight", objectReference, testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify link which you are expecting on the page exist or not
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean verifyLinkExist(final String testData, final String expResult) {
		// Only testData and expResult come from the caller. Everything after expResult is taken
		// from the fields.
		return catsAssertion(dynInstance.executeTestStep("Verify the Link Exist on the page", "VerifyLinkExist",
				"Custom", testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to capture screen
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean captureScreen(final String testData) {
		// The object-reference slot gets the objectReference field, not a literal, because the
		// method takes no locator.
		return catsAssertion(dynInstance.executeTestStep("Capture the screen", "CaptureScreen",
				this.objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to clear value in a given text box
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean clearField(final String objectReference) {
		// Single-locator UI steps such as this one send the testData field, which is "" unless it
		// has been set.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Clear the field ").append(objectReference).toString(), "ClearField",
				objectReference, this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a given UI element
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean click(final String objectReference) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(objectReference).toString(), "Click", objectReference,
				this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click at a given UI element
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean clickAt(final String objectReference) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click At ").append(objectReference).toString(), "ClickAt", objectReference,
				this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click the subelement of a given UI element
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickExactSubElement(final String objectReference, final String testData) {
		// For the same arguments this produces exactly the same step text as clickOnSubElement;
		// only the keyword tells the two apart.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(testData).append(" under ").append(objectReference)
						.toString(),
				"ClickExactSubElement", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on image link whose alt text is provided
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickImageLinkByAltText(final String testData) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on the Image Link whose alt text is ").append(testData).toString(),
				"ClickImageLinkByAltText", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on the image whose source is given
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickImageSrc(final String testData) {
		// The object-reference slot gets the objectReference field, so only testData identifies
		// the image in the step.
		return catsAssertion(dynInstance.executeTestStep(new StringBuilder().append("Click ImageSrc ").append(testData).toString(), "ClickImageSrc", this.objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a given UI element using javascript
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean clickJS(final String objectReference) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on the ").append(objectReference).append(" using javascript")
						.toString(),
				"ClickJS", objectReference, this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click link whose text is provided
	 *
	 * @param testData
	 *            Link with respective text that needs to click
	 */
	public boolean clickLink(final String testData) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click Link on ").append(testData).append(" present on the page").toString(),
				"ClickLink", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on an element the number of times held in the test data
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean clickMultipleTimes(final String objectReference) {
		// This overload takes the count text from the testData field. If the field is "", the text
		// becomes "Click on btnSave  times", with two spaces.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(objectReference).append(" ").append(this.testData)
						.append(" times").toString(),
				"ClickMultipleTimes", objectReference, this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a UI element and then on the given link
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickNClickLink(final String objectReference, final String testData) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(objectReference).append(" then Click Link ")
						.append(testData).toString(),
				"ClickNClickLink", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a UI element and then on the given partial link
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickNClickPartialLink(final String objectReference, final String testData) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(objectReference).append(" then Click Partial Link ")
						.append(testData).toString(),
				"ClickNClickPartialLink", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a subelement of a UI element indexed by the given
	 * value.
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickOnIndexSubElement(final String objectReference, final String testData) {
		// For example, "menu" and "2" give "Click On menu and then 2 Index Sub Element".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click On ").append(objectReference).append(" and then ").append(testData)
						.append(" Index Sub Element").toString(),
				"ClickOnIndexSubElement", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a subelement of a UI element.
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickOnSubElement(final String objectReference, final String testData) {
		// The step text puts testData before objectReference. For example, "menu" and "Logout"
		// give "Click on Logout under menu".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on ").append(testData).append(" under ").append(objectReference)
						.toString(),
				"ClickOnSubElement", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click link which contains the partial text given
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean clickPartialLink(final String testData) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click link which contains partial text like ").append(testData)
						.append(" on the page").toString(),
				"ClickPartialLink", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to click on a random element matching the given locator
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean clickRandom(final String objectReference) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Click on random element matching ").append(objectReference).toString(),
				"ClickRandom", objectReference, this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to close current child window
	 */
	public boolean closeChildWindow() {
		// The no-argument window and alert steps send the testData field in the data slot.
		return catsAssertion(dynInstance.executeTestStep("Close the current child window","CloseChildWindow","Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to close all unused windows
	 */
	public boolean closeUnusedWindows() {
		// This sends the same keyword as the one-argument overload but takes testData from the
		// field. If the field is "", the text ends in "current or " with a trailing space.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Close all window except current or ").append(testData).toString(),
				"CloseUnusedWindows", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to close the window
	 */
	public boolean closeWindow() {
		return catsAssertion(dynInstance.executeTestStep("Close the window", "CloseWindow", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to confirm the given alert
	 */
	public boolean confirmAlert() {
		// Here the step text is the same string as the keyword.
		return catsAssertion(dynInstance.executeTestStep("ConfirmAlert", "ConfirmAlert", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to delete the cookies
	 */
	public boolean cookiesDelete() {
		return catsAssertion(dynInstance.executeTestStep("Delete cookies", "CookiesDelete", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to dismiss the given alert
	 */
	public boolean dismissAlert() {
		return catsAssertion(dynInstance.executeTestStep("Dismiss the alert", "DismissAlert", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to scroll the content of a scrollable div
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean divScrollBar(final String objectReference, final String testData) {
		// The step text names only testData. The locator is still sent in the object-reference
		// slot.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Scroll the content ").append(testData).toString(), "DivScrollBar",
				objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to double click on a given UI element
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 */
	public boolean doubleClick(final String objectReference) {
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Double Click on ").append(objectReference).toString(), "DoubleClick",
				objectReference, this.testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to drag a given UI element and drop it at the given target
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean dragAndDrop(final String objectReference, final String testData) {
		// For example, "cardA" and "slot2" give "Drag cardA and drops at slot2".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Drag ").append(objectReference).append(" and drops at ").append(testData)
						.toString(),
				"DragAndDrop", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to enter data on a given UI element
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean enter(final String objectReference, final String testData) {
		// The text puts the data before the locator. For example, "userField" and "admin" give
		// "Enter admin into userField".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Enter ").append(testData).append(" into ")
						.append(objectReference).toString(),
				"Enter", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to append data on a given UI element
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean enterAppend(final String objectReference, final String testData) {
		// For example, "note" and "abc" give "Append the abc to note".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Append the ").append(testData).append(" to ").append(objectReference)
						.toString(),
				"EnterAppend", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to enter data on a given UI element using JavaScript
	 * 
	 * @param objectReference
	 *            Object Reference defined by locators in JSON file in repository
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean enterDataJS(final String objectReference, final String testData) {
		// This is the same as enter in text order, with " using javascript" added at the end.
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder().append("Enter the ").append(testData).append(" into ").append(objectReference)
						.append(" using javascript").toString(),
				"EnterDataJS", objectReference, testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify the size of an array
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean arrayVerifySize(final String expResult, final String servSource) {
		// Array steps take expResult and servSource per call but read testData from the field.
		// Their keywords start lower case, unlike the UI keywords, and are sent exactly as
		// written.
		return catsAssertion(dynInstance.executeTestStep("Verify the size of an array","arrayVerifySize",
							"Service", this.testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, servSource));
	}

	/**
	 * Call to verify the value at the given index
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean arrayVerifyValueByIndex(final String expResult, final String servSource) {
		return catsAssertion(dynInstance.executeTestStep("Verify the value at the given index","arrayVerifyValueByIndex",
							"Service", this.testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, servSource));
	}

	/**
	 * Call to verify the data type of the value at the given index is as expected
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean arrayVerifyValueDataTypeByIndex(final String expResult, final String servSource) {
		// The step text is built from the testData field, not a parameter. If the field is "", it
		// reads "Verify the data type of the value at  is as expected".
		return catsAssertion(dynInstance.executeTestStep(
				new StringBuilder()
						.append("Verify the data type of the value at ").append(testData).append(" is as expected")
						.toString(),
				"arrayVerifyValueDataTypeByIndex", "Service", this.testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, servSource));
	}

	/**
	 * Call to verify the value(s) are exist in the array
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean arrayVerifyValuesExist(final String expResult, final String servSource) {
		return catsAssertion(dynInstance.executeTestStep("Verify the value(s) are exist in the array","arrayVerifyValuesExist",
							"Service", this.testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, servSource));
	}

	/**
	 * Call to get the file size in bytes and store in a variable
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean ftpGetFileSizeInBytes(final String testData, final String expResult, final String svcConfig) {
		// The ftp steps take svcConfig per call but send the servSource field.
		return catsAssertion(dynInstance.executeTestStep("Get the file size in bytes and store in a variable","ftpGetFileSizeInBytes",
							"Service", testData, expResult, this.exitFlag, svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to get the folder attributes in variable
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean ftpGetFolderAttributes(final String testData, final String expResult, final String svcConfig) {
		return catsAssertion(dynInstance.executeTestStep("Get the folder attributes in variable","ftpGetFolderAttributes",
							"Service", testData, expResult, this.exitFlag, svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to get the folder last modified date in a variable
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean ftpGetFolderLastModifiedDate(final String testData, final String expResult, final String svcConfig) {
		return catsAssertion(dynInstance.executeTestStep("Get the folder last modified date in a variable","ftpGetFolderLastModifiedDate",
							"Service", testData, expResult, this.exitFlag, svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to get the type of permission folder has in a variable
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean ftpGetFolderPermissions(final String testData, final String expResult, final String svcConfig) {
		return catsAssertion(dynInstance.executeTestStep("Get the type of permission folder has in a variable","ftpGetFolderPermissions",
							"Service", testData, expResult, this.exitFlag, svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify if the file has execute permission
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean ftpHasFileExecutePermission(final String testData, final String svcConfig) {
		// expResult comes from the field because the method takes no expected result.
		return catsAssertion(dynInstance.executeTestStep("Verify if the file has execute permission","ftpHasFileExecutePermission",
							"Service", testData, this.expResult, this.exitFlag, svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify if the file has read permission
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean ftpHasFileReadPermission(final String testData, final String svcConfig) {
		return catsAssertion(dynInstance.executeTestStep("Verify if the file has read permission","ftpHasFileReadPermission",
							"Service", testData, this.expResult, this.exitFlag, svcConfig, this.controlFlow, this.servSource));
	}



	/**
	 * Call to verify if the node has child nodes
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyHasChildNodes(final String expResult, final String servSource,final String svcConfig) {
		// The local only names the status. The result is the same as passing the call straight
		// into catsAssertion.
		String executionStatus = dynInstance.executeTestStep("VerifyHasChildNodes","xmlVerifyHasChildNodes",
							"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify if the XML is well formed
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyIsWellFormated(final String expResult, final String servSource) {
		// Unlike the other xml steps, this one takes no svcConfig parameter, so the config comes
		// from the field.
		String executionStatus = dynInstance.executeTestStep("VerifyIsWellFormated","xmlVerifyIsWellFormated",
								"Service", this.testData, expResult, this.exitFlag, this.svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Call to verify if the node attribute exists
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeAttributeExist(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeExist","xmlVerifyNodeAttributeExist",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify the node attribute value
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeAttributeValue(final String testData, final String expResult, final String servSource,final String svcConfig) {
		// The step text is fixed and names no node or attribute. The specifics travel only in
		// testData and expResult.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValue","xmlVerifyNodeAttributeValue",
								"Service",testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Call to verify if the node attribute value is empty
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeAttributeValueIsEmpty(final String testData, final String expResult, final String servSource,final String svcConfig) {
		// The object-reference slot gets the objectReference field here, where the other xml steps
		// send the literal "Service".
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValueIsEmpty","xmlVerifyNodeAttributeValueIsEmpty",
										this.objectReference, testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify the node has the expected count
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeCount(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeCount","xmlVerifyNodeCount",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify if the node exists
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeExist(final String expResult, final String servSource,final String svcConfig) {
		// The xml steps read the node selection from the testData field. Only expResult,
		// servSource and svcConfig vary per call.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeExist","xmlVerifyNodeExist",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify the nodes are exist or not
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodesExist(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodesExist","xmlVerifyNodesExist",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify if there is expected number of siblings for a given node
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeSiblingCount(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeSiblingCount","xmlVerifyNodeSiblingCount",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify the node value(s) is as expected
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodesValue(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodesValue","xmlVerifyNodesValue",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify if the node value is empty
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyNodeValueIsEmpty(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyNodeValueIsEmpty","xmlVerifyNodeValueIsEmpty",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Call to verify the name of the parent node
	 * 
	 * @param expResult
	 *            Result which is of enumeration <code> ExpectedResult </code>
	 *            Defines Expected Result
	 */
	public boolean xmlVerifyParentNodeName(final String expResult, final String servSource,final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("VerifyParentNodeName","xmlVerifyParentNodeName",
									"Service", this.testData, expResult, this.exitFlag, svcConfig, this.controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

}
