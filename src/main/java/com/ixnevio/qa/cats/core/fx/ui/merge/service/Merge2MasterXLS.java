/*
 * Merges the user-approved deltas from a local copy into a master workbook of type TCM, ORM or
 * TDM, opened with Apache POI. initiate reads the approved JSON through preProcess, works on a
 * "-merge" copy of the master, drops removed sheets, then walks each approved entry: APPROVAL
 * holds per-sheet deltas sent to addNewSheet, mergeSheet or MergeDataRows.process, while SUMMARY,
 * CONFIG/SCENARIOS and top-level TDM sheets go to MergeDataRows. The helpers share static state
 * (headers, mapTestCaseRowIndex, uniqueColumn, xlsType), so initiate must set the type fields and
 * updateTestCaseRowIndex must run on a sheet before its rows are looked up by ID. The merged book
 * is written to "-uptd", swapped in as the master, and then has the comments on its merged cells
 * removed.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants.SPRTR;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.Predicate;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minidev.json.parser.JSONParser;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class Merge2MasterXLS {

	/**
	 * All members are static, so the private constructor keeps the class from being instantiated.
	 */
	private Merge2MasterXLS() {
	}

	/**
	 * GETTING INSTANCE OF CATS_LOGGER AND ASSIGNING IT TO 'catsLogger'
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(Merge2MasterXLS.class);

	/**
	 * Column names of the sheet being merged, keyed by 1-based position, so name i belongs to cell
	 * i-1; initiate and fetchAllMergedRows replace it for each sheet, and mergeModifiedCells,
	 * copyFromLocalToMaster and fetchMergedRows read it.
	 */
	public static Map<Integer, String> headers = new HashMap<Integer, String>();

	/**
	 * Maps each ID found in column 0 to its 0-based row index, plus the key "NEW" for the row
	 * where the next appended test case goes; entries are only added or overwritten, so IDs from
	 * sheets handled earlier stay in the map.
	 */
	private static Map<String, Integer> mapTestCaseRowIndex = new HashMap<String, Integer>();
	/**
	 * Name of the key column used to read IDs out of the JSON deltas and to skip repeated header
	 * rows; initiate changes it per type and per entry.
	 */
	static String uniqueColumn;
	/**
	 * Type chosen in initiate; the add, remove and comment helpers branch on it to pick MergeORM
	 * or MergeTCM and the key column for comments.
	 */
	static String xlsType;
	/**
	 * JsonPath fragment that descends into every array element and filters on the presence of a
	 * field; callers append the field name and ")]".
	 */
	private static final String PATTERN = "[*]..[?(@.";

	/**
	 * <p>
	 * Initiate process for merging modified Local Copies with MASTER EXCEL
	 * </p>
	 * It takes the delta covered from local copy and approved deltas
	 * 
	 * @param typeXls
	 * @param pathBaseLocation
	 * @param pathApprovedDelta - contains user accepted deltas
	 * @return SUCCESS
	 * @throws IOException
	 * @throws org.json.simple.parser.ParseException
	 * @throws InvalidFormatException
	 * @throws EmptyFieldException
	 * @throws IDNotFoundException
	 */
	public static String initiate(String typeXls, String pathBaseLocation, String pathApprovedDelta)
			throws IOException, ParseException, InvalidFormatException, EmptyFieldException, IDNotFoundException {

		String pathLMJson = new StringBuilder().append(pathBaseLocation).append(SPRTR).append("DELTA").append(SPRTR)
				.append("LOCAL").append("-").append("MASTER").append(SPRTR).append(typeXls).append(".json").toString();

		// Only TCM masters are macro-enabled .xlsm files; for a type that matches none of the
		// branches, uniqueColumn and xlsType keep whatever value an earlier call left.
		String xlsExtn = ".xlsx";
		if ("TCM".equalsIgnoreCase(typeXls)) {
			xlsExtn = ".xlsm";
			uniqueColumn = "TC ID";
			xlsType = "TCM";
		} else if ("ORM".equalsIgnoreCase(typeXls)) {
			uniqueColumn = "PAGE";
			xlsType = "ORM";
		} else if ("TDM".equalsIgnoreCase(typeXls)) {
			uniqueColumn = "KEY";
			xlsType = "TDM";
		}
		// SUMMARY and SCENARIOS entries key on their own columns, so APPROVAL sets this one again.
		String typeUniqueColumn = uniqueColumn;

		// Three files in MASTER: the master itself, the "-merge" copy the book is read from, and
		// the "-uptd" file the merged book is written to.
		String pathMXls = pathBaseLocation + SPRTR + "MASTER" + SPRTR + typeXls + xlsExtn;
		String pathMXlsCopy = pathBaseLocation + SPRTR + "MASTER" + SPRTR + typeXls + "-merge" + xlsExtn;
		String pathMXlsUptd = pathBaseLocation + SPRTR + "MASTER" + SPRTR + typeXls + "-uptd" + xlsExtn;

		// preProcess returns null when ReadApprovedSheet wrote no approved file; that case skips
		// the merge loop but still rewrites and archives the master.
		JSONObject jAprvdDelta = preProcess(pathApprovedDelta, typeXls);
		JSONObject j = null;

		if (jAprvdDelta != null) {
			j = (JSONObject) jAprvdDelta.get("APPROVAL");
		}
		// Returns before touching any file when the approved JSON holds nothing but an empty
		// APPROVAL entry.
		if (null != j && j.isEmpty() && jAprvdDelta.size() == 1) {
			return "SUCCESS";
		}

		// Only the copy is opened, so the master file is not held by an open stream when it is
		// archived and replaced further down.
		Files.copy(Paths.get(pathMXls), Paths.get(pathMXlsCopy), StandardCopyOption.REPLACE_EXISTING);

		// All three resources close at the end of the block; opening the output stream truncates
		// any earlier "-uptd" file straight away.
		try (FileInputStream fisMXlsCopy = new FileInputStream(new File(pathMXlsCopy));
				Workbook xlsMasterBook = new XSSFWorkbook(fisMXlsCopy);
				FileOutputStream fosMXlsUpdtd = new FileOutputStream(new File(pathMXlsUptd));) {

			// jLMDelta holds the local-versus-master delta per sheet, and jLocal the parsed local
			// copy whose sheets carry "headers", "index" and "testCases".
			JSONObject jLMDelta = MergeUtils.parse(pathLMJson);
			JSONObject jLocal = MergeUtils.getLocalJson(typeXls);
			// Names collected here are the sheets whose merge comments cleanUpComments removes at
			// the end.
			List<String> processedSheets = new ArrayList<String>();
			if (jAprvdDelta != null && !jAprvdDelta.isEmpty()) {
				// Removed sheets are dropped before the loop so that no later entry merges into
				// them; removeSheets skips TDM, which removes its sheets inside the loop instead.
				removeSheets(xlsMasterBook, jAprvdDelta);

				Iterator<?> iterDelta = jAprvdDelta.entrySet().iterator();
				while (iterDelta.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, Object> entryDelta = (Entry<String, Object>) iterDelta.next();

					String aprvlSheetName = entryDelta.getKey();
					JSONObject jAprvdDeltaValue = (JSONObject) entryDelta.getValue();

					// The APPROVAL value maps each sheet name to that sheet's approved delta.
					if ("APPROVAL".equalsIgnoreCase(aprvlSheetName)) {
						uniqueColumn = typeUniqueColumn;

						if (!"TDM".equalsIgnoreCase(typeXls)) {

							for (Iterator<?> iterator = jAprvdDeltaValue.entrySet().iterator(); iterator.hasNext();) {
								@SuppressWarnings("unchecked")
								Entry<String, Object> entry = (Entry<String, Object>) iterator.next();

								String xlsSheetName = entry.getKey();
								JSONObject jSheetDelta = (JSONObject) entry.getValue();

								// When the sheet is absent from the local copy, headers keeps the
								// previous sheet's columns.
								if (null != jLocal.get(xlsSheetName)) {
									headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
								}

								// A "status" marks a whole-sheet change; only "Added Sheet" is
								// acted on here, since "Removed Sheet" was already handled by
								// removeSheets.
								if (null != jSheetDelta.get(("status"))) {
									if ("Added Sheet".equalsIgnoreCase((String) jSheetDelta.get("status"))) {
										addNewSheet(xlsMasterBook, xlsSheetName);
										processedSheets.add(xlsSheetName);
									}
								} else {
									// Sheets without a status are merged row by row, using this
									// sheet's local-versus-master delta to find the cell values to
									// copy.
									JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
									Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);

									if (null != mstrSheet) {
										processedSheets.add(xlsSheetName);
										// The row index map must reflect this master sheet before
										// mergeSheet, because removal, moves and additions locate
										// test cases through it.
										updateTestCaseRowIndex(mstrSheet);
										mergeSheet(mstrSheet, jSheetDelta, jLocal, jaLMSheetDelta);
									}
								}
							}
						} else // This is for TDM
						{
							// TDM sheets are merged as flat data rows, and removed sheets are
							// deleted here by index.
							for (Iterator<?> iterator = jAprvdDeltaValue.entrySet().iterator(); iterator.hasNext();) {
								@SuppressWarnings("unchecked")
								Entry<String, Object> entry = (Entry<String, Object>) iterator.next();

								String xlsSheetName = entry.getKey();
								JSONObject jvSheetDelta = (JSONObject) entry.getValue();

								if (null != jLocal.get(xlsSheetName)) {
									// Setting Headers of that particular sheet from local json
									headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
								}

								if (null != jvSheetDelta.get(("status"))) {
									if ("Removed Sheet".equalsIgnoreCase((String) jvSheetDelta.get("status"))) {
										xlsMasterBook.removeSheetAt(xlsMasterBook.getSheetIndex(xlsSheetName));
									} else if ("Added Sheet".equalsIgnoreCase((String) jvSheetDelta.get("status"))) {
										addNewSheet(xlsMasterBook, xlsSheetName);
										processedSheets.add(xlsSheetName);
									}
								} else {
									// A sheet named in the delta but absent from the master is
									// skipped and not added to processedSheets.
									Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);
									if (null != mstrSheet) {
										processedSheets.add(xlsSheetName);
										updateTestCaseRowIndex(mstrSheet);
										MergeDataRows.process(mstrSheet, jvSheetDelta);
									}
								}
							}
						}
						continue; // This is used so that it goes to next entry after processing "APPROVAL" CASES
					} else if ("SUMMARY".equalsIgnoreCase(aprvlSheetName)) {
						// This key stays set for the entries that follow, until APPROVAL sets the type's key again.
						uniqueColumn = "TEST SUITE";
						// The SUMMARY sheet is merged as data rows keyed on the TEST SUITE column.
						Sheet mstrSheet = xlsMasterBook.getSheet(aprvlSheetName);
						if (null != mstrSheet) {
							processedSheets.add(aprvlSheetName);
							updateTestCaseRowIndex(mstrSheet);
							MergeDataRows.process(mstrSheet, jAprvdDeltaValue);
						}
					} else if ("CONFIG".equalsIgnoreCase(aprvlSheetName)
							|| "SCENARIOS".equalsIgnoreCase(aprvlSheetName)) {
						// Both CONFIG and SCENARIOS entries merge into the sheet named SCENARIOS
						// keyed on ID, but processedSheets records the entry name, so a CONFIG
						// entry adds "CONFIG" to the list.
						uniqueColumn = "ID";
						Sheet mstrSheet = xlsMasterBook.getSheet("SCENARIOS");
						if (null != mstrSheet) {
							processedSheets.add(aprvlSheetName);
							updateTestCaseRowIndex(mstrSheet);
							MergeDataRows.process(mstrSheet, jAprvdDeltaValue);
						}
					} else if ("TDM".equalsIgnoreCase(typeXls)) {
						if (null != jLocal.get(aprvlSheetName)) {
							headers = (Map<Integer, String>) ((JSONObject) jLocal.get(aprvlSheetName)).get("headers");
						}
						Sheet mstrSheet = xlsMasterBook.getSheet(aprvlSheetName);
						if (null != mstrSheet) {
							processedSheets.add(aprvlSheetName);
							updateTestCaseRowIndex(mstrSheet);
							MergeDataRows.process(mstrSheet, jAprvdDeltaValue);
						}
					}
				}
			}

			// The order matters. The updated book is written, the old master moved to MASTER/ARCHIVE and
			// the book copied in its place. Next the active JSON is archived, the master is transformed,
			// and the comments are cleaned last, because fetchAllMergedRows reads MASTER/ACTIVE_JSON/<type>.json.
			xlsMasterBook.write(fosMXlsUpdtd);
			new MergeProcessService().archiveMasterFile(pathMXls);
			Path pathXls = Files.copy(Paths.get(pathMXlsUptd), Paths.get(pathMXls), StandardCopyOption.REPLACE_EXISTING);
			// Moves MASTER/ACTIVE_JSON/<type>.json into ACTIVE_JSON/ARCHIVE under a timestamped
			// name before the master JSON is rebuilt.
			archiveMasterFile(pathBaseLocation + SPRTR + "MASTER" + SPRTR + "ACTIVE_JSON" + SPRTR
					+ typeXls + ".json");
			TransformXls2Json.transform(typeXls, "MASTER", pathXls.toAbsolutePath().toString(), pathBaseLocation);
			// Comment cleanup runs only when at least one sheet was merged.
			if (!processedSheets.isEmpty()) {
				try {
					Map<String, List<String>> lstRowComments = fetchAllMergedRows(processedSheets, pathBaseLocation,
							typeXls);
					// Reads the "-uptd" book and writes the result over the master path returned
					// by the copy above.
					cleanUpComments(Paths.get(pathMXlsUptd), pathXls, processedSheets, lstRowComments);
				} catch (IOException | net.minidev.json.parser.ParseException e3) {
					// A failure to read the active JSON is logged and swallowed, so the merge
					// still returns SUCCESS with the merge comments left in the master.
					catsLogger.console(e3);
				}
			}
		}
		return "SUCCESS";
	}

	/**
	 * The parameter holds a file path despite its name; the file is moved to an ARCHIVE folder
	 * beside it, named <name>-yyyyMMdd_HHmmss<ext>, with the extension split at the last dot, so a
	 * file name with no dot makes substring throw.
	 */
	static void archiveMasterFile(String typeXls) throws IOException {

		Path masterFile = Paths.get(typeXls);
		String fromFileName = masterFile.getFileName().toString();
		String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
		String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
		String archivedFilePath = masterFile.getParent().toAbsolutePath() + SPRTR + "ARCHIVE";
		String archivedFileName = fileName + "-"
				+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + extension;
		// A missing file is not an error: nothing is moved.
		if (masterFile.toFile().exists()) {
			moveToArchivedFile(masterFile, archivedFilePath, archivedFileName);
		}

	}

	/**
	 * Moves fromFile into archivedFilePath under archivedFileName, creating the folder tree first
	 * when needed.
	 */
	public static void moveToArchivedFile(Path fromFile, String archivedFilePath, String archivedFileName)
			throws IOException {

		if (!Paths.get(archivedFilePath).toFile().exists()) {
			Files.createDirectories(Paths.get(archivedFilePath));
		}

		// The move happens only when renaming the file onto its own path reports success.
		if (fromFile.toFile().renameTo(fromFile.toFile())) {
			// REPLACE_EXISTING lets a second archive made in the same second overwrite the first.
			Files.move(fromFile, Paths.get(archivedFilePath + SPRTR + archivedFileName),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * <p>
	 * Method to remove sheets in MASTER EXCEL from jAprvdDelta
	 * </p>
	 * 
	 * @param xlsMasterBook
	 * @param jAprvdDelta
	 */
	private static void removeSheets(Workbook xlsMasterBook, JSONObject jAprvdDelta) {
		// Reads the static xlsType, so initiate must have set it; for TDM nothing is removed here.
		Iterator<?> iterDelta = jAprvdDelta.entrySet().iterator();
		while (iterDelta.hasNext()) {
			@SuppressWarnings("unchecked")
			Entry<String, Object> entryDelta = (Entry<String, Object>) iterDelta.next();
			String aprvlSheetName = entryDelta.getKey(); // APPROVAL
			JSONObject jEntryValue = (JSONObject) entryDelta.getValue();

			if ("APPROVAL".equalsIgnoreCase(aprvlSheetName) && !"TDM".equalsIgnoreCase(xlsType)) {
				for (Iterator<?> iterator = jEntryValue.entrySet().iterator(); iterator.hasNext();) {
					@SuppressWarnings("unchecked")
					Entry<String, Object> entry = (Entry<String, Object>) iterator.next();
					String xlsSheetName = entry.getKey();
					JSONObject jSheetDelta = (JSONObject) entry.getValue();

					// getSheetIndex returns -1 for a sheet the master lacks, so such entries are
					// skipped instead of failing in removeSheetAt.
					if (null != jSheetDelta.get(("status"))
							&& "Removed Sheet".equalsIgnoreCase((String) jSheetDelta.get("status"))
							&& xlsMasterBook.getSheetIndex(xlsSheetName) >= 0) {
						xlsMasterBook.removeSheetAt(xlsMasterBook.getSheetIndex(xlsSheetName));
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * Method to update row index of each Test Case in a particular Sheet with respect to its 1st row
	 * </p>
	 * 
	 * @param sheet
	 */
	static void updateTestCaseRowIndex(Sheet sheet) {
		int countBlankRows = 0; // TO DIFFERENT BLANK END ROWS
		int countBlankMiddleRows = 0;
		// Row 0 is the header row and is skipped; the loop runs through getLastRowNum inclusive.
		for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
			String testCaseID = "";
			Row row = sheet.getRow(rowIndx);

			if (null != row && !XLSUtils.isBlankRow(row)) {
				if (countBlankRows > 0) {
					countBlankMiddleRows = countBlankRows;
				}
				// The ID is always read from column 0, whichever column uniqueColumn names;
				// follow-on step rows with an empty column 0 add no entry, so each ID maps to its
				// first row, and a repeated ID maps to its last occurrence.
				testCaseID = XLSUtils.getStringValue(row.getCell(0));
				// Cells equal to the key column's header text are repeated header rows and are not
				// recorded as IDs.
				if (null != testCaseID && !testCaseID.isEmpty() && !uniqueColumn.equalsIgnoreCase(testCaseID)) {
					mapTestCaseRowIndex.put(testCaseID, rowIndx);
				}
			} else {
				countBlankRows++;
			}
		}
		// "NEW" is the row just after the last non-blank row. countBlankMiddleRows holds the
		// blanks seen before that row, so adding it and subtracting all blanks leaves only the
		// trailing ones removed. Example: rows 0 to 9 where rows 4, 8 and 9 are blank or null, so
		// NEW = 10 + 1 - 3 = 8, right after row 7.
		mapTestCaseRowIndex.put("NEW", sheet.getLastRowNum() + 1 + countBlankMiddleRows - countBlankRows); // ignore blank rows.
	}
	

	/**
	 * <p>
	 * Method to separate approved and non-approved deltas & returns json of approved deltas
	 * </p>
	 * 
	 * @param xlsApprovedDelta
	 * @param xlsType
	 * @return JSONObject containing approved deltas or null
	 * @throws IOException
	 * @throws ParseException
	 */
	static JSONObject preProcess(String xlsApprovedDelta, String xlsType) throws IOException, ParseException {
		
		// The approved JSON sits beside the approved delta file, named after it with
		// "-approved.json" appended.
		String jApprovedFile = Paths.get(xlsApprovedDelta).getParent() + SPRTR
				+ MergeUtils.getJSONFileName(xlsApprovedDelta) + "-approved" + ".json";
		// ReadApprovedSheet writes the approved-only JSON; whether the file exists afterwards
		// decides between parsing it and returning null.
		ReadApprovedSheet.preProcess(xlsApprovedDelta, jApprovedFile, xlsType);
		if (new File(jApprovedFile).exists()) {
			return MergeUtils.parse(jApprovedFile);
		} else {
			return null; // No approved deltas found
		}
	}

	/**
	 * <p>
	 * Creating a new Sheet in Master Excel & invoking respective functions depending upon xlstype
	 * </p>
	 * 
	 * @param xlsMasterBook
	 * @param xlsSheetName
	 */
	public static void addNewSheet(Workbook xlsMasterBook, String xlsSheetName) {

		// createSheet appends the sheet at the end; the block below moves it to its position in
		// the local copy.
		Sheet xlsNewSheet = xlsMasterBook.createSheet(xlsSheetName);

		JSONObject jLSheet = (JSONObject) MergeUtils.getLocalJson(xlsType).get(xlsSheetName);
		// Added for setting the order of new sheet according to the Local copy//
		int sheetIndex = ((Integer) jLSheet.get("index")).intValue();
		// Moves the sheet only when its local index is not the last position and it is not already
		// there; for example, with 5 sheets a local index of 2 moves it to position 2, while an
		// index of 4 leaves it last.
		if (xlsMasterBook.getNumberOfSheets() > sheetIndex + 1 && sheetIndex != xlsMasterBook.getSheetIndex(xlsSheetName)) {
			xlsMasterBook.setSheetOrder(xlsSheetName, ((Integer) jLSheet.get("index")).intValue()); // Setting the position of the new sheet using index from Local Copy
		}

		Map<Integer, String> mapHeaders = (HashMap<Integer, String>) jLSheet.get("headers");

		// Adding headers row
		Row rowHeaders = xlsNewSheet.createRow(0);
		// Header keys run from 1 to size and header i goes in cell i-1; the "seq" column gets an
		// empty cell instead of a title.
		for (int indxHeader = 1; indxHeader <= mapHeaders.size(); indxHeader++) {
			Cell cell = rowHeaders.createCell(indxHeader - 1);
			if (!"seq".equalsIgnoreCase(mapHeaders.get(indxHeader))) {
				setCellValue(cell, mapHeaders.get(indxHeader));
			}
		}

		// MergeDataRows reads its own static header map, so it is pointed at this sheet's headers
		// before any data rows are added.
		MergeDataRows.headers = mapHeaders;

		// The new sheet has only its header row, so the first appended test case starts at row 1.
		mapTestCaseRowIndex.put("NEW", 1); // setting first row index for new test case (incremented through addNewTestCase function)

		if ("ORM".equalsIgnoreCase(xlsType) || "TCM".equalsIgnoreCase(xlsType)) // Adding the test cases when new sheet is added
		{
			// storing test cases of the new sheet from the Local copy keyed by row num, and sorting the keys
			Map<Integer, JSONObject> mapLocalSheetTestCases = storeTestCasesInMap((JSONArray) jLSheet.get("testCases"));
			// Test cases are added in ascending order of their first step's rowNum, so the new
			// sheet follows the local copy's row order.
			TreeSet<Integer> sortedKeys = new TreeSet<>(mapLocalSheetTestCases.keySet());
			for (Object objKey : sortedKeys) // iterate through test cases
			{
				int rowNumTestCase = ((Integer) objKey).intValue();
				JSONObject jTestCase = mapLocalSheetTestCases.get(rowNumTestCase);
				if (null != jTestCase && !jTestCase.isEmpty()) {
					addNewTestCase(jTestCase, xlsNewSheet);
				}
			}
		}

		else if ("TDM".equalsIgnoreCase(xlsType)) {

			// Rows are fetched with Integer keys 1 to size, so this relies on rowNum values being
			// Integers numbered 1 to n; for any other key, get returns null and null is what
			// reaches addNewDataRow.
			Map<Object, JSONObject> m = storeDataRowsInMap((JSONArray) jLSheet.get("testData"));
			for (int i = 1; i <= m.size(); i++) {
				JSONObject j = m.get(i);
				MergeDataRows.addNewDataRow(xlsNewSheet, j);
			}
		}
	}

	/**
	 * <p>
	 * Method to merge MASTER_EXCEL with particular delta having corresponding sheetname
	 * </p>
	 * 
	 * @param mstrSheet
	 * @param jSheetDelta
	 * @param jLocal
	 * @param jaLMSheetDelta
	 */
	public static void mergeSheet(Sheet mstrSheet, JSONObject jSheetDelta, JSONObject jLocal, JSONArray jaLMSheetDelta) {

		// The local-versus-master entries are indexed by key-column value so each approved test
		// case can find its cell-level detail.
		Map<Object, JSONObject> mapLMSheetDelta = storeSheetDeltaInMap(jaLMSheetDelta);

		JSONObject jLocalSheet = (JSONObject) jLocal.get(mstrSheet.getSheetName());

		JSONArray jDelta = (JSONArray) jSheetDelta.get("testCases");

		// Nested map from test case ID to stepSeq to local step JSON.
		Map<Object, Map<Integer, JSONObject>> mapLocalSheet = storeRowsInMap((JSONArray) jLocalSheet.get("testCases"));

		// When the sheet delta has no test cases, all test cases of the Local copy are added
		if (jDelta == null) {
			Iterator<?> iterator = mapLocalSheet.keySet().iterator();
			String testCaseID;

			while (iterator.hasNext()) {
				testCaseID = (String) iterator.next();
				Map<Integer, JSONObject> mapNewTestCaseSteps = mapLocalSheet.get(testCaseID);
				if (null != mapNewTestCaseSteps && !mapNewTestCaseSteps.isEmpty()) {
					addNewTestCase(mapNewTestCaseSteps, mstrSheet, testCaseID);
				}
			}
		} else {
			// Built before any rows are removed or shifted; each ID maps to its master rows
			// numbered by step, 1 for the ID row.
			Map<Object, Map<Integer, Row>> masterMap = storeXlsRowsInMap(mstrSheet);
			JSONArray jaAddedTCs = new JSONArray();
			JSONArray jaRemovedTCs = new JSONArray();
			JSONArray jaAllRemovedSteps = new JSONArray();

			// Test cases carrying a status are whole-case additions or removals; all others
			// contribute their REMOVED steps to one combined list.
			for (Object o : jDelta) {
				JSONObject jTC = (JSONObject) o;
				if (jTC.containsKey("status")) {
					String status = (String) jTC.get("status");
					if ("Added Test Case".equalsIgnoreCase(status)) {
						jaAddedTCs.add(jTC);
					} else if ("Removed Test Case".equalsIgnoreCase(status)) {
						jaRemovedTCs.add(jTC);
					}
				} else {
					JSONArray jaRemovedSteps = (JSONArray) jTC.get("REMOVED");
					if (null != jaRemovedSteps && !jaRemovedSteps.isEmpty()) {
						jaAllRemovedSteps.addAll(jaRemovedSteps);
					}
				}
			}

			Map<Integer, Integer> mapRowStepsSize = new HashMap<Integer, Integer>();
			// 1. First Removing Test Cases
			for (Object o : jaRemovedTCs) {
				JSONObject jRmvdTestCase = (JSONObject) o;
				Entry<Integer, Integer> e = removeTestCase((JSONArray) jRmvdTestCase.get("testSteps"), mstrSheet, jRmvdTestCase.get(uniqueColumn));
				mapRowStepsSize.put(e.getKey(), e.getValue());
			}
			// 2. delete removed steps
			jaAllRemovedSteps.forEach(o -> {
				var removedJson = (JSONObject) o;
				var indxRemovedRow = ((Long) MergeUtils.getValue(removedJson.get("rowNum"))).intValue();
				// removeRow empties the row but leaves its index in place, producing the gaps that
				// step 3 closes.
				mstrSheet.removeRow(mstrSheet.getRow(indxRemovedRow));
			});
			// 3. Shift rows up over the blank rows
			var lst = IntStream.range(0, mstrSheet.getLastRowNum()).boxed()
					.filter(rowIndx -> null == mstrSheet.getRow(rowIndx) || XLSUtils.isBlankRow(mstrSheet.getRow(rowIndx)))
					.collect(Collectors.toList());
			for (int i = 0; i < lst.size(); i++) {
				// Each shift moves later rows up by one, so the i-th collected blank now sits i
				// rows higher; for blanks at 3 and 5, the first pass shifts rows 4 onward to 3,
				// and the second starts at 5-1+1=5, closing the old blank now at 4.
				mstrSheet.shiftRows(lst.get(i) - i + 1, mstrSheet.getLastRowNum(), -1);
			}
			// 4. Add Added Test Cases
			for (Object o : jaAddedTCs) {
				JSONObject jTestCase = (JSONObject) o;
				// Recomputed before each addition because the previous addition and the shifts
				// above move rows and the "NEW" position.
				updateTestCaseRowIndex(mstrSheet); // IN case the deleted rows don't productively update RowIndex
				addNewTestCase(mstrSheet, jTestCase);
			}

			// 5.1. Add  New Steps handled inside the update testCase merge code
			// 5.2. Modified Steps	
			// 5.3. Move Steps
			for (int i = 0; i < jDelta.size(); i++) {
				JSONObject testcase = (JSONObject) jDelta.get(i);
				String objTestCaseID = (String) testcase.get(uniqueColumn);
				if(!testcase.containsKey("status")) {
					// Rows may have moved since the last lookup, so the first-row index of every
					// test case is refreshed.
					updateTestCaseRowIndex(mstrSheet);					
					JSONObject jLMDelta = mapLMSheetDelta.get(objTestCaseID);
					
					Map<Integer, Row> masterRows = masterMap.get(objTestCaseID);
					Map<Integer, JSONObject> localSteps = mapLocalSheet.get(objTestCaseID);
										
					JSONArray added = (JSONArray)testcase.get("ADDED");
					if (null != added && !added.isEmpty()) {
						// Added steps are inserted relative to the test case's current first row.
						addNewTestSteps(added, mstrSheet, objTestCaseID);
					}
									
					// Modified, moved and conflicted steps are merged only when the
					// local-versus-master delta has an entry for this ID, because that entry
					// supplies the cell values.
					if (null != jLMDelta) {
						JSONArray jaModified = (JSONArray) testcase.get("MODIFIED");
						if (null != jaModified && !jaModified.isEmpty()) {
							mergeModifiedTestSteps(jaModified, masterMap, (JSONArray) jLMDelta.get("MODIFIED"), objTestCaseID);
						}
						JSONArray moved = (JSONArray) testcase.get("MOVED");
						if (null != moved && !moved.isEmpty()) {
							mergeMovedTestSteps(objTestCaseID, moved, mstrSheet, localSteps, masterRows, jLMDelta);
						}
						
						JSONArray jaConflicted = (JSONArray) testcase.get("CONFLICTED");
						if (null != jaConflicted && !jaConflicted.isEmpty()) {
							// Conflicted steps use the same cell merge as modified ones, with the
							// delta's CONFLICTED list as the source of values.
							mergeModifiedTestSteps(jaConflicted, masterMap, (JSONArray) jLMDelta.get("CONFLICTED"), objTestCaseID);
						}						
					}				
				}
			}
			
		}
	}

	/**
	 * Entries without a key-column value are skipped, and a later entry with the same value
	 * overwrites an earlier one.
	 */
	private static Map<Object, JSONObject> storeSheetDeltaInMap(JSONArray jaLMSheetDelta) {
		Map<Object, JSONObject> map = new HashMap<>();
		for (int i = 0; i < jaLMSheetDelta.size(); i++) {
			JSONObject j = (JSONObject) jaLMSheetDelta.get(i);
			if(null!=j.get(uniqueColumn)) {
				map.put(j.get(uniqueColumn), j);
			}
		}
		return map;
	}

	/**
	 * Groups master rows under the ID in column 0: a non-empty column 0 starts a group, and the
	 * following rows become steps 2, 3 and so on; for rows 1 "TC1", 2 "", 3 "TC2" the result is
	 * TC1 mapped to {1:row1, 2:row2} and TC2 mapped to {1:row3}.
	 */
	private static Map<Object, Map<Integer, Row>> storeXlsRowsInMap(Sheet sheet) {
		int rowCount = 0;
		int numberOfRows = sheet.getLastRowNum() + 1;
		Map<Object, Map<Integer, Row>> data = new HashMap<>();
		Map<Integer, Row> rows = null;

		for (int i = 1; i < numberOfRows; i++) {

			Row row = sheet.getRow(i);
			// Blank rows are skipped and do not advance the step counter, and rows before the
			// first ID belong to no group because rows is still null.
			if (row != null && !XLSUtils.isBlankRow(row)) {
				Cell cell = row.getCell(0);

				if (cell != null && !XLSUtils.getStringValue(cell).isEmpty()) {
					// reset the counter for map of rows
					rowCount = 0;
					rows = new HashMap<>();
					data.put(XLSUtils.getStringValue(cell), rows);
				}

				if (null != rows) {
					rows.put(++rowCount, row);
				}
			}
		}
		return data;
	}

	/**
	 * Builds test case ID to stepSeq to step JSON from the local copy; stepSeq is cast to Integer,
	 * so the local JSON must hold it as one, and a repeated stepSeq overwrites the earlier step.
	 */
	private static Map<Object, Map<Integer, JSONObject>> storeRowsInMap(JSONArray jaTestCases) {
		Map<Object, Map<Integer, JSONObject>> data = new HashMap<>();
		Iterator<?> iterator = jaTestCases.iterator();

		while (iterator.hasNext()) {
			JSONObject jTestCase = (JSONObject) iterator.next();
			Map<Integer, JSONObject> mapLocalSteps = new HashMap<>();
			Object testCaseID = jTestCase.get(uniqueColumn);
			JSONArray jSteps = (JSONArray) jTestCase.get("testSteps");
			for (Object step : jSteps) {
				JSONObject jStep = (JSONObject) step;
				JSONObject jInfo = (JSONObject) jStep.get("info");
				Integer stepSEQ = ((Integer) jInfo.get("stepSeq")).intValue();
				mapLocalSteps.put(stepSEQ, jStep);
			}

			data.put(testCaseID, mapLocalSteps);
		}

		return data;
	}

	/**
	 * Keys each test case by its first step's rowNum; a test case with no steps gets key 0, so
	 * several stepless ones overwrite each other.
	 */
	private static Map<Integer, JSONObject> storeTestCasesInMap(JSONArray jaTestCases) {
		Map<Integer, JSONObject> data = new HashMap<>();

		for (Object o : jaTestCases) {
			JSONObject jTestCase = (JSONObject) o;
			JSONArray jSteps = (JSONArray) jTestCase.get("testSteps");
			int rowNum = 0;
			Iterator<?> iterator1 = jSteps.iterator();
			if (iterator1.hasNext()) {
				Object step = iterator1.next();
				JSONObject jStep = (JSONObject) step;
				rowNum = ((Integer) jStep.get("rowNum")).intValue();
			}
			data.put(rowNum, jTestCase);
		}
		return data;
	}

	/**
	 * Same stepSeq keying as storeRowsInMap, for one test case's steps.
	 */
	private static Map<Integer, JSONObject> storeStepsInMap(JSONArray jaTestSteps) {
		Map<Integer, JSONObject> mapLocalSteps = new HashMap<>();

		for (Object step : jaTestSteps) {
			JSONObject jStep = (JSONObject) step;
			JSONObject jInfo = (JSONObject) jStep.get("info");
			Integer stepSEQ = ((Integer) jInfo.get("stepSeq")).intValue();
			mapLocalSteps.put(stepSEQ, jStep);
		}
		return mapLocalSteps;
	}

	/**
	 * Keys each data row by its raw rowNum object, so lookups must use the same numeric type.
	 */
	private static Map<Object, JSONObject> storeDataRowsInMap(JSONArray jaDataRows) {
		Map<Object, JSONObject> mapDataRows = new HashMap<>();

		for (Object o : jaDataRows) {
			JSONObject jDataRow = (JSONObject) o;
			mapDataRows.put(jDataRow.get("rowNum"), jDataRow);
		}

		return mapDataRows;
	}

	/**
	 * For each accepted change, finds the delta entry whose info.seq and info.stepSeq match and
	 * copies its commented cells into the master row at that step position; an ID absent from
	 * masterMap makes get return null and the chained get throw.
	 */
	public static void mergeModifiedTestSteps(JSONArray jaModified, Map<Object, Map<Integer, Row>> masterMap, JSONArray jaLocalMaster, String testCaseID) {
		for (int i = 0; i < jaModified.size(); i++) {
			JSONObject jApprovedDelta = (JSONObject) jaModified.get(i);
		
			if (userAccepted(jApprovedDelta)) {
				
				int seq = ((Long) MergeUtils.getValue(jApprovedDelta.get("seq"))).intValue();
				int stepSeq = ((Long) MergeUtils.getValue(jApprovedDelta.get("stepSeq"))).intValue();
				
				// Null when no entry matches both sequence numbers, in which case the step is left
				// unchanged.
				JSONObject jlocalMaster = getJsonObjectBySeq(jaLocalMaster, seq, stepSeq);
				Row masterRow = masterMap.get(testCaseID).get(stepSeq);
				if(null!= masterRow && null!=jlocalMaster)
				mergeModifiedCells(masterRow, jlocalMaster);
			}
		}
	}
	
	/**
	 * First copies cell edits for each accepted moved step onto the master row with the same OR
	 * path and action, then writes the accepted steps into their positions in the master.
	 */
	public static void mergeMovedTestSteps(String testCaseID, JSONArray jaMovedSteps, Sheet sheet, Map<Integer, JSONObject> mapLocalSteps,
			Map<Integer, Row> mapMasterRows, JSONObject jLMDelta) {
		for (Object o : jaMovedSteps) {
			JSONObject jApprovedDelta = (JSONObject) o;
			if (userAccepted(jApprovedDelta) && jLMDelta != null) {
				mergeModifiedMovedTeststep(jApprovedDelta, (JSONArray) jLMDelta.get("MOVED"), mapMasterRows);
			}
		}
		moveTestSteps(testCaseID, mapLocalSteps, jaMovedSteps, sheet);
	}	

	private static void moveTestSteps(String testCaseID, Map<Integer, JSONObject> mapLocalSteps, JSONArray jaMovedSteps, Sheet masterSheet) {		
		
		// Step n of a test case is at its first row plus n-1; for example, a test case starting at
		// row 10 puts stepSeq 3 at row 12; an ID missing from the map throws when unboxed.
		int rowIndex = mapTestCaseRowIndex.get(testCaseID);
		for (Object obj : jaMovedSteps) {
			JSONObject jMovedStep = (JSONObject)obj;
			if (!userAccepted(jMovedStep)) {
				continue;
			}
			int stepSeq = ((Long) MergeUtils.getValue(jMovedStep.get("stepSeq"))).intValue();
			Row masterRow = masterSheet.getRow(rowIndex+stepSeq-1);
			copyFromLocalToMaster(mapLocalSteps.get(stepSeq), masterRow);
		}
	}

	/**
	 * Accepts "YES" or "Y" in any case; a missing, blank or other value counts as rejected.
	 */
	private static boolean userAccepted(JSONObject jApprovedDelta) {
		boolean flag = false;
		String action = (String) MergeUtils.getValue(jApprovedDelta.get("userAction"));
		if (action != null && !action.trim().isEmpty()
				&& ("YES".equalsIgnoreCase(action) || "Y".equalsIgnoreCase(action))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Walks header positions 1 to size and writes only columns whose entry carries a "comment"
	 * key; each written cell gets a cell comment naming the license holder before its value is
	 * set, and missing cells are created.
	 */
	private static void mergeModifiedCells(Row masterRow, JSONObject jlocalMaster) {

		for (int i = 1; i <= headers.size(); i++) {
			String cellName = headers.get(i);
			JSONObject localMasterJson = (JSONObject) jlocalMaster.get(cellName);
			if ((localMasterJson) != null) {
				if (localMasterJson.containsKey("comment")) {
					Cell cell = masterRow.getCell(i - 1);
					if (cell == null) {
						cell = masterRow.createCell(i - 1); // for 0 base
					}
					MergeUtils.addCellComment(masterRow.getSheet(), cell, "modifiedBy:" + CATSLicenseUtilities.getHoldername());
					setCellValue(cell, MergeUtils.getValue(localMasterJson));
				}
			}
		}

	}

	/**
	 * Strings that parse as long are stored as numbers, so "007" becomes 7 and "1.5" becomes 1.5;
	 * a null value or a value of any other type leaves the cell as it was.
	 */
	private static void setCellValue(Cell cell, Object value) {
		if (value != null) {
			if (value instanceof Boolean) {
				cell.setCellValue((Boolean) value);
			} else if (value instanceof Number) {
				cell.setCellValue(((Number) value).doubleValue());
			} else if (value instanceof String) {
				if (isLong((String) value)) {
					cell.setCellValue(Long.parseLong((String) value));
				} else if (isDouble((String) value)) {
					cell.setCellValue(Double.parseDouble((String) value));
				} else {
					cell.setCellValue((String) value);
				}
			}
		}
	}

	private static boolean isLong(String str) {
		try {
			Long.parseLong(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static boolean isDouble(String str) {
		try {
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Linear search; info.seq and info.stepSeq must be Long values or the cast throws, and null is
	 * returned when nothing matches.
	 */
	private static JSONObject getJsonObjectBySeq(JSONArray array, int seq, int stepSeq) {
		JSONObject j;
		JSONObject info;
		int index;
		int stepIndex;
		int size = array.size();
		for (int i = 0; i < size; i++) {
			j = (JSONObject) array.get(i);
			info = (JSONObject) j.get("info");
			index = ((Long) info.get("seq")).intValue();
			stepIndex = ((Long) info.get("stepSeq")).intValue();
			if (index == seq && stepIndex == stepSeq) {
				return j;
			}
		}
		return null;
	}

	private static void mergeModifiedMovedTeststep(JSONObject jApprovedDelta, JSONArray jaLocalMaster,
			Map<Integer, Row> rows) {
		JSONObject j;
		String columnName;
		String cellValue;
		Row row;
		StringBuilder approvedfullOr = new StringBuilder();
		String approvedaction = null;
		// Builds a dotted path from the approved entry's OR, PAGE and ELEMENT REF values in the
		// JSON object's key order, for example ".Login.btn", and remembers its ACTION.
		Iterator<?> approvediterator = jApprovedDelta.keySet().iterator();
		while (approvediterator.hasNext()) {
			columnName = (String) approvediterator.next();
			if (columnName.equalsIgnoreCase("OR") || columnName.equalsIgnoreCase("PAGE") || columnName.equalsIgnoreCase("ELEMENT REF")) {
				approvedfullOr.append("." + MergeUtils.getValue(jApprovedDelta.get(columnName)));
			}
			if (columnName.equalsIgnoreCase("ACTION")) {
				approvedaction = (String) MergeUtils.getValue(jApprovedDelta.get(columnName));
			}
		}
		// Drops the leading dot; on an empty builder this changes nothing.
		approvedfullOr.replace(0, 1, "");
		StringBuilder rowFullOr;
		String rowAction;
		StringBuilder localFullOr;
		String localAction;
		Integer integer;
		int size = jaLocalMaster.size();
		for (int i = 0; i < size; i++) {
			j = (JSONObject) jaLocalMaster.get(i);
			Iterator<?> localiterator = j.keySet().iterator();
			localFullOr = new StringBuilder();
			localAction = null;
			while (localiterator.hasNext()) {
				columnName = (String) localiterator.next();
				if ("OR".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName) || "ELEMENT REF".equalsIgnoreCase(columnName)) {
					cellValue = (String) MergeUtils.getValue(j.get(columnName));
					localFullOr.append("." + cellValue);
				}
				if (columnName.equalsIgnoreCase("ACTION")) {
					localAction = (String) MergeUtils.getValue(j.get(columnName));
				}
			}
			localFullOr.replace(0, 1, "");
			// Only delta entries describing the same element and action as the approved change are
			// considered.
			if (checkFullOrAction(approvedfullOr, approvedaction, localFullOr, localAction)) {
				// Searches this test case's master rows, building the same dotted path from the
				// cells, and copies the commented cells into the first row that matches.
				for (Iterator<Row> iterator = rows.values().iterator(); iterator.hasNext();) {
					row = iterator.next();
					rowFullOr = new StringBuilder();
					rowAction = null;
					Iterator<Integer> headersiterator = headers.keySet().iterator();
					while (headersiterator.hasNext()) {
						integer = headersiterator.next();
						columnName = headers.get(integer);
						if ("OR".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName) || "ELEMENT REF".equalsIgnoreCase(columnName)) {
							cellValue = XLSUtils.getStringValue(row.getCell(integer - 1));
							rowFullOr.append("." + cellValue);
						}
						if (columnName.equalsIgnoreCase("ACTION")) {
							rowAction = XLSUtils.getStringValue(row.getCell(integer - 1));
						}
					}
					rowFullOr.replace(0, 1, "");

					if (checkFullOrAction(approvedfullOr, approvedaction, rowFullOr, rowAction)) {
						mergeModifiedCells(row, j);
						break;
					}
				}
			}
		}
	}

	private static boolean checkFullOrAction(StringBuilder sourceFullOr, String sourceAction,
			StringBuilder targetFullOr, String targetAction) {
		boolean flag = false;

		// The match succeeds when the dotted OR values are equal ignoring case, or else when both
		// are equal with "." + action appended. The second test appends to copies, so the
		// caller's builders are left as they were.
		if (sourceFullOr.toString().equalsIgnoreCase(targetFullOr.toString())
				|| new StringBuilder(sourceFullOr).append("." + sourceAction).toString()
						.equalsIgnoreCase(new StringBuilder(targetFullOr).append("." + targetAction).toString())) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Each entry's stepSeq object holds the local position under "value" and the master position
	 * under "comment"; a row found for the local position is copied over the master row, otherwise
	 * copyRow appends a copy of the master row.
	 */
	private static void moveTestStep(JSONArray localMasterJson, Map<Integer, Row> rows) {
		JSONObject j;
		JSONObject jStepSeq;
		Long localStepSeq;
		Long masterStepSeq;
		Row masterRow;

		Map<Integer, JSONObject> rowsToJson = convertRowsToJson(rows);
		for (int i = 0; i < localMasterJson.size(); i++) {
			j = (JSONObject) localMasterJson.get(i);
			jStepSeq = (JSONObject) j.get("stepSeq");
			localStepSeq = (Long) jStepSeq.get("value");
			masterStepSeq = (Long) jStepSeq.get("comment");
			masterRow = rows.get(masterStepSeq);
			JSONObject localJson = rowsToJson.get(localStepSeq);
			if (localJson != null) {
				copyFromLocalToMaster(localJson, masterRow);
			} else {
				copyRow(rows, localStepSeq, masterStepSeq);
			}
		}
	}

	/**
	 * Turns rows into JSON keyed like the input map, with each cell's text stored under "value"
	 * and the column name taken from headers key i for cell i; only the physical cell count is
	 * walked, so cells beyond it are missed when a row has gaps.
	 */
	private static Map<Integer, JSONObject> convertRowsToJson(Map<Integer, Row> rows) {
		Map<Integer, JSONObject> data = new HashMap<>();

		for (Iterator<Integer> iterator = rows.keySet().iterator(); iterator.hasNext();) {
			Integer rowIndex = iterator.next();
			Row row = rows.get(rowIndex);
			JSONObject obj = new JSONObject();
			int cells = row.getPhysicalNumberOfCells();

			for (int i = 0; i < cells; i++) {
				Cell cell = row.getCell(i);
				String columnName = headers.get(i);

				JSONObject cellObject = new JSONObject();
				obj.put(columnName, cellObject);

				if (cell != null) {
					switch (cell.getCellTypeEnum()) {
						case STRING:
						case NUMERIC:
						case BOOLEAN:
							cellObject.put("value", XLSUtils.getStringValue(cell));
							break;
						default:
							cellObject.put("value", "");
							break;
					}
				}
			}
			data.put(rowIndex, obj);
		}
		return data;
	}

	private static void copyFromLocalToMaster(JSONObject localJson, Row row) {

		for (Iterator<Integer> iterator = headers.keySet().iterator(); iterator.hasNext();) {
			Integer integer = iterator.next();
			int stepSeq;
			// Steps from a delta carry a top-level Long stepSeq, while local-copy steps keep it
			// under info.
			if (null == localJson.get("stepSeq")) {
				stepSeq = ((Number) ((JSONObject) localJson.get("info")).get("stepSeq")).intValue();
			} else {
				stepSeq = ((Long) localJson.get("stepSeq")).intValue();
			}

			// The key column is written only on step 1, so the test case ID appears only on its
			// first row. Header key i is cell i-1.
			String columnName = headers.get(integer);

			// copied the values except test case id while processing test steps
			if (uniqueColumn.equalsIgnoreCase(columnName) && stepSeq != 1) {
				continue;
			}
			// Columns the step JSON lacks leave the master cell as it was.
			Object o = localJson.get(columnName);
			if (null != o) {
				Cell cell = row.getCell(integer - 1);
				if (cell == null) {
					cell = row.createCell(integer - 1);
				}
				setCellValue(cell, o);
			}
		}
	}

	/**
	 * Inserts a copy of the master row right after the group's last row; for a group in rows 10 to
	 * 12 of a 21-row sheet, rows 13 onward shift down one and the copy is created at row 13.
	 */
	private static void copyRow(Map<Integer, Row> rows, Long localseq, Long masterseq) {
		Row masterRow = rows.get(masterseq);
		int rowNum;
		int lastRowNum = 0;
		for (Iterator<Integer> iterator = rows.keySet().iterator(); iterator.hasNext();) {
			rowNum = rows.get(iterator.next()).getRowNum();
			if (rowNum > lastRowNum) {
				lastRowNum = rowNum;
			}
		}
		Sheet sheet = masterRow.getSheet();
		int numberOfRows = sheet.getLastRowNum() + 1;
		if (numberOfRows > lastRowNum + 1) {
			sheet.shiftRows(lastRowNum + 1, numberOfRows, 1);
		}
		Row createRow = sheet.createRow(lastRowNum + 1);
		int numberOfCells = masterRow.getPhysicalNumberOfCells();

		for (int i = 0; i < numberOfCells; i++) {
			Cell cell = masterRow.getCell(i);
			Cell createCell = createRow.createCell(i);
			// Only string, numeric and boolean values are copied; any other cell type leaves an
			// empty cell.
			switch (cell.getCellTypeEnum()) {
				case STRING:
					createCell.setCellValue(cell.getStringCellValue());
					break;
				case NUMERIC:
					createCell.setCellValue(cell.getNumericCellValue());
					break;
				case BOOLEAN:
					createCell.setCellValue(cell.getBooleanCellValue());
					break;
				default:
					break;

			}
		}
	}

	/**
	 * <p>
	 * Populate mapTestCaseRowIndex with new testCase Rows
	 * </p>
	 * 
	 * @param mstrSheet
	 * @param jTestCase (Test Case containing testSteps as JSONArray)
	 */
	public static void addNewTestCase(Sheet mstrSheet, JSONObject jTestCase) {

		Map<Integer, JSONObject> mapNewTestCaseSteps = new HashMap<>();

		// The ADDED steps are keyed by their Long stepSeq, and step 1 decides where the whole test
		// case goes.
		for (Object o : (JSONArray) jTestCase.get("ADDED")) {
			JSONObject jStep = (JSONObject) o;
			Integer stepSEQ = ((Long) MergeUtils.getValue(jStep.get("stepSeq"))).intValue();
			mapNewTestCaseSteps.put(stepSEQ, jStep);
		}

		int rowIndexOfTestCase;
		boolean flgAppend;

		/*
		 *  get first step of the new testcase that needs to be merged to master excel
		 *  if mapTestCaseRowIndex is not empty and row num of first step is not less than "Row Index of New test case",
		 *  the test case is appended at "Row Index of New test case", otherwise it is inserted at its own row num
		*/

		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		// For example, with "NEW" at 40, a first step at rowNum 45 is appended at row 40, while
		// one at rowNum 12 is inserted at row 12.
		if(!mapTestCaseRowIndex.isEmpty() && MergeUtils.getNumber(jFirstStep, "rowNum")>=mapTestCaseRowIndex.get("NEW")) {
			
			rowIndexOfTestCase = mapTestCaseRowIndex.get("NEW");
			flgAppend = true;
		}else {
			rowIndexOfTestCase = MergeUtils.getNumber(jFirstStep, "rowNum");
			flgAppend = false;
		}		

		mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			// Every row receives the test case ID before MergeORM or MergeTCM writes it, with true
			// marking the row as part of a new test case.
			jTestStep.put(uniqueColumn, jTestCase.get(uniqueColumn));

			if ("ORM".equalsIgnoreCase(xlsType)) {
				MergeORM.addNewRowToSheet(mstrSheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			} else if ("TCM".equalsIgnoreCase(xlsType)) {
				MergeTCM.addNewRowToSheet(mstrSheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}
		});

		if (null == mapTestCaseRowIndex.get("NEW")) // If first testcase added to a new Sheet
		{
			mapTestCaseRowIndex.put("NEW", 1);
		} else {
			// "NEW" advances by the number of rows just written, keeping later appends below them.
			mapTestCaseRowIndex.put("NEW", mapTestCaseRowIndex.get("NEW") + mapNewTestCaseSteps.size());
		}
	}

	/**
	 * <p>
	 * Populate mapTestCaseRowIndex with new testCase Rows when new test Case is added
	 * </p>
	 * 
	 * @param jTestCase
	 * @param sheet (Sheet containing test Case)
	 */
	public static void addNewTestCase(JSONObject jTestCase, Sheet sheet) {
		// Variant for test cases taken from the local copy; rowNum is cast straight to int, so it
		// must be an Integer there.
		Map<Integer, JSONObject> mapNewTestCaseSteps = storeStepsInMap((JSONArray) jTestCase.get("testSteps"));
		int rowIndexOfTestCase;
		boolean flgAppend;

		/*
		 *  get first step of the new testcase that needs to be merged to master excel
		 *  if mapTestCaseRowIndex is not empty and row num of first step is not less than "Row Index of New test case",
		 *  the test case is appended at "Row Index of New test case", otherwise it is inserted at its own row num
		*/

		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		int rowNum = (int) jFirstStep.get("rowNum");

		if (!mapTestCaseRowIndex.isEmpty()&&rowNum >= mapTestCaseRowIndex.get("NEW")) {
			rowIndexOfTestCase = mapTestCaseRowIndex.get("NEW");
			flgAppend = true;
		} else {
			rowIndexOfTestCase = (int) jFirstStep.get("rowNum");
			flgAppend = false;
		}
		mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			JSONObject jInfo = ((JSONObject) jTestStep.get("info"));
			// The step number is wrapped as {"value": n}, the shape the delta steps use, before
			// the row is written.
			JSONObject jStepSEQ = new JSONObject();
			jStepSEQ.put("value", jInfo.get("stepSeq"));
			jTestStep.put(uniqueColumn, jTestCase.get(uniqueColumn));
			jTestStep.put("stepSeq", jStepSEQ);

			if ("ORM".equalsIgnoreCase(xlsType)) {
				MergeORM.addNewRowToSheet(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			} else if ("TCM".equalsIgnoreCase(xlsType)) {
				MergeTCM.addNewRowToSheet(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}
		});

		if (null == mapTestCaseRowIndex.get("NEW")) // Sheet added newly
		{
			mapTestCaseRowIndex.put("NEW", 1);
		} else {
			mapTestCaseRowIndex.put("NEW", mapTestCaseRowIndex.get("NEW") + mapNewTestCaseSteps.size());
		}
	}

	/**
	 * <p>
	 * Populate mapTestCaseRowIndex with new Test Case Rows when new test steps Added
	 * </p>
	 * 
	 * @param mapNewTestCaseSteps
	 * @param sheet            (Sheet containing testCase)
	 * @param testCaseID
	 */
	public static void addNewTestCase(Map<Integer, JSONObject> mapNewTestCaseSteps, Sheet sheet, Object testCaseID) {
		int rowIndexOfTestCase;
		boolean flgAppend;

		/*
		 *  get first step of the new testcase that needs to be merged to master excel
		 *  if mapTestCaseRowIndex is not empty and row num of first step is not less than "Row Index of New test case",
		 *  the test case is appended at "Row Index of New test case", otherwise it is inserted at its own row num
		*/

		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		// Variant for a test case whose steps are already mapped by stepSeq, with the ID passed in
		// separately.
		int rowNum = (Integer) jFirstStep.get("rowNum");
		
		if (!mapTestCaseRowIndex.isEmpty() &&rowNum >= mapTestCaseRowIndex.get("NEW")) {			
				rowIndexOfTestCase=mapTestCaseRowIndex.get("NEW");
				flgAppend=true;
		}
		else
		{
			rowIndexOfTestCase=(Integer)jFirstStep.get("rowNum");
			flgAppend=false;
		}				
		mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			JSONObject jInfo = ((JSONObject) jTestStep.get("info"));
			JSONObject jStepSEQ = new JSONObject();
			jStepSEQ.put("value", jInfo.get("stepSeq"));
			jTestStep.put(uniqueColumn, testCaseID);
			jTestStep.put("stepSeq", jStepSEQ);

			if ("ORM".equalsIgnoreCase(xlsType)) {
				MergeORM.addNewRowToSheet(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			} else if ("TCM".equalsIgnoreCase(xlsType)) {
				MergeTCM.addNewRowToSheet(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}
		});

		if (null == mapTestCaseRowIndex.get("NEW")) // Sheet added newly
		{
			mapTestCaseRowIndex.put("NEW", 1);
		} else {
			mapTestCaseRowIndex.put("NEW", mapTestCaseRowIndex.get("NEW") + mapNewTestCaseSteps.size());
		}

	}
	/**
	 * 
	 * Added Row from delta added
	 * @param added
	 * @param mstrSheet
	 * @param testCaseID
	 */
	public static void addNewTestSteps(JSONArray added, Sheet mstrSheet, Object testCaseID) {
		// Each added step gets the ID as {"value": id} and is written relative to the test case's
		// first row, which is 0 when the ID is not in the map.
		for (int aryIdx = 0; aryIdx < added.size(); aryIdx++) {

			JSONObject jTestStep = (JSONObject) added.get(aryIdx);
			JSONObject j = new JSONObject();
			j.put("value", testCaseID);
			jTestStep.put(uniqueColumn, j);
			int rowIndexOfTestCase = 0;
			if (mapTestCaseRowIndex.containsKey(testCaseID)) {
				rowIndexOfTestCase = mapTestCaseRowIndex.get(testCaseID);
			}	

			if ("ORM".equalsIgnoreCase(xlsType)) {
				MergeORM.addNewRowToSheet(mstrSheet, jTestStep, false, rowIndexOfTestCase, false);
			} else if ("TCM".equalsIgnoreCase(xlsType)) {
				MergeTCM.addNewRowToSheet(mstrSheet, jTestStep, false, rowIndexOfTestCase, false);
			}			
		}
	}

	
	/**
	 * Remove whole test case
	 * @param removed
	 * @param sheet
	 * @param testCaseID
	 * @return entry of "rowIndex" and "steps size"
	 */
	public static Entry<Integer, Integer> removeTestCase(JSONArray removed, Sheet sheet, Object testCaseID) {
		
		// The entry computes its values on each call: the key is the first removed step's rowNum,
		// cast from Long, and the value is the number of removed steps.
		Entry<Integer, Integer> e = new Entry<>() {

			@Override
			public Integer getKey() {
				return ((Long)((JSONObject) removed.get(0)).get("rowNum")).intValue();
			}

			@Override
			public Integer getValue() {
				return removed.size();
			}

			@Override
			public Integer setValue(Integer value) {
				return null;
			}			
		};
		// Clears as many rows as there are removed steps, starting at the test case's first row;
		// for a test case at row 10 with 3 steps, rows 10 to 12 are emptied without shifting.
		int rowIndex = mapTestCaseRowIndex.get(testCaseID);		
		for(int i = rowIndex; i<rowIndex+removed.size(); i++)
			sheet.removeRow(sheet.getRow(i));
		return e;
	}
	

	/**
	 * Remove only selected rowNums which was populated from approved delta
	 * @param removed
	 * @param mstrSheet
	 */
	public static void removedTestSteps(JSONArray removed, Sheet mstrSheet) {
		// Empties each listed row by its rowNum; later rows are not shifted.
		for (int indx = 0; indx < removed.size(); indx++) {
			JSONObject removedJson = (JSONObject) removed.get(indx);

			int indxRemovedRow = ((Long) MergeUtils.getValue(removedJson.get("rowNum"))).intValue();

			mstrSheet.removeRow(mstrSheet.getRow(indxRemovedRow));
		}
	}

	/**
	 * <p>
	 * Set Headers in headers Map
	 * </p>
	 * 
	 * @param row
	 */

	private static void setHeadersInMap(Row row) {

		// Keys here are 0-based cell indices, unlike the 1-based header maps taken from the local
		// copy.
		int numberOfCells = row.getPhysicalNumberOfCells();
		for (int i = 0; i < numberOfCells; i++) {
			headers.put(i, XLSUtils.getStringValue(row.getCell(i)));
		}
	}

	/**
	 * <p>
	 * returns count of test steps from LOCAL Copy
	 * </p>
	 * 
	 * @return
	 */
	static int getTestStepsCount() {
		// Sums the step counts that JsonPath returns for that fixed path in the local copy, each
		// result cast to String and parsed as an int.
		net.minidev.json.JSONArray ja = JsonPath.read(MergeUtils.getLocalJson(xlsType),
				"$.Demo.TESTCASES..TESTSTEPS.length()");
		return ja.stream().mapToInt(i -> Integer.parseInt((String) i)).sum();
	}

	@SuppressWarnings("unchecked")
	public static Map<String, List<String>> fetchAllMergedRows(List<String> mergedSheets, String pathBaseLocation,
			String typeXls) throws IOException, net.minidev.json.parser.ParseException {

		// Reads the active master JSON, which must already be regenerated from the new master,
		// using json-smart and UTF-8.
		JSONParser jParser = new JSONParser();
		net.minidev.json.JSONObject jMasterXLS = (net.minidev.json.JSONObject) jParser
				.parse(Files.newBufferedReader(Paths.get(pathBaseLocation + SPRTR + "MASTER" + SPRTR + "ACTIVE_JSON" + SPRTR
						+ typeXls + ".json"), Charset.forName("UTF8")));

		String jPathStepModified = null;
		String jPathStepAdded = null;
		String jPathCaseAdded = null;

		HashMap<String, List<String>> mapSheetRowComments = new HashMap<>();
		for (String mergedSheet : mergedSheets) {
			List<String> lstRowComments = new ArrayList<>();
			// fetchMergedRows finds columns through headers, so they are set to this sheet's
			if (null != MergeUtils.getLocalJson(typeXls).get(mergedSheet)) {
				// fetchMergedRows turns column names into indices through headers; a sheet missing
				// from the local copy keeps the previous sheet's headers.
				headers = (Map<Integer, String>) ((JSONObject) MergeUtils.getLocalJson(typeXls).get(mergedSheet)).get("headers");
			}

			if ("ORM".equalsIgnoreCase(typeXls) || "TCM".equalsIgnoreCase(typeXls)) {
				// Single-level sheets store flat testData like TDM; the others nest steps inside
				// testCases, giving paths such as
				// "$.S.testCases[*].testSteps[*]..[?(@.modifiedBy)]".
				if (MergeUtils.lstTCMSingleLevelSheets.contains(mergedSheet)) {
					jPathStepModified = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "modifiedBy" + ")]";
					jPathStepAdded = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "addedBy" + ")]";
				} else {
					jPathStepModified = "$." + mergedSheet + "." + "testCases" + "[*]." + "testSteps" + PATTERN
							+ "modifiedBy" + ")]";
					jPathStepAdded = "$." + mergedSheet + "." + "testCases" + "[*]." + "testSteps" + "[*].[?(@."
							+ "addedBy" + ")]";
					jPathCaseAdded = "$." + mergedSheet + "." + "testCases" + "[*].[?(@." + "addedBy" + ")]";
				}
			} else if ("TDM".equalsIgnoreCase(typeXls)) {
				jPathStepModified = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "modifiedBy" + ")]";
				jPathStepAdded = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "addedBy" + ")]";
			}

			List<String> lst = null;

			if ("ORM".equalsIgnoreCase(typeXls) || "TCM".equalsIgnoreCase(typeXls)) {
				if (MergeUtils.lstTCMSingleLevelSheets.contains(mergedSheet)) {
					lst = fetchMergedRows(jMasterXLS, jPathStepAdded, "testData", "ADDED");
					if (null != lst && !lst.isEmpty()) {
						lstRowComments.addAll(lst);
					}

					lst = fetchMergedRows(jMasterXLS, jPathStepModified, "testData", "MODIFIED");
					if (null != lst && !lst.isEmpty()) {
						lstRowComments.addAll(lst);
					}
				} else {
					// Whole added test cases, added steps and modified cells are each collected as
					// "row-column" strings for this sheet.
					lst = fetchMergedRows(jMasterXLS, jPathCaseAdded, "testCase", "ADDED");
					if (null != lst && !lst.isEmpty()) {
						lstRowComments.addAll(lst);
					}

					lst = fetchMergedRows(jMasterXLS, jPathStepAdded, "testStep", "ADDED");
					if (null != lst && !lst.isEmpty()) {
						lstRowComments.addAll(lst);
					}

					lst = fetchMergedRows(jMasterXLS, jPathStepModified, "testStep", "MODIFIED");
					if (null != lst && !lst.isEmpty()) {
						lstRowComments.addAll(lst);
					}
				}
			} else if ("TDM".equalsIgnoreCase(typeXls)) {
				lst = fetchMergedRows(jMasterXLS, jPathStepAdded, "testData", "ADDED");
				if (null != lst && !lst.isEmpty()) {
					lstRowComments.addAll(lst);
				}

				lst = fetchMergedRows(jMasterXLS, jPathStepModified, "testData", "MODIFIED");
				if (null != lst && !lst.isEmpty()) {
					lstRowComments.addAll(lst);
				}
			}
			mapSheetRowComments.put(mergedSheet, lstRowComments);
		}
		return mapSheetRowComments;
	}

	@SuppressWarnings("unchecked")
	static List<String> fetchMergedRows(net.minidev.json.JSONObject jXls, String jPath, String jPathType,
			String actionType) {
		// A first query checks for any match; with none, an empty list is returned without
		// building paths.
		net.minidev.json.JSONArray ja = (net.minidev.json.JSONArray) MergeUtils.parseJson(jXls.toJSONString(), jPath);
		if (!ja.isEmpty()) {
			// AS_PATH_LIST makes the read return matched paths such as
			// "$['S']['testData'][2]['KEY']" instead of values.
			Configuration conf1 = Configuration.builder().options(Option.AS_PATH_LIST).build();
			List<String> lst = JsonPath.parse(jXls.toJSONString(), conf1).read(jPath, List.class);
			List<String> lstRowAdded = new ArrayList<>();
			for (String strRowPath : lst) {
				int rowIndx = 0;
				int clmnIndx = 0;
				if ("testCase".equalsIgnoreCase(jPathType)) {
					// For an added test case, the row is its first step's rowNum and the column
					// stays 0.
					Object o1 = JsonPath.parse(jXls.toJSONString()).read(strRowPath + "." + "testSteps" + "[0]." + "rowNum");
					if ((int) o1 < Integer.MAX_VALUE) {
						rowIndx = (int) o1;
					}
				} else if ("testStep".equalsIgnoreCase(jPathType) || "testData".equalsIgnoreCase(jPathType)) {
					if ("ADDED".equalsIgnoreCase(actionType)) {
						Object o1 = JsonPath.parse(jXls.toJSONString()).read(strRowPath + "." + "rowNum");
						if ((int) o1 < Integer.MAX_VALUE) {
							rowIndx = (int) o1;
						}
						// For an added step, the comment sits in the type's key column:
						// ELEMENTNAME for ORM, OR for TCM, KEY for TDM; the match on xlsType is
						// case-sensitive, and one less than the header position gives the cell
						// index.
						if ("ORM".equals(xlsType)) {
							clmnIndx = MergeUtils.getIndex(headers, "ELEMENTNAME") - 1;
						} else if ("TCM".equals(xlsType)) {
							clmnIndx = MergeUtils.getIndex(headers, "OR") - 1;
						} else if ("TDM".equals(xlsType)) {
							clmnIndx = MergeUtils.getIndex(headers, "KEY") - 1;
						}
					} else if ("MODIFIED".equalsIgnoreCase(actionType)) {
						// A modified-cell path ends in the column, so cutting at the last '['
						// gives the step path; for "$['S']['testData'][2]['KEY']" the row comes
						// from "$['S']['testData'][2].rowNum", and the text between the quotes,
						// "KEY", names the column.
						Object o1 = JsonPath.parse(jXls.toJSONString())
								.read(strRowPath.substring(0, strRowPath.lastIndexOf('[')) + "." + "rowNum");
						if ((int) o1 < Integer.MAX_VALUE) {
							rowIndx = (int) o1;
						}
						o1 = MergeUtils.getIndex(headers,
								strRowPath.substring(strRowPath.lastIndexOf('[') + 2, strRowPath.lastIndexOf(']') - 1))
								- 1;
						if ((int) o1 < Integer.MAX_VALUE) {
							clmnIndx = (int) o1;
						}
					}
				}

				// Row 0 is the header row and is never reported, and a negative column index is
				// dropped.
				if (rowIndx > 0 && clmnIndx >= 0) {
					lstRowAdded.add(rowIndx + "-" + clmnIndx);
				}
			}
			return lstRowAdded;
		}
		return new ArrayList<>();
	}

	public static void cleanUpComments(Path pathMXlsUptd, Path pathMXls, List<String> mergedSheets,
			Map<String, List<String>> mapSheetRowComments) throws IOException {

		// Reads the "-uptd" book and writes the cleaned result to the master path.
		try (FileInputStream fisMXlsCopy = new FileInputStream(pathMXlsUptd.toFile());
				Workbook xlsMasterBook = new XSSFWorkbook(fisMXlsCopy);
				FileOutputStream fosMXls = new FileOutputStream(pathMXls.toFile());) {
			for (String mergedSheet : mergedSheets) {
				Sheet xlsSheet = xlsMasterBook.getSheet(mergedSheet);

				int rowIndx;
				int clmnIndx;
				int crntRowIndx = 0;
				Row row = null;
				Cell cell;
				List<String> lst = mapSheetRowComments.get(mergedSheet);
				for (String strPath : lst) {
					// Each entry is "row-column", split at the last hyphen, so "12-3" means row
					// 12, cell 3.
					rowIndx = Integer.parseInt(strPath.substring(0, strPath.lastIndexOf('-')));
					clmnIndx = Integer.parseInt(strPath.substring(strPath.lastIndexOf('-') + 1));
					// reuse the current row when several cells of the same row are listed
					if (rowIndx != crntRowIndx) {
						crntRowIndx = rowIndx;
						row = xlsSheet.getRow(crntRowIndx);
					}
					if (null != row) {
						cell = row.getCell(clmnIndx);
						// Only the comments on cells listed as added or modified are removed;
						// other comments stay.
						cell.removeCellComment();
					}
				}
			}

			xlsMasterBook.write(fosMXls);
		}
	}

}
