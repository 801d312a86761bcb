/*
 * Applies a map of field updates to one document. Each entry's current value comes from
 * getFieldValue, with null read as ''. The four-argument findAndUpdate's output feeds the next
 * entry, in HashMap's unspecified order.
 */
package com.ixnevio.qa.cats.core.services.clients;

import com.ixnevio.qa.cats.core.exception.DataParserException;

import java.util.HashMap;
import java.util.Map;

public abstract class DataParser implements IDataParser{
	public String findAndUpdate(String input, HashMap<String, String> fields) throws DataParserException{
		for(Map.Entry<String, String> entry: fields.entrySet()){
			String fieldName = entry.getKey();
			String fieldNewValue = entry.getValue();
			String fieldOldValue = getFieldValue(input,fieldName);
			if(null == fieldOldValue)
				fieldOldValue = "";
			input = findAndUpdate(input,fieldName, fieldOldValue, fieldNewValue);
		}
		return input;
	}
}
