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
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Verifies the variation between a screenshot of the current page (or of the
 * element given by the object locator) and a base image file from the local
 * file system. If the base image doesn't exist, the current screenshot is
 * stored as base image for the next execution and the action fails.
 * <br />
 * <b>Test data:</b> {@code baseImageFile ; acceptableVariation ; ele1Xpath:ele2Xpath}
 * <ul>
 * <li>acceptableVariation may be skipped, 0 will be used.</li>
 * <li>The locations of the listed elements are saved next to the image as a
 * json file and used to exclude their content from the comparison.</li>
 * </ul>
 * <b>Expected result:</b> an optional operator (&lt;, &gt;, &gt;=, &lt;=, &lt;&gt;, =,
 * gt, lt, gte, lte, eq, neq, ne, equal) followed by the percentage of the image
 * that must match. If not given, 100 is used.
 */
public class VerifyImageVariation extends WebAction{
	/**
	 * constructor class to invoke the WebAction class constructor
	 * @param action 
	 * @throws DriverNotInitializedException 
	 */
	public VerifyImageVariation(ActionReportVO action)throws DriverNotInitializedException {
		super(action, true);
	}
	
	/**
	 * Take screenshot of current application under test and compare with the existing image
	 * @return ActionResultVO
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// Get action input
		ActionInputVO actionInput = action.getActionInput();
		String imageLoc1 = "",imageLoc2 = "";
		int acceptableVariation = 0;
		try {
			// Perform the action
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			// Without a locator the full page is captured; with one, only an element that exists
			// is captured.
			if(objLocator.isLocatorNull())
				imageLoc1 = WebActionHelper.takeSnapshotFullpage(action, driver);
			else if(isElementExist(objLocator))
				imageLoc1 = WebActionHelper.takeSnapshot(action, driver,element);
			/*
			 * fileLoc;percentVariation;locForData
			 */
			String[] tData = actionInput.getTestData().split("\\s*;\\s*");
			// split always returns at least one element, so tData[0] is always read. For example,
			// "base.png ; 5 ; id1:id2" gives three parts.
			int argSize = tData.length;
			if (argSize > 0)
				imageLoc2 = tData[0];
			boolean isJsonFileExists = false, isJsonFileRequired = false;
			File f2 = new File(imageLoc2);
			if (argSize > 1) {
				// argValue points at the next unread argument. It is 2 if a variation number was
				// read, otherwise 1, so "base.png;id1:id2" reads the locators from tData[1].
				int argValue = 1;
				// the acceptable variation is optional; if it isn't a number, the argument holds the element locators
				try {acceptableVariation = Integer.valueOf(tData[argValue]);argValue++;}catch(NumberFormatException e) {}
				if(argSize>argValue) {
					// If the base image exists but its json doesn't, the locations are written for
					// the base. If the base is missing, they are written next to the current
					// capture so they can be copied with it. If both exist, the saved json is
					// reused.
					String jsonFileLocation = imageLoc1;
					if (f2.exists()) {
						File jsonFile = new File(imageLoc2.replace(".png", ".json"));
						if (!jsonFile.exists()){
							isJsonFileRequired = true;
							jsonFileLocation = imageLoc2;
						}
					}else
						isJsonFileRequired = true;
					if(isJsonFileRequired) {
						String[] eleStrings = tData[argValue].split("\\s*:\\s*");
						WebActionHelper.saveElementLocations(jsonFileLocation, this, eleStrings);
						// Marks that a json was written now; only then is it copied along with a
						// new base image.
						isJsonFileExists = true;
					}
				}
			}
			imageLoc2 = CATSSikuli.osImagePath(imageLoc2);
			File f1 = new File(imageLoc1);
			File f2Prnt = f2.getAbsoluteFile().getParentFile();
			// First run with no base image: the capture becomes the base and the action fails on
			// purpose.
			if (f1.exists() && !f2.exists()) {
				if (!f2Prnt.exists())
					Files.createDirectories(Paths.get(f2Prnt.getCanonicalPath()));
				Files.copy(Paths.get(f1.getCanonicalPath()), Paths.get(f2.getCanonicalPath()));
				// The json is copied too, so the next run excludes the same areas.
				if (isJsonFileExists) {
					File jsonFile1 = new File(imageLoc1.replace(".png", ".json"));
					File jsonFile2 = new File(imageLoc2.replace(".png", ".json"));
					Files.copy(Paths.get(jsonFile1.getCanonicalPath()), Paths.get(jsonFile2.getCanonicalPath()));
				}
				actionResult.setFailed();
				actionResult.setActualResult(
						"Base image is missing. Current image will be used as base image in next execution");
			} else {
				/*
				 * Bring both images to the same resolution
				 */
				WebActionHelper.resize(imageLoc2, imageLoc1);
				
				// Both images are masked with the json next to the base image. The key is the
				// masked image path; the value is the excluded coordinate set, and the set from
				// the base pass goes to ImageCompare.
				String jsonFileLocation = imageLoc2;
				String tempImageLoc1 = ActionHelper.excludeCoordinates(jsonFileLocation, imageLoc1).getKey();
				AbstractMap.SimpleEntry<String, Set<Integer>> entry = ActionHelper.excludeCoordinates(jsonFileLocation, imageLoc2);
				String tempImageLoc2 = entry.getKey();
				jsonFileLocation = null;
				
				/*
				 * Call image checker method. This is called to detect any image comparison
				 */
				String tempPath = ActionHelper.generateImageFilePath(action);
				String deltaImageLoc = ActionHelper.generateReportImagePath(actionInput.getSuiteName(), tempPath);
				ImageCompare imgC = new ImageCompare(tempImageLoc1, tempImageLoc2, deltaImageLoc, acceptableVariation, entry.getValue());
				ActionHelper.deleteOnExit(imageLoc1);
				ActionHelper.deleteOnExit(tempImageLoc1);
				// Guards against scheduling the base image itself for deletion when the returned
				// path is the base path.
				if(!imageLoc2.trim().equalsIgnoreCase(tempImageLoc2.trim()))
					ActionHelper.deleteOnExit(tempImageLoc2);
				
				actionResult.setScreenLinkPath(tempPath);
				
				/*
				 * Based upon expected result, corresponding variations will be compared and set validation results
				 */
				catsLogger.info("imgC.getVariationPercent()="+imgC.getVariationPercent());
				// This is the matched percentage, e.g. a 3.5% variation gives 96.5.
				float actMatch = 100-imgC.getVariationPercent();
				String expData = actionInput.getExpectedResult();
				// The empty alternative allows a bare number. When nothing matches, the operator
				// stays empty and 100 is expected.
				Matcher m = CATSRegex.matcher(expData,"(?i)\\s*(<|>|>=|<=|<>|=|gt|lt|gte|lte|eq|neq|ne|equal|)\\s*(\\d{1,3})\\s*");
				String operator = ""; 
				int expMatch = 100;
				if (m.find()){
					operator = m.group(1);
					expMatch = m.group(2)!=null?Integer.valueOf(m.group(2)):100;
				}
				if (CATSGeneric.numCompare(expMatch, operator, actMatch))
					actionResult.setPassed();
				else
					actionResult.setFailed();
				// Reads, for example, "96.5% of image is matching, considering 2% as acceptable
				// variation".
				actionResult.setActualResult((100-imgC.getVariationPercent())+ "% of image is matching, considering " + acceptableVariation + "% as acceptable variation");
			}
		} catch (UnsupportedOperationException e) {
			actionResult.setFailed();
			// Here an UnsupportedOperationException is reported as a missing element.
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: "+e.getMessage());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
