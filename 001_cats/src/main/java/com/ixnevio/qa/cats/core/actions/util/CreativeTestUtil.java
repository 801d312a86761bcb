package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Static helpers for layout checks: parsing expected pixel expressions, measuring element content
 * boxes, sizing the browser viewport and building sub-step results.
 */
public class CreativeTestUtil {
	
	private CreativeTestUtil() {
		
	}
	private static CATSLogger catsLogger = CATSLogger.getInstance(CreativeTestUtil.class);
	private static final String JS_GET_VIEWPORT_WIDTH = "var width = undefined; "
			+ "if (window.innerWidth) {"
			+ "width = window.innerWidth;"
			+ "} else if (document.documentElement && document.documentElement.clientWidth) {"
			+ "width = document.documentElement.clientWidth;"
			+ "} else { "
			+ "var b = document.getElementsByTagName('body')[0]; "
			+ "if (b.clientWidth) {"
			+ "width = b.clientWidth;"
			+ "}};"
			+ "return width;";
	private static final String JS_GET_VIEWPORT_HEIGHT = "var height = undefined;  "
			+ "if (window.innerHeight) {"
			+ "height = window.innerHeight;}  "
			+ "else if (document.documentElement && document.documentElement.clientHeight) {"
			+ "height = document.documentElement.clientHeight;}  "
			+ "else { "
			+ "var b = document.getElementsByTagName('body')[0]; "
			+ "if (b.clientHeight) "
			+ "{height = b.clientHeight;}"
			+ "};" + "return height;";

	/**
	 * Entries are split on semicolons, ignoring the whitespace around them. A trailing empty entry
	 * is dropped by split, so "a;" counts as one entry and gives false.
	 */
	public static boolean isMultipleResult(String string) {
		String[] expectedResults = string.split("\\s*;\\s*");
		if(expectedResults.length > 1) {
			return true;
		}
		return false;
	}

	public static List<String> getExpectedResultList(String string) {
		return Arrays.asList(string.split("\\s*;\\s*"));
	}

	/**
	 * The key must hold two '#' characters. "x#top#10px" gives "top"; with only one '#', the start
	 * index passes the end index and substring throws.
	 */
	public static String getKey(String key) {
		return key.substring(key.indexOf('#') + 1, key.lastIndexOf('#')).trim();
	}

	/**
	 * Without any '#', lastIndexOf is -1, so the whole string comes back.
	 */
	public static String getPixelString(String key) {
		return key.substring(key.lastIndexOf('#') + 1);
	}

	/**
	 * Takes the first signed number anywhere in the text and truncates decimals toward zero:
	 * "12.7px" gives 12 and "-3.9px" gives -3. No number gives 0.
	 */
	public static int getPixelValue(String string) {
		String rpattern = "\\-{0,1}\\d+(\\.\\d+){0,1}";
		Pattern pattern = Pattern.compile(rpattern);
		Matcher regex = pattern.matcher(string);
		int pixelValue = 0;
		if (regex.find()) {
			String pixel = regex.group(0);
			if (pixel.contains(".")) {
				Double d=Double.parseDouble(pixel);
				pixelValue = Integer.valueOf(d.intValue());
			} else {
				pixelValue = Integer.parseInt(pixel);
			}
		} else {
			catsLogger.info("pixel pattern does not match :" + string);
		}
		return pixelValue;
	}

	/**
	 * Only NumberFormatException is caught, for example a digit run too long for an int.
	 */
	public static int getPixcelsForStyle(WebElement webElement, String styleElement) {
		try {
			String pixcels = webElement.getCssValue(styleElement);
			return CreativeTestUtil.getPixelValue(pixcels);
		} catch (NumberFormatException e) {
			catsLogger.error("Wrong Number Format"+e);
		}
		return 0;
	}
	
