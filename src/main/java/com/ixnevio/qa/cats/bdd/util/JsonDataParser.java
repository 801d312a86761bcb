package com.ixnevio.qa.cats.bdd.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.text.StringEscapeUtils;

public class JsonDataParser {
	private static final CATSLogger catsLogger = CATSLogger.getInstance(JsonDataParser.class);
	Gson gson = new Gson();
	boolean valueFound = false;

	boolean jsonPrimitive = false;
	private String globalKey;

	ObjectMapper mapper = new ObjectMapper();
	JsonParser jsonParser = new JsonParser();
	/**
	 * These mode flags steer parseJsonObject and the sibling walk. Each public search rewrites
	 * them, and the next call picks its input from what is left set.
	 */
	private boolean isSibiling = false;
	private boolean isKeyForValue = false;
	private int keyCount = 0;
	private int valCount = 0;
	private boolean isValueForKey = false;

	private String keyValue;
	private boolean isValueEqual;
	private boolean isValueGreater;
	private boolean isValueLess;
	private boolean isKeyGreaterOrEqual;
	private boolean isValueEqualOrLess;
	private boolean isNotequal;
	private String parent;
	private boolean isParent;
	/**
	 * Matched objects, grouped by the name of the enclosing array. The map is never cleared, so
	 * getParentOf also reports matches from earlier searches on this parser.
	 */
	private MultiValuedMap<String, JsonElement> parentMap = new ArrayListValuedHashMap<>();
	private boolean parentFound;
	private JsonElement baseJson = null;

	private static final String JSON_PRIMITIVE = "jsonprimitive";
	private static final String JSON_OBJECT = "jsonobject";
	private static final String JSON_ARRAY = "jsonarray";

	/**
	 * This Constructor accepts a Json file, a path to a Json file or a Json string
	 * as an input
	 * 
	 * @param jsonInput
	 * @throws FileNotFoundException
	 */
	private JsonDataParser(Object jsonInput) throws FileNotFoundException {
		File file = null;
		// A string naming an existing file is read from disk, and any other string is parsed as
		// JSON text. parse() and parseFile(String) therefore behave alike.
		if (jsonInput instanceof String) {
			file = new File((String) jsonInput);
			if (file.isFile() && file.exists()) {
				FileReader jsonData = new FileReader(file);
				JsonElement element = jsonParser.parse(jsonData);
				baseJson = gson.fromJson(element, JsonElement.class);
			} else {
				baseJson = gson.fromJson((String) jsonInput, JsonElement.class);
			}
		} else if (jsonInput instanceof File) {
			file = (File) jsonInput;
			// A File that is not an existing regular file leaves baseJson null.
			if (file.isFile() && file.exists()) {
				FileReader jsonData = new FileReader(file);
				JsonElement element = jsonParser.parse(jsonData);
				baseJson = gson.fromJson(element, JsonElement.class);
			}
		}
	}

	/**
	 * @param fileLocation
	 * @return DataFilter
	 * @throws FileNotFoundException
	 */
	public static DataFilter parseFile(String fileLocation) throws FileNotFoundException {
		return new JsonDataParser(fileLocation).dataFilter();
	}

	/**
	 * @param fileObject
	 * @return DataFilter
	 * @throws FileNotFoundException
	 */
	public static DataFilter parseFile(File fileObject) throws FileNotFoundException {
		return new JsonDataParser(fileObject).dataFilter();
	}

	/**
	 * @param jsonString
	 * @return DataFilter
	 * @throws FileNotFoundException
	 */
	public static DataFilter parse(String jsonString) throws FileNotFoundException {
		return new JsonDataParser(jsonString).dataFilter();
	}

	/**
	 * This class have most of the methods implemented related to filtering data
	 * from json
	 *
	 */
	public class DataFilter {
		private List<JsonElement> values = new ArrayList<>();
		private List<JsonElement> globalData = new ArrayList<>();
		private List<JsonElement> currentData = new ArrayList<>();
		public Set<String> parents = new HashSet<>();
		List<JsonElement> sibling = new ArrayList<>();
		Set<JsonElement> keyForValue = new HashSet<>();
		private JsonElement currData;
		private JsonElement prevData;
		/**
		 * This matches text holding a literal {" and a closing brace later on the same line. '.'
		 * does not cross line breaks, so an object whose {" and } sit on different lines is not
		 * detected. A string holding only an array, such as [1,2], is never unpacked.
		 */
		String regex = "\\{\\\".*\\}";
		private JsonElement localData;

