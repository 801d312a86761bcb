/*
 * Checks the spacing between pairs of elements: each match of the step's locator is paired, by
 * index, with a match of the repository object named in the expected result. execute looks that
 * object up by key, runs verifyLayoutCollection only when the located element exists, and passes
 * the resulting statuses to CreativeTestUtil.setSubStepCreativeResult. The trimmed test data picks
 * the direction of the gap, and each pair's gap is tested against the pixel condition taken from
 * the expected result.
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

public class VerifyLayoutObjectPair extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyLayoutObjectPair.class);

	public VerifyLayoutObjectPair(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator =  actionInput.getEleLocator();
			catsLogger.info(new StringBuilder().append("Expected text is :").append(actionInput.getExpectedResult().trim()).toString());
			ObjectRepositoryService objservice = new ObjectRepositoryService();		
			String expectedResult = actionInput.getExpectedResult().trim();
			// Trimmed, so surrounding spaces do not stop a direction such as "left" from matching
			// in verifyLayoutCollection.
			String testData = actionInput.getTestData().trim();
			// The key comes from the whole expected result, so one repository object serves every
			// pair.
			String key = CreativeTestUtil.getKey(expectedResult);
			List<String> list = CreativeTestUtil.getExpectedResultList(expectedResult);
			List<CreativeActionStatus>  creativeActionResult = null;
			if (isElementExist(objLocator)) {
			creativeActionResult = verifyLayoutCollection(objLocator,objservice.findByKey(key),CreativeTestUtil.getPixelString(expectedResult),testData);	
		    // Reached only when the element exists; otherwise no sub-step results are set and the
		    // step fails directly.
		    CreativeTestUtil.setSubStepCreativeResult(creativeActionResult, list, expectedResult, actionInput, actionResult);
			}
			else {
				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
				catsLogger.error("Element not present ");
			}
		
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
	
	public List<CreativeActionStatus>  verifyLayoutCollection(LocatorVO objLocator,ObjectRepository expectedObjLocator,String pixcelString,String testData) throws Exception {
	    java.util.List<WebElement> elementObj =  driver.findElements(getElement(objLocator));
		java.util.List<WebElement> elementExpObj = isElementExistForList(expectedObjLocator);
		List<CreativeActionStatus> creativeResultlist = new ArrayList<CreativeActionStatus> ();
		// The loop count follows the located matches, so extra repository matches are ignored, and
		// a missing partner makes get(i) throw, which fails only that pair.
		for (int i=0;i<elementObj.size();i++){
			CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
		   try {
			ElementCoordinates rectangleObj = new ElementCoordinates(elementObj.get(i));
			ElementCoordinates rectangeExpObj = new ElementCoordinates(elementExpObj.get(i));
			int uiDistance = 0;
			// Gap between the paired elements in the direction named by the test data; vertical gap below by default
			switch (testData.toLowerCase()) {
			case "left":
				// Positive when the repository element ends before the located one starts; located
				// x=100 and repository x=20, width=50 give 30.
				uiDistance = rectangleObj.getEleX() - (rectangeExpObj.getEleX() + rectangeExpObj.getEleWidth());
			    break;
			case "above":
				// The same measure vertically: from the repository element's bottom edge to the
				// located element's top edge.
				uiDistance = rectangleObj.getEleY() - (rectangeExpObj.getEleY() + rectangeExpObj.getEleHeight());
				break;
			case "right":
				// The mirror of "left": from the located element's right edge to the repository
				// element's left edge.
				uiDistance = rectangeExpObj.getEleX() - (rectangleObj.getEleX() + rectangleObj.getEleWidth());
				break;
			default:
				uiDistance = rectangeExpObj.getEleY() - (rectangleObj.getEleY() + rectangleObj.getEleHeight());
		    }
			// The located match is stored as the expected element and the repository match as the
			// element.
			creativeActionStatus.setExpectedElement(elementObj.get(i));
			creativeActionStatus.setElement(elementExpObj.get(i));
	        creativeActionStatus.setActualResult(Integer.toString(uiDistance));
		    creativeActionStatus.setExpectedResult(pixcelString);
		    creativeActionStatus.setStatus(CreativeTestUtil.evaluteInequalities(uiDistance,
                CreativeTestUtil.getPixcelproperty(pixcelString)));
		   }
		   catch (Exception e) {
			   creativeActionStatus.setStatus(false);
			   creativeActionStatus.setActualResult(e.getMessage());
			   creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		   }finally {
			   // Each pair adds exactly one status, passed or failed, so the list length equals
			   // the number of located matches.
			   creativeResultlist.add(creativeActionStatus);
		   }
		}
	   return creativeResultlist;
	   	
	}
}
