/*
 * Generates Java source from Excel test-case sheets with FreeMarker templates, in two passes.
 * generateStepDefinitions turns each test sheet of a workbook into one step-definition file under
 * ../DataFiles/StepDef, with each ACTION mapped to a method call whose arguments are filled from
 * the row's cells. generateTestCaseClasses then scans those files for callTestCase lines and
 * writes one class per referenced sheet_TCID from the test summary workbook. It then compiles a
 * configured testcases folder if it holds any .java file. The second pass reads what the first one
 * wrote, so the step definitions must be generated first.
 */
package com.ixnevio.qa.cats.excelgen;

import com.ixnevio.qa.cats.bdd.util.ActionToMethodsMap;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.DataRows;
import com.ixnevio.qa.cats.core.excel.ExcelDataReader;
import com.ixnevio.qa.cats.core.excel.ExcelHelper;
import com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.RegexUtils;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * The Class StepDefGenerator.
 */
public class StepDefGenerator {
	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private StepDefGenerator() {

	}

	static Map<String, String> resultCache = new LinkedHashMap<>();
	protected static CATSLogger logger = CATSLogger.getInstance(StepDefGenerator.class);

	/**
	 * Generate test case classes.
	 */
	public static void generateTestCaseClasses() {
		Configuration cfg;
		// OR values that are not repository names: DIRECTREF uses the ELEMENT REF cell as the
		// locator, while CUSTOM and SERVICE are passed through as they are.
		String[] invalidORRef = { "CUSTOM", "SERVICE", "DIRECTREF" };
		List<String> invalidORList = Arrays.asList(invalidORRef);

		// RETHROW_HANDLER makes template errors throw TemplateException, which the per-file catch
		// logs, so one failed file does not stop the others.
		cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(StepDefGenerator.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

		// Resolved against the working directory; this is the same folder generateStepDefinitions
		// writes to.
		Path stepDefFolderLoc = Paths.get("..//DataFiles//StepDef//").toAbsolutePath().normalize();

		FileUtils2.createDirectory(GenerateSeleniumTestCase.getTestsGeneratedPath("testcases", null));
		// loc is joined to the file name with no separator, so this path must end with one for the
		// files to land inside the folder.
		String loc = GenerateSeleniumTestCase.getTestsGeneratedPath("testcases", null);

		try (Stream<Path> stream = Files.list(stepDefFolderLoc)) {
			stream.filter(path -> Files.isRegularFile(path)).forEach((Path file) -> {
				try {
					Files.lines(Paths.get(file.toUri())).iterator().forEachRemaining(line -> {
						try {
							if (line.contains("callTestCase")) {

								Map<String, Object> templatePlaceHolderMap = new HashMap<>();

								Map<String, List<Map<String, String>>> testCaseMap = new LinkedHashMap<>();
								// Example: callTestCase("Login_TC01") gives the inner text
								// "Login_TC01" with quotes, then the first comma piece with its
								// quotes removed gives Login_TC01. A matching line needs
								// parentheses and a quoted first argument, or substring throws and
								// ends the whole method.
								line = line.substring(line.indexOf("(") + 1, line.lastIndexOf(")"));
								String[] datasheet = line.split(",");
								datasheet[0] = datasheet[0].substring(datasheet[0].indexOf("\"") + 1,
										datasheet[0].lastIndexOf("\""));
								logger.debug("sheetName_TestCaseId: " + datasheet[0]);

								// "Login_TC01" splits into sheet "Login" and id "TC01"; with more
								// underscores only the first two pieces are used.
								String[] sheettc = datasheet[0].split("_");
								// The summary workbook is reopened for every matching line and
								// yields only that sheet's rows for that TC ID.
								DataRows rows = loadTestSummary().getTestCaseRows(sheettc[0], sheettc[1]);

								// One output file per referenced test case, named after the
								// sheet_TCID literal; an existing file is overwritten.
								try (Writer fileWriter = new OutputStreamWriter(
										new FileOutputStream(loc + datasheet[0] + ".java"), StandardCharsets.UTF_8)) {
									Template template = null;

									List<Map<String, String>> actionList = null;
									Map<String, String> actionDetail = null;
									Hashtable<String, String> testcaseInfo = null;

									String objectLoctor = "";
									String prevORName = "";
									String prevPageName = "";
									for (int rowIdx = 0; rowIdx < rows.getRowCount(); rowIdx++) {
										testcaseInfo = rows.getRow(rowIdx);
										String actionName = testcaseInfo.getOrDefault("ACTION", "").trim();
										if (!actionName.isEmpty()) { // rows without an action are skipped
											actionDetail = new HashMap<>();

											// A row with a TC ID starts a fresh action list and
											// later rows append to it, so the first row with an
											// action must carry a TC ID, since actionList starts
											// as null.
											if (!testcaseInfo.get("TC ID").isEmpty()) {
												actionList = new ArrayList<>();
												templatePlaceHolderMap.put("testCaseName",
														sheettc[0] + "_" + testcaseInfo.get("TC ID"));
											}

											String orName = testcaseInfo.getOrDefault("OR", "").trim();
											String pageName = testcaseInfo.getOrDefault("PAGE", "").trim();
											String eleRef = testcaseInfo.getOrDefault("ELEMENT REF", "").trim();
											String controlFlow = testcaseInfo.getOrDefault("CONTROL FLOW", "").trim()
													.toUpperCase();
											String exitFlag = testcaseInfo.getOrDefault("FLAGS", "").trim()
													.toUpperCase();
											String expResult = testcaseInfo.getOrDefault("EXPECTED RESULT", "").trim();
											String desc = testcaseInfo.getOrDefault("DESCRIPTION", "").trim();
											String testData = testcaseInfo.getOrDefault("TEST DATA", "").trim();
											String servSource = testcaseInfo.getOrDefault("SERVICE SOURCE", "").trim();
											String servConfig = testcaseInfo.getOrDefault("SERVICE CONFIG", "").trim();
											String remarks = testcaseInfo.getOrDefault("REMARKS", "").trim();
											// Blank OR and PAGE cells inherit the last non-blank
											// values from earlier rows.
											prevORName = orName.isEmpty() ? prevORName : orName;
											prevPageName = pageName.isEmpty() ? prevPageName : pageName;

											// Example: OR LoginOR, PAGE Home, ELEMENT REF
											// btnSubmit gives LoginOR.Home.btnSubmit. OR DIRECTREF
											// with ref //div gives //div. OR SERVICE gives
											// SERVICE.
											if (invalidORList.contains(orName.toUpperCase())) {
												if (orName.equalsIgnoreCase("DIRECTREF"))
													objectLoctor = eleRef;
												else
													objectLoctor = orName;
											} else {
												objectLoctor = prevORName + "." + prevPageName + "." + eleRef;
											}
											// Each action reaches the template as a map with these
											// ten keys.
											actionDetail.put("actionName", actionName);
											actionDetail.put("controlFlow", controlFlow);
											actionDetail.put("exitFlag", exitFlag);
											actionDetail.put("expResult", expResult);
											actionDetail.put("objectref", objectLoctor);
											actionDetail.put("desc", desc);
											actionDetail.put("testData", testData);
											actionDetail.put("servSource", servSource);
											actionDetail.put("servConfig", servConfig);
											actionDetail.put("remarks", remarks);
											actionList.add(actionDetail);

										}
									} // end all rows

									testCaseMap.remove(sheettc[0] + "_");

									// Only the list started at the last TC ID row is passed,
									// together with the testCaseName set from that row.
									templatePlaceHolderMap.put("TestCases", actionList);
									template = cfg.getTemplate("testCaseclass.ftl");
									template.process(templatePlaceHolderMap, fileWriter);

								} catch (IOException | TemplateException e) {
									logger.debug("Exception while creating testcase classes", e);
								}
							}
						} catch (Throwable t) {
							throw t;
						}
					});
				} catch (IOException e) {
					logger.debug("Exception Occured: ", e);
				}

			});
			// Compilation runs once, after all step-definition files are processed, and only when
			// the target folder directly holds at least one .java file.
			CompilerTask test = new CompilerTask();
			Path d1 = Paths.get(CATSGlobal.configFolderLocation,
					"/src/com/ixnevio/qa/cats/core/selenium/bdd/testcases/");
			boolean hasJavaFiles = countJavaFiles(d1) > 0;
			if (hasJavaFiles) {
				test.setSourceDir(d1.toFile());
				test.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src/"));
				test.compile();
			}
		} catch (IOException e) {
			// A missing StepDef folder or compile source folder ends up here and is only logged.
			logger.debug("Exception Occured: ", e);
		}
	}

	/**
	 * Counts direct entries whose name ends in .java; subfolders are not searched.
	 */
	private static long countJavaFiles(Path dir) throws IOException {
		try (Stream<Path> s = Files.list(dir)) {
			return s.filter(p -> p.getFileName().toString().endsWith(".java")).count();
		}
	}

	/**
	 * Generate step definitions.
	 *
	 * @param fileLocation the file location
	 * @throws FileNotFoundException the file not found exception
	 */
	public static void generateStepDefinitions(String fileLocation) throws FileNotFoundException {

		// Any failure to open or parse the workbook arrives as FileNotFoundException and stops
		// generation before any file is written.
		Workbook workbook = openWorkbook(fileLocation);

		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(StepDefGenerator.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		FileUtils2.createDirectory("..//DataFiles/StepDef//");

		// Sheet names are trimmed and upper-cased before this check, so "Summary " is excluded
		// too.
		String[] invalidTCMSheets = { "METADATA", "CONFIG", "SUMMARY", "SCENARIOS" };
		List<String> invalidTCMList = Arrays.asList(invalidTCMSheets);

		String[] invalidORRef = { "CUSTOM", "SERVICE", "DIRECTREF" };
		List<String> invalidORList = Arrays.asList(invalidORRef);

		for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
			String currentSheetName = workbook.getSheetAt(sheetIndex).getSheetName();

			// Exclude METADATA, CONFIG, SUMMARY, SCENARIOS sheets
			if (!invalidTCMList.contains(currentSheetName.trim().toUpperCase())) {
				Map<String, Object> templatePlaceHolderMap = new HashMap<>();

				Map<String, List<Map<String, String>>> testCaseMap = new LinkedHashMap<>();
				templatePlaceHolderMap.put("sheetName", currentSheetName);
				Path stepDefFolderLoc = Paths.get("..//DataFiles//StepDef//").toAbsolutePath().normalize();

				// One file per sheet, named after the sheet, so the sheet name must be usable as a
				// file name.
				String stepDefLoc = stepDefFolderLoc + "//" + currentSheetName + ".java";

				try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(stepDefLoc),
						StandardCharsets.UTF_8)) {

					Template template = null;
					Sheet sheet = workbook.getSheet(currentSheetName);
					DataRows excelRows = ExcelHelper.filterRows(sheet, 1, null, null);
					int rowCount = excelRows.getRowCount();

					List<Map<String, String>> actionList = new ArrayList<>();
					Map<String, String> actionDetail = null;
					Hashtable<String, String> testcaseInfo = null;
					String objectLoctor = "";
					String prevORName = "";
					String prevPageName = "";
					for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
						testcaseInfo = excelRows.getRow(rowIdx);
						String actionName = testcaseInfo.getOrDefault("ACTION", "").trim();

						if (!actionName.isEmpty()) { // rows without an action are skipped
							actionDetail = new HashMap<>();

							// The sheet needs a TC ID column, since get has no default here; a
							// non-empty TC ID starts a new list for that test case.
							if (!testcaseInfo.get("TC ID").isEmpty()) {
								actionList = new ArrayList<>();
								templatePlaceHolderMap.put("sheetName_testCaseId",
										currentSheetName + "_" + testcaseInfo.get("TC ID"));
							}

							String orName = testcaseInfo.getOrDefault("OR", "").trim();
							String pageName = testcaseInfo.getOrDefault("PAGE", "").trim();
							String eleRef = testcaseInfo.getOrDefault("ELEMENT REF", "").trim();
							String controlFlow = testcaseInfo.getOrDefault("CONTROL FLOW", "").trim().toUpperCase();
							String exitFlag = testcaseInfo.getOrDefault("FLAGS", "").trim().toUpperCase();
							String expResult = testcaseInfo.getOrDefault("EXPECTED RESULT", "").trim();

							prevORName = orName.isEmpty() ? prevORName : orName;
							prevPageName = pageName.isEmpty() ? prevPageName : pageName;

							if (invalidORList.contains(orName.toUpperCase())) {
								if (orName.equalsIgnoreCase("DIRECTREF"))
									objectLoctor = eleRef;
								else
									objectLoctor = orName;
							} else {
								objectLoctor = prevORName + "." + prevPageName + "." + eleRef;
							}

							// Mapped method text for the upper-cased action, for example a
							// signature such as click(objectReference).
							String methodWithCatsAction = ActionToMethodsMap.getValueBasedOnKey(actionName.toUpperCase());

							// replace each argument name of the mapped method with the quoted cell value
							String allArgs = RegexUtils.firstMatch(methodWithCatsAction, "\\(.*\\)");
							// Greedy match from the first "(" to the last ")"; stripping
							// parentheses turns "(objectReference, testData)" into
							// "objectReference, testData".
							allArgs = allArgs.replaceAll("[\\(\\)]", "");
							if (!allArgs.isEmpty()) {
								String[] args = allArgs.split("\\s*,\\s*");
								String colName = "";
								String colValue = "";
								for (String argName : args) {
									argName = argName.trim();
									// An argument name unknown to resolveHeaderName yields an
									// empty header, so the lookup is on an empty column name.
									colName = resolveHeaderName(argName);
									colValue = testcaseInfo.getOrDefault(colName, "");
									// For example, objectReference in click(objectReference)
									// becomes click("LoginOR.Home.btnSubmit").
									// Backslashes and double quotes in a value are escaped to keep
									// the literal valid Java.
									if (argName.equalsIgnoreCase("objectReference")) {
										methodWithCatsAction = methodWithCatsAction.replace(argName,
												"\"" + objectLoctor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
									} else {
										// Example: a TEST DATA cell C:\x becomes the literal
										// "C:\\x".
										methodWithCatsAction = methodWithCatsAction.replace(argName,
												"\"" + colValue.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
									}
								}
							}
							// Step definitions receive only these five keys, unlike the ten used
							// for test-case classes.
							actionDetail.put("actionName", actionName);
							actionDetail.put("action", methodWithCatsAction);
							actionDetail.put("controlFlow", controlFlow);
							actionDetail.put("exitFlag", exitFlag);
							actionDetail.put("expResult", expResult);

							actionList.add(actionDetail);
							// The same list object is stored again on each row, so continuation
							// rows with an empty TC ID are also stored under "<sheet>_".
							testCaseMap.put(currentSheetName + "_" + testcaseInfo.get("TC ID"), actionList);

						}
					}

					// Example: rows TC01 then a blank-ID row leave Login_TC01 and Login_ pointing
					// to one list; removing Login_ keeps each test case once.
					testCaseMap.remove(currentSheetName + "_");

					// A LinkedHashMap, so the template sees test cases in sheet order;
					// sheetName_testCaseId holds only the last TC ID seen.
					templatePlaceHolderMap.put("TestCases", testCaseMap);

					template = cfg.getTemplate("TCM2StepDefJava.ftl");
					template.process(templatePlaceHolderMap, fileWriter);

				} catch (IOException | TemplateException e) {
					logger.debug("Exception while creating runner class", e);
				}
			}

		}
	}

