/*
 * Maps Cucumber step keywords onto one step executor: each keyword method picks an action name and
 * a description, then passes them to dynInstance.executeTestStep along with its own arguments and
 * the stored step fields. The returned status string goes to catsAssertion, which counts it as a
 * pass or a fail, can raise a TestNG assertion, and then clears the per-step fields and
 * serviceData. Because of that reset, state set by evalStep or setServiceData applies only to the
 * next step that reaches it. The pass and fail counters add up across steps until resetStatus is
 * called, and getStatus reads them.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import java.util.Map;
import org.testng.Assert;

public class CucumberActionMap {

    protected static CATSLogger catsLogger = CATSLogger.getInstance(CucumberActionMap.class);

    /**
     * Set once by the constructor. Every keyword method, including the report methods through
     * action, hands its action name and data to this instance and gets back the status string that
     * catsAssertion judges.
     */
    protected DynamicInstTestcaseClassExtend dynInstance;
    
  public static String oldValue = "";
  /**
   * Step fields sent to executeTestStep whenever a keyword method has no parameter of the same
   * name. In this class only evalStep assigns controlFlow and exitFlag. The others are only ever
   * set to empty strings, so a method without its own testData or servSource sends an empty
   * string.
   */
  private String objectReference = "";
  private Object or;
  private String actionName = "";
  private String testData = "";
  private String expResult = "";
  private String exitFlag = "";
  private String svcConfig = "";
  private String controlFlow = "";
  private String servSource = "";
  /**
   * Holds the donefail.counted.as property, read once in the constructor. It is consulted only in
   * catsAssertion, where it is compared case-insensitively with FAILED.
   */
  private String doneFailCountedAs = "";
  /**
   * When true, a failure counted in catsAssertion calls Assert.assertTrue(false), which throws a
   * TestNG AssertionError out of the keyword method. When false, failures are only counted and
   * reported through the return value.
   */
  private boolean autoAssertion = false;
  /**
   * These counters grow across every step this instance judges. Only resetStatus puts them back to
   * zero, and getStatus derives the overall result from them.
   */
  private int passCount = 0;
  private int failCount = 0;
  /**
   * Sent in the objectReference slot by keywords that take no object reference. CUSTOM is used by
   * the alert, proxy, analytics, Android, report and variable steps, and SERVICE by the array
   * steps.
   */
  private static final String CUSTOM = "Custom";
  private static final String SERVICE = "Service";
  private static final String _BY = "__BY__";
  /**
   * Raised by both evalStep overloads and lowered at the end of catsAssertion. While it is raised,
   * a failed status is counted in passCount instead of failCount.
   */
  private boolean evalFlag = false;

  /**
   * Request data for a service step. catsAssertion sets it to null when it resets the step fields,
   * so it must be built again through createServiceData or setServiceData before each step that
   * needs it.
   */
  public ServiceDataVO serviceData;
  String desc;

  /**
   * Replaces any earlier serviceData with a new empty ServiceDataVO. It returns that same instance
   * so the caller can fill it in place.
   */
  public ServiceDataVO createServiceData(){
      this.serviceData = new ServiceDataVO();
      return this.serviceData;
  }

  public ServiceDataVO getServiceData() {
      return serviceData;
  }

  public void setServiceData(ServiceDataVO serviceData) {
      this.serviceData = serviceData;
  }

  public int getPassCount() {
      return passCount;
  }

  public int getFailcount() {
      return failCount;
  }


  /**
   * Clears only the two counters. Step fields, serviceData and autoAssertion keep their values, so
   * call this between scenarios rather than between steps.
   */
  public void resetStatus(){
      this.passCount = 0;
      this.failCount = 0;
  }

  /**
   * Any failure decides the result. With passCount 3 and failCount 1 this gives FAIL, with 3 and 0
   * it gives PASS, and with 0 and 0, before any step is judged, it returns an empty string.
   */
  public String getStatus(){
      String status="";
      if(this.passCount > 0 && this.failCount==0)
          status = "PASS";
      else if(this.failCount > 0)
          status = "FAIL";
      return status;
  }

  /**
   * Always builds a fresh ServiceDataVO, discarding the earlier one. A null or empty map leaves
   * its parameter unset on the VO. The URL, user name, password and media type are copied even
   * when they are null.
   */
  public ServiceDataVO setServiceData(String endPointURL, Map<String, String> mapQueryParam,
                                      Map<String, String> mapInputParam, Map<String, String> mapHeaderParam,
                                      String userName, String password, String mediaType) {
      this.serviceData = new ServiceDataVO();

      this.serviceData.setServerUrl(endPointURL);

      if(mapHeaderParam!=null && !mapHeaderParam.isEmpty())
      this.serviceData.setHeaderParam(this.transformToString(mapHeaderParam));

      if(mapInputParam!=null && !mapInputParam.isEmpty())
      this.serviceData.setInputParam(this.transformToString(mapInputParam));

      if(mapQueryParam!=null && !mapQueryParam.isEmpty())
      this.serviceData.setQueryParam(this.transformToString(mapQueryParam));

      this.serviceData.setUsername(userName);
      this.serviceData.setPassword(password);
      this.serviceData.setMediaType(mediaType);

      return this.serviceData;
  }

  /**
   * Writes one key=value line per entry, each ending in CRLF, in the map's iteration order. For
   * entries Accept→json and Lang→en it gives Accept=json\r\nLang=en\r\n. Keys and values are not
   * escaped, and a null value is written as the text null.
   */
  private String transformToString(Map<String, String> map) {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> e : map.entrySet()) {
          sb.append(e.getKey()+"="+e.getValue()+"\r\n");
      }
      return sb.toString();
  }

  public boolean isAutoAssertion() {
      return autoAssertion;
  }

  public void setAutoAssertion(boolean autoAssertion) {

      this.autoAssertion = autoAssertion;
  }

  /**
   * The property value is read once here, so a later change to donefail.counted.as is not seen by
   * this instance.
   */
  public CucumberActionMap(DynamicInstTestcaseClassExtend catsStep) {

      this.dynInstance = catsStep;
      this.doneFailCountedAs = PropertiesCache.get("donefail.counted.as");
  }

  /**
   * Counts the step result, asserts it when auto assertion is on
   * and clears the step fields.
   *
   * @param executionStatus
   * @return
   */
  protected boolean catsAssertion(String executionStatus) {
      boolean status = false;
      // Boolean.valueOf is true only for the text true, ignoring case, so PASSED, DONE (I) and
      // true all count as a pass. A null status matches none of the checks in either branch and
      // falls through to the failure branch.
      if("PASSED".equalsIgnoreCase(executionStatus) ||
              "DONE (I)".equalsIgnoreCase(executionStatus) ||
              Boolean.valueOf(executionStatus)) {
          status = true;
          passCount++;
          if(autoAssertion) {
              // assertTrue(true) never throws, so on a pass autoAssertion changes nothing. It only
              // matters on the failure path below.
              Assert.assertTrue(status);
          }
      }else if( "FAILED".equalsIgnoreCase(doneFailCountedAs) && "DONE (W)".equalsIgnoreCase(executionStatus) &&
              Boolean.valueOf(executionStatus)) {
          status = true;
          passCount++;
          if(autoAssertion) {
              Assert.assertTrue(status);
          }
      } else {
          status = false;
          // A failure after evalStep, or while a control flow is set, is counted as a pass, though
          // the method still returns false. The reset below clears evalFlag on every branch.
          if(evalFlag || !controlFlow.isEmpty()) {
              evalFlag = false;
              passCount++;
          } else {
              failCount++;
              if(autoAssertion) {
                  // assertTrue(false) throws here, so with autoAssertion on, the field reset below
                  // is not reached. The old step fields, evalFlag and serviceData stay set until a
                  // later step finishes catsAssertion normally.
                  Assert.assertTrue(status);
              }
          }
      }

      // Reset the step fields to prevent accidental reuse of old values
      objectReference = "";
      actionName = "";
      testData = "";
      expResult = "";
      desc = "";
      controlFlow = "";
      exitFlag = "";
      // Service data lasts for one step only. svcConfig, servSource and the counters are not
      // cleared here.
      serviceData = null;
      evalFlag = false;

      return status;
  }

  //	*****************************************************************
