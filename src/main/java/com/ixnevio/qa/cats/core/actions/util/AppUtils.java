/*
 * Static helpers that turn test-data strings, elements and screen sizes into Appium touch
 * coordinates, then run taps, swipes and scrolls through a TouchAction. The getPoint and
 * getElementOption family parses "x;y[;taps]" text and falls back to a centre point for any part
 * that is missing or not an integer. The swipe helpers build AppCoordinate start and end points
 * and pass them to swipeWithPress, which presses, waits, moves and releases. The element swipe
 * methods repeat a full swipe once per whole screen length the element lies beyond, then make one
 * final swipe from the remainder.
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
    /**
     * A single logger shared by all static helpers, used for the debug lines that report the
     * computed offsets.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppUtils.class);
    PointOption<?> moveToOptions;
    /**
     * Regex separator that matches a semicolon with any surrounding whitespace, so "100 ; 200"
     * splits into "100" and "200".
     */
    private static final String WHITESPACE = "\\s*;\\s*";
    private static final String YOFFSET = ", yOffset=";

    public static Dimension getDimesionOfScreen(AppiumDriver<?> driver) {
        return driver.manage().window().getSize();
    }

    /**
     * Passing empty test data makes both parses fail, so the point is the window centre.
     */
    public static PointOption<?> getPoint(AppiumDriver<?> driver) {

        return getPoint(driver, "");

    }

    /**
     * The split limit of 2 keeps anything after the first semicolon together, so "10;20;3" gives a
     * second part of "20;3", which fails to parse and falls back to half the window height. Empty
     * text gives one empty part: the first parse throws NumberFormatException and the second index
     * throws ArrayIndexOutOfBoundsException, and both are caught. On a 1080x1920 window the result
     * is (540, 960).
     */
    public static PointOption<?> getPoint(AppiumDriver<?> driver, String testData) {
        int xOffset = 0;
        int yOffset = 0;
        String[] coOrdinate = testData.split(WHITESPACE, 2);
        try {
            xOffset = Integer.parseInt(coOrdinate[0]);
        } catch (Exception e) {
            xOffset = driver.manage().window().getSize().width / 2;

        }
        try {
            yOffset = Integer.parseInt(coOrdinate[1]);
        } catch (Exception e) {
            yOffset = driver.manage().window().getSize().height / 2;

        }

        catsLogger.debug("PointOption Using Driver: xOffset=" + xOffset + YOFFSET + yOffset);
        return PointOption.point(xOffset, yOffset);
    }

    public static PointOption<?> getPoint(MobileElement element) {

        return getPoint(element, "");

    }

    /**
     * Parses the same way as the driver form, but the fallback is the element's centre in screen
     * coordinates (location plus half its size). For example, an element at (100, 400) sized
     * 200x50 yields (200, 425).
     */
    public static PointOption<?> getPoint(MobileElement element, String testData) {
        int xOffset = 0;
        int yOffset = 0;
        String[] coOrdinate = testData.split(WHITESPACE, 2);
        try {
            xOffset = Integer.parseInt(coOrdinate[0]);
        } catch (Exception e) {
            xOffset = element.getLocation().getX();
            xOffset = xOffset + (element.getSize().getWidth() / 2);

        }
        try {
            yOffset = Integer.parseInt(coOrdinate[1]);
        } catch (Exception e) {
            yOffset = element.getLocation().getY();
            yOffset = yOffset + (element.getSize().getHeight() / 2);

        }

        catsLogger.debug("PointOption Using Element: xOffset=" + xOffset + YOFFSET + yOffset);
        return PointOption.point(xOffset, yOffset);
    }

    public static TapOptions getTapOption(MobileElement element) {

        return getTapOption(element, "");
    }

    /**
     * The tap count is the third part; a missing or non-integer value, as in "10;20", gives a
     * single tap. The same string is then parsed again by getElementOption for the offsets.
     */
    public static TapOptions getTapOption(MobileElement element, String testData) {
        int tapsCount = 1;
        try {
            String[] coOrdinate = testData.split(WHITESPACE, 3);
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
     * The split limit of 3 here leaves "20" clean in "10;20;2", so the offsets parse while the tap
     * count stays for getTapOption. The fallback is half the element's rect width and height
     * rather than the absolute location used by getPoint(MobileElement, String).
     */
    public static ElementOption getElementOption(MobileElement element, String testData) {

        int xOffset = 0;
        int yOffset = 0;
        String[] coOrdinate = testData.split(WHITESPACE, 3);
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


        catsLogger.debug("ElementOption: xOffset=" + xOffset + YOFFSET + yOffset);
        return ElementOption.element(element, xOffset, yOffset);
    }

    /**
     * There is no fallback here, so non-integer text throws NumberFormatException to the caller.
     */
    public static PointOption<?> getPoint(String xOffset, String yOffset) {

        return PointOption.point(Integer.parseInt(xOffset), Integer.parseInt(yOffset));
    }

    public static PointOption<?> getPoint(int xOffset, int yOffset) {

        return PointOption.point(xOffset, yOffset);
    }

    /**
     * Returns the element's top-left corner, not its centre.
     */
    public static PointOption<?> getElementPoints(WebElement element) {

        return getPoint(element.getLocation().getX(), element.getLocation().getY());

    }

    /**
     * Expects at least four integers, x1;y1;x2;y2, and ignores any extra entries. It splits on ";"
     * only, so a value with a space such as " 20" fails to parse. The wait between press and move
     * is zero milliseconds.
     */
    public static void swipeWithPress(TouchAction<?> touchAction, String coordinates) {

        List<String> datalist = Arrays
                .asList(coordinates.split(";"));
        int duration = 0;
        Duration d = Duration.ofMillis(duration);
        touchAction.press(getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1))))
                .waitAction(WaitOptions.waitOptions(d))
                .moveTo(getPoint(Integer.parseInt(datalist.get(2)),
                        Integer.parseInt(datalist.get(3))))
                .release().perform();
    }

    /**
     * Waits a fixed 500 ms between press and move, unlike the zero wait of the string form.
     */
    public static void swipeWithPress(TouchAction<?> touchAction, AppCoordinate coordinate) {

        touchAction.press(getPoint(coordinate.getX1(), coordinate.getY1()))
                .waitAction(WaitOptions.waitOptions(Duration.ofMillis(500)))
                .moveTo(getPoint(coordinate.getX2(), coordinate.getY2()))
                .release().perform();
    }

    /**
     * Only the first two values, x;y, are used, and they are split on a bare ";" as in
     * swipeWithPress.
     */
    public static void screenTap(TouchAction<?> touchAction, String coordinates) {

        List<String> datalist = Arrays
                .asList(coordinates.split(";"));
        CATSLogger.log("<<<<< Co ordinates>>>>>" + datalist.toString());
        touchAction.tap(getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1)))).release()
                .perform();
    }

    public static void screenTap(TouchAction<?> touchAction, AppCoordinate coordinate) {

        touchAction.tap(getPoint(coordinate.getX1(), coordinate.getY1())).release()
                .perform();
    }

    public static void elementTap(TouchAction<?> touchAction, Point point) {

        touchAction.tap(getPoint(point.getX(), point.getY())).release()
                .perform();
    }

    /**
     * Multiplying before dividing keeps integer precision, for example (1919 * 25) / 100 = 479,
     * where dividing first would give 475.
     */
    public static int getPercentage(int value, int percentage) {
        return (value * percentage) / 100;

    }

    /**
     * Sends the "mobile: scroll" command with direction down through the driver's script executor,
     * without using any element or coordinates.
     */
    public static void appScrollDown(AppiumDriver<?> driver) {
        JavascriptExecutor js = (JavascriptExecutor) driver;
        Map<String, String> scrollObject = new HashMap<>();
        scrollObject.put("direction", "down");
        js.executeScript("mobile: scroll", scrollObject);
    }

    /**
     * Swipes up along the horizontal middle of the screen. y2 is the given percentage of the
     * height and y1 its mirror from the bottom, so a height of 2000 at 20 percent gives y1 1600
     * and y2 400. An element at y 4500 causes 2 full 1600-to-400 swipes, then one swipe from the
     * remainder of 500 to 400. An element already on screen gets a single swipe from its own y to
     * y2.
     */
    public static void elementLongSwipeUp(Point point, Dimension dimesion, TouchAction<?> touchAction, int percentage) {
        int height = dimesion.getHeight();
        int width = dimesion.getWidth() / 2;
        int elementy = point.y;
        int y2 = getPercentage(height, percentage);
        int y1 = height - y2;
        AppCoordinate coordinate = new AppCoordinate(width, y1, width, y2);
        if (elementy >= height) {
            int count = elementy / height;
            int rem = elementy % height;
            for (int i = 1; i <= count; i++) {
                swipeWithPress(touchAction, coordinate);
            }
            coordinate = new AppCoordinate(width, rem, width, y2);
            swipeWithPress(touchAction, coordinate);
        } else {
            coordinate = new AppCoordinate(width, elementy, width, y2);
            swipeWithPress(touchAction, coordinate);
        }
    }

    /**
     * Works like elementLongSwipeUp, but the last swipe ends at twice y2, so it moves the content
     * less. With a height of 2000 at 20 percent, the final swipe ends at 800 instead of 400.
     */
    public static void elementShortSwipeUp(Point point, Dimension dimesion, TouchAction<?> touchAction,
            int percentage) {
        int height = dimesion.getHeight();
        int width = dimesion.getWidth() / 2;
        int elementy = point.y;
        int y2 = getPercentage(height, percentage);
        int y1 = height - y2;
        AppCoordinate coordinate = new AppCoordinate(width, y1, width, y2);
        if (elementy >= height) {
            int count = elementy / height;
            int rem = elementy % height;
            for (int i = 1; i <= count; i++) {
                swipeWithPress(touchAction, coordinate);
            }
            y1 = y2 * 2;
            coordinate = new AppCoordinate(width, rem, width, y1);
            swipeWithPress(touchAction, coordinate);
        } else {
            y1 = y2 * 2;
            coordinate = new AppCoordinate(width, elementy, width, y1);
            swipeWithPress(touchAction, coordinate);
        }
    }

    /**
     * A long-press variant of the string swipe. A fifth value sets the wait in milliseconds, so
     * "100;800;100;200;1000" holds for 1 s before moving. Any other count of entries, including
     * six, leaves the wait at zero.
     */
    public static void swipeWithLongPress(TouchAction<?> touchAction, String coordinates) {

        List<String> datalist = Arrays
                .asList(coordinates.split(";"));
        int duration = 0;
        if (datalist.size() == 5) {
            duration = Integer.parseInt(datalist.get(4));
        }

        Duration d = Duration.ofMillis(duration);
        touchAction.longPress(getPoint(Integer.parseInt(datalist.get(0)),
                Integer.parseInt(datalist.get(1)))).waitAction(WaitOptions.waitOptions(d))
                .moveTo(getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3)))).release()
                .perform();
    }

    /**
     * The horizontal counterpart of elementLongSwipeUp, running along the vertical middle and
     * using the element's x and the screen width. A width of 1000 at 30 percent gives x1 700 and
     * x2 300. An element at x 2350 causes 2 swipes from 700 to 300, then one from 350 to 300.
     */
    public static void elementLongSwipeLeft(Point point, Dimension dimesion, TouchAction<?> touchAction,
            int percentage) {
        int height = dimesion.getHeight() / 2;
        int width = dimesion.getWidth();
        int elementx = point.x;
        int x2 = getPercentage(width, percentage);
        int x1 = width - x2;
        AppCoordinate coordinate = new AppCoordinate(x1, height, x2, height);
        if (elementx >= width) {
            int count = elementx / width;
            int rem = elementx % width;
            for (int i = 1; i <= count; i++) {
                swipeWithPress(touchAction, coordinate);
            }
            coordinate = new AppCoordinate(rem, height, x2, height);
            swipeWithPress(touchAction, coordinate);
        } else {
            coordinate = new AppCoordinate(elementx, height, x2, height);
            swipeWithPress(touchAction, coordinate);
        }
    }

    /**
     * Works like elementLongSwipeLeft, but the final swipe ends at twice x2, for example at 600
     * instead of 300 with a width of 1000 at 30 percent.
     */
    public static void elementShortSwipeLeft(Point point, Dimension dimesion, TouchAction<?> touchAction,
            int percentage) {
        int height = dimesion.getHeight() / 2;
        int width = dimesion.getWidth();
        int elementx = point.x;
        int x2 = getPercentage(width, percentage);
        int x1 = width - x2;
        AppCoordinate coordinate = new AppCoordinate(x1, height, x2, height);
        if (elementx >= width) {
            int count = elementx / width;
            int rem = elementx % width;
            for (int i = 1; i <= count; i++) {
                swipeWithPress(touchAction, coordinate);
            }
            x1 = x2 * 2;
            coordinate = new AppCoordinate(rem, height, x1, height);
            swipeWithPress(touchAction, coordinate);
        } else {

            x1 = x2 * 2;
            coordinate = new AppCoordinate(elementx, height, x1, height);
            swipeWithPress(touchAction, coordinate);
        }
    }

    /**
     * Repeats the given swipe until the screenshots taken before and after it are byte-identical,
     * which is when the content no longer moves. The loop has no other exit.
     */
    public static void scrolling(TouchAction<?> touchAction, AppCoordinate coordinate,
            AppiumDriver<MobileElement> mobileDriver) {
        byte[] screenshotBase64;
        byte[] screenshotBase65;
        do {
            // Screenshots are taken as raw bytes so that Arrays.equals compares their content
            // rather than their references.
            screenshotBase64 = mobileDriver.getScreenshotAs(OutputType.BYTES);
            swipeWithPress(touchAction, coordinate);
            screenshotBase65 = mobileDriver.getScreenshotAs(OutputType.BYTES);
        } while (!Arrays.equals(screenshotBase64, screenshotBase65));
    }
}
