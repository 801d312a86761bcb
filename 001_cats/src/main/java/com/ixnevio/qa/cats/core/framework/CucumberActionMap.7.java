/*
 * Turns named test actions into keyword steps run by a shared dynamic test instance, and reports
 * each step's outcome as a boolean. The app verifications build a readable step name, a keyword
 * constant and an object identifier. They pass these, with the class's default arguments, to
 * executeTestStep, then hand the returned status string to catsAssertion. Each By-taking method
 * first stores the Selenium locator on that same instance and then calls its String-locator
 * overload with "__BY__". The delegated step therefore acts on the locator set just before it.
 * Every method depends on dynInstance being assigned beforehand.
 */
package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import org.openqa.selenium.By;

/*
 * Maps test actions and verifications onto a dynamic test instance. The app-level verifications
 * run a keyword step directly; the By-locator overloads set the locator on the instance and then
 * call the matching string-locator action with the "__BY__" placeholder as object reference.
 */
public class CucumberActionMap {
	/**
	 * Step executor and locator holder used by every method here. Nothing in this class assigns
	 * it, so it must be set before the first call, or that call throws NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Default test data that the app verifications send to executeTestStep. It stays empty unless
	 * reassigned, and any method parameter named testData shadows it.
	 */
	private String testData       = "";
	/**
	 * Default expected result. The two-argument appVerify overloads shadow it with their own
	 * parameter, so the caller's value reaches executeTestStep instead of this one.
	 */
	private String expResult      = "";
	/**
	 * These private defaults fill the trailing executeTestStep arguments. None of the shown
	 * methods writes them, so they go out as the empty strings set here.
	 */
	private String exitFlag       = "";
	private String svcConfig      = "";
	private String controlFlow    = "";
	private String servSource     = "";
	
