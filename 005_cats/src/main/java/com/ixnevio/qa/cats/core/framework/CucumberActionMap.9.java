package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import org.openqa.selenium.By;

/**
 * Maps step calls to framework actions through dynInstance. The By overloads take a Selenium
 * locator, register it on dynInstance, then delegate to the String overload of the same name. The
 * io methods build a "Service" step directly from a keyword and this instance's step-control
 * fields.
 */
public class CucumberActionMap {

	/**
	 * Every method here dereferences dynInstance, so it has to be assigned before the first call.
	 * While it is null, any call throws NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	private String testData = "";
	private String expResult = "";
	/**
	 * These four fields go, in this order, into every executeTestStep call below. They are shared
	 * by all steps run through the same instance.
	 */
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	// By-locator overloads: register the locator, then call the string version
	// with the "__BY__" placeholder reference.
	public boolean mobileUnSelectCheckbox(By objLocator) {
		// The locator travels on dynInstance rather than as an argument, so this registration must
		// come before the delegate call. Registering and delegating must stay together: another
		// call on the same dynInstance in between would replace the stored locator.
		dynInstance.setLocatorUsingBy(objLocator);

		// The String overload gets only the fixed reference text, so the delegate call depends
		// entirely on the locator registered just above.
		return mobileUnSelectCheckbox("__BY__");
	}
	public boolean mobileVerifyText(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return mobileVerifyText("__BY__", expResult);
	}
	public boolean mobileVerifyTextIgnoreCase(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return mobileVerifyTextIgnoreCase("__BY__", expResult);
	}
	public boolean rightMouseClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return rightMouseClick("__BY__");
	}
	public boolean scrollIntoView(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return scrollIntoView("__BY__");
	}
	public boolean selectCheckbox(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return selectCheckbox("__BY__");
	}
	public boolean selectElementByIndex(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return selectElementByIndex("__BY__", testData);
	}
	public boolean selectElementByText(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return selectElementByText("__BY__", testData);
	}
	public boolean selectElementByValue(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return selectElementByValue("__BY__", testData);
	}
	public boolean selectRandom(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return selectRandom("__BY__");
	}
	public boolean selectRandom(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return selectRandom("__BY__", expResult);
	}
	public boolean sendTab(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return sendTab("__BY__");
	}
	public boolean sendTabAction(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return sendTabAction("__BY__", testData);
	}
	/**
	 * The By overloads that take testData and expResult pass them through unchanged and in the
	 * same order. Only the locator argument changes form.
	 */
	public boolean setAttributeVariable(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return setAttributeVariable("__BY__", testData, expResult);
	}
	public boolean setCSSVariable(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return setCSSVariable("__BY__", testData, expResult);
	}
	public boolean setElementsCountVariable(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return setElementsCountVariable("__BY__", testData);
	}
	public boolean setTDMRef(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return setTDMRef("__BY__", testData);
	}
	public boolean setVariable(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return setVariable("__BY__", testData);
	}
	public boolean switchIFrameLocator(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return switchIFrameLocator("__BY__");
	}
	public boolean uIDistance(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return uIDistance("__BY__", testData, expResult);
	}
	public boolean unSelectCheckbox(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return unSelectCheckbox("__BY__");
	}
	public boolean verifyAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyAttributeValue("__BY__", testData, expResult);
	}
	public boolean verifyCSSValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyCSSValue("__BY__", testData, expResult);
	}
	public boolean verifyElementHeight(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementHeight("__BY__", expResult);
	}
	public boolean verifyElementNotPresent(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementNotPresent("__BY__");
	}
	public boolean verifyElementPresent(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementPresent("__BY__");
	}
	public boolean verifyElementPresent(By objLocator, String flag) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementPresent("__BY__");
	}
	public boolean verifyElementsAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsAttributeValue("__BY__", testData, expResult);
	}
	public boolean verifyElementsCount(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsCount("__BY__", expResult);
	}
	public boolean verifyElementsCSSValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsCSSValue("__BY__", testData, expResult);
	}
	public boolean verifyElementsMathOperation(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsMathOperation("__BY__", testData, expResult);
	}
	public boolean verifyElementsStringOperations(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsStringOperations("__BY__", testData, expResult);
	}
	public boolean verifyElementsTextValues(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsTextValues("__BY__", testData, expResult);
	}
	public boolean verifyElementTextLength(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementTextLength("__BY__", expResult);
	}
	public boolean verifyElementValueLength(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementValueLength("__BY__", expResult);
	}
	public boolean verifyElementWidth(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementWidth("__BY__", expResult);
	}
	public boolean verifyHeight(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyHeight("__BY__", expResult);
	}
	public boolean verifyImageLoaded(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyImageLoaded("__BY__");
	}
	public boolean verifyImageSrcObj(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyImageSrcObj("__BY__", expResult);
	}
	public boolean verifyLayoutAbove(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAbove("__BY__", expResult);
	}
	public boolean verifyLayoutAlignedHorizontally(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedHorizontally("__BY__", expResult);
	}
	/**
	 * Each overload of a layout check registers its locator the same way. Picking the two- or
	 * three-argument form only changes which String overload receives the call.
	 */
	public boolean verifyLayoutAlignedHorizontally(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedHorizontally("__BY__", testData, expResult);
	}
	public boolean verifyLayoutAlignedVertically(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedVertically("__BY__", expResult);
	}
	public boolean verifyLayoutAlignedVertically(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedVertically("__BY__", testData, expResult);
	}
	public boolean verifyLayoutBelow(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutBelow("__BY__", expResult);
	}
	public boolean verifyLayoutBelow(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutBelow("__BY__", testData, expResult);
	}
	public boolean verifyLayoutCentered(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutCentered("__BY__", expResult);
	}
	public boolean verifyLayoutCentered(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutCentered("__BY__", testData, expResult);
	}
	public boolean verifyLayoutGrid(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutGrid("__BY__", testData, expResult);
	}
	public boolean verifyLayoutInside(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutInside("__BY__", expResult);
	}
	public boolean verifyLayoutLeft(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutLeft("__BY__", expResult);
	}
	public boolean verifyLayoutLeft(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutLeft("__BY__", testData, expResult);
	}
	public boolean verifyLayoutObjectPair(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutObjectPair("__BY__", testData, expResult);
	}
	public boolean verifyLayoutOverlap(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutOverlap("__BY__", expResult);
	}
	public boolean verifyLayoutRight(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutRight("__BY__", expResult);
	}
	public boolean verifyLayoutRight(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutRight("__BY__", testData, expResult);
	}
	public boolean verifyNumericValues(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyNumericValues("__BY__", testData, expResult);
	}
	public boolean verifyPageBrokenLinks(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyPageBrokenLinks("__BY__");
	}
	public boolean verifyPartTextPresent(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyPartTextPresent("__BY__", expResult);
	}
	public boolean verifyRegexPatternAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyRegexPatternAttributeValue("__BY__", testData, expResult);
	}
	public boolean verifyRegexPatternCSSValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyRegexPatternCSSValue("__BY__", testData, expResult);
	}
	public boolean verifyRegexPatternText(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyRegexPatternText("__BY__", expResult);
	}
	public boolean verifyText(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyText("__BY__", expResult);
	}
	public boolean verifyTextContains(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextContains("__BY__", expResult);
	}
	/**
	 * ignoreCase is forwarded as given. This overload and verifyTextContainsIgnoreCase both reach
	 * the String side through the same registered locator.
	 */
	public boolean verifyTextContains(By objLocator, String expResult, boolean ignoreCase) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextContains("__BY__", expResult, ignoreCase);
	}
	public boolean verifyTextContainsIgnoreCase(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextContainsIgnoreCase("__BY__", expResult);
	}
	public boolean verifyTextIgnoreCase(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextIgnoreCase("__BY__", expResult);
	}
	public boolean verifyTextIsEmpty(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextIsEmpty("__BY__");
	}
	public boolean verifyTextIsNotEmpty(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextIsNotEmpty("__BY__");
	}
	public boolean verifyTextNotAsExpected(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextNotAsExpected("__BY__", expResult);
	}
	public boolean verifyValue(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyValue("__BY__", expResult);
	}
	public boolean verifyValueJS(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyValueJS("__BY__", expResult);
	}
	public boolean verifyWidth(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyWidth("__BY__", expResult);
	}
	public boolean waitTillCSSDisplayed(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return waitTillCSSDisplayed("__BY__", testData);
	}
	public boolean waitUntil(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntil("__BY__", testData, expResult);
	}
	public boolean waitUntilAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntilAttributeValue("__BY__", testData, expResult);
	}
	public boolean waitUntilElementDisplay(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntilElementDisplay("__BY__", testData);
	}
	public boolean waitUntilElementNotDisplay(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntilElementNotDisplay("__BY__", testData);
	}
	//Mobile Methods
	public boolean appClear(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appClear("__BY__");
	}
	public boolean appClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appClick("__BY__");
	}
	public boolean appDoubleTapOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appDoubleTapOnElement("__BY__");
	}
	public boolean appDoubleTapOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appDoubleTapOnElement("__BY__", testData);
	}
	public boolean appLongPressOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appLongPressOnElement("__BY__");
	}
	public boolean appLongPressOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appLongPressOnElement("__BY__", testData);
	}
	public boolean appPressOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appPressOnElement("__BY__");
	}
	public boolean appPressOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appPressOnElement("__BY__", testData);
	}
	public boolean appSendKeys(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appSendKeys("__BY__", testData);
	}
	public boolean appSetAttributeVariable(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appSetAttributeVariable("__BY__", testData, expResult);
	}
	public boolean appSetVariable(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appSetVariable("__BY__", testData);
	}
	public boolean appSubmit(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appSubmit("__BY__");
	}
	public boolean appTapOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appTapOnElement("__BY__");
	}
	public boolean appTapOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appTapOnElement("__BY__", testData);
	}
	public boolean appVerifyAttribute(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyDeviceLockStatus();
	}
	public boolean appVerifyIsDisplayed(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsDisplayed("__BY__", expResult);
	}
	public boolean appVerifyIsDisplayed(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsDisplayed("__BY__", expResult);
	}
	public boolean appVerifyIsEnabled(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsEnabled("__BY__", expResult);
	}
	public boolean appVerifyIsEnabled(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsEnabled("__BY__", expResult);
	}
	public boolean appVerifyIsSelected(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsSelected("__BY__", expResult);
	}
	public boolean appVerifyIsSelected(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsSelected("__BY__", expResult);
	}
	/**
	 * All io methods share one shape. Each passes a step description, an upper-case keyword, the
	 * step type "Service", the caller's testData and expResult, then exitFlag, svcConfig,
	 * controlFlow and servSource. No locator is registered for these steps.
	 */
	public boolean ioGetFileAttributes(String testData, String expResult) {
		// All nine arguments are Strings, so the compiler cannot catch two arguments swapped in
		// position. Keep the order as description, keyword, type, data, expected result, then the
		// four control fields.
		String executionStatus = dynInstance.executeTestStep(
				"Get attributes of the file", "IOGETFILEATTRIBUTES", "Service",
				testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		// The returned boolean is whatever catsAssertion makes of the status string, so these
		// methods report a failed step through their return value.
		return catsAssertion(executionStatus);

	}

	/**
	 * The keyword string is the only thing that differs in kind from the other io methods. It has
	 * to name the action exactly as executeTestStep expects it, because a wrong keyword still
	 * compiles.
	 */
	public boolean ioGetFileCheckSum(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Get checksum of the file in a variable",
				"IOGETFILECHECKSUM", "Service", testData, expResult,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileCreatedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the file created date", "IOGETFILECREATEDDATE", "Service",
				testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileExtension(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the file extension in a variable", "IOGETFILEEXTENSION",
				"Service", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileFormat(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the file format in a variable", "IOGETFILEFORMAT",
				"Service", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileLastAccessedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the file last accessed date in a variable",
				"IOGETFILELASTACCESSEDDATE", "Service", testData, expResult,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Like its siblings, this reads only its two parameters and the shared control fields.
	 * Changing one of those fields on the instance changes how every io step runs afterwards.
	 */
	public boolean ioGetFileLineCount(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the number of lines count in a variable", "IOGETFILELINECOUNT",
				"Service", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

}
