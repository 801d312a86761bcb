package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.TapOptions;
import io.appium.java_client.touch.WaitOptions;
import io.appium.java_client.touch.offset.ElementOption;
import io.appium.java_client.touch.offset.PointOption;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebElement;

/**
 * Static helpers for Appium touch gestures. Coordinates are screen pixels unless stated as
 * relative to an element.
 */
public class AppUtils {
	private static CATSLogger catsLogger=CATSLogger.getInstance(AppUtils.class);
	PointOption<?> moveToOptions;

	/***
	 * Usage: To get Dimesion of Screen
	 * 
	 * @param driver
	 * @return
	 ***/
	public static Dimension getDimesionOfScreen(AppiumDriver<?> driver) {
		return driver.manage().window().getSize();
	}

	/***
	 * Usage: To get the centre point of the screen
	 * 
	 * @param driver
	 * @return
	 ***/
	public static PointOption<?> getPoint(AppiumDriver<?> driver) {
		return getPoint(driver, "");
	}

	/***
	 * Usage: To get a point on the screen, defaulting to its centre
	 * 
	 * @param driver
	 * @param testData (x;y)
	 * @return
	 ***/
	public static PointOption<?> getPoint(AppiumDriver<?> driver, String testData) {
		int xOffset = 0;
		int yOffset = 0;
		// The limit of 2 keeps at most two fields. "100;200" gives (100,200), "100" gives x=100
		// with y centred, and "1;2;3" leaves "2;3" unparsable, so y is centred. testData must not
		// be null; "" selects the screen centre.
		String[] coOrdinate = testData.split("\\s*;\\s*", 2);

		try {
			// Any parse failure, including a missing field, falls back to the centre on that axis.
			xOffset = Integer.parseInt(coOrdinate[0]);
		} catch (Exception e) {
			// Half the window size on each axis, e.g. a width of 1080 gives 540.
			xOffset = driver.manage().window().getSize().width / 2;
		}
		try {
			yOffset = Integer.parseInt(coOrdinate[1]);
		} catch (Exception e) {
			yOffset = driver.manage().window().getSize().height / 2;
		}
		catsLogger.debug("PointOption Using Driver: xOffset=" + xOffset + ", yOffset=" + yOffset);
		return PointOption.point(xOffset, yOffset);
	}

	/***
	 * Usage: To get Element Coordinates
	 * 
	 * @param element
	 * @return
	 ***/
	public static PointOption<?> getPoint(MobileElement element) {
		return getPoint(element, "");
	}

	/***
	 * Usage: To get Element Coordinates
	 * 
	 * @param element
	 * @param testData (x;y)
	 * @return
	 ***/
	public static PointOption<?> getPoint(MobileElement element, String testData) {
		int xOffset = 0;
		int yOffset = 0;
		// Same parsing rules as the screen version, but the fallback is the element's centre in
		// screen coordinates.
		String[] coOrdinate = testData.split("\\s*;\\s*", 2);

		try {
			xOffset = Integer.parseInt(coOrdinate[0]);
		} catch (Exception e) {
			// Location plus half the size: an element at (40,100) sized 200x50 gives (140,125).
			xOffset = element.getLocation().getX();
			xOffset += element.getSize().getWidth() / 2;
		}
		try {
			yOffset = Integer.parseInt(coOrdinate[1]);
		} catch (Exception e) {
			yOffset = element.getLocation().getY();
			yOffset += element.getSize().getHeight() / 2;
		}
		catsLogger.debug("PointOption Using Element: xOffset=" + xOffset + ", yOffset=" + yOffset);
		return PointOption.point(xOffset, yOffset);
	}

	/***
	 * Usage: To get TapOptions
	 * 
	 * @param element
	 * @return
	 ***/
	public static TapOptions getTapOption(MobileElement element) {
		return getTapOption(element, "");
	}

