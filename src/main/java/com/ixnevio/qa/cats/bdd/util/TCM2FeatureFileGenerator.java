/*
 * Generates Cucumber .feature files from a test-case workbook. Each SUMMARY row whose TEST CASES -
 * SCENARIOS column contains SCENARIOS becomes one file named after its TEST SUITE value. The
 * listed scenarios are looked up in their own sheets to gather test case ids and a description.
 * The collected model is then rendered through the TCM2Feature.ftl template into the features.path
 * folder.
 */
package com.ixnevio.qa.cats.bdd.util;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.ExcelReader;
import com.ixnevio.qa.cats.core.e2j.ExcelRows;
import com.ixnevio.qa.cats.core.e2j.exception.SheetNotFoundException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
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
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TCM2FeatureFileGenerator {
	protected static CATSLogger catsLogger = CATSLogger.getInstance(TCM2FeatureFileGenerator.class);

	private TCM2FeatureFileGenerator(){}

	public static void generateFeatureFileFromTCM(String fileLocation) throws IOException, TemplateException {
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(TCM2FeatureFileGenerator.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		File f = new File(PropertiesCache.get("features.path"));
		Path featureFolderPath = Paths.get(f.getCanonicalPath());
		// A workbook that cannot be opened yields null, and the method then returns without
		// writing anything.
		ExcelReader reader = getExcelReader(fileLocation);
		if (reader != null) {
			ExcelRows suiteList = reader.getTCMSheet("SUMMARY");
			for (int i = 0; i < suiteList.getCount(); i++) {
				LinkedHashMap<String, Object> featureInfo = new LinkedHashMap<>();
				Map<String, List<String>> scenariowithTestCases = null;
				String suiteName = "";
				String scenarioName = "";
				String desc = "";
				Hashtable<String, String> eachSuiteData = suiteList.getRow(i);
				if (eachSuiteData.get("TEST CASES - SCENARIOS").contains("SCENARIOS")) {
					// The description falls back to the suite name when the DESCRIPTION cell is
					// absent or empty.
					desc = eachSuiteData.getOrDefault("DESCRIPTION", "");
					for (Map.Entry<String, String> data : eachSuiteData.entrySet()) {
						if (data.getKey().equalsIgnoreCase("TEST SUITE")) {
							suiteName = data.getValue();
							if(desc.equalsIgnoreCase(""))
								desc = suiteName;
						}
						if (data.getKey().equalsIgnoreCase("TEST CASES - SCENARIOS")) {
							scenarioName = data.getValue();
							List<String> scenarios = Arrays.asList(scenarioName.split(","));
							scenariowithTestCases = new LinkedHashMap<>();
							for (String scenario : scenarios) {
								StringBuilder scncdes = new StringBuilder();
								// Each comma-separated entry must contain an underscore, and the
								// trimmed part after the first one is used as the sheet name, so
								// SCN_Login becomes Login.
								scenario = scenario.split("_", 2)[1].trim();
								List<String> tests = new ArrayList<>();
								try {
									// A missing sheet is logged, and the scenario is still added
									// with no test cases and an empty description, giving a key
									// such as Login_.
									ExcelRows scenariosData = reader.getScenarios(scenario, scenario);
									for (int j = 0; j < scenariosData.getCount(); j++) {
										Hashtable<String, String> eachScenario = scenariosData.getRow(j);
										for (Map.Entry<String, String> scn : eachScenario.entrySet()) {
											if (scn.getKey().equalsIgnoreCase("TEST CASES")) {
												List<String> testcases = Arrays.asList(scn.getValue().split(","));
												for (String testcase : testcases) {
													tests.add(testcase.trim());
												}
											}
											if (scn.getKey().equalsIgnoreCase("SCENARIO DESCRIPTION")) {
												if(!scn.getValue().isEmpty()) {
													// Descriptions from several rows are concatenated,
													// and an empty one is replaced by the scenario name.
													scncdes.append(scn.getValue());
												}else {
													scncdes.append(scenario);
												}
											}
											if (scn.getKey().equalsIgnoreCase("TEST DATA KEY") && !scn.getValue().isEmpty()) {
												// A non-empty TEST DATA KEY appends the marker
												// outline to the description text, so the marker
												// becomes part of the scenario's map key.
												scncdes.append("outline");
											}
										}
									}
								} catch (SheetNotFoundException e) {
									catsLogger.error(e.getMessage());
								}
								// The LinkedHashMap keeps insertion order, so scenarios reach the
								// template in the order they are listed in the SUMMARY cell.
								scenariowithTestCases.put(scenario + "_" + scncdes.toString(), tests);
							}
						}
						// These puts repeat for every column, so after the loop they hold the
						// final description and scenario map.
						featureInfo.put("desc", desc);
						featureInfo.put("scenarios", scenariowithTestCases);
					}
				}
				// Only rows selected above fill featureInfo, so other rows produce no file. An
				// existing feature file with the same suite name is overwritten.
				if (!featureInfo.isEmpty()) {
					if (!featureFolderPath.toFile().exists()) {
						Files.createDirectories(featureFolderPath);
					}
					try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(featureFolderPath + "/" + suiteName + ".feature"),
							StandardCharsets.UTF_8)) {
						LinkedHashMap<String, Object> temp = new LinkedHashMap<>();
						temp.put("featureInfo", featureInfo);
						Template template = cfg.getTemplate("TCM2Feature.ftl");
						template.process(temp, fileWriter);
					}
				}
			}
		}
	}

	/**
	 * Wraps the workbook constructor so that an IOException becomes a debug log entry and a null
	 * return instead of a thrown error.
	 */
	private static ExcelReader getExcelReader(String fileLocation) {
		try {
			return new ExcelReader(fileLocation, null, null);
		} catch (IOException e) {
			catsLogger.debug("Exception Occured: ", e);
		}
		return null;
	}
}