	/**
	 * Content height is the rectangle height minus the vertical borders and padding, e.g. 100 -
	 * (1+1) - (8+8) = 82. getRect is outside the try, so its exceptions propagate; CSS read
	 * failures give 0.
	 */
	public static int getActualHeightOfObject(WebElement webElement) {
		Rectangle rectangleRef = webElement.getRect();
		int totalBorderHeight, totalpaddingHeight;
		try {
			totalBorderHeight=CreativeTestUtil.getPixelValue(webElement.getCssValue("border-top-width"))+
					CreativeTestUtil.getPixelValue(webElement.getCssValue("border-bottom-width"));
			totalpaddingHeight=CreativeTestUtil.getPixelValue(webElement.getCssValue("padding-top"))+
					CreativeTestUtil.getPixelValue(webElement.getCssValue("padding-bottom"));
			return rectangleRef.getHeight() - totalBorderHeight - totalpaddingHeight;
		} catch (Exception e) {
			catsLogger.error("web element not present");
		}
		return 0;
	}
	
	public static int getActualWidthOfObject(WebElement webElement) {
		Rectangle rectangleRef = webElement.getRect();
		int totalBorderWidth, totalpaddingWidth;
		try {
			totalBorderWidth=CreativeTestUtil.getPixelValue(webElement.getCssValue("border-left-width"))+
					CreativeTestUtil.getPixelValue(webElement.getCssValue("border-right-width"));
			totalpaddingWidth=CreativeTestUtil.getPixelValue(webElement.getCssValue("padding-left"))+
					CreativeTestUtil.getPixelValue(webElement.getCssValue("padding-right"));
			return rectangleRef.getWidth() - totalBorderWidth - totalpaddingWidth;
		} catch (Exception e) {
			catsLogger.error("web element not present");
		}
		return 0;
	}
	
	/**
	 * The X of the content edge is left + border-left + padding-left, e.g. 10 + 2 + 5 = 17.
	 */
	public static int getActualX(WebElement webElement) {
		Rectangle rectangleRef = webElement.getRect();
		int BorderWidth, paddingWidth;
		try {
			BorderWidth=CreativeTestUtil.getPixelValue(webElement.getCssValue("border-left-width"));
			paddingWidth=CreativeTestUtil.getPixelValue(webElement.getCssValue("padding-left"));
			return rectangleRef.getX()+BorderWidth+paddingWidth;
		} catch (Exception e) {
			catsLogger.error("web element not present");
		}
		return 0;
	}
	
	public static int getActualY(WebElement webElement) {
		Rectangle rectangleRef = webElement.getRect();
		int BorderHeight, paddingHeight;
		try {
			BorderHeight=CreativeTestUtil.getPixelValue(webElement.getCssValue("border-top-width"));
			paddingHeight=CreativeTestUtil.getPixelValue(webElement.getCssValue("padding-top"));
			return rectangleRef.getY()+BorderHeight+paddingHeight;
		} catch (Exception e) {
			catsLogger.error("web element not present");
		}
		return 0;
	}