//	********		Flow Control Action Keywords		*************
//	*****************************************************************
    public boolean evalStep(String controlFlow, String exitFlag) {
        // Qualifies only the next step. The flags set here are read by the next catsAssertion and
        // then cleared, so call this immediately before the keyword it applies to. It runs no
        // action and always returns true.
        this.controlFlow = controlFlow;
        this.exitFlag = exitFlag;
        this.evalFlag = true;
        return true;
    }

    /**
     * Sets controlFlow to Evaluate but leaves exitFlag as it was. After a completed step, exitFlag
     * is an empty string.
     */
    public boolean evalStep() {
        this.controlFlow = "Evaluate";
        this.evalFlag = true;
        return true;
    }

    /**
     * Each call creates a new CATSStepExecutor and passes it this same instance, not a copy.
     */
    public CATSStepExecutor catsStepExecute() {
        return new CATSStepExecutor(this);
    }

    //	Execute step
    public boolean action(String desc, String actName, String objectReference, String testData, String expResult,
                           String exitFlag, String svcConfig,  String controlFlow, String servSource) {
        // Passes every value through unchanged, so any action name can be run, including names
        // that have no keyword method here. The result is still judged and counted by
        // catsAssertion.
        String executionStatus = dynInstance.executeTestStep(desc, actName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }


//	*****************************************************************
//	********		Action Keywords		     *************
//	*****************************************************************
    public boolean JWTDecoder(String testData, String expResult) {
        // The local actionName shadows the field of the same name, as in the other keyword
        // methods, so a step never sets the field. The object reference sent is the stored field,
        // not a caller value.
        String actionName = com.ixnevio.qa.cats.core.framework.ActionName.JWTDecoder;
        String desc = "Decodes the JWT token";
        String executionStatus = dynInstance.executeTestStep(desc, actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean UrlDecoder(String testData, String expResult) {
        String actionName = com.ixnevio.qa.cats.core.framework.ActionName.UrlDecoder;
        String desc = "Decodes the url";
        String executionStatus = dynInstance.executeTestStep(desc, actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Chooses VerifyTextContainsIgnoreCase when ignoreCase is true and VerifyTextContains
     * otherwise. testData here is the stored field, because the method has no testData parameter.
     */
    public boolean verifyTextContains(String objectReference, String expResult, boolean ignoreCase){
        String actionName;
        if (ignoreCase)
            actionName= com.ixnevio.qa.cats.core.framework.ActionName.VerifyTextContainsIgnoreCase;
        else
            actionName= com.ixnevio.qa.cats.core.framework.ActionName.VerifyTextContains;

        String desc = "Verify text contains expected value";
        String executionStatus = dynInstance.executeTestStep(desc, actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Sends the same action name and data as the three-argument form with ignoreCase false.
     */
    public boolean verifyTextContains(String objectReference, String expResult){
        String desc = "Verify text contains expected value";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.VerifyTextContains, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Sends the same action name and data as the three-argument form with ignoreCase true; only
     * the description text differs.
     */
    public boolean verifyTextContainsIgnoreCase(String objectReference, String expResult){
        String desc = "Verify variable contains expected value";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.VerifyTextContainsIgnoreCase, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Unlike the two-argument overload, which sends CUSTOM, this form sends the objectReference
     * field as the object reference.
     */
    public boolean verifyVariableValueContains(String testData, String expResult, boolean ignoreCase) {
        String actionName;
        if (ignoreCase)
            actionName= com.ixnevio.qa.cats.core.framework.ActionName.VerifyVariableValueContainsIgnoreCase;
        else
            actionName= com.ixnevio.qa.cats.core.framework.ActionName.VerifyVariableValueContains;

        String desc = "Verify variable contains expected value";
        String executionStatus = dynInstance.executeTestStep(desc, actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean verifyVariableValueContains(String testData, String expResult){
        String desc = "Verify variable contains expected value";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.VerifyVariableValueContains, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean verifyVariableValueContainsIgnoreCase(String testData, String expResult){
        String desc = "Verify variable contains expected value";
        // The action name here is a literal string rather than an ActionName constant, unlike the
        // two-argument overload above.
        String executionStatus = dynInstance.executeTestStep(desc, "VerifyVariableValueContainsIgnoreCase", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean reportResultInfo(String desc, String testData, String expResult, String actResult) {
        // Each report method goes through action. The caller's actResult takes the servSource
        // position in executeTestStep, and CUSTOM takes the object reference.
        return action(desc, com.ixnevio.qa.cats.core.framework.ActionName.ReportResultInfo, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
    }

    public boolean reportResultWarn(String desc, String testData, String expResult, String actResult) {
        return action(desc, com.ixnevio.qa.cats.core.framework.ActionName.ReportResultWarn, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
    }

    public boolean reportResultPass(String desc, String testData, String expResult, String actResult) {
        return action(desc, com.ixnevio.qa.cats.core.framework.ActionName.ReportResultPass, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
    }

    public boolean reportResultFail(String desc, String testData, String expResult, String actResult) {
        return action(desc, com.ixnevio.qa.cats.core.framework.ActionName.ReportResultFail, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
    }

    /**
     * Only chooses between the pass and fail report methods. desc, testData, expResult and
     * actResult go through unchanged.
     */
    public boolean reportResult(boolean pass, String desc, String testData, String expResult, String actResult) {
        if (pass)
            return reportResultPass(desc, testData, expResult, actResult);
        else
            return reportResultFail(desc, testData, expResult, actResult);
    }

    /**
     * Every value except the description, action name and CUSTOM comes from the stored step
     * fields.
     */
    public boolean acceptAlert() {
        String desc = "Accept the Alert Message";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AcceptAlert, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean aemCompEditorMove(String objectReference, String testData) {
        // The description is built from the caller's arguments, so a null argument shows up as
        // null in the report text.
        String desc = "Verify the " + objectReference + " is moved by " + testData;
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AEMCompEditorMove, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean aemCompFinderImageDragDrop(String objectReference, String testData) {
        String desc = "Verify the " + objectReference + " is dragged and dropped at " + testData;
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AEMCompFinderImageDragDrop, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean aemCompFinderImageMoveToTop(String objectReference) {
        String desc = "Verify the " + objectReference + " is dragged to first position in the panel";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AEMCompFinderImageMoveToTop, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * testData from the caller goes to the ProxyEnd action; all other values are stored fields or
     * CUSTOM.
     */
    public boolean proxyEnd(String testData) {
        String desc = "Stop analytics tag capturing";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.ProxyEnd, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Takes no arguments, so everything sent apart from the fixed description and action name
     * comes from the stored fields.
     */
    public boolean proxyStart() {
        String desc = "Start analytics tag capturing";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.ProxyStart, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Only expResult comes from the caller; testData is the stored field.
     */
    public boolean analyticsVerifyTag(String expResult) {
        String desc = "Verify the expected tag against recent capture";
        String executionStatus = dynInstance.executeTestStep(desc,com.ixnevio.qa.cats.core.framework.ActionName.AnalyticsVerifyTag, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Unlike analyticsVerifyTag, this form takes testData from the caller and puts it into the
     * description.
     */
    public boolean analyticsVerifyTagFrom(String testData, String expResult) {
        String desc = "Verify the expected tag from " + testData;
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AnalyticsVerifyTagFrom, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The key event value travels in testData and is also appended to the description.
     */
    public boolean androidKeyEvent(String testData) {
        String desc = "Perform keyevent event " + testData;
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AndroidKeyEvent, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean androidRebootDevice(String testData) {
        String desc = "Android device gets reboot";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.AndroidRebootDevice, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The deprecated Android keywords send upper-case literal action names instead of ActionName
     * constants.
     */
    @Deprecated
    public boolean androidScrollTillText(String testData) {
        String desc = "AndroidScroll TillText";
        String actionName = "ANDROIDSCROLLTILLTEXT";
        String executionStatus = dynInstance.executeTestStep(desc, actionName, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    @Deprecated
    public boolean androidSWIPE(String testData) {
        String desc = "AndroidSWIPE";
        String actionName = "ANDROIDSWIPE";
        String executionStatus = dynInstance.executeTestStep(desc, actionName, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    @Deprecated
    public boolean androidSWIPEFromElement(String objectReference, String testData) {
        String desc = "AndroidSWIPEFromElement";
        String _actionName = "ANDROIDSWIPEFROMELEMENT";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Array keywords send SERVICE as the object reference and take servSource from the caller.
     * expResult is handed on unchanged for the action to use.
     */
    public boolean arrayGetDataType(String expResult, String servSource) {
        String _actionName = "ARRAYGETDATATYPE";
        String desc = "Get the data type of the array";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * testData carries the index, and it is also appended to the description text.
     */
    public boolean arrayGetDataTypeByIndex(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYGETDATATYPEBYINDEX";
        String desc = "Get the data type of the value at " + testData;
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetDistinctValues(String expResult, String servSource) {
        String _actionName = "ARRAYGETDISTINCTVALUES";
        String desc = "Get the unique values array and store in a variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetFirstIndexValue(String expResult, String servSource) {
        String _actionName = "ARRAYGETFIRSTINDEXVALUE";
        String desc = "Get the first index value in a variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Takes no servSource parameter, so the servSource field is sent instead, and in this class
     * that field is always an empty string.
     */
    public boolean arrayGetLastIndexValue(String expResult) {
        String _actionName = "ARRAYGETLASTINDEXVALUE";
        String desc = "Get the last index value in a variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The caller's testData and servSource are both passed through with SERVICE, as in the other
     * array keywords.
     */
    public boolean arrayGetMerged(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYGETMERGED";
        String desc = "Get the two arrays merged and store in a variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetReverseOrder(String expResult, String servSource) {
        String _actionName = "ARRAYGETREVERSEORDER";
        String desc = "Get the order of the array reveresed";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetRotated(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYGETROTATED";
        String desc = "Get the array roated by index and store in variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetSize(String expResult, String servSource) {
        String _actionName = "ARRAYGETSIZE";
        String desc = "Get the size of the array in a varaible";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetSorted(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYGETSORTED";
        String desc = "Get the array sorted and store in a variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetValCountByValue(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYGETVALCOUNTBYVALUE";
        String desc = "Get the count of the matching values and store in a variable";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayGetValueByIndex(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYGETVALUEBYINDEX";
        String desc = "Get the value at " + testData + " in a varaible";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayJavaScriptOperations(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYJAVASCRIPTOPERATIONS";
        String desc = "Perform the javascript operations on the array";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayReplaceValueByIndex(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYREPLACEVALUEBYINDEX";
        String desc = "Replace the values " + testData + " at given index";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayVerifyComparison(String testData, String expResult, String servSource) {
        String _actionName = "ARRAYVERIFYCOMPARISON";
        String desc = "Verify two arrays are matching by values";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayVerifyDataType(String expResult, String servSource) {
        String _actionName = "ARRAYVERIFYDATATYPE";
        String desc = "Verify the data type of the array";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean arrayVerifyDimensions(String expResult, String servSource) {
        String _actionName = "ARRAYVERIFYDIMENSIONS";
        String desc = "Verify the array dimensions";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Like arrayGetLastIndexValue, this has no servSource parameter and sends the empty servSource
     * field.
     */
    public boolean arrayVerifyDuplicatesExist(String expResult) {
        String _actionName = "ARRAYVERIFYDUPLICATESEXIST";
        String desc = "Verify that the array contains same value more than one time";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The description uses the testData field, because this method has no testData parameter, and
     * in this class that field is an empty string.
     */
    public boolean arrayVerifyDuplicateValueCount(String expResult, String servSource) {
        String _actionName = "ARRAYVERIFYDUPLICATEVALUECOUNT";
        String desc = "Verify that the " + testData + " occurance count is as expected";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Nothing comes from the caller: testData, expResult and servSource are all the stored fields.
     */
    public boolean arrayVerifyIsEmpty() {
        String _actionName = "ARRAYVERIFYISEMPTY";
        String desc = "Verify that the array is empty";
        String executionStatus = dynInstance.executeTestStep(desc, _actionName, SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The objectReference parameter shadows the field and is also used in the description.
     */
    public boolean enterPress(String objectReference) {
        String desc = "Enter Press on " + objectReference;
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.EnterPress, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The text to enter travels in testData with CUSTOM as the object reference.
     */
    public boolean enterTextIntoAlert(String testData) {
        String desc = "Enter Text INToAlert";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.EnterTextIntoAlert, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The script travels in testData, while expResult is the stored field, not a caller value.
     */
    public boolean executeJavaScript(String testData) {
        String desc = "Execute java script code given in test data and store return value in expected variable";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.ExecuteJavaScript, CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Both the element reference and testData come from the caller, and only testData appears in
     * the description.
     */
    public boolean explicitWait(String objectReference, String testData) {
        String desc = "Explicitly Wait for " + testData;
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.ExplicitWait, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The description names both the element and the wait value, which it reads as seconds.
     */
    public boolean explicitWaitJS(String objectReference, String testData) {
        String desc = "Explicitly Wait for " + objectReference + " to be available within " + testData + " seconds";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.ExplicitWaitJS, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Runs the FluentCustomWait action under a fixed description, with the same argument layout as
     * explicitWait.
     */
    public boolean fluentWait(String objectReference, String testData) {
        String desc = "FluentWait";
        String executionStatus = dynInstance.executeTestStep(desc, com.ixnevio.qa.cats.core.framework.ActionName.FluentCustomWait, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }
    
}
