/*
 * Builds a merge delta for one workbook type (ORM, TCM or TDM) from JSON snapshots kept under a
 * base folder. generateDeltas diffs the LOCAL snapshot against MASTER and MASTER against FROZEN,
 * and each pass writes DELTA/<v1>-<v2>/<type>.json, with path parts joined by
 * MergeConstants.SPRTR. writeFinalDelta then reads both files back, merges them sheet by sheet and
 * writes DELTA/<type>-delta.json. The two diff passes must run first because the final step only
 * parses files already on disk. Keyed sheets use the same key column in both the diff and the
 * merge stage.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.FileNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.delta2.SheetDeltaMerger;
import com.ixnevio.qa.cats.core.fx.ui.merge.delta2.TestDiff;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.DataMap;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * Coordinator for delta generation.
 *
 * Computes the LOCAL-MASTER and MASTER-FROZEN deltas between the JSON
 * snapshots of a workbook and combines them into a final delta file.
 */
public class DeltaWriter

{

	CATSLogger logger = CATSLogger.getInstance(DeltaWriter.class);

	/**
	 * The order is fixed: writeFinalDelta parses the LOCAL-MASTER and MASTER-FROZEN files written
	 * by the two calls above it, so it reads missing or old files if either pass is skipped or
	 * reordered. An exception in any step stops the later ones.
	 */
	public void generateDeltas(final String xlsType, final String baseFilePath,
							   List<String> lstSelectedSheetNames) throws IOException, ParseException, FileNotFoundException {
		this.computeSheetDeltas(xlsType, "LOCAL", "MASTER", baseFilePath, lstSelectedSheetNames);
		this.computeSheetDeltas(xlsType, "MASTER", "FROZEN", baseFilePath, lstSelectedSheetNames);
		this.writeFinalDelta(xlsType, baseFilePath);
	}


	/**
	 * Convert the local XLS to JSON for a specific type.
	 */
	public void mergeLocalChanges(final String xlsType, final String xlsFilePath,
										 final String baseFilePath) throws InvalidFormatException, EmptyFieldException, IDNotFoundException, IOException {

		XlsToJsonConverter.convert(xlsType, "LOCAL", xlsFilePath, baseFilePath);
	}

