/*
 * Reads, searches and rewrites JSON text through Jackson trees, matching fields by name and by
 * their value as text, so numbers and booleans compare as strings such as '42' or 'true'.
 * findByField, findAndUpdate and getFieldValue parse the input and pass the root's field iterator
 * to a recursive walker (deepSearch, nodeWriter or fieldValueGetter). The walker descends into
 * nested objects and into the object elements of arrays. replaceByPath follows a slash-separated
 * path of direct children and reuses getFieldValue and findAndUpdate for the last step. Parse and
 * IO failures are rethrown as DataParserException, named after the exception class.
 */
package com.ixnevio.qa.cats.core.services.clients;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixnevio.qa.cats.core.exception.DataParserException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

public class JSONDataParser extends DataParser{

	/**
	 * Returns true once a field at this level or below matches; a true previousFuncRet is passed
	 * on through each recursive call, so an earlier match is never lost. A name match whose value
	 * is an object or array has null text, so it never matches and is searched inside instead.
	 */
	private boolean deepSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String fieldOldvalue,
			boolean previousFuncRet) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode recNode = mapper.createObjectNode();
		Boolean searchFlag = false;
		if (previousFuncRet) {
			searchFlag = true;
			
		}
		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			recNode = field.getValue();
			String fieldName = field.getKey();
			String fieldValue = recNode.textValue();
			if (recNode.isNumber()) {
				Number n = recNode.numberValue();
				fieldValue = n.toString();
			} else if (recNode.isBoolean()) {
				Boolean b = recNode.booleanValue();
				fieldValue = b.toString();
			}
			if (fieldName.equals(fieldParam) && fieldValue != null && fieldValue.equals(fieldOldvalue)) {
				searchFlag = true;
				break;
			} else if (recNode.isObject()) {
				
				Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
				searchFlag = deepSearch(derivedField, fieldParam, fieldOldvalue,searchFlag);
				
				continue;
			}else if (recNode.isArray()) {
				Iterator<JsonNode> arrayItr = recNode.elements();
				while (arrayItr.hasNext()) {
					JsonNode arrayNode = arrayItr.next();
					Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
					searchFlag = deepSearch(arrayField, fieldParam, fieldOldvalue,searchFlag);
				}
			}

		}
		return searchFlag;
	}

	public boolean findByField(String input, String fieldName, String fieldValue) throws DataParserException  {
		Boolean searchFlag = false;
		try {
			// The root must be a JSON object, or this cast throws ClassCastException.
			ObjectNode root = (ObjectNode) new ObjectMapper().readTree(input);
			Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
			searchFlag = deepSearch(fields, fieldName, fieldValue, false);
		} catch (JsonProcessingException e) {
			// JsonProcessingException extends IOException; both branches keep the simple class
			// name as the type.
			throw new DataParserException(e.getClass().getSimpleName(),e);			
		} catch (IOException e) {			
		throw new DataParserException(e.getClass().getSimpleName(),e);			
		}		
		return searchFlag;
	}
	

	/**
	 * Replaces every field, at any depth, that is named fieldName and whose text equals
	 * fieldOldvalue, and returns compact JSON; a root that is not an object has no fields, giving
	 * '{}'. Example: {"a":1,"b":{"a":1}} with a, 1, 5 gives {"a":5,"b":{"a":5}}.
	 */
	@Override
	public String findAndUpdate(String input, String fieldName, String fieldOldvalue, String fieldNewValue)
			 throws DataParserException {
		
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode finalNode =  mapper.createObjectNode();
		
		try {
			JsonNode rootNode = mapper.readTree(input);
			Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
			nodeWriter(fields, fieldName, fieldOldvalue,fieldNewValue, finalNode);
			input = finalNode.toString();
		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(),e);			
		} catch (IOException e) {			
		throw new DataParserException(e.getClass().getSimpleName(),e);			
		}
		return input;
	}

	/**
	 * Copies fields into finalNode in input order and substitutes matches; nested objects and the
	 * object elements of arrays are rebuilt recursively into new nodes.
	 */
	private ObjectNode nodeWriter(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam,
			String fieldOldvalue, String fieldNewValue, ObjectNode finalNode) throws IOException {
		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			JsonNode recNode = field.getValue();
			String fieldName = field.getKey();
			String fieldValue = recNode.textValue();
			int typeIndicator = 0;
			// 1 for numbers, 2 for booleans
			if (recNode.isNumber()) {
				Number n = recNode.numberValue();
				fieldValue = n.toString();
				typeIndicator = 1;
			} else if (recNode.isBoolean()) {
				Boolean b = recNode.booleanValue();
				fieldValue = b.toString();
				typeIndicator = 2;
			}
			if (fieldName.equals(fieldParam) && fieldValue != null && fieldValue.equals(fieldOldvalue)) {
				 // The replacement keeps the old value's type: a numeric field gets newValue as
				 // written, so "7" is written as 7. A boolean field becomes
				 // true only for "true", ignoring case.
				 switch (typeIndicator) {
				 case 0 : finalNode.put(fieldParam, fieldNewValue);
				 break;
				 // Non-numeric text such as 'abc' makes BigDecimal throw NumberFormatException,
				 // which findAndUpdate does not catch.
				 case 1 : finalNode.put(fieldParam, new BigDecimal(fieldNewValue));
				 break;
				 case 2 : finalNode.put(fieldParam, Boolean.parseBoolean(fieldNewValue));
				 break;
				
				 }
			} else if (recNode.isObject()) {
				ObjectMapper mapper = new ObjectMapper();
				ObjectNode objNode = mapper.createObjectNode();
				Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
				nodeWriter(derivedField, fieldParam, fieldOldvalue, fieldNewValue, objNode);
				finalNode.putObject(fieldName).putAll(objNode);
				continue;
			} else if (recNode.isArray()) {				
				Iterator<JsonNode> arrayItr = recNode.elements();
				ObjectMapper mapper = new ObjectMapper();
				ArrayNode arrNode = mapper.createArrayNode();
				while (arrayItr.hasNext()) {
					JsonNode arrayJsonNode = arrayItr.next();
					// Scalars and nested arrays are copied unchanged, so matches inside a nested
					// array are left alone.
					if (!arrayJsonNode.isObject()) {
						arrNode.add(arrayJsonNode);
						continue;
					}
					Iterator<Map.Entry<String, JsonNode>> arrayFields = arrayJsonNode.fields();
					ObjectNode objNode = mapper.createObjectNode();
					nodeWriter(arrayFields, fieldParam, fieldOldvalue, fieldNewValue, objNode);
					arrNode.add(objNode);
				}
				finalNode.putArray(fieldName).addAll(arrNode);
				continue;
			}
			else {
			 switch (typeIndicator) {
			 // A JSON null has null text, and put with a null String stores a JSON null again.
			 case 0 : finalNode.put(fieldName, fieldValue);
			 break;
			 // Untouched numbers are copied as they are, keeping their original numeric type.
			 case 1 : finalNode.set(fieldName, recNode);
			 break;
			 case 2 : finalNode.put(fieldName, Boolean.parseBoolean(fieldValue));
			 break;
			
			 }
			} 
		}
		return finalNode;
	}

	/**
	 * Returns the text of the first field named fieldName in depth-first order. It returns null
	 * when that field holds an object, an array or a JSON null, and '' when there is no such
	 * field.
	 */
	@Override
	public String getFieldValue(String input, String fieldName) throws DataParserException  {
		ObjectMapper mapper = new ObjectMapper();
		String fieldValue = null;
		try {
			JsonNode rootNode = mapper.readTree(input);
			Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
			fieldValue = fieldValueGetter(fields, fieldName,"");
		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(),e);			
		} catch (IOException e) {			
		throw new DataParserException(e.getClass().getSimpleName(),e);			
		}
		return fieldValue;
	}	
	
	/**
	 * Searches only while value is empty, so a match whose text is '' does not stop the search;
	 * any exception during the walk makes the result null.
	 */
	private String fieldValueGetter(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String value)
			throws IOException {
		
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode recNode = mapper.createObjectNode();
			// a value already found further up the recursion is passed through unchanged
			if (value.isEmpty() || value.equals("") || value == null) {
				while (fields.hasNext() && "".equals(value)) {
					Map.Entry<String, JsonNode> field = fields.next();
					recNode = field.getValue();
					String fieldName = field.getKey();
					String fieldValue = recNode.textValue();
					if (recNode.isNumber()) {
						Number n = recNode.numberValue();
						fieldValue = n.toString();
					} else if (recNode.isBoolean()) {
						Boolean b = recNode.booleanValue();
						fieldValue = b.toString();
					}
					if (fieldName.equals(fieldParam)) {
						value = fieldValue;
						if (recNode.isArray() || recNode.isObject()) {
							value = null;
						}
						break;
					}
					if (recNode.isObject()) {
						Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
						value = fieldValueGetter(derivedField, fieldParam, value);
						continue;
					}
					if (recNode.isArray()) {
						Iterator<JsonNode> arrayItr = recNode.elements();
						while (arrayItr.hasNext()) {
							JsonNode arrayNode = arrayItr.next();
							Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
							value = fieldValueGetter(arrayField, fieldParam, value);
						}

					}
				}
			}
		}
		catch(Exception e) {
			value = null;
		}
		return value;
	}

	// nodeSequence expects "root" of the path without "JSON root"
	// root/xyz/a/b/c/d
	public String replaceByPath(String json, String newValue, String nodeSequence) throws DataParserException {
		
		// Walks every segment but the last as a direct child of the current level, storing each
		// node in pathNodes and its text in value. It then replaces the last segment, either
		// inside array elements or through findAndUpdate on the innermost object.
		String value = null;
		
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode rootNode = mapper.readTree(json);
			ObjectNode mainObjNode = (ObjectNode) rootNode;
			Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
			JsonNode jNode = null;
			value = json;
			int i = 0;
			int arrayFlag = 0;
			// Example: {"root":{"a":{"b":1}}} with root/a/b and newValue 2 leaves i at 2,
			// pathNodes holding root and a, and value as {"b":1}.
			String[] nodeNames = nodeSequence.split("/");
			
			String fieldName = nodeNames[nodeNames.length - 1];
			JsonNode[] pathNodes = new JsonNode[nodeNames.length];
			ArrayNode arrNode = mapper.createArrayNode();
			for (i = 0; i < (nodeNames.length - 1); i++) {
				jNode = nodeSearch(fields, nodeNames[i]);
				// For an array parent, the leaf is set to newValue in each element that holds it.
				// The array is then written back in place under the segment just before the leaf.
				if (jNode != null && jNode.isArray()) {
					Iterator<JsonNode> arrayItr = jNode.elements();
					while (arrayItr.hasNext()) {
						JsonNode arrayNode = arrayItr.next();
						Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
						// Writes newValue as a JSON string, and only in elements that hold the
						// leaf as a direct child; the elements must be objects for the cast.
						if (nodeSearch(arrayField, fieldName) != null)
							((ObjectNode) arrayNode).put(fieldName, newValue);
						arrayFlag = 1;
						arrNode.add(arrayNode);
					}
				}
				if (jNode == null) {
					value = "Order of the Arguments is not correct or invalid arguments";
					break;
				}
				value = jNode.toString();
				fields = jNode.fields();
				pathNodes[i] = jNode;
			}
			// findAndUpdate's result is detached from rootNode, so the path is rebuilt upward:
			// each level copies its stored parent's fields and swaps in the updated child. In the
			// example, x is {"b":2}, i=1 yields {"a":{"b":2}}, and i=0 puts that under root. A
			// one-segment path ends at i=-1, and the whole updated document becomes the result.
			if (arrayFlag == 0) {
				fieldName = nodeNames[i];
				String oldFieldval = getFieldValue(value, fieldName);
				value = findAndUpdate(value, fieldName , oldFieldval,newValue);
				JsonNode newJnode = mapper.readTree(value);
				ObjectNode x = (ObjectNode) newJnode;
				i--;
				for (; i > 0; i--) {
					ObjectNode nextLevelNode = mapper.createObjectNode();
					nextLevelNode.setAll((ObjectNode) pathNodes[i - 1]);
					nextLevelNode.putObject(nodeNames[i]).putAll(x);
					x = nextLevelNode;
				}
				if (i == 0)
					mainObjNode.putObject(nodeNames[i]).putAll(x);
				if (i == -1)
					mainObjNode = x;
			} else {
				// The array's parent is pathNodes[i - 2], or the root when the array is the first
				// segment; its elements were edited in place and are re-added under the same name.
				// Example: root/items/name sets name in each object of root.items.
				fieldName = nodeNames[i - 1];
				((i > 1) ? (ObjectNode) pathNodes[i - 2] : mainObjNode).putArray(fieldName).addAll(arrNode);
			}
			value = mainObjNode.toString();
		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(),e);			
		} catch (IOException e) {			
		throw new DataParserException(e.getClass().getSimpleName(),e);			
		}
		return value;
	}

	public String replaceByPathAndValue(String input, String nodeSequence, String fieldOldValue, String fieldNewValue)
			throws DataParserException {
		String value = null;
		value = "YET TO BE Implemented";

		return value;
	}

	/**
	 * Returns the direct child named fieldParam, or null; it exhausts the iterator.
	 */
	private JsonNode nodeSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam) throws IOException {
		JsonNode recNode = null;
		JsonNode childNode = null;
		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			recNode = field.getValue();
			String fieldName = field.getKey();
			if (fieldName.equals(fieldParam)) {
				childNode = recNode;
			}
		}
		return childNode;
	}
	
	
}
