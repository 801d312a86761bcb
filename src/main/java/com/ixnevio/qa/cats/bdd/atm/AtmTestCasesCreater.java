/*
 * Reads an Excel workbook whose CONFIG sheet holds connection settings and whose reference sheet
 * lists one feature file per data row, and creates test cases for each file through an HTTP JSON
 * API. Each data row becomes a map passed to createTestCaseInTMS, which either dry-runs the
 * feature and walks the resulting JSON element by element, or in Feature-TestCase mode scans the
 * raw file text and builds one case for the whole file. Scenario outlines go through
 * createBodyBasedOnConversionModeForScenarioOutLine. Every body ends in doPostCall, which resends
 * after dropping values the server rejects and may then call uploadFile to attach the feature
 * file. The static fields configMap, filePath, uploadFeatureFile, outlineStepNumber and checkCount
 * carry state between these methods, so rows are processed strictly one after another.
 */
package com.ixnevio.qa.cats.bdd.atm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSRegex;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class AtmTestCasesCreater {
	private static final String TEMP = "/Temp/";
	/**
	 * Holds CONFIG-sheet entries keyed by upper-cased name; it is never cleared, so entries from
	 * an earlier workbook stay until overwritten. URL, USERNAME, PASSWORD, PROJECTKEY and
	 * REFERENCE are read from it.
	 */
	static Hashtable<String, String> configMap = new Hashtable<>();
	private static CATSLogger catsLogger = CATSLogger.getInstance(AtmTestCasesCreater.class);
	/**
	 * Feature path of the row being processed; set in createTestCaseInTMS before any post, and
	 * read by doPostCall when it hands the file to uploadFile.
	 */
	private static String filePath ="";
	/**
	 * True when the row's ATTACH_FEATUREFILE is Yes or Y in any case; doPostCall attaches the
	 * feature file only then.
	 */
	private static boolean uploadFeatureFile =false;
	private static final String KEYWORD = "keyword";
	private static final String TESTSCRIPT="testScript";
	private static final String CONVERSION_MODE = "CONVERSION_MODE";
	private static final String REQUIREMENT_LINK = "REQUIREMENT_LINK";
	private static final String FEATURE_PATH = "FEATURE_PATH";
	private static final String ATTACH_FEATUREFILE = "ATTACH_FEATUREFILE";
	private static final String STATUS = "STATUS";
	private static final String FOLDER = "FOLDER";
	private static final String PRIORITY = "PRIORITY";
	private static final String COMPONENT = "COMPONENT";
	private static final String OWNER = "OWNER";
	private static final String STRONG = "<strong>";
	private static final String STRONG_END = ":</strong>";
	private static final String STRONG_STEPS = "<strong> steps:</strong> <br>";
	private static final String STEPS = "steps";
	private static final String DESCRIPTION = "description";
	private static final String SPAN_END = "</span>";
	private static final String SPAN = "<span style=\"color: rgb(0, 0, 255);\">";
	private static final String STEP_BY_STEP = "STEP_BY_STEP";
	private static final String PLAIN_TEXT = "PLAIN_TEXT";
	private static final String TAG_AS_LABELS = "TAG_AS_LABELS";
	private static final String REQ_LINK_FROM_TAG_PATTERN = "REQ_LINK_FROM_TAG_PATTERN";
	private static final String LABELS = "labels";
	private static final String ISSUELINKS = "issueLinks";
	private static final String OBJECTIVES = "objective";
	private static final String STRONG_CLOSE = "</strong>";
	private static final String W_CONST ="\\\"\\w+\\\"";
	private static final String STR ="{string}";
	private static final String PASSWORD ="PASSWORD";
	/**
	 * Static; both are cleared at the start of each dry-run row, so they carry over only within
	 * one row.
	 */
	private static List<Integer>outlineStepNumber = new ArrayList<>();
	/**
	 * Zero means the outline element being handled gets posted; the outline method resets it when
	 * it meets an unseen step line, and createTestCaseInTMS increments it after each
	 * Scenario-TestCase outline element.
	 */
	private static int checkCount=0;
	static {
		// Runs when the class is initialised, so html.report.path is loaded before any method
		// reads it.
		PropertiesCache.loadAllProperties(new String[]{"cats.properties"});
	}

	/**
	 * Only static members are used, so the class is never instantiated.
	 */
	private AtmTestCasesCreater(){}

	/**
	 * This method takes the excel input file from user and parse the content and
	 * based on the request obj construct the request string
	 */
	public static Hashtable<String, String> parseExcelAndCreateTestCaseInTMS(String fileLocation)
			throws IOException, AuthenticationException {
		FileInputStream file = new FileInputStream(
				new File(fileLocation));
		
		// One map reused for all rows: each data row overwrites every header key, so no value
		// carries over from an earlier row, and the header row leaves it empty so no case is
		// created for it.
		LinkedHashMap<String, String> toolMap = new LinkedHashMap<>();
		// Get the workbook instance for XLSX file
		try (XSSFWorkbook workbook = new XSSFWorkbook(file)) {
			int numberOfSheets = workbook.getNumberOfSheets();
			for (int i = 0; i < numberOfSheets; i++) {

				XSSFSheet sheet = workbook.getSheetAt(i);
				// Sheet order matters: the reference sheet is recognised by the REFERENCE value
				// stored here, so it must come after CONFIG unless configMap already holds that
				// value.
				if (sheet.getSheetName().equalsIgnoreCase("CONFIG")) {

					Iterator<Row> rowIterator = sheet.iterator();
					while (rowIterator.hasNext()) {
						Row row = rowIterator.next();
						int lastcell = row.getPhysicalNumberOfCells();

						// Cells are read two at a time as key and value; a row with cells A, B, C,
						// D yields A to B and C to D, and a missing value cell stores an empty
						// string.
						for (int j = 0; j < lastcell; j = j + 2) {
							if (row.getCell(j + 1) != null) {
								configMap.put(row.getCell(j).getStringCellValue().trim().toUpperCase(),
										row.getCell(j + 1).getStringCellValue());

							} else {
								// This branch upper-cases the key without trimming it.
								configMap.put(row.getCell(j).getStringCellValue().toUpperCase(), "");
							}

						}
					}

				} else if (sheet.getSheetName().equalsIgnoreCase(configMap.get("REFERENCE"))) {
					Iterator<Row> rowIterator = sheet.iterator();
					int rowCunt = 0;
					List<String> keySet = new ArrayList<>();
					while (rowIterator.hasNext()) {
						List<String> values = new ArrayList<>();
						Row row = rowIterator.next();
						// getLastCellNum is one past the last cell index, so every column up to
						// the last filled one is visited; blank cells inside a data row become a
						// single space.
						int lastcell = row.getLastCellNum();

						for (int j = 0; j < lastcell; j++) {
							// The first row supplies the column names used as map keys.
							if (rowCunt == 0) {
								keySet.add(row.getCell(j).getStringCellValue());
							} else {
								if (row.getCell(j) != null) {
									values.add(row.getCell(j).getStringCellValue());

								} else {
									values.add(" ");
								}
							}
						}
						// Keys are upper-cased so lookups such as FEATURE_PATH match whatever the
						// header case; with five header columns and a row whose last filled cell
						// is the third, columns four and five get empty strings.
						if(rowCunt >= 1){
							for (int key = 0; key < keySet.size(); key++) {
								if (key < values.size()) {
									toolMap.put(keySet.get(key).toUpperCase(), values.get(key));
								} else {
									toolMap.put(keySet.get(key).toUpperCase(), "");
								}
							}
						}
						// False only for the header row, so each data row triggers one
						// createTestCaseInTMS call. ClassNotFoundException and TemplateException
						// are logged per row, while IOException and AuthenticationException end
						// the whole run.
						if (!toolMap.isEmpty()) {
							try {
								createTestCaseInTMS(toolMap);

							} catch (ClassNotFoundException | TemplateException e1) {
								catsLogger.debug(e1.getMessage());
							}
						}
						rowCunt = rowCunt + 1;
					}
				}
			}


		}


		// Takes html.report.path without /HTML plus /Temp/ and schedules that directory for
		// deletion when the JVM exits, once all rows are done.
		String htmlReport = PropertiesCache.get("html.report.path");
		htmlReport = StringUtils.remove(htmlReport, "/HTML");
		htmlReport = htmlReport + TEMP;
		FileUtils.forceDeleteOnExit(new File(htmlReport));
		file.close();
		// Always null; outcomes are only logged.
		return null;

	}

	/**
	 * Turns one reference-sheet row into test cases. STEPS_IN is a semicolon list: OBJECTIVE adds
	 * the steps to the objective text, STEPS makes a step-by-step script array, and BDD makes a
	 * text script typed BDD with line-separated steps instead of HTML. With Objective;Steps both
	 * objective and stepByStep are true and bdd stays false. Each column the method reads must
	 * exist in the header, because the values are dereferenced without null checks. A missing
	 * feature file is only logged.
	 */
	private static void createTestCaseInTMS(LinkedHashMap<String, String> toolMap)
			throws ClassNotFoundException, IOException, TemplateException, AuthenticationException {
		

		boolean stepByStep =false;
		boolean objective = false;
		boolean bdd= false;
		String stepINValue = toolMap.get("STEPS_IN").trim();
		String check="";
		String[] stepsInValues = stepINValue.split(";");
		for(int i=0;i<stepsInValues.length;i++){
			if(stepsInValues[i].equalsIgnoreCase("OBJECTIVE")){
				objective = true;
				
			}else if(stepsInValues[i].equalsIgnoreCase("STEPS")){
				check="yes";
				
			}else if(stepsInValues[i].equalsIgnoreCase("BDD")){
				bdd=true;
			}
		}
		if(check.equalsIgnoreCase("yes")){
			stepByStep =true;
		}
		File file = new File(toolMap.get(FEATURE_PATH));
		if (file.exists()) {
			String issues = toolMap.get(REQUIREMENT_LINK);
			// Stays null when REQUIREMENT_LINK is blank, which tells later steps to add no
			// configured links; otherwise A-1;B-2 gives two entries.
			String[] issue = null; 
			if(issues!=null && !issues.isEmpty()){
				issue = issues.split(";");
			}
			
			// Any mode other than Feature-TestCase takes the dry-run path; outlines there are
			// handled only for Example-TestCase or Scenario-TestCase and skipped for other mode
			// values.
			if(!toolMap.get(CONVERSION_MODE).trim().equalsIgnoreCase("Feature-TestCase")){
			
			TestNGDryRun asDryRun = new TestNGDryRun();
			filePath = toolMap.get(FEATURE_PATH);
			// Reset per row so outline tracking starts fresh for each feature file.
			outlineStepNumber.clear();
			checkCount = 0;
			
			uploadFeatureFile =toolMap.get(ATTACH_FEATUREFILE).equalsIgnoreCase("Yes") || toolMap.get(ATTACH_FEATUREFILE).equalsIgnoreCase("Y");

			String htmlReport = PropertiesCache.get("html.report.path");
			htmlReport = StringUtils.remove(htmlReport, "/HTML");
			// Removes any @{word} placeholder left in the configured path before it is used as a
			// directory.
			if (CATSRegex.find(htmlReport, "@\\{\\w+\\}")) {
				htmlReport = htmlReport.replaceAll("@\\{\\w+\\}", "").trim();
			}
			// Clears leftover output from the relative ../output/Temp/ directory before the Temp
			// directory under the report path is recreated.
			if(new File("../output" + TEMP).exists()){
				FileUtils.deleteDirectory(new File("../output" + TEMP));
			}
			CATSIOUtils.createDirs(htmlReport + TEMP);
			// The read below expects the dry run to have written a JSON file named after
			// TestNGDryRun.fileName into that Temp directory.
			asDryRun.runFeature(toolMap.get(FEATURE_PATH).trim());
			Gson gson = new Gson();
			// Expected shape: an array of features, each with name and elements; each element has
			// keyword, name and steps and may have tags, and each step has keyword and name, plus
			// line for outlines.
			JsonArray array = gson.fromJson(new FileReader(new File(htmlReport + TEMP + TestNGDryRun.fileName + ".json")),
					JsonArray.class);
			for (JsonElement element : array) {
				JsonObject testRootJson = element.getAsJsonObject();
				String featureName = testRootJson.get("name").getAsString();
				JsonArray scenarios = testRootJson.get("elements").getAsJsonArray();
				// Per feature: backgroundBuilder holds the Background heading for the objective,
				// backGroundBuilder the background steps as script text, backGroundStepBuilder
				// those steps for the objective, and bcArray those steps as step objects.
				StringBuilder backgroundBuilder = new StringBuilder();
				StringBuilder backGroundBuilder = new StringBuilder();
				StringBuilder backGroundStepBuilder = new StringBuilder();
				boolean isBack = false;
				JsonArray bcArray = new JsonArray();
				for (JsonElement scenario : scenarios) {
					// A fresh body per element; optional fields are sent only when the row value
					// is non-empty, and a single space from a blank cell counts as non-empty here.
					JsonObject tmsJsonObject = new JsonObject();

					tmsJsonObject.addProperty("projectKey", configMap.get("PROJECTKEY"));
					if (!toolMap.get(STATUS).isEmpty()) {
						tmsJsonObject.addProperty("status", toolMap.get(STATUS));
					}
					if (!toolMap.get(FOLDER).isEmpty()) {
						tmsJsonObject.addProperty("folder", toolMap.get(FOLDER));
					}
					if (!toolMap.get(PRIORITY).isEmpty()) {
						tmsJsonObject.addProperty("priority", toolMap.get(PRIORITY));
					}
					if (!toolMap.get(COMPONENT).isEmpty()) {
						tmsJsonObject.addProperty("component", toolMap.get(COMPONENT));
					}
					if (!toolMap.get(OWNER).isEmpty()) {
						tmsJsonObject.addProperty("owner", toolMap.get(OWNER));
					}
					StringBuilder objectiveBuilder = new StringBuilder();
					// Objective text is HTML, e.g. a bold Feature heading, a tab and the feature
					// name, then a bold heading such as Scenario: followed by the scenario name.
					objectiveBuilder.append("<strong>Feature: </strong>").append("\t").append(featureName).append("<br>");
					
					JsonObject eachScenario = scenario.getAsJsonObject();
					String scenarioName = eachScenario.get("name").getAsString();
					String scenarioKeyword = eachScenario.get(KEYWORD).getAsString();
					
					tmsJsonObject.addProperty("name", featureName + " " + scenarioName);
					// More than three characters means a Background heading was recorded since the
					// last scenario was handled; it goes before the scenario heading, together
					// with the background steps when OBJECTIVE is set.
					if (backgroundBuilder.length() > 3) {
						if(!objective){
							objectiveBuilder.append(backgroundBuilder.toString()).append("<br>")
							.append(STRONG).append(scenarioKeyword).append(STRONG_END).append(scenarioName).append("<br>");
						}else{
							objectiveBuilder.append(backgroundBuilder.toString()).append("<br>")
							.append(STRONG_STEPS).append(backGroundStepBuilder.toString()).append("<br>")
							.append(STRONG).append(scenarioKeyword).append(STRONG_END).append(scenarioName).append("<br>");	
						}
						
					} else {
						objectiveBuilder.append(STRONG).append(scenarioKeyword).append(STRONG_END)
						.append(scenarioName).append("<br>");
					}
					// A Background element is never posted; its heading accumulates in
					// backgroundBuilder until a Scenario is posted or an outline passes through
					// the outline method.
					if (eachScenario.get(KEYWORD).getAsString().equalsIgnoreCase("Background")) {
						backgroundBuilder.append(STRONG).append(eachScenario.get(KEYWORD).getAsString()).append(STRONG_END)
								.append(eachScenario.get("name").getAsString());
						JsonArray bca = eachScenario.get(STEPS).getAsJsonArray();
						// Steps come only from the first Background element of this feature; later
						// ones add their heading but no steps, and the collected steps are copied
						// into every following scenario's script.
						if (!isBack) {
							for (JsonElement backelement : bca) {
								JsonObject backStep = backelement.getAsJsonObject();
								String backKeyword = backStep.get(KEYWORD).getAsString();
								String backName = backStep.get("name").getAsString();
								if(objective){
									backGroundStepBuilder.append(backKeyword).append(backName).append("<br>");
								}
								if (stepByStep) {
									JsonObject stepObject = new JsonObject();
									stepObject.addProperty(DESCRIPTION,
											new StringBuilder().append(SPAN).append(backKeyword).append(SPAN_END).append(" ")
													.append(backName).toString());
									bcArray.add(stepObject);
								} else {
									// Plain mode keeps HTML spans and br tags; BDD mode writes
									// keyword and name lines joined by the platform line
									// separator.
									if(!bdd){
										backGroundBuilder.append(SPAN).append(backKeyword).append(SPAN_END).append(backName).append("<br>");
									}else{
										backGroundBuilder.append(backKeyword)
										.append(backName).append(System.lineSeparator());	
									}
								}

							}
							isBack=true;
						}
					} else if (eachScenario.get(KEYWORD).getAsString().equalsIgnoreCase("Scenario")) {
						JsonArray steps = eachScenario.get(STEPS).getAsJsonArray();
						JsonArray steparray = null;
						StringBuilder plainText=null;
						// Each scenario script starts with a copy of the background steps, so
						// adding scenario steps does not change bcArray or backGroundBuilder.
						if (stepByStep) {
							steparray = new JsonArray();
							if(bcArray.size()>0){
								for(JsonElement e:bcArray){
									steparray.add(e);
								}
							}
						}else{
							if(backGroundBuilder.length()==0){
								plainText = new StringBuilder();
							}else{
								plainText = new StringBuilder(backGroundBuilder);
							}
						}
						if(objective){
							objectiveBuilder.append(STRONG_STEPS);
						}
						for (JsonElement step : steps) {
							JsonObject eachStep = step.getAsJsonObject();
							String stepKeyWord = eachStep.get(KEYWORD).getAsString();
							String stepName = eachStep.get("name").getAsString();
							if(objective){
								objectiveBuilder.append(stepKeyWord).append(stepName).append("<br>");
							}
							if (stepByStep) {
								JsonObject stepObject = new JsonObject();
								stepObject.addProperty(DESCRIPTION,
										new StringBuilder().append(SPAN).append(stepKeyWord).append(SPAN_END).append(" ")
												.append(stepName).toString());
								steparray.add(stepObject);
							} else {
								if(!bdd){
									plainText.append(SPAN).append(stepKeyWord)
									.append(SPAN_END).append(stepName).append("<br>");
								}else{
									plainText.append(stepKeyWord)
									.append(stepName).append(System.lineSeparator());
								}
								
							}
						}
						
						if (stepByStep) {

							JsonObject scriptObject = new JsonObject();
							scriptObject.addProperty("type", STEP_BY_STEP);
							scriptObject.add(STEPS, steparray);
							tmsJsonObject.add(TESTSCRIPT, scriptObject);
						} else {
							JsonObject scriptObject = new JsonObject();
							if(bdd){
								scriptObject.addProperty("type", "BDD");
							}else{
								scriptObject.addProperty("type", PLAIN_TEXT);	
							}
						
							scriptObject.addProperty("text", plainText.toString());
							tmsJsonObject.add(TESTSCRIPT, scriptObject);
						}

						// labels and issue links creation
						String tagsAsLabels = toolMap.get(TAG_AS_LABELS);
						// Labels, issue links and the objective are set only for scenarios with a
						// tags member; a scenario without one is posted without an objective.
						if (eachScenario.has("tags")) {
							JsonArray labelsTag = new JsonArray();
							JsonArray issueLink = new JsonArray();
							String issuepattern = toolMap.get(REQ_LINK_FROM_TAG_PATTERN);
							Pattern pattern=null;
							// With an empty pattern no tag becomes a link; otherwise a tag with a
							// match anywhere in it is linked whole with @ removed, e.g. pattern
							// [A-Z]+-\d+ turns tag @PRJ-12 into PRJ-12.
							if(!issuepattern.isEmpty() && !issuepattern.equalsIgnoreCase("")){
								pattern=Pattern.compile(issuepattern);
							}
							 
							JsonArray tagArray = eachScenario.get("tags").getAsJsonArray();
							for (JsonElement tags : tagArray) {
								String tagName = tags.getAsJsonObject().get("name").getAsString();
								labelsTag.add(tags.getAsJsonObject().get("name"));
								if (pattern != null) {
									Matcher matcher = pattern.matcher(tagName);
									if (matcher.find()) {
										issueLink.add(StringUtils.remove(tags.getAsJsonObject().get("name").getAsString(), "@"));
									}
								}
							}
							if (issue != null) {
								// Configured links are appended after the tag links, skipping any
								// already present.
								issueLink = addIssuesFromRequirmentLink(issueLink, issue);
							}
							// Labels use the tag names exactly as the dry-run JSON gives them.
							if(tagsAsLabels.equalsIgnoreCase("yes") ||tagsAsLabels.equalsIgnoreCase("y")){
								tmsJsonObject.add(LABELS, labelsTag);
							}
							
							tmsJsonObject.add(ISSUELINKS, issueLink);
							tmsJsonObject.addProperty(OBJECTIVES, objectiveBuilder.toString());
						}

						// Posting happens with or without tags; clearing backgroundBuilder
						// afterwards keeps the Background heading off later scenarios until
						// another Background element appears.
						doPostCall(tmsJsonObject, uploadFeatureFile);
						backgroundBuilder.setLength(0);
					} else if (eachScenario.get(KEYWORD).getAsString().equalsIgnoreCase("Scenario Outline")) {
						
						// Example-TestCase posts one case per outline element; Scenario-TestCase
						// posts only the first element of each outline, tracked through
						// outlineStepNumber and checkCount.
						if(toolMap.get(CONVERSION_MODE).trim().equalsIgnoreCase("Example-TestCase")){ 

							createBodyBasedOnConversionModeForScenarioOutLine(eachScenario, toolMap, tmsJsonObject,
									stepByStep, backgroundBuilder, false, bcArray, backGroundBuilder,objectiveBuilder,objective,bdd);
						}else if (toolMap.get(CONVERSION_MODE).trim().equalsIgnoreCase("Scenario-TestCase")){

							createBodyBasedOnConversionModeForScenarioOutLine(eachScenario, toolMap, tmsJsonObject,
									stepByStep, backgroundBuilder, true, bcArray, backGroundBuilder,objectiveBuilder,objective,bdd);
							// Incrementing after the call makes the next element of the same
							// outline, whose step lines are already recorded, skip posting.
							checkCount++;
						} 
					}
				}

			}				
			}else{
				// Feature-TestCase mode skips the dry run and builds one case for the whole file
				// from its raw lines.
				filePath = toolMap.get(FEATURE_PATH);
				uploadFeatureFile =toolMap.get(ATTACH_FEATUREFILE).equalsIgnoreCase("Yes") || toolMap.get(ATTACH_FEATUREFILE).equalsIgnoreCase("Y");
				JsonObject jsonObject = new JsonObject();
				JsonObject scriptJson = new JsonObject();
				JsonArray stepArray = new JsonArray();
				String featureData = readReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
				// Delimiters come back as tokens; the separator is treated as a set of characters,
				// so separators arrive as one-character tokens and the length check below skips
				// them, along with one-character lines.
				StringTokenizer stringTokenizer = new StringTokenizer(featureData,System.lineSeparator(),true);
				StringBuilder stepBuilder = new StringBuilder();
				StringBuilder objectiveBuilder= new StringBuilder();
				StringBuilder stepbuilder= new StringBuilder();
				boolean background = false;
				JsonArray tagsArray = new JsonArray();
				JsonArray issueArray = new JsonArray();
				// A set, so an issue key matched by several tags is linked once; its iteration
				// order is unspecified.
				Set<String> values = new HashSet<>();
				Pattern pattern = null;
				String issuepattern = toolMap.get(REQ_LINK_FROM_TAG_PATTERN);
				
				String labels =toolMap.get(TAG_AS_LABELS);
				jsonObject.addProperty("projectKey",configMap.get("PROJECTKEY"));
				// Values are trimmed here, so a blank cell's single space does not send the field.
				if(!toolMap.get(STATUS).trim().isEmpty()&&!toolMap.get(STATUS).trim().equalsIgnoreCase("")){
					jsonObject.addProperty("status", toolMap.get(STATUS));
				}
				if(!toolMap.get(FOLDER).trim().isEmpty() &&!toolMap.get(FOLDER).trim().equalsIgnoreCase("")){
					jsonObject.addProperty("folder", toolMap.get(FOLDER));
				}
				if(!toolMap.get(PRIORITY).trim().isEmpty() &&!toolMap.get(PRIORITY).trim().trim().equalsIgnoreCase("")){
					jsonObject.addProperty("priority", toolMap.get(PRIORITY));
				}
				if(!toolMap.get(COMPONENT).trim().isEmpty()  &&!toolMap.get(COMPONENT).trim().equalsIgnoreCase("")){
					jsonObject.addProperty("component", toolMap.get(COMPONENT));
				}
				if(!toolMap.get(OWNER).trim().isEmpty() && !toolMap.get(OWNER).trim().equalsIgnoreCase("")){
					jsonObject.addProperty("owner", toolMap.get(OWNER));
				}
				if(!issuepattern.isEmpty() && !issuepattern.equalsIgnoreCase("")){
					pattern=Pattern.compile(issuepattern);
				}

				while(stringTokenizer.hasMoreTokens()){
					String token = stringTokenizer.nextToken();

					if(token.length()>1){
						if(CATSRegex.find(token, "@[\\w+]") && !CATSRegex.find(token, "\\w+@\\w+.\\w+")){
							List<String> tags = Arrays.asList(token.split(" "));
							for(String tag:tags){
								if(!tag.isEmpty()){
									if(!labels.isEmpty() &&(labels.equalsIgnoreCase("yes") || labels.equalsIgnoreCase("y"))){
										tagsArray.add(new JsonPrimitive(tag));
									} 
									if(pattern!=null){
										Matcher matcher = pattern.matcher(tag);
										if(matcher.find()){
											values.add(matcher.group(0));
										}
									}
								}
							}
						}

						// The name is the text between the first and second colon, so Feature:
						// Login yields " Login" with its leading space.
						if(token.contains("Feature:")){
							String name = token.split(":")[1];
							objectiveBuilder.append(STRONG+"Feature: ").append(name).append(STRONG_CLOSE).append("<br>");
							jsonObject.addProperty("name", name);
						} 
						// Limit -1 keeps the empty trailing piece, so a bare Background: line
						// still has an element at index 1.
						if(token.contains("Background:")){
							objectiveBuilder.append(STRONG+"Background: ").append(token.split(":", -1)[1]).append(STRONG_CLOSE).append("<br>");
							if(objective){
								objectiveBuilder.append(STRONG_STEPS);
							}
							background=true;

						}
						// A Scenario Outline: line does not contain Scenario:, so only one of this
						// heading and the next fires for it.
						if(token.contains("Scenario") && token.contains("Outline:")){
							background=false;
							objectiveBuilder.append(STRONG+"Scenario Outline: ").append(token.split(":")[1]).append(STRONG_CLOSE).append("<br>");
							if(objective){
								objectiveBuilder.append(STRONG_STEPS);
							}
						}
						if(token.contains("Scenario:")){
							background=false;
							objectiveBuilder.append(STRONG+"Scenario: ").append(token.split(":")[1]).append(STRONG_CLOSE).append("<br>");
							if(objective){
								objectiveBuilder.append(STRONG_STEPS);
							}
						}
						// A line in which one of these step words is found counts as a step; steps
						// from every section go into one script in file order.
						if(CATSRegex.find(token, "(Given|Then|And|When|But)")){
							
							stepbuilder.append(token).append("<br>");
							// Both branches record the step the same way; the first step after a
							// Background heading also clears the flag.
							if(background){
								background=false;
								
								if(objective){
									objectiveBuilder.append(token).append("<br>");
								}
								if(!stepByStep){
									if(!bdd){
										stepBuilder.append(token).append("<br>");

									}else{
										stepBuilder.append(token).append(System.lineSeparator());
									}
								}else{
									JsonObject stepObj = new JsonObject();
									stepObj.addProperty(DESCRIPTION, token+"<br>");
									stepArray.add(stepObj);
								}
							}else{
								if(objective){
									objectiveBuilder.append(token).append("<br>");
								}
								if(!stepByStep){
									if(!bdd){
										stepBuilder.append(token).append("<br>");
									}else{
										stepBuilder.append(token).append(System.lineSeparator());

									}
								}else{
									JsonObject stepObj = new JsonObject();
									stepObj.addProperty(DESCRIPTION, token+"<br>");
									stepArray.add(stepObj);
								}
							}
						}

					}
					// The script is rebuilt after every token, so after the loop it reflects all
					// steps read; any step objects make it step-by-step, otherwise it is BDD or
					// plain text holding the collected steps.
					if(stepArray.size()>0){
						scriptJson.addProperty("type", STEP_BY_STEP);
						scriptJson.add(STEPS, stepArray);
					}else{
						if(bdd){
							scriptJson.addProperty("type", "BDD");
						} else{
							scriptJson.addProperty("type", PLAIN_TEXT);	
						}
						scriptJson.addProperty("text", stepBuilder.toString());
					}

					if(tagsArray.size()>0){
						jsonObject.add(LABELS, tagsArray);
					}

					jsonObject.add(TESTSCRIPT, scriptJson);
				}
				// Distinct tag-pattern matches come first with @ stripped, followed by every
				// REQUIREMENT_LINK entry as given.
				Iterator<String> itr = values.iterator();
				while(itr.hasNext()){
					issueArray.add(new JsonPrimitive(StringUtils.remove(itr.next(), "@").trim()));
				}

				if(issue!=null){
					for (int i = 0; i < issue.length; i++) {

						issueArray.add(new JsonPrimitive(StringUtils.remove(issue[i], "@").trim()));

					}
				}
				if(issueArray.size()>0){
					jsonObject.add(ISSUELINKS, issueArray);
				}
				// In this mode the objective is always sent.
				jsonObject.addProperty(OBJECTIVES, objectiveBuilder.toString());
				doPostCall(jsonObject,uploadFeatureFile);
			}
		}else{
			catsLogger.info("file not found: " + toolMap.get(FEATURE_PATH));
		}
		

		
	}
	
	private static void createBodyBasedOnConversionModeForScenarioOutLine(JsonObject scenario,
			LinkedHashMap<String, String> toolMap,
			JsonObject tmsObj,boolean stepByStep,StringBuilder backgroundBuilder, 
			boolean scenarioastestcase,JsonArray bcArray,StringBuilder bcBuilder,StringBuilder objectiveBuilder,boolean objective,boolean bdd) throws AuthenticationException{
		
		JsonArray steps = scenario.get(STEPS).getAsJsonArray();	
		JsonArray steparray=null;
		StringBuilder plainText=null;
		
		if(stepByStep){
			steparray = new JsonArray();	
			if(bcArray.size()>0){
				for(JsonElement e:bcArray){
					steparray.add(e);
				}
			}
		}else{
			if(bcBuilder.length()==0){
				plainText = new StringBuilder();
			}else{
				plainText = new StringBuilder(bcBuilder);
			}
		}
		if(objective){
			objectiveBuilder.append(STRONG_STEPS);
		}
		
		
		
		for(JsonElement step : steps){
			JsonObject eachStep = step.getAsJsonObject();
			String stepKeyWord = eachStep.get(KEYWORD).getAsString();
			String stepName = eachStep.get("name").getAsString();
			if(objective){
				objectiveBuilder.append(stepKeyWord).append(stepName.replaceAll(W_CONST, STR)).append("<br>");
			}
			// A step line not yet recorded marks a new outline: checkCount returns to zero and the
			// line is stored, so this element is posted.
			if(scenarioastestcase && !outlineStepNumber.contains(eachStep.get("line").getAsInt())){
				checkCount = 0;
				if (checkCount == 0) {
					outlineStepNumber.add(eachStep.get("line").getAsInt());
				}
			}
			if (stepByStep) {
				JsonObject stepObject = new JsonObject();
				stepObject.addProperty(DESCRIPTION, new StringBuilder()
								.append(SPAN)
								.append(stepKeyWord).append(SPAN_END)
								.append(" ")
								.append(stepName
										.replaceAll(W_CONST, STR))
										.toString());
				steparray.add(stepObject);
			}else {
				if(!bdd){
					plainText.append(SPAN).append(stepKeyWord)
					.append(SPAN_END).append(stepName.replaceAll(W_CONST, STR)).append("<br>");
				}else{
					plainText.append(stepKeyWord)
					.append(stepName.replaceAll(W_CONST, STR)).append(System.lineSeparator());
				}
			}
		}
		if (stepByStep) {

			JsonObject scriptObject = new JsonObject();
			scriptObject.addProperty("type", STEP_BY_STEP);

			scriptObject.add(STEPS, steparray);
			tmsObj.add(TESTSCRIPT,scriptObject);
		}else {

			JsonObject scriptObject = new JsonObject();
			if(bdd){
				scriptObject.addProperty("type", "BDD");	
			}else{
				scriptObject.addProperty("type", PLAIN_TEXT);	
			}
			
			scriptObject.addProperty("text", plainText.toString());
			tmsObj.add(TESTSCRIPT,scriptObject);
		}
		
		
		
		String tagsAsLabels = toolMap.get(TAG_AS_LABELS);
		String issues = toolMap.get(REQUIREMENT_LINK);
		String[] issue = null; 
		if(issues!=null && !issues.isEmpty()){
			issue = issues.split(";");
		}
		 
	
		
		if (scenario.has("tags")) {
			JsonArray labelsTag = new JsonArray();
			JsonArray issueLink = new JsonArray();
			// Here the pattern is compiled even when empty, and a link holds only the matched part
			// of the tag rather than the whole tag.
			String issuepattern = toolMap.get(REQ_LINK_FROM_TAG_PATTERN);
			Pattern pattern=Pattern.compile(issuepattern);
			JsonArray tagArray = scenario.get("tags").getAsJsonArray();
			for (JsonElement tags : tagArray) {
				String tagName = tags.getAsJsonObject().get("name").getAsString();
				
				labelsTag.add(tags.getAsJsonObject().get("name"));
				Matcher matcher = pattern.matcher(tagName);
				// An empty pattern matches every tag, so the emptiness test is what keeps such
				// tags from becoming links.
				if(!issuepattern.isEmpty() && matcher.find()){
					issueLink.add(matcher.group(0));
				}
			}
			if(issue!=null){
				issueLink = addIssuesFromRequirmentLink(issueLink,issue);
			}
			if(tagsAsLabels.equalsIgnoreCase("yes") ||tagsAsLabels.equalsIgnoreCase("y")){
				tmsObj.add(LABELS, labelsTag);
			}
			tmsObj.add(ISSUELINKS, issueLink);
			tmsObj.addProperty(OBJECTIVES, objectiveBuilder.toString());
		}
		// Example-TestCase never increments checkCount, so every element of that mode reaches this
		// post.
		if(checkCount==0){
			doPostCall(tmsObj,uploadFeatureFile);
		}
		
		backgroundBuilder.setLength(0);
		
	}
	/**
	 * Sends one case body as JSON with basic authentication and returns null on every path. A
	 * response with errorMessages makes it strip each rejected value from the body and call itself
	 * with the reduced body; a response with key triggers the upload when uploadFeature is set.
	 * Exceptions are logged at debug level and not rethrown, and the client is closed in finally.
	 */
	private static String doPostCall(JsonObject jsonObject,boolean uploadFeature)
			throws AuthenticationException {
		String key="";
		String url="";
		CloseableHttpClient httpClient = null;
		try {
			// When URL lacks "testcase", "/testcase/" is appended for the create call. uploadFile
			// uses the same URL.
			if(configMap.get("URL").trim().contains("testcase")){
				url = configMap.get("URL");
				
			}else{
				url = configMap.get("URL")+"/testcase/";	
			}
			String data = new Gson().toJson(jsonObject);
			httpClient = HttpClients.createDefault();
			HttpPost httpPost = new HttpPost(url);
			StringEntity entity = new StringEntity(data,
					ContentType.APPLICATION_JSON);
			httpPost.setEntity(entity);
			httpPost.setHeader("Content-Type", "application/json");
			char[] password = null;
			// The stored password is first passed through CATSLicenseUtilities.decrypt; if that
			// throws, the stored text is used as it is.
			if(configMap.get(PASSWORD)!=null){
				try{
					password = CATSLicenseUtilities.decrypt(configMap.get(PASSWORD)).toCharArray();
				}catch(Exception e){
					password = configMap.get(PASSWORD).toCharArray();
				}
				
			}
			UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
					configMap.get("USERNAME"),
					new String(password));
			password=null;
			// BasicScheme builds the Authorization header from the credentials up front, without
			// waiting for a challenge.
			httpPost.addHeader(new BasicScheme().authenticate(creds, httpPost,
					null));
			CloseableHttpResponse response = httpClient.execute(httpPost);
			JsonObject result = new JsonParser()
					.parse(EntityUtils.toString(response.getEntity()))
					.getAsJsonObject();
			if (result.has("key")) {
				CATSLogger.log("TestCaseCreated with the key: "
						+ result.get("key").getAsString());
			}
			
			// Each message names the member after "field " and the rejected value between the
			// first "value" and the first "was". For field labels with value smoke was rejected,
			// labels [smoke, api] becomes [api]; an array left empty, or a primitive member, is
			// removed.
			if (result.has("errorMessages")) {
				CATSLogger.log(response);
				JsonArray errorMessage = result.get("errorMessages")
						.getAsJsonArray();
				for (JsonElement error : errorMessage) {
					String errormessage = error.getAsString();
					String value = "";
					String field = "";

					Pattern pattern = Pattern.compile("field \\w+");
					Matcher match = pattern.matcher(errormessage);
					if (match.find()) {
						String fieldMatch = match.group();
						field = fieldMatch.split(" ")[1];
					}

					value = errormessage.substring(
							errormessage.indexOf("value")
									+ "value".length(),
							errormessage.indexOf("was")).trim();

					JsonElement removeElement = jsonObject.get(field);
					if (removeElement.isJsonArray()) {
						JsonArray removeValue = removeElement
								.getAsJsonArray();

						JsonArray arraynew = new JsonArray();

						for (int i = 0; i < removeValue.size(); i++) {
							if (!removeValue.get(i).getAsString()
									.equalsIgnoreCase(value)) {
								arraynew.add(removeValue.get(i));
							}

						}
						jsonObject.remove(field);
						if (arraynew.size() > 0) {
							jsonObject.add(field, arraynew);
						}

					} else if (removeElement.isJsonPrimitive()) {
						jsonObject.remove(field);
					}

				}
				// The reduced body is resent; if that call gets a key, the upload happens inside
				// it.
				doPostCall(jsonObject,uploadFeature);
			} else if (result.has("key")) {
				key=result.get("key").getAsString();
				if(uploadFeature){
					// The attachment goes to the same base URL used for creation, with this row's
					// file.
					uploadFile(key,filePath, url);	
				}
			}
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
		} finally {
			try {
				httpClient.close();
			} catch (IOException e) {
				CATSLogger.log(e);
				
			}
		}
		
		return null;
	}
	/**
	 * Attaches the row's feature file to the created case as a multipart part named file, with the
	 * same credential handling as doPostCall. The file is read from filePath on disk.
	 */
	private static void uploadFile(String key,String filePath,String url
			) throws AuthenticationException, IOException {
		// A missing trailing slash is added and the key appended, so with URL ".../testcase/" and
		// key K the request goes to ".../testcase/K/attachments".
		url=StringUtils.appendIfMissing(url, "/")+key+"/attachments";
		
		try(CloseableHttpClient httpClient = HttpClients.createDefault()){
			HttpPost httpPost = new HttpPost(url);
			ClassLoader.getSystemResourceAsStream(filePath);
		
			MultipartEntityBuilder builder = MultipartEntityBuilder.create().addPart(new FormBodyPart("file", new FileBody(new File(filePath))));

			HttpEntity entity = builder.build();
			httpPost.setEntity(entity);
	
			char[] password = null;
			if(configMap.get(PASSWORD)!=null){
				try{
					password = CATSLicenseUtilities.decrypt(configMap.get(PASSWORD)).toCharArray();
				}catch(Exception e){
					password = configMap.get(PASSWORD).toCharArray();
				}
				
			}
			UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
					configMap.get("USERNAME"),
					new String(password));
			password=null;
			httpPost.addHeader(new BasicScheme().authenticate(creds, httpPost,
					null));
			CloseableHttpResponse response = httpClient.execute(httpPost);
			// The response must parse as a JSON object, otherwise the exception reaches
			// doPostCall's handler and is logged there; its content is not used.
			new JsonParser()
					.parse(EntityUtils.toString(response.getEntity()))
					.getAsJsonObject();
		}
		
	}
	
	/**
	 * Builds a new array of the existing tag links followed by each configured issue that is not
	 * among them yet, with "@" stripped either way. With tag links A and B and issues B and C the
	 * result is A, B, C.
	 */
	private static JsonArray addIssuesFromRequirmentLink(JsonArray issueLink,String[] issue){
		JsonArray issueLinkNew= new JsonArray();
		for(JsonElement ele:issueLink){
			issueLinkNew.add(StringUtils.remove(ele.getAsString(), "@").trim());
		}
		for (int i = 0; i < issue.length; i++) {
			JsonPrimitive link = new JsonPrimitive(StringUtils.remove(issue[i], "@").trim());
			// JsonArray.contains compares elements by equality, so a primitive with the same
			// string counts as present.
			if(!issueLinkNew.contains(link)){
				issueLinkNew.add(link);
			}
		}

		return issueLinkNew;
	}
	
	/**
	 * Reads the reader to its end in 65536-character chunks and returns everything as one string;
	 * an IOException is rethrown wrapped in IllegalArgumentException, and the reader is left open
	 * for the caller.
	 */
	public static String readReader(final Reader in) throws IllegalArgumentException {
		try {
		    final StringBuilder buffer = new StringBuilder();
		    final char[] data = new char[65536];
		    int read;
		    while ((read = in.read(data, 0, data.length)) != -1) {
		        buffer.append(data, 0, read);
		    }
		    return buffer.toString();
		} catch (IOException e) {
		    throw new IllegalArgumentException(e);
		}
	}
}