	/**
	 * Grammar: an optional operator or "~", a number or an "a-b" range, a unit, and an optional
	 * "~n unit" deviation. The blocks below run in order and later ones overwrite earlier ones.
	 * "gt 5px" gives fixed 5 with gt. "~10px" with a default deviation of 2 gives the range 8..12.
	 * "10-20px ~3px" gives 7..23.
	 */
	public static PixelPropertry getPixcelproperty(String pixelString) {
		if (pixelString.isEmpty())
			pixelString = "0";
		// This is read even when no "~" is present, so the property must always hold an integer.
		int defaultDeviation = getDefaultDeviation();
		PixelPropertry pixelProperties = new PixelPropertry();
		String regex = "^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher regexTest = pattern.matcher(pixelString);
		String[] enqualityConditions = { "gte", "gt", "lte", "lt" };
		List<String> enqualityConditionList = Arrays.asList(enqualityConditions);

		if (regexTest.find()) {
			if (regexTest.group(1) != null && enqualityConditionList.contains(regexTest.group(1))
					&& regexTest.group(2) != null && !(regexTest.group(2).contains("-"))) {
				pixelProperties.setFixedValue(Integer.parseInt(regexTest.group(2).trim()));
				pixelProperties.setInequalityCondition(regexTest.group(1).trim());
			}

			if (regexTest.group(1) == null && regexTest.group(2) != null && !(regexTest.group(2).contains("-"))) {
				pixelProperties.setFixedValue(Integer.parseInt(regexTest.group(2).trim()));
				pixelProperties.setInequalityCondition("equal");
			}

			// A range overrides any operator, so "gt 5-10px" becomes range 5..10.
			if (regexTest.group(2) != null && regexTest.group(2).contains("-")) {
				String[] range = regexTest.group(2).split("\\s*-\\s*");
				pixelProperties.setLowerRange(Integer.parseInt(range[0]));
				pixelProperties.setUpperRange(Integer.parseInt(range[1]));
				pixelProperties.setInequalityCondition("range");
			}

			if (regexTest.group(1) != null && regexTest.group(1).contains("~") && regexTest.group(2) != null) {
				if (regexTest.group(2) != null && regexTest.group(2).contains("-")) {
					String[] range = regexTest.group(2).split("\\s*-\\s*");
					pixelProperties.setLowerRange(Integer.parseInt(range[0]) - defaultDeviation);
					pixelProperties.setUpperRange(Integer.parseInt(range[1]) + defaultDeviation);
					pixelProperties.setInequalityCondition("range");
				} else {
					pixelProperties.setLowerRange(Integer.parseInt(regexTest.group(2).trim()) - defaultDeviation);
					pixelProperties.setUpperRange(Integer.parseInt(regexTest.group(2).trim()) + defaultDeviation);
					pixelProperties.setInequalityCondition("range");
				}
			}

			// This runs after the "~" prefix block, so an explicit "~n" replaces the default
			// deviation.
			if (regexTest.group(6) != null && regexTest.group(6).contains("~") && regexTest.group(2) != null) {
				int overideDiviation = CreativeTestUtil.getPixelValue(regexTest.group(6));
				if (regexTest.group(2) != null && regexTest.group(2).contains("-")) {
					String[] range = regexTest.group(2).split("\\s*-\\s*");
					pixelProperties.setLowerRange(Integer.parseInt(range[0]) - overideDiviation);
					pixelProperties.setUpperRange(Integer.parseInt(range[1]) + overideDiviation);
					pixelProperties.setInequalityCondition("range");
				} else {
					pixelProperties.setLowerRange(Integer.parseInt(regexTest.group(2).trim()) - overideDiviation);
					pixelProperties.setUpperRange(Integer.parseInt(regexTest.group(2).trim()) + overideDiviation);
					pixelProperties.setInequalityCondition("range");
				}
			}

			// The number is kept as written in this unit; no unit conversion happens here.
			pixelProperties.setUnit(regexTest.group(5));

		} else {
			// Text outside the grammar must reduce to an integer once ';' and "px" are removed,
			// e.g. "12PX;" gives 12; anything else throws NumberFormatException.
			pixelProperties.setFixedValue(Integer
					.parseInt(pixelString.toLowerCase().replaceAll(";", "").replaceAll("px", "").trim()));
			pixelProperties.setInequalityCondition("equal");
		}

		return pixelProperties;
	}

	public static int getDefaultDeviation() {
		String deviation = PropertiesCache.get("default.deviation");
		return Integer.parseInt(deviation.trim());
	}
	
