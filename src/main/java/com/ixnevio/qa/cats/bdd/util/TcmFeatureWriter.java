/*
 * Writes one feature file per suite row of a workbook's SUMMARY sheet by filling a FreeMarker
 * template. For each row it gathers a description and, for every listed scenario, its test cases
 * and a description built from that scenario's own rows. It then renders the template into the
 * features folder under the suite's name.
 */
package com.ixnevio.qa.cats.bdd.util;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.SheetNotFoundException;
import com.ixnevio.qa.cats.core.excel.ExcelWorkbookReader;
import com.ixnevio.qa.cats.core.e2j.ExcelRows;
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

public class TcmFeatureWriter {
	protected static CATSLogger logger = CATSLogger.getInstance(TcmFeatureWriter.class);

	private TcmFeatureWriter() {
	}

	public static void generateFeatures(String fileLocation) throws IOException, TemplateException {
		// FreeMarker configuration loading templates from the /ftl classpath folder
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		// Templates are loaded from /ftl on the classpath, and the rethrow handler makes template
		// errors leave this method as TemplateException.
		cfg.setClassForTemplateLoading(TcmFeatureWriter.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

		// features.path is resolved once to a canonical path, and each feature file goes into that
		// folder.
		File featureDirectory = new File(PropertiesCache.get("features.path"));

		Path featureFolderPath = Paths.get(featureDirectory.getCanonicalPath());
		// A workbook that cannot be opened gives null, so nothing is written and no error reaches
		// the caller.
		ExcelWorkbookReader reader = openReader(fileLocation);
		if (reader != null) {
			ExcelRows suiteList = reader.getSheetData("SUMMARY");
			for (int i = 0; i < suiteList.getCount(); i++) {
				LinkedHashMap<String, Object> featureInfo = new LinkedHashMap<>();

				Map<String, List<String>> scenariowithTestCases = null;

				String suiteName = "";
				String scenarioName = "";
				String desc = "";
				Hashtable<String, String> eachSuiteData = suiteList.getRow(i);
				// Rows whose cell lacks SCENARIOS write no file; the cell must be present, since
				// get returns null for a missing key and contains would then throw
				// NullPointerException.
				if (eachSuiteData.get("TEST CASES - SCENARIOS")
						.contains("SCENARIOS")) {
					desc = eachSuiteData.getOrDefault("DESCRIPTION", "");
					for (Map.Entry<String, String> data : eachSuiteData.entrySet()) {

						if (data.getKey().equalsIgnoreCase("TEST SUITE")) {
							suiteName = data.getValue();
							// An empty or missing description falls back to the suite name.
							if (desc.equalsIgnoreCase("")) {
								desc = suiteName;
							}
						}
						if (data.getKey().equalsIgnoreCase("TEST CASES - SCENARIOS")) {
							scenarioName = data.getValue();
							// Each comma-separated entry keeps only the text after its first
							// underscore: "SCENARIOS_Login, SCENARIOS_Logout" gives Login and
							// Logout, and an entry without an underscore throws
							// ArrayIndexOutOfBoundsException.
							List<String> scenarios = Arrays.asList(scenarioName.split(","));
							scenariowithTestCases = new LinkedHashMap<>();
							for (String scenario : scenarios) {
								StringBuilder scncdes = new StringBuilder();
								scenario = scenario.split("_", 2)[1].trim();

								List<String> tests = new ArrayList<>();
								try {
									ExcelRows scenariosData = reader.getScenarioRows(scenario, scenario);
									for (int j = 0; j < scenariosData.getCount(); j++) {

										Hashtable<String, String> eachScenario = scenariosData.getRow(j);
										// Hashtable iterates in no fixed order, so when a row has
										// both a description and a data key, the order of the
										// description and "outline" in the text is not fixed.
										for (Map.Entry<String, String> scn : eachScenario.entrySet()) {
											if (scn.getKey().equalsIgnoreCase("TEST CASES")) {
												List<String> testcases = Arrays.asList(scn.getValue().split(","));
												for (String testcase : testcases) {
													tests.add(testcase.trim());
												}
											}

											if (scn.getKey().equalsIgnoreCase("SCENARIO DESCRIPTION")) {
												if (!scn.getValue().isEmpty()) {
													scncdes.append(scn.getValue());
												} else {
													scncdes.append(scenario);
												}
											}
											if (scn.getKey().equalsIgnoreCase("TEST DATA KEY")) {
												if (!scn.getValue().isEmpty()) {
													scncdes.append("outline");
												}
											}
										}

									}
								} catch (SheetNotFoundException e) {
									// The scenario is still added, with no test cases and an empty
									// description.
									logger.error(e.getMessage());
								}
								// Scenario Login with description User logs in becomes Login_User
								// logs in; further rows for the same scenario append to the same
								// text.
								scenariowithTestCases.put(scenario + "_" + scncdes.toString(),
										tests);

							}
						}
						// Written on every entry, so the last pass's values stand; scenarios holds
						// the map once the scenarios cell has been read.
						featureInfo.put("desc", desc);
						featureInfo.put("scenarios", scenariowithTestCases);
					}
				}
				// Skipped rows leave featureInfo empty and write nothing.
				if (!featureInfo.isEmpty()) {

					if (!featureFolderPath.toFile().exists()) {
						Files.createDirectories(featureFolderPath);
					}

					// An existing file of the same name is overwritten, and a row without a TEST
					// SUITE cell writes to a file named just .feature.
					try (Writer fileWriter = new OutputStreamWriter(
							new FileOutputStream(featureFolderPath + "/" + suiteName + ".feature"),
							StandardCharsets.UTF_8)) {
						LinkedHashMap<String, Object> temp = new LinkedHashMap<>();
						// The template sees one variable, featureInfo, holding desc and scenarios.
						temp.put("featureInfo", featureInfo);
						Template template = cfg.getTemplate("TCM2Feature.ftl");
						template.process(temp, fileWriter);

					}

				}
			}

		}

	}

	/**
	 * Only IOException is caught, logged at debug level.
	 */
	private static ExcelWorkbookReader openReader(String fileLocation) {
		try {
			return new ExcelWorkbookReader(fileLocation, null, null);
		} catch (IOException e) {
			logger.debug("Exception Occured: ", e);
			return null;
		}
	}

}
