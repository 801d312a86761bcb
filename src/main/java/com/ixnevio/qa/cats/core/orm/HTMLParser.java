/*
 * Records the elements of configured web pages into an Excel object repository. loadRecordings
 * reads record names and page URLs from the recorder properties, and recordPages passes each page
 * to recordPage. recordPage loads the page three times in headless Chrome and keeps only the
 * element ids seen in every load. For each whitelisted tag, collectElements then builds an XPath
 * from attributes, link text or nearby landmarks until one matches a single live element, and
 * saveToWorkbook writes those matches as rows of a sheet named after the record name. Per-element
 * scratch fields link buildElementXPath, appendAttrCondition and evaluateXPath, so for one element
 * they run in that order; static recorderValid carries configuration errors from loadRecordings
 * into recordPages.
 */
package com.ixnevio.qa.cats.core.orm;

import com.ixnevio.qa.cats.core.browserdrivers.ChromeBrowserFactory;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.ErrorLog;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.PropertyConfigurator;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.DesiredCapabilities;

/**
 * Instances are not for concurrent use, because the scratch fields below are overwritten for every
 * scanned element.
 */
public class HTMLParser {
	private static CATSLogger logger = CATSLogger.getInstance(HTMLParser.class);
	/**
	 * Tag names to scan, keyed by their position in the comma list (0, 1, ...). loadFilterLists
	 * fills it before any page is scanned, and collectElements visits tags in this map's iteration
	 * order.
	 */
	static HashMap<Integer, String> whiteListedElements = new HashMap<Integer, String>();
	static HashMap<Integer, String> blackListedElements = new HashMap<Integer, String>();

	/**
	 * Only the error report goes here. main sets it from OBJECT_REPO_PATH plus a timestamped name,
	 * while element rows go to OBJECT_REPO_PATH plus OBJECT_REPO_NAME in recordPages.
	 */
	private static String objectRepoFile;
	/**
	 * Set to false by loadRecordings on a malformed or missing record entry, and by recordPages
	 * when OBJECT_REPO_PATH does not exist; once false, recordPages records nothing. It is static,
	 * so it stays false for the rest of the run.
	 */
	public static boolean recorderValid = true;
	/** Browser the recorder loads pages in: a headless Chrome (see createCapabilities). */
	private static final String RECORDER_BROWSER = "chrome-headless";

	/**
	 * Scratch state for the element being processed: collectElements clears it, buildElementXPath
	 * and appendAttrCondition fill it, and evaluateXPath copies it into an ElementInfo when an
	 * XPath matches exactly once.
	 */
	private String elementName = "";
	private StringBuilder xPath = new StringBuilder();
	private String attrValue = "";
	private String elementText = "";

	/**
	 * Matched elements of the current page, keyed by elementIndex. recordPages clears it before
	 * each page, and saveToWorkbook turns each entry into one sheet row.
	 */
	public Map<Integer, ElementInfo> elements = new HashMap<Integer, ElementInfo>();
	/**
	 * buildElementXPath increments it once per scanned element and appends it to generated names
	 * to keep them distinct. Nothing in this class resets it, so the numbers keep growing across
	 * the pages of a run.
	 */
	public static int elementCounter;
	/**
	 * Next key for elements. It advances only when evaluateXPath stores a match and is reset to 0
	 * for each page.
	 */
	int elementIndex = 0;


    /**
     * Configures log4j, builds the error report path, then records every configured page; the
     * finally block writes the error report even when recording throws. If loading the properties
     * fails, objectRepoFile stays null and recording still runs.
     */
    public static void main(String[] args) {
    	logger.info("Starting Object Recorder...");
		Properties prop;
		try {
			System.out.println("HP LOG4J locations - "+Paths.get(CATSGlobal.configFolderLocation,"log4j.properties").toFile().getCanonicalPath());
			PropertyConfigurator.configure(
					PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator + "log4j.properties"));
			prop = PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSRecorderDetails.properties");
			// The path and file name are joined without a separator, so OBJECT_REPO_PATH must end
			// with one; the timestamp has its colons replaced so it can appear in a file name.
			objectRepoFile = prop.getProperty("OBJECT_REPO_PATH")+"RecorderToOR"+currentTimeStamp()+".xlsx";
		} catch (IOException ioExcep) {
			logger.error(ioExcep.toString()+"Exception is", ioExcep);
		}


