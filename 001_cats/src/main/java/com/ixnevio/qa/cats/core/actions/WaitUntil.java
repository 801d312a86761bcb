package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.TimeoutParser;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Waits until the element exists, then polls its text or state against the expected result.
 * Alternatives are separated by "||", and the first one that holds passes.
 */
public class WaitUntil extends Action implements IAction{
	private static CATSLogger catsLogger=CATSLogger.getInstance(WaitUntil.class);
	public WaitUntil(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}

	@Override
	public ActionResultVO execute() throws Exception{
		ActionInputVO actionInput=action.getActionInput();
		ActionResultVO actionResult=action.getActionResult();
		final String expResult=actionInput.getExpectedResult();
			actionResult.setActualResult("");
			final LocatorVO eleLocator =actionInput.getEleLocator();
			try {
			    actionResult.setIgnoreSnapShot(Boolean.TRUE);
			    String data=actionInput.getTestData().toUpperCase();
			    Integer waitcounterr=TimeoutParser.parseTimeout(data);
						// First phase: polls once a second until the element exists. Time spent
						// here does not reduce the loop's own countdown below.
						FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver)
			                    .withTimeout(waitcounterr, TimeUnit.SECONDS)
			                    .pollingEvery(1, TimeUnit.SECONDS)
			                    .ignoring(NoSuchElementException.class);

						wait.until(new ExpectedCondition<Boolean>() {
			                @Override
			                public Boolean apply(WebDriver driver) {
			                    final LocatorVO eleLocator =actionInput.getEleLocator();
			                    try {
									// Any lookup error counts as not yet present, so polling goes
									// on until the timeout.
									return isElementExist(eleLocator);
								} catch (Exception e) {
									return false; 
								}
			                }
			            });
						String expConditions[] = null;
						boolean evalStatus=false;
						boolean throw_exception = false;
						String expKeyword = null;
						String expString = null; 
						
									catsLogger.info(this.getClass().getSimpleName()+": <timeout: "+waitcounterr+"seconds > <expected: "+expResult+">");
									// Without a literal "\|\|" in the text, a ::DUMMY:: entry is
									// appended before splitting, and the loop skips that entry.
									if (expResult.contains("\\|\\|"))
										expConditions = expResult.split("\\|\\|");
									else
										expConditions = expResult.concat("||::DUMMY::").split("\\|\\|");
									// An empty expected result passes as soon as the element
									// exists.
									if(expResult.trim().isEmpty()){
										actionResult.setPassed();
										actionResult.setActualResult(this.element.getText());
										this.catsLogger.info("Element Found");
										  
									}
									else{
									
									while(true){
										// Located again on every pass so text and state reflect
										// the current page.
										WebElement element = driver.findElement(getElement(eleLocator));
										String actString =element.getText().trim().toLowerCase();
										// stops at the first condition that holds
										for (String str : expConditions) {
											 
											str = str.toLowerCase().trim();
											if(str.equalsIgnoreCase("::DUMMY::"))
												continue;
											// "keyword::value" form, with the keyword matched by
											// substring after lower-casing. For example,
											// "contains::welcome" passes if the text holds
											// "welcome", and "disabled::true" passes when
											// isEnabled() is false. An unknown keyword compares
											// the whole text with the value.
											if (str.contains("::")) {
												expKeyword = str.split("::")[0];
												expString = str.split("::")[1];
												boolean expBoolean=Boolean.valueOf(str.split("::")[1].trim());
												if(expKeyword.contains("contain"))
													evalStatus = actString.contains(expString);
												else if(expKeyword.contains("enable"))
													evalStatus = element.isEnabled() == expBoolean;
												else if(expKeyword.contains("disable"))
													evalStatus = !(element.isEnabled() == expBoolean);
												else if(expKeyword.contains("select"))
													evalStatus = element.isSelected()== expBoolean;
												else if(expKeyword.contains("display") || expKeyword.contains("visible"))
													evalStatus = element.isDisplayed() == expBoolean;
												else if(expKeyword.contains("hidden"))
													evalStatus = !(element.isDisplayed() == expBoolean);
												else
													evalStatus = actString.equalsIgnoreCase(expString);
											} else {
												expString = str;
												evalStatus = actString.equalsIgnoreCase(expString);
											}
											if(evalStatus)
												break;
											}
										// Each pass costs 2 s and 2 from the counter, so a timeout
										// of 30 gives 14 passes before the counter reaches 2.
										Thread.currentThread().sleep(2000);
										waitcounterr-=2;
										if (waitcounterr <= 2)
											throw_exception = true;
											// At multiples of 10 the remaining count is logged. At
											// multiples of 50 the element's existence is
											// rechecked, and its absence fails the action.
											if((waitcounterr%10)==0)
									catsLogger.info(this.getClass().getSimpleName()+": for "+waitcounterr+" more seconds... ");
										if(waitcounterr%50==0)
											if(!isElementExist(eleLocator))
												throw new Exception("Element doesn't exist");
										if(!evalStatus && !throw_exception)
											continue;
										// Checked before the match result, so the pass that brings
										// the counter to 2 or below fails even if a condition
										// held.
										if(throw_exception){
											actionResult.setActualResult(this.element.getText());
											throw new Exception("Element didn't changed to '"+expResult+"' in "+data);
										}
										actionResult.setPassed();
										actionResult.setActualResult(this.element.getText());
										catsLogger.info("Element changed to '"+expResult+"'");
										break;
									}
									}return actionResult;
			}
			catch (NoSuchElementException e) {
				actionResult.setFailed();
				actionResult.setActualResult("Element doesn't exist"); 
			catsLogger.error("Object not found :: "+e.getMessage());
			} catch (Exception e1) {
				actionResult.setFailed();
				actionResult.setActualResult(e1.getMessage());
				this.catsLogger.debug("Exception occurred: ",e1);
			}
			return actionResult;
	}

}
