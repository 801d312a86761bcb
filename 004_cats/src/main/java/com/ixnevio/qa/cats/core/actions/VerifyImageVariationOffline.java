/*
 * Compares two image files named in the test data, with no screenshot taken, and passes or fails
 * the action on how much of the image matches. The test data gives two image paths and an optional
 * acceptable variation. The images are resized to one resolution and then compared with
 * ImageCompare. The matching percentage, 100 minus the variation, is checked against the expected
 * result. Any exception fails the action and uses its message as the actual result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.actions.base.WebActionHelper;
import com.ixnevio.qa.cats.core.actions.util.ImageCompare;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.CATSGeneric;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;

public class VerifyImageVariationOffline extends WebAction{
	/**
	 * constructor class to invoke the WebAction class constructor
	 * @param action 
	 * @throws DriverNotInitializedException 
	 */
	public VerifyImageVariationOffline(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// Get action input
		ActionInputVO actionInput = action.getActionInput();
		String imageLoc1 = "", imageLoc2 = "";
		int acceptableVariation = 0;
		try {
			// Whitespace around each semicolon is dropped, so "a.png ; b.png ; 5" gives three
			// parts and sets the acceptable variation to 5.
			String[] tData = actionInput.getTestData().split("\\s*;\\s*");
			if (tData.length == 3) {
				imageLoc1 = CATSSikuli.osImagePath(tData[0]);
				imageLoc2 = CATSSikuli.osImagePath(tData[1]);
				// A non-numeric third part throws NumberFormatException, which the catch below
				// turns into a failed action.
				acceptableVariation = Integer.valueOf(tData[2]);
			} else if(tData.length == 2){
				imageLoc1 = CATSSikuli.osImagePath(tData[0]);
				imageLoc2 = CATSSikuli.osImagePath(tData[1]);
			} else throw new InvalidParameterException("Invalid number of parameters");
			
			/*
			 * Bring both images to the same resolution
			 */
			WebActionHelper.resize(imageLoc1, imageLoc2);
			
			/*
			 * Call image checker method. This is called to detect any image comparison
			 */
			String tempPath = ActionHelper.generateImageFilePath(action);
			String deltaImageLoc = ActionHelper.generateReportImagePath(actionInput.getSuiteName(), tempPath);
			ImageCompare imgC = new ImageCompare(imageLoc1, imageLoc2, deltaImageLoc, acceptableVariation);

			// The path generated for this action is stored as the screen link so the report can
			// refer to the comparison image.
			actionResult.setScreenLinkPath(tempPath);
			
			/*
			 * Based upon expected result, corresponding variations will be compared and set validation results
			 */
			float actMatch = 100-imgC.getVariationPercent();
			String expData = actionInput.getExpectedResult();
			// For ">= 90", the ">" branch fails at "=", so matching backtracks to ">=" and the
			// expected match becomes 90; "gte" resolves the same way.
			Matcher m = CATSRegex.matcher(expData,"(?i)\\s*(<|>|>=|<=|<>|=|gt|lt|gte|lte|eq|neq|ne|equal|)\\s*(\\d{1,3})\\s*");
			String operator = ""; int expMatch = 100;
			// With no digits in the expected result, find fails and the empty operator with 100 is
			// kept.
			if (m.find()){
				operator = m.group(1);
				expMatch = m.group(2)!=null?Integer.valueOf(m.group(2)):100;
			}
			// For example, a variation of 8 percent gives an actual match of 92, which passes ">=
			// 90".
			if (CATSGeneric.numCompare(expMatch, operator, actMatch)) actionResult.setPassed(); else actionResult.setFailed();
			actionResult.setActualResult((100-imgC.getVariationPercent()) + "% of image is matching considering " + acceptableVariation + "% as acceptable variation");
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;
	}	
}
