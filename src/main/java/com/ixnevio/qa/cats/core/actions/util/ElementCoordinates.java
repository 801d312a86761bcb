package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.touch.WaitOptions;
import io.appium.java_client.touch.offset.PointOption;

import java.time.Duration;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.RemoteWebElement;

/**
 * The Class ElementCoordinates.
 */
public class ElementCoordinates {

	/**
	 * Window and element geometry are copied when setDriver or setElement runs. They are not
	 * refreshed if the window or element later moves or resizes, and until set they stay 0.
	 */
	int eleHeight = 0;
	int eleWidth = 0;
	int eleX = 0;
	int eleY = 0;
	int winHeight = 0;
	int winWidth = 0;
	int winX = 0;
	int winY = 0;
	public int x1 = 0;
	public int y1 = 0;
	public int x2 = 0;
	public int y2 = 0;
	private int xOffset;
	private int yOffset;
	private static CATSLogger catsLogger = CATSLogger.getInstance(ElementCoordinates.class);

	public ElementCoordinates() {
	}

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

	public void setDriver(RemoteWebDriver driver) {
		winX = driver.manage().window().getPosition().getX();
		winY = driver.manage().window().getPosition().getY();
		winHeight = driver.manage().window().getSize().getHeight();
		winWidth = driver.manage().window().getSize().getWidth();
	}

	public void setDriver(AppiumDriver<WebElement> driver) {
		winX = driver.manage().window().getPosition().getX();
		winY = driver.manage().window().getPosition().getY();
		winHeight = driver.manage().window().getSize().getHeight();
		winWidth = driver.manage().window().getSize().getWidth();
	}

	/**
	 * Sets the element size and location, and the window of its driver.
	 *
	 * @param element the element
	 */
	public void setElement(WebElement element) {
		eleHeight = element.getSize().getHeight();
		eleWidth = element.getSize().getWidth();
		eleX = element.getLocation().getX();
		eleY = element.getLocation().getY();
		// Element size and location are already stored above, so a failure here still leaves them
		// usable; only the window fields keep their previous values. Elements that are not
		// RemoteWebElement instances fail the cast, which is logged rather than thrown.
		try {
			RemoteWebElement remoteElement = (RemoteWebElement) element;
			RemoteWebDriver driver = (RemoteWebDriver) remoteElement.getWrappedDriver();
			winX = driver.manage().window().getPosition().getX();
			winY = driver.manage().window().getPosition().getY();
			winHeight = driver.manage().window().getSize().getHeight();
			winWidth = driver.manage().window().getSize().getWidth();
		} catch (Exception e) {
			catsLogger.console(e);
		}

	}

	public void setElement(MobileElement element) {
		eleHeight = element.getSize().getHeight();
		eleWidth = element.getSize().getWidth();
		eleX = element.getLocation().getX();
		eleY = element.getLocation().getY();

		// Unlike the WebElement overload, any failure while reading the window here propagates to
		// the caller.
		winX = element.getWrappedDriver().manage().window().getPosition().getX();
		winY = element.getWrappedDriver().manage().window().getPosition().getY();
		winHeight = element.getWrappedDriver().manage().window().getSize().getHeight();
		winWidth = element.getWrappedDriver().manage().window().getSize().getWidth();

	}

	/**
	 * Evaluate x Y1 and x Y2 from Coordinate string.
	 *
	 * @param coordinates the coordinates
	 */
	public void evalXY(String coordinates) {

		// Parts are split on a comma or semicolon, with the surrounding spaces dropped, so "10,
		// 20" and "10;20" both give two parts. Input made only of separators, such as ",", gives
		// no parts. An empty string gives one empty part, which getInt turns into 0.
		String[] xy = coordinates.trim().split("\\s*[,;]\\s*");
		switch (xy.length) {
		case 0:
			x1 = y1 = x2 = y2 = 0;
			break;
		// One value is used for both points, e.g. "5" sets x1, y1, x2 and y2 to 5.
		case 1:
			x1 = y1 = x2 = y2 = getInt(xy[0]);
			break;
		// The second point repeats the first: "10,20" gives (10,20) and (10,20).
		case 2:
			x1 = getInt(xy[0]);
			y1 = getInt(xy[1]);
			x2 = x1;
			y2 = y1;
			break;
		case 3:
			x1 = getInt(xy[0]);
			y1 = getInt(xy[1]);
			x2 = getInt(xy[2]);
			y2 = y1;
			break;
		case 4:
			x1 = getInt(xy[0]);
			y1 = getInt(xy[1]);
			x2 = getInt(xy[2]);
			y2 = getInt(xy[3]);
			break;
		}
	}

