/*
 * Exposes test steps as boolean methods that delegate to a shared DynamicInstTestcaseClassExtend
 * instance. appVerifyText builds a step itself. It hands executeTestStep a step description, a
 * keyword, the object reference, the expected result and the five String fields, then turns the
 * returned status string into a boolean through catsAssertion. Each method taking a Selenium By
 * follows a two-step path. It first stores the locator on dynInstance with setLocatorUsingBy, then
 * calls the same-named overload with the literal "__BY__" as the object reference and passes the
 * remaining arguments in the same order. The locator held on dynInstance is the state these calls
 * share, so the set-then-call order inside each method is what links the By to the step that
 * follows.
 */
package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import org.openqa.selenium.By;

public class CucumberActionMap {

	/**
	 * Sent as the test-data argument by appVerifyText, which has no testData parameter of its own.
	 * The By-based methods that declare a testData parameter shadow this field, so they forward
	 * the caller's value instead of this empty string.
	 */
	private String testData="";
	/**
	 * Forwarded unchanged to executeTestStep together with svcConfig, controlFlow and servSource.
	 * None of the methods here assign these four fields, so appVerifyText sends whatever they
	 * hold, which starts as empty strings.
	 */
	private String exitFlag="";
	private String svcConfig="";
	private String controlFlow="";
	private String servSource="";
	/**
	 * Every method in this class dereferences this field. appVerifyText runs its step through it,
	 * and each By overload stores its locator on it. It must therefore be non-null before any
	 * method runs, otherwise the first call throws NullPointerException.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;


	/**
	 * Builds the step in one call. The description and the keyword "AppVerifyText" identify it,
	 * object_Reference names the element and exp_Result carries the expected text. executeTestStep
	 * takes nine Strings, so swapping testData and exp_Result would still compile but would put
	 * the values in the wrong slots.
	 */
	public boolean appVerifyText(String object_Reference, String exp_Result) {
		String status= dynInstance.executeTestStep("Verify element text","AppVerifyText", object_Reference, testData, exp_Result,exitFlag,svcConfig,controlFlow, servSource);
		// The method's boolean is exactly what catsAssertion yields for the status string. No
		// other check is applied to the status here.
		return catsAssertion(status);
	}



	/************* Methods With By Locator***************/
	public boolean aemCompEditorMove(By object_Reference, String testData) {
		// This call must come before the delegated call so the new locator is already on
		// dynInstance when that step executes. Swapping the two lines would set the locator only
		// after the step had finished.
		dynInstance.setLocatorUsingBy(object_Reference);
    	// "__BY__" is a String literal, not a By, so overload resolution binds this call to the
    	// String-reference version of aemCompEditorMove rather than back to this method, and no
    	// recursion occurs. testData passes through untouched.
    	return aemCompEditorMove("__BY__",testData);
	}


	/**
	 * Here the second argument is exp_Result, and it is forwarded in the same position. The String
	 * overload therefore receives it directly after the placeholder, where other two-argument
	 * wrappers place testData.
	 */
	public boolean aemCompFinderImageDragDrop(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return aemCompFinderImageDragDrop("__BY__",exp_Result);
	}

	/**
	 * Takes only a locator, so the delegated call receives just the placeholder. No data and no
	 * expected value travel with this step.
	 */
	public boolean aemCompFinderImageMoveToTop(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return aemCompFinderImageMoveToTop("__BY__");
	}






	public boolean androidAppInstall(By object_Reference, String testData) {
		// The mobile-named actions follow the same pattern: the By goes to dynInstance first, then
		// testData is forwarded after the placeholder.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return androidAppInstall("__BY__",testData);
	}





	public boolean androidSWIPEFromElement(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return androidSWIPEFromElement("__BY__",testData);
	}


	public boolean clearField(By object_Reference) {
		// A null By is handed straight to setLocatorUsingBy. This wrapper does no checking of its
		// own, so the outcome for null depends on that method.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clearField("__BY__");
	}




	public boolean click(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return click("__BY__");
	}



	public boolean clickAt(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickAt("__BY__");
	}





	public boolean clickExactSubElement(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickExactSubElement("__BY__",testData);
	}



	public boolean clickJS(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickJS("__BY__");
	}



	/**
	 * clickMultipleTimes has two By overloads, and Java picks between them by argument count. Each
	 * one forwards to the String overload with the matching count, so this one-argument form never
	 * supplies testData.
	 */
	public boolean clickMultipleTimes(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickMultipleTimes("__BY__");
	}


	/**
	 * With testData present, the call resolves to the two-String overload. An empty or null
	 * testData is still forwarded as given rather than falling back to the one-argument form.
	 */
	public boolean clickMultipleTimes(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickMultipleTimes("__BY__",testData);
	}