		DataFilter(JsonElement jElement) {
			localData = jElement;
		}

		/**
		 * Get the list Of Values by using key
		 * 
		 * @param key
		 * @return DataFilter
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 * @throws IOException
		 */
		public DataFilter getValuesByKey(String key) throws JsonIOException, JsonSyntaxException, IOException {
			isValueForKey = true;
			getValueByKey(key);
			return this;
		}

		/**
		 * Get the List Of values based on given Key
		 * 
		 * @param key
		 * @return DataFilter
		 * @throws IOException
		 * 
		 *             returns this but you can convert to string if single value or list of
		 *             string if more than one
		 */

		public DataFilter getValueByKey(String key) throws IOException {
			keyCount = 0;
			valCount = 0;
			isValueForKey = true;
			isKeyForValue = false;
			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			// Results of the previous call move into currentData, checked in the order values,
			// keyForValue, sibling. Only the first non-empty list is taken.
			if (!values.isEmpty()) {
				for (JsonElement element : values) {
					currentData.add(element);
				}
				values.clear();
			} else if (!keyForValue.isEmpty()) {
				for (JsonElement element : keyForValue) {
					currentData.add(element);
				}
				keyForValue.clear();
			} else if (!sibling.isEmpty() && isSibiling) {
				for (JsonElement element : sibling) {
					currentData.add(element);
				}
				sibling.clear();
			}
			{

				// The key is recorded and the pending input, or else the whole document, is searched.
				// Exceptions below are logged and dropped, and this is still returned.
				if (null != key && !key.isEmpty())
					globalKey = key;
				try {
					if (!currentData.isEmpty()) {

						for (JsonElement element : currentData) {
							parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);
						}
					} else {
						JsonElement element = localData;
						globalData.add(element);
						if (element != null)
							parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);

					}
				} catch (Exception e) {
					catsLogger.console(e);
					catsLogger.info("key not found" + key);
				}
			}

