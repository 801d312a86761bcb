/*
 * Exposes verification, wait, driver-quit and XML node steps as boolean methods that all go
 * through one generic step runner. Each method builds a readable step description, often inserting
 * the element reference or test data. It then calls executeTestStep on dynInstance with an action
 * keyword and nine positional arguments, and returns catsAssertion applied to the string that
 * comes back. Any argument slot a method has no parameter for is filled from the instance's string
 * fields, so those fields act as shared defaults for every call. Methods that take testData,
 * servSource or svcConfig as parameters shadow the fields of the same names and send the caller's
 * value instead.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

// Verification, wait and XML node action methods: each builds a step description, runs the step
// through the dynamic test instance, and returns the result of the assertion check.
public class CucumberActionMap {

	/**
	 * Runner that every method delegates to. Each method dereferences it without a check, so it
	 * must refer to an instance before any action method is called, or that call throws
	 * NullPointerException.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;

	/**
	 * Default for the fourth executeTestStep argument, the test data slot. It is used by every
	 * method that has no testData parameter of its own; verifyText, for example, sends it
	 * alongside its inputRange.
	 */
	private String testData = "";
	/**
	 * Default for the fifth argument, the expected result slot. It is used by methods with no
	 * inputRange, such as verifyImageLoaded, the text-emptiness checks, wait, the element display
	 * waits, webDriverQuit and xmlGetNodeValue.
	 */
	private String expResult = "";
	/**
	 * Passed unchanged as the sixth argument by every method in this class; none of them takes an
	 * exit flag parameter.
	 */
	private String exitFlag = "";
	/**
	 * Seventh argument. Each xml method takes a svcConfig parameter that shadows this field, so
	 * only the non-xml methods send this value.
	 */
	private String svcConfig = "";
	/**
	 * Eighth argument, sent unchanged by every method; no method here accepts a control flow
	 * value.
	 */
	private String controlFlow = "";
	/**
	 * Ninth and last argument. The servSource parameter of each xml method shadows it, so those
	 * calls send the caller's source and all other methods send this field.
	 */
	private String servSource = "";

	/**
	 * inputRange goes in the test data slot (the match mode the action reads from it) and
	 * outputRange in the expected result slot.
	 */
	public boolean verifyElementsTextValues(String objectReference, String inputRange, String outputRange)
	{
		// The description uses objectReference and inputRange but never outputRange. For
		// objectReference "price" and inputRange "m1" it reads "Verify price matching text m1 with
		// expected result".
		String stepDescription = "Verify "+objectReference+" matching text "+inputRange+" with expected result";

		// Unlike most element checks, this one puts a caller value in the test data slot rather
		// than the testData field, so the shared default is not used here.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyElementsTextValues", objectReference, inputRange, outputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyElementTextLength(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Text Length " + objectReference;

		// inputRange goes in the expected result slot, which is where every two-argument element
		// check in this class puts it. The test data slot gets the testData field.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyElementTextLength", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyElementValueLength(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the ValueLength " + objectReference;

		// Same slot layout as verifyElementTextLength. Apart from the description, the action
		// keyword is the only argument that differs.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyElementValueLength", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyElementWidth(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Width of " + objectReference;

		// Sends the VerifyElementWidth keyword. verifyWidth further down sends VerifyWidth with
		// the same slot layout, so the two reach the runner as different actions.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyElementWidth", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyHeight(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Height of " + objectReference;

		// For objectReference "banner" the description reads "Verify the Height of banner";
		// inputRange goes to the expected result slot.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyHeight", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyImageLoaded(String objectReference)
	{
		String stepDescription = "Verify if "+objectReference+" Image is Loaded";

		// With no expectation parameter, both the test data and expected result slots come from
		// the fields, so only the element reference varies between calls.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyImageLoaded", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyImageSrc(String inputRange)
	{
		String stepDescription = "Verify the ImageSrc on the page";

		// No element is involved here. The literal "Custom" fills the object reference slot and
		// inputRange the expected result slot; verifyImgAlt, verifyLinkExist, verifyTitle and
		// verifyURL follow the same pattern.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyImageSrc", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyImageSrcExist(String inputRange)
	{
		String stepDescription = "Verify the ImageSrcExist on the page";

		// Same slots as verifyImageSrc; only the keyword and description differ.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyImageSrcExist", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyImageSrcObj(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Image Src OBJ";

		// Element-scoped counterpart of verifyImageSrc: it sends the caller's objectReference
		// where verifyImageSrc sends "Custom", though its description stays fixed and does not
		// name the element.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyImageSrcObj", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyImgAlt(String inputRange)
	{
		String stepDescription = "Verify the IMGALT on the page";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyImgAlt", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutabove(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are above to " + objectReference;

		// The layout checks that follow share one shape. objectReference appears in the
		// description and fills the object slot, inputRange fills the expected result slot, and
		// the testData field fills the test data slot.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutabove", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutAlignedHorizontally(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are horizontally aligned to " + objectReference;

		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutAlignedHorizontally", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutAlignedVertically(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are veritcally aligned to " + objectReference;

		// Two-argument overload, in which the test data slot takes the testData field.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutAlignedVertically", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutAlignedVertically(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Verify the objects are vertically aligned to " + objectReference;

		// Three-argument overload. Here the testData parameter shadows the field, so the caller's
		// value reaches the test data slot. Java selects this version whenever three strings are
		// passed.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutAlignedVertically ", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutBelow(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are below to " + objectReference;

		// Same shape as verifyLayoutabove, with only the keyword and description wording changed.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutBelow", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutCentered(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are aligned centered to " + objectReference;

		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutCentered", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutGrid(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Verify the elements are aligned to the Grid Row and Column count";

		// The description is fixed and names no element. testData is a parameter here, so the
		// caller's value is sent rather than the field.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutGrid", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutInside(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are inside "+objectReference;

		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutInside", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutLeft(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are Left to "+objectReference;

		// Mirrors verifyLayoutRight below, differing only in the keyword and description.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutLeft", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutObjectPair(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Verify the given pair pattern is matching across the page";

		// Like verifyLayoutGrid, this fixes the description and forwards all three caller strings
		// into the object, test data and expected result slots.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutObjectPair", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutOverlap(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements overlapping on "+objectReference;

		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutOverlap", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutRight(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are Right to "+objectReference;

		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutRight", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLinkExist(String inputRange)
	{
		String stepDescription = "Verify the Link Exist on the page";

		// Link checks pass "Custom" as the object reference, so inputRange is the only caller
		// value the runner receives besides the description.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLinkExist", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLinkTextByIndex(String inputRange)
	{
		String stepDescription = "Verify the LinkText ByIndex on the page";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyLinkTextByIndex", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyNumericValues(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Verify the Numeric Values";

		// objectReference, testData and inputRange all come from the caller and fill the object,
		// test data and expected result slots in that order.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyNumericValues", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyPageBrokenLinks(String objectReference)
	{
		String stepDescription = "Verify the broken links";

		// Only objectReference is supplied; the test data and expected result slots come from the
		// fields.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyPageBrokenLinks", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyPartialLinkTextAtIndexExist(String inputRange)
	{
		String stepDescription = "Verify the PartialLinkText AtIndexExist on the page";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyPartialLinkTextAtIndexExist", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyPartialLinkTextExist(String inputRange)
	{
		String stepDescription = "Verify the Partial Link Text Exist on the page";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyPartialLinkTextExist", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyPartTextPresent(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the "+objectReference+" contains the partial text";

		// For objectReference "footer" the description reads "Verify the footer contains the
		// partial text".
		String result = dynInstance.executeTestStep(stepDescription, "VerifyPartTextPresent", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyRegexPatternAttributeValue(String objectReference, String testData, String inputRange)
	{
		// The testData parameter appears in the description and also fills the test data slot. For
		// testData "href" and objectReference "logo" the description begins "Verify the attribute
		// value of href of logo".
		String stepDescription = "Verify the attribute value of " + testData + " of " + objectReference + " is matching with expected RegEx patter";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyRegexPatternAttributeValue", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyRegexPatternCSSValue(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Verify the CSS value of " + testData + " of " + objectReference + " is matching with expected Regex pattern";

		// Same slot layout as verifyRegexPatternAttributeValue; the action keyword and the
		// description's "CSS value" wording are the differences.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyRegexPatternCSSValue", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyRegexPatternText(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Text of "+objectReference+" is matching the expected Regex pattern";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyRegexPatternText", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyRegexVariableValue(String testData, String inputRange)
	{
		String stepDescription = "Verify the variable value is matching to expected regex pattern";

		// Uses the literal "Service" rather than "Custom" in the object reference slot, the same
		// value the xml methods send. testData comes from the caller.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyRegexVariableValue", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyRelativeValues(String testData, String inputRange)
	{
		String stepDescription = "Verify the expected result using relational operator";

		// Sends "Custom" in the object slot together with the caller's testData and inputRange;
		// the description is fixed.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyRelativeValues", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyText(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Text of "+objectReference+" is as expected";

		// For verifyText("title", "Welcome") the call sends the description "Verify the Text of
		// title is as expected", keyword VerifyText, object "title", the testData field, then
		// "Welcome" in the expected result slot.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyText", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyTextExist(String inputRange)
	{
		String stepDescription = "Verify the Text Exist on the page";

		// Page-level text check with "Custom" as the object reference and inputRange as the
		// expected result.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyTextExist", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyTextIgnoreCase(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Text of "+objectReference+" is as expected by Ignoring the case";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyTextIgnoreCase", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyTextIsEmpty(String objectReference)
	{
		String stepDescription = "Verify the "+objectReference+" is empty and has no text";

		// No expected value is taken, so the expected result slot carries the expResult field.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyTextIsEmpty", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyTextIsNotEmpty(String objectReference)
	{
		String stepDescription = "Verify the "+objectReference+" is not emtpy";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyTextIsNotEmpty", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyTextNotAsExpected(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the "+objectReference+" is not macthing expected result";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyTextNotAsExpected", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyTitle(String inputRange)
	{
		String stepDescription = "Verify the Title of the page";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyTitle", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyURL(String inputRange)
	{
		String stepDescription = "Verify the URL of the page";

		// Same page-level shape as verifyTitle; only the keyword and description differ.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyURL", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyValue(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the Value of "+objectReference;

		String result = dynInstance.executeTestStep(stepDescription, "VerifyValue", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyValueJS(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the ValueJS";

		// The description is fixed and does not name objectReference, unlike verifyValue just
		// above it.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyValueJS", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyVariableValue(String testData, String inputRange)
	{
		String stepDescription = "Verify " +testData+" is matching with expected result";

		// testData is both the subject of the description and the test data slot. For testData
		// "total" the description reads "Verify total is matching with expected result".
		String result = dynInstance.executeTestStep(stepDescription, "VerifyVariableValue", "Custom", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyWidth(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the "+objectReference+" Width";

		String result = dynInstance.executeTestStep(stepDescription, "VerifyWidth", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean wait(String testData)
	{
		String stepDescription = "Wait";

		// The caller's testData goes in the test data slot with "Custom" as the object reference.
		// This wait(String) overloads rather than overrides Object's final wait methods, because
		// none of those takes a String.
		String result = dynInstance.executeTestStep(stepDescription, "Wait", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean waitTillCSSDisplayed(String objectReference, String testData)
	{
		String stepDescription = "Wait till " + testData + " is displayed in " + objectReference;

		// The description places testData before objectReference. For testData "spinner" and
		// objectReference "panel" it reads "Wait till spinner is displayed in panel".
		String result = dynInstance.executeTestStep(stepDescription, "WaitTillCSSDisplayed", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean waitUntil(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Wait until "+objectReference+" status is changed as expected";

		// Like waitUntilAttributeValue, this sends the caller's testData and inputRange in the
		// test data and expected result slots.
		String result = dynInstance.executeTestStep(stepDescription, "WaitUntil", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean waitUntilAttributeValue(String objectReference, String testData, String inputRange)
	{
		String stepDescription = "Wait for " + testData + " of " + objectReference + " matches the expected result";

		String result = dynInstance.executeTestStep(stepDescription, "WaitUntilAttributeValue", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean waitUntilElementDisplay(String objectReference, String testData)
	{
		String stepDescription = "WaitUntilElementDisplay";

		// The description is just the action name. The caller's testData fills the test data slot
		// and the expected result slot takes the expResult field.
		String result = dynInstance.executeTestStep(stepDescription, "WaitUntilElementDisplay", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean waitUntilElementNotDisplay(String objectReference, String testData)
	{
		String stepDescription = "WaitUntilElementNotDisplay";

		// Same slots as waitUntilElementDisplay; only the keyword and description differ.
		String result = dynInstance.executeTestStep(stepDescription, "WaitUntilElementNotDisplay", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean webDriverQuit()
	{
		String stepDescription = "WebDriverQuit";

		// Takes no arguments, so every slot except the description and keyword comes from a field
		// or the "Custom" literal.
		String result = dynInstance.executeTestStep(stepDescription, "WebDriverQuit", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetFirstNode(String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "GetFirstNode";

		// The XML steps pass "Service" as the object reference. The method takes servSource before
		// svcConfig, but the call sends svcConfig seventh and servSource ninth; the test data slot
		// comes from the field.
		String result = dynInstance.executeTestStep(stepDescription, "xmlGetFirstNode", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetLastNode(String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "GetLastNode";

		// Same slot layout as xmlGetFirstNode, differing only in the keyword and description.
		String result = dynInstance.executeTestStep(stepDescription, "xmlGetLastNode", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetNodeChildCount(String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "GetNodeChildCount";

		String result = dynInstance.executeTestStep(stepDescription, "xmlGetNodeChildCount", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetNodes(String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "GetNodes";

		String result = dynInstance.executeTestStep(stepDescription, "xmlGetNodes", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetNodesValue(String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "GetNodesValue";

		String result = dynInstance.executeTestStep(stepDescription, "xmlGetNodesValue", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetNodeValue(String testData, String servSource, String svcConfig)
	{
		String stepDescription = "GetNodeValue";

		// Unlike its neighbours, this takes testData instead of inputRange, so the expected result
		// slot takes the expResult field.
		String result = dynInstance.executeTestStep(stepDescription, "xmlGetNodeValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlGetNodeValues(String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "GetNodeValues";

		// The keyword xmlGetNodeValues differs from xmlGetNodesValue above only in where the
		// plural falls. Each reaches the runner as its own action.
		String result = dynInstance.executeTestStep(stepDescription, "xmlGetNodeValues", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlReplaceNodeAttributeValues(String testData, String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "ReplaceNodeAttributeValues";

		// The replace steps take both testData and inputRange from the caller, making them the
		// only xml methods that fill both the test data and expected result slots.
		String result = dynInstance.executeTestStep(stepDescription, "xmlReplaceNodeAttributeValues", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean xmlReplaceNodeValues(String testData, String inputRange, String servSource, String svcConfig)
	{
		String stepDescription = "ReplaceNodeValues";

		// Same arguments as xmlReplaceNodeAttributeValues, with only the keyword and description
		// changed.
		String result = dynInstance.executeTestStep(stepDescription, "xmlReplaceNodeValues", "Service", testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

}
