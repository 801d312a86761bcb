/*
 * Base for screen actions that find their targets by Sikuli image matching or OCR text search
 * instead of the browser DOM. The no-argument skFind reads the step's locator and test data
 * through evalTargetPSI, picks an image file or a text target, waits for it on screen, then
 * narrows the match to a region using the position string; the no-argument and input-only skClick
 * and skType act on that region. The Screen and the last Region are static, so all instances and
 * subclasses share them; getSKScreen creates the screen on first use and initProperty replaces it.
 * Image paths may hold {os}, {ver} and {res} placeholders that osImagePath fills in from the
 * running machine.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.regex.Matcher;

import org.sikuli.basics.Settings;
import org.sikuli.script.FindFailed;
import org.sikuli.script.Key;
import org.sikuli.script.Match;
import org.sikuli.script.Region;
import org.sikuli.script.Screen;

public abstract class CATSSikuli extends WebAction {

	/**
	 * Static, so one Screen and one last Region are shared by every instance and subclass.
	 */
	private static Screen screen = null;
	private static Region region = null;
	private String targetPSI = "";
	private boolean isTextSearch = true;
	private String position = "";
	CATSLogger catsLogger = CATSLogger.getInstance(CATSSikuli.class);
	/**
	 * Read once when the class loads; the property must parse as a double or class initialisation
	 * fails. It is the wait passed to Sikuli in the three-argument skFind.
	 */
	static double waittime = Double.parseDouble(PropertiesCache.get("implicit.wait.time"));

	public CATSSikuli(ActionReportVO action) {
		super(action);
	}

	private boolean isValidFile(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * Always creates a new Screen, unlike getSKScreen, and also turns on highlighting; Settings
	 * are global to Sikuli.
	 */
	public void initProperty() {

		screen = new Screen();

		Settings.OcrTextRead = true; // Set to true if you want to read
										// the text from image/screen

		Settings.OcrTextSearch = true; // Set to true if you want to
										// search the text in image/screen
		Settings.Highlight = true;
		catsLogger.debug("Constructor screen = " + screen.getRect().toString());
	}

	public static Screen getSKScreen() {
		if (screen == null) {
			screen = new Screen();

			Settings.OcrTextRead = true; // Set to true if you want to read the
											// text from image/screen

			Settings.OcrTextSearch = true; // Set to true if you want to search
											// the text in image/screen
			return screen;
		}
		return screen;
	}

	private void evalTargetPSI() {
		targetPSI = action.getActionInput().getEleLocator().getXpath();

		// Only when the locator matches this pattern, for example a path containing .png, is it
		// treated as a possible image file after placeholder substitution.
		if (CATSRegex.find(targetPSI, "(?i)(\\\\w+|\\.png)")) {
			targetPSI = osImagePath(targetPSI);
			File file = new File(targetPSI);
			// Image search is chosen only when the file exists; otherwise the locator text is kept
			// as a text target.
			if (file.exists()) {
				targetPSI = file.getAbsolutePath();
				isTextSearch = false;
			}
		}

		if (isTextSearch) {
			String text = action.getActionInput().getEleLocator().getLinkText();
			// A non-empty link text replaces the locator text as the string to search for.
			if (!text.isEmpty()) {
				targetPSI = text;
			}
		}
		position = action.getActionInput().getTestData();
	}

	public Region skFind() throws FindFailed {

		evalTargetPSI();

		// With no target, the whole screen becomes the region.
		if (targetPSI.isEmpty()) {
			region = getSKScreen();
		} else {
			region = skFind(targetPSI, position, isTextSearch);
		}

		return region;
	}

	/**
	 * Uses the screen field directly, so getSKScreen or initProperty must have run first. An
	 * existing file path means image search; anything else is treated as OCR text.
	 */
	public Match skFind(String target) throws FindFailed {

		Match match = null;

		if (isValidFile(target)) {
			match = screen.find(target);
			catsLogger.debug("FIND002 - image search and match= " + match.getRect().toString());
		} else {
			match = screen.findText(target);
			catsLogger.debug("FIND002 - text search and match = " + match.getRect().toString());
		}

		return match;
	}

	/**
	 * Waits up to waittime for the target, then shapes the region from the position: empty gives
	 * the match centre, a direction such as right;100 or below;,30 gives an adjacent region, 40,10
	 * gives a 10 by 10 box offset from the match corner, and 50%,25% an offset as a share of the
	 * match size.
	 */
	public static Region skFind(String target, String position, boolean isTextSearch) throws FindFailed {

		Match baseObject = null;
		String location = "";
		int intW = 0;
		int intH = 0;

		try {
			if (isTextSearch) {
				baseObject = getSKScreen().waitText(target, waittime);
			} else {
				baseObject = getSKScreen().wait(target, waittime);
			}

		} catch (FindFailed findFailed) {
			// Rethrows with the same message as a new FindFailed.
			throw new FindFailed(findFailed.getMessage());
		}

		if (position == null || (position != null && position.isEmpty())) {
			region = baseObject.setCenter(baseObject.getCenter());
			location = "no position-center";
		} else {

			String strW = null;
			String strH = null;

			// Group 2 is the direction, groups 4 and 6 the width and height after the semicolon,
			// group 7 plain offsets and group 8 percent offsets. Every part is optional, so find
			// can succeed on an empty match at the start, and text such as at 40,10 then ends as
			// default-center.
			String pattern = "(?i)((center|left|right|below|above)(\\s*;\\s*(\\-{0,1}\\d+){0,1}(\\s*,\\s*(\\-{0,1}\\d+)){0,1}){0,1}){0,1}(\\d+\\s*,\\s*\\d+){0,1}(\\d+%\\s*,\\s*\\d+%){0,1}";

			Matcher matcher = CATSRegex.matcher(position, pattern);

			if (matcher.find()) {
				location = matcher.group(2);
				strW = matcher.group(4);
				strH = matcher.group(6);
				location = location != null ? location : "";

				if (strW != null && !strW.isEmpty()) {
					intW = Integer.valueOf(strW);
				} else {
					// A match narrower than 20 pixels gets a default width of 50; otherwise the
					// match's own width is used.
					intW = baseObject.w < 20 ? 50 : baseObject.w;
				}

				if (strH != null && !strH.isEmpty()) {
					intH = Integer.valueOf(strH);
				} else {
					intH = baseObject.h < 20 ? 50 : baseObject.h;
				}

				switch (location.toLowerCase().trim()) {
				case "left":
					// Keeps the region from passing the left screen edge: with the match at x 150
					// and left;200, the width is cut to 150.
					intW = baseObject.x - intW < 0 ? baseObject.x : intW;
					region = baseObject.left(intW);
					break;

				case "right":
					region = baseObject.right(intW);
					break;

				case "below":
					region = baseObject.below(intH);
					break;

				case "above":
					// Same clamp at the top edge using y.
					intH = baseObject.y - intH < 0 ? baseObject.y : intH;
					region = baseObject.above(intH);
					break;

				case "center":
					region = baseObject.setCenter(baseObject.getCenter());
					break;

				default:

					if (matcher.group(7) != null) {
						String[] coords = matcher.group(7).split("\\s*,\\s*");
						intW = Integer.parseInt(coords[0]);
						intH = Integer.parseInt(coords[1]);
						// For 40,10 the region is a 10 by 10 box starting 40 right and 10 down
						// from the match's top-left corner.
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, 10, 10);

					} else if (matcher.group(8) != null) {
						// For 50%,25% on a 200 by 80 match, the offsets become 100 and 20.
						String[] coords = (matcher.group(8).replaceAll("%", "")).split("\\s*,\\s*");

						// Guards the multiplication against int overflow. If the guard fails, the
						// earlier default size stays. A 0% value gives an offset of 0.
						if (Integer.parseInt(coords[0]) == 0 || baseObject.w < Integer.MAX_VALUE / Integer.parseInt(coords[0]))
							intW = (Integer.parseInt(coords[0]) * baseObject.w) / 100;

						if (Integer.parseInt(coords[1]) == 0 || baseObject.h < Integer.MAX_VALUE / Integer.parseInt(coords[1]))
							intH = (Integer.parseInt(coords[1]) * baseObject.h) / 100;

						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, 10, 10);
					} else if ((strW != null && !strW.isEmpty()) || (strH != null && !strH.isEmpty())) {
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, baseObject.w, baseObject.h);
						location = "x, y";
					} else {
						region = baseObject.setCenter(baseObject.getCenter());
						location = "default-center";
					}
					break;
				}
			} else {
				region = baseObject.setCenter(baseObject.getCenter());
				location = "Invalid-center";
			}
		}

		// Highlights the chosen region for one second; only when no region is set does it fall
		// back to the match itself.
		if (CATSSikuli.region != null)
			CATSSikuli.region.highlight(1.0);
		else
			CATSSikuli.region = baseObject;

		return CATSSikuli.region;
	}

	/**
	 * Each semicolon-separated set is pressed as one chord: for a;{enter} it types a, then presses
	 * Enter. Names in braces are read from Sikuli's Key constants; other text is sent as written.
	 */
	public void skKeyPress(String keysSeq) throws IllegalArgumentException, IllegalAccessException,
			NoSuchFieldException, SecurityException {

		String[] sets = keysSeq.split("\\s*;\\s*");
		for (String keySet : sets) {

			String keyCode = "";
			String[] kset = keySet.split("\\s*\\+\\s*");

			for (String value : kset) {
				if (CATSRegex.find(value, "\\{\\s*\\w+\\s*\\}")) {
					// Strips braces, whitespace and asterisks, then upper-cases, so { enter }
					// becomes ENTER; a name with no matching Key field throws
					// NoSuchFieldException.
					String keyName = CATSRegex.replaceAllMatch(value, "[\\{\\s*\\}]", "").toUpperCase();
					keyCode = keyCode + Key.class.getField(keyName).get(null).toString();
				} else {
					keyCode = keyCode + value;
				}
			}
			// All keys of the set are held down together, then keyUp releases them before the next
			// set.
			getSKScreen().keyDown(keyCode);
			getSKScreen().keyUp();
		}
	}

	public int skClick() throws FindFailed {
		return skFind().click();
	}

	public int skClick(String imgLocation) throws FindFailed {
		return skFind(imgLocation).click();
	}

	public int skType() throws FindFailed {
		return skType(action.getActionInput().getTestData());
	}

	public int skType(String input) throws FindFailed {
		return skFind().type(input);
	}

	public String getTargetPSI() {
		return targetPSI;
	}

	public int skType(String imgLocation, String input) throws FindFailed {
		// Uses the screen field directly, so the screen must already exist.
		return screen.type(imgLocation, input);
	}

	private static String scrResolution() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = (int) screenSize.getWidth();
		int height = (int) screenSize.getHeight();

		// Gives width x height in pixels, for example 1920x1080.
		return (width + "x" + height);
	}

	private static String currentOS() {
		String osType = "";

		if (Settings.isWindows())
			osType = "win";
		else if (Settings.isLinux())
			osType = "nix";
		else if (Settings.isMac())
			osType = "mac";
		else
			osType = "oth";
		return osType;
	}

	private static String currentOSVersion() {
		return System.getProperty("os.version");
	}

	/**
	 * Placeholders are matched case-insensitively with optional spaces inside the braces:
	 * img/{os}_{res}/btn.png on Windows at 1920x1080 becomes img/win_1920x1080/btn.png.
	 */
	public static String osImagePath(String fileName) {

		if (CATSRegex.find(fileName, "(?i)\\{\\s*(os|ver|res)\\s*\\}")) {

			fileName = fileName.replaceAll("(?i)\\{\\s*os\\s*\\}", currentOS());
			fileName = fileName.replaceAll("(?i)\\{\\s*ver\\s*\\}", currentOSVersion());
			fileName = fileName.replaceAll("(?i)\\{\\s*res\\s*\\}", scrResolution());
		}
		return fileName;
	}
}
