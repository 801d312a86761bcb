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

/**
 * Searches walk JSON objects and arrays recursively, matching a field by its name and by its
 * scalar value compared as text.
 */
public class JSONDataParser extends DataParser {

	/** function to iterate fields in Json object and check if a key value pair exists
	 * @param fields Json Nodes with Iterator
	 * @param fieldParam Field Name
	 * @param fieldOldvalue Field Value
	 * @param previousFuncRet result of the enclosing search
	 * @throws IOException
	 */
	private boolean deepSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String fieldOldvalue,
			boolean previousFuncRet) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode recNode = mapper.createObjectNode();
		Boolean searchFlag = false;
		// A hit from an earlier branch is carried in, so later sibling branches cannot turn the
		// result back to false.
		if (previousFuncRet) {
			searchFlag = true;
		}
		while (fields.hasNext()) {
			Map.Entry field = (Map.Entry) fields.next();
			recNode = (JsonNode) field.getValue();
			String fieldName = (String) field.getKey();
			// textValue is null for non-text nodes, so numbers and booleans are converted to text
			// below before comparing.
			String fieldValue = recNode.textValue();

			if (recNode.isNumber()) {
				Number n = recNode.numberValue();
				// Numbers compare by their Java toString: 42 compares as "42", but 10.50 is read
				// as a double and compares as "10.5", and 1e2 as "100.0".
				fieldValue = n.toString();
			}

			else if (recNode.isBoolean()) {
				Boolean b = recNode.booleanValue();
				fieldValue = b.toString();
			}
			// Returns on the first field where both the name and the text value match.
			if (fieldName.equals(fieldParam) && fieldValue != null && fieldValue.equals(fieldOldvalue)) {
				searchFlag = true;
				return searchFlag;
			} else if (recNode.isObject()) {
				Iterator derivedField = recNode.fields();
				searchFlag = deepSearch(derivedField, fieldParam, fieldOldvalue, searchFlag);
			} else if (recNode.isArray()) {
				// Only object elements are searched; fields() yields nothing for scalar elements,
				// so an array of plain values never matches.
				Iterator arrayItr = recNode.elements();
				while (arrayItr.hasNext()) {
					JsonNode arrayNode = (JsonNode) arrayItr.next();
					Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
					searchFlag = deepSearch(arrayField, fieldParam, fieldOldvalue, searchFlag);
				}
			}
		}
		return searchFlag;
	}

	/** Function to search field value pair in Json
	 * @throws DataParserException
	 */
	@Override
	public boolean findByField(String input, String fieldName, String fieldValue) throws DataParserException {

		Boolean searchFlag = false;
		try {
			// The input must have an object at its root; a top-level array fails this cast with
			// ClassCastException.
			ObjectNode root = (ObjectNode) new ObjectMapper().readTree(input);
			Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
			searchFlag = deepSearch(fields, fieldName, fieldValue, false);

		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		} catch (IOException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}

		return searchFlag;
	}

	/** Function to search the given field value pair and replace the value
	 * @throws DataParserException
	 */
	@Override
	public String findAndUpdate(String input, String fieldName, String fieldOldvalue, String fieldNewValue)
			throws DataParserException {

		ObjectMapper mapper = new ObjectMapper();
		// The result is rebuilt field by field into this new node rather than edited in place.
		ObjectNode finalNode = mapper.createObjectNode();

		try {
			JsonNode rootNode = mapper.readTree(input);
			Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
			nodeWriter(fields, fieldName, fieldOldvalue, fieldNewValue, finalNode);
			// Every field matching both name and old value is replaced, not only the first one
			// found.
			input = finalNode.toString();
		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		} catch (IOException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}
		return input;
	}

	/** Rebuilds the input JSON nodes into finalNode with the matching field value replaced
	 * @throws IOException
	 */
	private ObjectNode nodeWriter(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String fieldOldvalue,
			String fieldNewValue, ObjectNode finalNode) throws IOException {

		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			JsonNode recNode = field.getValue();
			String fieldName = field.getKey();
			String fieldValue = recNode.textValue();
			// Remembers the original scalar kind so the new value is written back with the same
			// type: 0 text, 1 number, 2 boolean.
			int typeIndicator = 0;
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
				switch (typeIndicator) {
				case 1:
					// A replaced number is stored as written: a new value "5" stays 5, and a
					// non-numeric new value throws NumberFormatException.
					finalNode.put(fieldParam, new BigDecimal(fieldNewValue));
					break;
				case 2:
					// parseBoolean yields false for anything other than "true" in any letter case.
					finalNode.put(fieldParam, Boolean.parseBoolean(fieldNewValue));
					break;
				default:
					finalNode.put(fieldParam, fieldNewValue);
				}
			} else if (recNode.isObject()) {
				ObjectMapper mapper = new ObjectMapper();
				ObjectNode objNode = mapper.createObjectNode();
				Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
				nodeWriter(derivedField, fieldParam, fieldOldvalue, fieldNewValue, objNode);
				// Nested objects are rebuilt recursively into a fresh node and then copied under
				// the same field name.
				finalNode.putObject(fieldName).putAll(objNode);
			} else if (recNode.isArray()) {
				Iterator arrayItr = recNode.elements();
				ObjectMapper mapper = new ObjectMapper();
				ArrayNode arrNode = mapper.createArrayNode();
				while (arrayItr.hasNext()) {
					JsonNode arrayJsonNode = (JsonNode) arrayItr.next();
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
			} else {
				switch (typeIndicator) {
				case 1:
					// Untouched numbers are copied as they are, keeping their original numeric type.
					finalNode.set(fieldName, recNode);
					break;
				case 2:
					finalNode.put(fieldName, Boolean.parseBoolean(fieldValue));
					break;
				default:
					finalNode.put(fieldName, fieldValue);
				}
			}
		}

		return finalNode;
	}

	/** Function which takes Input as field name and returns the value
	 * @throws DataParserException
	 */
	@Override
	public String getFieldValue(String input, String fieldName) throws DataParserException {
		ObjectMapper mapper = new ObjectMapper();
		String fieldValue = null;

		try {
			JsonNode rootNode = mapper.readTree(input);
			Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
			// The search begins with nothing found; fieldValueGetter stops descending once it
			// holds a non-empty value.
			fieldValue = fieldValueGetter(fields, fieldName, "");
		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		} catch (IOException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		}
		return fieldValue;
	}

	
	/** Function to iterate nodes and return value
	 * @throws IOException
	 */
	private String fieldValueGetter(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String value)
			throws IOException {
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode recNode = mapper.createObjectNode();
			// A non-empty value means an earlier branch already found the field, so this branch is
			// skipped.
			if (!value.isEmpty() && !value.equals("") && value != null) {
				return value;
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
				// The first field with this name wins; if it holds an object or an array, null is
				// returned instead of its content.
				if (fieldName.equals(fieldParam)) {
					value = fieldValue;
					if (recNode.isArray() || recNode.isObject()) {
						value = null;
					}
					return value;
				} else if (recNode.isObject()) {
					Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
					value = fieldValueGetter(derivedField, fieldParam, value);
				} else if (recNode.isArray()) {
					Iterator<JsonNode> arrayItr = recNode.elements();
					while (arrayItr.hasNext()) {
						JsonNode arrayNode = arrayItr.next();
						Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
						value = fieldValueGetter(arrayField, fieldParam, value);
					}
				}
			}
			return value;
		} catch (Exception e) {
			value=null;
		}

		return value;
	}
	
	/** Function to replace by path 
	 *  
	 * @param json
	 * @param newValue
	 * @param nodeSequence node names separated by "/"
	 * @throws DataParserException
	 */
	public String replaceByPath(String json, String newValue, String nodeSequence) throws DataParserException {
		String value = null;

		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode rootNode = mapper.readTree(json);
			// The root must be a JSON object; it is also the node that receives the rebuilt branch
			// at the end.
			ObjectNode mainObjNode = (ObjectNode)rootNode;
			Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
			JsonNode jNode = null;
			value = json;
			int i=0;
			int arrayFlag=0;
			// For "order/items/price" the walk goes through order, then items, and price is the
			// field to replace.
			String[] nodeNames = nodeSequence.split("/");
			String fieldName = nodeNames[nodeNames.length-1];
			JsonNode[] pathNodes = new JsonNode[nodeNames.length];
			ArrayNode arrNode = mapper.createArrayNode();
			for (i = 0; i < nodeNames.length - 1; i++) {
				// nodeSearch looks only at the current level, so each segment must be a direct
				// child of the one before it.
				jNode = nodeSearch(fields, nodeNames[i]);
				// For an array segment, every element is copied into arrNode, and the last path
				// name is set to the new value in each element that holds it.
				if (jNode!=null && jNode.isArray()) {
					Iterator arrayItr = jNode.elements();
					while (arrayItr.hasNext()) {
						JsonNode arrayNode = (JsonNode) arrayItr.next();
						Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
						if (nodeSearch(arrayField, fieldName) != null) {
							((ObjectNode) arrayNode).put(fieldName, newValue);
						}
						arrayFlag=1;
						arrNode.add(arrayNode);
					}
				}
				if(jNode==null) {
					value = "Order of the Arguments is not correct or invalid arguments";
					break;
				}
				// value and fields now point at the matched child, so the next segment is searched
				// one level down.
				value=jNode.toString();
				fields=jNode.fields();
				pathNodes[i] = jNode;
			}
			if(arrayFlag==0) {
				fieldName = nodeNames[i];

				// The current value is read first because findAndUpdate replaces only fields
				// holding that same value.
				String oldFieldval = getFieldValue(value, fieldName);
				value = findAndUpdate(value, fieldName, oldFieldval, newValue);
				JsonNode newJnode = mapper.readTree(value);
				ObjectNode x = (ObjectNode)newJnode;

				// wrap the updated node back into its parent nodes
				i--;
				// For path a/b/c, the updated b object replaces b inside the a object here, and a
				// is then stored in the root under "a".
				for (; i >0; i--) {
					ObjectNode nextLevelNode = (ObjectNode) pathNodes[i-1];
					nextLevelNode.putObject(nodeNames[i]).putAll(x);
					x=nextLevelNode;
				}
				if (i == 0) {
					mainObjNode.putObject(nodeNames[i]).putAll(x);
				}
				// i is -1 only for a single-segment path, where the whole document was updated
				// directly.
				if (i ==-1) {
					mainObjNode=x;
				}
			}else {
				  fieldName = nodeNames[i-1];
				((i > 1) ? (ObjectNode) pathNodes[i-2] : mainObjNode).putArray(fieldName).addAll(arrNode);
			}
			
			value = mainObjNode.toString();
		} catch (JsonProcessingException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
		} catch (IOException e) {
			throw new DataParserException(e.getClass().getSimpleName(), e);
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
	 * @param fields Json Node Iterator which helps to Iterate 
	 * @param fieldParam Param to be found
	 * @return the last node with the given name, or null
	 * @throws IOException
	 */
	private JsonNode nodeSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam) throws IOException {
		JsonNode recNode = null;
		JsonNode childNode = null;
		// Returns null when no field at this level has the name; deeper levels are not searched.
		while (fields.hasNext()) {
			Map.Entry field = (Map.Entry) fields.next();
			recNode = (JsonNode) field.getValue();
			String fieldName = (String) field.getKey();
			if (fieldName.equals(fieldParam)) {
				childNode=recNode;
				
			}
		}
		return childNode;
	}
}
