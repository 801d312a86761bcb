/*
 * ActionHelper turns an action name into a running IAction and also serves as the screenshot and
 * image-comparison toolbox for those actions. The constructor reads two package names from
 * properties and then loads the class by reflection. It tries the custom package first and falls
 * back to the base package, where ActionMap may swap in another class name. It builds the action
 * through its ActionReportVO constructor. execute() delegates to that action and wraps its
 * exceptions. The static helpers build report image paths, capture full pages, viewports, single
 * elements or the whole screen, and save them as PNG. For comparisons, saveElementLocations must
 * run first: it writes a JSON file beside the screenshot. excludeCoordinates later reads that
 * file, blanks the listed regions on a temporary copy, and returns the colour set to ignore.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.assertthat.selenium_shutterbug.utils.web.ScrollStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnevio.qa.cats.core.actions.VerifyImageVariation;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.ActionNotFoundException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.ActionMap;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.netbeans.jemmy.util.PNGEncoder;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.Augmenter;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Each instance wraps exactly one action, resolved once at construction; execute can be called on
 * it afterwards.
 */
public class ActionHelper {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ActionHelper.class);
	/**
	 * Set only by getCommand. It stays null when neither package yields a class with a public
	 * ActionReportVO constructor, or when building the action fails with anything other than a
	 * driver error.
	 */
	private  IAction action;
	private String baseActionsPackage;
	private String customActionsPackage;

	public ActionHelper(ActionReportVO act, String actionName) throws ActionNotFoundException, DriverNotInitializedException {
		// A null report is only logged; construction goes on and null is passed to the action's
		// constructor.
		if (act == null) {
			catsLogger.debug("AH001: action is null");
		}
		// Both package names are read from PropertiesCache on every construction, before
		// getCommand needs them.
		baseActionsPackage=PropertiesCache.get("base.action.package");
		customActionsPackage=PropertiesCache.get("custom.action.package");
		getCommand(act, actionName);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void getCommand(ActionReportVO act, String actionName) throws ActionNotFoundException, DriverNotInitializedException {

		Constructor reflectConstructor = null;
		try{
			// The custom package is tried first with the raw action name, so a custom class with
			// the same simple name takes priority over the base one.
			String classname=customActionsPackage+"."+actionName;
			Class instance = Class.forName(classname);
			reflectConstructor = instance.getConstructor(new Class[]  {ActionReportVO.class});
		}
		catch (ClassNotFoundException e) {
			// The base package is reached only on ClassNotFoundException. Other reflection
			// failures in the custom branch, such as a missing ActionReportVO constructor, are
			// logged and leave reflectConstructor null with no fallback.
			String classname=getFQCN(baseActionsPackage,actionName);
			try{

				Class instance1 = Class.forName(classname);
				reflectConstructor = instance1.getConstructor(new Class[]  {ActionReportVO.class});
			} catch (ClassNotFoundException e1) {	
				// Failing in both packages raises ActionNotFoundException carrying the
				// base-package class name that was tried last.
				throw new ActionNotFoundException(e1, classname);
			}catch(Exception e1){
				catsLogger.error(e1.getMessage());
			}

		}
		catch(Exception e){
			catsLogger.error(e.getMessage());
		}

		action = null;
		try {

			if (reflectConstructor != null)
				action = (IAction) reflectConstructor.newInstance(new Object[]  {act});

		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException  e) {
			catsLogger.error("Exception Occured: ", e);
		}catch(InvocationTargetException e){
					if(e.getCause() instanceof DriverNotInitializedException){
						throw (DriverNotInitializedException)e.getCause();
					}
					catsLogger.error("Exception Occured: ", e);
				}
	}
	/**
	 * Builds "package.Class": when ActionMap has a non-empty entry for the name, that entry is the
	 * class name, otherwise the action name itself. For example, if ActionMap.get("Click")
	 * returned "ClickAction", the result is "pkg.ClickAction"; with no entry it is "pkg.Click".
	 */
	private String getFQCN(String packageName,String actionName){
		StringBuilder sb=new StringBuilder();

		if(!CATSStringUtils.isEmpty(ActionMap.get(actionName))){
			sb.append(packageName).append(".").append(ActionMap.get(actionName));
		}else{
			sb.append(packageName).append(".").append(actionName);
		}

		return sb.toString();
	}


	/**
	 * Returns the action's own result. Only a FAILED result with an empty failure code gets a code
	 * filled in by setFailureCode().
	 */
	public ActionResultVO execute() throws Exception{
		ActionResultVO result=null;
		try{
			result =action.execute();
			if(StepStatus.FAILED.equals(result.getStatus())){
				if(CATSStringUtils.isEmpty(result.getFailureCode()))
					result.setFailureCode();
			}

			return result;
		}catch(DriverNotInitializedException dni){
			throw new DriverNotInitializedException("unable to initialize driver");
		}
		catch(Exception e){
			throw new CATSBaseException(e.toString(),e);

		}
	}


	/**
	 * Uses Date.toString() and swaps colons for hyphens so the text can be used in file names; a
	 * time part of 14:30:09 becomes 14-30-09. Returns null only if building the string throws.
	 */
	public String getTimeStampValue() {

		String systime = null;
		try{
			Calendar cal = Calendar.getInstance();
			Date time = cal.getTime();
			String timestamp = time.toString();
			systime = timestamp.replace(":", "-");
		}catch(Exception e){
			catsLogger.error("Exception Occured: ", e);
		}

		return systime;

	}

	/**
	 * Derives the full report image path from the action, writes the image there, and returns that
	 * path.
	 */
	public static String save(ActionReportVO action, BufferedImage fullImg) throws IOException {
		String screenShotPath = getScreenShotPath(action);
		save(screenShotPath, fullImg);
		return screenShotPath;
	}

	public static void save(String screenShotPath, BufferedImage fullImg) throws IOException {
		File outputImage = new File(screenShotPath);
		if (!outputImage.exists()) {
			// create the containing folder, not a folder at the image path itself
			Path parentDir = Paths.get(screenShotPath).getParent();
			if (parentDir != null) {
				Files.createDirectories(parentDir);
			}
		}

		// ImageIO.write replaces any existing file at this path.
		ImageIO.write(fullImg, "png", outputImage);
	}

	/**
	 * Returns the absolute location under the suite's report folder. The relative part comes from
	 * generateImageFilePath, so each call produces a new time-stamped name.
	 */
	public static String getScreenShotPath(ActionReportVO action) {
		String tempPath = generateImageFilePath(action);
		return generateReportImagePath(action.getActionInput().getSuiteName(), tempPath);
	}

	/**
	 * Writes processValue to a new text file and returns its normalized absolute path, or null on
	 * an I/O error. The layout is <report
	 * folder>/TXT/<MM-dd-yyyy>/<module>/<testCaseId>/<name>_<HH_mm_ss>_<random>.txt. BDD mode here
	 * comes from the deserialized GlobalDataVO flag, not from CATSGlobal.flgBddExecution.
	 */
	public synchronized String  getServiceResultFilePath(ActionReportVO action, String processValue){
		GlobalDataVO dataVO = GlobalUtil.deserialize();
		Boolean isBDD = dataVO.isFlagBDD();
		Path pathTxtFileDir = null;
		DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
		DateFormat timeFormat = new SimpleDateFormat("HH_mm_ss");
		Date date = new Date();
		// The random number keeps two calls for the same action within one second from reusing a
		// name, unless the random values collide.
		String  tempFileName = action.getName()+"_"+timeFormat.format(date)+"_"+DataHandler.getRandomInt()+".txt";
		try{
			if(!isBDD) {
				pathTxtFileDir = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(action.getModuleName(), "HTML"),"TXT",dateFormat.format(date),action.getModuleName(), action.getTestCaseId());
			}
			else {
				pathTxtFileDir = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(action.getModuleName(), "BDD"),"TXT",dateFormat.format(date),action.getModuleName(), action.getTestCaseId());
			}
			if (!pathTxtFileDir.toFile().exists()){
				Files.createDirectories(pathTxtFileDir);
			}
			Path pathTxtFile = Paths.get(pathTxtFileDir.toString(),tempFileName);
			// getBytes() uses the platform default charset, and Files.write creates or truncates
			// the file.
			Files.write(pathTxtFile,processValue.getBytes());
			return pathTxtFile.normalize().toAbsolutePath().toString();

		}catch(IOException e1){
			catsLogger.error("Exception occured: ",e1);
			return null;
		}

	}

	/**
	 * Returns a relative path under "Images". For module M, time 143009, test case TC1 and action
	 * Click, it is Images/M_143009_TC1_Click_<random>.png.
	 */
	public static String generateImageFilePath(ActionReportVO action) {
		Date date = new Date();
		DateFormat timeFormat = new SimpleDateFormat("HHmmss");
		return "Images"+File.separator+action.getModuleName()+"_"+timeFormat.format(date)+"_"+action.getTestCaseId()+"_"
				+ action.getName()+"_" + DataHandler.getRandomInt(99) + ".png";
	}
	
	/**
	 * The static CATSGlobal.flgBddExecution flag picks the BDD or HTML report root, and tempPath
	 * is joined under it.
	 */
	public static String generateReportImagePath(String suiteName,String tempPath){
		if(CATSGlobal.flgBddExecution) {
			return GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD") + File.separator + tempPath;
		}
		return GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML") + File.separator + tempPath;
	}

	/**
	 * Returns the relative tempPath rather than the absolute path, so callers can link it from the
	 * report. The result is null when there is no driver and the action is not a SwingAction.
	 * After a capture exception, the error is logged and tempPath is still returned.
	 */
	public   String takeErrorSnapshot(ActionReportVO action) {

		String tempPath=generateImageFilePath(action);
		String screenShotPath = generateReportImagePath(action.getActionInput().getSuiteName(),tempPath);
		
		@SuppressWarnings("static-access")
		RemoteWebDriver driver = CATSReportGenerator.getInstance(action.getActionInput().getSuiteName()).driver;
		try {
			
			if (driver != null) {
				// Driver classes whose name contains "remote" are wrapped by Augmenter before
				// being cast to TakesScreenshot.
				if(driver.getClass().toString().contains("remote")){
					Augmenter a = new Augmenter();
					WebDriver augmentedDriver = a.augment(driver);
					File scrFile = ((TakesScreenshot) augmentedDriver).getScreenshotAs(OutputType.FILE);
					// FileUtils.copyFile creates missing parent folders of the target.
					FileUtils.copyFile(scrFile, new File(screenShotPath));
				}
				else {
					File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
					FileUtils.copyFile(scrFile, new File(screenShotPath));
				}
			} else if (this.action instanceof SwingAction) {
				// Files.createDirectory creates only the last folder level, so the report root
				// must already exist for Swing captures.
				Path screenshotFolderPath = Paths.get(screenShotPath.substring(0, screenShotPath.lastIndexOf(File.separator)));
				if (!Files.exists(screenshotFolderPath)) {
					Files.createDirectory(screenshotFolderPath);
				}
				// Captures the whole desktop in colour, not a single window.
				PNGEncoder.captureScreen(screenShotPath, PNGEncoder.COLOR_MODE);
			} else {
				tempPath = null;
			}
		} catch (IOException e) {
			catsLogger.error("Unable to Capture; Please provide SCREENSHOT_PATH config " + e.getMessage());
			catsLogger.debug("Exception Occured: ", e);
		} catch (Exception e) {
			catsLogger.debug("Exception Occured: ", e);
		}
		return tempPath;
	}

	/**
	 * Captures the whole page; when element is null, the full page is saved rather than a crop.
	 */
	public static String takeSnapshot(ActionReportVO action, RemoteWebDriver driver, WebElement element)
			throws DriverNotInitializedException, Exception {
		return takeSnapshot(action, driver, element, null);
	}

	public static String takeSnapshot(ActionReportVO action, RemoteWebDriver driver, WebElement element,
			String screenShotPath) throws DriverNotInitializedException, Exception {
		if (screenShotPath == null || screenShotPath.trim().length() == 0) {
			screenShotPath = getScreenShotPath(action);
		}

		// Every call waits one second before capturing, which adds to each snapshot's runtime.
		Thread.sleep(1000);
		// WHOLE_PAGE scrolls and stitches the page, so the image matches page coordinates rather
		// than the viewport.
		BufferedImage capturedImage = Shutterbug.shootPage(driver, ScrollStrategy.WHOLE_PAGE).getImage();
		if (element != null) {
			Point point = element.getLocation();
			int w = element.getSize().getWidth();
			int h = element.getSize().getHeight();
			int x = point.getX();
			int y = point.getY();
			catsLogger.info(String.format("w%s,h%s,x%s,y%s", w, h, x, y));
			// Crops using the element's page location and size. An element at (10,20) sized 100x50
			// keeps columns 10–109 and rows 20–69. getSubimage throws RasterFormatException if
			// that rectangle runs past the captured image.
			BufferedImage eleScreenshot = capturedImage.getSubimage(x, y, w, h);
			save(screenShotPath, eleScreenshot);
			catsLogger.debug(String.format("ph1-%s,pw1-%s, ch1-%s,cw1-%s", capturedImage.getHeight(),
					capturedImage.getWidth(), eleScreenshot.getHeight(), eleScreenshot.getWidth()));
		} else {
			save(screenShotPath, capturedImage);
		}

		return screenShotPath;
	}

	public static String takeSnapshotFullpage(ActionReportVO action, RemoteWebDriver driver)
			throws DriverNotInitializedException, Exception {
		return takeSnapshotFullpage(action, driver, null);
	}

	public static String takeSnapshotFullpage(ActionReportVO action, RemoteWebDriver driver, String screenShotPath)
			throws DriverNotInitializedException, Exception {
		return takeSnapshot(action, driver, null, screenShotPath);
	}

	/**
	 * Captures only the visible viewport, with no one-second wait, and saves to the generated path
	 * when none is given.
	 */
	public static String takeSnapshotViewPageOnly(ActionReportVO action, RemoteWebDriver driver)
			throws DriverNotInitializedException, Exception {
		return takeSnapshotViewPageOnly(action, driver, null);
	}

	public static String takeSnapshotViewPageOnly(ActionReportVO action, RemoteWebDriver driver, String screenShotPath)
			throws DriverNotInitializedException, Exception {

		if (screenShotPath == null || screenShotPath.trim().length() == 0) {
			screenShotPath = getScreenShotPath(action);
		}

		BufferedImage capturedImage = Shutterbug.shootPage(driver, ScrollStrategy.VIEWPORT_ONLY).getImage();
		save(screenShotPath, capturedImage);

		return screenShotPath;
	}

	/**
	 * Writes exclusion data for a screenshot and returns the JSON path, or "" when fileLocation is
	 * null. Locators containing "#" are looked up by key in the object repository and stored as
	 * element coordinates. Locators starting with "rgb", in any case, are kept as raw strings. Any
	 * other locator is logged and skipped. I/O errors are printed, and the path is still returned.
	 */
	public static String saveElementLocations(String fileLocation, VerifyImageVariation verifyImageVariation,
			String[] locators) throws Exception {
		if (fileLocation == null) {
			return "";
		}
		// Every ".png" in the path becomes ".json", so "shots/a.png" maps to "shots/a.json".
		// excludeCoordinates applies the same rule to find the file.
		fileLocation = fileLocation.replace(".png", ".json");
		try (FileOutputStream fos = new FileOutputStream(fileLocation);
				OutputStreamWriter isr = new OutputStreamWriter(fos, StandardCharsets.UTF_8)) {
			Gson gson = new Gson();
			List<ElementCoordinates> coordinates = new ArrayList<>();
			List<String> rgbValues = new ArrayList<>();
			for (String locator : locators) {
				ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();
				if (locator.contains("#")) {
					String key = CreativeTestUtil.getKey(locator);
					ObjectRepository objLocator = objectRepositoryService.findByKey(key);
					WebElement elementObj = verifyImageVariation.getElementByObjectRef(objLocator);
					coordinates.add(new ElementCoordinates(elementObj));
				} else if (locator.trim().toLowerCase().startsWith("rgb")) {
					rgbValues.add(locator);
				} else {
					catsLogger.error("Invalid locator value: " + locator);
				}
			}
			gson.toJson(new ExclusionElements(coordinates, rgbValues), isr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileLocation;
	}

	/**
	 * Gson uses these two field names as the JSON keys. The same class reads the file back in
	 * readAndExcludeCoordinates, so renaming a field stops existing JSON files from loading.
	 */
	static class ExclusionElements {
		List<ElementCoordinates> coordinates;
		List<String> rgbValues;


		ExclusionElements(List<ElementCoordinates> coordinates, List<String> rgbValues) {
			this.coordinates = coordinates;
			this.rgbValues = rgbValues;
		}
	}

	/**
	 * Overwrites imageFile in place with each listed rectangle painted yellow and returns the
	 * parsed colours. An entry that parse rejects adds null to the set.
	 */
	private static Set<Integer> readAndExcludeCoordinates(File jsonFile, File imageFile) throws IOException {
		Gson gson = new GsonBuilder().create();
		Path path = jsonFile.toPath();
		Set<Integer> rgbValues = new HashSet<>();
		try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
			BufferedImage image = ImageIO.read(imageFile);
			ExclusionElements gsonList = gson.fromJson(reader, ExclusionElements.class);
			gsonList.rgbValues.forEach(object -> rgbValues.add(parse(object)));
			gsonList.coordinates.forEach(object -> {
				ElementCoordinates coordinate = object;
				Graphics2D g = image.createGraphics();
				// clearRect fills with the background colour, so setting yellow first is what
				// makes the cleared rectangle yellow.
				g.setBackground(Color.yellow);
				g.clearRect(coordinate.getEleX(), coordinate.getEleY(), coordinate.getEleWidth(), coordinate.getEleHeight());
				g.dispose();
				g.drawImage(image, null, 0, 0);
			});
			ImageIO.write(image, "png", imageFile);
		}
		return rgbValues;
	}

	/**
	 * The key is the image to compare and the value is the colour set to ignore. Without a JSON
	 * file, the original image path is returned with a null set.
	 */
	public static AbstractMap.SimpleEntry<String, Set<Integer>> excludeCoordinates(String jsonFileLocation, String imageLocation) throws IOException {
		jsonFileLocation = jsonFileLocation.replace(".png", ".json");
		File jsonFile = new File(jsonFileLocation);
		AbstractMap.SimpleEntry<String, Set<Integer>> entry = null;
		if (jsonFile.exists()) {
			// Edits go to a copy so the original is never changed; "shot.png" becomes
			// "shotTemp.png", which is then passed to readAndExcludeCoordinates.
			String tempImageLocation = imageLocation.replace(".png", "Temp.png");
			File tempImageFile = new File(tempImageLocation);
			FileUtils.copyFile(new File(imageLocation), tempImageFile);
			entry = new AbstractMap.SimpleEntry<>(tempImageLocation, readAndExcludeCoordinates(jsonFile, tempImageFile));
		} else {
			entry = new AbstractMap.SimpleEntry<>(imageLocation, null);
		}
		return entry;
	}

	/**
	 * The file is removed only when the JVM ends normally, not right away.
	 */
	public static void deleteOnExit(String path){
		new File(path).deleteOnExit();
	}

	/**
	 * Turns "rgb(r, g, b)" into a packed ARGB int. "rgb(255, 0, 0)" gives opaque red, 0xFFFF0000,
	 * which is -65536. Spaces are allowed after "rgb", inside the brackets and after commas, but
	 * not before a comma. Matching is case-sensitive, so "RGB(1,2,3)" gives null.
	 */
	public static Integer parse(String input) {
		Pattern pattern = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)");
		Matcher matcher = pattern.matcher(input);
		try {
			if(!matcher.matches()) return null;
			// A component above 255 makes Color throw; the catch logs it and returns null, just as
			// a non-matching string does.
			return new Color(
					Integer.valueOf(matcher.group(1)),
					Integer.valueOf(matcher.group(2)),
					Integer.valueOf(matcher.group(3))).getRGB();
		} catch(Exception e) {
			catsLogger.error("Invalid rgb entry " + input);
			return null;
		}
	}

	/**
	 * Resize an image to a absolute width and height.
	 * 
	 * @param inputImagePath  Path of the original image
	 * @param outputImagePath Path to save the resized image
	 * @param scaledWidth     absolute width in pixels
	 * @param scaledHeight    absolute height in pixels
	 * @throws IOException
	 */
	private static void resize(String inputImagePath, String outputImagePath, int scaledWidth, int scaledHeight) throws IOException {
		// reads input image
		File inputFile = new File(inputImagePath);
		BufferedImage inputImage = ImageIO.read(inputFile);

		// creates output image
		BufferedImage outputImage = new BufferedImage(scaledWidth, scaledHeight, inputImage.getType());

		// scales the input image to the output image
		Graphics2D g2d = outputImage.createGraphics();
		// Stretches the image to exactly the target size, so the aspect ratio is not preserved.
		g2d.drawImage(inputImage, 0, 0, scaledWidth, scaledHeight, null);
		g2d.dispose();

		// extracts extension of output file
		String formatName = outputImagePath.substring(outputImagePath.lastIndexOf(".") + 1);

		// writes to output file
		ImageIO.write(outputImage, formatName, new File(outputImagePath));
	}

	/**
	 * Makes imageLocPath match the base image's size by overwriting it in place. With a base of
	 * 800x600 and an image of 1024x768, the file is rewritten at 800x600. Nothing changes when
	 * both dimensions already match.
	 */
	public static void resize(String baseImagePath, String imageLocPath) throws IOException {
		BufferedImage baseImage = ImageIO.read(new File(baseImagePath));
		BufferedImage imageLoc = ImageIO.read(new File(imageLocPath));
		int width1 = baseImage.getWidth(null);
		int height1 = baseImage.getHeight(null);
		int width2 = imageLoc.getWidth(null);
		int height2 = imageLoc.getHeight(null);
		if (width1 != width2 || height1 != height2) {
			resize(imageLocPath, imageLocPath, width1, height1);
		}

	}

}