	public boolean clickNClickLink(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickNClickLink("__BY__",testData);
	}


	public boolean clickNClickPartialLink(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickNClickPartialLink("__BY__",testData);
	}


	public boolean clickOnIndexSubElement(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickOnIndexSubElement("__BY__",testData);
	}


	public boolean clickOnSubElement(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickOnSubElement("__BY__",testData);
	}


	/**
	 * Nothing random happens in this wrapper. It only stores the locator and forwards the
	 * placeholder, so any selection logic lies in the String overload.
	 */
	public boolean clickRandom(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return clickRandom("__BY__");
	}



	public boolean divScrollBar(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return divScrollBar("__BY__",testData);
	}



	public boolean doubleClick(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return doubleClick("__BY__");
	}



	public boolean dragAndDrop(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return dragAndDrop("__BY__",testData);
	}


	public boolean enter(By object_Reference, String testData) {
		// The testData string is forwarded as-is. No trimming, null check or conversion happens
		// here, so an empty or null value reaches the delegated step unchanged.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return enter("__BY__",testData);
	}



	public boolean enterAppend(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return enterAppend("__BY__",testData);
	}




	public boolean enterDataJS(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return enterDataJS("__BY__",testData);
	}





	public boolean enterPress(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return enterPress("__BY__");
	}

	public boolean explicitWait(By object_Reference, String exp_Result) {
		// Passes exp_Result, not testData, as the second value. Both are Strings, so only their
		// position tells them apart in the delegated call.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return explicitWait("__BY__",exp_Result);
	}



	public boolean explicitWaitJS(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return explicitWaitJS("__BY__",exp_Result);
	}




	public boolean fluentWait(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return fluentWait("__BY__",exp_Result);
	}


	public boolean frameDragAndDrop(By object_Reference, String testData, String exp_Result) {
		// testData and then exp_Result are forwarded after the placeholder. Most three-String
		// wrappers here use this order; verifyLayoutObjectPair is the exception.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return frameDragAndDrop("__BY__",testData,exp_Result);
	}


	public boolean hover(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return hover("__BY__");
	}


	public boolean hoverJS(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return hoverJS("__BY__");
	}


	public boolean hoverNClickSubItem(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return hoverNClickSubItem("__BY__",testData);
	}


	public boolean mobileClick(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileClick("__BY__");
	}





	/**
	 * Whatever testData holds is passed on unparsed, even though the method name mentions an
	 * index. A non-numeric value is not rejected at this level.
	 */
	public boolean mobileClickElementByIndex(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileClickElementByIndex("__BY__",testData);
	}


	public boolean mobileClickNClickLink(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileClickNClickLink("__BY__",testData);
	}




	public boolean mobileEnter(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileEnter("__BY__",testData);
	}


	public boolean mobileEnterPress(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileEnterPress("__BY__");
	}





	public boolean mobileLongPress(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileLongPress("__BY__");
	}



	public boolean mobileSelectCheckbox(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileSelectCheckbox("__BY__");
	}




	public boolean mobileSelectElementByIndex(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileSelectElementByIndex("__BY__",testData);
	}


	public boolean mobileSelectElementByValue(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileSelectElementByValue("__BY__",testData);
	}


	public boolean mobileSelectLinkText(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileSelectLinkText("__BY__",testData);
	}


	public boolean mobileSetValue(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileSetValue("__BY__",testData);
	}




	public boolean mobileTAP(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileTAP("__BY__");
	}



	public boolean mobileUnSelectCheckbox(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileUnSelectCheckbox("__BY__");
	}



	/**
	 * Unlike appVerifyText, this method does not call executeTestStep itself. It leaves building
	 * the step to the String overload, which receives the placeholder and exp_Result.
	 */
	public boolean mobileVerifyText(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileVerifyText("__BY__",exp_Result);
	}


	public boolean mobileVerifyTextIgnoreCase(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return mobileVerifyTextIgnoreCase("__BY__",exp_Result);
	}





	public boolean rightMouseClick(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return rightMouseClick("__BY__");
	}




	public boolean scrollIntoView(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return scrollIntoView("__BY__");
	}



	public boolean selectCheckbox(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return selectCheckbox("__BY__");
	}




	public boolean selectElementByIndex(By object_Reference, String testData) {
		// As with mobileClickElementByIndex, the value in testData is a String and is not parsed
		// or range-checked before it is forwarded.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return selectElementByIndex("__BY__",testData);
	}



	public boolean selectElementByText(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return selectElementByText("__BY__",testData);
	}



