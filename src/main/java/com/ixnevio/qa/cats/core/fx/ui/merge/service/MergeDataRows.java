package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The Class MergeDataRows.
 */
public class MergeDataRows {
	
	/**
	 * Instantiates a new merge data rows.
	 */
	private MergeDataRows() {}
	
	/** The headers. */
	static Map<Integer,String> headers = new HashMap<>();
	
	/**
	 * Process.
	 *
	 * @param sheet the sheet
	 * @param jAprvdDelta the j aprvd delta
	 */
	public static void process(Sheet sheet, JSONObject jAprvdDelta) {
		// The static headers must be set first, since every helper below reads it. Later lookups
		// are by header position.
		headers = (JSONObject) ((JSONObject) MergeUtils.getDeltaJson(Merge2MasterXLS.xlsType).get(sheet.getSheetName())).get("headers");
		if (jAprvdDelta != null) {
			// The map is built before rows are removed or inserted, so MODIFIED and CONFLICTED
			// rows are found by ID rather than by row index.
			Map<Object, Row> masterMap = storeRowsInMap(sheet, headers);
			// remove all removed cases from sheet
			JSONArray jaRemovedDataRows = (JSONArray) jAprvdDelta.get("REMOVED");
			if (null != jaRemovedDataRows && !jaRemovedDataRows.isEmpty()) {
				jaRemovedDataRows.forEach(o->{
					JSONObject removedJson = (JSONObject) o;
					// rowNum must hold a Long giving the 0-based sheet row index; the cast fails
					// on any other type.
					int indxRemovedRow = (int) ((long) MergeUtils.getValue(removedJson.get("rowNum")));
					sheet.removeRow(sheet.getRow(indxRemovedRow));
				});
				//shift rows if blank rows exist
				List<Integer> lst = IntStream.range(0, sheet.getLastRowNum())
						.boxed()
						.filter(rowIndx -> null == sheet.getRow(rowIndx) || XLSUtils.isBlankRow(sheet.getRow(rowIndx)))
						.collect(Collectors.toList());
				// Subtracting the list position accounts for earlier shifts. For gaps at 3 and 5,
				// the first shift starts at 4; the second gap has moved to 4, so it starts at 5 -
				// 1 + 1 = 5.
				lst.stream().forEach(idx->sheet.shiftRows(idx - lst.indexOf(idx) + 1, sheet.getLastRowNum(), -1));
			}
			//add all new added cases to sheet
			JSONArray jaAdded = (JSONArray) jAprvdDelta.get("ADDED");
			if(null != jaAdded && !jaAdded.isEmpty())
				addNewDataRowsToSheet(sheet, jaAdded);

			//merge modifications from local/frozen master for modified changes
			JSONArray jaModified = (JSONArray) jAprvdDelta.get("MODIFIED");
			if (null != jaModified && !jaModified.isEmpty()) {
				mergeModifiedDataRows(jaModified, masterMap);
			}

			//merge modifications from local/frozen master for conflicts
			JSONArray jaConflicted = (JSONArray) jAprvdDelta.get("CONFLICTED");
			// Conflicted rows merge last, so if a row appears in both sets, its conflicted values
			// are the ones left in the sheet.
			if (null != jaConflicted && !jaConflicted.isEmpty()) {
				mergeModifiedDataRows(jaConflicted, masterMap);
			}
		}
	}

