package com.ixnevio.qa.cats.core.actions.visual;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import java.io.File;
import java.util.regex.Matcher;

import org.sikuli.basics.Settings;
import org.sikuli.script.FindFailed;
import org.sikuli.script.Match;
import org.sikuli.script.Region;
import org.sikuli.script.Screen;

/**
 * Finds a screen region using the locator xpath (an image file path or on-screen text) as the
 * base, and the test data as the position.
 */
public class ScreenRegionFinder {

	private Screen screen=null;
	private ActionReportVO actionReport = null;
	private String locatorXpath = "";
	private String testData = "";
	CATSLogger catsLogger = CATSLogger.getInstance(ScreenRegionFinder.class);
	public ScreenRegionFinder(ActionReportVO action){
		actionReport = action;
		screen = new Screen();
		locatorXpath = actionReport.getActionInput().getEleLocator().getXpath();
		testData = actionReport.getActionInput().getTestData();
	}

	
	private boolean fileExists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * Constructs instance of Screen class and enables OCR text reading and search
	 */
	public ScreenRegionFinder() {
		screen = new Screen();
		Settings.OcrTextRead = true;
		Settings.OcrTextSearch = true;
	}

	public Region findRegion() throws FindFailed{
		// An empty locator means the whole screen. This is always the case for the no-argument
		// constructor.
		if(locatorXpath.isEmpty()){
			return screen;
		}
		// An existing file path is searched as an image; anything else is searched as text.
		if(fileExists(locatorXpath)){
			return locateRegion(locatorXpath,testData,false);
		}
		else{
			return locateRegion(locatorXpath,testData,true);
		}
	}
	
	/**
	 * Finds the base element on screen and returns a region derived from it.
	 * @param target image file or text to find as base element
	 * @param position location keyword (center, left, right, below, above), optionally followed by
	 * ";width,height"; an empty value returns the base element itself
	 * @param isTextSearch true to search the target as text, false to search it as an image
	 * @throws FindFailed
	 */
	public Region locateRegion(String target , String position ,boolean isTextSearch) throws FindFailed {
		Match baseObject = null;
		if(isTextSearch)
			baseObject = screen.findText(target);
		else
			baseObject= screen.find(target);
		Region region = null;
		// An empty position returns the base match itself.
		if(position !=null && position.isEmpty())
			return baseObject;
		if(baseObject!=null){

			String location ="";
			String strW=null;
			String strH =null;
			int intW=0;
			int intH=0;
			// For example, "left;100,40" gives location "left", width 100 and height 40. Either
			// number may be negative or left out.
			String pattern ="(?i)(center|left|right|below|above)(;(\\-{0,1}\\d+){0,1}(,(\\-{0,1}\\d+)){0,1}){0,1}";
			Matcher m = RegexUtils.matcher(position,pattern);
			if (m.find()) {
				location = m.group(1);
				strW = m.group(3);
				strH = m.group(5);
				location = location!=null?location:"";
				System.out.println("location"+location);
				System.out.println("baseobject"+baseObject);

			}
			// A missing size falls back to the base's own size, but a side under 20 uses 50; for
			// example, w=12 gives 50.
			if (strW!=null && !strW.isEmpty())
				intW = Integer.valueOf(strW);
			else
				intW = baseObject.w<20?50:baseObject.w;
			if(strH !=null && !strH.isEmpty())
				intH = Integer.valueOf(strH);
			else
				intH = baseObject.h<20?50:baseObject.h;
			switch (location.toLowerCase().trim()) {
			case "center":
				region = baseObject.setCenter(baseObject.getCenter());
				break;
			case "left":
				// Width is clipped to the base's x so the region stays right of the screen edge.
				// For example, x=30 with width 50 gives 30.
				intW = (baseObject.x - intW) < 0 ? baseObject.x : intW;
				region = baseObject.left(intW);
				break;
			case "right":
				region = baseObject.right(intW);
				System.out.println("right"+intW);
				break;
			case "above":
				// Height is clipped to the base's y in the same way.
				intH = (baseObject.y - intH) < 0 ? baseObject.y : intH;
				region = baseObject.above(intH);
				break;
			case "below":
				region = baseObject.below(intH);
				break;
			// With no keyword, the base is shifted by the width and height, which default to its
			// own size.
			default:
				region=baseObject ;
				if(intW!=0 && intH!=0)
					region = baseObject.setRect(baseObject.x+intW, baseObject.y+intH, baseObject.w, baseObject.h);
			}

		}
		// Flashes the region for one second before returning it.
		region.highlight(1,"000000255");
		return region;
	}
	
	public int click2() throws FindFailed{
		return findRegion().click();
	}
}