	/**
	 * Evaluate x Y1 and x Y2 from Coordinate string, and default values.
	 *
	 * @param coordinates the coordinates
	 * @param defaultX1   the default x 1
	 * @param defaultY1   the default y 1
	 */
	public void evalXY(String coordinates, int defaultX1, int defaultY1) {
		evalXY(coordinates, defaultX1, defaultY1, defaultX1, defaultY1);
	}

	/**
	 * Evaluate x Y1 and x Y2 from Coordinate string, default x1,y1 and default
	 * x2,y2 values
	 *
	 * @param coordinates
	 * @param defaultX1
	 * @param defaultY1
	 * @param defaultX2
	 * @param defaultY2
	 */
	public void evalXY(String coordinates, int defaultX1, int defaultY1, int defaultX2, int defaultY2) {

		// Missing or unparsable parts take the matching default. For example, "7,abc" with
		// defaults (1,2,3,4) gives x1=7, y1=2, x2=3, y2=4. Separator-only input still sets all
		// four to 0 without using the defaults.
		String[] xy = coordinates.trim().split("\\s*[,;]\\s*");
		switch (xy.length) {
		case 0:
			x1 = y1 = x2 = y2 = 0;
			break;
		case 1:
			x1 = getInt(xy[0], defaultX1);
			y1 = defaultY1;
			x2 = defaultX2;
			y2 = defaultY2;
			break;
		case 2:
			x1 = getInt(xy[0], defaultX1);
			y1 = getInt(xy[1], defaultY1);
			x2 = defaultX2;
			y2 = defaultY2;
			break;
		case 3:
			x1 = getInt(xy[0], defaultX1);
			y1 = getInt(xy[1], defaultY1);
			x2 = getInt(xy[2], defaultX2);
			y2 = defaultY2;
			break;
		case 4:
			x1 = getInt(xy[0], defaultX1);
			y1 = getInt(xy[1], defaultY1);
			x2 = getInt(xy[2], defaultX2);
			y2 = getInt(xy[3], defaultY2);
			break;
		}
	}

	/**
	 * Gets the number value of string, or default value of conversion failure.
	 *
	 * @param str          the str
	 * @param defultValue  the defult value
	 */
	private int getInt(String str, int defultValue) {
		// Any failure returns the default instead of throwing, including a null string, a decimal
		// such as "1.5", or a value beyond the int range.
		try {
			return Integer.valueOf(str.trim());
		} catch (Exception e) {
			return defultValue;
		}
	}

	/**
	 * Gets the number value of String
	 *
	 * @param str the str
	 */
	private int getInt(String str) {
		return getInt(str, 0);
	}

	/**
	 * Window and Element coordinates and size
	 */
	@Override
	public String toString() {
		return String.format(
				"Window Info: Hight=%s, Width=%s, X=%s, y=%s%n" + "Element Info: Hight=%s, Width=%s, X=%s, y=%s%n"
						+ "Coordinates: xOffset=%s, yOffset=%s",
				winHeight, winWidth, winX, winY, eleHeight, eleWidth, eleX, eleY, xOffset, yOffset);
	}

	/**
	 * Wait actions for x second
	 *
	 * @return the wait options
	 */
	public WaitOptions wait1Sec() {
		return wait(1);
	}

	public WaitOptions wait2Sec() {
		return wait(2);
	}

	public WaitOptions wait5Sec() {
		return wait(5);
	}

