/*
 * Turns test-data strings, elements and screen sizes into Appium points, element offsets and tap
 * options, then runs touch gestures (taps, swipes, long presses, scrolls) through a
 * caller-supplied TouchAction. The getPoint, getElementOption and getTapOption builders parse
 * semicolon-separated numbers and fall back to a centre when a value is missing or not numeric.
 * The swipe helpers build AppCoordinate start and end points and pass them to swipeWithPress. The
 * element swipe helpers split a far offset into whole-screen swipes plus a remainder. The class
 * keeps only a static logger.
 */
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

public class AppUtils {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppUtils.class);

	PointOption<?> moveToOptions;

	public static Dimension getDimesionOfScreen(AppiumDriver<?> driver) {

		Dimension size = driver.manage().window().getSize();

		return size;
	}

	/**
	 * Passes empty test data, so both coordinates fall back to the screen centre.
	 */
	public static PointOption<?> getPoint(AppiumDriver<?> driver) {
		return getPoint(driver, "");
	}

	/**
	 * Builds a point from "x;y" test data, falling back to the screen centre for
	 * any coordinate that is missing or not a number.
	 */
	public static PointOption<?> getPoint(AppiumDriver<?> driver, String testData) {
		int xOffset = 0;
		int yOffset = 0;

		// A limit of 2 keeps any text after the first semicolon in the second field, which then
		// fails to parse and falls back to the centre. Example on a 1080x1920 screen: "200" gives
		// one field, so the missing index is caught and the point is (200, 960).
		String[] coOrdinate = testData.split("\\s*;\\s*", 2);
		try {

			// Catching Exception covers both a non-numeric value and a missing array slot, so
			// either one gives the centre fallback.
			xOffset = Integer.parseInt(coOrdinate[0]);
		} catch (Exception e) {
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

	public static PointOption<?> getPoint(MobileElement element) {
		return getPoint(element, "");
	}

	/**
	 * Builds a point from "x;y" test data, falling back to the element centre for
	 * any coordinate that is missing or not a number.
	 */
	public static PointOption<?> getPoint(MobileElement element, String testData) {
		int xOffset = 0;
		int yOffset = 0;

		String[] coOrdinate = testData.split("\\s*;\\s*", 2);
		try {

			xOffset = Integer.parseInt(coOrdinate[0]);
		} catch (Exception e) {
			// Absolute screen centre of the element: its left edge plus half its width.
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

	public static TapOptions getTapOption(MobileElement element) {
		return getTapOption(element, "");
	}

	/**
	 * The optional third field is the tap count. "10;20;2" taps twice at offset (10,20) from the
	 * element, while "" or a non-numeric third field taps once at the element centre.
	 */
	public static TapOptions getTapOption(MobileElement element, String testData) {

		int tapsCount = 1;
		try {
			String[] coOrdinate = testData.split("\\s*;\\s*", 3);
			tapsCount = Integer.parseInt(coOrdinate[2]);
		} catch (Exception e) {
			tapsCount = 1;
		}
		ElementOption eleOption = getElementOption(element, testData);
		return new TapOptions().withElement(eleOption).withTapsCount(tapsCount);

	}

	public static ElementOption getElementOption(MobileElement element) {
		return getElementOption(element, "");
	}

	/**
	 * Builds an element option with "x;y" offsets relative to the element,
	 * defaulting to the element's centre.
	 */
	public static ElementOption getElementOption(MobileElement element, String testData) {
		int xOffset = 0;
		int yOffset = 0;
		// Unlike getPoint, these offsets are relative to the element's own top-left corner, so the
		// fallback is half the width and half the height rather than an absolute screen position.
		String[] coOrdinate = testData.split("\\s*;\\s*", 3);
		try {

			xOffset = Integer.parseInt(coOrdinate[0]);
		} catch (Exception e) {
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

	public static  PointOption<?> getPoint(String xOffset,String yOffset) {

		// No fallback here, so a non-numeric string throws NumberFormatException to the caller.
		return PointOption.point(Integer.parseInt(xOffset),Integer.parseInt(yOffset));
	}

	public static PointOption<?> getPoint(int xOffset, int yOffset) {

		return PointOption.point(xOffset, yOffset);
	}

	public static PointOption<?> getElementPoints(WebElement element) {

		// Returns the element's top-left corner, not its centre.
		return getPoint(element.getLocation().getX(),
				element.getLocation().getY());
	}

	/**
	 * Swipes using "x1;y1;x2;y2" coordinates.
	 */
	public static void swipeWithPress(TouchAction<?> touchAction,String scrollTotext) {
		// Needs at least four numeric values. Fewer values or a bad value throw, because nothing
		// is caught.
		List<String> datalist = Arrays.asList(scrollTotext.split(";"));
		// A zero wait, so the press moves straight to the end point. The AppCoordinate overload
		// waits 500 ms instead.
		int duration=0;Duration d = Duration.ofMillis(duration);

		touchAction.press(getPoint(Integer.parseInt(datalist.get(0)),Integer.parseInt(datalist.get(1))))
		.waitAction(WaitOptions.waitOptions(d))
		.moveTo(getPoint(Integer.parseInt(datalist.get(2)),Integer.parseInt(datalist.get(3))))
		.release()
		.perform();		
	}

	public static void swipeWithPress(TouchAction<?> touchAction,AppCoordinate coordinate) {

		touchAction.press(getPoint(coordinate.getX1(),coordinate.getY1()))
		.waitAction(WaitOptions.waitOptions(Duration.ofMillis(500)))
		.moveTo(getPoint(coordinate.getX2(),coordinate.getY2()))
		.release()
		.perform();		
	}

	/**
	 * Taps at "x;y" coordinates.
	 */
	public static void screenTap(TouchAction<?> touchAction,String scrollTotext) {
		// Only the first two values are used, so "x;y" is enough and any extra fields are ignored.
		List<String> datalist = Arrays.asList(scrollTotext.split(";"));
		System.out.println(("<<<<< Co ordinates>>>>>")+(datalist.toString()));
		touchAction
		.tap(getPoint(Integer.parseInt(datalist.get(0)),Integer.parseInt(datalist.get(1))))
		.release()
		.perform();		
	}

	public static void screenTap(TouchAction<?> touchAction,AppCoordinate coordinate) {

		touchAction.tap(getPoint(coordinate.getX1(),coordinate.getY1()))
		.release()
		.perform();		
	}

	public static void elementTap(TouchAction<?> touchAction,Point point) {

		touchAction.tap(getPoint(point.getX(),point.getY()))
		.release()
		.perform();		
	}

	/**
	 * Integer arithmetic truncates: getPercentage(1920, 25) is 480, and getPercentage(1000, 33) is
	 * 330.
	 */
	public static int getPercentage(int value,int percentage) {

		return value*percentage/100;		
	}

	public static void appScrollDown(AppiumDriver<?> driver) {
		JavascriptExecutor js = (JavascriptExecutor)driver;
		Map<String, String> scrollObject = new HashMap<String, String>();
		// The map is passed as the argument to Appium's "mobile: scroll" script command.
		scrollObject.put("direction", "down");
		js.executeScript("mobile: scroll", scrollObject);	
	}

	public static void elementLongSwipeUp(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage) {

		int height = dimesion.getHeight();
		int width = dimesion.getWidth()/2;
		int elementy = point.y;
		// The swipe ends at percentage of the screen height from the top and starts the same
		// distance from the bottom.
		int y2=getPercentage(height,percentage);
		int y1=height-y2;
		AppCoordinate coordinate=new AppCoordinate(width,y1,width,y2);	

		// For an offset of one screen or more, a full swipe runs for each whole screen height,
		// then a final swipe starts at the remainder. Example: height 2000 and percentage 20 give
		// y1=1600 and y2=400. With elementy 4500, count is 2 and rem is 500, so there are two
		// swipes from 1600 to 400 and then one from 500 to 400. With elementy 1200, there is one
		// swipe from 1200 to 400.
		if((elementy>=height)) {
			int count=elementy/height;
			int rem=elementy%height;
			for(int i=1;i<=count;i++) {	
				swipeWithPress(touchAction,coordinate);
			}
			coordinate=new AppCoordinate(width,rem,width,y2);	
			swipeWithPress(touchAction,coordinate);	
		}else {
			coordinate=new AppCoordinate(width,elementy,width,y2);	
			swipeWithPress(touchAction,coordinate);	
		}
	}

	public static void elementShortSwipeUp(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage) {

		int height = dimesion.getHeight();
		int width = dimesion.getWidth()/2;		
		int elementy = point.y;
		int y2=getPercentage(height,percentage);
		int y1=height-y2;	
		AppCoordinate coordinate=new AppCoordinate(width,y1,width,y2);	

		if((elementy>=height)) {
			int count=elementy/height;
			int rem=elementy%height;
			for(int i=1;i<=count;i++) {	

				swipeWithPress(touchAction,coordinate);
			}
			// The final drag ends at twice the percentage point instead of at it, so it covers a
			// shorter distance than the long variant. With height 2000 and 20%, it ends at 800
			// rather than 400.
			y1=y2*2;
			coordinate=new AppCoordinate(width,rem,width,y1);	
			swipeWithPress(touchAction,coordinate);	
		}else {
			y1=y2*2;
			coordinate=new AppCoordinate(width,elementy,width,y1);	
			swipeWithPress(touchAction,coordinate);	
		}		
	}

	/**
	 * Long-press swipe using "x1;y1;x2;y2" coordinates and an optional fifth
	 * value giving the wait in milliseconds.
	 */
	public static void swipeWithLongPress(TouchAction<?> touchAction,String scrollTotext) {
		List<String> datalist = Arrays.asList(scrollTotext.split(";"));
		int duration=0;
		// The fifth value is the wait in milliseconds between the long press and the move. Without
		// it, the wait is zero.
		if(datalist.size()>4) {
			duration=Integer.parseInt(datalist.get(4));
		}Duration d = Duration.ofMillis(duration);

		touchAction.longPress(getPoint(Integer.parseInt(datalist.get(0)),Integer.parseInt(datalist.get(1))))
		.waitAction(WaitOptions.waitOptions(d))
		.moveTo(getPoint(Integer.parseInt(datalist.get(2)),Integer.parseInt(datalist.get(3))))
		.release()
		.perform();		
	}

	/**
	 * This is the horizontal twin of elementLongSwipeUp. It works at mid-height and uses the x
	 * offset against the screen width.
	 */
	public static void elementLongSwipeLeft(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage) {
		int height = dimesion.getHeight()/2;
		int width = dimesion.getWidth();
		int elementx = point.x;
		int x2=getPercentage(width,percentage);
		int x1=width-x2;
		AppCoordinate coordinate=new AppCoordinate(x1,height,x2,height);	

		if((elementx>=width)) {
			int count=elementx/width;
			int rem=elementx%width;
			for(int i=1;i<=count;i++) {	

				swipeWithPress(touchAction,coordinate);	
			}
			coordinate=new AppCoordinate(rem,height,x2,height);	
			swipeWithPress(touchAction,coordinate);	
		}else {
			coordinate=new AppCoordinate(elementx,height,x2,height);	
			swipeWithPress(touchAction,coordinate);	
		}		
	}

	public static void elementShortSwipeLeft(Point point,Dimension dimesion,TouchAction<?> touchAction,int percentage) {
		int height = dimesion.getHeight()/2;
		int width = dimesion.getWidth();
		int elementx = point.x;
		int x2=getPercentage(width,percentage);
		int x1=width-x2;
		AppCoordinate coordinate=new AppCoordinate(x1,height,x2,height);	

		if((elementx>=width)) {
			int count=elementx/width;
			int rem=elementx%width;
			for(int i=1;i<=count;i++) {	
				swipeWithPress(touchAction,coordinate);	
			}
			// As in the short upward swipe, the final drag ends at twice the percentage point of
			// the width.
			x1=x2*2;
			coordinate=new AppCoordinate(rem,height,x1,height);	
			swipeWithPress(touchAction,coordinate);	
		}else {
			x1=x2*2;
			coordinate=new AppCoordinate(elementx,height,x1,height);	
			swipeWithPress(touchAction,coordinate);	
		}		
	}

	/**
	 * Keeps swiping until the screen no longer changes between two screenshots.
	 */
	public static void scrolling(TouchAction<?> touchAction,AppCoordinate coordinate,AppiumDriver<MobileElement> mobileDriver) {

		// Captures the screen, swipes once, and captures it again. The loop exits only when the
		// two screenshots are byte-for-byte equal, meaning the last swipe changed nothing on
		// screen.
		while(true) { 
			byte[] screenshotBase64 = mobileDriver.getScreenshotAs(OutputType.BYTES);
			swipeWithPress(touchAction,coordinate);
			byte[] screenshotBase65 = mobileDriver.getScreenshotAs(OutputType.BYTES);
			if (Arrays.equals(screenshotBase64 , screenshotBase65)) {
				break;
			}
		}
	}

}