	/**
	 * Maps an argument name, ignoring case and surrounding spaces, to its column header, for
	 * example expResult to EXPECTED RESULT; any other name, objectReference included, returns "".
	 */
	private static String resolveHeaderName(String key) {

		String headerName = "";
		switch (key.trim().toLowerCase()) {
		case "expresult":
			headerName = "EXPECTED RESULT";
			break;
		case "actname":
			headerName = "ACTION";
			break;
		case "desc":
			headerName = "DESCRIPTION";
			break;
		case "testdata":
			headerName = "TEST DATA";
			break;
		case "servsource":
			headerName = "SERVICE SOURCE";
			break;
		case "svcconfig":
			headerName = "SERVICE CONFIG";
			break;
		case "exitflag":
			headerName = "FLAGS";
			break;
		case "controlflow":
			headerName = "CONTROL FLOW";
			break;
		default:
			break;
		}
		return headerName;
	}

	private static Workbook openWorkbook(String fileName) throws FileNotFoundException {

		String baseFolder = "";

		// The stream is closed after WorkbookFactory.create returns; any exception, such as an
		// unreadable format, is logged and rethrown carrying only the file name.
		try (FileInputStream fileIn = new FileInputStream(baseFolder + fileName)) {
			return WorkbookFactory.create(fileIn);
		} catch (Exception e) {
			logger.debug("Error occured while reading the data files: ", e);
			throw new FileNotFoundException(fileName);
		}
	}

	/**
	 * Reads the TestSummaryFile property from CATSToolsInput.properties in the config folder and
	 * opens that workbook; if the properties cannot be loaded it returns null.
	 */
	private static ExcelDataReader loadTestSummary() {
		try {
			String testCaseFile = PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSToolsInput.properties")
					.getProperty("TestSummaryFile");
			return new ExcelDataReader(testCaseFile, null, null);

		} catch (IOException e) {
			logger.debug("Exception Occured: ", e);
			return null;
		}
	}
}
