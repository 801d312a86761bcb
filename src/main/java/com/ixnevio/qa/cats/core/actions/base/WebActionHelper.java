package com.ixnevio.qa.cats.core.actions.base;

import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.assertthat.selenium_shutterbug.utils.web.ScrollStrategy;
import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.VerifyImageVariation;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.e2j.exception.ActionNotFoundException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Static helpers that capture screenshots, write element exclusion data as JSON, and rescale
 * images so they can be compared.
 */
public class WebActionHelper extends ActionHelper {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WebActionHelper.class);

	public WebActionHelper(ActionReportVO act, String actionName) throws ActionNotFoundException,
			DriverNotInitializedException {
		super(act, actionName);
	}
	
	/**
	 * Saves the image at the screenshot path generated for the action
	 * 
	 * @param action
	 * @param fullImg
	 * @return the path the image was saved to
	 * @throws IOException
	 */
	public static String save(ActionReportVO action, BufferedImage fullImg) throws IOException {
		String screenShotPath = getScreenShotPath(action);
		save(screenShotPath, fullImg);
		return screenShotPath;
	}

	/**
	 * Saves the image at relative path
	 * 
	 * @param screenShotPath
	 * @param fullImg
	 * @throws IOException
	 */

	public static void save(String screenShotPath, BufferedImage fullImg) throws IOException {

		File outputImage = new File(screenShotPath);

		if (!outputImage.exists()) {
			Files.createDirectories(Paths.get(screenShotPath));
		}
		// The image is always encoded as PNG, whatever extension the path has.
		ImageIO.write(fullImg, "png", outputImage);
	}

	/**
	 * generates the image full path after taking image file name from
	 * {@link #generateImageFilePath(ActionReportVO)} and
	 * {@link #generateReportImagePath}
	 * 
	 * @param action
	 * @return
	 */
	public static String getScreenShotPath(ActionReportVO action) {
		String tempPath = generateImageFilePath(action);
		return generateReportImagePath(action.getActionInput().getSuiteName(), tempPath);
	}

	/***
	 * takes the totalDocument screen shot, crops it to the element if one is
	 * given, after that saves the image to location
	 * 
	 * @param action
	 * @param driver
	 * @param webElement
	 * @return
	 */
	public static String takeSnapshot(ActionReportVO action, RemoteWebDriver driver, WebElement webElement) {
		return takeSnapshot(action, driver, webElement, null);
	}
	
	/***
	 * takes the totalDocument screen shot, crops it to the element if one is
	 * given, after that saves the image to location
	 * 
	 * @param action
	 * @param driver
	 * @param webElement
	 * @param ScreenShotPath
	 * @return
	 */
	public static String takeSnapshot(ActionReportVO action, RemoteWebDriver driver, WebElement webElement,
			String ScreenShotPath) {

		// A null, empty or whitespace-only path falls back to the generated action path. The
		// chosen path is returned so callers know where the image went.
		if (ScreenShotPath == null || ScreenShotPath.trim().length() == 0) {
			ScreenShotPath = getScreenShotPath(action);
		}
		try {
			// Waits one second before capturing. If interrupted, the interrupt flag is restored
			// and the capture still goes ahead.
			Thread.sleep(Long.valueOf(1000));
		} catch (InterruptedException e) {
			CATSLogger.log(e);
			Thread.currentThread().interrupt();
		}
		// WHOLE_PAGE captures the full document, so the element's page coordinates map straight
		// onto this image.
		BufferedImage fullImg = Shutterbug.shootPage(driver, ScrollStrategy.WHOLE_PAGE).getImage();

		if (webElement != null) {

			Point point = webElement.getLocation();

			int w = webElement.getSize().getWidth();
			int h = webElement.getSize().getHeight();
			int x = point.getX();
			int y = point.getY();
			catsLogger.info(String.format("w%s,h%s,x%s,y%s", w, h, x, y));

			// getSubimage throws RasterFormatException if the element box is not inside the
			// captured image. For example, an element at x=100, y=50 sized 200x80 yields pixels
			// 100..299 by 50..129.
			BufferedImage eleScreenshot = fullImg.getSubimage(x, y, w, h);

			// Save failures are only logged. The path is returned even if no file was written.
			try {
				save(ScreenShotPath, eleScreenshot);
			} catch (IOException e) {
				CATSLogger.log(e);
			}
			catsLogger.debug(String.format("ph1-%s,pw1-%s, ch1-%s,cw1-%s", fullImg.getHeight(), fullImg.getWidth(),
					eleScreenshot.getHeight(), eleScreenshot.getWidth()));
		} else {
			try {
				save(ScreenShotPath, fullImg);
			} catch (IOException e) {
				CATSLogger.log(e);
			}
		}
		return ScreenShotPath;
	}

	public static String takeSnapshotFullpage(ActionReportVO action, RemoteWebDriver driver) {
		return takeSnapshotFullpage(action, driver, null);
	}

	public static String takeSnapshotFullpage(ActionReportVO action, RemoteWebDriver driver, String ScreenShotPath) {
		return takeSnapshot(action, driver, null, ScreenShotPath);
	}

	public static String takeSnapshotViewPageOnly(ActionReportVO action, RemoteWebDriver driver) {
		return takeSnapshotViewPageOnly(action, driver, null);
	}

	public static String takeSnapshotViewPageOnly(ActionReportVO action, RemoteWebDriver driver,
			String ScreenShotPath) {
		if (ScreenShotPath == null || ScreenShotPath.trim().length() == 0) {
			ScreenShotPath = getScreenShotPath(action);
		}

		// VIEWPORT_ONLY captures just the visible area, and unlike takeSnapshot there is no pause
		// first.
		BufferedImage fullImg = Shutterbug.shootPage(driver, ScrollStrategy.VIEWPORT_ONLY).getImage();

		try {
			save(ScreenShotPath, fullImg);
		} catch (IOException e) {
			CATSLogger.log(e);
		}
		return ScreenShotPath;
	}

	/**
	 * A null path returns "" and writes nothing.
	 */
	public static String saveElementLocations(String locationPath, VerifyImageVariation verifyImageVariation, String[] locators) throws Exception {
		if (locationPath == null) {
			return "";
		}
        // Every ".png" occurrence is replaced, so "out/shot.png" gives "out/shot.json" beside the
        // screenshot.
        locationPath = locationPath.replace(".png", ".json");
		try (FileOutputStream fos = new FileOutputStream(locationPath);
			 OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8)
		) {
			Gson g = new Gson();
			List<ElementCoordinates> elements = new ArrayList<>();
			List<String> rgbColor = new ArrayList<>();
			// Locators containing '#' are resolved through the object repository. Those starting
			// with "rgb" after trimming, in any case, are kept as raw strings. Anything else is
			// logged and skipped.
			for (String locator : locators) {
				ObjectRepositoryService objservice = new ObjectRepositoryService();
				if (locator.contains("#")) {
					String key = CreativeTestUtil.getKey(locator);
					ObjectRepository objLocator = objservice.findByKey(key);
					WebElement elementObj = verifyImageVariation.getElementByObjectRef(objLocator);
					elements.add(new ElementCoordinates(elementObj));
				} else if ((locator.trim().toLowerCase().startsWith("rgb"))) {
					rgbColor.add(locator);
				} else {
					catsLogger.error("Invalid locator value: " + locator);
				}
			}
			// Both lists may be empty, in which case an object with no elements and no colours is
			// still written.
			g.toJson(new ExclusionElements(elements, rgbColor), writer);
		} catch (FileNotFoundException e) {
			CATSLogger.log(e);
		} catch (IOException e) {
			CATSLogger.log(e);
		}
		return locationPath;
	}

	/**
	 * Scales to exactly the given size, without keeping the aspect ratio. The output format comes
	 * from the text after the last dot, e.g. "x.jpg" gives "jpg".
	 */
	private static void resize(String inputImagePath, String outputImagePath, int scaledWidth, int scaledHeight)
			throws IOException {
		// reads input image from file
		File inputFile = new File(inputImagePath);
		BufferedImage inputImage = ImageIO.read(inputFile);

		// creates output image
		BufferedImage outputImage = new BufferedImage(scaledWidth, scaledHeight, inputImage.getType());

		// scales the input image to the output image
		Graphics2D g2d = outputImage.createGraphics();
		g2d.drawImage(inputImage, 0, 0, scaledWidth, scaledHeight, null);
		g2d.dispose();

		// extracts extension of output file
		String formatName = outputImagePath.substring(outputImagePath.lastIndexOf(".") + 1);

		// writes to output file
		ImageIO.write(outputImage, formatName, new File(outputImagePath));
	}

	/**
	 * Overwrites the second image in place at the first image's size, so ImageCompare's equal-size
	 * check can pass. For example, a base of 1200x800 and a second image of 1180x790 rescales the
	 * second to 1200x800.
	 */
	public static void resize(String imageBasePath, String imageLocPath) throws IOException {
		BufferedImage biasedImage = ImageIO.read(new File(imageBasePath));
		BufferedImage imageLoc = ImageIO.read(new File(imageLocPath));
		int width1 = biasedImage.getWidth(null);
		int height1 = biasedImage.getHeight(null);
		int width2 = imageLoc.getWidth(null);
		int height2 = imageLoc.getHeight(null);
		if (width1 != width2 || height1 != height2) {
			// scales the image to the base image size when the sizes differ
			resize(imageLocPath, imageLocPath, width1, height1);
		}
	}
}
