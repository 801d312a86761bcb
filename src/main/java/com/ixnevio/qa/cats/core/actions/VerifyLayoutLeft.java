/*
 * Checks horizontal layout in the browser by measuring the pixel gap on an element's left side and
 * comparing it with a test step's expected result. execute either splits the expected result into
 * entries or, when it mentions selfreference, compares consecutive matches of the locator with one
 * another. Each entry is measured against an object-repository element looked up by key: in
 * pixels, as a percentage of the located element's width, or against the viewport when the step
 * has no locator. Each check yields a CreativeActionStatus, and execute passes the collected list
 * to CreativeTestUtil.setSubStepCreativeResult to set the step result. getUiDistance is the shared
 * measurement, and test data picks which CSS box edges it uses.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CreativeActionStatus;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyLayoutLeft extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyLayoutLeft.class);

	public VerifyLayoutLeft(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		// Starts as an empty string so the actual result is not null when no later branch sets it.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator =  actionInput.getEleLocator();
			catsLogger.info(new StringBuilder().append("Expected text is :").append(actionInput.getExpectedResult().trim()).toString());
			ObjectRepositoryService objservice = new ObjectRepositoryService();		
			String expectedResult = actionInput.getExpectedResult().trim();
			List<String> list = CreativeTestUtil.getExpectedResultList(expectedResult);
			// Unlike the expected result, test data is not trimmed, so a value with surrounding
			// spaces does not match any named case in getUiDistance and falls to its default.
			String testData = actionInput.getTestData();
		    List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();
		   		
		// The match is case-insensitive, so "SelfReference" anywhere in the expected result
		// switches to the self-reference mode, and the entry list is then not used for measuring.
		if (!expectedResult.toLowerCase().contains("selfreference")) {
				// Each entry is parsed on its own for a repository key and a pixel condition, so
				// one step can check several reference objects.
				for (int i = 0; i < list.size(); i++) {
					CreativeActionStatus creativeStatus = new CreativeActionStatus();
					try {
						String key = CreativeTestUtil.getKey(list.get(i));
						String strPixel = CreativeTestUtil.getPixelString(list.get(i));
						if (!objLocator.isLocatorNull()) {
							catsLogger.info(new StringBuilder().append("object is not null  ").append(objLocator.toString()).toString());
							if (isElementExist(objLocator)) {
								
								// A percent sign in the entry's condition selects the check
								// relative to the located element's width instead of the
								// fixed-pixel inequality.
								if (strPixel.contains("%")){
									creativeStatus = verifyLayoutLeftForPercentage(objLocator,objservice.findByKey(key),testData,strPixel);
								}else {
									creativeStatus = verifyLayoutLeft(objLocator,objservice.findByKey(key),testData,strPixel);
								}
								
								
							}
							else {
									// The entry's status is left as a fresh CreativeActionStatus
									// and is still added in finally, so each entry contributes
									// exactly one status whichever branch runs.
									actionResult.setFailed();
									actionResult.setActualResult("Element not exists");
									catsLogger.error("Element not present ");
								 }
						}
						else{
								// With no locator on the step, the repository element is measured
								// against the viewport instead, and testData plays no part.
								creativeStatus = verifyLayoutleftwrtPage(objservice.findByKey(key),strPixel);
		                   }
				    }
					catch (Exception e) {
						creativeStatus.setStatus(false);
						creativeStatus.setActualResult(e.getMessage());
						creativeStatus.setFailureCode(e.getClass().getSimpleName());
					}finally {
					     creativeActionResult.add(creativeStatus);
					}
				 }
		    }else {
		    	if (isElementExist(objLocator)) {
		    	// Only the pixel condition of the whole expected result is used here; no
		    	// repository key is looked up.
		    	creativeActionResult= verifyLayoutLeftForSelfReference(objLocator,CreativeTestUtil.getPixelString(expectedResult),testData);
		    	}
		    	else {
		    		// The status list stays empty in this case and is still passed on below.
		    		actionResult.setFailed();
					actionResult.setActualResult("Element not exists");
					catsLogger.error("Element not present ");
		    	}
		    	
		    }
		   

			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult, list, expectedResult, actionInput, actionResult);
		
						
		}catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
	
	/**
	 * Gap from the repository object's right edge (x + width) to the located element's left edge,
	 * adjusted by cssFlag. For example, object x=10 width=50 and located x=80 gives 20.
	 */
	public CreativeActionStatus verifyLayoutLeft(LocatorVO referenceLocator,ObjectRepository objLocator,String cssFlag,String pixcelString) throws Exception{
		// Selenium's findElement throws when nothing matches, and the exception reaches execute's
		// per-entry catch.
		WebElement elementRef = driver.findElement(getElement(referenceLocator));
		WebElement elementObj = getElementByObjectRef(objLocator);
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
		// Argument order matters: the repository object goes in getUiDistance's first element slot,
		// so its right edge is the one subtracted.
		int uiDistance = this.getUiDistance(cssFlag, elementObj, elementRef);
		creativeActionStatus.setElement(elementRef);
		creativeActionStatus.setExpectedElement(elementObj);
		creativeActionStatus.setActualResult(Integer.toString(uiDistance));
		creativeActionStatus.setExpectedResult(pixcelString);
		catsLogger.info(new StringBuilder().append("uidistance for elements").append(uiDistance).toString());
		// getPixcelproperty parses the condition and evaluteInequalities tests the measured gap
		// against it, while the raw condition text is kept as the expected result.
		creativeActionStatus.setStatus(CreativeTestUtil.evaluteInequalities(uiDistance,
                CreativeTestUtil.getPixcelproperty(pixcelString)));
        return creativeActionStatus;
		
	}
	
	public CreativeActionStatus verifyLayoutleftwrtPage(ObjectRepository objLocator,String pixcelString)throws Exception{
		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementObj = getElementByObjectRef(objLocator);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);
		int xHeightOfObject = rectObject.getEleX();
		int pageWidth =CreativeTestUtil.getViewPortDimension(driver).getWidth();
		// This is the distance from the element's left edge to the viewport's right edge, without
		// subtracting the element's width; for example, a 1280-pixel viewport and x=300 give 980.
		int uiDistance = pageWidth - xHeightOfObject;
		catsLogger.info(new StringBuilder().append("uidistance for view port>>").append(uiDistance).toString());
	    creativeAction.setExpectedElement(elementObj);
	    creativeAction.setExpectedResult(pixcelString);
		creativeAction.setActualResult(Integer.toString(uiDistance));
		creativeAction.setStatus(CreativeTestUtil.evaluteInequalities(uiDistance,
                CreativeTestUtil.getPixcelproperty(pixcelString)));
		return creativeAction;
	}
	
	public List<CreativeActionStatus> verifyLayoutLeftForSelfReference(LocatorVO referenceLocator,String pixelString,String testData) throws Exception{
		java.util.List<CreativeActionStatus> creativeResultlist = new ArrayList<CreativeActionStatus> ();
		java.util.List<WebElement> allLinks = driver.findElements(getElement(referenceLocator));
			// With fewer than three matches no pair is checked and an empty list is returned.
			if (allLinks.size() >=3 ) {
				// The gap between the first two matches is the baseline that each pair is compared
				// with in the "equal" mode, so the first pair always equals it.
				int leftDistance = this.getUiDistance(testData,allLinks.get(0),allLinks.get(1));
			    // Walks consecutive pairs, so n matches give n-1 statuses; gaps of 12 and 12 both
			    // pass "equal", while 12 then 15 fails the second pair.
			    for (int i = 0; i < allLinks.size() - 1; i++) {
							CreativeActionStatus creativeStatus = new CreativeActionStatus();
							try{ 
								 WebElement elementRef = allLinks.get(i+1);
							        WebElement elementObj = allLinks.get(i);
							        int leftDistance1 = this.getUiDistance(testData, elementObj, elementRef);
							    	catsLogger.info(new StringBuilder().append("selfrefernce distance is").append(leftDistance).append("and").append(leftDistance1).toString());
					    			creativeStatus.setExpectedElement(allLinks.get(i));
					    			creativeStatus.setActualResult(Integer.toString(leftDistance1));
					    			// The expected result defaults to the measured gap, and only a
					    			// passing inequality below replaces it with the condition
					    			// text.
					    			creativeStatus.setExpectedResult(Integer.toString(leftDistance1));
					    			creativeStatus.setElement(allLinks.get(i+1));
							    	
							     // "equal" anywhere in the condition takes precedence over any
							     // inequality it also contains.
							     if (pixelString.toLowerCase().contains("equal")) {
												if (leftDistance == leftDistance1 && leftDistance1 >= 0) {
													creativeStatus.setStatus(true);
													}else {
														creativeStatus.setStatus(false);
														}
								}else if (!pixelString.isEmpty() && CreativeTestUtil.evaluteInequalities(leftDistance1,
														CreativeTestUtil.getPixcelproperty(pixelString))) {
															creativeStatus.setStatus(true);
															creativeStatus.setExpectedResult(pixelString);
														} else if (pixelString.isEmpty() && leftDistance1 >= 0) {
																		creativeStatus.setStatus(true);
																	} else 
																		{
																		creativeStatus.setStatus(false);
																	}					
								} 
							 catch (Exception e) {
								 creativeStatus.setStatus(false);
								 creativeStatus.setActualResult(e.getMessage());
								 creativeStatus.setFailureCode(e.getClass().getSimpleName());
								}
								finally {
								   creativeResultlist.add(creativeStatus);
							    }
						}			      
				}else {
					return creativeResultlist;
				}
					return creativeResultlist;
	}
	
	public CreativeActionStatus  verifyLayoutLeftForPercentage(LocatorVO referenceLocator,ObjectRepository objLocator,String testData,String pixcelString)throws Exception {
		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementRef = driver.findElement(getElement(referenceLocator));
		WebElement elementObj = getElementByObjectRef(objLocator);
		ElementCoordinates rectElementRef = new ElementCoordinates(elementRef);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);
		int xHeightOfObject = rectObject.getEleX()+rectObject.getEleWidth();
		int xHeightOfRefernce = rectElementRef.getEleX();
		// A plain border-box gap; testData is ignored in this check, and the integer difference is
		// widened to double.
		double uiDistance = xHeightOfRefernce - xHeightOfObject;
		double percentage  = CreativeTestUtil.getPercentage(pixcelString);
		// The expected gap is a share of the located element's width: width 200 at 10 percent
		// gives 20.0.
		double actualDistance = rectElementRef.getEleWidth()*percentage/100 ;
		creativeAction.setElement(elementRef);
		creativeAction.setExpectedElement(elementObj);
		creativeAction.setActualResult(Double.toString(uiDistance));
		creativeAction.setExpectedResult(Double.toString(actualDistance));
		creativeAction.setStatus(false);
		// Without "~" only an exact double match passes, e.g. 20.0 against 20.0.
		if (uiDistance == actualDistance ) {
			        creativeAction.setStatus(true);
		}
		// "~" accepts a gap within getDefaultDeviation on either side, bounds included; it can
		// only turn a failure into a pass, never the reverse.
		if (pixcelString.contains("~") ) {
			double deviation = CreativeTestUtil.getDefaultDeviation();
			if (uiDistance >= actualDistance-deviation && uiDistance <= actualDistance+deviation) {
				creativeAction.setStatus(true);
	        }        
		}
		return creativeAction;
	}
	
	// Horizontal gap from the right edge of elementObj to the left edge of elementRef;
	// "margin", "padding" and "actual" adjust the edges by the matching CSS box values.
	public int getUiDistance(String testData,WebElement elementObj,WebElement elementRef){
		 ElementCoordinates rectObject = new ElementCoordinates(elementObj);
		 ElementCoordinates rectElementRef = new ElementCoordinates(elementRef);
		int leftDistance1 = 0;
		// Matching is case-insensitive, and any other value, including an empty one, takes the
		// default case.
		switch(testData.toLowerCase()) {
		case "margin":
			 // Both edges move outward by their margins, giving the gap between margin boxes;
			 // object x=10, width=50, margin-right 4 and reference x=80, margin-left 6 give
			 // 80-6-64=10.
			 leftDistance1 = rectElementRef.getEleX() - CreativeTestUtil.getPixcelsForStyle(elementRef, "margin-left") - (rectObject.getEleX()+rectObject.getEleWidth()+CreativeTestUtil.getPixcelsForStyle(elementObj, "margin-right"));
			break;
		case "padding":
			// Both edges move inward past their borders, giving the gap between padding boxes,
			// larger than the default by the two border widths.
			leftDistance1 = rectElementRef.getEleX() + CreativeTestUtil.getPixcelsForStyle(elementRef, "border-left-width") - (rectObject.getEleX() + rectObject.getEleWidth() - CreativeTestUtil.getPixcelsForStyle(elementObj, "border-right-width"));
			break;
		case "actual":
			// Both edges move inward past border and padding, giving the gap between content
			// boxes.
			leftDistance1 = (rectElementRef.getEleX()+CreativeTestUtil.getPixcelsForStyle(elementRef, "padding-left")+CreativeTestUtil.getPixcelsForStyle(elementRef, "border-left-width")) - (rectObject.getEleX()+rectObject.getEleWidth()-CreativeTestUtil.getPixcelsForStyle(elementObj, "border-right-width")-CreativeTestUtil.getPixcelsForStyle(elementObj, "padding-right"));
			break;
		default:
		     // Uses the border-box edges from ElementCoordinates; the result is negative when the
		     // two elements overlap horizontally.
		     leftDistance1 = rectElementRef.getEleX() - (rectObject.getEleX()+rectObject.getEleWidth());
		}
		return leftDistance1;
	}
	
	
}
