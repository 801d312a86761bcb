/*
 * Generates Java source from spreadsheet test-case tables using FreeMarker templates, in two
 * separate passes. generateActionMethodbasedOnTcmTestcase reads a workbook and writes one
 * step-definition class per data sheet into the stepdefs.path folder. It renders each row's action
 * as a call built from a method signature and the row's cell values.
 * generateTestCaseClassesFromTCM scans the .java files already in that folder for
 * callTestCase("Sheet_TCID", ...) calls, reads each named test case's rows through an ExcelReader
 * over tcm.path, renders one class per call and then compiles the generated classes. Both passes
 * build locators by the same rule, with OR and PAGE values carried forward from earlier rows.
 */
package com.ixnevio.qa.cats.bdd.util;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.ExcelObject;
import com.ixnevio.qa.cats.core.e2j.ExcelReader;
import com.ixnevio.qa.cats.core.e2j.ExcelRows;
import com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.CATSRegex;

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

public class TCM2StepDefGenerator {
    /**
     * Only static members are used; the private constructor keeps the class from being
     * instantiated.
     */
    private TCM2StepDefGenerator() {
    }

    static Map<String, String> testCaseID = new LinkedHashMap<>();

    /**
     * Shared logger: caught failures in this class are written at debug level and processing
     * continues, except in getTCMTestCases, which also rethrows.
     */
    protected static CATSLogger catsLogger = CATSLogger
	    .getInstance(TCM2StepDefGenerator.class);

    /**
     * An OR value equal to this, in any case, makes the row's ELEMENT REF the locator verbatim
     * instead of a dotted OR.PAGE.ELEMENT path.
     */
    private static final String DIRECTREF = "DIRECTREF";

    private static final String JAVA_EXTENSION = ".java";