			return this;
		}

		/**
		 * Sets the values of DataFilter object with Keys or Lowest possible key which is
		 * used for the value that is being taken Ex {"employee":{ "name":"Bob", "role":
		 * {"building":"dallas", "address":"Texas"}}} getKeysByValue("Bob") sets the
		 * values of DataFilter object as name getKeysByValue("dallas") sets the values
		 * of DataFilter object as building
		 * 
		 * @throws FileNotFoundException
		 * 
		 */
		public DataFilter getKeysByValue(String value) throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			isKeyForValue = true;
			getKeyByValue(value);
			return this;
		}

		/**
		 * Gets the keys that hold the given value. When called in a chain, the
		 * results of the previous call are used as the input.
		 * 
		 * @param value
		 * @return DataFilter
		 * @throws FileNotFoundException
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		public DataFilter getKeyByValue(String value) throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			keyCount = 0;
			valCount = 0;
			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			// Unlike get(), a pending list is only taken over while the flag of the call that
			// produced it is still set.
			if (!values.isEmpty() && isValueForKey) {
				for (JsonElement element : values) {
					currentData.add(element);
				}
				values.clear();
			} else if (!keyForValue.isEmpty() && isKeyForValue) {
				for (JsonElement element : keyForValue) {
					currentData.add(element);
				}
				keyForValue.clear();
			} else if (!sibling.isEmpty() && isSibiling) {
				for (JsonElement element : sibling) {
					currentData.add(element);
				}
				sibling.clear();
			} else if (globalData.isEmpty()) {
				JsonElement element = localData;
				globalData.add(element);
			}
			// From here parseJsonObject skips the direct key lookup and matches primitives against
			// the value instead, collecting their field names into keyForValue. Example: in
			// {"name":"Bob"}, getKeyByValue("bob") records name, because the match ignores case.
			isValueForKey = false;
			isKeyForValue = true;
			if (!currentData.isEmpty()) {
				for (JsonElement element : currentData) {
					parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), value);
				}
			} else {
				// With no pending input, the first root in globalData is searched. The code above
				// seeds it with localData only when it is empty.
				parseDataBasedOnType(globalData.get(0), checkTheInstanceOfAJsonElement(globalData.get(0)), value);
			}
			return this;
		}

		/**
		 * Orders a primitive against the filter value: by number when both read as numbers,
		 * otherwise by text with String.compareTo.
		 */
		private int compareWithValue(JsonElement element, String value) {
			try {
				return new BigDecimal(element.getAsString()).compareTo(new BigDecimal(value));
			} catch (NumberFormatException e) {
				return element.getAsString().compareTo(value);
			}
		}

		private boolean parseJsonObject(JsonObject object, String key) {

			if (object.has(key) && !isKeyForValue) {
				// Equality ignores case, so "Dallas" matches "dallas". A value that is itself an
				// object or array is searched further instead of compared. A match adds the
				// containing object, not the value, and files it under the current parent name.
				if (isValueEqual) {

					if (object.get(key).isJsonObject()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonArray()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonPrimitive()
							&& object.get(key).getAsString().equalsIgnoreCase(keyValue)) {
						parentMap.put(parent, object);
						values.add(object);
					}
				} else if (isValueLess) {

					// This and the other ordering modes go through compareWithValue: numbers by
					// value, so 9 counts as less than 10, and other text with String.compareTo,
					// which is case-sensitive, so "B" counts as less than "a".
					if (object.get(key).isJsonObject()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonArray()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonPrimitive()
							&& compareWithValue(object.get(key), keyValue) < 0) {
						parentMap.put(parent, object);

						values.add(object);
					}
				} else if (isValueGreater) {

					if (object.get(key).isJsonObject()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonArray()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonPrimitive()
							&& compareWithValue(object.get(key), keyValue) > 0) {
						parentMap.put(parent, object);
						values.add(object);
					}

				} else if (isValueEqualOrLess) {

					// Less-or-equal pairs a case-sensitive compareTo with a case-insensitive
					// equality test. For keyValue "b", the text "B" passes through the equality
					// test.
					if (object.get(key).isJsonObject()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonArray()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonPrimitive()
							&& (compareWithValue(object.get(key), keyValue) <= 0
									|| object.get(key).getAsString().equalsIgnoreCase(keyValue))) {

						parentMap.put(parent, object);
						values.add(object);
					}
				} else if (isKeyGreaterOrEqual) {

					if (object.get(key).isJsonObject()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonArray()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonPrimitive()
							&& (compareWithValue(object.get(key), keyValue) >= 0
									|| object.get(key).getAsString().equalsIgnoreCase(keyValue))) {

						parentMap.put(parent, object);
						values.add(object);
					}
				} else if (isNotequal) {

					if (object.get(key).isJsonObject()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonArray()) {
						parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
					} else if (object.get(key).isJsonPrimitive()
							&& !object.get(key).getAsString().equalsIgnoreCase(keyValue)) {

						parentMap.put(parent, object);
						values.add(object);
					}
				} else
					values.add(object.get(key));

				// keyCount counts every object holding the key, whatever the comparison outcome.
				keyCount++;

				if (object.get(key).isJsonArray()) {
					parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
				}
				if (object.get(key).isJsonObject()) {
					parseDataBasedOnType(object.get(key), checkTheInstanceOfAJsonElement(object.get(key)), key);
				}
				// A string value holding embedded JSON is parsed and searched too, so keys inside
				// it are also found.
				if (object.get(key).isJsonPrimitive() && stringToJson(object.get(key)) != null) {

					JsonElement nestedElement;
					nestedElement = gson.fromJson(stringToJson(object.get(key)), JsonElement.class);
					parseDataBasedOnType(nestedElement, checkTheInstanceOfAJsonElement(nestedElement), key);
				}
				prevData = object;
				currData = object.get(key);
			}

			for (Map.Entry<String, JsonElement> eachEntry : object.entrySet()) {
				prevData = object;
				JsonElement jsonElement = eachEntry.getValue();
				currData = jsonElement;
				if (isParent) {
					// While collecting parents, the name of the latest non-empty array becomes the
					// parent. In equality mode, this stops once a child object whose key equals
					// keyValue is found, and the parent name then stays fixed.
					if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size() != 0 && !parentFound) {
						parent = eachEntry.getKey();
						globalKey = parent;

					} else if (eachEntry.getValue().isJsonObject()
							&& eachEntry.getValue().getAsJsonObject().keySet().contains(key) && isValueEqual
							&& eachEntry.getValue().getAsJsonObject().get(key).isJsonPrimitive()
							&& eachEntry.getValue().getAsJsonObject().get(key).getAsString()
									.equalsIgnoreCase(keyValue)) {
						globalKey = parent;
						values.add(object);
						parentFound = true;
					}
				}

				if (null != checkTheInstanceOfAJsonElement(jsonElement)) {
					// valueFound is a parser field shared by every level of recursion. The method
					// returns whatever the last entry visited left in it.
					valueFound = parseDataBasedOnType(jsonElement,
							checkTheInstanceOfAJsonElement(jsonElement), key);

					if (valueFound && !checkTheInstanceOfAJsonElement(jsonElement).equalsIgnoreCase(JSON_PRIMITIVE)) {

						values.add(object);
					} else if (valueFound) {

						// The field name is stored as a JSON string element after '=' becomes ':'
						// and JSON escapes are undone. Example: a key x=y is recorded as "x:y".
						if (isKeyForValue)
							keyForValue.add(gson.fromJson(
									gson.toJson(StringEscapeUtils.unescapeJson(eachEntry.getKey().toString().replace("=", ":"))),
									JsonElement.class));
						if (!isKeyForValue)
							values.add(object);

					}
				}
			}
			return valueFound;
		}

		private boolean parseJsonArray(JsonArray array, String key) {

			for (JsonElement arrayEle : array) {
				currData = arrayEle;
				if (null != (checkTheInstanceOfAJsonElement(arrayEle))) {
					if (parseDataBasedOnType(arrayEle, checkTheInstanceOfAJsonElement(arrayEle), key)) {
						// Arrays always report false to their caller, so a match inside an array
						// is recorded here. A matching object or array element is added, while a
						// matching primitive element only raises valCount.
						if (!(arrayEle instanceof JsonPrimitive)) {

							values.add(arrayEle);
						}
					}
				}
			}
			return false;
		}

		private boolean parseJsonPrimitive(JsonPrimitive primitive, String key) {

			currData = primitive;
			if (null != primitive) {
				// The match ignores case and uses the text form. The number 5 matches "5", and
				// true matches "TRUE".
				if (primitive.getAsString().equalsIgnoreCase(key)) {

					valCount++;
					jsonPrimitive = true;
					return true;

				} else if (null != checkTheInstanceOfAJsonElement(primitive) && stringToJson(primitive) != null) {
					JsonElement nestedElement;
					nestedElement = gson.fromJson(stringToJson(primitive), JsonElement.class);
					parseDataBasedOnType(nestedElement, checkTheInstanceOfAJsonElement(nestedElement), key);
				}
			}
			return false;
		}

		private String checkTheInstanceOfAJsonElement(JsonElement element) {
			// JsonNull, or a null element, falls through as the empty string. parseDataBasedOnType
			// treats that as no match.
			String type = "";
			if (element instanceof JsonObject) {
				type = "jsonObject";
			}
			if (element instanceof JsonArray) {
				type = "jsonArray";
			}
			if (element instanceof JsonPrimitive)
				type = JSON_PRIMITIVE;
			return type;
		}

		private boolean parseDataBasedOnType(JsonElement element, String type, String key) {
			// Type names come back in mixed case ("jsonObject"), so they are lowercased to meet
			// the constants.
			switch (type.toLowerCase()) {
			case JSON_OBJECT:
				return parseJsonObject((JsonObject) element, key);
			case JSON_ARRAY:
				return parseJsonArray((JsonArray) element, key);
			case JSON_PRIMITIVE:
				return parseJsonPrimitive((JsonPrimitive) element, key);
			}
			return false;
		}

		/**
		 * Returns string value which consist of all possible values if more than one
		 * 
		 * @return str
		 */
		public String value() {
			// At least one result is required, since get(0) on an empty list throws
			// IndexOutOfBoundsException. A single key prints as JSON text including its quote
			// marks, e.g. "name". With several keys, the order comes from the HashSet and is not
			// defined.
			if (isKeyForValue && !isSibiling) {
				if (keyForValue.size() > 1)
					return keyForValue.toString();
				else
					return new ArrayList<>(keyForValue).get(0).toString();
			} else if (isSibiling) {
				return sibling.toString();
			} else {
				if (values.size() > 1) {
					return values.toString();
				} else {
					return values.get(0).toString();
				}
			}
		}

		/**
		 * Get parents from json
		 * 
		 * Collects the names of all the parents of the last used key, e.g. for
		 * {"employee":{ "name":"Bob", "role": {"building":"dallas",
		 * "address":"Texas"}}} and the key "building" the set [role] is returned
		 * 
		 * @return Set of Strings
		 */
		public Set<String> getParent() {
			try {
				// This always re-reads the whole document, not the chained results, and looks for
				// the last key recorded in globalKey. parents keeps names from earlier calls.
				JsonNode jsonNode = mapper.reader().readTree(baseJson.toString());

				getParentName(jsonNode, globalKey, parents);
			} catch (IOException e) {
				catsLogger.info(e.getMessage());
			}
			return parents;
		}

		/**
		 * This method is used to get the last item in the values-JsonElement List of
		 * DataFilter class
		 * 
		 * @return JsonElement
		 */

		public JsonElement getLast() {
			if (!isSibiling) {
				// Throws IndexOutOfBoundsException when the active list is empty.
				return values.get(values.size() - 1);
			} else {
				return sibling.get(sibling.size() - 1);
			}

		}

		/**
		 * This method is used get the value from the values-JsonElement List of
		 * DataFilter class based on the index.
		 * 
		 * @param i
		 * @return JsonElement
		 */

		public JsonElement getByIndex(int i) {

			// An empty list gives null. Otherwise i must lie in 0..size-1, or List.get throws.
			if (!isSibiling) {
				if (!values.isEmpty()) {

					return values.get(i);
				}
			} else {
				if (!sibling.isEmpty()) {
					return sibling.get(i);
				}
			}
			return null;

		}

		private void getParentName(JsonNode node, String targetChildName, Set<String> fieldNames) {
			// Inside arrays, an element that directly has the key (ignoring case) is added as its
			// full JSON text rather than a name. Elements may be visited more than once, but
			// results go into a Set, so nothing is listed twice.
			if (node.getNodeType() == JsonNodeType.ARRAY) {
				node.elements().forEachRemaining(x -> {
					x.fields().forEachRemaining(s -> {
						if (s.getKey().equalsIgnoreCase(targetChildName)) {
							fieldNames.add(x.toString());
						} else {
							Iterator<String> iter = s.getValue().fieldNames();
							while (iter.hasNext()) {
								String fieldName = iter.next();
								if (fieldName.equals(targetChildName)) {
									fieldNames.add(s.getKey());
								}
							}
							getParentName(x, targetChildName, fieldNames);
						}

					});
					getParentName(x, targetChildName, fieldNames);

				});

			} else if (node.getNodeType() == JsonNodeType.OBJECT) {

				node.fields().forEachRemaining(x -> {
					// fieldNames() is empty for non-object values, so only a field whose value is
					// an object can name a parent. This match is case-sensitive.
					Iterator<String> iter = x.getValue().fieldNames();
					while (iter.hasNext()) {
						String fieldName = iter.next();
						if (fieldName.equals(targetChildName)) {
							fieldNames.add(x.getKey());
						}

					}
					getParentName(x.getValue(), targetChildName, fieldNames);
				});
			}

		}

		/**
		 * to get the sibling of any value based on the key which is already known.
		 * Every object that contains the last used key is collected together with all
		 * its fields, so objects repeating the same key give one entry each.
		 * 
		 * @throws FileNotFoundException
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */

		public DataFilter findAllSiblings() throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			// Set before findSibling so that pending sibling results become its input.
			isSibiling = true;
			
			isValueEqualOrLess = false;
			isValueGreater = false;
			isValueLess = false;
			isParent = false;
			findSibling(globalKey);
			isSibiling = true;

			return this;
		}

		/**
		 * Collects the objects that contain the given key, or a primitive value equal
		 * to it
		 * 
		 * @param key
		 * @throws FileNotFoundException
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		public DataFilter findSibling(String key) throws JsonIOException, JsonSyntaxException, FileNotFoundException {

			keyCount = 0;
			valCount = 0;
			// A null or empty key keeps the key of the previous search, which is how
			// findAllSiblings reuses it.
			if (null != key && !key.isEmpty()) {
				globalKey = key;
			}
			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			if (!values.isEmpty() && isValueForKey) {

				for (JsonElement element : values)
					currentData.add(element);
				values.clear();
			} else if (!keyForValue.isEmpty() && isKeyForValue) {
				for (JsonElement element : keyForValue)
					currentData.add(element);
				keyForValue.clear();
			} else if (!sibling.isEmpty() && isSibiling) {
				for (JsonElement element : sibling)
					currentData.add(element);
				sibling.clear();
			} else if (globalData.isEmpty()) {
				JsonElement element = localData;
				globalData.add(element);
			}
			isValueForKey = false;
			isSibiling = true;

			isKeyForValue = false;
			isValueEqual = false;
			isKeyGreaterOrEqual = false;
			isNotequal = false;
			isValueEqualOrLess = false;
			isValueGreater = false;
			isValueLess = false;
			isParent = false;

			JsonElement element = globalData.get(0);
			if (!currentData.isEmpty()) {
				for (JsonElement item : currentData) {

					if (item instanceof JsonObject)
						getValueForTheSibilingFromJsonObject((JsonObject) item);
					else if (item instanceof JsonArray)
						getValueForSibilingFromJsonArray((JsonArray) item);
					else if (item instanceof JsonPrimitive)
						getValueForSibilingFromJsonPrimitive((JsonPrimitive) item);
				}
			} else {

				if (element instanceof JsonObject)
					getValueForTheSibilingFromJsonObject((JsonObject) element);
				else if (element instanceof JsonArray)
					getValueForSibilingFromJsonArray((JsonArray) element);
				else if (element instanceof JsonPrimitive)
					getValueForSibilingFromJsonPrimitive((JsonPrimitive) element);

			}
			
			if(!sibling.isEmpty()) {
				// Passing through a HashSet removes the repeats added per field. It also merges
				// structurally equal objects found in different places, since Gson compares
				// elements by content. The original order is lost.
				sibling = new ArrayList<>(new HashSet<>(sibling));
			}
			
			return this;

		}

		public int getKeysCount() {
			// Reset at the start of each search. keyCount counts objects holding the key, and
			// valCount counts primitives whose text matched.
			return keyCount;
		}

		public int getValuesCount() {
			return valCount;
		}

		/**
		 * This method collects the objects whose key has the given value. When method
		 * chaining is used it works on the results of the previous call.
		 * 
		 * @param key   = key value to pass as an input
		 * @param value = value to check for equality or any operation
		 * @return DataFilter
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		public DataFilter get(String key, String value) throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			keyCount = 0;
			valCount = 0;
			// Equality mode. Pending results become the input no matter which call produced them.
			isValueEqual = true;
			isKeyForValue = false;
			isKeyGreaterOrEqual = false;
			isNotequal = false;
			isSibiling = false;
			isValueForKey = false;
			isValueEqualOrLess = false;
			isValueGreater = false;
			isValueLess = false;
			keyValue = value;

			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			if (!values.isEmpty()) {
				for (JsonElement element : values) {
					currentData.add(element);
				}
				values.clear();
			} else if (!keyForValue.isEmpty()) {
				for (JsonElement element : keyForValue) {
					currentData.add(element);
				}
				keyForValue.clear();
			} else if (!sibling.isEmpty()) {
				for (JsonElement element : sibling) {
					currentData.add(element);
				}
				sibling.clear();
			}

			if (!currentData.isEmpty()) {
				for (JsonElement element : currentData) {
					parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);
				}
			} else {
				JsonElement element = localData;
				parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);

			}
			return this;

		}

		/**
		 * This method collects the objects whose key value matches the comparison.
		 * When method chaining is used it works on the results of the previous call.
		 * Input Example get("key","value",">"); any other operator is treated as
		 * equality
		 * 
		 * @param operator = > / < / != / <= / >=
		 * @param key      = key value to pass as an input
		 * @param value    = value to check for equality or any operation
		 * @return datafilter
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		public DataFilter get(String key, String value, String operator)
				throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			keyCount = 0;
			valCount = 0;
			keyValue = value;
			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			if (!values.isEmpty()) {
				for (JsonElement element : values) {
					currentData.add(element);
				}
				values.clear();
			} else if (!keyForValue.isEmpty())

			{
				for (JsonElement element : keyForValue) {
					currentData.add(element);
				}
				keyForValue.clear();
			} else if (!sibling.isEmpty()) {
				for (JsonElement element : sibling) {
					currentData.add(element);
				}
				sibling.clear();
			}

			// The operator is lowercased, so the word forms match in any case, e.g. "GreaterThan".
			switch (operator.toLowerCase()) {
			default:
				isValueEqual = true;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = false;
				isParent = false;
				break;
			case ">=":
			case "greaterthanequal":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = true;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = false;
				isParent = false;

				break;
			case "!=":
			case "notequal":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = true;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = false;
				isParent = false;

				break;
			case "<=":
			case "lessthanequal":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = true;
				isValueGreater = false;
				isValueLess = false;
				isParent = false;

				break;
			case "<":
			case "lessthan":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = true;
				isParent = false;

				break;
			case ">":
			case "greaterthan":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = true;
				isValueLess = false;
				isParent = false;
				break;
			}

			if (!currentData.isEmpty()) {
				for (JsonElement element : currentData) {
					parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);
				}
			} else {
				catsLogger.console("localData: " + localData);
				JsonElement element = localData;
				parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);
			}
			return this;
		}

		/**
		 * This method collects all parents of the objects whose key has the given
		 * value. When method chaining is used it works on the results of the previous
		 * call.
		 * 
		 * @param key   key value to pass as an input
		 * @param value value to check for equality or any operation
		 * @return DataFilter
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		public DataFilter getParentOf(String key, String value) throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			keyCount = 0;
			valCount = 0;
			keyValue = value;
			isValueEqual = true;
			isParent = true;
			isKeyForValue = false;
			isKeyGreaterOrEqual = false;
			isNotequal = false;
			isSibiling = false;
			isValueForKey = false;
			isValueEqualOrLess = false;
			isValueGreater = false;
			isValueLess = false;

			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			if (!values.isEmpty()) {
				for (JsonElement element : values)
					currentData.add(element);
				values.clear();
			} else if (!keyForValue.isEmpty()) {
				for (JsonElement element : keyForValue)
					currentData.add(element);
				keyForValue.clear();
			} else if (!sibling.isEmpty()) {
				for (JsonElement element : sibling)
					currentData.add(element);
				sibling.clear();
			}
			if (!currentData.isEmpty()) {
				for (JsonElement element : currentData) {
					parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);
				}
			} else {
				JsonElement element = localData;
				parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);

			}
			if (!values.isEmpty()) {
				values.clear();
			}
			// values is replaced by one element per parent name, each holding all objects matched
			// under it.
			parentMap.asMap().entrySet().forEach(entry -> {
				values.add(gson.fromJson(gson.toJson(entry), JsonElement.class));
			});

			return this;
		}

		/**
		 * This method collects all parents of the objects whose key value matches the
		 * comparison. When method chaining is used it works on the results of the
		 * previous call. Any other operator is treated as equality.
		 * 
		 * @param operator = > / < / != / <= / >=
		 * @param key      = key value to pass as an input
		 * @param value    = value to check for equality or any operation
		 * @return DataFilter
		 * @throws JsonSyntaxException
		 * @throws JsonIOException
		 */
		public DataFilter getParentOf(String key, String value, String operator)
				throws JsonIOException, JsonSyntaxException, FileNotFoundException {
			keyCount = 0;
			valCount = 0;
			keyValue = value;
			if (!currentData.isEmpty()) {
				currentData.clear();
			}
			if (!values.isEmpty()) {
				for (JsonElement element : values) {

					currentData.add(element);

				}
				values.clear();
			} else if (!keyForValue.isEmpty()) {
				for (JsonElement element : keyForValue) {
					currentData.add(element);
				}
				keyForValue.clear();
			} else if (!sibling.isEmpty()) {
				for (JsonElement element : sibling) {
					currentData.add(element);
				}
				sibling.clear();
			}
			// These are the same operators as in get(). Every branch also sets isParent, so
			// matches are grouped by parent.
			switch (operator.toLowerCase()) {
			default:
				isValueEqual = true;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = false;
				isParent = true;
				get(key, value);
				break;
			case ">=":
			case "greaterthanequal":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = true;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = false;
				isParent = true;
				break;
			case "!=":
			case "notequal":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = true;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = false;
				isParent = true;

				break;
			case "<=":
			case "lessthanequal":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = true;
				isValueGreater = false;
				isValueLess = false;
				isParent = true;

				break;
			case "<":
			case "lessthan":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = false;
				isValueLess = true;
				isParent = true;

				break;
			case ">":
			case "greaterthan":
				isValueEqual = false;
				isKeyForValue = false;
				isKeyGreaterOrEqual = false;
				isNotequal = false;
				isSibiling = false;
				isValueForKey = false;
				isValueEqualOrLess = false;
				isValueGreater = true;
				isValueLess = false;
				isParent = true;
				break;
			}

			if (!currentData.isEmpty()) {
				for (JsonElement element : currentData) {
					parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);
				}
			} else {
				JsonElement element = localData;
				parseDataBasedOnType(element, checkTheInstanceOfAJsonElement(element), key);

			}

			if (!values.isEmpty()) {
				values.clear();
			}
			parentMap.asMap().entrySet().forEach(entry -> {
				values.add(gson.fromJson(gson.toJson(entry), JsonElement.class));
			});

			return this;

		}

		private void getValueForTheSibilingFromJsonObject(JsonObject element) {

			if (element.keySet().contains(globalKey)) {
				keyCount++;
				// The same object is added once for each field it has. findSibling collapses the
				// repeats at the end.
				element.keySet().forEach(s -> sibling.add(element));
			} else {
				for (Map.Entry<String, JsonElement> data : element.entrySet()) {
					if (!checkTheInstanceOfAJsonElement(data.getValue()).isEmpty()) {
						if (checkTheInstanceOfAJsonElement(data.getValue()).equalsIgnoreCase(JSON_OBJECT)) {
							getValueForTheSibilingFromJsonObject(data.getValue().getAsJsonObject());
						} else if (checkTheInstanceOfAJsonElement(data.getValue()).equalsIgnoreCase(JSON_ARRAY)) {
							getValueForSibilingFromJsonArray(data.getValue().getAsJsonArray());
						} else if (getValueForSibilingFromJsonPrimitive(data.getValue().getAsJsonPrimitive())) {
							sibling.add(element);	
						}
					}
				}
			}
		}

		private void getValueForSibilingFromJsonArray(JsonArray element) {
			for (JsonElement item : element) {
				if (checkTheInstanceOfAJsonElement(item).equalsIgnoreCase(JSON_OBJECT))
					getValueForTheSibilingFromJsonObject(item.getAsJsonObject());
				else if (checkTheInstanceOfAJsonElement(item).equalsIgnoreCase(JSON_ARRAY))
					getValueForSibilingFromJsonArray(item.getAsJsonArray());
				else
					getValueForSibilingFromJsonPrimitive(item.getAsJsonPrimitive());
			}

		}

		private boolean getValueForSibilingFromJsonPrimitive(JsonPrimitive element) {
			// This compares against the key name, ignoring case. A primitive whose text equals the
			// key marks its object as a sibling entry.
			if (element.getAsString().equalsIgnoreCase(globalKey)) {
				valCount++;
				return true;
			}
			return false;
		}

		/**
		 * This method helps in converting the string that has a inner json to the inner
		 * json inside the string of json
		 * 
		 * @param element
		 * @return the unescaped inner json, or null if there is none
		 */
		public String stringToJson(Object element) {
			String jsonNew = null;
			Matcher matcher = null;
			JsonElement jsonElement = null;

			if (element instanceof JsonElement) {
				jsonElement = (JsonElement) element;
			
				matcher = Pattern.compile(regex, Pattern.MULTILINE).matcher(jsonElement.getAsString());
				if (matcher.find()) {
					// Example: a field written in the file as "{\"id\":7}" holds the text
					// {"id":7}. That text matches, and unescapeJson leaves it as {"id":7} for Gson
					// to parse into an object.
					jsonNew = StringEscapeUtils.unescapeJson(jsonElement.getAsString());
				}
			} else if (element instanceof String) {
				String jsonString = (String) element;
				matcher = Pattern.compile(regex, Pattern.MULTILINE).matcher(jsonString);
				if (matcher.find()) {
					jsonNew = StringEscapeUtils.unescapeJson(jsonString);
				}

			}
			return jsonNew;

		}

	}

	/**
	 * Each call gives a fresh set of result lists, but it shares the parser's flags and counters
	 * with other filters from the same parser.
	 */
	public DataFilter dataFilter() {
		return new DataFilter(baseJson);
	}
}
