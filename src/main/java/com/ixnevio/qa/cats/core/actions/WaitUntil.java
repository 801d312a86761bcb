/*
 * Waits until a located element meets at least one expected condition, polling every two seconds
 * until a timeout taken from test data runs out. The test data is a count with an optional S, M or
 * H unit, converted to seconds. The expected result holds conditions separated by ||, each either
 * plain text or keyword::value, checked against the element's trimmed, lowercased text or against
 * its enabled, selected or displayed state. The outcome is written to the action's own result
 * object: a missing element is a functional failure and anything else a script failure.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

/**
 * <b> ClassName: </b> WaitUntil<br/>
 * <b> Description: </b> This action is used to wait untill time interval or element exits / state wise.<br/>
 */
public class WaitUntil extends Action implements IAction{
    private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntil.class);

    public WaitUntil(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @SuppressWarnings("unused")
	@Override
    public ActionResultVO execute() throws Exception {
        ActionInputVO actionInput = action.getActionInput();
        ActionResultVO actionResult = action.getActionResult();
        String expResult=actionInput.getExpectedResult();
        actionResult.setActualResult("");
        try{
        	actionResult.setIgnoreSnapShot(true);
            // Example: 2m becomes 2M and yields 2 * 60 = 120 seconds, and a value with no unit
            // letter is taken as seconds. Null test data throws here and ends as a script failure.
            String data = actionInput.getTestData().toUpperCase();
            int waitcounterr;
            if (data.contains("S")) {
                waitcounterr=Integer.parseInt(data.replace("S", ""));
            } else if(data.contains("M")){
                waitcounterr=Integer.parseInt(data.replace("M", ""))*60;
            } else if(data.contains("H")){
            	waitcounterr=Integer.parseInt(data.replace("H", ""))*60*60;
            }
            else {
                waitcounterr = Integer.parseInt(data);
            }
            LocatorVO eleLocator = actionInput.getEleLocator();
            // Checked once before polling. When the element is absent, the exception thrown below
            // is reported as a script failure with the message Element doesn't exist.
            if (isElementExist(eleLocator)) {
                String[] expConditions = null;
                boolean evalStatus = false;
                WebElement element = null;
                String actString = "";
                boolean throw_exception=false;
				String expKeyword=null;
				String expString=null;
				boolean expBoolean;
                catsLogger.info(getClass().getSimpleName()+": <timeout: "+waitcounterr+
                		"seconds > <expected: "+expResult+">");
                // Both branches split on the two characters ||. The contains test matches the
                // literal text \|\|, and the other branch appends a ::DUMMY:: entry that the loop
                // skips.
                if(expResult.contains("\\|\\|")){
                	expConditions =expResult.split("\\|\\|");
                }else{
                    expConditions =expResult.concat("||::DUMMY::").split("\\|\\|");
                }
                do{
                	// poll until one of the expected conditions is satisfied
                    element=driver.findElement(By.xpath(eleLocator.getXpath()));        			
                    actString=element.getText().trim().toLowerCase();   
					for(String expCondition:expConditions){
						expCondition=expCondition.toLowerCase().trim();
						if(expCondition.equalsIgnoreCase("::DUMMY::"))
							continue;
						if(expCondition.contains("::")){
							// The keyword and value are the first two parts of the condition, and
							// the value doubles as a boolean in which any text but true reads as
							// false. A condition ending in :: has no second part, so the index
							// throws and the action ends as a script failure.
							expKeyword=expCondition.split("::")[0];
							expString=expCondition.split("::")[1];
							expBoolean=Boolean.valueOf((expCondition.split("::")[1]).trim());
							if(expKeyword.contains("contain")){
								evalStatus=actString.contains(expString);
							}
							else if(expKeyword.contains("enable")){
								evalStatus=element.isEnabled()==expBoolean;
							}
							else if(expKeyword.contains("disable")){
								// XOR inverts the enabled check, so disable::true passes when the
								// element is not enabled.
								evalStatus=element.isEnabled()^expBoolean;
							}
							else if(expKeyword.contains("select")){
								evalStatus=element.isSelected()==expBoolean;
							}
							else if(expKeyword.contains("display")||expKeyword.contains("visible")){
								evalStatus=element.isDisplayed()==expBoolean;
							}
							else if(expKeyword.contains("hidden")){
								// XOR inverts the displayed check, so hidden::true passes when the
								// element is not displayed.
								evalStatus=element.isDisplayed()^expBoolean;
							}
							else{
								// An unrecognised keyword compares the whole element text with the
								// value.
								evalStatus=actString.equalsIgnoreCase(expString);
							}
						}
						else{
							expString=expCondition;
							evalStatus=actString.equalsIgnoreCase(expString);
						}
						// Stops at the first condition that is met, and evalStatus keeps that
						// match for the loop test.
						if(evalStatus){
							break;
						}
					}
					Thread.sleep(2000);
					
                	// Example for a timeout of 10: the counter runs 8, 6, 4, 2, and at 2 with no
                	// match the flag is set, so four checks take about 8 seconds. An odd value
                	// such as 5 stops after 3 and 1.
                	waitcounterr=waitcounterr-2;
                	if(waitcounterr<=2 && !evalStatus){
                		throw_exception=true;
                	}
                	
					// Logs the remaining time only when the counter is a multiple of 10.
					if(waitcounterr%10==0) {
						catsLogger.info(getClass().getSimpleName()+": for "+waitcounterr+" more seconds... ");
                 	}
					// On multiples of 50 the code checks again that the element still exists, and
					// aborts with a script failure if it does not.
					if(waitcounterr%50==0 && !isElementExist(eleLocator)){
                		throw new Exception("Element doesn't exist");
                	}
                	
               	}while(!evalStatus&&!throw_exception);             	   	
               	
               	if(throw_exception){  
               		// This reads this.element, the inherited field, and not the local element
               		// found in the loop. The exception thrown next is caught below and reported as
               		// a script failure.
               		actionResult.setActualResult(this.element.getText());
               		throw new Exception("Element didn't changed to '"+expResult+"' in "+data);
               	}else{
               		actionResult.setPassed(true);
                	actionResult.setActualResult(this.element.getText());
                    catsLogger.info("Element changed to '"+expResult+"'");
               	}
            }else{
            	actionResult.setActualResult("Element doesn't exist");
                throw new Exception("Element doesn't exist");
            }
        }catch(NoSuchElementException e){
            actionResult.setFunctionalFailure(true);
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: "+e.getMessage());
        }catch (Exception e) {
            actionResult.setScriptFailure(true);
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
