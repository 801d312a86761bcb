/*
 * Compares two stored image files without using a browser. The test data gives both paths and an
 * optional acceptable variation. ImageCompare measures the difference and writes a delta image
 * under the report path. The resulting match percentage is then checked against the expected
 * result, parsed as an optional operator and a number.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.actions.util.ImageCompare;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.NumberCompareUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;

/**
 * The component takes two or three arguments.
 * <p>
 * Format: <b>imageLocX; imageLocY[; acceptable_variation]</b>
 * </p>
 * <ul>
 * <li>Image location 1</li>
 * <li>Image location 2</li>
 * <li>Acceptable deviation percentage 0 for none</li>
 * </ul>
 * 
 */
public class VerifyImageVariationOffline extends Action {
	/**
	 * This class compares with base image and below capture with given percentage
	 * 
	 */
	public VerifyImageVariationOffline(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		String imageLoc1 = "";
		String imageLoc2 = "";
		int acceptableVariation = 0;
		try {
			// Example: "base.png; new.png; 5" splits into three parts, with spaces around each ';'
			// dropped. A non-numeric third part makes Integer.valueOf throw, and the action fails
			// with that exception's message.
			String[] tData = actionInput.getTestData().split("\\s*;\\s*");

			if (tData.length == 3) {
				imageLoc1 = SikuliAction.osImagePath(tData[0]);
				imageLoc2 = SikuliAction.osImagePath(tData[1]);
				acceptableVariation = Integer.valueOf(tData[2]);
			} else if (tData.length == 2) {
				imageLoc1 = SikuliAction.osImagePath(tData[0]);
				imageLoc2 = SikuliAction.osImagePath(tData[1]);
			} else {
				// Any other part count, such as four, fails with this message as the actual
				// result.
				throw new InvalidParameterException("Invalid number of parameters");
			}

			ActionHelper.resize(imageLoc1, imageLoc2);

			// compares images
			String tempPath = ActionHelper.generateImageFilePath(action);
			// deltaImageLoc is derived from tempPath, and tempPath becomes the result's screen
			// link below.
			String deltaImageLoc = ActionHelper.generateReportImagePath(actionInput.getSuiteName(), tempPath);

			ImageCompare imgC = new ImageCompare(imageLoc1, imageLoc2, deltaImageLoc, acceptableVariation);

			actionResult.setScreenLinkPath(tempPath);

			float actMatch = 100 - imgC.getVariationPercent();
			String expData = actionInput.getExpectedResult();
			// The alternation backtracks, so for ">= 95" the lone '>' fails at '=' and '>=' is
			// tried next, giving ">=" and 95. At most three digits are taken, so "1000" yields
			// 100. Without any digits, the operator stays empty and expMatch stays 100.
			Matcher m = CATSRegex.matcher(expData, 
					"(?i)\\s*(<|>|>=|<=|<>|=|gt|lt|gte|lte|eq|neq|ne|equal|)\\s*(\\d{1,3})\\s*");
			String operator = "";
			int expMatch = 100;
			if (m.find()) {
				operator = m.group(1);
				expMatch = (m.group(2) != null) ? Integer.valueOf(m.group(2)) : 100;
			}

			// Example: a variation of 3.5 gives actMatch 96.5, which is passed with the expected
			// number and the parsed operator to NumberCompareUtils.
			if (NumberCompareUtils.compareNumbers(expMatch, operator, actMatch)) {
				actionResult.setPassed();
			} else {
				actionResult.setFailed();
			}

			actionResult.setActualResult((100 - imgC.getVariationPercent()) + "% of image is matching considering "
					+ acceptableVariation + "% as acceptable variation");
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
