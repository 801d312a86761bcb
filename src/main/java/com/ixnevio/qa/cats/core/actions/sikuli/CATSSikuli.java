package com.ixnevio.qa.cats.core.actions.sikuli;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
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

/**
 * screen and region are static, so all instances and threads share the last screen created and the
 * last region found.
 */
public abstract class CATSSikuli extends WindowsAction {
	private static Screen screen = null;
	private static Region region = null;
	private String targetPSI = "";
	private boolean isTextSearch = true;
	private String position = "";

	CATSLogger catsLogger = CATSLogger.getInstance(CATSSikuli.class);

	/**
	 * This is read once at class load, and a non-numeric property makes class initialization fail.
	 * It is the timeout passed to Sikuli's wait and waitText.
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
	 * This replaces the shared screen. Unlike getSKScreen, it also turns on highlighting.
	 */
	public void initProperty() {
		screen = new Screen();
		Settings.OcrTextRead = true;
		Settings.OcrTextSearch = true;
		Settings.Highlight = true;
		catsLogger.debug("Constructor screen = " + screen.getRect().toString());
	}

	public static Screen getSKScreen() {
		if (screen == null) {
			screen = new Screen();
			Settings.OcrTextRead = true;
			Settings.OcrTextSearch = true;
			return screen;
		}
		return screen;
	}

	private void evalTargetPSI() {
		targetPSI = action.getActionInput().getEleLocator().getXpath();
		// As a regex this matches a backslash followed by word characters, or ".png". The search
		// switches to image mode only when the resolved path exists on disk.
		if (CATSRegex.find(targetPSI, "(?i)(\\\\w+|\\.png)")) {
			targetPSI = osImagePath(targetPSI);
			File f = new File(targetPSI);
			if (f.exists()) {
				targetPSI = f.getAbsolutePath();
				isTextSearch = false;
			}
		}
		// Link text replaces the target only when it is non-empty. Otherwise the xpath string
		// itself is searched as text.
		if (isTextSearch) {
			String text = action.getActionInput().getEleLocator().getLinkText();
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

	public static Region skFind(String target, String position, boolean isTextSearch) throws FindFailed {
		Match baseObject = null;
		String location = "";
		int intW = 0, intH = 0;
		try {
			if (isTextSearch) {
				baseObject = getSKScreen().waitText(target, waittime);
			} else {
				baseObject = getSKScreen().wait(target, waittime);
			}
		} catch (FindFailed f) {
			throw new FindFailed(f.getMessage());
		}
		if (position == null || (position != null && position.isEmpty())) {
			region = baseObject.setCenter(baseObject.getCenter());
			location = "no position-center";
		} else {
			String strW = null, strH = null;
			// location=?[\\s*;\\s*(\\-{0,1}\\d+){0,1}(\\s*,\\s*(\\-{0,1}\\d+)){0,1}]?
			String pattern = "(?i)((center|left|right|below|above)"
					+ "(\\s*;\\s*(\\-{0,1}\\d+){0,1}(\\s*,\\s*(\\-{0,1}\\d+)){0,1}){0,1}){0,1}" // -- (1)0-1,
																									// 2 ( center|
																									// left| right|
																									// below| above),
																									// 3 (;0-1(-0-1(n)),
																									// 4 0-1(-0-1(n)),
																									// 5 ,0-1(-0-1(n)),
																									// 6 -0-1(n),
					+ "(\\d+\\s*,\\s*\\d+){0,1}" // 7 pixel
					+ "(\\d+%\\s*,\\s*\\d+%){0,1}"; // 8 %

			// Every group is optional, so find() succeeds on any input, matching at the start of
			// the text. "left;30,20" gives group 2 "left", group 4 "30" and group 6 "20". "foo
			// 90,45" matches empty and ends as default-center.
			Matcher m = CATSRegex.matcher(position, pattern);
			if (m.find()) {
				location = m.group(2);
				strW = m.group(4);
				strH = m.group(6);
				location = (location != null) ? location : "";
				// A missing width or height falls back to the match size, raised to 50 when it is
				// under 20. A 12 px wide match gives 50; an 80 px one gives 80.
				intW = (strW != null && !strW.isEmpty()) ? Integer.valueOf(strW)
						: ((baseObject.w < 20) ? 50 : baseObject.w);
				intH = (strH != null && !strH.isEmpty()) ? Integer.valueOf(strH)
						: ((baseObject.h < 20) ? 50 : baseObject.h);
				// The text is lower-cased because the pattern is case-insensitive and the group
				// keeps the input's casing, e.g. "LEFT".
				switch (location.toLowerCase().trim()) {
				case "left":
					// This keeps the region from starting left of x=0. With x=30 and width 50, the
					// width becomes 30. The above case clamps against y the same way.
					intW = ((baseObject.x - intW) < 0) ? baseObject.x : intW;
					region = baseObject.left(intW);
					break;
				case "right":
					region = baseObject.right(intW);
					break;
				case "below":
					region = baseObject.below(intH);
					break;
				case "above":
					intH = ((baseObject.y - intH) < 0) ? baseObject.y : intH;
					region = baseObject.above(intH);
					break;
				case "center":
					region = baseObject.setCenter(baseObject.getCenter());
					break;

				default: {
					// "90,45" gives a 10x10 region at x+90, y+45. The pair must start the position
					// text.
					if (m.group(7) != null) { // (7) pixel, e.g. (90,45)
						String[] i = m.group(7).split("\\s*,\\s*");
						intW = Integer.parseInt(i[0]);
						intH = Integer.parseInt(i[1]);
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, 10, 10);

					} else if (m.group(8) != null) { // (8) percentage, e.g. (8%,30%)
						String[] i = m.group(8).replaceAll("%", "").split("\\s*,\\s*");
						// The guard keeps percent*w within int range; otherwise the earlier width
						// is kept. "8%,30%" on a 200x50 match gives offsets 16 and 15.
						intW = (Integer.parseInt(i[0]) == 0 || baseObject.w < (Integer.MAX_VALUE / Integer.parseInt(i[0])))
								? ((Integer.parseInt(i[0]) * baseObject.w) / 100)
								: intW;
						intH = (Integer.parseInt(i[1]) == 0 || baseObject.h < (Integer.MAX_VALUE / Integer.parseInt(i[1])))
								? ((Integer.parseInt(i[1]) * baseObject.h) / 100)
								: intH;
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, 10, 10);
					} else if ((strW != null && !strW.isEmpty()) || (strH != null && !strH.isEmpty())) {
						region = baseObject.setRect(baseObject.x + intW, baseObject.y + intH, baseObject.w,
								baseObject.h); // get region based pixel difference
						location = "x, y";
					} else {
						region = baseObject.setCenter(baseObject.getCenter());
						location = "default-center"; // no position supplied
					}
					break;
				}
				}
			} else { // invalid syntax, some other test data, apply region center
				region = baseObject.setCenter(baseObject.getCenter());
				location = "Invalid-center";
			}
		}
		if (region != null) {
			// The region is highlighted for one second before it is returned.
			region.highlight(1.0);
		} else {
			region = baseObject;
		}
		return region;
	}

