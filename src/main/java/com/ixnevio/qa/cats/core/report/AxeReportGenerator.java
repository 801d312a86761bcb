/*
 * Turns axe accessibility JSON results into HTML reports through a FreeMarker template.
 * generateAxeReports gathers the .json files under a folder with collectJsonFiles and reads each
 * file's results object. For each chosen result type (violations, incomplete, passes) it builds
 * one AXEParameters per rule, keyed by rule id and type, and merges source targets across pages.
 * Alongside this, countNodeImpacts fills a shared map of impact counts per rule, page, tag and
 * category, and uses a key set so each target is counted once per bucket. writeHtmlReport then
 * renders both maps, either once per file or once for all files together.
 */
package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * 
 * This util parses JSON Accessibility Report file and convert it to html for
 * readable formatting
 * 
 *
 */
public class AxeReportGenerator {

	private static final CATSLogger logger = CATSLogger.getInstance(AxeReportGenerator.class);

	/**
	 * This method is to concatenate different array to created one array
	 */
	public static String[] concatArrays(String[] arr, String... elements) {
		// Builds a new array rather than resizing, and neither input is changed; for example arr
		// {"incomplete"} with "passes" gives {"incomplete", "passes"}.
		String[] tempArr = new String[arr.length + elements.length];
		System.arraycopy(arr, 0, tempArr, 0, arr.length);
		for (int i = 0; i < elements.length; i++) {
			tempArr[arr.length + i] = elements[i];
		}
		return tempArr;
	}

	/**
	 * This method is to count number of impacts based on error categorised
	 */
	private static Map<String, Map<String, Integer>> countNodeImpacts(JSONArray nodeObject, String ruleId,
			Map<String, Map<String, Integer>> impactCountMap, Map<String, Integer> countMap, String preventredundantvalues,
			Map<String, String> preventredundantcountMap) {
		// Adds one to impactCountMap[ruleId][impact] for each target selector of each node, so a
		// node with two selectors counts twice. ruleId is whatever bucket key the caller picks: a
		// rule, a page URL, a tag or a category. A null nodes array leaves the map unchanged, and
		// the same map object is returned.
		if (null != nodeObject) {
			Iterator nodeIterator = nodeObject.iterator();

			while (nodeIterator.hasNext()) {
				JSONObject nodeJsonObjectArrayItems = (JSONObject) nodeIterator.next();

				String nodeImpact;
				if (null == nodeJsonObjectArrayItems.get("impact")) {
					nodeImpact = "NA";
				} else {
					nodeImpact = nodeJsonObjectArrayItems.get("impact").toString();

				}

				JSONArray targetArray = (JSONArray) nodeJsonObjectArrayItems.get("target");
				Iterator targetIterator = targetArray.iterator();

				while (targetIterator.hasNext()) {
					String targetInfo = (String) targetIterator.next();
					// putIfAbsent returns null only the first time a key is seen, so each bucket
					// and target pair is counted once across every call sharing this map. For
					// example, the prefix
					// "color-contrast_violations_u1_color-contrast_identifierItem" and the target
					// "#nav" form one key, and a later pass over the same page, rule and bucket
					// adds nothing.
					String preventCountValues = preventredundantcountMap
							.putIfAbsent(preventredundantvalues + "_" + targetInfo, preventredundantvalues + "_" + targetInfo);
					if (null == preventCountValues) {
						if (impactCountMap.containsKey(ruleId)) {
							Map<String, Integer> tempIdMap = impactCountMap.get(ruleId);
							if (tempIdMap.containsKey(nodeImpact)) {
								tempIdMap.put(nodeImpact, tempIdMap.get(nodeImpact) + 1);
							} else {
								tempIdMap.put(nodeImpact, 1);
							}
						} else {
							// The first hit for a bucket gets a fresh inner map; countMap is only
							// a local parameter here, so reassigning it leaves the caller's map
							// untouched.
							countMap = new HashMap<String, Integer>();
							countMap.put(nodeImpact, 1);
							impactCountMap.put(ruleId, countMap);
						}

					}

				}
			}
		}

		return impactCountMap;
	}

