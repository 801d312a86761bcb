package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

/**
 * Each public method follows one pattern. It builds a readable step description and passes it to
 * dynInstance.executeTestStep along with an action, a target and the step values. It then returns
 * whatever catsAssertion yields for the status string that comes back. Nothing else happens in
 * these methods, so any checking or reporting depends on those two calls.
 */
public class CucumberActionMap{
 
  /**
   * This field is never assigned in this class, so it must be set before any method here is
   * called. Every method dereferences it first, so a null value ends the call with a
   * NullPointerException before any step runs.
   */
  protected DynamicInstTestcaseClassExtend dynInstance;
    /**
     * These defaults are never reassigned here. Any slot a method does not take as a parameter
     * therefore reaches executeTestStep as an empty string. Parameters named testData or expResult
     * shadow these fields, so the caller's value is sent in their place, not the empty default.
     */
    private String testData = "", expResult = "", exitFlag = "",svcConfig="",controlFlow="",servSource="";

  /**
   * Descriptions are built by plain string concatenation, so a null objectReference appears in the
   * description as the word "null". The null itself is still passed on as the target. For example,
   * verifyElementHeight("banner", "40") describes the step as "Verify the Height of banner".
   */
  public boolean verifyElementHeight(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Height of " + objectReference, ActionName.VerifyElementHeight, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

  public boolean verifyElementNotPresent(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Not Present", ActionName.VerifyElementNotPresent, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

  public boolean verifyElementPresent(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Present", ActionName.VerifyElementPresent, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

  /**
   * The second argument fills the exitFlag slot, not testData. The one-argument overload sends the
   * empty default there instead. Both overloads send the same action, so the flag is the only
   * difference between them. For example, verifyElementPresent("btn", "Y") describes the step as
   * "Verify the btn is Present with flag set".
   */
  public boolean verifyElementPresent(String objectReference, String flag) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Present " + "with flag set", ActionName.VerifyElementPresent, objectReference, testData, expResult, flag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

  /**
   * testData is both embedded in the description and sent as a step value. For example,
   * verifyElementsAttributeValue("logo", "alt", "Home") describes the step as "Verify logo
   * matching attribute alt with expected result".
   */
  public boolean verifyElementsAttributeValue(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching attribute " + testData + " with expected result", ActionName.VerifyElementsAttributeValue, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementsCount(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " Count", ActionName.VerifyElementsCount, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementsCSSValue(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching class " + testData + " with expected result", ActionName.VerifyElementsCSSValue, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementsMathOperation(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Perform " + testData + " on "+objectReference+" with expected result", ActionName.VerifyElementsMathOperation, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementsStringOperations(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the "+objectReference+" text after performing string operation "+testData, ActionName.VerifyElementsStringOperations, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementsTextValues(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching text " + testData + " with expected result", ActionName.VerifyElementsTextValues, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementTextLength(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Text Length " + objectReference, ActionName.VerifyElementTextLength, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementValueLength(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the ValueLength " + objectReference, ActionName.VerifyElementValueLength, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyElementWidth(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Width of " + objectReference, ActionName.VerifyElementWidth, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * This method sends the same action, target and values as verifyElementHeight, and only the
	 * method name differs. Keep the two in step if either changes, or callers using different
	 * names will get different checks.
	 */
	public boolean verifyHeight(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Height of " + objectReference, ActionName.VerifyElementHeight, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyImageLoaded(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify if " + objectReference + " Image is Loaded", ActionName.VerifyImageLoaded, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * Methods that take no element pass the literal "Custom" as the object reference. For these,
	 * only expResult, or testData where a parameter supplies it, changes from call to call.
	 */
	public boolean verifyImageSrc(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the ImageSrc on the page", ActionName.VerifyImageSrc, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/*-------------------------------------------------------
		Method 		- verifyImageSrcExist
		Description	- Verify the Image source exist
		-------------------------------------------------------
		Parameter	-
		expResult   - Image source to be Verify
	*/
	public boolean verifyImageSrcExist(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the ImageSrcExist on the page", ActionName.VerifyImageSrcExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * This reuses the action of verifyImageSrc but aims it at the given element instead of
	 * "Custom". The action name alone does not tell the two checks apart; the object reference
	 * does.
	 */
	public boolean verifyImageSrcObj(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Image Src OBJ", ActionName.VerifyImageSrc, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyImgAlt(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the IMGALT on the page", ActionName.VerifyImgAltAttribute, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutAbove(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are above to " + objectReference, ActionName.VerifyLayoutAbove, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutAlignedHorizontally(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are horizontally aligned to " + objectReference, ActionName.VerifyLayoutAlignedHorizontally, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * This overload sends the empty default testData. The three-argument overload below sends the
	 * caller's testData under the same action, so only that slot separates them.
	 */
	public boolean verifyLayoutAlignedVertically(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are veritcally aligned to " + objectReference, ActionName.VerifyLayoutAlignedVertically, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutAlignedVertically(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the objects are vertically aligned to " + objectReference, ActionName.VerifyLayoutAlignedVertically, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutBelow(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are below to " + objectReference, ActionName.VerifyLayoutBelow, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutCentered(String objectReference, String expResult) {
        // The action is passed as the literal text "VerifyLayoutCentered" rather than through
        // ActionName. A search or rename of ActionName members will not reach this call.
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are aligned centered to " + objectReference,"VerifyLayoutCentered", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutGrid(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the elements are aligned to the Grid Row and Column count", ActionName.VerifyLayoutGrid, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutInside(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are inside " + objectReference, ActionName.VerifyLayoutInside, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutLeft(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Left to " + objectReference, ActionName.VerifyLayoutLeft, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutObjectPair(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the given pair pattern is matching across the page", ActionName.VerifyLayoutObjectPair, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutOverlap(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements overlapping on " + objectReference, ActionName.VerifyLayoutOverlap, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLayoutRight(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Right to " + objectReference, ActionName.VerifyLayoutRight, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * Like the other page-level link checks, the link to look for travels only in expResult, and
	 * the target stays "Custom".
	 */
	public boolean verifyLinkExist(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the page", ActionName.VerifyLinkExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyLinkTextByIndex(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the LinkText ByIndex on the page", ActionName.VerifyLinkTextByIndex, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyNumericValues(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Numeric Values", ActionName.VerifyNumericValues, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyPageBrokenLinks(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the broken links", ActionName.VerifyPageBrokenLinks, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyPageBrokenLinksByURL(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the broken links by URL", ActionName.VerifyPageBrokenLinksByURL, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }
	
	public boolean verifyPageBrokenImagesByURL(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the broken images by URL", ActionName.VerifyPageBrokenImagesByURL, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyPartialLinkTextAtIndexExist(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the PartialLinkText AtIndexExist on the page", ActionName.VerifyPartialLinkTextAtIndexExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyPartialLinkTextExist(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Partial Link Text Exist on the page", ActionName.VerifyPartialLinkTextExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyPartTextPresent(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " contains the partial text", ActionName.VerifyPartTextPresent, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyRegexPatternAttributeValue(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the attribute value of " + testData + " of " + objectReference + " is matching with expected RegEx patter", ActionName.VerifyRegexPatternAttributeValue, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyRegexPatternCSSValue(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the CSS value of " + testData + " of " + objectReference + " is matching with expected Regex pattern", ActionName.VerifyRegexPatternCSSValue, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyRegexPatternText(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is matching the expected Regex pattern", ActionName.VerifyRegexPatternText, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyRegexVariableValue(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the variable value is matching to expected regex pattern", ActionName.VerifyRegexVariableValue, "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * The relational comparison is carried entirely in testData and expResult. No element is
	 * involved, so the target is "Custom".
	 */
	public boolean verifyRelativeValues(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the expected result using relational operator", ActionName.VerifyRelativeValues, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyText(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is as expected", ActionName.VerifyText, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyTextExist(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Text Exist on the page", ActionName.VerifyTextExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyTextIgnoreCase(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is as expected by Ignoring the case", ActionName.VerifyTextIgnoreCase, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyTextIsEmpty(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is empty and has no text", ActionName.VerifyTextIsEmpty, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyTextIsNotEmpty(String objectReference) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is not emtpy", ActionName.VerifyTextIsNotEmpty, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyTextNotAsExpected(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is not macthing expected result", ActionName.VerifyTextNotAsExpected, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyTitle(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Title of the page", ActionName.VerifyTitle, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyURL(String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the URL of the page", ActionName.VerifyURL, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyValue(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the Value of " + objectReference, ActionName.VerifyValue, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyValueJS(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the ValueJS", ActionName.VerifyValueJS, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * testData is embedded in the description and also sent as the value to compare. For example,
	 * verifyVariableValue("orderId", "123") describes the step as "Verify orderId is matching with
	 * expected result".
	 */
	public boolean verifyVariableValue(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify " + testData + " is matching with expected result", ActionName.VerifyVariableValue, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean verifyWidth(String objectReference, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " Width", ActionName.VerifyWidth, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * This overloads the methods inherited from Object rather than replacing them, because no
	 * Object.wait takes a String. Changing the parameter to long would clash with the final
	 * Object.wait(long) and fail to compile. The method does not touch any monitor; it only sends
	 * a Wait step with the given testData.
	 */
	public boolean wait(String testData) {
        String executionStatus = dynInstance.executeTestStep("Wait", ActionName.Wait, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * Only the CSS value to wait for is taken. expResult stays the empty default, so the
	 * description carries testData twice over: as text and as the step value.
	 */
	public boolean waitTillCSSDisplayed(String objectReference, String testData) {
        String executionStatus = dynInstance.executeTestStep("Wait till " + testData + " is displayed in " + objectReference, ActionName.WaitTillCssValueDisplay, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * objectReference appears only in the description's wording here. The actual state to wait for
	 * travels in testData and expResult.
	 */
	public boolean waitUntil(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Wait until " + objectReference + " status is changed as expected", ActionName.WaitUntil, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	public boolean waitUntilAttributeValue(String objectReference, String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Wait for " + testData + " of " + objectReference + " matches the expected result", ActionName.WaitUntilAttributeValue, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

	/**
	 * The description is a fixed text, so it does not name the element or the wait value. Log
	 * entries from different calls of this method read the same.
	 */
	public boolean waitUntilElementDisplay(String objectReference, String testData) {
        String executionStatus = dynInstance.executeTestStep("WaitUntilElementDisplay", ActionName.WaitUntilElementDisplay, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }
}