	/**
	 * Presses key sequences; key names in braces should equal the
	 * Key fields (case insensitive).
	 * 
	 * @param keysSeq Case Insensitive Key Code Sequence (key1 + key2; key3 +key4...
	 * @throws Exception
	 */
	public void skKeyPress(String keysSeq) throws Exception {
		// Groups split by ";" are pressed one after another, and parts joined by "+" are held
		// together. "{ctrl}+a; {enter}" presses Key.CTRL with "a", then Key.ENTER.
		for (String keySet : keysSeq.split("\\s*;\\s*")) {
			String keyCode = "";
			for (String value : keySet.split("\\s*\\+\\s*")) {
				if (CATSRegex.find(value, "\\{\\s*\\w+\\s*\\}")) {
					// The character class strips braces, whitespace and "*". The upper-cased rest
					// must name a Key field, or NoSuchFieldException is thrown.
					String keyName = CATSRegex.replaceAllMatch(value, "[\\{\\s*\\}]", "").toUpperCase();
					keyCode += Key.class.getField(keyName).get(null).toString();
				} else {
					keyCode += value;
				}
			}
			// All keys in one group go down together, and keyUp releases them all.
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
		return screen.type(imgLocation, input);
	}

	private static String scrResolution() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = (int) screenSize.getWidth();
		int height = (int) screenSize.getHeight();
		return width + "x" + height;
	}

	private static String currentOS() {
		String osType = "";
		if (Settings.isWindows()) {
			osType = "win";
		} else if (Settings.isLinux()) {
			osType = "nix";
		} else if (Settings.isMac()) {
			osType = "mac";
		} else {
			osType = "oth";
		}
		return osType;
	}

	private static String currentOSVersion() {
		return System.getProperty("os.version");
	}

	public static String osImagePath(String fileName) {
		// Placeholders are case-insensitive and may contain spaces. "img/{os}/{res}/ok.png"
		// becomes, for example, "img/win/1920x1080/ok.png".
		if (CATSRegex.find(fileName, "(?i)\\{\\s*(os|ver|res)\\s*\\}")) {
			fileName = fileName.replaceAll("(?i)\\{\\s*os\\s*\\}", currentOS());
			fileName = fileName.replaceAll("(?i)\\{\\s*ver\\s*\\}", currentOSVersion());
			fileName = fileName.replaceAll("(?i)\\{\\s*res\\s*\\}", scrResolution());
		}
		return fileName;
	}

}