	/**
	 * An unrecognised condition passes any non-negative distance.
	 */
	public static boolean evaluteInequalities(int UIDistance, PixelPropertry pixelProperty) {
		boolean flag=false;
		switch (pixelProperty.getInequalityCondition().toLowerCase()) {
		case "equal":
			if (UIDistance == pixelProperty.getFixedValue())
				flag= true;
			break;
		case "gte":
			if (UIDistance >= pixelProperty.getFixedValue())
				flag= true;
			break;
		case "gt":
			if (UIDistance > pixelProperty.getFixedValue())
				flag= true;
			break;
		case "lte":
			if (UIDistance <= pixelProperty.getFixedValue())
				flag= true;
			break;

		case "lt":
			if (UIDistance < pixelProperty.getFixedValue())
				flag= true;
			break;

		case "range":
			if (UIDistance >= pixelProperty.getLowerRange() && UIDistance <= pixelProperty.getUpperRange())
				flag= true;
			break;
		default:
			if(UIDistance>=0)
			flag= true;
			break;
		}

		return flag;
	}
	
	/**
	 * Pairs dash-separated names with dash-separated values by position: "Top - Left" with "10px -
	 * 5px" gives {top=10, left=5}. Names without a value are left out. Empty input returns null,
	 * not an empty map. Since "-" separates entries, negative values cannot be passed.
	 */
	public static Map<String, Integer> getPositionAndPixel(String testdata, String pixelString) {
		Map<String, Integer> map = new HashMap<>();
		if (testdata.isEmpty() || pixelString.isEmpty())
			return null;
		String[] testdataArray = testdata.split("\\s*-\\s*");
		String[] pixcelArray = pixelString.split("\\s*-\\s*");
		for (int j = 0; j < testdataArray.length; j++) {
			if (j < pixcelArray.length)
				map.put(testdataArray[j].toLowerCase(), CreativeTestUtil.getPixelValue(pixcelArray[j]));
		}
		return map;
	}
	
	public static Map<String, Double> getPositionAndPixelPercentage(String testdata, String pixelString) {
		Map<String, Double> map = new HashMap<>();
		if (testdata.isEmpty() || pixelString.isEmpty())
			return null;
		String[] testdataArray = testdata.split("\\s*-\\s*");
		String[] pixcelArray = pixelString.split("\\s*-\\s*");
		for (int j = 0; j < testdataArray.length; j++) {
			if (j < pixcelArray.length)
				map.put(testdataArray[j].toLowerCase(), CreativeTestUtil.getPercentage(pixcelArray[j]));
		}
		return map;
	}

	/**
	 * Expects "WxH", e.g. "1280x800". Adding the gap between window and viewport makes the
	 * viewport match the request: a 1280x800 window with a 1264x689 viewport becomes 1296x911.
	 */
	public static void setViewPort(RemoteWebDriver driver, String dimension) {
		String[] parameter = dimension.split("\\s*x\\s*");
		driver.manage().window().setPosition(new Point(0, 0));
		driver.manage().window().setSize(new Dimension(Integer.parseInt(parameter[0]), Integer.parseInt(parameter[1])));
		Dimension browserSize = driver.manage().window().getSize();
		Dimension actualViewportSize = getViewportSize(driver);
		driver.manage().window().setSize(new Dimension(browserSize.width * 2 - actualViewportSize.getWidth(),
				browserSize.height * 2 - actualViewportSize.getHeight()));
	}

	protected static Dimension getViewportSize(WebDriver driver) {
		int width = extractViewportWidth(driver);
		int height = extractViewportHeight(driver);
		return new Dimension(width, height);
	}

	protected static int extractViewportWidth(WebDriver driver) {
		JavascriptExecutor js = (JavascriptExecutor) driver;
		return Integer.parseInt(js.executeScript(JS_GET_VIEWPORT_WIDTH).toString());
	}

	protected static int extractViewportHeight(WebDriver driver) {
		JavascriptExecutor js = (JavascriptExecutor) driver;
		return Integer.parseInt(js.executeScript(JS_GET_VIEWPORT_HEIGHT).toString());
	}

	/**
	 * This is the outer window size from the driver, including browser chrome, unlike
	 * getViewportSize.
	 */
	public static Dimension getViewPortDimension(RemoteWebDriver driver) {
		return driver.manage().window().getSize();
	}