	/**
	 * Store rows in map.
	 *
	 * @param sheet the sheet
	 * @param headers the headers
	 * @return the map
	 */
	private static Map<Object, Row> storeRowsInMap(Sheet sheet, Map<?,?> headers){
		Map<Object, Row> data = new HashMap<>();
		int unqCol = XLSUtils.getHeaderIndex(headers, Merge2MasterXLS.uniqueColumn);
		// Row 0 is the header row. Keys are cell strings, so lookups must use String IDs.
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			//if blank, skip the row
			if(row == null || XLSUtils.isBlankRow(row))
				continue;
			//if no scenario id found for a row, skip that row
			Cell cell = row.getCell(unqCol - 1);
			if(cell != null && !XLSUtils.getStringValue(cell).isEmpty()) {
				data.put(XLSUtils.getStringValue(cell), row);
			}
		}
		return data;
	}
	
	/**
	 * Merge modified data rows.
	 *
	 * @param modified the modified
	 * @param masterMap the master map
	 */
	public static void mergeModifiedDataRows(JSONArray modified, Map<Object, Row> masterMap){
		// merge modified rows for approved json.
		for(int i=0;i<modified.size();i++){
			JSONObject jAprvd =  (JSONObject) modified.get(i);

			// merging row to the corresponding row
			if (userAccepted(jAprvd)) {
				String uniqueValue;
				// The unique column may arrive as a value/comment pair or as a plain value. Both
				// are turned into a String to match the map keys.
				if (jAprvd.get(Merge2MasterXLS.uniqueColumn) instanceof JSONObject) {
					uniqueValue = String.valueOf(MergeUtils.getValue(jAprvd.get(Merge2MasterXLS.uniqueColumn)));
				} else {
					uniqueValue = String.valueOf(jAprvd.get(Merge2MasterXLS.uniqueColumn));
				}
				Row masterRow = masterMap.get(uniqueValue);
				mergeModifiedCells(jAprvd, masterRow,headers);
			}
		}
	}
	
	/**
	 * User accepted.
	 *
	 * @param approvedjsonObject the approvedjson object
	 * @return true, if successful
	 */
	private static boolean userAccepted(JSONObject approvedjsonObject) {
		boolean flag = false;
		Object action = MergeUtils.getValue(approvedjsonObject.get("userAction"));
		if (action != null && !action.toString().trim().isEmpty()) {
			// Only YES or Y, ignoring case, counts as acceptance. The trim applies only to the
			// emptiness check, so " yes" is not accepted.
			if ("YES".equalsIgnoreCase(action.toString()) || "Y".equalsIgnoreCase(action.toString()))
				flag = true;
		}
		return flag;
	}

	/**
	 * Merge modified cells.
	 *
	 * @param jApprovedDataRow the j approved data row
	 * @param masterRow the master row
	 * @param headers the headers
	 */
	private static void mergeModifiedCells(JSONObject jApprovedDataRow, Row masterRow, Map<Integer, String> headers){
		// Positions start at 2, so the first column is never overwritten. Position i maps to cell
		// i-1, and headers are looked up by string key.
		for (int i=2; i<=headers.size(); i++) {
			String cellName = headers.get(i+"");
			JSONObject jLocalMaster = (JSONObject) jApprovedDataRow.get(cellName);
			if (jLocalMaster != null) {
				Cell cell = masterRow.getCell(i-1);
				if (cell == null) {
					cell = masterRow.createCell(i-1);
				}
				// Only columns present in the approved row are touched, and each one is tagged
				// with the current holder name.
				MergeUtils.addCellComment(masterRow.getSheet(), cell, "modifiedBy:"+CATSLicenseUtilities.getHoldername());
				setCellValue(cell, MergeUtils.getValue(jLocalMaster));
			}
		}
	}
	
	/**
	 * Sets the cell value.
	 *
	 * @param cell the cell
	 * @param value the value
	 */
	private static void setCellValue(Cell cell, Object value) {
		// A null value leaves the cell as it is. Among numbers, only Long and Double are written;
		// any other Number type changes nothing.
		if(value != null) {
			if(value instanceof Boolean) {
				cell.setCellValue((Boolean)value);
			}
			else if(value instanceof Number) {
				if(value instanceof Long) {
					cell.setCellValue(((Long)value).longValue());
				}
				else if(value instanceof Double) {
					cell.setCellValue(((Double)value).doubleValue());
				}
			}
			else if(value instanceof String) {
				// Numeric-looking strings become numeric cells. The long check runs before the
				// double check, so "12" stays an integer value.
				if(MergeUtils.isLong(value.toString())) {
					cell.setCellValue(Long.parseLong(value.toString()));
				}
				else if(MergeUtils.isDouble(value.toString())){
					cell.setCellValue(Double.parseDouble(value.toString()));
				}
				else{
					cell.setCellValue(""+value);
				}
			}
		}
	}

	/**
	 * Move test data row.
	 *
	 * @param localMasterJson the local master json
	 * @param rows the rows
	 */
	private static void moveTestDataRow(JSONArray localMasterJson, Map<Integer, Row> rows){
		Map<Integer, JSONObject> rowsToJson = convertRowsToJson(rows);
		//row moving starts
		for(int i=0; i< localMasterJson.size(); i++) {
			JSONObject jobject = (JSONObject) localMasterJson.get(i);
			JSONObject jStepSeq = (JSONObject)jobject.get("seq");
			Long localStepSeq = (Long)jStepSeq.get("value");
			Long masterStepSeq = (Long)jStepSeq.get("comment");
			Row masterRow = rows.get(masterStepSeq.intValue());
			JSONObject localJson = rowsToJson.get(localStepSeq.intValue());
			if(localJson!=null) {
				copyFromLocalToMaster(localJson, masterRow);
			}
			else {
				copyRow(rows, localStepSeq, masterStepSeq);
			}
		}

	}
	
	/**
	 * Convert rows to json.
	 *
	 * @param rows the rows
	 * @return the map
	 */
	private static Map<Integer,JSONObject> convertRowsToJson(Map<Integer, Row> rows){
		Map<Integer, JSONObject> data = new HashMap<>();
		Iterator<Integer> iterator = rows.keySet().iterator();
		while(iterator.hasNext()){
			Integer rowIndex = iterator.next();
			Row row = rows.get(rowIndex);
			JSONObject obj = new JSONObject();
			int cells = row.getPhysicalNumberOfCells();
			for(int i=0; i< cells; i++){
				Cell cell = row.getCell(i);
				String columnName = headers.get(i);
				JSONObject cellObject = new JSONObject();
				obj.put(columnName, cellObject);
				if(cell != null){
					switch(cell.getCellTypeEnum()){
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
	
	/**
	 * Copy from local to master.
	 *
	 * @param localJson the local json
	 * @param row the row
	 */
	private static void copyFromLocalToMaster(JSONObject localJson, Row row) {
		Iterator<Integer> iterator = headers.keySet().iterator();
		while(iterator.hasNext()){
			Integer integer = iterator.next();
			int stepSeq; 
			if(null ==localJson.get("stepSeq")) {
				stepSeq =(int)((long)((JSONObject)localJson.get("info")).get("stepSeq"));
			}else {
				stepSeq =(int)((long)localJson.get("stepSeq"));
			}
			String columnName = headers.get(integer);
			if(!Merge2MasterXLS.uniqueColumn.equalsIgnoreCase(columnName)){
				Object object = null;
				JSONObject jObj = (JSONObject) localJson.get(columnName);
				if(null == jObj && stepSeq != 1)
					continue;
				else
					object = jObj;
				Cell cell = row.getCell(integer);
				if(cell == null){
					cell = row.createCell(integer);
				}
				setCellValue(cell, object);
			}
		}
	}
	
	/**
	 * Copy row.
	 *
	 * @param rows the rows
	 * @param localseq the localseq
	 * @param masterseq the masterseq
	 */
	private static void copyRow(Map<Integer, Row> rows, Long localseq, Long masterseq) {
		// The copy goes right after the highest-numbered row in rows, and any rows below it are
		// shifted down by one.
		Row masterRow = rows.get(masterseq.intValue());
		int lastRowNum = 0;
		Iterator<Integer> iterator = rows.keySet().iterator();
		while(iterator.hasNext()){
			int rowNum = rows.get(iterator.next()).getRowNum();
			if(rowNum>lastRowNum){
				lastRowNum = rowNum;
			}
		}
		Sheet sheet = masterRow.getSheet();
		int numberOfRows = sheet.getPhysicalNumberOfRows();
		if(numberOfRows > (lastRowNum + 1)){
			sheet.shiftRows(lastRowNum + 1, numberOfRows, 1);
		}
		Row createdRow = sheet.createRow(lastRowNum+1);
		int numberOfCells = masterRow.getPhysicalNumberOfCells();
		for(int i=0; i < numberOfCells; i++){
			Cell cell = masterRow.getCell(i);
			Cell createCell = createdRow.createCell(i);
			switch(cell.getCellTypeEnum()){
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
	 * Adds the new data rows to sheet.
	 *
	 * @param mstrSheet the mstr sheet
	 * @param jaAdded the ja added
	 */
	private static void addNewDataRowsToSheet(Sheet mstrSheet, JSONArray jaAdded) {
		for (Object o : jaAdded) {
			JSONObject jNewDataRow = (JSONObject) o;
			addNewDataRow(mstrSheet, jNewDataRow);
		}
	}
	
	/**
	 * Adds the new data row.
	 *
	 * @param mstrSheet the mstr sheet
	 * @param jNewDataRow the j new data row
	 */
	static void addNewDataRow(Sheet mstrSheet, JSONObject jNewDataRow) {
		int indexNewDataRow = MergeUtils.getNumber(jNewDataRow, "rowNum");
		// The target index is rowNum plus the count getAcptdRjctdCount returns for this sheet and
		// position.
		int currentRowIndex = indexNewDataRow + MergeUtils.getAcptdRjctdCount(mstrSheet.getSheetName(), indexNewDataRow); 
		
		// An occupied target is pushed down one row first, because createRow at an existing index
		// would replace that row.
		if (mstrSheet.getLastRowNum() >= currentRowIndex)
			mstrSheet.shiftRows(currentRowIndex, mstrSheet.getLastRowNum(), 1);
		
		Row row = mstrSheet.createRow(currentRowIndex);

		// add all columns.
		for (int i = 1; i <= headers.size(); i++) {
			// All header positions from 1 are written here, including the first column, unlike in
			// mergeModifiedCells.
			String columnName = MergeUtils.getHeader(headers, i);
			Object value;
			if (jNewDataRow.get(columnName) instanceof JSONObject) {
				value = MergeUtils.getValue(jNewDataRow.get(columnName));
			} else {
				value = jNewDataRow.get(columnName);
			}
			Cell cell = row.createCell(i-1);
			// The KEY column cell is tagged with the name of the holder who added the row.
			if (columnName.equalsIgnoreCase("KEY")) {
				MergeUtils.addCellComment(mstrSheet, cell, "addedBy:"+CATSLicenseUtilities.getHoldername());
			}
			setCellValue(cell, value);
		}
	}
}