	public boolean selectElementByValue(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return selectElementByValue("__BY__",testData);
	}

	/**
	 * The one-argument selectRandom forwards only the placeholder. The overload below differs only
	 * by the extra testData argument, and argument count alone picks between them.
	 */
	public boolean selectRandom(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return selectRandom("__BY__");
	}


	public boolean selectRandom(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return selectRandom("__BY__",testData);
	}



	public boolean sendTab(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return sendTab("__BY__");
	}



	public boolean sendTabAction(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return sendTabAction("__BY__");
	}



	public boolean setAttributeVariable(By object_Reference, String testData, String exp_Result) {
		// Forwards two Strings after the placeholder, testData first and exp_Result second. Which
		// of them the String overload treats as the name and which as the value depends on that
		// position.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return setAttributeVariable("__BY__",testData,exp_Result);
	}



	public boolean setCSSVariable(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return setCSSVariable("__BY__",testData,exp_Result);
	}



	public boolean setElementsCountVariable(By object_Reference, String exp_Result) {
		// Only exp_Result is forwarded here, with no testData.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return setElementsCountVariable("__BY__",exp_Result);
	}


	public boolean setTDMRef(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return setTDMRef("__BY__",testData);
	}


	public boolean setVariable(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return setVariable("__BY__",testData);
	}


	public boolean switchIFrameLocator(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return switchIFrameLocator("__BY__");
	}


	public boolean uIDistance(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return uIDistance("__BY__",testData,exp_Result);
	}


	public boolean unSelectCheckbox(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return unSelectCheckbox("__BY__");
	}




	public boolean verifyAttributeValue(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyAttributeValue("__BY__",testData,exp_Result);
	}


	public boolean verifyCSSValue(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyCSSValue("__BY__",testData,exp_Result);
	}


	public boolean verifyElementHeight(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementHeight("__BY__",exp_Result);
	}



	public boolean verifyElementNotPresent(By object_Reference) {
		// The result of the String overload is returned without negation, so whether true means
		// the element is absent is decided there and not in this wrapper.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementNotPresent("__BY__");
	}





	public boolean verifyElementPresent(By object_Reference) {
		// Like its counterpart above, this wrapper adds nothing beyond storing the locator. Both
		// methods feed the same dynInstance state, so each call replaces the locator left by the
		// previous one.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementPresent("__BY__");
	}





	public boolean verifyElementsAttributeValue(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementsAttributeValue("__BY__",testData,exp_Result);
	}




	public boolean verifyElementsCount(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementsCount("__BY__",exp_Result);
	}



	public boolean verifyElementsCSSValue(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementsCSSValue("__BY__",testData,exp_Result);
	}




	public boolean verifyElementsMathOperation(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementsMathOperation("__BY__",testData,exp_Result);
	}


	public boolean verifyElementsStringOperations(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementsStringOperations("__BY__",testData,exp_Result);
	}


	public boolean verifyElementsTextValues(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementsTextValues("__BY__",testData,exp_Result);
	}



	public boolean verifyElementTextLength(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementTextLength("__BY__",exp_Result);
	}




	public boolean verifyElementValueLength(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementValueLength("__BY__",exp_Result);
	}


	public boolean verifyElementWidth(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyElementWidth("__BY__",exp_Result);
	}



	public boolean verifyHeight(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyHeight("__BY__",exp_Result);
	}



	public boolean verifyImageLoaded(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyImageLoaded("__BY__");
	}





	public boolean verifyImageSrcObj(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyImageSrcObj("__BY__",exp_Result);
	}




	public boolean verifyLayoutabove(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutabove("__BY__",exp_Result);
	}



	public boolean verifyLayoutAlignedHorizontally(By object_Reference, String exp_Result) {
		// This is the two-argument form. The overload below inserts testData before exp_Result,
		// and a call with only exp_Result resolves here.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutAlignedHorizontally("__BY__",exp_Result);
	}


	public boolean verifyLayoutAlignedHorizontally(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutAlignedHorizontally("__BY__",testData,exp_Result);
	}



	public boolean verifyLayoutAlignedVertically(By object_Reference, String exp_Result) {
		// The vertical checks mirror the horizontal ones: a two-argument form with exp_Result
		// only, and a three-argument form that adds testData in front of it.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutAlignedVertically("__BY__",exp_Result);
	}



	public boolean verifyLayoutAlignedVertically(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutAlignedVertically("__BY__",testData,exp_Result);
	}



