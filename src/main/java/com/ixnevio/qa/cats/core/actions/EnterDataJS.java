/*
 * Sets a located element's content through injected JavaScript instead of keystrokes, then
 * compares what the page reports against the test data. The element is cleared first, and the data
 * is trimmed and, when it starts with "$E", decrypted via LicenseUtil.decrypt. The script and the
 * Java side share a two-item contract: the script returns the value read back and the method used,
 * and Java reads them at index 0 and 1. Any exception becomes a failed result with the exception's
 * class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;

import org.openqa.selenium.JavascriptExecutor;

public class EnterDataJS extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(EnterDataJS.class);

    public EnterDataJS(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            LocatorVO objLocator = actionInput.getEleLocator();
            element = driver.findElement(getElement(objLocator));
            actionResult.setSnapShotReference(driver, element);
            element.clear();

            String sActualValue = null, sTypeValue = null;
            String testData = actionInput.getTestData().trim();
            boolean encrypted = false;
            if (testData.startsWith("$E")) {
                encrypted = true;
                testData = LicenseUtil.decrypt(testData.substring(2));
            }
            JavascriptExecutor js = driver;
            String script = "var returnValue,usedMethod='';";
            script = script + "var arg0=arguments[0];";
            // test data is passed as a script argument so quotes in it cannot break the script
            script = script + "var testData=arguments[1];";
            // A leaf input takes the data through value and any other leaf element through
            // innerText; an element with children throws into the catch, which tries value as a
            // fallback, so a div holding a span ends with usedMethod 'value' or an error message.
            script = script + "try{ if(arg0.children.length==0) {";
            script += "\t\tif(arg0.tagName.toLowerCase()=='input') {";
            script += "\t\t\targ0.value=testData;returnValue=arg0.value;usedMethod='value';}";
            script += "\t\telse {arg0.innerText=testData;returnValue=arg0.innerText;usedMethod='innerText';}}";
            script += " else {throw 'Has child elements';}";
            script += "} catch(e) {returnValue=e.message;";
            script += "try{arg0.value=testData;";
            script += "returnValue=arg0.value;usedMethod='value';}";
            script += "catch(err) {returnValue=err.message;}}";
            // The finally block makes the script return the pair even when both assignments
            // failed, in which case returnValue holds an error message and usedMethod is still ''.
            script += "finally {return [returnValue,usedMethod];}";
            // A JavaScript array comes back from executeScript as a Java List; the cast relies on
            // it being an ArrayList whose items are strings.
            ArrayList<String> returnValue = (ArrayList<String>) js.executeScript(script, element, testData);
            sActualValue = returnValue.get(0);
            sTypeValue = returnValue.get(1);
            // When the data was encrypted, the log shows **** in place of the value read back.
            catsLogger.info("EnteredValue=" + (encrypted ? "****" : sActualValue) + ", SetMethod=" + sTypeValue);
            actionResult.setActualResult(sActualValue + " is set using " + sTypeValue);
            if (testData.equalsIgnoreCase(sActualValue)) {
                actionResult.setPassed();
            } else {
                actionResult.setActualResult(sActualValue);
                actionResult.setFailed();
                // A read-back containing a JavaScript error name, such as "TypeError: ...", came
                // from the script's catch and is tagged JavascriptExecutorError; other mismatches
                // get the default failure code.
                if (CATSRegexPatrn.find(sActualValue,
                        "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)")) {
                    actionResult.setFailureCode("JavascriptExecutorError");
                } else {
                    actionResult.setFailureCode();
                }
            }
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
        }
        return actionResult;
    }
}
