/*
 * Helpers for layout checks in web test steps. They parse expected-result text from test data:
 * semicolon lists, #key# markers, pixel specs with comparison operators, ranges and tolerances.
 * They read Selenium geometry and CSS to get an element's content-box size and position, and
 * compare a measured int against a parsed PixelPropertry through evaluteInequalities. A browser
 * window can be resized until its viewport reaches a target size, and per-element outcomes are
 * copied into sub-step results. All members are static, and the default tolerance is re-read from
 * a properties file on every spec parse.
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.excel.ExcelJSONParser;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class CreativeTestUtil {

	/**
	 * Private so the class is only used through its static methods.
	 */
	private CreativeTestUtil() { 
	   //DO Nothing
	}
	private static CATSLogger catsLogger = CATSLogger.getInstance(CreativeTestUtil.class);

	/**
	 * Tries window.innerWidth, then documentElement.clientWidth, then the body's clientWidth; if
	 * none gives a value the script returns undefined, which WebDriver hands back as null.
	 */
	private static final String JS_GET_VIEWPORT_WIDTH = "var width = undefined; if (window.innerWidth)"
			+ " {width = window.innerWidth;} else if (document.documentElement && "
			+ "document.documentElement.clientWidth) {width = document.documentElement.clientWidth;} "
			+ "else { var b = document.getElementsByTagName('body')[0]; if (b.clientWidth) {"
			+ "width = b.clientWidth;}};return width;";

	private static final String JS_GET_VIEWPORT_HEIGHT = "var height = undefined;  "
			+ "if (window.innerHeight) {height = window.innerHeight;}  else if (document.documentElement && "
			+ "document.documentElement.clientHeight) {height = document.documentElement.clientHeight;}  else { "
			+ "var b = document.getElementsByTagName('body')[0]; if (b.clientHeight) {height = b.clientHeight;}};"
			+ "return height;";

	public static boolean isMultipleResult(String value){
		// The split swallows whitespace around each ';', and Java drops trailing empty parts, so
		// "10px ; 20px" gives true while "10px;" gives one part and false.
		String[] expectedResults = value.split("\\s*;\\s*") ;
		if(expectedResults.length>1)
			return true;
		return false;
	}

	/**
	 * @param value :- expected result string
	 * @return List of Expected result
	 */
	public static List<String> getExpectedResultList(String value){
		// Arrays.asList gives a fixed-size list backed by the split array; add or remove throws
		// UnsupportedOperationException.
		return Arrays.asList(value.split("\\s*;\\s*"));
	}

	/**
	 * @param key :- key string from data frame
	 * @return  key value
	 */
	public static String getKey(String key){
		// Returns the trimmed text between the first and last '#', e.g. "top #header# 10px" gives
		// "header"; with fewer than two '#' the bounds are invalid and substring throws
		// StringIndexOutOfBoundsException.
		return key.substring(key.indexOf('#')+1, key.lastIndexOf('#')).trim();
	}

	/**
	 * @param key :- key string from data frame
	 * @return pixcels expected
	 */
	public static String getPixelString(String key){
		// Returns everything after the last '#' untrimmed, e.g. " 10px" for "top #header# 10px";
		// with no '#' the whole string comes back.
		return key.substring(key.lastIndexOf('#')+1);

	}

	/**
	 * @param value :- pixcels string
	 * @return numeric value for pixcel
	 */
	public static int getPixelValue(String value){
		// Only the first signed number in the text is used, so "12px 4px" gives 12, and text with
		// no digits such as "auto" gives 0 after a log line.
		String rpattern = "\\-{0,1}\\d+(\\.\\d+){0,1}";
		Pattern pattern = Pattern.compile(rpattern);
		Matcher regex = pattern.matcher(value);
		int pixelValue=0;
		if(regex.find()){ 
			String pixel = regex.group(0);
			if(pixel.contains(".")){
				Double d = Double.parseDouble(pixel);			
				// intValue truncates toward zero, so "-3.7px" yields -3 and "2.9px" yields 2.
				pixelValue = Integer.valueOf(d.intValue());		
			}else{
				pixelValue = Integer.parseInt(pixel);				
			}
		}else{
			catsLogger.info(new StringBuilder("pixel pattern does not match :").append(value).toString());

		}
		return pixelValue;

	}

	/**
	 * @param webElement :- web element 
	 * @param styleElement :- pixcel type(height, width, x,y)
	 * @return pixcel value for that web element
	 */
	public static int getPixcelsForStyle(WebElement webElement , String styleElement){
		try{
			// CSS values arrive as text such as "12px"; a digit run beyond int range makes
			// parseInt throw NumberFormatException, which is logged and turned into 0.
			String pixcels = webElement.getCssValue(styleElement);
			return getPixelValue(pixcels);
		}catch(NumberFormatException e){
			catsLogger.error(new StringBuilder("Wrong Number Format").append(e).toString());
		}
		return 0;
	}


	/**
	 * @param webElement :- web element 
	 * @return actual height for that web element
	 */

	public static int getActualHeightOfObject(WebElement webElement){

		// getRect sits outside the try, so its exceptions propagate; only failures while reading
		// CSS fall back to 0. Content height is border-box height minus both borders and paddings,
		// e.g. 100 - (1+1) - (5+5) = 88.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int totalBorderHeight=getPixelValue(webElement.getCssValue("border-top-width"))+getPixelValue(webElement.getCssValue("border-bottom-width"));
			int totalpaddingHeight=getPixelValue(webElement.getCssValue("padding-top"))+getPixelValue(webElement.getCssValue("padding-bottom"));
			return rectangleRef.getHeight()-totalBorderHeight-totalpaddingHeight;
		}catch(Exception e){
			catsLogger.error("web element not present");
		}
		return 0;
	}

	/**
	 * @param webElement :- web element 
	 * @return actual width for that web element
	 */

	public static int getActualWidthOfObject(WebElement webElement){

		// Same scheme horizontally: width 200 with 2px borders each side and 10px padding each
		// side gives 200 - 4 - 20 = 176.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int totalBorderWidth=getPixelValue(webElement.getCssValue("border-left-width"))+getPixelValue(webElement.getCssValue("border-right-width"));
			int totalpaddingWidth=getPixelValue(webElement.getCssValue("padding-left"))+getPixelValue(webElement.getCssValue("padding-right"));
			return rectangleRef.getWidth()-totalBorderWidth-totalpaddingWidth;
		}catch(Exception e){
			catsLogger.error("web element not present");
		}
		return 0;
	}


	/**
	 * @param webElement :- web element 
	 * @return actual value for x pixcel for that web element
	 */

	public static int getActualX(WebElement webElement){

		// Shifts the border-box left edge inward to the content edge, e.g. x 10 + border 2 +
		// padding 4 = 16.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int BorderWidth=getPixelValue(webElement.getCssValue("border-left-width"));
			int paddingWidth=getPixelValue(webElement.getCssValue("padding-left"));
			return rectangleRef.getX()+BorderWidth+paddingWidth;
		}catch(Exception e){
			catsLogger.error("web element not present");
		}
		return 0;
	}


	/**
	 * @param webElement :- web element 
	 * @return actual value for y pixcel for that web element
	 */

	public static int getActualY(WebElement webElement){

		// Vertical counterpart of getActualX: y plus top border plus top padding.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int BorderHeight=getPixelValue(webElement.getCssValue("border-top-width"));
			int paddingHeight=getPixelValue(webElement.getCssValue("padding-top"));
			return rectangleRef.getY()+BorderHeight+paddingHeight;
		}catch(Exception e){
			catsLogger.error("web element not present");
		}
		return 0;
	}


	/**
	 * @param pixelString :- pixcel value from sheet 
	 * @return pixcel property for pixelString value
	 */
	public static PixelPropertry getPixcelproperty(String pixelString){
		// Read before matching, so a missing or non-numeric DefaultDeviation fails even for specs
		// without '~'.
		int defaultDeviation = getDefaultDeviation();		
		PixelPropertry pixelProperties = new PixelPropertry();
		// Groups: 1 operator, 2 number or "a-b" range, 5 unit (required), 6 optional trailing "~N
		// unit" tolerance. The ^...$ anchors mean find must match the whole string.
		Pattern pattern =  Pattern.compile("^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$");
		Matcher regex = pattern.matcher(pixelString);
		String[] enqualityConditions = {"gte","gt","lte","lt"};
		List<String> enqualityConditionList = Arrays.asList(enqualityConditions);
		if(regex.find()){
			// Operator with a single number, e.g. "gte 10px" gives fixed 10 and condition gte; a
			// range makes this block skip.
			if(regex.group(1)!=null && enqualityConditionList.contains(regex.group(1)) && regex.group(2)!=null && !regex.group(2).contains("-")){
				pixelProperties.setFixedValue(Integer.parseInt(regex.group(2).trim()));
				pixelProperties.setInequalityCondition(regex.group(1).trim());
			}
			// Bare number, e.g. "10px", gives condition equal with fixed 10.
			if(regex.group(1)==null  && regex.group(2)!=null && !regex.group(2).contains("-")){
				pixelProperties.setFixedValue(Integer.parseInt(regex.group(2).trim()));
				pixelProperties.setInequalityCondition("equal");
			}
			// Any range wins over an operator, e.g. "gte 10-20px" ends up as range 10..20.
			if(regex.group(2)!=null && regex.group(2).contains("-")){
				String[] range = regex.group(2).split("\\s*-\\s*");
				pixelProperties.setLowerRange(Integer.parseInt(range[0]));
				pixelProperties.setUpperRange(Integer.parseInt(range[1]));
				pixelProperties.setInequalityCondition("range");
			}
			// Leading '~' widens by the default deviation; with deviation 2, "~10px" gives 8..12
			// and "~10-20px" gives 8..22.
			if(regex.group(1)!=null && regex.group(1).contains("~") && regex.group(2)!=null){
				if(regex.group(2)!=null && regex.group(2).contains("-")){
					String[] range = regex.group(2).split("\\s*-\\s*");
					pixelProperties.setLowerRange(Integer.parseInt(range[0])-defaultDeviation);
					pixelProperties.setUpperRange(Integer.parseInt(range[1])+defaultDeviation);
					pixelProperties.setInequalityCondition("range");
				}else{
					pixelProperties.setLowerRange(Integer.parseInt(regex.group(2).trim())-defaultDeviation);
					pixelProperties.setUpperRange(Integer.parseInt(regex.group(2).trim())+defaultDeviation);
					pixelProperties.setInequalityCondition("range");
				}				
			}
			// Runs last, so a trailing tolerance overrides everything before it: "10px ~3px" and
			// "~10px ~3px" both give range 7..13, and "gte 10px ~3px" loses its operator.
			if(regex.group(6)!=null && regex.group(6).contains("~") && regex.group(2)!=null){
				// getPixelValue skips the '~', so "~3px" yields 3.
				int overideDiviation = getPixelValue(regex.group(6));
				if(regex.group(2)!=null && regex.group(2).contains("-")){
					String[] range = regex.group(2).split("\\s*-\\s*");
					pixelProperties.setLowerRange(Integer.parseInt(range[0])-overideDiviation);
					pixelProperties.setUpperRange(Integer.parseInt(range[1])+overideDiviation);
					pixelProperties.setInequalityCondition("range");
				}else{
					pixelProperties.setLowerRange(Integer.parseInt(regex.group(2).trim())-overideDiviation);
					pixelProperties.setUpperRange(Integer.parseInt(regex.group(2).trim())+overideDiviation);
					pixelProperties.setInequalityCondition("range");
				}				
			}
			// Only the first unit is kept. On a non-match nothing is set here, and a spec of just
			// a unit sets only the unit.
			pixelProperties.setUnit(regex.group(5));
		}


		return pixelProperties;
	}



	/**
	 * @return default deviation value
	 */
	public static int getDefaultDeviation(){
		// String.valueOf turns a null config folder into the text "null" instead of throwing.
		String propertyFileName = new StringBuilder(String.valueOf(CATSGlobal.configFolderLocation)).append(File.separator).append("CATSToolsInput.properties").toString();
		Properties prop = ExcelJSONParser.loadPropertyFile(propertyFileName);
		String deviation = prop.getProperty("DefaultDeviation");
		// A missing key makes trim throw NullPointerException; non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(deviation.trim());
	}

	/**
	 * @param UIDistance :- actual UI pixcel distance
	 * @param pixelProperty :- expected pixcel property
	 * @return evaluate inequalities and return values as per condition
	 */
	public static boolean evaluteInequalities(int UIDistance , PixelPropertry pixelProperty) {
		boolean flag=false;
		// Condition names match case-insensitively; a null condition throws NullPointerException
		// here.
		switch(pixelProperty.getInequalityCondition().toLowerCase()){
		case "equal":
			if(UIDistance==pixelProperty.getFixedValue()){
				flag = true;
			}
			break;
		case "gte":			
			if(UIDistance >= pixelProperty.getFixedValue()){
				flag = true;
			}
			break;	
		case "gt":			
			if(UIDistance > pixelProperty.getFixedValue()){
				flag = true;
			}
			break;
		case "lte":
			if(UIDistance <= pixelProperty.getFixedValue()){
				flag = true;
			}
			break;
		case "lt":
			if(UIDistance < pixelProperty.getFixedValue()){
				flag = true;
			}
			break;
		case "range":
			// Both range ends are inclusive, so 7 and 13 pass for range 7..13.
			if( UIDistance >=pixelProperty.getLowerRange() && UIDistance <= pixelProperty.getUpperRange()){
				flag = true;
			}
			break;
		default:
			// Any other condition string passes every non-negative distance.
			if(UIDistance>=0){
				flag = true;
			}
			break;
		}
		return flag;
	}

	/**
	 * @param testdata :- expected element string value
	 * @param pixelString :- pose of element
	 * @return map containing position of element and their pixcels
	 */
	public static Map<String,Integer> getPositionAndPixel(String testdata,String pixelString){
		// Names and values pair by position after splitting on '-', e.g. "Top - left" with "10px -
		// 20px" gives {top=10, left=20}. Surplus names are skipped, surplus values ignored, and a
		// '-' inside a value splits it too.
		Map<String,Integer> map = new HashMap<>();
		if(!testdata.isEmpty() && !pixelString.isEmpty()){
			String[] testdataArray = testdata.split("\\s*-\\s*");
			String[] pixcelArray = pixelString.split("\\s*-\\s*");
			for(int j=0;j<testdataArray.length;j++){
				if(j<pixcelArray.length)
					map.put(testdataArray[j].toLowerCase(), getPixelValue(pixcelArray[j])); 
			}
			return map;
		}else{
			// Empty input gives null rather than an empty map, so callers must null-check.
			return null;
		}	
	}

	/**
	 * @param testdata :- expected element string value
	 * @param pixelString :- pose of element
	 * @return map containing position of element and their percentage
	 */
	public static Map<String,Double> getPositionAndPixelPercentage(String testdata,String pixelString){
		// Same pairing as getPositionAndPixel but through getPercentage, so "50% - 25.5%" gives
		// 50.0 and 25.5.
		Map<String,Double> map = new HashMap<>();
		if(!testdata.isEmpty() && !pixelString.isEmpty()){
			String[] testdataArray = testdata.split("\\s*-\\s*");
			String[] pixcelArray = pixelString.split("\\s*-\\s*");
			for(int j=0;j<testdataArray.length;j++){
				if(j<pixcelArray.length)
					map.put(testdataArray[j].toLowerCase(), getPercentage(pixcelArray[j])); 
			}
			return map;
		}else{
			return null;
		}	
	}
	/**
	 * Resizes the browser window so that its view port matches the supplied dimension.
	 * @param driver :- remote web driver
	 * @param dimension :- dimension
	 */
	public static void setViewPort(RemoteWebDriver driver,String dimension){
		// Expects "WIDTHxHEIGHT", e.g. "1024x768"; spaces around the 'x' are allowed.
		String[] parameter = dimension.split("\\s*x\\s*");
		driver.manage().window().setPosition(new org.openqa.selenium.Point(0, 0));
		driver.manage().window().setSize(new org.openqa.selenium.Dimension(Integer.parseInt(parameter[0]),Integer.parseInt(parameter[1])));
		Dimension browserSize = driver.manage().window().getSize();
		Dimension actualViewportSize = getViewportSize(driver);
		// Adds the window-chrome difference once: if the window is 1024x768 but the viewport
		// measures 1008x680, the new size is 2*1024-1008 by 2*768-680 = 1040x856, which gives a
		// 1024x768 viewport when the chrome size stays the same.
		driver.manage().window().setSize(new org.openqa.selenium.Dimension(2 * browserSize.width  - actualViewportSize.getWidth(),
				2 * browserSize.height - actualViewportSize.getHeight()));
	}
	protected static Dimension getViewportSize(WebDriver driver) {
		int width = extractViewportWidth(driver);
		int height = extractViewportHeight(driver);
		return new org.openqa.selenium.Dimension(width, height);
	}

	protected static int extractViewportWidth(WebDriver driver) {
		JavascriptExecutor js = (JavascriptExecutor) driver;
		// The driver must implement JavascriptExecutor, or the cast throws ClassCastException; a
		// null script result makes toString throw.
		return Integer.parseInt(js.executeScript(JS_GET_VIEWPORT_WIDTH).toString());
	}

	protected static int extractViewportHeight(WebDriver driver) {
		JavascriptExecutor js = (JavascriptExecutor) driver;
		return Integer.parseInt(js.executeScript(JS_GET_VIEWPORT_HEIGHT).toString());
	}


	/**
	 * @param driver :- web driver
	 * @return view port Dimension 
	 */
	public static Dimension getViewPortDimension(RemoteWebDriver driver){
		// Returns the outer window size, not the JavaScript-measured viewport that getViewportSize
		// reports.
		return driver.manage().window().getSize();		
	}

	/**
	 * @param data from excel or test data
	 * @return double value of percentage
	 */
	public static double getPercentage(String data){
		// Unsigned only, so "-12.5%" gives 12.5; text with no digits gives 0.0.
		Pattern pt = Pattern.compile("\\d+(\\.\\d+)?");
		Matcher m = pt.matcher(data);
		double d = 0;
		try {
            if (m.find()) {
                d = Double.parseDouble(m.group(0));
            }
        } catch (NumberFormatException e) {
            catsLogger.error(new StringBuilder("number format exception").append(e).toString());
        }
		return d;
	}

	/**
	 * @return boolean flag if pattern match 
	 */
	public static boolean patternMatch(String regexPattern , String originalStr){
		Pattern pattern =  Pattern.compile(regexPattern);
		Matcher regex = pattern.matcher(originalStr);
		// find matches anywhere in the text, not the whole string, and the pattern is compiled on
		// every call.
		return regex.find();
	}

	/**
	 * @return map containing Row and column  and their dataframe strings
	 */
	public static Map<String,String> getRowColumnDF(String testdata,String expectedResult){
		Map<String,String> map = new HashMap<>();
		if(!testdata.isEmpty() && !expectedResult.isEmpty()){
			// Pairs names and values by position after splitting on 'x', e.g. "rows x cols" with
			// "3 x 4" gives {rows=3, cols=4}. Any 'x' inside a name also splits it.
			String[] testdataArray = testdata.split("\\s*x\\s*");
			String[] expectedResultArray = expectedResult.split("\\s*x\\s*");
			for(int j=0;j<testdataArray.length;j++){
				if(j<expectedResultArray.length)
					map.put(testdataArray[j].toLowerCase(), expectedResultArray[j]); 
			}
			return map;
		}else{
			return null;
		}	
	}

	/**
	 * This function used to set creative action results onto
	 * Action Result / SubStepResult. 
	 */
	public static void setSubStepCreativeResult(List<CreativeActionStatus> creativeActionResult,List<String> list,String expectedResult,ActionInputVO actionInput, ActionResultVO actionResult) {
		// Creates one sub-step per status, in the order the statuses were given.
		for (int i = 0; i < creativeActionResult.size(); i++) {
			SubStepResult substep = new SubStepResult(actionInput);
			substep.setExpectedElement(creativeActionResult.get(i).getExpectedElement());
			substep.setElement(creativeActionResult.get(i).getElement());
			if (creativeActionResult.get(i).getStatus()) {
				substep.setPassed();
				substep.setActualResult("Layout verification successful");
			} else {
				substep.setFailureCode(creativeActionResult.get(i).getFailureCode());
				substep.setFailed();
				// The failure text reads "Layout verification failed( Actual Result is 12 )" for
				// an actual result of 12.
				String actualDistance = new StringBuilder( "( Actual Result is ")
						.append(creativeActionResult.get(i).getActualResult()).append(" )").toString();
				substep.setActualResult(new StringBuilder("Layout verification failed").append(actualDistance).toString());
			}
			// at this point, check if creative results are aligned with
			// expected results; if not this could be a multi-testdata scenario
			if (list.size() == creativeActionResult.size()) {
				// multi testdata so choose the right aligned expected results
				substep.setExpectedResult(list.get(i));
			}
			else {
				// Counts differ, so every sub-step shows the full expected-result text.
				substep.setExpectedResult(expectedResult);
			}
			actionResult.addSubstep(substep);
		}
		// Set even when the status list is empty and no sub-step was added.
		actionResult.setCreativeAction(true);
	}

}
