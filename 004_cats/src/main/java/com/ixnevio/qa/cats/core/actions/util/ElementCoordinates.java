/*
 * Turns an element's on-screen box and the window's size into Appium touch points, and parses
 * coordinate text. The constructors or setDriver and setElement store element size and location
 * and window position and size. elePercentage and screenPercentage then derive a point from those
 * stored numbers, keep it in xOffset and yOffset, and log the whole state through toString. evalXY
 * separately fills the public x1, y1, x2 and y2 from text such as "10,20;30,40", and the wait
 * helpers build Appium WaitOptions. Geometry must be set before a percentage call, or the point is
 * computed from zeros.
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.logger.SystemOutLogger;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.touch.WaitOptions;
import io.appium.java_client.touch.offset.PointOption;

import java.time.Duration;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.RemoteWebElement;

public class ElementCoordinates {
	
	// element coordinates
	int eleHeight=0;
	int eleWidth=0;
	int eleX=0;
	int eleY=0;
	// window coordinates
	int winHeight=0;
	int winWidth=0;
	int winX=0;
	int winY=0;
	
	/**
	 * Results of evalXY, read directly by callers; they keep their previous values when the parsed
	 * text has more than four parts, since no case handles that.
	 */
	public int x1=0;
	public int y1=0;
	public int x2=0;
	public int y2=0;
	
	/**
	 * Last point computed by elePercentage or screenPercentage, returned by xOffset() and
	 * yOffset() and printed by toString.
	 */
	private int xOffset;
	private int yOffset;
	
	private static SystemOutLogger catsLogger = SystemOutLogger.getInstance(ElementCoordinates.class);
	
	public ElementCoordinates() {}
	public ElementCoordinates(AppiumDriver<WebElement> driver) {
		setDriver(driver);
	}
	public ElementCoordinates(RemoteWebDriver driver) {
		setDriver(driver);
	}
	public ElementCoordinates(WebElement element) {
		setElement(element);
	}
	public ElementCoordinates(MobileElement element) {
		setElement(element);
	}

	
	/**
	 * Copies only the window position and size; element fields are left unchanged, so element and
	 * window data can come from separate calls.
	 */
	public void setDriver(RemoteWebDriver driver) {
		this.winX=driver.manage().window().getPosition().getX();
		this.winY=driver.manage().window().getPosition().getY();
		this.winHeight=driver.manage().window().getSize().getHeight();
		this.winWidth=driver.manage().window().getSize().getWidth();
	}
	
	public void setDriver(AppiumDriver<WebElement> driver) {
		this.winX=driver.manage().window().getPosition().getX();
		this.winY=driver.manage().window().getPosition().getY();
		this.winHeight=driver.manage().window().getSize().getHeight();
		this.winWidth=driver.manage().window().getSize().getWidth();
	}
	
	public void setElement(WebElement element) {
		eleHeight=element.getSize().getHeight();
		catsLogger.printMessage("element.getSize().getHeight()"+element.getSize().getHeight());
		eleWidth=element.getSize().getWidth();
		catsLogger.printMessage("element.getSize().getWidth()"+element.getSize().getWidth());
		eleX=element.getLocation().getX();
		catsLogger.printMessage("element.getLocation().getX()"+element.getLocation().getX());
		eleY=element.getLocation().getY();
		catsLogger.printMessage("element.getLocation().getY()"+element.getLocation().getY());
		// Window geometry comes from the element's own driver when it is a RemoteWebElement; if
		// the cast or any window call throws, the exception is swallowed and the window fields
		// keep their earlier values, which are 0 on a new instance.
		try {
			RemoteWebElement remoteElement=(RemoteWebElement)element;
			RemoteWebDriver driver=(RemoteWebDriver)remoteElement.getWrappedDriver();
			winX=driver.manage().window().getPosition().getX();
			winY=driver.manage().window().getPosition().getY();
			winHeight=driver.manage().window().getSize().getHeight();
			winWidth=driver.manage().window().getSize().getWidth();			
		}catch(Exception e) {}
	}
	
	public void setElement(MobileElement element) {
		eleHeight=element.getSize().getHeight();
		eleWidth=element.getSize().getWidth();
		eleX=element.getLocation().getX();
		eleY=element.getLocation().getY();
		// Unlike the WebElement overload, failures reading the window through the wrapped driver
		// propagate to the caller.
		winX=((MobileElement)element).getWrappedDriver().manage().window().getPosition().getX();
		winY=((MobileElement)element).getWrappedDriver().manage().window().getPosition().getY();
		winHeight=((MobileElement)element).getWrappedDriver().manage().window().getSize().getHeight();
		winWidth=((MobileElement)element).getWrappedDriver().manage().window().getSize().getWidth();
	}
	
	public void evalXY(String xy) {
		// Splits on commas or semicolons with any surrounding spaces; text made only of
		// separators, such as ",", gives zero parts, while empty text gives one empty part that
		// parses to 0.
		String[] coordinate=xy.trim().split("\\s*[,;]\\s*");
		switch(coordinate.length) {
			case 0:
				x1=y1=x2=y2=0;
				break;
			case 1:
				x1=y1=x2=y2=getInt(coordinate[0]);
				break;
			case 2:
				x1=x2=getInt(coordinate[0]);
				y1=y2=getInt(coordinate[1]);
				break;
			// Three parts: "10,20,30" sets x1=10, y1=20, and both x2 and y2 to 30.
			case 3:
				x1=getInt(coordinate[0]);
				y1=getInt(coordinate[1]);
				y2=x2=getInt(coordinate[2]);
				break;
			case 4:
				x1=getInt(coordinate[0]);
				y1=getInt(coordinate[1]);
				x2=getInt(coordinate[2]);
				y2=getInt(coordinate[3]);
				break;
		}
	}
	
	public void evalXY(String xy, int defaultX1, int defaultY1) {
		evalXY(xy,defaultX1,defaultY1,defaultX1,defaultY1);
	}
	
	public void evalXY(String xy, int defaultX1, int defaultY1, int defaultX2, int defaultY2) {
		String[] coordinate=xy.trim().split("\\s*[,;]\\s*");
		switch(coordinate.length) {
			// Zero parts sets all four values to 0 rather than to the defaults.
			case 0:
				x1=y1=x2=y2=0;
				break;
			case 1:
				x1=getInt(coordinate[0],defaultX1);
				y1=defaultY1;
				x2=defaultX2;
				y2=defaultY2;
				break;
			case 2:
				// Each missing or unparsable part falls back to its own default: "5,abc" with
				// defaults (1,2,3,4) gives x1=5, y1=2, x2=3, y2=4.
				x1=getInt(coordinate[0],defaultX1);
				y1=getInt(coordinate[1],defaultY1);
				x2=defaultX2;
				y2=defaultY2;
				break;
			case 3:
				x1=getInt(coordinate[0],defaultX1);
				y1=getInt(coordinate[1],defaultY1);
				x2=getInt(coordinate[2],defaultX2);
				y2=defaultY2;
				break;
			case 4:
				x1=getInt(coordinate[0],defaultX1);
				y1=getInt(coordinate[1],defaultY1);
				x2=getInt(coordinate[2],defaultX2);
				y2=getInt(coordinate[3],defaultY2);
				break;
		}
	}
	
	/**
	 * Any parse failure, such as non-numeric or empty text or a number outside the int range,
	 * returns the supplied default instead of throwing.
	 */
	private int getInt(String coordinate,int defultValue) {
		int value;
		try {
			value=Integer.valueOf(coordinate.trim());
		}catch(Exception e) {
			value=defultValue;
		}
		return value;
	}
	
	private int getInt(String coordinate) {
		return getInt(coordinate,0);
	}
	
	@Override
	public String toString() {
		return String.format("Window Info: Hight=%s, Width=%s, X=%s, y=%s\nElement Info: Hight=%s, Width=%s, X=%s, y=%s\nCoordinates: xOffset=%s, yOffset=%s", 
				winHeight, winWidth, winX, winY, eleHeight, eleWidth, eleX, eleY, xOffset, yOffset);
	}
	
	//Wait Time
	public WaitOptions wait1Sec() {
		return wait(1);
	}
	public WaitOptions wait2Sec() {
		return wait(2);
	}
	public WaitOptions wait5Sec() {
		return wait(5);
	}
	public WaitOptions wait(int sec) {
		return WaitOptions.waitOptions(Duration.ofSeconds(sec));
	}
	public WaitOptions waitMilliSec(long millisec) {
		return WaitOptions.waitOptions(Duration.ofMillis(millisec));
	}
	public WaitOptions wait500ms() {
		return WaitOptions.waitOptions(Duration.ofMillis(500));
	}
	
	// Element Center 
	public PointOption<?> eleCenter(int offset) {
		return elePercentage(50, 50);
	}
	
	// General offset
	
	public PointOption<?> elePercentage(int percent) {
		return elePercentage(percent, percent);
	}
	
	public PointOption<?> elePercentage(int xPercent, int yPercent) {
		// Integer arithmetic multiplies before it divides, so eleX=100, eleWidth=51 at 50 percent
		// gives 100 + 2550/100 = 125; percentages outside 0 to 100 land outside the element.
		this.xOffset=eleX+(eleWidth*xPercent/100);
		this.yOffset=eleY+(eleHeight*yPercent/100);
		catsLogger.print(this.toString());
		return PointOption.point(xOffset,yOffset);
	}
	
	// Screen Center 
	public PointOption<?> screenCenter() {
		return screenPercentage(50 ,50);
	}
	
	// General offset
	
	public PointOption<?> screenPercentage(int percent) {
		return screenPercentage(percent, percent);
	}
	
	public PointOption<?> screenPercentage(int xPercent, int yPercent) {
		// Measured from the window's own origin, since winX and winY are not added: winWidth=1080
		// at 50 percent gives an xOffset of 540.
		this.xOffset=winWidth*xPercent/100;
		this.yOffset=winHeight*yPercent/100;
		catsLogger.print(this.toString());
		return PointOption.point(xOffset,yOffset);
	}
	
	//getters & setters
	
	public int xOffset() {
		return this.xOffset;
	}
	
	public int yOffset() {
		return this.yOffset;
	}
	
	public int getEleHeight() {
		return eleHeight;
	}
	public void setEleHeight(int eleHeight) {
		this.eleHeight = eleHeight;
	}
	public int getEleWidth() {
		return eleWidth;
	}
	public void setEleWidth(int eleWidth) {
		this.eleWidth = eleWidth;
	}
	public int getEleX() {
		return eleX;
	}
	public void setEleX(int eleX) {
		this.eleX = eleX;
	}
	public int getEleY() {
		return eleY;
	}
	public void setEleY(int eleY) {
		this.eleY = eleY;
	}
}
