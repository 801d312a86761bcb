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
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.Set;
import java.util.regex.Matcher;

/** This class compares a captured image with the base image within a given percentage
 * 
 * The test data is separated by ';'. <br>
 * 1. Base image location (required)<br>
 * 2. Acceptable deviation percentage, 0 for none<br>
 * 3. Element references to exclude, separated by ':'
 * <p>
 * If no screen object is mentioned it takes the snapshot of the whole page<br>
 * If the base image is missing, the captured image is saved as the base image.
 * Excluded element locations are kept in a json file next to the image
 * with the name 'imagename.json'.
 */

public class VerifyImageVariation extends Action {
	/**
	 * This class compares with base image and below capture with given
	 * percentage
	 * 
	 */
	public VerifyImageVariation(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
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

			LocatorVO objLocator = action.getActionInput().getEleLocator();
			// Without a locator the whole page is captured. With a locator, a snapshot is taken
			// only when the element exists.
			if (objLocator.isLocatorNull()) {
				imageLoc1 = ActionHelper.takeSnapshotFullpage(action, driver);
			} else {
				if (isElementExist(objLocator)) {
					imageLoc1 = ActionHelper.takeSnapshot(action, driver, element);
				}
			}

			String[] tData = actionInput.getTestData().split("\\s*;\\s*");
			int argSize = tData.length;

			if (argSize > 0) {
				imageLoc2 = tData[0];
			}

			boolean isJsonFileExists = false;
			boolean isJsonFileRequired = false;
			File f2 = new File(imageLoc2);
			if (argSize > 1) {
				// argValue is the index of the next unread argument. "base.png; 5; header:footer"
				// gives a variation of 5 with exclusions at index 2. "base.png; header:footer"
				// gives a variation of 0 with exclusions at index 1.
				int argValue = 1;
				try {
					// checking whether 2nd argument is acceptable variation
					acceptableVariation = Integer.valueOf(tData[argValue]);
					argValue++;
				} catch (NumberFormatException e) {
					// not a variation value; the argument may hold the elements to exclude
				}

				// Exclusion locations are written only when no json exists yet. A base image
				// without json gets one beside it. A missing base image gets one beside the
				// capture, which is copied along below. An existing json is reused unchanged.
				if (argSize > argValue) {
					String jsonFileLocation = imageLoc1;
					if (f2.exists()) {
						// The json name comes from the image name, for example "base.png" becomes
						// "base.json".
						File jsonFile = new File(imageLoc2.replace(".png", ".json"));
						if (!jsonFile.exists()) {
							isJsonFileRequired = true;
							jsonFileLocation = imageLoc2;
						}
					} else {
						isJsonFileRequired = true;
					}
					if (isJsonFileRequired) {
						String[] eleStrings = tData[argValue].split("\\s*:\\s*");
						ActionHelper.saveElementLocations(jsonFileLocation, this, eleStrings);
						isJsonFileExists = true;
					}
				}
			}
			imageLoc2 = SikuliAction.osImagePath(imageLoc2);
			File f1 = new File(imageLoc1);
			File f2Prnt = f2.getAbsoluteFile().getParentFile();
			// On a first run the capture becomes the base image, with its json if one was saved in
			// this run. The action still fails, so a later run does the real comparison.
			if (f1.exists() && !f2.exists()) {
				if (!f2Prnt.exists()) {
					Files.createDirectories(Paths.get(f2Prnt.getCanonicalPath()));
				}
				Files.copy(Paths.get(f1.getCanonicalPath()), Paths.get(f2.getCanonicalPath()));
				if (isJsonFileExists) {
					File jsonFile1 = new File(imageLoc1.replace(".png", ".json"));
					File jsonFile2 = new File(imageLoc2.replace(".png", ".json"));
					Files.copy(Paths.get(jsonFile1.getCanonicalPath()), Paths.get(jsonFile2.getCanonicalPath()));
				}
				actionResult.setFailed();
				actionResult.setActualResult(
						"Base image is missing. Current image will be used as base image in next execution");
			} else {

				ActionHelper.resize(imageLoc2, imageLoc1);

				// checking whether below coordinates need to be ignored or not
				String jsonFileLocation = imageLoc2;
				// Both images are masked using the json next to the base image, so the excluded
				// regions line up. Only the base image's coordinate set is passed to ImageCompare.
				String tempImageLoc1 = ActionHelper.excludeCoordinates(jsonFileLocation, imageLoc1).getKey();
				AbstractMap.SimpleEntry<String, Set<Integer>> entry = ActionHelper.excludeCoordinates(jsonFileLocation,
						imageLoc2);
				String tempImageLoc2 = entry.getKey();
				jsonFileLocation = null;

				// compares images
				String tempPath = ActionHelper.generateImageFilePath(action);
				String deltaImageLoc = ActionHelper.generateReportImagePath(actionInput.getSuiteName(), tempPath);
				ImageCompare imgC = new ImageCompare(tempImageLoc1, tempImageLoc2, deltaImageLoc, acceptableVariation,
						entry.getValue());

				// The capture and the temporary images are scheduled for deletion. The base image
				// is never scheduled, because the masked base is only deleted when its path
				// differs from the base path.
				ActionHelper.deleteOnExit(imageLoc1);
				ActionHelper.deleteOnExit(tempImageLoc1);
				if (!imageLoc2.trim().equalsIgnoreCase(tempImageLoc2.trim())) {
					ActionHelper.deleteOnExit(tempImageLoc2);
				}
				actionResult.setScreenLinkPath(tempPath);

				catsLogger.info("imgC.getVariationPercent()=" + imgC.getVariationPercent());

				// Match is the complement of variation. For example, a variation of 3.5 gives a
				// match of 96.5.
				float actMatch = 100 - imgC.getVariationPercent();
				String expData = actionInput.getExpectedResult();
				// The expected result is an optional operator and a number of up to three digits, such
				// as ">= 95" or "gte 95". Without a match, the operator stays empty and the
				// expected match stays 100.
				Matcher m = CATSRegex.matcher(expData,
						"(?i)\\s*(<|>|>=|<=|<>|=|gt|lt|gte|lte|eq|neq|ne|equal|)\\s*(\\d{1,3})\\s*");
				String operator = "";
				int expMatch = 100;
				if (m.find()) {
					operator = m.group(1);
					expMatch = (m.group(2) != null) ? Integer.valueOf(m.group(2)) : 100;
				}

				if (NumberCompareUtils.compareNumbers(expMatch, operator, actMatch)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult((100 - imgC.getVariationPercent())
						+ "% of image is matching, considering " + acceptableVariation + "% as acceptable variation");
			}
		} catch (UnsupportedOperationException e) {
			actionResult.setFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