	/**
	 * This method read JSON report from directory and convert it to html report for
	 * AXE
	 */
	public static void generateAxeReports(String axePath, boolean consolidateReport, String destPath,
			String restrictResultTypes) {
		List<String> listOfFilesOfAXE = new ArrayList<String>();
		File folder = new File(axePath);
		collectJsonFiles(folder, listOfFilesOfAXE);
		JSONObject jsonConfig = null, jsonConfigLog = null;
		JSONArray jsonArrayEntries = null;
		// Entries are lowercased but not trimmed, so "violations, passes" leaves " passes"
		// unmatched; an empty string splits into one empty entry that matches nothing.
		List<String> resultCollection = Arrays.asList(restrictResultTypes.toLowerCase().split(","));
		String[] axeOverAllItems = new String[] {};
		AXEParameters axeParameters;
		/**
		 * initialize axe over all parameters
		 */
		if (resultCollection.contains("incomplete")) {
			axeOverAllItems = concatArrays(axeOverAllItems, "incomplete");
		}
		if (resultCollection.contains("passes")) {
			axeOverAllItems = concatArrays(axeOverAllItems, "passes");
		}
		// Types keep the fixed order incomplete, passes, violations. Violations is added when it
		// is asked for or when nothing else was chosen, so "" or an unknown type still yields
		// {"violations"}.
		if (resultCollection.contains("violations") || axeOverAllItems.length == 0) {
			axeOverAllItems = concatArrays(axeOverAllItems, "violations");
		}
		// These maps live across the whole file loop. Only axeParametersMap is renewed per file
		// when not consolidating; the impact counts and both dedup key sets keep growing, so each
		// per-file report's overall counts also hold counts from the earlier files.
		Map<String, Object> parametersValuesforAXEReport = new LinkedHashMap<String, Object>();
		Map<String, AXEParameters> axeParametersMap = new HashMap<String, AXEParameters>();
		Map<String, Map<String, Integer>> impactCountMap = new HashMap<String, Map<String, Integer>>();
		Map<String, Integer> countMap = new HashMap<String, Integer>();
		Map<String, String> preventredundantsource = new ConcurrentHashMap<String, String>();
		Map<String, String> preventredundantcountMap = new ConcurrentHashMap<String, String>();

		for (int n = 0; n < listOfFilesOfAXE.size(); n++) {
			if (!consolidateReport) {
				axeParametersMap = new HashMap<String, AXEParameters>();
			}
			String fileName = listOfFilesOfAXE.get(n);
			String name = null;

			// Drops the last extension, so "home.json" becomes "home" and the report
			// "AXEReport_home"; a name whose only dot is its first character leaves name null.
			if (fileName.indexOf(".") > 0) {
				name = fileName.substring(0, fileName.lastIndexOf("."));
			}
			// The path is a plain concatenation, so axePath must end with a separator; names found
			// in subfolders are still opened directly under axePath.
			try (BufferedReader fileReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(axePath + fileName), "UTF-8"))) {
				JSONParser parser = new JSONParser();
				/**
				 * Getting json data from report file
				 */
				jsonConfig = (JSONObject) parser.parse(fileReader);
				// Expects a top-level "results" object holding "url" and one array per result
				// type. If a piece is missing, a null cast or iterator call throws, and the outer
				// catch skips the rest of this file.
				jsonConfigLog = (JSONObject) jsonConfig.get("results");

				String pageAXEUrl = (String) jsonConfigLog.get("url");

				for (int n1 = 0; n1 < axeOverAllItems.length; n1++) {
					if ("violations".contains(axeOverAllItems[n1])) {
						jsonArrayEntries = (JSONArray) jsonConfigLog.get("violations");
					} else if ("incomplete".contains(axeOverAllItems[n1])) {
						jsonArrayEntries = (JSONArray) jsonConfigLog.get("incomplete");
					} else if ("passes".contains(axeOverAllItems[n1])) {
						jsonArrayEntries = (JSONArray) jsonConfigLog.get("passes");
					}
					Iterator<Object> iterator = jsonArrayEntries.iterator();
					int iteratePage = 0;
					while (iterator.hasNext()) {
						axeParameters = new AXEParameters();
						Object obj = iterator.next();
						if (obj instanceof JSONObject) {
							// An error on a single rule entry, such as a missing description,
							// helpUrl or id, is dropped here and the loop moves on to the next
							// entry.
							try {
								axeParameters.setId(axeOverAllItems[n1]);
								axeParameters
										.setDescription(((JSONObject) obj).get("description").toString().replace("<title>", ""));
								if (null == ((JSONObject) obj).get("impact")) {
									axeParameters.setImpact("NA");
								} else {
									axeParameters.setImpact(((JSONObject) obj).get("impact").toString());
								}
								axeParameters.setHelpUrl(((JSONObject) obj).get("helpUrl").toString());
								JSONArray tagObject = (JSONArray) ((JSONObject) obj).get("tags");
								JSONArray nodeObject = (JSONArray) ((JSONObject) obj).get("nodes");

								// ruleId is the bucket for per-rule counts. id_url ties the dedup
								// keys to rule, result type and page, so the same target is
								// counted again on another page or under another type.
								String ruleId = ((JSONObject) obj).get("id").toString() + "_identifierItem";
								String id_url = ((JSONObject) obj).get("id").toString() + "_" + axeOverAllItems[n1] + "_"
										+ (String) jsonConfigLog.get("url");

								/**
								 * Rule ID count based on severity
								 */
								impactCountMap = countNodeImpacts(nodeObject, ruleId, impactCountMap, countMap,
										id_url + "_" + ruleId, preventredundantcountMap);

								/**
								 * Over all Page severity count based on page url
								 */

								impactCountMap = countNodeImpacts(nodeObject, pageAXEUrl, impactCountMap, countMap,
										id_url + "_" + pageAXEUrl, preventredundantcountMap);
								// Each tag adds a bucket. A tag containing "cat" names a category:
								// for example "cat.color" sets category "color" and bucket
								// "color_catagoryItem". Known WCAG tags set the level. Every other
								// tag, WCAG ones included, is counted under tag + "_levelItem".
								// When several WCAG tags appear, the last one sets the level.
								if (null != tagObject) {
									Iterator it = tagObject.iterator();
									List<String> otherLevelInfo = new ArrayList<String>();
									String levelItem;
									while (it.hasNext()) {
										String levelInfo = (String) it.next();
										levelItem = levelInfo + "_levelItem";
										if (levelInfo.contains("cat")) {
											levelItem = levelInfo.substring(levelInfo.indexOf("cat.") + 4)
													+ "_catagoryItem";
											axeParameters.setCategory(levelInfo.substring(levelInfo.indexOf("cat.") + 4));
										} else {
											if ("wcag2a".equalsIgnoreCase(levelInfo)) {
												axeParameters.setLevel("2.0-A");
											} else if ("wcag2aa".equalsIgnoreCase(levelInfo)) {
												axeParameters.setLevel("2.0-AA");
											} else if ("wcag2aaa".equalsIgnoreCase(levelInfo)) {
												axeParameters.setLevel("2.0-AAA");
											} else if ("wcag21a".equalsIgnoreCase(levelInfo)) {
												axeParameters.setLevel("2.1-A");
											} else if ("wcag21aa".equalsIgnoreCase(levelInfo)) {
												axeParameters.setLevel("2.1-AA");
											} else if ("wcag21aaa".equalsIgnoreCase(levelInfo)) {
												axeParameters.setLevel("2.1-AAA");
											} else {
												otherLevelInfo.add(levelInfo);
											}
										}
										/**
										 * Impact Count level wise
										 */
										impactCountMap = countNodeImpacts(nodeObject, levelItem, impactCountMap, countMap,
												id_url + "_" + levelItem, preventredundantcountMap);
									}
									// Tags that are neither a category nor a known WCAG level are
									// stored as bracketed list text, for example "[best-practice,
									// experimental]", or "[]" when there are none.
									String[] otherInfoArrayValues = otherLevelInfo.stream().toArray(String[]::new);
									String otherLevelValues = Arrays.toString(otherInfoArrayValues);
									axeParameters.setOtherLevels(otherLevelValues);
								}

								// id_type is the map key for this rule and result type; the key is
								// rebuilt inline below with the same value.
								String id_type = ((JSONObject) obj).get("id").toString() + "_"
										+ axeOverAllItems[n1];
								// A rule already stored under this key, such as one from an
								// earlier file when consolidating, keeps its source list. That
								// list object is extended in place and handed to the new entry,
								// which then replaces the old one.
								if (axeParametersMap
										.containsKey(((JSONObject) obj).get("id").toString() + "_" + axeOverAllItems[n1])) {
									AXEParameters axeParametersNew = (AXEParameters) axeParametersMap
											.get((((JSONObject) obj).get("id").toString() + "_" + axeOverAllItems[n1]));

									if (null != nodeObject) {
										Iterator nodeIterator = nodeObject.iterator();
										List<String> targetValues = axeParametersNew.getSourceNodes();

										String urlsource = (String) jsonConfigLog.get("url");
										// The "Page : url" line is added once per page, rule and
										// type. Its dedup key puts the page URL in the target
										// position, since urlsource and pageAXEUrl hold the same
										// value.
										String preventUrl = preventredundantsource.putIfAbsent(
												urlsource + "_" + id_type + "_" + pageAXEUrl,
												urlsource + "_" + id_type + "_" + pageAXEUrl);
										if (null == preventUrl) {
											targetValues.add(("Page : " + (String) jsonConfigLog.get("url")));
										}
										while (nodeIterator.hasNext()) {
											JSONObject nodeJsonObjectArray = (JSONObject) nodeIterator.next();
											JSONArray targetArray = (JSONArray) nodeJsonObjectArray.get("target");
											Iterator targetIterator = targetArray.iterator();

											while (targetIterator.hasNext()) {
												String targetInfo = (String) targetIterator.next();

												// A selector is added only the first time this page,
												// rule, type and selector are seen, so repeats
												// across nodes or across reruns of the same page
												// collapse into one entry.
												String preventMe = preventredundantsource.putIfAbsent(
														urlsource + "_" + id_type + "_" + targetInfo,
														urlsource + "_" + id_type + "_" + targetInfo);

												if (null == preventMe) {
													targetValues.add(targetInfo);
												}
											}
										}
										axeParameters.setSourceNodes(targetValues);
									}
								}

								else if (null != nodeObject) {
									// The first sighting of this rule and type starts a new source
									// list, using the same page header and the same dedup keys as
									// the merge branch above.
									Iterator nodeIterator = nodeObject.iterator();
									List<String> targetValues = new ArrayList<String>();
									String urlsource = (String) jsonConfigLog.get("url");
									String preventUrl = preventredundantsource.putIfAbsent(
											urlsource + "_" + id_type + "_" + pageAXEUrl,
											urlsource + "_" + id_type + "_" + pageAXEUrl);

									if (null == preventUrl) {
										targetValues.add(("Page : " + (String) jsonConfigLog.get("url")));
									}
									while (nodeIterator.hasNext()) {
										JSONObject nodeJsonObjectArray = (JSONObject) nodeIterator.next();
										JSONArray targetArray = (JSONArray) nodeJsonObjectArray.get("target");
										Iterator targetIterator = targetArray.iterator();
										while (targetIterator.hasNext()) {
											String targetInfo = (String) targetIterator.next();
											// Eliminating the Redundancy
											String preventMe = preventredundantsource.putIfAbsent(
													urlsource + "_" + id_type + "_" + targetInfo,
													urlsource + "_" + id_type + "_" + targetInfo);

											if (null == preventMe) {
												targetValues.add(targetInfo);
											}
										}
									}
									axeParameters.setSourceNodes(targetValues);
								}

								// Stores or replaces the entry; a rule without a nodes array gets
								// no source list set here.
								axeParametersMap.put(((JSONObject) obj).get("id").toString() + "_" + axeOverAllItems[n1], axeParameters);

							} catch (Exception e1) {
							}

						}
						iteratePage++;
					}

				}

			} catch (Exception e) {
				// Read or parse failures are logged only at debug level; the report step below
				// still runs for this file with whatever the maps hold.
				logger.debug(e.getMessage(), e);
			}
			