    /**
     * Second pass: scans step-definition sources, generates one test case class per callTestCase
     * call found, then compiles the results.
     */
    public static void generateTestCaseClassesFromTCM() {

	// OR values that are not repository names: rows with these skip the dotted locator, and CUSTOM
	// and SERVICE are passed through as the locator itself.
	String[] invalidORRef = {"CUSTOM", "SERVICE", DIRECTREF};

	List<String> invalidORList = Arrays.asList(invalidORRef);


	// RETHROW_HANDLER makes template errors surface as TemplateException, which the per-call catch
	// logs; templates are loaded from the classpath folder /ftl.
	Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
	cfg.setClassForTemplateLoading(TCM2StepDefGenerator.class, "/ftl");
	cfg.setDefaultEncoding("UTF-8");
	cfg.setLocale(Locale.US);
	cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

	Path stepDefFolderLoc = Paths.get(PropertiesCache.get("stepdefs.path")).toAbsolutePath().normalize();

	CATSIOUtils.createDirs(GenerateSeleniumTestCase.getTestsGeneratedPath(
		"testcases", null));

	// Output file paths are built by plain concatenation of this path and the sheet_TC id, with no
	// separator inserted.
	final String loc = GenerateSeleniumTestCase.getTestsGeneratedPath(
		"testcases", null);
	// Files.list is not recursive, so only .java files directly inside the step-definition folder
	// are scanned.
	try (Stream<Path> strm = Files.list(stepDefFolderLoc)) {

	    strm.filter(Files::isRegularFile)
		    .forEach(file -> {
			if (file.toAbsolutePath().toString().endsWith(JAVA_EXTENSION)) {
			try {
			    // Each line is tested on its own, so a callTestCase call split across several
			    // lines is not recognised.
			    Files.lines(Paths.get(file.toUri())).iterator()
				    .forEachRemaining(line -> {
					// This is a plain substring match; a matching line without a parenthesised,
					// quoted argument is skipped.
					if (line.contains("callTestCase")) {
					    Map<String, Object> templatePlaceHolderMap = new HashMap<>();
					    Map<String, List<Map<String, String>>> testCaseMap = new LinkedHashMap<>();
					   // Skips lines without an opening bracket, or with no closing bracket after
					   // it.
					   if (line.indexOf('(') < 0 || line.lastIndexOf(')') <= line.indexOf('(')) {
					       return;
					   }
					   // Keeps the text between the first '(' and the last ')'; splitting on
					   // commas then isolates the first argument, e.g. callTestCase("Login_TC01",
					   // data) gives "Login_TC01" with its quotes.
					   line = line.substring(line.indexOf('(') + 1, line.lastIndexOf(')'));
					   String[] datasheet = line.split(",");
					   // Equal first and last quote positions mean zero or one quote, so there is
					   // no quoted string to extract.
					   if (datasheet[0].indexOf('"') == datasheet[0].lastIndexOf('"')) {
					       return;
					   }
					   datasheet[0] =datasheet[0].substring(datasheet[0].indexOf('"') + 1,datasheet[0].lastIndexOf('"'));

					   catsLogger.debug("sheetName_TestCaseId: " + datasheet[0]);


					    // The part before the first underscore is taken as the sheet name and the
					    // next part as the TC ID, e.g. Login and TC01.
					    String[] sheettc = datasheet[0].split("_");

					    // A new ExcelReader is built for every matching line; see getExcelReader.
					    ExcelRows rows = getExcelReader().getTestcases(
						    sheettc[0], sheettc[1]);
					    Template template = null;
					    // The output file is opened, truncating any existing one, before rows are
					    // checked, so a null rows result leaves an empty file.
					    try (Writer fileWriter = new OutputStreamWriter
						    (new FileOutputStream(loc+datasheet[0]+".java"), StandardCharsets.UTF_8)){
						List<Map<String, String>> actionList = null;
						String objectLoctor = "";
						String prevORName = "";
						String prevPageName = "";


						if (rows != null) {

						    for (int j = 0; j < rows.getCount(); j++) {
							Hashtable<String, String> testcaseInfo = rows
								.getRow(j);
							String actionName = testcaseInfo.getOrDefault("ACTION","").trim();
							if (!actionName.isEmpty()) {

							    Map<String, String> actionDetail = new HashMap<>();
							    // A non-empty TC ID marks the first row of a test case: the action
							    // list restarts and the class name becomes sheet_TCID, while later
							    // rows with a blank TC ID append to the same list.
							    if (!testcaseInfo
								    .get("TC ID").isEmpty()) {
								actionList = new ArrayList<>();
								templatePlaceHolderMap
									.put("testCaseName",sheettc[0] + "_"+ testcaseInfo.get("TC ID"));
							    }

							    String orName = testcaseInfo.getOrDefault("OR","").trim();
							    String pageName = testcaseInfo.getOrDefault("PAGE","").trim();
							    String eleRef = testcaseInfo.getOrDefault("ELEMENT REF","").trim();
							    String controlFlow = testcaseInfo
								    .getOrDefault("CONTROL FLOW", "").trim()
								    .toUpperCase();
							    String exitFlag = testcaseInfo
								    .getOrDefault("FLAGS", "")
								    .trim().toUpperCase();
							    String expResult = testcaseInfo.getOrDefault("EXPECTED RESULT","").trim();
							    String desc = testcaseInfo.getOrDefault("DESCRIPTION","").trim();
							    String testData = testcaseInfo.getOrDefault("TEST DATA","").trim();
							    String servSource = testcaseInfo.getOrDefault("SERVICE SOURCE","").trim();
							    String servConfig = testcaseInfo.getOrDefault("SERVICE CONFIG","").trim();
							    String remarks = testcaseInfo.getOrDefault("REMARKS","").trim();

							// OR and PAGE carry forward: a blank cell reuses the last non-blank
							// value seen in an earlier row of this loop.
							prevORName = orName.isEmpty() ? prevORName : orName;
                                                            prevPageName = pageName.isEmpty() ? prevPageName : pageName;
                                                             if (invalidORList.contains(orName
									    .toUpperCase())) {

								if (orName.equalsIgnoreCase(DIRECTREF)){
								    objectLoctor = eleRef;
								}
								else {
								    objectLoctor = orName;
								}


							    } else {
 								// Example: a row with OR Home, PAGE Login and ELEMENT REF btn
 								// gives Home.Login.btn; a following row with OR and PAGE blank and
 								// ELEMENT REF user gives Home.Login.user.
 								objectLoctor = prevORName+"."+prevPageName+"." + eleRef;
							    }
							    actionDetail.put("actionName", actionName);
							    actionDetail.put("controlFlow", controlFlow);
							    actionDetail.put("exitFlag", exitFlag);
							    actionDetail.put("expResult", expResult);
							    actionDetail.put("objectref",objectLoctor);
							    actionDetail.put("desc",desc);
							    actionDetail.put("testData",testData);
							    actionDetail.put("servSource",servSource);
							    actionDetail.put("servConfig",servConfig);
							    actionDetail.put("remarks",remarks);
							    actionList.add(actionDetail);
							}
						    }
						    testCaseMap.remove(sheettc[0]+"_");
						    // The template receives the single action list here, whereas the
						    // step-definition pass passes a map of lists under the same key.
						    templatePlaceHolderMap.put("TestCases",
							    actionList);
						    template = cfg
							    .getTemplate("testCaseclass.ftl");
						    template.process(templatePlaceHolderMap,
							    fileWriter);
						}
					    } catch (IOException | TemplateException e) {
						catsLogger.debug(
							"Exception while creating testcase classes", e);
					    }

					}
				    });

			} catch (IOException e) {
			    catsLogger.debug("Exception Occured: ", e);
			}}
		    });

	    // Compilation runs once, after every step-definition file has been scanned, and only when
	    // the testcases folder under configFolderLocation holds at least one .java file.
	    CompilerTask test = new CompilerTask();
	    Path caseDir = Paths.get(CATSGlobal.configFolderLocation, "/src/cats/selenium/bdd/testcases/");
	    if (countJavaFiles(caseDir) > 0) {
	    test.setSourceDir(caseDir.toFile());
	    // Compiled classes are written to the src folder under configFolderLocation.
	    test.setClassesDir(new File(CATSGlobal.configFolderLocation+"/src/"));
	    test.compile();
	    }
	} catch (IOException e) {
	    catsLogger.debug("Exception Occured: ", e);
	}


    }