	// app actions start
	public boolean appVerifyIsBrowser(){
		// The step name is only a label handed to the executor; the keyword constant selects what
		// runs.
		String testCaseName = "Verify app is a browser";
		String keyword = "APPVERIFYISBROWSER";
		// "Custom" fills the object identifier slot, which the other verifications fill with the
		// caller's element identifier.
		String objectIdentifier = "Custom";
		// Arguments go in the order name, keyword, object, data, expected, exit flag, config,
		// flow, source. Everything after the third comes from the fields, so both data and
		// expected result are empty here.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// The boolean returned is whatever catsAssertion makes of the status string from
		// executeTestStep.
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyIsDisplayed(String objectIdentifier){
		String testCaseName = "Verify element is displayed";
		String keyword = "APPVERIFYISDISPLAYED";
		// With only an identifier, the expected result sent is the empty field value, not a caller
		// value.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyIsDisplayed(String objectIdentifier, String expResult){
		// The expected value is appended to the step name. For example, expResult "false" gives
		// "Verify element is display status is false".
		String testCaseName = "Verify element is display status is "+expResult;
		String keyword = "APPVERIFYISDISPLAYED";
		// Here expResult is the parameter, not the field, so the caller's expected display status
		// reaches the executor.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyIsEnabled(String objectIdentifier){
		String testCaseName = "Verify element is enabled";
		String keyword = "APPVERIFYISENABLED";
		// Uses the same keyword as the two-argument overload below; the only difference is whether
		// an expected value is sent.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyIsEnabled(String objectIdentifier, String expResult){
		String testCaseName = "Verify element is display status is "+expResult;
		String keyword = "APPVERIFYISENABLED";
		// The parameter expResult goes out as the expected value, while testData is still the
		// empty field.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyIsSelected(String objectIdentifier){
		String testCaseName = "Verify element is selected";
		String keyword = "APPVERIFYISSELECTED";
		// Sends the empty default expected result, so the executor receives no expected selection
		// state from the caller.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyIsSelected(String objectIdentifier, String expResult){
		String testCaseName = "Verify element is display status is "+expResult;
		String keyword = "APPVERIFYISSELECTED";
		// The caller's expResult replaces the empty default in the fifth executeTestStep argument.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean appVerifyText(String objectIdentifier, String expResult){
		// Unlike the other two-argument verifications, this step name does not include the
		// expected text.
		String testCaseName = "Verify element text";
		String keyword = "APPVERIFYTEXT";
		// The caller's expected text travels as expResult; testData remains the empty field.
		String executionStatus = dynInstance.executeTestStep(testCaseName, keyword, objectIdentifier, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	// app actions end
	
	// aem actions start
	
	public boolean aemCompEditorMove(By objLocator, String testData) {
		// The locator is stored on the shared instance before delegating. Swapping these two lines
		// would let the delegated step act on whatever locator the previous By call left there.
		dynInstance.setLocatorUsingBy(objLocator);
		// "__BY__" is the object reference the String overload receives, pointing it at the
		// locator just stored. testData here is the parameter and passes through unchanged.
		return aemCompEditorMove("__BY__", testData);
	}
	public boolean aemCompFinderImageDragDrop(By objLocator, String expResult) {
		// The expected result parameter fills the second slot of the String overload; no test data
		// is forwarded.
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompFinderImageDragDrop("__BY__", expResult);
	}
	public boolean aemCompFinderImageMoveToTop(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The String overload takes only the placeholder, so the locator is the sole input.
		return aemCompFinderImageMoveToTop("__BY__");
	}
	
	// aem actions end
	
	// common mobile actions start
    
	@Deprecated
	public boolean androidSWIPEFromElement(By objLocator, String expResult) {
		// Although marked deprecated, this method still runs and forwards exactly like the other
		// By wrappers.
		dynInstance.setLocatorUsingBy(objLocator);
		return androidSWIPEFromElement("__BY__", expResult);
	}
    
	public boolean mobileClick(By objLocator) {
		// Mobile wrappers follow the same two steps as the web ones: set the locator, then
		// delegate with the placeholder and return its result unchanged.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClick("__BY__");
	}   
    
	public boolean mobileClickElementByIndex(By objLocator, String testData) {
		// The index in testData is forwarded as given; this wrapper neither parses nor checks it.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClickElementByIndex("__BY__", testData);
	}   
    
	public boolean mobileClickNClickLink(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClickNClickLink("__BY__", testData);
	}   
    
	public boolean mobileEnter(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileEnter("__BY__", testData);
	}   
    
	public boolean mobileEnterPress(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		// Only the placeholder is forwarded; any key behaviour is decided by the String overload.
		return mobileEnterPress("__BY__");
	}   
        
    
	public boolean mobileLongPress(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileLongPress("__BY__");
	}   
    
	public boolean mobileSelectCheckbox(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectCheckbox("__BY__");
	}   
    
	public boolean mobileSelectElementByIndex(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// testData is handed on untouched, whether it holds an index or is empty or null.
		return mobileSelectElementByIndex("__BY__", testData);
	}   
    
	public boolean mobileSelectElementByValue(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectElementByValue("__BY__", testData);
	}   
    
	public boolean mobileSelectLinkText(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectLinkText("__BY__", testData);
	}   
    
	public boolean mobileSetValue(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSetValue("__BY__", testData);
	}   
    
	public boolean mobileTAP(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileTAP("__BY__");
	}   
    
	public boolean mobileUnSelectCheckbox(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileUnSelectCheckbox("__BY__");
	}   
    
	public boolean mobileVerifyText(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The text to verify is passed as testData here, not as an expected-result argument.
		return mobileVerifyText("__BY__", testData);
	}   
    
	public boolean mobileVerifyTextIgnoreCase(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// Forwards the same way as mobileVerifyText; any case handling happens in the String
		// overload.
		return mobileVerifyTextIgnoreCase("__BY__", testData);
	}   
        
    // common mobile actions end
	
	// web actions start
	
	public boolean clearField(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		// As with every By wrapper, the boolean comes straight from the String overload called
		// with the placeholder.
		return clearField("__BY__");
	}
	
	public boolean click(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		// A null locator is passed to setLocatorUsingBy as is; this wrapper does no checking of
		// its own.
		return click("__BY__");
	}
	
	public boolean clickAt(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickAt("__BY__");
	}
	
	public boolean clickExactSubElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The sub-element selector or text in testData is forwarded without change.
		return clickExactSubElement("__BY__", testData);
	}
	
	public boolean clickJS(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickJS("__BY__");
	}
	
	public boolean clickMultipleTimes(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		// Overload resolution picks the one-argument String version here and the two-argument one
		// below, so the arity of the By call decides which variant runs.
		return clickMultipleTimes("__BY__");
	}
	
	public boolean clickMultipleTimes(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// testData is forwarded as given; what it selects is decided by the String overload.
		return clickMultipleTimes("__BY__", testData);
	}
	
	public boolean clickNClickLink(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickNClickLink("__BY__", testData);
	}
	
	public boolean clickNClickPartialLink(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickNClickPartialLink("__BY__", testData);
	}
	
	public boolean clickOnIndexSubElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickOnIndexSubElement("__BY__", testData);
	}
	
	public boolean clickOnSubElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickOnSubElement("__BY__", testData);
	}
	
	public boolean clickRandom(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickRandom("__BY__");
	}
	
	public boolean divScrollBar(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The scroll input in testData reaches the String overload unchanged.
		return divScrollBar("__BY__", testData);
	}
	
