package com.ixnevio.qa.cats.core.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.fge.jackson.JsonLoader;
import com.github.fge.jsonschema.core.exceptions.ProcessingException;
import com.github.fge.jsonschema.core.report.ProcessingReport;
import com.github.fge.jsonschema.main.JsonSchema;
import com.github.fge.jsonschema.main.JsonSchemaFactory;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.jayway.jsonpath.spi.json.JacksonJsonNodeJsonProvider;
import com.jayway.jsonpath.spi.mapper.JacksonMappingProvider;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.MultiUserParamVO;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minidev.json.JSONArray;

/**
 * This is a utilities class for JSON related operations
 */
public class CATSJSONUtilities
{

    private static CATSLogger catsLogger = CATSLogger.getInstance(CATSJSONUtilities.class);
    private String jsonPathPrefix = "Json path : ";

    /**
     * Jackson node providers let set() change the parsed tree and json().toString() write it back
     * as JSON text. The read-only methods use JsonPath's default configuration instead.
     */
    private static final Configuration configuration = Configuration.builder()
            .jsonProvider(new JacksonJsonNodeJsonProvider()).mappingProvider(new JacksonMappingProvider()).build();

    //Below method is used to identify specific field within a JSON document
    private boolean deepSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String fieldOldvalue,
            boolean previousFuncRet) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode recNode = mapper.createObjectNode();

        String fieldName;
        String fieldValue;
        Boolean searchFlag = false;
        Number n;
        Boolean b;

        // A true result from earlier siblings is passed into each recursive call, so once a match
        // is found searchFlag stays true for the rest of the walk.
        if (previousFuncRet) {
            searchFlag = true;
        }
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            recNode = field.getValue();
            fieldName = field.getKey();
            fieldValue = recNode.textValue();

            // Numbers and booleans are compared through their text form, so a stored 5 matches "5"
            // and true matches "true". A stored 5.0 only matches "5.0".
            if (recNode.isNumber()) {
                n = recNode.numberValue();
                fieldValue = n.toString();

            } else if (recNode.isBoolean()) {
                b = recNode.booleanValue();
                fieldValue = b.toString();
            }
            if (fieldName.equals(fieldParam) && fieldValue != null && fieldValue.equals(fieldOldvalue)) {
                searchFlag = true;
                break;
            } else {
                if (recNode.isObject()) {
                    Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
                    searchFlag = deepSearch(derivedField, fieldParam, fieldOldvalue, searchFlag);
                    continue;
                } else if (recNode.isArray()) {
                    // Array elements are searched through their fields only, so values held
                    // directly in an array are never compared.
                    Iterator<JsonNode> arrayItr = recNode.elements();
                    while (arrayItr.hasNext()) {
                        JsonNode arrayNode = arrayItr.next();
                        Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
                        searchFlag = deepSearch(arrayField, fieldParam, fieldOldvalue, searchFlag);
                    }
                }
            }

        }
        return searchFlag;
    }

    //Below method is used to identify specific a field along with its field value within a JSON document
    public boolean find(String jsonFilePath, String fieldName, String fieldValue)
            throws IOException {

        ObjectMapper mapper = new ObjectMapper();
        Boolean searchFlag = false;

        try {
            // Only a missing file is caught and gives false; other read or parse errors propagate
            // as IOException.
            BufferedReader fileReader = new BufferedReader(new FileReader(jsonFilePath));
            JsonNode rootNode = mapper.readTree(fileReader);

            Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
            searchFlag = deepSearch(fields, fieldName, fieldValue, false);
        } catch (FileNotFoundException e) {
            catsLogger.error("Exception Occured: ", e);
        }
        return searchFlag;
    }

    //Below method is used to identify specific a field along with its field value within a JSON doc in the form of string
    public boolean findByField(String inputJson, String fieldName, String fieldValue) throws IOException {
        Boolean searchFlag = false;
        try {
            // The root must be a JSON object; an array root fails the cast.
            ObjectNode root = (ObjectNode) (new ObjectMapper()).readTree(inputJson);
            Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
            searchFlag = deepSearch(fields, fieldName, fieldValue, false);
        } catch (FileNotFoundException e) {
            catsLogger.error("Exception Occured: ", e);
        }

        return searchFlag;
    }

    //Below method is used to search for specific a field along with its field value and updates the same with new value within a JSON document in the form of a string
    public static String findAndUpdate(String jsonInput, String fieldName, String fieldOldvalue, String fieldNewValue)
            throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode finalNode = mapper.createObjectNode();
        JsonNode rootNode = mapper.readTree(jsonInput);
        Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
        // Only the fields of an object root are copied into finalNode; any other root produces
        // "{}".
        nodeWriter(fields, fieldName, fieldOldvalue, fieldNewValue, finalNode); // ObjectNode from the nodewriter
        jsonInput = finalNode.toString();
        return jsonInput;
    }

    //Below method is used to search for multiple specific fields along with its field values and updates the same with new values within a JSON document in the form of a string
    public static String findAndUpdate(String jsonInput, HashMap<String, String> fieldVals)
            throws IOException

        {
        Set<Map.Entry<String, String>> mapEntries = fieldVals.entrySet();
        for (Map.Entry<String, String> entry : mapEntries) {
            String fieldName = entry.getKey();
            String fieldNewValue = entry.getValue();
            // Each entry reads the current value from the JSON as already changed by earlier
            // entries. Only the first field with this name, in document order, supplies the old
            // value; other fields with the same name change only if they hold that same value.
            String fieldOldValue = getFieldValue(jsonInput, fieldName);
            // If the getFieldValue function did not find any field, then it returns as null
            if (fieldOldValue == null) {
                fieldOldValue = "";
            }
            jsonInput = findAndUpdate(jsonInput, fieldName, fieldOldValue, fieldNewValue);
        }

        return jsonInput;
    }

    //Below private method is used to identify and update the JSON node with newer value
    private static ObjectNode nodeWriter(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam,
            String fieldOldvalue, String fieldNewValue, ObjectNode finalNode)
            throws IOException {
        // Copies every field into finalNode, replacing the value of fields named fieldParam whose
        // current text equals fieldOldvalue. Objects and arrays are rebuilt recursively rather
        // than edited in place.
        while (fields.hasNext()) {

            Map.Entry<String, JsonNode> field = fields.next();
            JsonNode recNode = field.getValue();
            String fieldName = field.getKey();

            String fieldValue = recNode.textValue();

            // 0 - String, 1 - Numeric, 2 - Boolean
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

                // The new value keeps the old value's JSON type. Numbers are written as given,
                // so replacing 5 with "7" writes 7, and a non-numeric new value throws
                // NumberFormatException.
                switch (typeIndicator) {
                    case 1:
                        finalNode.put(fieldParam, new BigDecimal(fieldNewValue));
                        break;
                    case 2:
                        finalNode.put(fieldParam, Boolean.parseBoolean(fieldNewValue));
                        break;

                    default:
                        finalNode.put(fieldParam, fieldNewValue);
                        break;
                }

            } else if (recNode.isObject()) {
                ObjectMapper mapper = new ObjectMapper();
                ObjectNode objNode = mapper.createObjectNode();

                Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
                // To generate the Object Node based on the corresponding Field Value
                nodeWriter(derivedField, fieldParam, fieldOldvalue, fieldNewValue, objNode);
                // Associating the ObjectNode with its corresponding Node Name
                finalNode.putObject(fieldName).setAll(objNode);
            } else if (recNode.isArray()) {
                Iterator<JsonNode> arrayItr = recNode.elements();
                ObjectMapper mapper = new ObjectMapper();
                ArrayNode arrNode = mapper.createArrayNode();
                ObjectNode objNode;
                while (arrayItr.hasNext()) {
                    JsonNode arrayJsonNode = arrayItr.next();
                    // Each object element is rebuilt from its fields into a new object; any other
                    // element is kept as it is.
                    if (!arrayJsonNode.isObject()) {
                        arrNode.add(arrayJsonNode);
                        continue;
                    }
                    Iterator<Map.Entry<String, JsonNode>> arrayFields = arrayJsonNode.fields();
                    objNode = mapper.createObjectNode();
                    // obtaining the object node
                    nodeWriter(arrayFields, fieldParam, fieldOldvalue, fieldNewValue, objNode);
                    arrNode.add(objNode);
                }
                finalNode.putArray(fieldName).addAll(arrNode); // generating [] from List<ObjectNode>
            } else {
                // Unmatched scalars are written back with their original type. Numbers are copied
                // as they are, so 5 stays 5.
                switch (typeIndicator) {
                    case 1:
                        finalNode.set(fieldName, recNode);
                        break;
                    case 2:
                        finalNode.put(fieldName, Boolean.parseBoolean(fieldValue));
                        break;

                    default:
                        finalNode.put(fieldName, fieldValue);
                        break;
                }
            }

        }
        return finalNode;
    }

    //Below method is used to obtain the field value from the JSON for a specific field passed as argument
    public static String getFieldValue(String jsonInput, String fieldName)
            throws IOException {

        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = mapper.readTree(jsonInput);

        Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();

        CATSJSONUtilities jutils = new CATSJSONUtilities();
        // The search starts with "", meaning nothing found yet. "" is also what comes back when no
        // field matches, while a JSON null or an object or array match gives null.
        String fieldValue = jutils.fieldValueGetter(fields, fieldName, "");
        return fieldValue;
    }

    //Below method is used to obtain the field value from the json object for the given field passed as argument
    private String fieldValueGetter(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam, String value)
            throws IOException {
        // Returns the first value found in document order. A non-empty value acts as a found flag:
        // calls made after a match skip the search and hand it back unchanged. Matching an object
        // or array gives null, and any exception gives null.
        String fieldName;

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode recNode = mapper.createObjectNode();

            String fieldValue;

            Number n;
            Boolean b;

            if (value.isEmpty() || value.equals("") || value == null) {

                while (fields.hasNext() && "".equals(value)) {
                    Map.Entry<String, JsonNode> field = fields.next();
                    recNode = field.getValue();
                    fieldName = field.getKey();
                    fieldValue = recNode.textValue();

                    if (recNode.isNumber()) {
                        n = recNode.numberValue();
                        fieldValue = n.toString();
                    } else if (recNode.isBoolean()) {
                        b = recNode.booleanValue();
                        fieldValue = b.toString();
                    }

                    if (fieldName.equals(fieldParam)) {
                        value = fieldValue;
                        // If it is array or object
                        if (recNode.isArray() || recNode.isObject()) {
                            value = null;
                            break;
                        }
                        break;
                    } else {
                        if (recNode.isObject()) {
                            Iterator<Map.Entry<String, JsonNode>> derivedField = recNode.fields();
                            value = fieldValueGetter(derivedField, fieldParam, value);
                            continue;
                        } else if (recNode.isArray()) {
                            Iterator<JsonNode> arrayItr = recNode.elements();
                            while (arrayItr.hasNext()) {

                                JsonNode arrayNode = arrayItr.next();

                                Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
                                // needs to be recursive until the value is blank or value has a value

                                value = fieldValueGetter(arrayField, fieldParam, value);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {

            value = null;
        }
        return value;
    }

    //Below method is used to identify specific node path such as Level1/Level2/fieldName within the JSON and replaces its value
    public static String nodeWiseReplace(String json, String newValue, String nodeSequence) throws IOException {
        ObjectMapper mapper = new ObjectMapper();

        JsonNode rootNode = mapper.readTree(json);
        ObjectNode mainObjNode = (ObjectNode) rootNode;
        Iterator<Map.Entry<String, JsonNode>> fields = rootNode.fields();
        JsonNode jNode = null;
        String value = json;
        int i = 0;
        int arrayFlag = 0;

        // Segments are separated by "/". The last one is the field to change and the others name
        // the containers leading to it.
        String[] nodeNames = nodeSequence.split("/");
        String fieldName = nodeNames[nodeNames.length - 1];

        ArrayNode arrNode = mapper.createArrayNode();

        // Looping through the array for searching till the last second value
        for (i = 0; i < nodeNames.length - 1; i++) {
            jNode = nodeSearch(fields, nodeNames[i]);

            // When a segment is an array, fieldName is set to newValue in each element that holds
            // it, and the element is copied into arrNode. For "items/price", every price in the
            // "items" array becomes newValue.
            if ((jNode != null) && jNode.isArray()) {
                // To hold the other Object Node
                Iterator<JsonNode> arrayItr = jNode.elements();
                while (arrayItr.hasNext()) {
                    JsonNode arrayNode = arrayItr.next();
                    Iterator<Map.Entry<String, JsonNode>> arrayField = arrayNode.fields();
                    if (nodeSearch(arrayField, fieldName) != null) {
                        ((ObjectNode) arrayNode).put(fieldName, newValue);
                    }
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
        } // Loop for the Node Name Strings

        // If the field is an array, then the value needs to be replaced accordingly by
        // the new value
        if (arrayFlag == 0) { // If the last node is array or not Yes, Then arrayFlag==1
            // Updating the Field in the hierarchy
            fieldName = nodeNames[i]; // Retrieving the last node name
            // getFieldValue supplies the current value so that findAndUpdate's old-value match
            // succeeds for the first field with this name.
            String oldFieldval = getFieldValue(value, fieldName);
            value = findAndUpdate(value, fieldName, oldFieldval, newValue);
            JsonNode newJnode = mapper.readTree(value);
            ObjectNode x = (ObjectNode) newJnode;

            // To structure the entire JSON
            i--;
            ObjectNode nextLevelNode;
            for (; i > 0; i--) {
                nextLevelNode = mapper.createObjectNode();
                JsonNode originalNode = rootNode;
                for (int j = 0; j < i; j++) {
                    originalNode = originalNode.get(nodeNames[j]);
                }
                nextLevelNode.setAll((ObjectNode) originalNode);
                nextLevelNode.putObject(nodeNames[i]).setAll(x);
                x = nextLevelNode;
            }
            if (i == 0) {
                mainObjNode.putObject(nodeNames[i]).setAll(x);
            }
            if (i == -1) {
                mainObjNode = x;
            }

        } else {
            // After a full walk i equals nodeNames.length - 1, so nodeNames[i - 1] is the segment
            // before the field name. putArray replaces the array under that name in its parent
            // object.
            fieldName = nodeNames[i - 1]; // Taking the second last array name
            JsonNode parentNode = rootNode;
            for (int j = 0; j < i - 1; j++) {
                parentNode = parentNode.get(nodeNames[j]);
            }
            // Adding the update array clause
            ((ObjectNode) parentNode).putArray(fieldName).addAll(arrNode);
        }

        value = mainObjNode.toString();
        return value;
    }

    //Below method is used to retrieve node of a json based on its field name
    private static JsonNode nodeSearch(Iterator<Map.Entry<String, JsonNode>> fields, String fieldParam) {
        String fieldName;
        JsonNode recNode = null;
        JsonNode childNode = null;

        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            recNode = field.getValue();
            fieldName = field.getKey();

            // Keeps scanning to the end, returns the last entry with this name or null when none
            // matches, and leaves the iterator consumed.
            if (fieldName.equals(fieldParam)) {
                childNode = recNode;
            }

        }
        return childNode;
    }

    //This method checks for a given node path against the expected value
  //@param input json snippet
  //@param nodeJsonPath jsonpath to the node in the json representation
  //@param fieldValue expected field value
  //@return if node and node value is present then return true.
    public boolean checkJsonPathForValue(String input, String nodeJsonPath, String fieldValue)
    {
        return isValidNode(input, nodeJsonPath, fieldValue);

    }

  //This method checks for a given node path against the expected data type of value
    //@param input json snippet
    //@param nodeJsonPath jsonpath to the node in the json representation
    //@param fieldValue expected data type of the value
    //@return if node is present and its value has the expected data type then return true.
    public boolean checkJsonPathForDataType(String input, String nodeJsonPath, String fieldValue)
    {
        return isValidDataType(input, nodeJsonPath, fieldValue);

    }

    /**
     * This method checks for a given node path
     * @param input json snippet
     * @param nodeJsonPath jsonpath to the node in the json representation
     * @return if node is present then return true.
     */
    public boolean checkJsonPathExists(String input, String nodeJsonPath)
    {
        return isValidNode(input, nodeJsonPath, null);
    }

    /**
     * Checks for multiple json paths i.e Method checks if the set of json paths exist in the json
     * @param input Json in string format
     * @param userParamList paramList VO object
     * @return a List of paramVO objects with json path flagged if it exists or not
     */
    public List<MultiUserParamVO> checkMultipleJsonPathsExist(String input, List<MultiUserParamVO> userParamList) {
        List<MultiUserParamVO> returnList = new ArrayList<>();

        // The same VO instances are flagged and returned in input order; nothing is copied.
        for (MultiUserParamVO userparamVo : userParamList) {

            if (isValidNode(input, userparamVo.getxPath(), null)) {
                userparamVo.setPathValid(true);
                returnList.add(userparamVo);
            } else {
                userparamVo.setPathValid(false);
                returnList.add(userparamVo);
            }
        }
        return returnList;
    }

    /**
     * This method checks for a given node path
     * @param input json snippet
     * @param nodeJsonPath jsonpath to the node in the json representation
     * @param fieldValue Value of a field within the JSON object against the provided json path
     * @return if node is present then returns true
     */
    public boolean isValidNode(String input, String nodeJsonPath, String fieldValue) {
        try {
            // The result is compared through its text form, so the path may resolve to a string,
            // number or boolean. The comparison with fieldValue ignores case; a null fieldValue only
            // checks that the path resolves.
            Object value = JsonPath.read(input, nodeJsonPath);
            if (fieldValue == null) {
                return true;
            } else if (!value.toString().equalsIgnoreCase(fieldValue)) {
                return false;
            }
            return true;
        } catch (PathNotFoundException e) {
            catsLogger.error("Path not found for Json path : " + nodeJsonPath + " returning false.");
            return false;
        }

    }

    /**
     * Method checks if the data type of the value for the JSON path in the json matches the fieldValue
     * @param inputJSON  The input json string against which the method validates the json path value
     * @param nodeJsonPath jsonpath to the node in the json representation
     * @param fieldValue DataType value of a field within the JSON object against the provided json path
     * @return true or false
     */
    public boolean isValidDataType(String inputJSON, String nodeJsonPath, String fieldValue) {
        boolean dataTypeEqual = Boolean.FALSE;
        try {
            if (inputJSON == null || inputJSON.isEmpty()) {
                catsLogger.info("Either input json is null or empty");
                return dataTypeEqual;
            } else if (nodeJsonPath == null || nodeJsonPath.isEmpty()) {
                catsLogger.info("Either Json path is null or empty");
                return dataTypeEqual;
            } else if (fieldValue == null || fieldValue.isEmpty()) {
                catsLogger.info("Either fieldValue is null or empty");
                return dataTypeEqual;
            } else {
                // Uses JsonPath's default configuration. fieldValue is compared, ignoring case,
                // with the Java simple class name of the result, e.g. "String" for "x" or
                // "Boolean" for true. "NULL" matches a JSON null. Any exception, including a
                // missing path, gives false.
                Object jsonObj = JsonPath.read(inputJSON, nodeJsonPath);
                if (jsonObj == null && "NULL".equalsIgnoreCase(fieldValue)) {
                    dataTypeEqual = Boolean.TRUE;
                    return dataTypeEqual;
                } else if (jsonObj == null) {
                    return dataTypeEqual;
                }

                return jsonObj.getClass().getSimpleName().equalsIgnoreCase(fieldValue);
            }
        } catch (Exception e) {
            catsLogger.info(e.getMessage());
            return dataTypeEqual;
        }
    }

    /**
     * Method returns the value for a given Json path in the json representation
     * <p>Example getJsonPathValue(input, "$.store.book[*].price") would return ["8.95", "12.99", "8.99", "22.99"]</p>
     * @param input The JSON object string
     * @param nodeJsonPath jsonpath to the node in the json representation
     * @return The value of the xpath in the JSON node
     */
    public String getJsonPathValue(String input, String nodeJsonPath) {

        try {
            // Returns the result's toString. The exception is rethrown with the path in its
            // message so the caller sees which path failed.
            return JsonPath.read(input, nodeJsonPath).toString();
        } catch (PathNotFoundException e) {
            catsLogger.error(jsonPathPrefix + nodeJsonPath + " not found in the json object. Throwing exception");
            throw new PathNotFoundException(jsonPathPrefix + nodeJsonPath + " not found in the json object");
        }

    }

    /**
     * <p>Method returns an array of values for a given Json path in the json representation. This method uses json-smart
     * as the intermediate provider for the JsonPath syntax and hence bring java objects into the picture via the
     * JsonPath API.</p>
     * <p>Example getJsonObjectArrayForPath(input, "$.store.book[*].price") would return ["8.95", "12.99", "8.99", "22.99"] and this can be treated as an array object which in turn can be queried with other json paths (recursively again) to get the desired output</p>
     * @param json The JSON object string
     * @param nodeJsonPathForArray jsonpath to the node in the json representation
     * @return an array object of the value/(result object)
     */
    public JSONArray getJsonObjectArrayForPath(String json, String nodeJsonPathForArray) {

        try {
            // The path must yield an array, such as a wildcard path or one pointing at a JSON
            // array; any other result fails the cast.
            return (JSONArray) JsonPath.read(json, nodeJsonPathForArray);
        } catch (PathNotFoundException e) {
            catsLogger.error(jsonPathPrefix + nodeJsonPathForArray + " not found in the json object. Throwing exception");
            throw new PathNotFoundException(jsonPathPrefix + nodeJsonPathForArray + " not found in the json object");
        }

    }

    /**
     * Method returns the value for a given Json paths in the json representation
     * @param input The JSON object string
     * @param jsonPathList a list of JsonPath, and expected value list
     *        Example getJsonPathValue(input, "$.store.book[3].price") would return 22.99
     * @return the list of param VO objects with the value of each json path set as new value
     */
    public List<MultiUserParamVO> getJsonPathValues(String input, List<MultiUserParamVO> jsonPathList)
            throws PathNotFoundException {
        List<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
        String nodeJsonPath = null;
        try {
            // The first missing path aborts the whole call, and the VOs before it have already had
            // setNewValue applied.
            for (MultiUserParamVO userparamVo : jsonPathList) {
                nodeJsonPath = userparamVo.getxPath();
                userparamVo.setNewValue(getJsonPathValue(input, nodeJsonPath));
                returnList.add(userparamVo);
            }
        } catch (PathNotFoundException e) {
            catsLogger.error(jsonPathPrefix + nodeJsonPath + " not found in the json object. Throwing exception");
            throw new PathNotFoundException(jsonPathPrefix + nodeJsonPath + " not found in the json object");
        }
        return returnList;

    }

    /**
     * Sets value to json path
     * @param input Input Json as String
     * @param userParamsVo User param vo
     * @return String
     */
    public String replaceValueByJsonPathAndValue(String input, MultiUserParamVO userParamsVo)
            throws PathNotFoundException {
        // The current value must match the old value, ignoring case, before anything is set.
        if (isValidNode(input, userParamsVo.getxPath(), userParamsVo.getOldValue())) {
            return replaceByType(input, userParamsVo);
        } else {
            throw new PathNotFoundException(
                    jsonPathPrefix + userParamsVo.getxPath() + " (or) its value were not found in the json object");
        }
    }

    private String replaceByType(String input, MultiUserParamVO userParamsVo) {
        // Setting goes through the Jackson-node configuration so the tree can be changed and
        // written back with json().toString(). "number" is parsed with Integer.parseInt, so "3.5"
        // or a value beyond the int range throws NumberFormatException.
        if (userParamsVo.getDataType().equalsIgnoreCase("string")) {
            return JsonPath.using(configuration).parse(input)
                    .set(userParamsVo.getxPath(), userParamsVo.getNewValue()).json().toString();
        } else if (userParamsVo.getDataType().equalsIgnoreCase("number")) {
            return JsonPath.using(configuration).parse(input)
                    .set(userParamsVo.getxPath(), Integer.parseInt(userParamsVo.getNewValue())).json().toString();
        } else if (userParamsVo.getDataType().equalsIgnoreCase("boolean")) {
            return JsonPath.using(configuration).parse(input)
                    .set(userParamsVo.getxPath(), Boolean.parseBoolean(userParamsVo.getNewValue())).json().toString();
        } else if (userParamsVo.getDataType().equalsIgnoreCase("array")) {
            throw new PathNotFoundException(
                    "Array datatype is unsupported in the current release :" + userParamsVo.getxPath());
        } else {
            throw new PathNotFoundException(
                    "Unsupported datatype provided for the JSON Path :" + userParamsVo.getxPath());
        }
    }

    /**
     * Sets json paths to the set of values
     * @param input Input Json as String
     * @param templateReplacementValuesList user param vo list
     * @return the JSON String with the values replaced
     */
    public String replaceValuesByJsonPathsAndValues(String input, List<MultiUserParamVO> templateReplacementValuesList) {
        String jsonStrObj = input;
        // Replacements are applied in list order, each on the previous result. The first failure
        // throws, and no partly replaced JSON is returned.
        for (MultiUserParamVO userParamVo : templateReplacementValuesList) {
            jsonStrObj = replaceValueByJsonPathAndValue(jsonStrObj, userParamVo);
        }
        return jsonStrObj;
    }

    /**
     * Replaces json path node value with new value. If the json path is not present then it throws exception.
     * @param input  Json in string format
     * @param userParamsVo user param vo for the Json Path and New value
     * @return the JSON for the Replacement of the node Value with new value
     */
    public String replaceValueByJsonPath(String input, MultiUserParamVO userParamsVo) {
        if (isValidNode(input, userParamsVo.getxPath(), null)) {
            return replaceByType(input, userParamsVo);
        } else {
            throw new PathNotFoundException(jsonPathPrefix + userParamsVo.getxPath() + " not found in the json object");
        }

    }

    /**
     * Method sets value against json paths
     * @param input  Json in string format
     * @param templateReplacementValuesList a list of user param vo with json paths and new value
     * @return Updated input json string with new string values against json path
     */
    public String replaceValuesByJsonPaths(String input, List<MultiUserParamVO> templateReplacementValuesList) {
        String jsonStrObj = input;
        // Applied in list order on the running result; any missing path throws and stops the loop.
        for (MultiUserParamVO userParamVo : templateReplacementValuesList) {
            jsonStrObj = replaceValueByJsonPath(jsonStrObj, userParamVo);
        }
        return jsonStrObj;
    }

    /**
     * Method validates against the Jackson Api's via readTree.
     * @param jsonAsString input json string
     * @return returns true if the json is a valid json else throws an IO Exception
     * @throws IOException - If there is an exception in parsing an invalid json string
     */
    public boolean isJsonValid(String jsonAsString) throws IOException {

        ObjectMapper mapper = new ObjectMapper();

        // Never returns false: invalid input always ends in an IOException.
        try {
            mapper.readTree(jsonAsString);
            return true;
        } catch (IOException e) {
            catsLogger.error("Json invalid" + e.getMessage());
            throw new IOException("Json invalid : " + e);

        }
    }

    /**
     * Method validates the json against the schema. If the pathType is File, then the parameters schemaFilePath and
     * jsonStringPath are considered as the file paths otherwise it is considered as actual schema and actual json documents
     * @param schemaFilePath a file path for the file containing json schema (or) actual json schema
     * @param jsonStringPath a file path for the file containing actual json object (or) actual json object.
     * @param pathType FILE/PATH parameter
     * @return true if the input json obj string matches json schema using json schema API.
     * @throws IOException        if an error occurs while reading json string.
     * @throws ProcessingException if an error occurs when loading schema
     */
    public boolean isJsonSchemaCompliant(String schemaFilePath, String jsonStringPath, String pathType)
            throws IOException, ProcessingException {
        String jsonSchemaAsString = null;
        String jsonDataAsString = null;

        // Any pathType other than "FILE" (case ignored), including null, treats both arguments as
        // JSON content.
        if ("FILE".equalsIgnoreCase(pathType)) {
            jsonSchemaAsString = FileUtils2.readFileText(schemaFilePath);
            jsonDataAsString = FileUtils2.readFileText(jsonStringPath);
        } else {
            jsonSchemaAsString = schemaFilePath;
            jsonDataAsString = jsonStringPath;
        }

        final JsonNode jsonSchema = JsonLoader.fromString(jsonSchemaAsString);
        final JsonNode jsonString = JsonLoader.fromString(jsonDataAsString);
        final JsonSchemaFactory factory = JsonSchemaFactory.byDefault();
        final JsonSchema schema = factory.getJsonSchema(jsonSchema);
        // Only the overall success flag is returned; the report's messages are discarded.
        final ProcessingReport report = schema.validate(jsonString);
        return report.isSuccess();
    }

    /**
     * Method checks if two json objects are equal
     * @param jsonObjAsString1 file path to json file (or) json object string
     * @param jsonObjAsString2 file path to json file (or) json object string
     * @param pathType FILE/PATH parameter
     * @return returns true if the two JSON objects are equals
     * @throws IOException - If there is an exception in parsing an invalid json string
     */
    public boolean isJSONEquals(String jsonObjAsString1, String jsonObjAsString2, String pathType) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        String jsonSchemaAsString = null;
        String jsonDataAsString = null;

        if ("FILE".equalsIgnoreCase(pathType)) {
            jsonSchemaAsString = FileUtils2.readFileText(jsonObjAsString1);
            jsonDataAsString = FileUtils2.readFileText(jsonObjAsString2);
        } else {
            jsonSchemaAsString = jsonObjAsString1;
            jsonDataAsString = jsonObjAsString2;
        }

        JsonNode jsonNodeObj1 = mapper.readTree(jsonSchemaAsString);
        JsonNode jsonNodeObj2 = mapper.readTree(jsonDataAsString);
        // JsonNode equality is deep and ignores object key order, but numbers compare by node
        // type, so 1 and 1.0 are not equal.
        return jsonNodeObj1.equals(jsonNodeObj2);
    }

}