			// Per-file mode writes one report per input. parametersValuesforAXEReport is reused,
			// so each put overwrites the previous file's values.
			if (!consolidateReport) {
				parametersValuesforAXEReport.put("projectName", PropertiesCache.get("project.name"));
				parametersValuesforAXEReport.put("axeDataPass", axeParametersMap);
				parametersValuesforAXEReport.put("overAllAxeData", impactCountMap);
				writeHtmlReport(parametersValuesforAXEReport, "AXEReport_" + name, destPath);

			}
		}

		// Consolidated mode writes a single report after all files, and nothing when no JSON file
		// was found.
		if (consolidateReport&&listOfFilesOfAXE.size()>0) {
			parametersValuesforAXEReport.put("projectName", PropertiesCache.get("project.name"));
			parametersValuesforAXEReport.put("axeDataPass", axeParametersMap);
			parametersValuesforAXEReport.put("overAllAxeData", impactCountMap);
			writeHtmlReport(parametersValuesforAXEReport, "AXEReport_Consolidated", destPath);
		}
	}

	/**
	 * This method walks the directory recursively and collects the names of the
	 * JSON files found
	 */
	public static void collectJsonFiles(File folder, List<String> listOfFilesOfAXE) {
		// listFiles returns null when folder is not a readable directory, and then this loop
		// throws NullPointerException. Only the bare file name is added, not its subfolder, and
		// the .json check ignores case.
		for (File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				collectJsonFiles(fileEntry, listOfFilesOfAXE);
			} else if (fileEntry.getName().toLowerCase().endsWith(".json")) {
				listOfFilesOfAXE.add(fileEntry.getName());
			}
		}

	}

	/**
	 * This method generate html report from freemarker template
	 */
	public static void writeHtmlReport(Map<String, Object> parametersValues, String name, String dest) {
		// Template errors are rethrown instead of being written into the output; the catch below
		// then logs them at debug level.
		Configuration cfg = new Configuration(new Version(2, 3, 20));
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		// Output goes to dest/AXE/name.html, and the AXE folder must already exist. The file is
		// created before the template loads, so a template failure can leave an empty or partial
		// file.
		try (Writer fileWriter = new FileWriter(new File(dest + File.separator + "AXE" + File.separator + name + ".html"))) {
			// The template path comes from the ftl.report.path and ftl.accessibility.report
			// properties; the model holds projectName, axeDataPass and overAllAxeData.
			Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator
					+ PropertiesCache.get("ftl.accessibility.report"));
			template.process(parametersValues, fileWriter);
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
		}
	}
}