	/**
	 * Wait.
	 *
	 * @param seconds the seconds
	 * @return the wait options
	 */
	public WaitOptions wait(int seconds) {
		return WaitOptions.waitOptions(Duration.ofSeconds(seconds));
	}

	/**
	 * Wait m sec.
	 *
	 * @return the wait options
	 */
	public WaitOptions waitMilliSec(long millis) {
		return WaitOptions.waitOptions(Duration.ofMillis(millis));
	}

	public WaitOptions wait500ms() {
		return WaitOptions.waitOptions(Duration.ofMillis(500));
	}

	/**
	 * Gets the center of current element.
	 *
	 * @return the point option
	 */
	public PointOption<?> eleCenter() {
		return elePercentage(50, 50);
	}

	/**
	 * Ele percentage of current element.
	 *
	 * @param byPercent the by percent
	 * @return the point option
	 */
	public PointOption<?> elePercentage(int byPercent) {
		return elePercentage(byPercent, byPercent);
	}

	/**
	 * Ele percentage of current element.
	 *
	 * @param xPercent the x percent
	 * @param yPercent the y percent
	 * @return the point option
	 */
	public PointOption<?> elePercentage(int xPercent, int yPercent) {
		// The multiply comes before the divide so integer truncation happens once: eleX=100,
		// eleWidth=41 and xPercent=50 give 100 + 2050/100 = 120. Percentages outside 0..100 give
		// points outside the element. The result is kept in xOffset and yOffset for toString and
		// the offset getters.
		xOffset = (eleX + eleWidth * xPercent / 100);
		yOffset = (eleY + eleHeight * yPercent / 100);
		catsLogger.debug(this.toString());
		return PointOption.point(xOffset, yOffset);
	}

	/**
	 * Screen center.
	 *
	 * @return the point option
	 */
	public PointOption<?> screenCenter() {
		return screenPercentage(50, 50);
	}

	/**
	 * Screen percentage.
	 *
	 * @param byPercent the by percent
	 * @return the point option
	 */
	public PointOption<?> screenPercentage(int byPercent) {
		return screenPercentage(byPercent, byPercent);
	}

	/**
	 * Screen percentage.
	 *
	 * @param xPercent the x percent
	 * @param yPercent the y percent
	 * @return the point option
	 */
	public PointOption<?> screenPercentage(int xPercent, int yPercent) {
		// Unlike elePercentage, no origin is added, so the point is relative to the window's own
		// corner, e.g. a width of 1080 at 50% gives x=540. With no window set, both sizes are 0
		// and the point is (0,0).
		xOffset = (winWidth * xPercent / 100);
		yOffset = (winHeight * yPercent / 100);
		catsLogger.debug(this.toString());
		return PointOption.point(xOffset, yOffset);
	}

	/**
	 * X offset of last action moved to location
	 * 
	 * @return the int
	 */
	public int xOffset() {
		return xOffset;
	}

	/**
	 * Y offset of last action moved to location
	 *
	 * @return the int
	 */
	public int yOffset() {
		return yOffset;
	}

	/**
	 * Height of Current Element
	 * 
	 * @return the int
	 */
	public int getEleHeight() {
		return eleHeight;
	}

	/**
	 * Overriding the stored geometry changes what elePercentage and eleCenter compute next,
	 * without querying the element again.
	 */
	public void setEleHeight(int eleHeight) {
		this.eleHeight = eleHeight;
	}

	/**
	 * Width of Current Element
	 * 
	 * @return the int
	 */
	public int getEleWidth() {
		return eleWidth;
	}

	public void setEleWidth(int eleWidth) {
		this.eleWidth = eleWidth;
	}

	/**
	 * X of Current Element
	 * 
	 * @return the int
	 */
	public int getEleX() {
		return eleX;
	}

	public void setEleX(int eleX) {
		this.eleX = eleX;
	}

	/**
	 * Y of Current Element
	 * 
	 * @return the int
	 */
	public int getEleY() {
		return eleY;
	}

	public void setEleY(int eleY) {
		this.eleY = eleY;
	}

}