	public boolean verifyLayoutBelow(By object_Reference, String testData) {
		// The two-argument verifyLayoutBelow forwards testData, while verifyLayoutInside forwards
		// exp_Result. The same String slot carries a different kind of value depending on the
		// method, so callers must match each wrapper's parameter name.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutBelow("__BY__",testData);
	}



	public boolean verifyLayoutBelow(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutBelow("__BY__",testData,exp_Result);
	}



	public boolean verifyLayoutCentered(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutCentered("__BY__",testData);
	}


	public boolean verifyLayoutCentered(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutCentered("__BY__",testData,exp_Result);
	}


	public boolean verifyLayoutGrid(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutGrid("__BY__",testData,exp_Result);
	}



	public boolean verifyLayoutInside(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutInside("__BY__",exp_Result);
	}




	public boolean verifyLayoutLeft(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutLeft("__BY__",testData);
	}


	public boolean verifyLayoutLeft(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutLeft("__BY__",testData,exp_Result);
	}


	public boolean verifyLayoutObjectPair(By object_Reference, String exp_Result, String object_Storage_Name) {
		// This is the one three-String wrapper that does not use the testData, exp_Result order.
		// It forwards exp_Result and then object_Storage_Name, so the String overload sees the
		// expected result second and the storage name third.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutObjectPair("__BY__",exp_Result,object_Storage_Name);
	}


	public boolean verifyLayoutOverlap(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutOverlap("__BY__",testData);
	}



	public boolean verifyLayoutRight(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutRight("__BY__",testData);
	}



	public boolean verifyLayoutRight(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutRight("__BY__",testData,exp_Result);
	}



	public boolean verifyNumericValues(By object_Reference, String testData, String exp_Result) {
		// Numeric-looking inputs stay Strings here. No number parsing happens before forwarding,
		// so a malformed value is passed on unchanged.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyNumericValues("__BY__",testData,exp_Result);
	}



	public boolean verifyPageBrokenLinks(By object_Reference) {
		// Takes only a locator even though the method name refers to the whole page. The wrapper
		// forwards nothing besides the placeholder.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyPageBrokenLinks("__BY__");
	}


	public boolean verifyPartTextPresent(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyPartTextPresent("__BY__",testData);
	}




	public boolean verifyRegexPatternAttributeValue(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyRegexPatternAttributeValue("__BY__",testData,exp_Result);
	}


	public boolean verifyRegexPatternCSSValue(By object_Reference, String testData, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyRegexPatternCSSValue("__BY__",testData,exp_Result);
	}



	public boolean verifyRegexPatternText(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyRegexPatternText("__BY__",testData);
	}



	public boolean verifyText(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyText("__BY__",testData);
	}

	public boolean verifyTextContains(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextContains("__BY__",exp_Result);
	}

	public boolean verifyTextContains(By object_Reference, String exp_Result, boolean original) {
		// The boolean original is forwarded untouched. Because its type is not String, Java can
		// tell this overload apart from the two-argument verifyTextContains above.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextContains("__BY__",exp_Result,original);
	}



	public boolean verifyTextContainsIgnoreCase(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextContainsIgnoreCase("__BY__",testData);
	}


	public boolean verifyTextIgnoreCase(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextIgnoreCase("__BY__",testData);
	}




	public boolean verifyTextIsEmpty(By object_Reference) {
		// verifyTextIsEmpty and verifyTextIsNotEmpty take only the locator. The expected state is
		// implied by which method is called, not passed as data.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextIsEmpty("__BY__");
	}



	public boolean verifyTextIsNotEmpty(By object_Reference) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextIsNotEmpty("__BY__");
	}



	public boolean verifyTextNotAsExpected(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyTextNotAsExpected("__BY__",testData);
	}




	public boolean verifyValue(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyValue("__BY__",testData);
	}


	public boolean verifyValueJS(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyValueJS("__BY__",testData);
	}


	public boolean verifyVariableValueContains(By object_Reference, String exp_Result, boolean original) {
		// Mirrors the three-argument verifyTextContains: exp_Result and then the boolean original
		// follow the placeholder in that order.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyVariableValueContains("__BY__",exp_Result,original);
	}



	public boolean verifyWidth(By object_Reference, String exp_Result) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyWidth("__BY__",exp_Result);
	}



	public boolean waitTillCSSDisplayed(By object_Reference, String testData) {
		dynInstance.setLocatorUsingBy(object_Reference);
    	return waitTillCSSDisplayed("__BY__",testData);
	}


	public boolean waitUntil(By object_Reference, String testData, String exp_Result) {
		// Like the other three-argument forms, this wrapper sets the locator, forwards testData
		// and then exp_Result after the placeholder, and returns the delegated boolean unchanged.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return waitUntil("__BY__",testData,exp_Result);
	}

}
