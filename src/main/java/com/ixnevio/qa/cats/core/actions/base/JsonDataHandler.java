/*
 * Answers queries on JSON text and rewrites it, choosing a strategy from the form of each path
 * argument. pathType classifies a string as a bare key, an integer index or a JsonPath expression.
 * Expressions go to Jayway JsonPath reads, keys are found by recursive walks over a Jackson tree,
 * and indexes read "$.[n]" from a top-level array. Two static lists are shared mutable state:
 * getKeyValue refills keyValueList and setALLJsonPaths refills pathList with every leaf path, and
 * callers read the list right after the fill. Each fill clears its list first, so a result holds
 * only until the next call that fills the same list.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.jayway.jsonpath.Predicate;
import com.jayway.jsonpath.spi.json.JacksonJsonNodeJsonProvider;
import com.jayway.jsonpath.spi.mapper.JacksonMappingProvider;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JsonDataHandler implements IServiceDataHandler {
	public static CATSLogger catsLogger = CATSLogger.getInstance(XmlDataHandler.class);
	public static final String NONODESFOUND = "No Nodes were found corresonding to given nodepath ";
	public static JsonDataHandler JsonDataHandler = null;
	/**
	 * Output of getKeyValue: one text entry per matching key. It is cleared at the start of each
	 * getKeyValue call and read by the caller right after.
	 */
	public static List<String> keyValueList = new ArrayList<String>();

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static JsonDataHandler getInstance() {
		if (JsonDataHandler == null) {
			JsonDataHandler = new JsonDataHandler();
		}
		return JsonDataHandler;
	}
	/**
	 * Jackson-backed JsonPath configuration, used only by replaceByPath, so that set() edits a
	 * Jackson tree whose toString is JSON text.
	 */
	private static final Configuration configuration = Configuration.builder().jsonProvider(new JacksonJsonNodeJsonProvider()).mappingProvider(new JacksonMappingProvider()).build();

	/**
	 * Output of setALLJsonPaths: one path per leaf value, such as "$.a.b" or "$.a[0]". It is
	 * cleared on each fill.
	 */
	private static List<String> pathList = new ArrayList<String>();

	@Override
	public Integer getNodeCount(String input, String path, ActionResultVO actionResult) {
		try {
			Integer count = 0;
			String pathtype = pathType(path);
			
			if (pathtype.equals("key")) {
				getKeyValue(input, path);
				if (!keyValueList.isEmpty()) {
					count = keyValueList.size();
				}
			} else {
				if (JsonPath.read(input, path) != null) {
					String value = JsonPath.read(input, path).toString();
					JSONParser parser = new JSONParser();
					JSONArray json = (JSONArray) parser.parse(value);
					count = json.size();
				}
			}
			// The actual result is recorded only on the success path.
			actionResult.setActualResult(String.valueOf(count));
			return count;
			
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return 0;

	}

	@SuppressWarnings("unchecked")
	@Override
	public Integer getNodeSiblingCount(String input, String path, ActionResultVO actionResult) {
		try {
			LinkedHashMap<String, String> map = JsonPath.read(input, path);
			Integer siblingsCount = map.size();
			actionResult.setActualResult(String.valueOf(siblingsCount));
			return siblingsCount;
		} catch (PathNotFoundException pe) {
			catsLogger.debug(pe.getMessage());
			catsLogger.error(pe.getMessage(), pe);
			actionResult.setActualResult("Json Path not found");
			return 0;
		}

	}

	@Override
	public boolean checkNodesExist(String input, String path) throws IOException {
		try {
			boolean flag = false;
			String pathType = pathType(path);
				// Indefinite paths such as $..x return a list, possibly empty, instead of
				// throwing, so for them only a non-empty list counts as present. The cast runs
				// only when the path is not definite.
				if ((pathType.equals("path") && JsonPath.read(input, path) != null
						&& (JsonPath.isPathDefinite(path) || !((List<?>) JsonPath.read(input, path)).isEmpty()))
						|| (pathType.equals("key") && isJSonKeyExist(input, path))
						) {
					flag = true;
				}
			
			return flag;
		} catch (PathNotFoundException pe) {
			catsLogger.debug(pe.getMessage());
			catsLogger.error(pe.getMessage(), pe);
			return false;
		}
	}

	@Override
	public boolean checkNodeValueEmpty(String input, String path) {
		try {

			Object raw = JsonPath.read(input, path);
			String value = raw == null ? "" : raw.toString();
			if (value.isEmpty()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		} catch (PathNotFoundException e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return false;

	}

	@Override
	public String getNodeValues(String input, String path) {
		try {
			String pathType = pathType(path);
			String value = null;
			switch (pathType) {
			case "path":
				if (JsonPath.read(input, path) != null) {
					String datatype = getTheDataType(input, path);
					if (datatype != null && datatype.equals("MAP")) {
						// A map's own toString is not JSON text, so an object is copied into a
						// json-simple JSONObject to produce {"a":1} rather than {a=1}.
						JSONObject jsonobject = new JSONObject(JsonPath.read(input, path));
						value = jsonobject.toJSONString();
					} else {
						value = JsonPath.read(input, path).toString();
					}
				}
				break;
			case "key":
				getKeyValue(input, path);
				if (!keyValueList.isEmpty()) {
					value = keyValueList.toString();
				}
				break;
			case "index":
				int keyindex = Integer.parseInt(path);
				value = getValueByIndex(input, keyindex);
				break;
			default:
				break;
			}
			return value;

		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;

	}

	@Override
	public String getNodesValue(String input, String pathSequence) {
		String[] paths = pathSequence.split("\\s*;\\s*");
		List<String> lst = new ArrayList<>();
		for (String path : paths) {
			String value = null;
			try {
				String pathType = pathType(path);
				switch (pathType) {
				case "path":
					if (JsonPath.read(input, path) != null) {
						String datatype = getTheDataType(input, path);
						if (datatype != null && datatype.equals("MAP")) {
							JSONObject jsonobject = new JSONObject(JsonPath.read(input, path));
							value = jsonobject.toJSONString();
						} else {
							value = JsonPath.read(input, path).toString();
						}
					}
					break;
				case "key":
					getKeyValue(input, path);
					if (!keyValueList.isEmpty()) {
						value = keyValueList.get(0);
					}
					break;
				case "index":
					int keyindex = Integer.parseInt(path);
					value = getValueByIndex(input, keyindex);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				catsLogger.debug(e.getMessage());
				catsLogger.error(e.getMessage(), e);
			} finally {
				// Adding in finally keeps one slot per requested path, so positions still line up
				// when a lookup fails.
				lst.add(value);
			}
		}
		return lst.toString();

	}

	@Override
	public String getNode(String input, String path, String index) {
		try {
			String node = null;
			if (JsonPath.read(input, path) != null) {
				String value = JsonPath.read(input, path).toString();
				JSONParser parser = new JSONParser();
				JSONArray json = (JSONArray) parser.parse(value);
				if (json != null && !json.isEmpty() && index.equals("first")) {
					node = json.get(0).toString();
				} else if (json != null && !json.isEmpty() && index.equals("last")) {
					node = json.get(json.size() - 1).toString();
				}
			}
			return node;
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;

	}

	@Override
	public String getNodes(String input, String path) {
		try {
			String value = null;
			if (JsonPath.read(input, path) != null) {
				String datatype = getTheDataType(input, path);
				if (datatype != null && datatype.equals("MAP")) {
					JSONObject jsonobject = new JSONObject(JsonPath.read(input, path));
					value = jsonobject.toJSONString();
				} else {
					value = JsonPath.read(input, path).toString();
				}
			}
			return value;
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;


	}

	@Override
	public boolean verifyChildNodesPresent(String input, String nodeSequence) {

		return false;
	}

	@Override
	public String replaceNodeValueNew(String input, String nodeSequence, String fieldNewValue) {

		return null;
	}

	@Override
	public boolean verifyParentNodeName(String input, String nodeSequence, String fieldNewValue,
			ActionResultVO actionResult) {

		return false;
	}

	@Override
	public boolean verifyNodesValue(String input, String path, String fieldNewValue) {
		String pathType = pathType(path);
		boolean flag = false;
		try {
			switch (pathType) {
			case "path":
				if (JsonPath.read(input, path) != null) {
					if (JsonPath.read(input, path).toString().equals(fieldNewValue)) {
						flag = true;
					}
				}
				break;
			case "key":
				if (findByKeyValue(input, path, fieldNewValue)) {
					flag = true;
				}
				break;
			case "index":
				int index = Integer.parseInt(path);
				if (verifyValueByIndex(input, index, fieldNewValue)) {
					flag = true;
				}
				break;
			}
			return flag;

		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return false;

	}

	@Override
	public String replaceNodeValues(String input, String nodeSequence, String fieldNewValue) {
		try {
			String newJsonStirng = input;
			String[] aryNodeSequence = nodeSequence.split("\\s*;\\s*");
			String[] aryFieldValue = fieldNewValue.split("\\s*;\\s*");
			if ((aryNodeSequence.length == aryFieldValue.length) || (aryFieldValue.length == 1)) {
				Boolean onlyOneValue = Boolean.FALSE;
				if(aryFieldValue.length == 1) {
					onlyOneValue = Boolean.TRUE;
				}
				// Each replacement is applied to the output of the previous one, so all edits
				// accumulate in newJsonStirng.
				for (int i = 0; i < aryNodeSequence.length; i++) {
					String pathType = pathType(aryNodeSequence[i]);
					switch (pathType) {
					case "path":
						if(onlyOneValue) {
							newJsonStirng = replaceByPath(newJsonStirng, aryNodeSequence[i], aryFieldValue[0]);
						}else {
							newJsonStirng = replaceByPath(newJsonStirng, aryNodeSequence[i], aryFieldValue[i]);
						}
						break;
					case "key":
						// Leaf paths for the key are listed from the original input, not from the
						// string being rewritten. Every leaf ending in ".key" is set.
						List<String> rootToKeyPaths = getALLPahtForKey(input, aryNodeSequence[i]);
						for (String rootTokeyPath : rootToKeyPaths) {
							if(onlyOneValue) {
								newJsonStirng = replaceByPath(newJsonStirng, rootTokeyPath, aryFieldValue[0]);
							}else {
								newJsonStirng = replaceByPath(newJsonStirng, rootTokeyPath, aryFieldValue[i]);
							}
						}
						break;
					case "index":
						Integer index = Integer.parseInt(aryNodeSequence[i]);
						// An index addresses an element of a top-level array.
						String indexPath = "$.[" + index + "]";
						if(onlyOneValue) {
							newJsonStirng = replaceByPath(newJsonStirng, indexPath, aryFieldValue[0]);
						}else {
							newJsonStirng = replaceByPath(newJsonStirng, indexPath, aryFieldValue[i]);
						}
						break;
					}
				}
			} else {
				catsLogger.info("Count of new values and nodepaths are not same. Please provide valid input");
			}
			return newJsonStirng;
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;

	}

	@Override
	public boolean checkWellFormed(String jsonAsString) throws IOException {
		final ObjectMapper mapper = new ObjectMapper();
		try {
			mapper.readTree(jsonAsString);
			return true;
		} catch (IOException e) {
			catsLogger.error("Json invalid" + e.getMessage());
			throw new IOException("Json invalid : " + e);
		}

	}

	@Override
	public Integer getNodeChildCount(String input, String path) {
		try {
			Integer count = null;
			if (JsonPath.read(input, path) != null) {
				String value = JsonPath.read(input, path).toString();
				JSONParser parser = new JSONParser();
				JSONArray json = (JSONArray) parser.parse(value);
				count = json.size();
			}
			return count;
		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;

	}

	@Override
	public String getNodeValue(String input, String path) {
		try {
			String pathType = pathType(path);
			String value = null;
			switch (pathType) {
			case "path":
				if (JsonPath.read(input, path) != null) {
					String datatype = getTheDataType(input, path);
					if (datatype != null && datatype.equals("MAP")) {
						JSONObject jsonobject = new JSONObject(JsonPath.read(input, path));
						value = jsonobject.toJSONString();
					} else {
						value = JsonPath.read(input, path).toString();
					}
				}
				break;
			case "key":
				getKeyValue(input, path);
				if (!keyValueList.isEmpty()) {
					value = keyValueList.get(0);
				}
				break;
			case "index":
				int keyindex = Integer.parseInt(path);
				value = getValueByIndex(input, keyindex);
				break;
			default:
				break;
			}
			return value;

		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;
	}

	// A plain name without dots is a key, a number is an array index, anything else a JSON path.
	public static String pathType(String path) {
		String type = null;
		 // The key test comes first. "id" is a key, "3" and "-1" are indexes, and "$.a" or "a.b"
		 // are paths. "$" alone has no dot and is not a number, so it is classed as a key.
		 if (!path.contains(".") && !isDigit(path)) {
			type = "key";
		} else if (isDigit(path)) {
			type = "index";
		} else {
			type = "path";
		}
		return type;
	}

	/**
	 * True for anything Integer.parseInt accepts, including "-2" and "+7". False for "3.5", "" and
	 * numbers outside int range such as "99999999999".
	 */
	public static boolean isDigit(String s) {
		try {
			Integer.parseInt(s);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * The element at the index of a top-level array must be an object. The check passes if any of
	 * its direct values, in string form, equals the expected text. For [{"a":1,"b":"x"}], index 0
	 * matches "1" or "x". A non-object element fails the cast, and the exception reaches the
	 * caller.
	 */
	public static boolean verifyValueByIndex(String inputJson, int index, String value) {
		boolean flag = false;
		Map<String, Object> val = JsonPath.read(inputJson, "$.[" + index + "]");
		for (Object s : val.values()) {

			if (String.valueOf(s).equals(value)) {
				flag = true;
				break;
			}
		}

		return flag;

	}

	@SuppressWarnings("unchecked")
	public static boolean findByKeyValue(String inputJson, String fieldName, String fieldValue) throws IOException {
		Boolean searchFlag = false;
		try {
			ObjectMapper mapper = new ObjectMapper();
			ObjectNode root = (ObjectNode) mapper.readTree(inputJson);
			Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
			int index = -1;
			String keyName = fieldName;
			if (fieldName.contains("[")) {
				index = Integer.parseInt(fieldName.substring(fieldName.indexOf('[') + 1, fieldName.indexOf(']')));
				keyName = fieldName.substring(0, fieldName.indexOf('['));
			}
			searchFlag = deepSearch(fields, keyName, fieldValue, false, index);
		} catch (FileNotFoundException ex) {
			catsLogger.error("Exception occured", ex);
		}

		return searchFlag;
	}

	@SuppressWarnings("unchecked")
	private static boolean deepSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam,
			String fieldOldvalue, boolean previousFuncRet, int index) throws IOException {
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

			if (fieldName.equals(fieldParam)) {
				if (fieldValue != null && fieldValue.equals(fieldOldvalue)) {
					searchFlag = true;
					break;
				} else if (recNode.isArray() && index != -1) {
					String val = recNode.get(index).toString().replaceAll("^\"(.*)\"$", "$1");
					if (val.equals(fieldOldvalue)) {
						searchFlag = true;
						break;
					}
				}
			} else if (recNode.isObject()) {
				Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
				searchFlag = deepSearch(derivedField, fieldParam, fieldOldvalue, searchFlag, index);
			} else if (recNode.isArray()) {
				Iterator<JsonNode> arrayItr = recNode.elements();
				while (arrayItr.hasNext()) {
					JsonNode arrayNode = arrayItr.next();
					// Non-object array elements give an empty field iterator and add nothing.
					Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
					searchFlag = deepSearch(arrayField, fieldParam, fieldOldvalue, searchFlag, index);
				}

			}
		}

		return searchFlag;

	}
	
	@SuppressWarnings("unchecked")
	public static boolean isJSonKeyExist(String inputJson, String key) throws IOException {
		Boolean searchFlag = false;
		try {
			ObjectMapper mapper = new ObjectMapper();
			ObjectNode root = (ObjectNode) mapper.readTree(inputJson);
			Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
			searchFlag = deepSearchKeyExist(fields, key , false);
		} catch (FileNotFoundException ex) {
			catsLogger.error("Exception occured", ex);
		}

		return searchFlag;
	}
	
	@SuppressWarnings("unchecked")
	private static boolean deepSearchKeyExist(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam , boolean previousFuncRet) throws IOException {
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

			if (fieldName.equals(fieldParam)) {
				searchFlag = true;
				break;
			} else if (recNode.isObject()) {
				Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
				searchFlag = deepSearchKeyExist(derivedField, fieldParam, searchFlag);
			} else if (recNode.isArray()) {
				Iterator<JsonNode> arrayItr = recNode.elements();
				while (arrayItr.hasNext()) {
					JsonNode arrayNode = arrayItr.next();
					Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
					searchFlag = deepSearchKeyExist(arrayField, fieldParam, searchFlag);
				}

			}
		}

		return searchFlag;

	}

	@SuppressWarnings("unchecked")
	public static void getKeyValue(String inputJson, String fieldName) {
		try {
			keyValueList.clear();
			ObjectMapper mapper = new ObjectMapper();
			ObjectNode root = (ObjectNode) mapper.readTree(inputJson);
			Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
			int index = -1;
			String keyName = fieldName;
			if (fieldName.contains("[")) {
				index = Integer.parseInt(fieldName.substring(fieldName.indexOf('[') + 1, fieldName.indexOf(']')));
				keyName = fieldName.substring(0, fieldName.indexOf('['));
			}
			getVlaueBydeepSearch(fields, keyName, index);
		} catch (Exception ex) {
			catsLogger.debug(ex.getMessage());
			catsLogger.error(ex.getMessage(), ex);
		}

	}

	@SuppressWarnings("unchecked")
	private static void getVlaueBydeepSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, int index)
			throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode recNode = mapper.createObjectNode();
		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			recNode = field.getValue();
			String fieldName = field.getKey();
			if (fieldName.equals(fieldParam)) {
				if (recNode.isArray() && index != -1) {
					// For ["p","q"] at position 1, the result is q with its JSON quotes removed.
					// An object element is added as its JSON text.
					keyValueList.add(recNode.get(index).toString().replaceAll("^\"(.*)\"$", "$1"));
				} else {
					// Numbers and booleans are added as text. textValue is null for containers, so
					// such matches add null entries.
					keyValueList.add(recNode.isNumber() || recNode.isBoolean() ? recNode.asText() : recNode.textValue());
				}

			} else if (recNode.isObject()) {
				Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
				getVlaueBydeepSearch(derivedField, fieldParam, index);
			} else if (recNode.isArray()) {
				Iterator<JsonNode> arrayItr = recNode.elements();
				while (arrayItr.hasNext()) {
					JsonNode arrayNode = arrayItr.next();
					Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
					getVlaueBydeepSearch(arrayField, fieldParam, index);
				}

			}
		}
	}

	/**
	 * The element must be an object, which is returned as JSON text. [{"a":1},{"b":2}] with index
	 * 1 gives {"b":2}.
	 */
	public static String getValueByIndex(String inputJson, int index) {
		Map<String, String> val = JsonPath.read(inputJson, "$.[" + index + "]");
		if (val != null) {
			JSONObject jsonobject = new JSONObject(val);
			return jsonobject.toJSONString();
		}
		return null;
	}

	/**
	 * For an expression path, the text after the last dot is cut off, so "$.a.b" reads "$.a".
	 * "$.a[0]" cuts at its only dot, giving "$". An index path addresses a top-level element, so
	 * its parent is the whole input.
	 */
	public String getParentNode(String input, String path) {
		try {
			String pathType = pathType(path);
			String value = null;
			switch (pathType) {
			case "path":
				String parentNode = path.substring(0, path.lastIndexOf("."));
				if (JsonPath.read(input, parentNode) != null) {
					String datatype = getTheDataType(input, parentNode);
					if (datatype != null && datatype.equals("MAP")) {
						JSONObject jsonobject = new JSONObject(JsonPath.read(input, parentNode));
						value = jsonobject.toJSONString();
					} else {
						value = JsonPath.read(input, parentNode).toString();
					}
				}
				break;
			case "key":
				value = getParentNodeKey(input, path);
				break;
			case "index":
				value = input;
				break;
			default:
				break;
			}
			return value;

		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Keeps only leaves whose value is a string containing val. It returns a JSON object from path
	 * to value, e.g. {"$.a.b":"abc"} for "b", or "{}" when nothing matches. HashMap keeps no path
	 * order.
	 */
	public String getParentNodeByValueContains(String input, String val) {
		try {
			setALLJsonPaths(input);
			Map<String, String> map = new HashMap<>();
			for (String path : pathList) {
				Object obj = JsonPath.read(input, path);
				if (obj != null && obj instanceof String && obj.toString().contains(val)) {
					map.put(path, obj.toString());
				}
			}
			JSONObject jsonobject = new JSONObject(map);
			return jsonobject.toJSONString();
		} catch (Exception e) {
			catsLogger.error(e.getMessage(), e);
			catsLogger.debug(e.getMessage());
		}
		return null;
	}

	/**
	 * Key "id" found at leaf "$.items[0].id" gives parent path "$.items[0]", which is then read
	 * and rendered like getNodes. It returns null when no leaf ends with the key.
	 */
	public static String getParentNodeKey(String inputJson, String fieldName) {
		try {
			String parentPath = null;
			String value = null;
			setALLJsonPaths(inputJson);
			for (String path : pathList) {
				// Takes the first leaf path in document order whose last segment is the key, then
				// reads its enclosing object or array.
				if (path.endsWith("." + fieldName)) {
					parentPath = path;
					break;
				}
			}
			if (parentPath != null) {
				parentPath = parentPath.substring(0, parentPath.lastIndexOf("."));
				if (JsonPath.read(inputJson, parentPath) != null) {
					String datatype = getTheDataType(inputJson, parentPath);
					if (datatype != null && datatype.equals("MAP")) {
						JSONObject jsonobject = new JSONObject(JsonPath.read(inputJson, parentPath));
						value = jsonobject.toJSONString();
					} else {
						value = JsonPath.read(inputJson, parentPath).toString();
					}
				}
			}
			return value;
		} catch (Exception ex) {
			catsLogger.debug(ex.getMessage());
			catsLogger.error(ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * Parses with the Jackson configuration, sets the value at the path and serializes the tree
	 * back to text. newValue is a Java String, so it is written as a JSON string: "30" becomes
	 * "30" in quotes, not a number.
	 */
	public static String replaceByPath(String input, String path, String newValue) {
		return JsonPath.using(configuration).parse(input).set(path, newValue).json().toString();
	}

	/**
	 * Only the first character picks the array or object branch. Text with leading whitespace
	 * before '[' takes the object branch, and the cast fails and is logged, leaving pathList
	 * empty.
	 */
	public static void setALLJsonPaths(String json) {
		try {
			pathList.clear();
			JSONParser parser = new JSONParser();
			String jsonPath = "$";
			if (json.startsWith("[")) {
				JSONArray json1 = (JSONArray) parser.parse(json);
				readArray(json1, jsonPath);
			} else {
				JSONObject object = (JSONObject) parser.parse(json);
				readObject(object, jsonPath);
			}
		} catch (Exception ex) {
			catsLogger.debug(ex.getMessage());
			catsLogger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Adds ".key" per field and recurses into containers. Only scalar leaves are recorded, so an
	 * empty object or array adds nothing. Keys follow the iteration order of json-simple's
	 * JSONObject, which extends HashMap.
	 */
	public static void readObject(JSONObject object, String jsonPath) {
		Iterator<String> keysItr = object.keySet().iterator();
		String parentPath = jsonPath;
		while (keysItr.hasNext()) {
			String key = keysItr.next();
			Object value = object.get(key);
			// jsonPath is rebuilt from parentPath for every key, so sibling keys do not accumulate
			// segments.
			jsonPath = parentPath + "." + key;
			if (value instanceof JSONArray) {
				readArray((JSONArray) value, jsonPath);
			} else if (value instanceof JSONObject) {
				readObject((JSONObject) value, jsonPath);
			} else {
				pathList.add(jsonPath);
			}
		}
	}

	/**
	 * Appends "[i]" per element. {"a":[{"b":1},2]} yields "$.a[0].b" and "$.a[1]".
	 */
	public static void readArray(JSONArray array, String jsonPath) {
		String parentPath = jsonPath;
		for (int i = 0; i < array.size(); i++) {
			Object value = array.get(i);
			jsonPath = parentPath + "[" + i + "]";
			if (value instanceof JSONArray) {
				readArray((JSONArray) value, jsonPath);
			} else if (value instanceof JSONObject) {
				readObject((JSONObject) value, jsonPath);
			} else {
				pathList.add(jsonPath);
			}
		}
	}

	/**
	 * Only leaves are listed, so a key whose value is an object yields no path. An array-valued
	 * key such as "tags":["x"] is listed as "$.tags[0]", which does not end in ".tags", so it is
	 * not matched either.
	 */
	public static List<String> getALLPahtForKey(String input, String key) {
		setALLJsonPaths(input);
		List<String> rootTokeyPaths = new ArrayList<>();
		for (String path : pathList) {
			// A match on the last path segment; for example, key "name" matches "$.user.name" in
			// any branch.
			if (path.endsWith("." + key)) {
				rootTokeyPaths.add(path);
			}
		}
		return rootTokeyPaths;
	}

	/**
	 * Checks run in order, so a string value beginning with "{" is still "STRING". Containers are
	 * told apart by the first character of their toString. Other scalars, such as booleans, leave
	 * null, and so does a failed read. Only a JSON null value gives "NULL".
	 */
	public static String getTheDataType(String input, String path) {
		String dataType = null;
		try {
			Object object = JsonPath.read(input, path);
			if (object != null) {
				if (object instanceof String) {
					dataType = "STRING";
				} else if (object instanceof Integer) {
					dataType = "INTEGER";
				} else if (object instanceof Float) {
					dataType = "Float";
				} else if (object instanceof Double) {
					dataType = "DOUBLE";
				} else if (object.toString().startsWith("[")) {
					dataType = "ARRAY";
				} else if (object.toString().startsWith("{")) {
					dataType = "MAP";
				}
			} else {
				dataType = "NULL";
			}
			return dataType;
		} catch (Exception ex) {
			catsLogger.error(ex.getMessage(), ex);
			catsLogger.debug(ex.getMessage());
		}
		return null;
	}

	@Override
	public String replaceNodeAttributeValues(String input, String nodeSequence, String fieldNewValue)
			{
	
		return null;
	}

	@Override
	public boolean verifyNodeAttributeExist(String input, String nodeSequence, String fieldNewValue) {
	
		return false;
	}

	@Override
	public boolean verifyNodeAttributeValue(String input, String nodeSequence, String fieldNewValue, String value,
			ActionResultVO actionResult) {
	
		return false;
	}

	@Override
	public boolean verifyNodeAttributeValueIsEmpty(String input, String nodeSequence, String attrName) {
	
		return false;
	}

	@Override
	public boolean verifyNodesValue(String input, String path, String fieldNewValue, SubStepResult subStep) {
		String pathType = pathType(path);
		boolean flag = false;
		try {
			switch (pathType) {
			case "path":
				if (JsonPath.read(input, path) != null
						&& JsonPath.read(input, path).toString().equals(fieldNewValue)) {
					flag = true;
					subStep.setActualResult("actual value at path is: "+JsonPath.read(input, path).toString());
				}else {
					subStep.setActualResult("actual value at path is: "+JsonPath.read(input, path).toString());
				}
				break;
			case "key":
				if (findByKeyValue(input, path, fieldNewValue)) {
					flag = true;
					subStep.setActualResult("key Value pair exist in json");
				}else {
					subStep.setActualResult("key Value pair not exist in json");
				}
				break;
			case "index":
				int index = Integer.parseInt(path);
				// The element is read a second time so that its values can be shown in the
				// message, e.g. "[1, x]".
				Map<String, String> val = JsonPath.read(input, "$.[" + index + "]");
				if (verifyValueByIndex(input, index, fieldNewValue)) {
					flag = true;
					subStep.setActualResult("Actual Value at index is :"+ val.values());
				}else {
					subStep.setActualResult("Actual Value at index is :"+ val.values());
				}
				break;
			}
			return flag;

		} catch (Exception e) {
			catsLogger.debug(e.getMessage());
			catsLogger.error(e.getMessage(), e);
		}
		return false;
	}

	@Override
	public String getNodeAttributeValue(String input, String nodeSequence, String attrName, ActionResultVO actionResult)
			{
	
		return null;
	}

}