	/***
	 * Usage: To get TapOptions
	 * 
	 * @param element
	 * @param testData
	 * @return
	 ***/
	public static TapOptions getTapOption(MobileElement element, String testData) {
		int tapsCount = 1;

		try {
			String[] coOrdinate = testData.split("\\s*;\\s*", 3);
			tapsCount = Integer.parseInt(coOrdinate[3]);
		} catch (Exception e) {
			tapsCount = 1;
		}

		ElementOption eleOption = getElementOption(element, testData);

		return new TapOptions().withElement(eleOption).withTapsCount(tapsCount);
	}
	/***
	 * Usage: To get ElementOption
	 * 
	 * @param element
	 * @return
	 ***/
	public static ElementOption getElementOption(MobileElement element) {
		return getElementOption(element, "");
	}

	/***
	 * Usage: To get ElementOption
	 * 
	 * @param element
	 * @param testData
	 * @return
	 ***/
	public static ElementOption getElementOption(MobileElement element, String testData) {

		int xOffset = 0;
		int yOffset = 0;
		// These offsets are relative to the element's top-left corner, not the screen.
		String[] coOrdinate = testData.split("\\s*;\\s*", 3);

		try {
			xOffset = Integer.parseInt(coOrdinate[0]);
		} catch (Exception e) {
			// The default is the element's centre, e.g. a 200x50 element gives (100,25).
			xOffset = element.getRect().getWidth() / 2;
		}
		try {
			yOffset = Integer.parseInt(coOrdinate[1]);
		} catch (Exception e) {
			yOffset = element.getRect().getHeight() / 2;
		}
		catsLogger.debug("ElementOption: xOffset=" + xOffset + ", yOffset=" + yOffset);
		
		return ElementOption.element(element, xOffset, yOffset);
	}
	