	/**
	 * The sign is ignored, so "-5%" gives 5.0. No number gives 0.0.
	 */
	public static double getPercentage(String data) {
		Pattern pt = Pattern.compile("\\d+(\\.\\d+)?");
		Matcher m = pt.matcher(data);
		double d = 0;
		try {
			if (m.find()) {
				d = Double.parseDouble(m.group(0));
			}
		} catch (NumberFormatException e) {
			catsLogger.error("number format exception"+e);
		}
		return d;
	}
	
	/**
	 * Uses find, so a match anywhere passes; the pattern needs anchors to require a full match.
	 */
	public static boolean patternMatch(String regexPattern , String originalStr) {
		Pattern pattern = Pattern.compile(regexPattern);
		Matcher regex = pattern.matcher(originalStr);
		return regex.find();
	}

	/**
	 * Splits on a lowercase "x", so "rows x cols" with "3 x 4" gives {rows=3, cols=4}. An "x"
	 * inside a name splits it too.
	 */
	public static Map<String, String> getRowColumnDF(String testdata, String expectedResult) {
		Map<String, String> map = new HashMap<>();
		if (testdata.isEmpty() || expectedResult.isEmpty())
			return null;
		String[] testdataArray = testdata.split("\\s*x\\s*");
		String[] expectedResultArray = expectedResult.split("\\s*x\\s*");
		for (int j = 0; j < testdataArray.length; j++) {
			if (j < expectedResultArray.length)
				map.put(testdataArray[j].toLowerCase(), expectedResultArray[j]);
		}
		return map;

	}
	
	/**
	 * When list has one entry per status, each sub-step gets its own entry. Otherwise the shared
	 * expectedResult is used, replaced by the status's own text when that is non-empty.
	 */
	public static void setSubStepCreativeResult(List<CreativeActionStatus> creativeActionResult, List<String> list, String expectedResult, ActionInputVO actionInput, ActionResultVO actionResult) {
		for(int i = 0; i< creativeActionResult.size(); i++) {
			SubStepResult substep = new SubStepResult(actionInput);
			substep.setExpectedElement(creativeActionResult.get(i).getExpectedElement());
			substep.setElement(creativeActionResult.get(i).getElement());
			if(creativeActionResult.get(i).getStatus()) {
				substep.setPassed();
				substep.setActualResult("Layout verification successful");
			}else {
				substep.setFailureCode(creativeActionResult.get(i).getFailureCode());
				substep.setFailed();
				String actualDistance = "( Actual Result is "+creativeActionResult.get(i).getActualResult()+" )";
				substep.setActualResult("Layout verification failed" + actualDistance);
			}
			if(list.size() == creativeActionResult.size()) {
				substep.setExpectedResult(list.get(i));
			}else {
				substep.setExpectedResult(expectedResult);
				String statusExpectedResult = creativeActionResult.get(i).getExpectedResult();
				if(!statusExpectedResult.isEmpty()) {
					substep.setExpectedResult(statusExpectedResult);
				}
			}
			
			actionResult.addSubstep(substep);
			
		}
		actionResult.setCreativeAction(true);
	}
	
	/**
	 * The status's own expected text wins when non-empty, and the actual result is copied
	 * unchanged.
	 */
	public static void setSubStepCreativeResult(List<CreativeActionStatus> creativeActionResult, String expectedResult, ActionInputVO actionInput, ActionResultVO actionResult) {
		for(int i = 0; i< creativeActionResult.size(); i++) {
			SubStepResult substep = new SubStepResult(actionInput);
			substep.setExpectedElement(creativeActionResult.get(i).getExpectedElement());
			substep.setElement(creativeActionResult.get(i).getElement());
			if(creativeActionResult.get(i).getStatus()) {
				substep.setPassed();
			}else {
				substep.setFailureCode(creativeActionResult.get(i).getFailureCode());
				substep.setFailed();
			}
			substep.setActualResult(creativeActionResult.get(i).getActualResult());
			substep.setExpectedResult(expectedResult);
			String expectedResult1 = creativeActionResult.get(i).getExpectedResult();
			if(!expectedResult1.isEmpty()) {
				substep.setExpectedResult(expectedResult1);
			}else {
				substep.setExpectedResult(expectedResult);
			}
			actionResult.addSubstep(substep);
			
		}
		actionResult.setCreativeAction(true);
	}
	