		try {
			ErrorLog.clearErrors();
			logger.info("Recording objects...");
			// loadRecordings runs first as the argument, so its changes to recorderValid are in
			// place before recordPages checks the flag.
			new HTMLParser().recordPages(loadRecordings());
		} catch (Exception exception) {
			logger.error(exception.toString()+ "Exception is", exception);
		} finally {
			ErrorLog.writeErrorReport(objectRepoFile);
			logger.info("OR recording completed");
		}
	}
	
    /**
     * Both lists come from the same filter file. A missing key makes loadPropertyMap throw a
     * NullPointerException, which recordPages does not catch.
     */
    private void loadFilterLists() {
    	   blackListedElements = loadPropertyMap(CATSGlobal.configFolderLocation+File.separator + "CATSHTMLParserElementsFilter.properties","BLACK_LISTED_HTML_ELEMENTS");
    	   whiteListedElements = loadPropertyMap(CATSGlobal.configFolderLocation+File.separator + "CATSHTMLParserElementsFilter.properties","WHITE_LISTED_HTML_ELEMENTS");
	}
	
	/**
	 * Walks record names in configuration order (the map is a LinkedHashMap) and each record's
	 * pages in HashMap order, recording every page into the workbook at OBJECT_REPO_PATH +
	 * OBJECT_REPO_NAME. Nothing is recorded if the folder is missing or recorderValid is already
	 * false.
	 */
	public void recordPages(LinkedHashMap<String, HashMap<String, String>> recordName) {
		String userName = null;
		String password = null;
		logger.info("valid recorder "+recorderValid);
		try {
			Properties recorderProp = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSRecorderDetails.properties");
			//check if the object folder is valid
			File theDir = new File(recorderProp.getProperty("OBJECT_REPO_PATH"));
			if (!theDir.exists()) {
				recorderValid = false;
				ErrorLog.addError("Recorder OBJECT_REPO_PATH is invalid", "OR properties",null);
				logger.error("Recorder OBJECT_REPO_PATH is invalid in OR properties");
			}
			if (recorderValid) {
				loadFilterLists();
				String excelName = (recorderProp.getProperty("OBJECT_REPO_PATH"))
						+ recorderProp.getProperty("OBJECT_REPO_NAME");
				String recordNames = recorderProp.getProperty("RECORD_NAMES");
				// Used only in the log line below, indexed in step with the outer loop.
				String[] recordNamesArray = recordNames.split(",");
				String url = null;
				String pageName = null;
				String protocol ="";
				int index = 0;
				// storing user name & password in a String
				try {
					// Either value is null when its key is absent; loadDocument then requests the
					// URL without credentials.
					userName = recorderProp.getProperty("USERNAME");
					password = recorderProp.getProperty("PASSWORD");
				} catch (Exception e) {
					ErrorLog.addError("Recorder USERNAME PASSWORD are invalid", "OR properties",null);
					logger.error("Recorder USERNAME PASSWORD are invalid in OR properties");
				}

				/* recording web Objects per page per record name u mentioned in properties file */
				for (String recordNameKey : recordName.keySet()) {
					HashMap<String, String> recordPageURLvalue = recordName.get(recordNameKey);
					for (String recordPageURL : recordPageURLvalue.keySet()) {
						/* initializing the index and map values for every web page record */
						elementIndex = 0;
						// Per-page state must be cleared here, because recordPage adds to the same
						// instance map and saveToWorkbook writes whatever elements holds.
						elements.clear();
						pageName = recordPageURL;
						protocol = recordPageURLvalue.get(recordPageURL).split("://", 2)[0];
						url = recordPageURLvalue.get(recordPageURL).split("://", 2)[1];
						logger.info("record Page name is  " + pageName);
						logger.info("record page url is  " + url);
						logger.info("record name is  " + recordNamesArray[index]);
						// invoking recordpage method
						recordPage(url, recordNameKey, pageName, excelName, userName, password,protocol);

					}
					index++;
				}

			}

		} catch (IOException ioExcep) {
			logger.error(ioExcep.toString());
		}

	}

	/**
	 * Timestamp.toString yields yyyy-mm-dd hh:mm:ss.fffffffff. Only the colons are replaced, so
	 * the space and the dot stay in the returned text.
	 */
	private static String currentTimeStamp() {
		String timeStamp = new Timestamp(new Date().getTime()).toString();

		timeStamp = timeStamp.replaceAll(":", "-");

		return timeStamp;
	}

	public static LinkedHashMap<String, HashMap<String, String>> loadRecordings() {
		LinkedHashMap<String, HashMap<String, String>> recordings = new LinkedHashMap<>();

		try {
			Properties cache = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSRecorderDetails.properties");

			String recordNames = cache.getProperty("RECORD_NAMES");
			String[] recordNamesArray = recordNames.split(",");

			String recordName = null;
			for (int i = 0; i < recordNamesArray.length; i++) {
				try {

					recordName = recordNamesArray[i].trim();
					String pageAndURLs = cache.getProperty(recordName);

					String[] pageAndURL = pageAndURLs.split(",");
					HashMap<String, String> recordDetails = new HashMap<>();

					for (int j = 0; j < pageAndURL.length; j++) {
						// An entry without the marker is reported and skipped, while the other
						// entries of the record still load.
						if (!pageAndURL[j].contains("##URL##")) {
							ErrorLog.addError("Please enter ## instead of #", "in CATSRecorderDetails  property file",null);
							logger.error("Please enter ## instead of # in CATSRecorderDetails property file");
						} else {
							String[] splitArray = pageAndURL[j].split("##URL##");

							// Catches an entry such as "Login##URL##", where split drops the empty
							// tail. After the report, splitArray[1] throws, and the catch below
							// drops the whole record name.
							if (splitArray.length == 1) {
								ErrorLog.addError("Please recheck and enter correct values",
										"in CATSRecorderDetails" + " " + "property file",null);
								logger.error("Please recheck and enter correct values in CATSRecorderDetails"
										+ " " + "property file");
							}

							recordDetails.put(splitArray[0], splitArray[1]);
						}
					}

					// Reached only when every entry parsed, since any exception skips this put.
					recordings.put(recordName.trim(), recordDetails);

				} catch (ArrayIndexOutOfBoundsException arrBoundEx) {
					// Marks the run invalid so recordPages records nothing; later names are still
					// parsed and reported.
					recorderValid = false;
					ErrorLog.addError("Recorder value is invalid for " + recordName, "OR properties",null);
					logger.error(
							"Recorder value is invalid for " + recordName + " " + "in OR properties" + arrBoundEx.toString());
				}

				catch (NullPointerException nullPtrException) {
					// A record name with no property of its own makes getProperty return null and
					// split throw.
					recorderValid = false;
					ErrorLog.addError("Recorder value is null for  " + recordName, "OR properties",null);
					logger.error("Recorder value is null for  " + recordName + nullPtrException.toString());
				}
			}
		} catch (IOException ioException) {
			logger.error(ioException.toString());
		}

		return recordings;
	}

	/*
	 * recording of all webobjects and storing into object repository excel file
	 * provided of each page as per record name provided in properties file
	 */
	public void recordPage(String url, String recordingName, String pageName, String orName, String userName,
			String password,String protocol) {
	
		// Ids seen in all three loads are treated as stable and are the only ids allowed in
		// generated XPaths.
		HashSet<String> constIdSet = new HashSet<String>();
		HashSet<String> idSet2 = new HashSet<String>();
		HashSet<String> idSet3 = new HashSet<String>();
		List<HashSet<String>> listOfHashSet = new ArrayList<HashSet<String>>();

		DesiredCapabilities capabilities = null;
		Document doc;
		WebDriver driver1 = null;
		WebDriver driver2 = null;
		WebDriver driver3 = null;
		try {

			capabilities = createCapabilities();

			// first run to get a static set of IDs
			driver1 = new ChromeBrowserFactory(RECORDER_BROWSER).createDriver(capabilities);
			// driver1 stays open through collectElements because every candidate XPath is
			// evaluated against its live page; driver2 and driver3 only supply id sets.
			configureDriver(driver1);
			doc = loadDocument(driver1, userName, password,protocol,url);
			constIdSet = collectIds(doc);
			listOfHashSet.add(constIdSet);

			// second run
			driver2 = new ChromeBrowserFactory(RECORDER_BROWSER).createDriver(capabilities);
			configureDriver(driver2);
			doc = loadDocument(driver2, userName, password,protocol,url);
			idSet2 = collectIds(doc);
			listOfHashSet.add(idSet2);
			// Nulling after quit keeps the finally block from quitting the same driver twice.
			driver2.quit();
			driver2 = null;

			// third run
			driver3 = new ChromeBrowserFactory(RECORDER_BROWSER).createDriver(capabilities);
			configureDriver(driver3);
			doc = loadDocument(driver3, userName, password,protocol,url);
			idSet3 = collectIds(doc);
			listOfHashSet.add(idSet3);
			driver3.quit();
			driver3 = null;

			// intersectIds narrows the first set in place, so constIdSet now holds the ids common
			// to all three loads. The document scanned next is the one parsed from driver3, while
			// its XPaths are checked on driver1's page.
			constIdSet = intersectIds(listOfHashSet);
			// Collect HTML elements from the web page
			collectElements(doc, driver1, constIdSet);
			// saving the data to excel sheet, list of page details.
			saveToWorkbook(orName, recordingName, pageName, url);
			driver1.quit();
			driver1 = null;

		} catch (Exception excep) {
			// Any failure, including a page-load timeout from configureDriver's limit, ends this
			// page before saving; recordPages still goes on to the next page.
			logger.error("Could not load the url '" + url + "'  " + excep.toString());
		} finally {
			quitDriver(driver1);
			quitDriver(driver2);
			quitDriver(driver3);
		}
	}

	/**
	 * Exceptions are logged and swallowed so that one failing quit does not prevent the others in
	 * recordPage's finally block.
	 */
	private static void quitDriver(WebDriver driver) {
		if (driver != null) {
			try {
				driver.quit();
			} catch (Exception e) {
				logger.error(e.toString());
			}
		}
	}

	/**
	 * Accepting insecure certificates lets pages with self-signed or mismatched TLS certificates
	 * load instead of failing.
	 */
	public DesiredCapabilities createCapabilities() throws IOException {

		// PhantomJS is not available on Linux: headless Chromium stands in, started by
		// ChromeBrowserFactory with the driver named by chrome.driver.nix.path in cats.properties.
		PropertiesCache.loadAllProperties("cats.properties");
		DesiredCapabilities capabilities = DesiredCapabilities.chrome();
		// as --ssl-protocol=any did for PhantomJS
		capabilities.setAcceptInsecureCerts(true);

		return capabilities;
	}
	
	public Document loadDocument(WebDriver driver,String userName, String password,String protocol,String url) {
		 

		Document doc = null;
		String pageSource = ""; 
		
		if (userName != null && password != null && !(userName.isEmpty()) && !(password.isEmpty()))
          {
              driver.get(protocol+"://" + userName + ":" + password + "@" + url);
              driver.get(protocol+"://" + userName + ":" + password + "@" + url);
              driver.get(protocol+"://" + userName + ":" + password + "@" + url);

          } 
		
		else {
				
				driver.get(protocol+"://" + url);
				driver.get(protocol+"://" + url);
				driver.get(protocol+"://" + url);
			}

			pageSource = driver.getPageSource();
			doc = Jsoup.parse(pageSource);
			 
			
	   return doc;
	    }

	/**
	 * The 10-second implicit wait also applies to every findElements call in evaluateXPath, so an
	 * XPath with no match costs up to that long. The 30-second page-load limit makes a slow
	 * driver.get throw.
	 */
	public void configureDriver(WebDriver driver) {

		driver.manage().window().maximize();
		driver.manage().deleteAllCookies();
		driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
		driver.manage().timeouts().pageLoadTimeout(30, TimeUnit.SECONDS);
	}

	/**
	 * Appends the current page's elements to the sheet named after the record name in the workbook
	 * at orName, creating the file or sheet when absent, and writes the whole workbook back to the
	 * same file. Columns 0..COLUMN_COUNT inclusive take width COLUMN_WIDTH_n and header
	 * COLUMN_NAME_n from the filter properties.
	 */
	public void saveToWorkbook(String orName, String recordingName, String pageName, String urlName) {

		XSSFWorkbook workbook = null;
		XSSFSheet spreadsheet = null;
		XSSFRow row= null;

		Set<Integer> keyid = elements.keySet();

		int rowid = 0;

		int noOfColumns = 0;
		PropertiesCache.getInstance();
		Properties properties = null;

		try {
			properties = PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation+File.separator + "CATSHTMLParserElementsFilter.properties");

		} catch (FileNotFoundException fe) {
			logger.error(fe.toString());
		} catch (IOException ioe) {
			logger.error(ioe.toString());
		}

		if(properties!=null)
		{
			// A missing or non-numeric COLUMN_COUNT makes parseInt throw, which is not caught
			// here. If the file failed to load, noOfColumns stays 0 and only column 0 gets a
			// header.
			noOfColumns = Integer.parseInt(properties.getProperty("COLUMN_COUNT"));
		} 

		File file = new File(orName);

		// This is null when an existing file cannot be read; nothing is then written, and the file
		// is left as it was.
		workbook = openOrCreateWorkbook(file, orName, recordingName);

		if(workbook!=null)
		{
			if (workbook.getSheet(recordingName) != null) {

				logger.info("File exists and sheet exists with the same name");
				spreadsheet = workbook.getSheet(recordingName);
				logger.info("last row num is : " + spreadsheet.getPhysicalNumberOfRows());

			} else {
				logger.info("File exists but sheet does not exists with the same name");

				String sheetNewName = recordingName;
				spreadsheet = workbook.createSheet(sheetNewName);
				logger.info("last row num is : " + spreadsheet.getPhysicalNumberOfRows());
			}

			
			for (int colIndex = 0; colIndex <= noOfColumns; colIndex++) {
				if(properties!=null)
				{
					 // A missing COLUMN_WIDTH_n makes parseInt throw, so every width key up to
					 // COLUMN_COUNT must exist.
					 spreadsheet.setColumnWidth(colIndex, Integer.parseInt(properties.getProperty("COLUMN_WIDTH_" + colIndex)));
				} else  {
					logger.error("Properties are null while setColumnWidth");
				}
				
			}
			
			
			 CellStyle style = workbook.createCellStyle();
			 style.setFillForegroundColor(IndexedColors.ORANGE.getIndex());
			 style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			 Font font = workbook.createFont();
		        font.setBold(true);
			 style.setFont(font);

			// The header is (re)written in row 0 and this page's rows go below the rows already in
			// the sheet, so every page of a record name keeps its rows.
			row = spreadsheet.createRow(0);
			// For a new sheet, row 0 was just created, so lastRowNum is 0 and data starts at row
			// 1. For a sheet holding a header and 5 rows, data starts at row 6.
			rowid = spreadsheet.getLastRowNum() + 1;
			int firstRow = rowid;
			int cellCount;

			/* add column names to first row */
			for (cellCount = 0; cellCount <= noOfColumns; cellCount++) {
				Cell cell = row.createCell(cellCount);
				if(properties!=null)
				{
					cell.setCellValue(properties.getProperty("COLUMN_NAME_" + cellCount));
					cell.setCellStyle(style);
				} else  {
					logger.error("Properties are null while setCellValue ");}
				
			}

			/* create cell for every element row in OR excel */
			for (Integer key : keyid) {

				row = spreadsheet.createRow(rowid++);

				// rowid is already incremented, so this is the page's first data row; only it
				// carries page name and URL in columns 0 and 1.
				if (rowid == firstRow + 1) {
					/* storing page name & URL in first row of Excel*/

					Cell cell = row.createCell(0);
					cell.setCellValue(pageName);
					cell = row.createCell(1);
					cell.setCellValue(urlName);

				}
				/* column count */
				for (cellCount = 2; cellCount <= noOfColumns; cellCount++) {

					// Columns 2 onward come from getCellValue; with COLUMN_COUNT 8, that is 7
					// cells per element.
					Cell cell = row.createCell(cellCount);
					cell.setCellValue(getCellValue(key, cellCount));
				}

			}
		
			// store the data in excel
			try (FileOutputStream fileOut = new FileOutputStream(file)) {
				// try-with-resources closes the stream even when write throws; the error is logged
				// and not rethrown.
				workbook.write(fileOut);
			} catch (Exception e) {
				logger.error("ERROR IN SAVING OR DATA in file " + e.toString());
		}
	}	
	}

	/**
	 * Loads an existing workbook or starts an empty one. On an unreadable file it returns null, so
	 * saveToWorkbook skips writing.
	 */
	private XSSFWorkbook openOrCreateWorkbook(File file, String orName, String recordingName) {
		XSSFWorkbook workbook = null;
		if (file.exists()) {
			try {
				workbook = new XSSFWorkbook(new FileInputStream(file));
			} catch (IOException e) {
				logger.error("Exception Occured: ", e);
			}
		} else {
			workbook = new XSSFWorkbook();
		}
		
		return workbook;
	}

	/**
	 * Maps a column number to a field of the stored ElementInfo: 2 getRef, 3 getId, 4
	 * getClassName, 5 the XPath, 6 and 7 visibility and enabled state as "true" or "false", 8 the
	 * count. Any other column, such as 9 when COLUMN_COUNT is 9, reads "invalid".
	 */
	private String getCellValue(Integer key, int cellCount) {
		ElementInfo obj = elements.get(key);
		String elemInfo = "";
		switch (cellCount) {
		case 2:
			elemInfo = obj.getRef();
			break;

		case 3:
			elemInfo = obj.getId();
			break;

		case 4:
			elemInfo = obj.getClassName();
			break;
		case 5:
			elemInfo = obj.getXpath();
			break;
     //columns for is_element_visible, is_element_enabled and element_found_count

		case 6:
			if (obj.isDisplayed()) {
				elemInfo = "true";
			}else {
				elemInfo = "false";
				}
			break;

		case 7:
			if (obj.isEnabled()) {
				elemInfo = "true";
			}else {
				elemInfo = "false";
				}
			break;
	   
		case 8:
			elemInfo = Integer.toString(obj.getCount());
			break;
            
		default:
			elemInfo = "invalid";
			break;
		}

		return elemInfo;
	}

	/**
	 * For each whitelisted tag and each element of that tag in the parsed page, builds an XPath
	 * and tries narrower variants against the live driver while the result is "multiple". The
	 * order is attributes first, then an href test for links, then a nearby link's text, then a
	 * following sibling. A variant that matches once is stored by evaluateXPath, and a zero match
	 * ends the attempts.
	 */
	private void collectElements(Document doc, WebDriver driver, HashSet<String> constIdSet) {

		String baseXPath = "//";

		String xpathResult = "";

		String parentId = "";
		String parentName = "";
		String elemFoundByXpath = "multiple";
		Iterator whiteListIteraror = whiteListedElements.entrySet().iterator();
		while (whiteListIteraror.hasNext()) {
			Map.Entry pair = (Map.Entry) whiteListIteraror.next();
			Elements elemList = doc.getElementsByTag(pair.getValue().toString());	

		for (Element element : elemList) {
			// Each element starts with empty scratch fields, so a name or value from the previous
			// element cannot reach this one's ElementInfo.
			this.xPath.setLength(0);
			this.elementName = "";
			this.attrValue = "";
			this.elementText = "";

			StringBuffer parentRef = new StringBuffer();
			parentRef.setLength(0);

			String parentIdName = this.getParentIdName(element);

			if (!parentIdName.isEmpty()) {
				String[] parent = parentIdName.split(":");
				parentId = parent[0];
				parentName = parent[1];
			} 
			else{
				parentId = "";
				parentName = "";
			}

			if(constIdSet.contains(parentId)) {
				parentRef.append("//").append(parentName).append("[@id='").append(parentId).append("']");
			} else { 
				parentRef.append("//*");
             }

			String tempXPath = buildElementXPath(element, constIdSet);

			// An empty predicate or the "invalid" marker from buildElementXPath leaves xPath
			// empty, so this element gets no evaluation here.
			if (tempXPath.length() != 0 && (!tempXPath.contains("invalid"))) {
				this.xPath.append(parentRef.toString()).append(baseXPath).append(element.tagName()).append("[")
						.append(tempXPath).append(']');
			}

			if (this.xPath.toString().contains("[]")) {
				this.xPath.delete(this.xPath.indexOf("[]"),this.xPath.indexOf("[]")+2);
			}

			if (!xPath.toString().isEmpty()) {
				xpathResult = evaluateXPath(driver, xPath.toString());
			}

			if (xpathResult.equalsIgnoreCase(elemFoundByXpath) && element.tagName().equalsIgnoreCase("a")
					&& element.hasAttr("href")) {

				String hReference = "@href = '" + element.attr("href") + "' and ";

				StringBuffer tempXPathWithHref = new StringBuffer();
				tempXPathWithHref.append(parentRef.toString()).append(baseXPath).append(element.tagName()).append('[')
						.append(hReference).append(tempXPath).append(']');

				xpathResult = evaluateXPath(driver, tempXPathWithHref.toString());
			}

			// findXPathByText returns "" when no sibling supplies a reference link, and the
			// sibling step below is then skipped as well.
			if (xpathResult.equalsIgnoreCase(elemFoundByXpath)){
				xpathResult = findXPathByText(driver, element, parentRef.toString(), tempXPath);
			}

			if (xpathResult.equalsIgnoreCase(elemFoundByXpath)){
				xpathResult = findXPathFromSiblings(driver, element, parentRef.toString(), tempXPath);
			}

		}
	  }

	}

	private StringBuffer appendAttrCondition(StringBuffer tempXPath, String elemTagName, String elemAttr,
			String elemAttrValue) {

		this.attrValue = elemAttrValue.trim();
		boolean nullFlag = true;
		if (!elemAttr.equalsIgnoreCase("src") && !elemAttr.equalsIgnoreCase("lang")
				&& !elemAttr.equalsIgnoreCase("data-src")) {
			nullFlag = false;
		}

		if (!nullFlag) {
			if (elemAttrValue.trim().isEmpty()) {
				this.elementName = elemTagName + "_" + elementCounter;
			} else {
				this.elementName = elemTagName + "_" + elemAttrValue.trim().replaceAll("\\W", "") + elementCounter;
			}
		}

		if (tempXPath.length() > 0) {
			tempXPath.append(" and @").append(elemAttr).append("='").append(elemAttrValue).append('\'');
		} else {
			tempXPath.append("@").append(elemAttr).append("='").append(elemAttrValue).append('\'');
		}

		return tempXPath;
	}

	/**
	 * Returns "single", "multiple" or "notvalid" (no match, or the driver rejected the XPath).
	 * Only a single match is recorded, with double quotes turned into single quotes, so
	 * contains(text(),"Go") is stored as contains(text(),'Go'). Visibility and enabled state are
	 * read from that live element.
	 */
	private String evaluateXPath(WebDriver driver, String elemXPath) {

		String validXpathResult = "notvalid";

		try {
			List<WebElement> webElements = driver.findElements(By.xpath(elemXPath));
			
			logger.info(this.elementName + " - " + elemXPath + " -- " + webElements.size());
			if (webElements.size() == 1) {
				validXpathResult = "single";
				String elemXPathWithSinQuote = elemXPath.trim().replace("\"", "'");	

				this.elements.put(this.elementIndex++,
						new ElementInfo(this.elementName, this.attrValue, this.elementText, elemXPathWithSinQuote,webElements.get(0).isDisplayed(),webElements.get(0).isEnabled(),webElements.size()));									
				logger.info("element information is updated in OR");

			} else if (webElements.size() > 1) {
				validXpathResult = "multiple";
			}
			
		} catch (Exception exception) {
			logger.error(this.elementName + " is not located by : " + elemXPath);
			logger.error(exception.toString());
		}
		return validXpathResult;

	}

	/**
	 * Builds the predicate for one element from its attributes in their document order. Tests for
	 * name, value, title, alt, class, lang, src and data-src are ANDed together. An id is used
	 * only if it is stable, and once it is added no later attribute is appended, though earlier
	 * ones stay. Links get a text test or an img step; a link with neither text nor img yields
	 * "invalid".
	 */
	private String buildElementXPath(Element element, HashSet<String> constIdSet) {
	
		boolean isFound = false;
		boolean textFromChildFlag = false;

		Attributes elemAttrList = element.attributes();
		String elemText = element.text();
		String elemTagName = element.tagName();
		StringBuffer tempXPath = new StringBuffer();

		elementCounter++;
		String testString = "";
		String elemAttrValue = "";
		String elemAttrKey = "";

		for (Attribute elemAttr : elemAttrList) {
			elemAttrValue = elemAttr.getValue();
			elemAttrKey = elemAttr.getKey();

			if (!elemAttrKey.isEmpty() && "id".equalsIgnoreCase(elemAttrKey)&&(constIdSet.contains(elemAttrValue))) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
				isFound = true;
			}

			if (!isFound && !elemAttrKey.isEmpty() && "name".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && !elemAttrKey.isEmpty() && "value".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && !elemAttrKey.isEmpty() && "title".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && !elemAttrKey.isEmpty() && "alt".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && !elemAttrKey.isEmpty() && "class".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && !elemAttrKey.isEmpty() && "lang".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && "src".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}

			if (!isFound && "data-src".equalsIgnoreCase(elemAttrKey)) {
				tempXPath = appendAttrCondition(tempXPath, elemTagName, elemAttrKey, elemAttrValue);
			}
		}

		// A link with text is named "lnk_" plus that text without non-word characters: "Sign in"
		// with counter 12 gives "lnk_Signin12". When the text sits only in children, the first
		// child whose text occurs in the link text becomes a path step, e.g.
		// "@class='btn']/span[contains(text(),"Go")".
		if (!isFound && elemTagName.equalsIgnoreCase("a") && !elemText.isEmpty()) {

			this.elementName = "lnk_" + elemText.trim().replaceAll("\\W", "") + elementCounter;

			if (element.ownText().isEmpty()) {
				StringBuffer siblingElemText = new StringBuffer();
				Elements chilldrenList = element.children();

				for (Element chElem : chilldrenList) {
					if ((!(textFromChildFlag)) && !chElem.text().isEmpty() && elemText.contains(chElem.text())) {
						siblingElemText.append('/').append(chElem.tagName());
						textFromChildFlag = true;
						testString = chElem.text();
					}
				}
				tempXPath.append("]").append(siblingElemText.toString()).append("[");
			}

			if (tempXPath.length() > 0 && (!textFromChildFlag)) {
				tempXPath.append(" and normalize-space(text())=\"").append(elemText).append("\"");
			} else if (tempXPath.length() > 0 && (textFromChildFlag)) {
				tempXPath.append("contains(text(),\"").append(testString).append("\")");
			} else if (tempXPath.length() == 0 && (!textFromChildFlag)) {
				tempXPath.append("normalize-space(text())=\"").append(elemText).append("\"");
			}

		} else if (!isFound && "a".equalsIgnoreCase(elemTagName) && elemText.isEmpty()) {

			// A link without text is located through its img descendants; each adds "]/img[" plus
			// tests for a non-empty src, class and alt. For an a with no attributes around img
			// src="a.png" alt="Logo" at counter 3, the name is first "lnk_apng3" and then
			// "img_Logo3" from the alt test. The predicate becomes "]/img[@src='a.png' and
			// @alt='Logo'".
			Elements elems = element.getElementsByTag("img");
			if (!elems.isEmpty()) {
				for (Element imgElem : elems) {
					StringBuffer imgElemAttrXPath = new StringBuffer();
					tempXPath.append("]/").append(imgElem.tagName()).append('[');
					if (imgElem.hasAttr("src") && !imgElem.attr("src").isEmpty()) {
						if (this.elementName.isEmpty()) {
							this.elementName = "lnk_" + imgElem.attr("src").trim().replaceAll("\\W", "")
									+ elementCounter;
						}
						imgElemAttrXPath = appendAttrCondition(imgElemAttrXPath, imgElem.tagName(), "src",
								imgElem.attr("src"));
					}

					if (imgElem.hasAttr("class") && !imgElem.attr("class").isEmpty()) {
						if (this.elementName.isEmpty()) {
							this.elementName = "lnk_" + imgElem.attr("class").trim().replaceAll("\\W", "")
									+ elementCounter;
						}
						imgElemAttrXPath = appendAttrCondition(imgElemAttrXPath, imgElem.tagName(), "class",
								imgElem.attr("class"));

					}

					if (imgElem.hasAttr("alt") && !imgElem.attr("alt").isEmpty()) {
						if (this.elementName.isEmpty()) {
							this.elementName = "lnk_" + imgElem.attr("alt").trim().replaceAll("\\W", "")
									+ elementCounter;
						}
						imgElemAttrXPath = appendAttrCondition(imgElemAttrXPath, imgElem.tagName(), "alt",
								imgElem.attr("alt"));
					}

					tempXPath.append(imgElemAttrXPath);

					if (this.elementName.isEmpty()) {

						this.elementName = "lnk_" + elemTagName + elementCounter;
					}
				}
			} else {
				// Marks the element as one that cannot be located, so collectElements skips it.
				tempXPath.append("invalid");
			}

		}

		return tempXPath.toString();

	}

	private String findXPathByText(WebDriver driver, Element element, String parentRef, String tempXPath) {
	
		StringBuffer xPathByTextRef = new StringBuffer();
		String refLocation = "";
		String childRefString = "";
		String refText = "";
		String xpathResult = "";
		String refParentRef = "";
		String refParentId = "";
		String refParentName = "";
		boolean foundXPathflag = false;

		boolean textFromChildFlag = false;

		Element refElement;
		if (!element.siblingElements().isEmpty()) {
			refElement = element;
		} else {
			refElement = element.parent();
		}

		if (!foundXPathflag) {
			Elements sibElements = refElement.siblingElements();
			for (Element se : sibElements) {
				Elements sibAList = se.getElementsByTag("a");

				if (!foundXPathflag && !sibAList.isEmpty()) {

					refParentRef = getParentIdName(sibAList.get(0));

					if (!refParentRef.isEmpty()) {
						String[] parent = refParentRef.split(":");
						refParentId = parent[0];
						refParentName = parent[1];
					} 
					else{
						refParentId = "";
						refParentName = "";
					}

					// When the first link has children, only a child text that is a proper part of
					// the link text is used. If no child qualifies, refText stays empty and this
					// sibling yields no try.
					Elements chilldrenList = sibAList.get(0).children();
					for (Element chElem : chilldrenList) {
						if ((!(textFromChildFlag)) && (!chElem.text().isEmpty()))
							if (!sibAList.get(0).text().equalsIgnoreCase(chElem.text())
									&& sibAList.get(0).text().contains(chElem.text())) {
								childRefString = chElem.text();
								textFromChildFlag = true;
							}
					}

					if (chilldrenList.isEmpty()) {
						refText = sibAList.get(0).text();
					} else {
						refText = childRefString;
					}

					// Replaces the caller's anchor with the reference link's own nearest id'd
					// ancestor, which is not checked against the stable id set.
					parentRef = "//" + refParentName + "[@id='" + refParentId + "']";

					xPathByTextRef.setLength(0);

					// Skipped when the landmark text equals the element's own text, ignoring case,
					// so the element is never used as its own landmark.
					if (!foundXPathflag && !refText.isEmpty() && (!element.text().equalsIgnoreCase(refText))) {
						refLocation = "a[contains(text(),\"" + refText + "\")]/following::";
						xPathByTextRef.append(parentRef).append("//").append(refLocation).append(element.tagName())
								.append('[').append(tempXPath).append(']');

						xpathResult = evaluateXPath(driver, xPathByTextRef.toString());
						if ("single".equalsIgnoreCase(xpathResult)) {
							foundXPathflag = true;
						}
					}

					xPathByTextRef.setLength(0);

					if (!foundXPathflag && !refText.isEmpty() && (!(element.text().equalsIgnoreCase(refText)))) {
						refLocation = "a[contains(text(),\"" + refText + "\")]/preceding::";
						xPathByTextRef.append(parentRef).append("//").append(refLocation).append(element.tagName())
								.append('[').append(tempXPath).append(']');

						xpathResult = evaluateXPath(driver, xPathByTextRef.toString());

						if (xpathResult.equalsIgnoreCase("single")) {
							foundXPathflag = true;
						}

					}

				}

			}

			logger.info("xpath found by  getXPathBasedOnText is " + xPathByTextRef);
			return xpathResult;
		}
		return xpathResult;

	}

	/**
	 * Climbs from the parent upward to the nearest ancestor whose id is non-empty and made only of
	 * letters, digits, underscore, space and hyphen, and returns "id:tag", e.g. "main:div". It
	 * returns "" when no ancestor qualifies, since the recursion ends on a null element. The
	 * pattern excludes ':', so splitting the result on ':' yields exactly the id and the tag.
	 */
	private static String getParentIdName(Element element) {
		
		StringBuffer parentIdName = new StringBuffer();

		String idPattern = "^[a-zA-Z0-9_ -]+$";

		if (element != null) {

			if ((element.parent() != null) && (element.parent().id() != null)
					&& (element.parent().id().matches(idPattern))) {

				parentIdName = parentIdName.append(element.parent().id()).append(":").append(element.parent().tagName());
			} else {
				return getParentIdName(element.parent());
			}
		}

		return parentIdName.toString();

	}

	private String findXPathFromSiblings(WebDriver ffDriver, Element element, String parentRef, String tempXpath) {
		
		StringBuffer xpath = new StringBuffer();
		boolean isFound = false;
		String xpathResult = "";
		Element nextElementUsed = element;

		while (!isFound && (nextElementUsed.nextElementSibling() != null)) {
			if (!"a".equalsIgnoreCase(nextElementUsed.tagName())) {

				if (nextElementUsed.nextElementSibling().hasAttr("id")) {
			 
					xpath.append(parentRef).append("//").append(nextElementUsed.nextElementSibling().tagName())
							.append("[@id='").append(nextElementUsed.nextElementSibling().attr("id"))
							.append("']/preceding::").append(element.tagName()).append('[').append(tempXpath)
							.append(']');
					isFound = true;
				} else if (!isFound && nextElementUsed.nextElementSibling().hasAttr("name")) {
				
					xpath.append(parentRef).append("//").append(nextElementUsed.nextElementSibling().tagName())
							.append("[@name='").append(nextElementUsed.nextElementSibling().attr("name"))
							.append("']/preceding::").append(element.tagName()).append('[').append(tempXpath)
							.append(']');
					isFound = true;
				} else if (!isFound && nextElementUsed.nextElementSibling().hasAttr("value")) {
		
					xpath.append(parentRef).append("//").append(nextElementUsed.nextElementSibling().tagName())
							.append("[@value='").append(nextElementUsed.nextElementSibling().attr("value"))
							.append("']/preceding::").append(element.tagName()).append('[').append(tempXpath)
							.append(']');
					isFound = true;
				}
			}
			// always move on, so that an anchor does not stop the walk over the siblings
			nextElementUsed = nextElementUsed.nextElementSibling();
		}

		if (!xpath.toString().isEmpty()) {
			xpathResult = evaluateXPath(ffDriver, xpath.toString());
		}

		logger.info("xpath found by  getXPathFromSiblings is " + xpathResult);

		return xpathResult;
	}

	/**
	 * Narrows the first set in place with retainAll against every other set and returns that same
	 * set: {a,b,c}, {a,c} and {c,a,d} leave {a,c}. The list must hold at least one set.
	 */
	private static HashSet<String> intersectIds(List<HashSet<String>> listOfHashSet) {
		
		for (int i = 1; i < listOfHashSet.size(); i++) {
			listOfHashSet.get(0).retainAll(listOfHashSet.get(i));
		}

		return listOfHashSet.get(0);

	}

	/**
	 * Collects each non-empty id in the document once; an id repeated on several elements counts
	 * as one.
	 */
	private static HashSet<String> collectIds(Document doc) {
	
		HashSet<String> idSet = new HashSet<String>(); 
		Elements elemList = doc.getAllElements();

		for (Element everyElement : elemList) 
		{
           if(!(everyElement.id().isEmpty()) && (everyElement.id() != null)){
			   idSet.add(everyElement.id());
		}
	}

			
		return idSet;
		
	}

	/**
	 * Splits a comma-list property into a map from position to entry: "div,input" gives {0=div,
	 * 1=input}, and entries are not trimmed. An IOException leaves the map empty, while a missing
	 * property makes split throw a NullPointerException out of this method.
	 */
	private HashMap<Integer,String> loadPropertyMap(String propertyFileName, String propertyName) {
		HashMap<Integer, String> map =new HashMap<Integer, String>();
		Properties properties;
		PropertiesCache.getInstance();
		try {
			
			properties = PropertiesCache.loadProperties(propertyFileName);
			
			String blackList = properties.getProperty(propertyName);
			String[] array = blackList.split(",");

			for (int y = 0; y < array.length;y++)
			{
				map.put(y,array[y]);
			}
			
			return map;
			
		} catch (IOException ioExcep)
		{
			logger.error(ioExcep.toString());
		}
		
		return map;
	}
	
	
}
