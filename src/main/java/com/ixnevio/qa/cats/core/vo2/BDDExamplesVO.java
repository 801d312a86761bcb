package com.ixnevio.qa.cats.core.vo2;

import java.util.List;
import java.util.Map;

/**
 * Represents the list of examples present along with the scenario outline.
 * Helps in storing Examples data
 */

public class BDDExamplesVO {

	Map<Integer, List<String>> rowMap; 

	public Map<Integer, List<String>> getRowMap() {
		return rowMap;
	}

	public void setRowMap(Map<Integer, List<String>> rowMap) {
		this.rowMap = rowMap;
	}
	
	/**
	 * Does nothing until setRowMap supplies a map. The first content stored for a row number wins,
	 * and later calls with the same number are ignored.
	 */
	public void addRowMapEntry(Integer rowNo, List<String> rowContent){
		
		if(rowMap!=null && !rowMap.containsKey(rowNo)) {
			rowMap.put(rowNo, rowContent);
		}
			
		
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BDDExamplesVO [rowMap=").append(rowMap).append("]");
		return builder.toString();
	}

}
