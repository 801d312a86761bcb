/*
 * Static helpers for layout checks run through Selenium WebDriver. Expected-result text is split
 * on ';', '#', '-' or 'x' and parsed into PixelPropertry objects. evaluteInequalities then
 * compares measured integers against those objects. Other helpers measure an element's content box
 * from its rectangle minus CSS borders and padding, and resize the browser window so the viewport
 * reaches a requested size. verifyAttributeOrCSSValue produces one CreativeActionStatus per
 * element. The setSubStepCreativeResult overloads turn those statuses into SubStepResult entries
 * on an ActionResultVO and then flag it as a creative action.
 */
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

public class CreativeTestUtil {
	
	/**
	 * The private constructor blocks instantiation, since every member is static.
	 */
	private CreativeTestUtil(){
		
	}
	private static CATSLogger catsLogger=CATSLogger.getInstance(CreativeTestUtil.class);
	
	/**
	 * The script tries window.innerWidth, then documentElement.clientWidth, then the body's
	 * clientWidth, and returns the first one that is truthy; the height script below uses the same
	 * fallback order.
	 */
	private static final String JS_GET_VIEWPORT_WIDTH = "var width = undefined; if (window.innerWidth) {width = window.innerWidth;} else if (document.documentElement" + " && document.documentElement.clientWidth) {width = document.documentElement.clientWidth;}" + " else { var b = document.getElementsByTagName('body')[0]; if (b.clientWidth) {width = b.clientWidth;}};return width;";
	private static final String JS_GET_VIEWPORT_HEIGHT = "var height = undefined;  if (window.innerHeight) {height = window.innerHeight;} "+ " else if (document.documentElement && document.documentElement.clientHeight) {height = document.documentElement.clientHeight;} " + " else { var b = document.getElementsByTagName('body')[0]; if (b.clientHeight) {height = b.clientHeight;}};return height;";	
	private static final String WEB_ELEMENT_NOT_PRESENT=	"web element not present";
	private final static String EQUAL="equal";
	/**
	 * Splits on a dash with any surrounding whitespace, so "5 - 10" gives ["5", "10"].
	 */
	private static final String   DASH_SEP= "\\s*-\\s*";
	private static final String RANGE = "range";
	/**
	 * Splits on an 'x' with any surrounding whitespace, so "1024 x 768" gives ["1024", "768"].
	 */
	private static final String  X_SEP="\\s*x\\s*";
	
	
	public static boolean isMultipleResult(String string) {
		// String.split drops trailing empty strings, so "a;" yields one entry and counts as
		// single, while "a;b" yields two.
		String[] expectedResults = string.split("\\s*;\\s*");
		if(expectedResults.length > 1){
			return true;
		}
		return false;
	}

	public static List<String> getExpectedResultList(String string) {
		// Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
		return Arrays.asList(string.split("\\s*;\\s*"));
	}
	
	/*
	 * providing input string to get the key value in between two characters 
	 */
	public static String getKey(String key) {
		// Takes the text between the first and the last '#' and trims it, so "x# left #10px" gives
		// "left". A string with no '#' gives substring(0, -1), which throws
		// StringIndexOutOfBoundsException.
		return key.substring(key.indexOf('#')+1,key.lastIndexOf('#')).trim();
	}
	public static String getPixelString(String key) {
		// Returns everything after the last '#'; with no '#', lastIndexOf is -1 and the whole
		// string comes back.
		return key.substring(key.lastIndexOf('#')+1);
	}