	/***
	 * Usage: To get get Point
	 * 
	 * @param xOffset
	 * @param yOffset
	 * @return
	 ***/
	public static PointOption<?> getPoint(String xOffset,String yOffset){
		// Non-integer strings throw NumberFormatException.
		return PointOption.point(Integer.parseInt(xOffset),Integer.parseInt(yOffset));
	}
	public static PointOption<?> getPoint(int xOffset,int yOffset){
		return PointOption.point(xOffset,yOffset);
	}
	public static PointOption<?> getElementPoints(WebElement element) { 
		
		// Returns the element's top-left corner, not its centre.
		return getPoint(element.getLocation().getX(),element.getLocation().getY()); 
		}
	/***
	 * Usage:Scroll to the specific co-ordinates
	 * 
	 * @param touchAction
	 * @param scrollTotext (startX;startY;endX;endY)
	 ***/
	public static void swipeWithPress(TouchAction<?> touchAction,String scrollTotext) {
		// Needs at least four integer fields, startX;startY;endX;endY, and extra fields are
		// ignored. Fields are not trimmed, so "10; 20" fails to parse.
		List<String> datalist = Arrays.asList(scrollTotext.split(";"));
		int duration=0;
		// With a zero wait, the press moves off immediately.
		Duration d=Duration.ofMillis(duration);
		touchAction
				.press(getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1))))
				.waitAction(WaitOptions.waitOptions(d))
				.moveTo(getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3))))
				.release().perform();
	}
	public static void swipeWithPress(TouchAction<?> touchAction,AppCoordinate coordinate) {
		// Holds for 500 ms before moving.
		touchAction
				.press(getPoint(coordinate.getX1(), coordinate.getY1()))
				.waitAction(WaitOptions.waitOptions(Duration.ofMillis(500)))
				.moveTo(getPoint(coordinate.getX2(), coordinate.getY2()))
				.release().perform();
	}

	/***
	 * Usage:Tap the specific co-ordinates
	 * 
	 * @param touchAction
	 * @param scrollTotext (x;y)
	 ***/
	public static void screenTap(TouchAction<?> touchAction,String scrollTotext) {
		List<String> datalist = Arrays.asList(scrollTotext.split(";"));
		// Echoes the parsed coordinates to standard output.
		System.out.println("<<<<< Co ordinates>>>>>" + datalist.toString());
		touchAction
				.tap(getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1)))).release()
				.perform();
	}
	public static void screenTap(TouchAction<?> touchAction,AppCoordinate coordinate) {
		touchAction
				.tap(getPoint(coordinate.getX1(), coordinate.getY1())).release()
				.perform();
	}
	/***
	 * Usage:Tap the on element
	 * 
	 * @param touchAction
	 * @param point
	 ***/
	public static void elementTap(TouchAction<?> touchAction,Point point) {
		touchAction
				.tap(getPoint(point.getX(), point.getY())).release()
				.perform();
	}
	/******
	 * Usage: To calculate percentage
	 * 
	 * @param value
	 * @param percentage
	 * @return value in percentage
	 *******/
	public static int getPercentage(int value, int percentage) {
		// The product is computed in int before integer division, so the result truncates: (1080,
		// 25) gives 270 and (999, 10) gives 99.
		return (value*percentage)/100;
	}
	/***
	 * Usage: To scroll on the screen
	 * 
	 * @param driver
	 ***/
	public static void appScrollDown(AppiumDriver<?> driver){
		 // To scroll
        JavascriptExecutor js=(JavascriptExecutor)driver;
        Map<String, String> scrollObject = new HashMap<>();
        scrollObject.put("direction","down");
        // Sent through executeScript as an Appium mobile command rather than as page JavaScript.
        js.executeScript("mobile: scroll", scrollObject);
	}
	/***
	 * Usage: Long swipe up
	 * @param point
	 * @param dimesion (finalheight,finalwidth)
	 * @param touchAction
	 * @param percentage
	 * ***/
	public static void elementLongSwipeUp(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage){
		int height=dimesion.getHeight();
		// Swipes run along the vertical centre line, at half the screen width.
		int width=dimesion.getWidth()/2; 	 	
		int elementy=point.y; 		
 		// Example: height 2000 and percentage 20 give y2=400 and y1=1600, so a full swipe drags
 		// from 1600 up to 400.
 		int y2=getPercentage(height,percentage);
		int y1=height-y2;
		AppCoordinate coordinate=new AppCoordinate(width, y1, width, y2);
     	// A point below the first screen takes one full swipe per screen height, then a final
     	// swipe from the remainder. With y=4500 and height 2000, that is two full swipes and then
     	// 500 to 400.
     	if(elementy>=height) {
     		int count=elementy/height; 
     		int rem=elementy%height;    		
     		for (int i = 1; i <=count; i++) {
     			swipeWithPress(touchAction, coordinate);	
			}     		
     		coordinate=new AppCoordinate(width, rem, width, y2);     		    		
     		swipeWithPress(touchAction, coordinate);	
     	}else {     		
     		// Otherwise a single swipe drags from the point's y to y2.
     		coordinate=new AppCoordinate(width,elementy, width, y2);
     		swipeWithPress(touchAction, coordinate);
    	}
	}
	/***
	 * Usage: short swipe up
	 * @param point
	 * @param dimesion
	 * @param touchAction
	 * @param percentage
	 * ***/
	public static void elementShortSwipeUp(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage){
		int height=dimesion.getHeight();
		int width=dimesion.getWidth()/2; 	 	
		int elementy=point.y; 		
 		int y2=getPercentage(height,percentage);		
		int y1=height-y2;
		AppCoordinate coordinate=new AppCoordinate(width, y1, width, y2);
     	if(elementy>=height) {
     		int count=elementy/height; 
     		int rem=elementy%height;    		
     		for (int i = 1; i <=count; i++) {
     			swipeWithPress(touchAction, coordinate);	
			}     		
     		// The final swipe ends at twice y2 instead of at y2, so with y2=400 it ends at 800.
     		y1=y2*2;
     		coordinate=new AppCoordinate(width, rem, width, y1);     		    		
     		swipeWithPress(touchAction, coordinate);	
     	}else {     		    
     		// Same end point as above, at twice y2.
     		y1=y2*2;
     		coordinate=new AppCoordinate(width,elementy, width, y1); 
     		swipeWithPress(touchAction, coordinate);	     		    		
    	}
	}
	/***
	 * Usage:Scroll to the specific co-ordinates
	 * 
	 * @param touchAction
	 * @param scrollTotext (startX;startY;endX;endY;duration)
	 ***/
	public static void swipeWithLongPress(TouchAction<?> touchAction,String scrollTotext) {
		List<String> datalist = Arrays.asList(scrollTotext.split(";"));
		int duration=0;
		// The optional fifth field is the hold time in milliseconds; without it the hold is 0.
		if(datalist.size()==5) {
			duration=Integer.parseInt(datalist.get(4));
		}				
		Duration d=Duration.ofMillis(duration);
		touchAction
				.longPress(getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1))))
				.waitAction(WaitOptions.waitOptions(d))
				.moveTo(getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3))))
				.release().perform();
	}
	/***
	 * Usage: Long swipe left
	 * @param point
	 * @param dimesion (finalheight,finalwidth)
	 * @param touchAction
	 * @param percentage
	 * ***/
	public static void elementLongSwipeLeft(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage){
		// Horizontal swipes run along the row at half the screen height.
		int height=dimesion.getHeight()/2;
		int width=dimesion.getWidth(); 	 	
		int elementx=point.x; 		
 		// Example: width 1080 and percentage 20 give x2=216 and x1=864, so a full swipe drags left
 		// from 864 to 216.
 		int x2=getPercentage(width,percentage);
		int x1=width-x2;
		AppCoordinate coordinate=new AppCoordinate(x1, height, x2, height);
     	// A point beyond one screen width takes one full swipe per width, then a final swipe from
     	// the remainder. With x=2500, that is two full swipes and then 340 to 216.
     	if(elementx>=width) {
     		int count=elementx/width; 
     		int rem=elementx%width;    		
     		for (int i = 1; i <=count; i++) {
     			 swipeWithPress(touchAction, coordinate);	
			}     		
     		coordinate=new AppCoordinate(rem, height, x2, height);
     		 swipeWithPress(touchAction, coordinate);	
     	}else {     		
     		coordinate=new AppCoordinate(elementx, height, x2, height);
     		swipeWithPress(touchAction, coordinate);
    	}
	}
	/***
	 * Usage: Short swipe left
	 * @param point
	 * @param dimesion (finalheight,finalwidth)
	 * @param touchAction
	 * @param percentage
	 * ***/
	public static void elementShortSwipeLeft(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage){
		int height=dimesion.getHeight()/2;
		int width=dimesion.getWidth(); 	 	
		int elementx=point.x; 		
 		int x2=getPercentage(width,percentage);
		int x1=width-x2;
		AppCoordinate coordinate=new AppCoordinate(x1, height, x2, height);
     	if(elementx>=width) {
     		int count=elementx/width; 
     		int rem=elementx%width;    		
     		for (int i = 1; i <=count; i++) {
     			 swipeWithPress(touchAction, coordinate);
			}     		
     		// The final swipe ends at twice x2, so with x2=216 it ends at 432.
     		x1=x2*2;
     		coordinate=new AppCoordinate(rem, height, x1, height);
     		 swipeWithPress(touchAction, coordinate);	
     	}else {     		    
     		// Same end point as above, at twice x2.
     		x1=x2*2;
     		coordinate=new AppCoordinate(elementx, height, x1, height);
     		 swipeWithPress(touchAction, coordinate);	     		    		
    	}
	}
	
	// Swipes until the screen no longer changes between two screenshots
	public static void scrolling(TouchAction<?> touchAction, AppCoordinate coordinate, AppiumDriver<MobileElement> mobileDriver) {
		    byte[] screenshotBase64;
		    byte[] screenshotBase65;
		    // Equality is byte-for-byte over the whole screenshot, so any pixel change between the
		    // two captures leads to another swipe. Each pass takes two screenshots.
		    do {
		        screenshotBase64 = mobileDriver.getScreenshotAs(OutputType.BYTES);
		        swipeWithPress(touchAction, coordinate);
		        screenshotBase65 = mobileDriver.getScreenshotAs(OutputType.BYTES);
		    } while (!(Arrays.equals(screenshotBase64, screenshotBase65)));
		}
}