	public boolean doubleClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return doubleClick("__BY__");
	}
	
	public boolean dragAndDrop(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The drop target is carried in expResult, which is passed as the second argument.
		return dragAndDrop("__BY__", expResult);
	}
	
	public boolean enter(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// testData is the text to enter; it is forwarded as is, including when it is empty.
		return enter("__BY__", testData);
	}
	
	public boolean enterAppend(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return enterAppend("__BY__", testData);
	}
	
	public boolean enterDataJS(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return enterDataJS("__BY__", testData);
	}
	
	public boolean enterPress(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return enterPress("__BY__");
	}
	
	public boolean explicitWait(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The wait setting in testData is forwarded as given; this wrapper applies no default.
		return explicitWait("__BY__", testData);
	}
	
	public boolean explicitWaitJS(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return explicitWaitJS("__BY__", testData);
	}
	
	public boolean fluentWait(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return fluentWait("__BY__", testData);
	}
	
	public boolean frameDragAndDrop(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// Both extra arguments keep their positions: testData second and expResult third, matching
		// the String overload's parameter order.
		return frameDragAndDrop("__BY__", testData, expResult);
	}
	
	public boolean hover(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return hover("__BY__");
	}
	
	public boolean hoverJS(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return hoverJS("__BY__");
	}
	
	public boolean hoverNClickSubItem(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return hoverNClickSubItem("__BY__", testData);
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
		// Checkbox selection gets only the placeholder; the desired state is implied by the method
		// name.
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
		// The one-argument form sends no testData; the overload below adds it.
		return selectRandom("__BY__");
	}
	
	public boolean selectRandom(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The caller's testData goes to the two-argument String overload.
		return selectRandom("__BY__", testData);
	}
	
	public boolean sendTab(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return sendTab("__BY__");
	}
	
	public boolean sendTabAction(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return sendTabAction("__BY__");
	}
	
	public boolean setAttributeVariable(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The attribute name and the variable target travel as testData and expResult, in that
		// order.
		return setAttributeVariable("__BY__", testData, expResult);
	}
	
	public boolean setCSSVariable(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return setCSSVariable("__BY__", testData, expResult);
	}
	
	public boolean setElementsCountVariable(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		// testData is forwarded unchanged to the String overload that records the element count.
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
		// Frame switching uses the stored locator as well, so the same set-then-delegate order
		// applies.
		return switchIFrameLocator("__BY__");
	}
	
	public boolean uIDistance(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The distance data and expected value are forwarded in the same order they arrive.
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
	
	public boolean verifyElementHeight(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementHeight("__BY__", testData);
	}
	
	public boolean verifyElementNotPresent(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The locator is set even when the element is expected to be absent; only the delegated
		// check decides the outcome.
		return verifyElementNotPresent("__BY__");
	}
	
	public boolean verifyElementPresent(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementPresent("__BY__");
	}
	
	public boolean verifyElementPresent(By objLocator, String flag) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The extra flag is forwarded as the second argument, so this call resolves to the
		// two-argument String overload.
		return verifyElementPresent("__BY__", flag);
	}
	
	public boolean verifyElementsAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementsAttributeValue("__BY__", testData, expResult);
	}
	
	public boolean verifyElementsCount(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementsCount("__BY__", testData);
	}
	
	public boolean verifyElementsCSSValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementsCSSValue("__BY__", testData, expResult);
	}
	
	public boolean verifyElementsMathOperation(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// testData and expResult reach the String overload unchanged in the same order.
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
	
	public boolean verifyElementTextLength(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementTextLength("__BY__", testData);
	}
	
	public boolean verifyElementValueLength(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementValueLength("__BY__", testData);
	}
	
	public boolean verifyElementWidth(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyElementWidth("__BY__", testData);
	}
	
	public boolean verifyHeight(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyHeight("__BY__", testData);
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
	
	public boolean verifyLayoutAlignedHorizontally(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The three-argument form adds testData between the placeholder and expResult; the
		// two-argument form above omits it.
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
		// The grid settings in testData and the expected layout in expResult are passed straight
		// through.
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
		// testData is forwarded as given; the pairing rules belong to the String overload.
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
		// Only the placeholder is forwarded, so the links checked come from the stored locator.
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
		// The pattern arrives as expResult and is passed on without being compiled or checked
		// here.
		return verifyRegexPatternText("__BY__", expResult);
	}
	
	public boolean verifyText(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		// The expected text is forwarded as expResult, and the boolean from the String overload is
		// returned unchanged.
		return verifyText("__BY__", expResult);
	}
	
	// web actions end
}
