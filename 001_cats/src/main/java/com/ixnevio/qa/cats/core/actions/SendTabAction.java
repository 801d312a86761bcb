/*
 * Opens a URL in a new browser tab and switches the driver to it. execute requires the located
 * element to exist, then chooses the URL: the test data when it is non-empty, otherwise the
 * element's href. The URL is opened by running window.open through the driver's script executor,
 * after which the driver switches to the last window handle. A missing element or no usable URL
 * fails the step. Browser loss and other exceptions are caught and reported with the exception's
 * class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class SendTabAction extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(SendTabAction.class);

	
    public SendTabAction(ActionReportVO action) throws DriverNotInitializedException {
        super(action,true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
    	
    	  ActionResultVO actionResult = new ActionResultVO();
    	  // The actual result starts empty and is replaced by whichever branch runs.
    	  actionResult.setActualResult("");
    	  
    	  ActionInputVO actionInput = action.getActionInput();
    	  // The test data is read outside the try and may be null; the check further down handles
    	  // both null and empty.
    	  String testData = actionInput.getTestData();
    	  String  winHandle = "";
          try {
        	    String urlbyxpath = "";
        	    LocatorVO objLocator = actionInput.getEleLocator();
        	    if(isElementExist(objLocator)){
        	    	// The href is read before the test data is checked, so the element must exist
        	    	// even when the test data supplies a URL. A missing element fails the step.
        	    	urlbyxpath = this.driver.findElement(getElement(objLocator)).getAttribute("href");
        	    	
        	    	// Test data takes precedence over the href. When both are present, the test
        	    	// data is opened and the href read above is discarded.
        	    	if(testData!=null && !testData.isEmpty()) {
        	    	   urlbyxpath = testData;
               		   // The URL is passed as a script argument rather than spliced into the
               		   // script text, so quotes inside it cannot break the JavaScript.
               		   String script = "var url=arguments[0];window.open(url);" ; 
               		   catsLogger.info("Script Value is " + script);
               		   this.driver.executeScript(script, urlbyxpath);   
               		   // Window handles come back as a set. Copying them into a list allows
               		   // indexing, and the last one in iteration order is taken to be the new tab.
               		   ArrayList<String> tabs = new ArrayList<String>(this.driver.getWindowHandles());
               		   catsLogger.info("tabs size: " +tabs.size());
               		   // The emptiness guard prevents an index of -1 when no handles are returned.
               		   if(!tabs.isEmpty())
               		   {
               		      this.driver.switchTo().window(tabs.get(tabs.size()-1));
               		   }
               		   actionResult.setPassed();
                 	   // This branch reports a different success message from the href branch, so
                 	   // the result shows which URL source was used.
                 	   actionResult.setActualResult("URL opened in a new tab");
        	    	    
        	    	}// Test data is not present and the href url is present: open it in a new tab
	    	   else if(urlbyxpath!="" && urlbyxpath!=null && !urlbyxpath.isEmpty()) {       		
                   // This repeats the open-and-switch sequence using the href. getAttribute
                   // returns null for an element with no href, and the null check then skips this
                   // branch.
                   String script = "var url=arguments[0];window.open(url);" ; 
                   catsLogger.info("Script Value is " + script);
                   this.driver.executeScript(script, urlbyxpath);   
                   ArrayList<String> tabs = new ArrayList<String>(this.driver.getWindowHandles());
                   catsLogger.info("tabs size: " +tabs.size());
                   if(!tabs.isEmpty())
                   {
                 	   this.driver.switchTo().window(tabs.get(tabs.size()-1));
                   }
                   actionResult.setPassed();
                   actionResult.setActualResult("Field element exist and tabbed");	    		
            	 } 
        	    else{
           	      // Reached when there is no test data and no href, for example a button element
           	      // with empty test data.
           	      actionResult.setActualResult("Element can not be opened in a new tab");
        		  actionResult.setFailed();
        	    }
        	    	    
        	    
        	    
        	}
        	else {
        	    // A missing element fails the step without a failure code.
        	    actionResult.setActualResult("Element doesn't exist");
        	    actionResult.setFailed();
        	}
        	    
        	   
        	  
        }catch (UnreachableBrowserException e) {
			// A lost browser connection is logged at debug level with the shared browser-failure
			// message.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch(Exception e){
			// Any other exception fails the step, with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		  }
          return actionResult;
		
    }
}