	public static int getPixelValue(String string) {
	// Finds the first optionally signed number. A decimal is truncated toward zero through
	// intValue, so "-12.7px" gives -12. With no number, the input is logged and 0 is returned.
	// Digits too large for int throw NumberFormatException from parseInt.
	String rpattern="\\-{0,1}\\d+(\\.\\d+){0,1}";
		Pattern pattern = Pattern.compile(rpattern);
		Matcher regex = pattern.matcher(string);	
		int pixelValue=0;
		if (regex.find()) 
		{
			 String pixel=regex.group(0);
			 if(pixel.contains("."))
			 {
				 Double d=Double.parseDouble(pixel);
				 pixelValue=Integer.valueOf(d.intValue());
			 }
			 else 
			 {
				 pixelValue=Integer.parseInt(pixel);
			 }	 
		}
		else 
		{
			catsLogger.info("pixel pattern does not match :"+string);
		}		
		return pixelValue; 
	}
	/*
	 * returns the pixel value of the given css style property of the element
	 * 
	 */
	public static int getPixcelsForStyle(WebElement webElement,String styleElement) {

		try {
			// getCssValue yields computed text such as "12px". A NumberFormatException from
			// parsing it is logged, and the method returns 0.
			String pixcels= webElement.getCssValue(styleElement);	
			return getPixelValue(pixcels);

		}
		catch(NumberFormatException e){
			catsLogger.error("Wrong Number Format"+e);
		}
		return 0;
	}
	public static int getActualHeightOfObject(WebElement webElement) {

		// getRect runs before the try, so its exceptions propagate; only failures while reading
		// CSS values return 0. Example: height 100 with 1px borders and 10px paddings gives 100 -
		// 2 - 20 = 78, the content height.
		Rectangle rectangleRef= webElement.getRect();
		try{	int totalBorderHeight=getPixelValue(webElement.getCssValue("border-top-width"))+ getPixelValue(webElement.getCssValue("border-bottom-width"));
		int totalpaddingHeight=getPixelValue(webElement.getCssValue("padding-top"))+	getPixelValue(webElement.getCssValue("padding-bottom"));

		return rectangleRef.getHeight()-totalBorderHeight-totalpaddingHeight;
	    }
		catch (Exception e){
			catsLogger.error(WEB_ELEMENT_NOT_PRESENT);
			return 0;
		}
	}
	public static int getActualWidthOfObject(WebElement webElement) {

		// Same as the height calculation but horizontal. Width 200 with 2px borders and 5px
		// paddings gives 200 - 4 - 10 = 186.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int totalBorderWidth=getPixelValue(webElement.getCssValue("border-left-width"))+getPixelValue(webElement.getCssValue("border-right-width"));
			int totalpaddingWidth=getPixelValue(webElement.getCssValue("padding-left"))+getPixelValue(webElement.getCssValue("padding-right"));
			return rectangleRef.getWidth()-totalBorderWidth-totalpaddingWidth;
		}
		catch (Exception e){
			catsLogger.error(WEB_ELEMENT_NOT_PRESENT);
			return 0;
		}
	}
	public static int getActualX(WebElement webElement) {

		// Shifts the rectangle's x right by the left border and left padding to reach the content
		// edge, so x 50 with border 2 and padding 8 gives 60.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int BorderWidth=getPixelValue(webElement.getCssValue("border-left-width"));
			int paddingWidth=getPixelValue(webElement.getCssValue("padding-left"));
	
			return rectangleRef.getX()+BorderWidth+paddingWidth;
		}
		catch (Exception e){
			catsLogger.error(WEB_ELEMENT_NOT_PRESENT);
			return 0;
		}
	}

	public static int getActualY(WebElement webElement ) {

		// Shifts the rectangle's y down by the top border and top padding, the vertical
		// counterpart of getActualX.
		Rectangle rectangleRef= webElement.getRect();
		try{
			int BorderHeight=getPixelValue(webElement.getCssValue("border-top-width"));
			int paddingHeight=getPixelValue(webElement.getCssValue("padding-top"));

			return rectangleRef.getY()+BorderHeight+paddingHeight;
		}
		catch (Exception e){
			catsLogger.error(WEB_ELEMENT_NOT_PRESENT);
			return 0;
		}
	}

	public static PixelPropertry getPixcelproperty(String pixelString) {

		// The deviation property is read on every call, even when no '~' appears, so it must
		// always hold an integer.
		int defaultDeviation=getDefaultDeviation();
		int overideDiviation=0;
		PixelPropertry pixelProperties=new PixelPropertry();
		// Groups: 1 is the prefix (~, gte, gt, lte, lt), 2 is a single number or an "a-b" range, 5
		// is the required unit, and 6 is an optional "~N unit" tolerance. Each block below may
		// overwrite the fields set by an earlier one, so the last matching block decides the
		// result.
		Pattern pattern = Pattern.compile("^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$");
		Matcher regex = pattern.matcher(pixelString);

		String[] enqualityConditions = {"gte","gt","lte","lt"};
		List<String> enqualityConditionList = Arrays.asList(enqualityConditions);
		if (regex.find()) 
		{
			// A comparison prefix with a single number, for example "gte 10px", sets fixed value
			// 10 with condition "gte".
			if(regex.group(1)!=null &&  enqualityConditionList.contains(regex.group(1)) && (regex.group(2) != null) && (!regex.group(2).contains("-"))){
				pixelProperties.setFixedValue(Integer.parseInt(regex.group(2).trim()));
				pixelProperties.setInequalityCondition(regex.group(1).trim());
			}
			if(regex.group(1)==null){
				if((regex.group(2) != null) && (!regex.group(2).contains("-"))){
					pixelProperties.setFixedValue(Integer.parseInt(regex.group(2).trim()));
					pixelProperties.setInequalityCondition(EQUAL);

				}
			}
			// Any range becomes an inclusive range, for example "10-20px" gives 10..20, whatever
			// the prefix.
			if(regex.group(2) != null && regex.group(2).contains("-")){
				String[] range = regex.group(2).split(DASH_SEP);
				pixelProperties.setLowerRange(Integer.parseInt(range[0]));
				pixelProperties.setUpperRange(Integer.parseInt(range[1]));
				pixelProperties.setInequalityCondition(RANGE);
			}
			// A '~' prefix widens the value by the default deviation. With deviation 3, "~20px"
			// gives 17..23 and "~10-20px" gives 7..23.
			if(regex.group(1) !=null && regex.group(1).contains("~") && (regex.group(2) != null) ){
				if(regex.group(2) != null && regex.group(2).contains("-")){
					String[] range = regex.group(2).split(DASH_SEP);
					pixelProperties.setLowerRange(Integer.parseInt(range[0])-defaultDeviation);
					pixelProperties.setUpperRange(Integer.parseInt(range[1])+defaultDeviation);
					pixelProperties.setInequalityCondition(RANGE);
				}
				else
				{
					pixelProperties.setLowerRange(Integer.parseInt(regex.group(2).trim())-defaultDeviation);
					pixelProperties.setUpperRange(Integer.parseInt(regex.group(2).trim())+defaultDeviation);
					pixelProperties.setInequalityCondition(RANGE);
				}
			}
			// An explicit trailing tolerance runs last and replaces the default deviation. "~10px
			// ~2px" gives 8..12, and "10-20px ~2px" gives 8..22.
			if((regex.group(6) !=null) && (regex.group(6).contains("~"))  && (regex.group(2) != null)){
				 // getPixelValue("~2px") extracts 2.
				 overideDiviation = getPixelValue(regex.group(6));
				if(regex.group(2) != null && regex.group(2).contains("-")){
					String[] range = regex.group(2).split(DASH_SEP);
					pixelProperties.setLowerRange(Integer.parseInt(range[0])-overideDiviation);
					pixelProperties.setUpperRange(Integer.parseInt(range[1])+overideDiviation);
					pixelProperties.setInequalityCondition(RANGE);
				}
				else
				{
					pixelProperties.setLowerRange(Integer.parseInt(regex.group(2).trim())-overideDiviation);
					pixelProperties.setUpperRange(Integer.parseInt(regex.group(2).trim())+overideDiviation);
					pixelProperties.setInequalityCondition(RANGE);

				}
			}
			pixelProperties.setUnit(regex.group(5));
		}		
		else
		{
			// Text that does not match the pattern, such as "15px;", is lower-cased, stripped of
			// ';' and "px", and parsed as an exact value, giving 15. Any other text makes parseInt
			// throw NumberFormatException.
			pixelProperties.setFixedValue(Integer.parseInt(pixelString.toLowerCase().replaceAll(";","").replaceAll("px", "").trim()));
			pixelProperties.setInequalityCondition(EQUAL);
		}
		return pixelProperties;
	}
	public static int getDefaultDeviation(){
		String deviation=PropertiesCache.get("default.deviation");
		// The property value is trimmed and parsed; non-numeric text throws NumberFormatException.
		return Integer.parseInt(deviation.trim());	
	}
	public static boolean evaluteInequalities(int UIDistance, PixelPropertry pixelProperty) {
		boolean flag=false;
		// The condition is lower-cased before the switch, so "GTE" behaves like "gte".
		switch(pixelProperty.getInequalityCondition().toLowerCase()){

		case EQUAL: if(UIDistance==pixelProperty.getFixedValue()){
			flag=true;
		}

		break;
		case "gte": if(UIDistance>=pixelProperty.getFixedValue()){
			flag=true;
		}
		break;
		case "gt": if(UIDistance>pixelProperty.getFixedValue()){
			flag=true;
		}
		break;
		case "lte": if(UIDistance<=pixelProperty.getFixedValue()){
			flag=true;
		}
		break;
		case "lt": if(UIDistance<pixelProperty.getFixedValue()){
			flag=true;
		}
		break;
		// Both bounds are inclusive, so with range 17..23 a value of 23 passes and 24 fails.
		case RANGE: if(UIDistance>=pixelProperty.getLowerRange() && UIDistance<=pixelProperty.getUpperRange()){
			flag=true;
		}
		break;
		// An unrecognised condition accepts any non-negative value.
		default: if(UIDistance>=0){
			flag=true;
		}
		break;
		}

		return flag;
	}
	public static Map<String,Integer>  getPositionAndPixel(String testdata, String pixelString) {
		Map<String,Integer> map =new HashMap<>();
		// Empty input returns null rather than an empty map, so callers must check for null.
		if(testdata.isEmpty()||pixelString.isEmpty())
		{return null;}
		// Names and values pair up by position. "top - left" with "10px - 20px" gives {top=10,
		// left=20}. Unpaired extras on either side are dropped, and a repeated name keeps its last
		// value.
		String[] testdataArray = testdata.split(DASH_SEP);
		String[] pixcelArray = pixelString.split(DASH_SEP);
		for(int j=0;j<testdataArray.length;j++){
			if(j<pixcelArray.length){
				map.put(testdataArray[j].toLowerCase(), getPixelValue(pixcelArray[j]));
			}
		}
		return map;
	}
	public static Map<String,Double>   getPositionAndPixelPercentage(String testdata, String pixelString) {
		Map<String,Double> map =new HashMap<>();
		if(testdata.isEmpty()||pixelString.isEmpty())
		{return null;}
		// Same pairing as getPositionAndPixel but with double percentages, so "w - h" with "50% -
		// 25.5%" gives {w=50.0, h=25.5}.
		String[] testdataArray = testdata.split(DASH_SEP);
		String[] pixcelArray = pixelString.split(DASH_SEP);
		for(int j=0;j<testdataArray.length;j++){
			if(j<pixcelArray.length){
				map.put(testdataArray[j].toLowerCase(), getPercentage(pixcelArray[j]));
			}
		}
		return map;
	}

	public static void setViewPort(RemoteWebDriver driver,String dimension){
		// Expects "WIDTHxHEIGHT"; a string without a second part throws
		// ArrayIndexOutOfBoundsException.
		String[] parameter = dimension.split(X_SEP);
		driver.manage().window().setPosition(new Point(0, 0));
		driver.manage().window().setSize(new Dimension(Integer.parseInt(parameter[0]), Integer.parseInt(parameter[1])));
		Dimension browserSize = driver.manage().window().getSize();
		Dimension actualViewportSize = getViewportSize(driver);
		// 2*window - viewport equals the window size plus the browser chrome. Asking for 1024x768
		// and measuring a 1008x660 viewport resizes the window to 1040x876, so the viewport
		// becomes 1024x768 if the chrome stays the same size.
		driver.manage().window().setSize(new Dimension(2 * browserSize.width - actualViewportSize.getWidth(), 2 * browserSize.height - actualViewportSize.getHeight()));

	}
	
    protected static Dimension getViewportSize(WebDriver driver) {
        int width = extractViewportWidth(driver);
        int height = extractViewportHeight(driver);
        return new Dimension(width, height);
    }
 
    /**
     * Get the actual width of the viewport.
     * 
     * @param driver A webdriver instance.
     * 
     * @return The viewport's width.
     */
    protected static int extractViewportWidth(WebDriver driver) {
        JavascriptExecutor js = (JavascriptExecutor) driver;
        // The script result goes through toString and parseInt, so it must come back as integer
        // text.
        return Integer.parseInt(js.executeScript(JS_GET_VIEWPORT_WIDTH).toString());
    }
 
    /**
     * Get the actual height of the viewport.
     * 
     * @param driver A webdriver instance.
     * 
     * @return The viewport's height.
     */
    protected static int extractViewportHeight(WebDriver driver) {

        JavascriptExecutor js = (JavascriptExecutor) driver;
        return Integer.parseInt(js.executeScript(JS_GET_VIEWPORT_HEIGHT).toString());
    }

    public static Dimension getViewPortDimension(RemoteWebDriver driver){
		// Returns the outer window size, which includes browser chrome, unlike getViewportSize.
		return  driver.manage().window().getSize();
	}
	public static double getPercentage(String data) {
		// Takes the first unsigned number: "12.5%" gives 12.5, "-3%" gives 3.0, and text with no
		// digits gives 0.0.
		Pattern pt = Pattern.compile( "\\d+(\\.\\d+)?" );
		Matcher m = pt.matcher(data);
		double d=0.0;
		try{
		if (m.find())
		{
		     d= Double.parseDouble( m.group(0) );             
		}
		}catch(NumberFormatException e){
			catsLogger.error("number format exception"+e);
		}
		return d;
	}
	public static boolean patternMatch(String regexPattern,String originalStr){
		// find() matches anywhere in the string, so the pattern needs anchors to test the whole
		// string.
		Pattern pattern = Pattern.compile(regexPattern);
		Matcher regex = pattern.matcher(originalStr);
		if (regex.find()) 
		{
			return true;
		}
		return false;    
	}

	public static Map<String,String> getRowColumnDF(String testdata, String expectedResult) {
		Map<String,String> map =new HashMap<>();
		if(testdata.isEmpty()||expectedResult.isEmpty())
		{return null;}
		// Pairs names and values split on 'x', so "rows x cols" with "3 x 4" gives {rows=3,
		// cols=4}, with the values kept as strings.
		String[] testdataArray = testdata.split(X_SEP);
		String[] expectedResultArray = expectedResult.split(X_SEP);
		for(int j=0;j<testdataArray.length;j++){
			if(j<expectedResultArray.length){
				map.put(testdataArray[j].toLowerCase(), expectedResultArray[j]);
			}
		}
		return map;
	}
	/*
	 * Set the creative sub step response with multiple results
	 */
	public static void setSubStepCreativeResult(List<CreativeActionStatus> creativeActionResult, List<String> list,
			String expectedResult, ActionInputVO actionInput, ActionResultVO actionResult) {
		// Builds one substep per status, in list order, each carrying the expected and actual
		// element.
		for(int i=0; i<creativeActionResult.size(); i++) {
			SubStepResult substep = new SubStepResult(actionInput);
			substep.setExpectedElement(creativeActionResult.get(i).getExpectedElement());
			substep.setElement(creativeActionResult.get(i).getElement());
			if(creativeActionResult.get(i).getStatus()) {
				substep.setPassed();
				substep.setActualResult("Layout verification successful");
			} else {
				substep.setFailureCode(creativeActionResult.get(i).getFailureCode());
				substep.setFailed();
				// A failed substep's actual result includes the status's own actual result in
				// parentheses.
				String actualDistance="( Actual Result is "+ creativeActionResult.get(i).getActualResult()+" )";
				substep.setActualResult("Layout verification failed"+actualDistance);
			}
			// When the list has exactly one entry per status, entry i becomes expected result i.
			// Otherwise the shared expectedResult is used, replaced by the status's own expected
			// result when that is non-null and non-empty.
			if(list.size() == creativeActionResult.size()){
				substep.setExpectedResult(list.get(i));
			}else{
				substep.setExpectedResult(expectedResult);
				String statusExpectedResult = creativeActionResult.get(i).getExpectedResult();
				if(statusExpectedResult != null && !statusExpectedResult.isEmpty()){
					substep.setExpectedResult(statusExpectedResult);
				}
			}

			actionResult.addSubstep(substep);
		}
		// The creative flag is set even when there are no statuses.
		actionResult.setCreativeAction(true);
	}
	
	/*
	 * to Set the creative result with single values for multiple element
	 */
	public static void setSubStepCreativeResult(List<CreativeActionStatus> creativeActionResult, String expectedResult,
			ActionInputVO actionInput, ActionResultVO actionResult) {

		for(int i=0; i<creativeActionResult.size(); i++) {
			SubStepResult substep = new SubStepResult(actionInput);
			substep.setExpectedElement(creativeActionResult.get(i).getExpectedElement());
			substep.setElement(creativeActionResult.get(i).getElement());
			if(creativeActionResult.get(i).getStatus()) {
				substep.setPassed();
			} else {
				substep.setFailureCode(creativeActionResult.get(i).getFailureCode());
				substep.setFailed();
			}
			// Unlike the other overload, the status's actual result is copied unchanged.
			substep.setActualResult(creativeActionResult.get(i).getActualResult());
			substep.setExpectedResult(expectedResult);
			// This overload calls isEmpty directly, so each status must carry a non-null expected
			// result.
			String expectedResult1 = creativeActionResult.get(i).getExpectedResult();
			if(!expectedResult1.isEmpty()){
				substep.setExpectedResult(expectedResult1);
			}else
			{substep.setExpectedResult(expectedResult);}

			actionResult.addSubstep(substep);


		}
		actionResult.setCreativeAction(true);

	}
	/* this method is to validate html css properties or attributes and their values against provided expected results set. 
	 * expected result is separated by ':'- key  and ';' value pair .
	 *(e.g.  font-family : Arial;background-color: white;color : red)
	 * 
	 * 
	 */
	public static List<CreativeActionStatus> verifyAttributeOrCSSValue(List<WebElement> elements,String testdata, String expectedResult,boolean isAttribute ) {
		List<CreativeActionStatus> creativeAtionStatusList=new ArrayList<>();
		String[] prop=null;
		HashMap<String, String> mapInput=new HashMap<>();
		// One map is shared by every element. Each element overwrites the keys it reads, so the
		// actual-result text reflects the current element once all its keys are read.
		HashMap<String, String> mapRuntime=new HashMap<>();					
		// "font-family : Arial;color : red" gives {font-family=Arial, color=red}. Only an entry
		// that splits into exactly two parts supplies its own name; any other entry takes testdata
		// as its name. CSS names are lower-cased and attribute names keep their case. A repeated
		// name keeps its last value.
		for(String keyVal:expectedResult.split("\\s*;\\s*")){       // separated properties and values. (e.g               color : white )
			prop=keyVal.split("\\s*:\\s*");      // to separated key and value 
			String propName="";
			if(prop.length==2){
				propName=isAttribute?prop[0].trim():prop[0].trim().toLowerCase();
	}else{
				propName=isAttribute?testdata.trim():testdata.trim().toLowerCase();
			}
			if(prop.length>1)
				{
					mapInput.put(propName,prop[1].trim());
	} else {
				mapInput.put(propName,prop[0].trim());
			}
		}
		// Each element gets exactly one status, added in finally, so a status is recorded even
		// when reading the element throws.
		for(WebElement element:elements){
		   CreativeActionStatus creativeActionStatus=new CreativeActionStatus();
			try{
				boolean finalCreativeStatus=true;
				ArrayList<String> failedProps=new ArrayList<>();
				for (Map.Entry<String, String> entrySet : mapInput.entrySet()) {
					String runtimeVal=element.getText();
				if(isAttribute){
						// getAttribute returns null for an absent attribute; the comparison then
						// throws, and the catch reports the failure.
						runtimeVal=element.getAttribute(entrySet.getKey());
				}else{
					runtimeVal=element.getCssValue(entrySet.getKey());
			}
					mapRuntime.put(entrySet.getKey(), runtimeVal);
					// Expected values written in pixel syntax are compared numerically: expected
					// "gte 10px" with runtime "12px" passes because 12 >= 10. Any other expected
					// value must equal the runtime text, ignoring case.
					if(patternMatch("^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)\\s*((~\\d+)\\s*(px|pt|px|vh|cm|em|ex|in|mm|pt)){0,1}$",
									entrySet.getValue())){
						int extractPixel = CreativeTestUtil.getPixelValue(runtimeVal);
						if(!CreativeTestUtil.evaluteInequalities(extractPixel,CreativeTestUtil.getPixcelproperty(entrySet.getValue()))){
							finalCreativeStatus=false;
							failedProps.add(entrySet.getKey());
						}
			}else{
						if(!runtimeVal.equalsIgnoreCase(entrySet.getValue().trim())){
							finalCreativeStatus=false;
							failedProps.add(entrySet.getKey());
			}
			}
			}
				// A failure prefixes the failed names, for example "[color] is not as expected.
				// {color=rgb(...)}".
				String failureMsg="";
				if(!finalCreativeStatus){
					creativeActionStatus.setFailureCode("CreativeFailure");
					if(failedProps.size()==1){
						failureMsg=failedProps.toString()+" is not as expected. ";
		} else if(failedProps.size()>1){
						failureMsg=failedProps.toString()+" are not as expected. ";
					}
				}
				creativeActionStatus.setStatus(finalCreativeStatus);
				creativeActionStatus.setExpectedResult(mapInput.toString());
				creativeActionStatus.setActualResult(failureMsg+mapRuntime.toString());
				creativeActionStatus.setExpectedElement(element);
			}catch(Exception e){
				// On an exception, the expected result is the raw input, the actual result is the
				// exception message, and the failure code is the exception's simple class name.
				creativeActionStatus.setExpectedResult(expectedResult);
				creativeActionStatus.setActualResult(e.getMessage());
				creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
	}
			finally{
				creativeAtionStatusList.add(creativeActionStatus);
		}
		}
		return creativeAtionStatusList;
	}
}