	/**
	 * Compute deltas between two XLS versions for selected sheets.
	 */
	void computeSheetDeltas(final String xlsType, final String xlsVersion1,
							final String xlsVersion2, final String baseFilePath, List<String> lstSelectedSheetNames)
			throws IOException, FileNotFoundException, ParseException {
		// The first snapshot is parsed without a check; only the second one is checked for
		// existence, and if it is absent FileNotFoundException is raised before anything is
		// written.
		final JSONObject jsonXLS1 = ExcelUtils.parseJsonFile(
				baseFilePath + MergeConstants.SPRTR + xlsVersion1 + MergeConstants.SPRTR + "ACTIVE_JSON"
						+ MergeConstants.SPRTR + xlsType + ".json");
		if (Paths
				.get(baseFilePath + MergeConstants.SPRTR + xlsVersion2 + MergeConstants.SPRTR + "ACTIVE_JSON"
						+ MergeConstants.SPRTR + xlsType + ".json")
				.toFile().exists()) {
			final JSONObject jsonXLS2 = ExcelUtils.parseJsonFile(
					baseFilePath + MergeConstants.SPRTR + xlsVersion2 + MergeConstants.SPRTR + "ACTIVE_JSON"
							+ MergeConstants.SPRTR + xlsType + ".json");
			final JSONObject jSubDelta = new JSONObject();
			final JSONArray jaAddedsheets = new JSONArray();
			final JSONArray jaRemovedsheets = new JSONArray();
			// Only selected sheets present in both snapshots are diffed. A selected sheet missing
			// from just one side is picked up by the added/removed scans below instead.
			for (final String xlsSheetName : lstSelectedSheetNames) {

				final JSONObject jsonSheet1 = (JSONObject) jsonXLS1.get(xlsSheetName);
				final JSONObject jsonSheet2 = (JSONObject) jsonXLS2.get(xlsSheetName);
				String uniqueColumn = "";
				JSONArray jaSheetDelta = null;
				JSONObject jSheetDelta = null;
				if (null != jsonSheet1 && null != jsonSheet2) {
					if ("ORM".equalsIgnoreCase(xlsType)) {
						jaSheetDelta = SheetDeltas.diffSheets(jsonSheet1, jsonSheet2);
						// "headers" is taken from the first diffed sheet of the first snapshot and
						// is never overwritten by later sheets.
						if (!jSubDelta.containsKey("headers"))
							jSubDelta.put("headers",  jsonSheet1.get("headers"));
					} else if ("TCM".equalsIgnoreCase(xlsType)) {
						// These three sheets are keyed: SUMMARY rows are matched by TEST SUITE,
						// and CONFIG and SCENARIOS rows by ID. Every other TCM sheet is diffed as
						// an array of steps by TestDiff.
						if ("CONFIG".equalsIgnoreCase(xlsSheetName) || "SUMMARY".equalsIgnoreCase(xlsSheetName)
								|| "SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
							uniqueColumn = "ID";
							if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
								uniqueColumn = "TEST SUITE";
							}
							jSheetDelta = DataRowDeltas.diffDataSheet(jsonSheet1, jsonSheet2, uniqueColumn);
						} else {
							jaSheetDelta = TestDiff.diffSheets(jsonSheet1, jsonSheet2);
						}
						// Headers are only recorded from a sheet not listed in
						// ExcelUtils.NON_STEP_SHEETS, so a keyed sheet diffed first does not set
						// them.
						if (!jSubDelta.containsKey("headers")
								&& !ExcelUtils.NON_STEP_SHEETS.contains(xlsSheetName))
							jSubDelta.put("headers",  jsonSheet1.get("headers"));
					} else if ("TDM".equalsIgnoreCase(xlsType)) {
						// TDM rows are matched by KEY, except ServiceConfig by SERVICE_CODE and
						// ServerConfig by SERVER_ID. writeFinalDelta repeats this choice, so both
						// places must change together.
						uniqueColumn = "KEY";
						if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
							uniqueColumn = "SERVICE_CODE";
						} else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
							uniqueColumn = "SERVER_ID";
						}
						jSheetDelta = DataRowDeltas.diffDataSheet(jsonSheet1, jsonSheet2, uniqueColumn);
					}
					// Array deltas (ORM and TCM step sheets) are stored even when empty, because
					// both sheets were found above. The sheet therefore keeps a key that
					// writeFinalDelta iterates over.
					if (null != jaSheetDelta) {
						if (jaSheetDelta.isEmpty() && jsonXLS1.containsKey(xlsSheetName)
								&& jsonXLS2.containsKey(xlsSheetName)) {
							jSubDelta.put(xlsSheetName, jaSheetDelta);
						} else if (!jaSheetDelta.isEmpty()) {
							jSubDelta.put(xlsSheetName, jaSheetDelta);
						}
					}
					// Keyed object deltas are stored only when non-empty, so an unchanged keyed
					// sheet has no key in the delta file.
					if (null != jSheetDelta && !jSheetDelta.isEmpty()) {
						jSubDelta.put(xlsSheetName, jSheetDelta);
					}
				}
			}

			// Scans every sheet of the snapshots, not just the selected ones. A key found only in
			// the first snapshot is recorded with its full content under addedSheets; the headers
			// key is skipped.
			for (final Object o : jsonXLS1.entrySet()) {
				final Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;
				if (!jsonXLS2.containsKey(entry.getKey()))
					if (!"headers".equalsIgnoreCase((String) entry.getKey())) {
						final JSONObject jAddedsheet = new JSONObject();
						jAddedsheet.put(entry.getKey(), jsonXLS1.get(entry.getKey()));
						jaAddedsheets.add(jAddedsheet);
					}
			}

			// Mirror scan: keys found only in the second snapshot go to removedSheets with that
			// snapshot's content. For example, if LOCAL has sheets A and B and MASTER has B and C,
			// the LOCAL-MASTER delta lists A as added and C as removed.
			for (final Object o : jsonXLS2.entrySet()) {
				final Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;
				if (!jsonXLS1.containsKey(entry.getKey()))
					if (!"headers".equalsIgnoreCase((String) entry.getKey())) {
						final JSONObject jsonRemovedsheet = new JSONObject();
						jsonRemovedsheet.put(entry.getKey(), jsonXLS2.get(entry.getKey()));
						jaRemovedsheets.add(jsonRemovedsheet);
					}
			}

			// Empty lists are left out, so a reader must treat a missing addedSheets or
			// removedSheets key as none.
			if (!jaRemovedsheets.isEmpty())
				jSubDelta.put("removedSheets", jaRemovedsheets);
			if (!jaAddedsheets.isEmpty())
				jSubDelta.put("addedSheets", jaAddedsheets);
			// Output path is DELTA/<v1>-<v2>/<type>.json under the base path, e.g.
			// DELTA/LOCAL-MASTER/TCM.json; Files.write replaces any existing file.
			final String diffFilePath = baseFilePath + MergeConstants.SPRTR +
					"DELTA" + MergeConstants.SPRTR +
					xlsVersion1 + "-" + xlsVersion2;
			if (!Paths.get(diffFilePath).toFile().exists())
				Files.createDirectories(Paths.get(diffFilePath));
			Files.write(Paths.get(diffFilePath + MergeConstants.SPRTR + xlsType + ".json"),
					jSubDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
		} else {
			throw new FileNotFoundException(xlsVersion2 + " " + xlsType + " data file not found");
		}
	}

	/**
	 * Combines the LOCAL-MASTER and MASTER-FROZEN deltas into the final delta file.
	 */
	private void writeFinalDelta(final String xlsType, final String baseFilePath)
			throws ParseException, IOException {
		// Both inputs are read without an existence check, so computeSheetDeltas must already have
		// written them for this type.
		final JSONObject jLMDelta = ExcelUtils.parseJsonFile(baseFilePath + MergeConstants.SPRTR + "DELTA"
				+ MergeConstants.SPRTR + "LOCAL" + "-" + "MASTER" + MergeConstants.SPRTR + xlsType + ".json");
		final JSONObject jMFDelta = ExcelUtils.parseJsonFile(baseFilePath + MergeConstants.SPRTR + "DELTA"
				+ MergeConstants.SPRTR + "MASTER" + "-" + "FROZEN" + MergeConstants.SPRTR + xlsType + ".json");
		String uniqueColumnName = "";
		final JSONObject jFinalDelta = new JSONObject();
		// Added and removed sheets come only from the LOCAL-MASTER delta; those in the
		// MASTER-FROZEN delta are not carried over.
		if (null != jLMDelta.get("removedSheets"))
			if (!((JSONArray) jLMDelta.get("removedSheets")).isEmpty())
				jFinalDelta.put("removedSheets", jLMDelta.get("removedSheets"));
		if (null != jLMDelta.get("addedSheets"))
			if (!((JSONArray) jLMDelta.get("addedSheets")).isEmpty())
				jFinalDelta.put("addedSheets", jLMDelta.get("addedSheets"));

		// Only sheet keys present in the LOCAL-MASTER delta are merged, so a sheet that changed
		// only between MASTER and FROZEN gets no entry. The meta keys just copy the LOCAL-MASTER
		// headers.
		for (final Object o : jLMDelta.keySet()) {
			final String xlsSheetName = o.toString();
			if("headers".equalsIgnoreCase(xlsSheetName) || "addedSheets".equalsIgnoreCase(xlsSheetName) || "removedSheets".equalsIgnoreCase(xlsSheetName)){
				jFinalDelta.put("headers", jLMDelta.get("headers"));
			}else {
				if ("ORM".equalsIgnoreCase(xlsType)) {
					final JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
					final JSONArray jaMFSheetDelta = (JSONArray) jMFDelta.get(xlsSheetName);
					// Page-level merge of the two ORM array deltas. DataMap is updated after each
					// sheet with the delta built so far.
					jFinalDelta.put(xlsSheetName, PageDeltas.diffPages(jaLMSheetDelta, jaMFSheetDelta));
					jFinalDelta.put("headers", jLMDelta.get("headers"));
					DataMap.setDeltaORMJson(jFinalDelta);
				} else if ("TCM".equalsIgnoreCase(xlsType)) {
					if ("SUMMARY".equalsIgnoreCase(xlsSheetName) || "SCENARIOS".equalsIgnoreCase(xlsSheetName)
							|| "CONFIG".equalsIgnoreCase(xlsSheetName)) {
						final JSONObject jLMSheetDelta = (JSONObject) jLMDelta.get(xlsSheetName);
						final JSONObject jMFSheetDelta = (JSONObject) jMFDelta.get(xlsSheetName);
						uniqueColumnName = "";
						if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
							uniqueColumnName = "TEST SUITE";
						} else if ("CONFIG".equalsIgnoreCase(xlsSheetName)|| "SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
							uniqueColumnName = "ID";
						}
						jFinalDelta.put(xlsSheetName, JsonDeltaMerger.mergeDeltas(jLMSheetDelta, jMFSheetDelta, uniqueColumnName));
					} else {
						final JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
						final JSONArray jaMFSheetDelta = (JSONArray) jMFDelta.get(xlsSheetName);
						// Step sheets are merged when both deltas exist and either both are
						// non-empty or the MASTER-FROZEN one is empty. If LOCAL-MASTER is empty
						// while MASTER-FROZEN is not, or if either is absent, the sheet gets no
						// entry.
						if (null != jaLMSheetDelta && null != jaMFSheetDelta && !jaLMSheetDelta.isEmpty()
								&& !jaMFSheetDelta.isEmpty()) {
							jFinalDelta.put(xlsSheetName, SheetDeltaMerger.mergeSheetDelta(jaLMSheetDelta, jaMFSheetDelta));
						} else if (null != jaLMSheetDelta && null != jaMFSheetDelta && jaMFSheetDelta.isEmpty()) {
							jFinalDelta.put(xlsSheetName, SheetDeltaMerger.mergeSheetDelta(jaLMSheetDelta, jaMFSheetDelta));
						}
					}
					jFinalDelta.put("headers", jLMDelta.get("headers"));
					DataMap.setDeltaTCMJson(jFinalDelta);
				} else if ("TDM".equalsIgnoreCase(xlsType)) {
					// TDM sheets merge on the key column they were diffed on.
					uniqueColumnName = "KEY";
					if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
						uniqueColumnName = "SERVICE_CODE";
					} else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
						uniqueColumnName = "SERVER_ID";
					}
					// Keyed TDM merge. Because unchanged keyed sheets are not stored, the
					// MASTER-FROZEN argument can be null here.
					jFinalDelta.put(xlsSheetName, JsonDeltaMerger.mergeDeltas((JSONObject) jLMDelta.get(xlsSheetName), (JSONObject) jMFDelta.get(xlsSheetName), uniqueColumnName));
					DataMap.setDeltaTDMJson(jFinalDelta);
				}
			}
		}
		// Backup metadata is added before the object is written to DELTA/<type>-delta.json (e.g.
		// DELTA/TDM-delta.json), replacing any earlier file.
		ExcelUtils.setBackupMetadata(xlsType, jFinalDelta);
		final String diffFilePath = baseFilePath + MergeConstants.SPRTR + "DELTA";
		if (!Paths.get(diffFilePath).toFile().exists())
			Files.createDirectories(Paths.get(diffFilePath));
		Files.write(Paths.get(diffFilePath + MergeConstants.SPRTR + xlsType + "-delta.json"),
				jFinalDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
	}



}