    /**
     * Counts .java entries directly inside d, not in subfolders; a missing directory counts as
     * zero instead of throwing.
     */
    private static long countJavaFiles(Path d) throws IOException {
	if (d.toFile().exists()) {
	    try (Stream<Path> entries = Files.list(d).filter(p -> p.getFileName()
		    .toString().endsWith(".java"))) {
		return entries.count();
	    }
	}
	return 0;
    }



    /**
     * First pass: turns each data sheet of the workbook at fileLocation into a step-definition
     * class in stepdefs.path.
     */
    public static void generateActionMethodbasedOnTcmTestcase(String fileLocation) throws FileNotFoundException {
        // Throws FileNotFoundException before any file is written if the workbook cannot be opened
        // or parsed.
        Workbook workbook = getTCMTestCases(fileLocation);

        Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
        cfg.setClassForTemplateLoading(TCM2StepDefGenerator.class, "/ftl");
        cfg.setDefaultEncoding("UTF-8");
        cfg.setLocale(Locale.US);
        cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

        CATSIOUtils.createDirs(PropertiesCache.get("stepdefs.path"));

        // Sheets with these names, compared trimmed and uppercased, hold no test cases and are
        // skipped.
        String[] invalidTCMSheets = {"METADATA","CONFIG","SUMMARY","SCENARIOS"};

        List<String> invalidTCMList = Arrays.asList(invalidTCMSheets);

        String[] invalidORRef = {"CUSTOM", "SERVICE", DIRECTREF};

        List<String> invalidORList = Arrays.asList(invalidORRef);

        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            String currentSheetName = workbook.getSheetAt(i).getSheetName();
            if(!invalidTCMList.contains(currentSheetName.trim().toUpperCase())) {

                Map<String, Object> templatePlaceHolderMap = new HashMap<>();
                Map<String, List<Map<String, String>>> testCaseMap = new LinkedHashMap<>();

                templatePlaceHolderMap.put("sheetName", currentSheetName);


                Path stepDefFolderLoc = Paths.get(PropertiesCache.get("stepdefs.path")).toAbsolutePath().normalize();
                // One class is written per sheet and named after it; an existing file of that name
                // is overwritten.
                String stepDefLoc = stepDefFolderLoc + "//" + currentSheetName + ".java";
                try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(stepDefLoc), StandardCharsets.UTF_8)) {
                    Template template = null;
                    Sheet sheet = workbook.getSheet(currentSheetName);
                    ExcelRows excelRows = ExcelObject.getRows(sheet, 1, null, null);
                    int rowCount = excelRows.getCount();
                    // Starts non-null so that rows before the first TC ID can still be collected;
                    // they end up under the sheet_ key removed below.
                    List<Map<String, String>> actionList = new ArrayList<>();
                    String objectLoctor = "";
                    String prevORName = "";
                    String prevPageName = "";


                    for (int j = 0; j < rowCount; j++) {
                        Hashtable<String, String> testcaseInfo = excelRows.getRow(j);
                        String actionName = testcaseInfo.getOrDefault("ACTION","").trim();
                        if (!actionName.isEmpty()) {
                            Map<String, String> actionDetail = new HashMap<>();
                            if (!testcaseInfo.get("TC ID").isEmpty()) {
                                actionList = new ArrayList<>();
                                // Overwritten by each new TC ID, so after the loop it holds the
                                // last test case of the sheet.
                                templatePlaceHolderMap.put("sheetName_testCaseId",currentSheetName + "_" + testcaseInfo.get("TC ID"));
                            }

                            String orName = testcaseInfo.getOrDefault("OR","").trim();
                            String pageName = testcaseInfo.getOrDefault("PAGE","").trim();
                            String eleRef = testcaseInfo.getOrDefault("ELEMENT REF","").trim();
                            String controlFlow = testcaseInfo
                                    .getOrDefault("CONTROL FLOW", "").trim()
                                    .toUpperCase();
                            String exitFlag = testcaseInfo
                                    .getOrDefault("FLAGS", "")
                                    .trim().toUpperCase();
                            String expResult = testcaseInfo.getOrDefault("EXPECTED RESULT","").trim();

                            prevORName = orName.isEmpty() ? prevORName : orName;
                            prevPageName = pageName.isEmpty() ? prevPageName : pageName;

                            if (invalidORList.contains(orName
                                    .toUpperCase())) {

                                if (orName.equalsIgnoreCase(DIRECTREF)){
                                    objectLoctor = eleRef;
                                }
                                else {
                                    objectLoctor = orName;
                                }

                            } else {
                                objectLoctor = prevORName+"."+prevPageName+"." + eleRef;
                            }

                            // Looks up the method signature for the uppercased action name; its
                            // bracketed part lists argument names that are replaced below.
                            String methodWithCatsAction = ActionToMethodsMap.getValueBasedOnKey(actionName.toUpperCase());

                            // The greedy pattern spans from the first '(' to the last ')', and
                            // replaceAll then strips every bracket character, leaving a
                            // comma-separated list of argument names.
                            String allArgs = CATSRegex.firstMatch(methodWithCatsAction, "\\(.*\\)");
                            allArgs = allArgs.replaceAll("[\\(\\)]", "");

                            // A signature with no arguments is used unchanged.
                            if(!allArgs.isEmpty())
                            {
                                String[] args = allArgs.split("\\s*,\\s*");
                                String colName = "";
                                String colValue = "";
                                for (String argName : args) {
                                    argName = argName.trim();
                                    // Maps the argument name to a column header; objectReference
                                    // is not in that mapping and gets the computed locator instead
                                    // of a cell value.
                                    colName = convertToActualString(argName);
                                    colValue = testcaseInfo.getOrDefault(colName, "");
                                    if (argName.equalsIgnoreCase("objectReference"))
                                    {
                                        // String.replace swaps every literal occurrence of the
                                        // argument name, including any inside the method name.
                                        // "click(objectReference)" becomes
                                        // click("Home.Login.btn"). Backslashes and double quotes
                                        // in a value are escaped to keep the literal valid Java.
                                        methodWithCatsAction = methodWithCatsAction.replace(argName, "\"" + objectLoctor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
                                    }
                                    else {
                                        // Other arguments are replaced by the quoted cell of their
                                        // mapped column; an unknown name maps to an empty header,
                                        // is looked up under that key and defaults to an empty
                                        // string.
                                        methodWithCatsAction = methodWithCatsAction.replace(argName, "\"" + colValue.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
                                    }
                                }
                            }

                            actionDetail.put("actionName", actionName);
                            actionDetail.put("action", methodWithCatsAction);
                            actionDetail.put("controlFlow", controlFlow);
                            actionDetail.put("exitFlag", exitFlag);
                            actionDetail.put("expResult", expResult);

                            actionList.add(actionDetail);
                            // Continuation rows have a blank TC ID, so they also put the same list
                            // under sheet_; both keys share one list object, so appending here
                            // also updates the entry for the current TC ID.
                            testCaseMap.put(currentSheetName + "_" + testcaseInfo.get("TC ID"), actionList);
                        }
                    }
                    // Drops the sheet_ key, leaving only real test case ids; the LinkedHashMap
                    // keeps the ids in first-seen order for the template.
                    testCaseMap.remove(currentSheetName + "_");
                    templatePlaceHolderMap.put("TestCases", testCaseMap);
                    template = cfg.getTemplate("TCM2StepDefJava.ftl");
                    template.process(templatePlaceHolderMap, fileWriter);

                } catch (IOException | TemplateException e) {
                    catsLogger.debug("Exception while creating runner class", e);
                }
            }
        }

    }

    /**
     * Translates an argument name, matched case-insensitively after trimming, into the spreadsheet
     * column header that holds its value; unmatched names return an empty string.
     */
    private static String convertToActualString(String key) {
        String headerName = "";
        switch (key.trim().toLowerCase()) {
            case "testdata":
                headerName = "TEST DATA";
                break;
            case "expresult":
                headerName = "EXPECTED RESULT";
                break;
            case "servsource":
                headerName = "SERVICE SOURCE";
                break;
            case "svcconfig":
                headerName = "SERVICE CONFIG";
                break;
            case "desc":
                headerName = "DESCRIPTION";
                break;
            case "exitflag":
                headerName = "FLAGS";
                break;
            case "controlflow":
                headerName = "CONTROL FLOW";
                break;
            case "actname":
                headerName = "ACTION";
                break;
            default:
                break;
        }

        return headerName;
    }

    /**
     * Any failure while opening or parsing the workbook is logged and rethrown as
     * FileNotFoundException carrying the file name, so callers handle one checked type;
     * try-with-resources closes the stream when the method leaves.
     */
    private static Workbook getTCMTestCases(String fileName) throws FileNotFoundException {
        String baseFolder = "";
        try (FileInputStream fileIn = new FileInputStream(baseFolder + fileName)) {
            return WorkbookFactory.create(fileIn);
        } catch (Exception e) {
            catsLogger.debug("Error occured while reading the data files: ", e);
            throw new FileNotFoundException(fileName);
        }

    }

    /**
     * Builds a reader over the tcm.path property on each call; an IOException is logged and null
     * is returned.
     */
    private static ExcelReader getExcelReader() {
        try {
            return new ExcelReader(PropertiesCache.get("tcm.path"), null, null);
        } catch (IOException e) {
            catsLogger.debug("Exception Occured: ", e);
            return null;
        }
    }

}