	/**
	 * Each semicolon-separated "name: value" entry becomes one check. An entry without a colon
	 * uses testdata as the name and the whole entry as the value. CSS names are lowercased,
	 * attribute names are not, and a repeated name keeps its last value.
	 */
	public static List<CreativeActionStatus> verifyAttributeOrCSSValue(List<WebElement> elements, String testdata, String expectedResult, boolean isAttribute) {
		
		List<CreativeActionStatus> creativeAtionStatusList = new ArrayList<>();
		String[] prop = null;
		HashMap<String, String> mapInput = new HashMap<String, String>();
		HashMap<String, String> mapRuntime = new HashMap<String, String>();
		for (String keyVal : expectedResult.split("\\s*;\\s*")) {
			prop = keyVal.split("\\s*:\\s*");
			String propName = "";
			if(prop.length == 2) {
				propName = isAttribute ? prop[0].trim() : prop[0].trim().toLowerCase();
			}else {				
				propName = isAttribute ? testdata.trim() : testdata.trim().toLowerCase();
			}
			// Only the second part is kept, so "a:b:c" expects "b".
			if(prop.length >1) {
				mapInput.put(propName, prop[1].trim());
			}else {
				mapInput.put(propName, prop[0].trim());
			}
		}
		for(WebElement element : elements) {
			
			CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
			try {
				boolean finalCreativeStatus = true;
				ArrayList<String> failedProps = new ArrayList<String>();
				for (Map.Entry<String, String> entrySet : mapInput.entrySet()) {
					String runtimeVal = element.getText();
					if(isAttribute) {
						runtimeVal = element.getAttribute(entrySet.getKey());
					}else {
						runtimeVal = element.getCssValue(entrySet.getKey());
					}
					mapRuntime.put(entrySet.getKey(), runtimeVal);
		            // The runtime value is compared by its first number: expected "gte 10px"
		            // against "12.5px" compares 12 >= 10 and passes.
		            if(CreativeTestUtil.patternMatch("^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$", entrySet.getValue())) {
		            	int extractPixel = CreativeTestUtil.getPixelValue(runtimeVal);
		            	if(!CreativeTestUtil.evaluteInequalities(extractPixel, CreativeTestUtil.getPixcelproperty(entrySet.getValue()))){
		            		finalCreativeStatus = false;
		            		failedProps.add(entrySet.getKey());
		            	}
					}else {
						// A missing attribute gives null here; the resulting exception is recorded
						// below with its class name as the failure code.
						if(!runtimeVal.equalsIgnoreCase(entrySet.getValue().trim())) {
							finalCreativeStatus = false;
							failedProps.add(entrySet.getKey());
						}
					}
		        }
				String failureMsg = "";
	        	if(!finalCreativeStatus) {
	                creativeActionStatus.setFailureCode("CreativeFailure");
	        		if(failedProps.size() == 1)
	        			failureMsg = failedProps.toString() + " is not as expected. ";
	        		else if(failedProps.size() > 1)
	        			failureMsg = failedProps.toString() + " are not as expected. ";	        	
	        	}
	            creativeActionStatus.setStatus(finalCreativeStatus);
	            creativeActionStatus.setExpectedResult(mapInput.toString());
	            creativeActionStatus.setActualResult(failureMsg+ mapRuntime.toString());
	            creativeActionStatus.setExpectedElement(element);
			}catch(Exception e) {
				creativeActionStatus.setExpectedResult(expectedResult);
				creativeActionStatus.setActualResult(e.getMessage());
            	creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
			} finally {
				// Every element adds exactly one status, in element order, even when its checks
				// throw.
				creativeAtionStatusList.add(creativeActionStatus);
			}
		}
		return creativeAtionStatusList;
	}

}
