/*
 * A test action that shifts a located element and its previous sibling node by injecting
 * JavaScript that sets their left and top styles. The offsets come from test data "x;y". execute
 * finds the element by XPath, takes a snapshot, builds the script text from the offsets and runs
 * it. The action passes only if the script returns its exact success string; a script error
 * message becomes the actual result and the action fails. Java exceptions are caught and recorded,
 * with the exception class name as the failure code.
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

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * This class implements Moving Element on the page
 * 
 */
public class AEMCompEditorMove extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AEMCompEditorMove.class);
	public AEMCompEditorMove(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	@Override
	public ActionResultVO execute() throws Exception {

		WebElement rightDropPanel;
		ActionResultVO actionResult = new ActionResultVO();
		// The actual result starts empty and is replaced on every path below.
		actionResult.setActualResult("");

		final ActionInputVO actionInput = this.action.getActionInput();
		
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				rightDropPanel = driver.findElement(By.xpath(objLocator.getXpath()));
				/*
				 * Set the snapshot
				 */
				actionResult.setSnapShotReference(driver, rightDropPanel);
				JavascriptExecutor js = ((JavascriptExecutor) driver);
				String testData = actionInput.getTestData();
				// Test data must contain two parts separated by ";". Only the x part may be empty,
				// as in ";40px". "120px;" splits to one part, so get(1) throws and the catch
				// records a failure.
				List<String> list = Arrays.asList(testData.split(";"));
				// A "px" suffix is removed so either "120px" or "120" yields "120".
				String xpos =  list.get(0).replace("px", "");
				String ypos =  list.get(1).replace("px", "");
				
				// Move the element and its previous sibling by the given offsets
				String JScript_3 = "try{";
				JScript_3+= "var rp=arguments[0];";
				// If the previous sibling is a node with no style, such as text, setting its style
				// throws inside the script. The catch then returns the message and the action
				// fails.
				JScript_3+= "var rp1=rp.previousSibling;";
				JScript_3+="var win = rp.ownerDocument.defaultView || rp.ownerDocument.parentWindow;";
				JScript_3+= "var posY = rp.offsetTop - win.pageYOffset;";
				JScript_3+= "var rpWidth = rp.offsetWidth;";
				
				if(!xpos.isEmpty())
				{
					// The x value is inlined as script text, e.g. "120" gives left='120px' on both
					// nodes.
					JScript_3+= "rp.style.left='"+xpos+"px';"; 
					JScript_3+= "rp1.style.left='"+xpos+"px';"; 
				}else
				{
					// With no x value, both nodes shift left by half the element's width, e.g.
					// width 300 gives left '-150px'.
					JScript_3+= "rp.style.left='-'+ (rpWidth/2) +'px';"; 
					JScript_3+= "rp1.style.left='-'+ (rpWidth/2) +'px';";
				}
			
				
				if(!ypos.isEmpty())
				{
					// The y value is always negated: "40" gives top '-40px'. With an empty y, top
					// is left unchanged.
					JScript_3+= "rp.style.top='-'+ "+ ypos+ "+'px';"; 
					JScript_3+= "rp1.style.top='-'+"+ ypos+"+'px';";
				}
				
				// The catch returns err.message as a string, so script errors come back as a
				// result instead of a WebDriver exception.
				JScript_3+="return 'Element moved successfully'} catch(err) {return (err.message);}";
				
				
				String result = (String)js.executeScript(JScript_3, rightDropPanel); 
				actionResult.setActualResult(result);
				catsLogger.info(result);
				// Only the exact success string passes; any other return, including an error
				// message, fails.
				if("Element moved successfully".equals(result))
				{
					actionResult.setPassed();
				}
				else
				{
					
					actionResult.setFailed();
					
				}

			} else {
				/*
				 * Element does not exist
				 */
				catsLogger.error("Element not found");
				actionResult.setActualResult("Element not found");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			// Any Java exception, such as a failed cast of the script result, ends here as a
			// failure.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
