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
import java.util.Map.Entry;

import net.minidev.json.JSONArray;

import org.json.JSONObject;

public class CATSJSONUtilities {

    private static CATSLogger catsLogger =
            CATSLogger.getInstance(CATSJSONUtilities.class);
    /**
     * Prefix for the path error messages built below.
     */
    private String str = "Json path : ";

    /**
     * Depth-first search for a field with the given name whose value, as text, equals
     * fieldOldvalue. Numbers and booleans are compared through their toString form, so a value 5
     * matches "5" but 5.0 only matches "5.0". previousFuncRet carries a hit found earlier, so once
     * true the result stays true through later recursive calls.
     */
    private boolean deepSearch(Iterator<Entry<String, JsonNode>> fields,
            String fieldParam, String fieldOldvalue, boolean previousFuncRet)
            throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode recNode = mapper.createObjectNode();
        Boolean searchFlag = false;
        if (previousFuncRet) {
            searchFlag = true;
        }
        // To get all the nodes of the root node
        while (fields.hasNext()) {
            Entry<String, JsonNode> field = fields.next();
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
            // A match at this level returns at once without visiting the remaining siblings.
            if (fieldName.equals(fieldParam) && fieldValue != null
                    && fieldValue.equals(fieldOldvalue)) {
                searchFlag = true;
                return searchFlag;
            }
            if (recNode.isObject()) {
                Iterator<Entry<String, JsonNode>> derivedField = recNode
                        .fields();
                searchFlag = deepSearch(derivedField, fieldParam, fieldOldvalue,
                        searchFlag);
            } else if (recNode.isArray()) {
                // Only elements that are objects contribute fields; scalar array elements have no
                // fields and are passed over.
                Iterator<JsonNode> arrayItr = recNode.elements();
                while (arrayItr.hasNext()) {
                    JsonNode arrayNode = arrayItr.next();
                    Iterator<Entry<String, JsonNode>> arrayField = arrayNode
                            .fields();
                    searchFlag = deepSearch(arrayField, fieldParam,
                            fieldOldvalue, searchFlag);
                }
            }
        }
        return searchFlag;
    }

    /**
     * This Function checks whether the field Name and its corresponding value
     * matches with the values provided or not returns true if matching. If they
     * don't match then it will look for the fields inside the object nodes (if
     * any) and if there is a match then it will return true.
     * 
     * @param jsonFilePath
     * @param fieldName
     * @param fieldValue
     * @return searchFlag
     * @throws IOException
     */
    public boolean find(String jsonFilePath, String fieldName,
            String fieldValue) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        Boolean searchFlag = false;
        // Only a missing file is caught and reported as false; parse errors still propagate as
        // IOException.
        try {
            BufferedReader fileReader = new BufferedReader(
                    new FileReader(jsonFilePath));
            JsonNode rootNode = mapper.readTree(fileReader);
            // To get all the nodes of the root node
            Iterator<Entry<String, JsonNode>> fields = rootNode.fields();
            searchFlag = deepSearch(fields, fieldName, fieldValue, false);
        } catch (FileNotFoundException e) {
            catsLogger.error("Exception Occured: ", e);
        }
        return searchFlag;
    }

    /**
     * This Function checks whether the field Name and its corresponding value
     * matches with the values provided or not returns true if matching. If they
     * don't match then it will look for the fields inside the object nodes (if
     * any) and if there is a match then it will return true.
     * 
     * @param inputJson
     * @param fieldName
     * @param fieldValue
     * @return searchFlag
     * @throws IOException
     */
    public boolean findByField(String inputJson, String fieldName,
            String fieldValue) throws IOException {
        Boolean searchFlag = false;
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The root must be a JSON object; an array or scalar root fails this cast with
            // ClassCastException.
            ObjectNode root = (ObjectNode) mapper.readTree(inputJson);
            Iterator<Entry<String, JsonNode>> fields = root.fields();
            searchFlag = deepSearch(fields, fieldName, fieldValue, false);
        } catch (FileNotFoundException e) {
            catsLogger.error("Exception Occured: ", e);
        }
        return searchFlag;
    }

    /**
     * This Function takes Json String as input and fileds to be updated and
     * returns the final Json String
     * 
     * @param jsonInput
     * @param fieldName
     * @param fieldOldvalue
     * @param fieldNewValue
     * @return JsonInput Sting converted from JSON Node
     * @throws IOException
     */
    public static String findAndUpdate(String jsonInput, String fieldName,
            String fieldOldvalue, String fieldNewValue) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        // The result is a fresh tree built by nodeWriter, not an edit of the parsed input.
        ObjectNode finalNode = mapper.createObjectNode();
        JsonNode rootNode = mapper.readTree(jsonInput);
        // To get all the nodes of the root node
        Iterator<Entry<String, JsonNode>> fields = rootNode.fields();
        nodeWriter(fields, fieldName, fieldOldvalue, fieldNewValue, finalNode);
        jsonInput = finalNode.toString();
        return jsonInput;
    }

    /**
     * This Function takes Json String as input and fileds to be updated and
     * returns the final Json String
     * 
     * @param jsonInput
     * @param fieldVals
     * @return jsonString jsonInput
     * @throws IOException
     */
    public static String findAndUpdate(String jsonInput,
            HashMap<String, String> fieldVals) throws IOException {

        // Each entry is applied to the output of the previous one, so later entries see earlier
        // replacements; HashMap gives no fixed order between entries.
        for (Map.Entry<String, String> entry : fieldVals.entrySet()) {

            String fieldName = entry.getKey();
            String fieldNewValue = entry.getValue();
            String fieldOldValue = getFieldValue(jsonInput, fieldName);
            // When the field is absent, this lookup gives "" and the update below changes nothing.
            // When the field holds an object or array, "" is used instead. That only matches a
            // field whose text is empty.
            if (null == fieldOldValue) {
                fieldOldValue = "";
            }
            jsonInput = findAndUpdate(jsonInput, fieldName, fieldOldValue,
                    fieldNewValue);
        }
        return jsonInput;
    }

    /**
     * This Function merges the JsonObject as per the old value and new value
     * with existing object nodes.
     * 
     * 
     * @param fields
     * @param fieldParam
     * @param fieldOldvalue
     * @param fieldNewValue
     * @param finalNode
     * @return finalNode
     * @throws IOException
     */
    private static ObjectNode nodeWriter(Iterator<Entry<String, JsonNode>> fields,
            String fieldParam, String fieldOldvalue, String fieldNewValue,
            ObjectNode finalNode) throws IOException {
        // Copies every field into finalNode and replaces the value of each field named fieldParam
        // whose text equals fieldOldvalue. typeIndicator records the original kind (0 text, 1
        // number, 2 boolean), so the new value is written with the same kind.
        while (fields.hasNext()) {

            Entry<String, JsonNode> field = fields.next();
            JsonNode recNode = field.getValue();
            String fieldName = field.getKey();
            String fieldValue = recNode.textValue();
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

            // The null check skips objects and arrays, whose text value is null, so they fall
            // through to the recursive branches below.
            if (fieldName.equals(fieldParam) && fieldValue != null
                    && fieldValue.equals(fieldOldvalue)) {
                switch (typeIndicator) {
                case 1:
                    // Numbers are written as given, so replacing 5 with "7" gives 7; a
                    // non-numeric fieldNewValue throws NumberFormatException.
                    finalNode.put(fieldParam, new BigDecimal(fieldNewValue));
                    break;
                case 2:
                    // Any text other than "true" (ignoring case) becomes false.
                    finalNode.put(fieldParam,
                            Boolean.parseBoolean(fieldNewValue));
                    break;
                default:
                    finalNode.put(fieldParam, fieldNewValue);
                }
            }

            else if (recNode.isObject()) {
                ObjectMapper mapper = new ObjectMapper();
                ObjectNode objNode = mapper.createObjectNode();

                Iterator<Entry<String, JsonNode>> derivedField = recNode
                        .fields();
                nodeWriter(derivedField, fieldParam, fieldOldvalue,
                        fieldNewValue, objNode);
                // Nested objects are rebuilt recursively and attached under the same name.
                finalNode.putObject(fieldName).setAll(objNode);
            }

            else if (recNode.isArray()) {
                Iterator<JsonNode> arrayItr = recNode.elements();

                ObjectMapper mapper = new ObjectMapper();
                ArrayNode arrNode = mapper.createArrayNode();

                while (arrayItr.hasNext()) {

                    JsonNode arrayJsonNode = arrayItr.next();
                    if (!arrayJsonNode.isObject()) {
                        arrNode.add(arrayJsonNode);
                        continue;
                    }
                    Iterator<Entry<String, JsonNode>> arrayFields = arrayJsonNode
                            .fields();
                    ObjectNode objNode = mapper.createObjectNode();
                    nodeWriter(arrayFields, fieldParam, fieldOldvalue,
                            fieldNewValue, objNode);
                    arrNode.add(objNode);

                }
                finalNode.putArray(fieldName).addAll(arrNode);
            } else {
                switch (typeIndicator) {
                case 1:
                    // Unchanged numbers are copied as they are, so an integer 5 stays 5.
                    finalNode.set(fieldName, recNode);
                    break;
                case 2:
                    finalNode.put(fieldName, Boolean.parseBoolean(fieldValue));
                    break;
                default:
                    // A JSON null has no text value and is written back as null.
                    finalNode.put(fieldName, fieldValue);
                }
            }
        }
        return finalNode;
    }

    /**
     * This Function returns the value of the given field from the JSON string.
     * 
     * @param jsonInput
     * @param fieldName
     * @return returnString from the calling function fieldValueGetter
     * @throws IOException
     */
    public static String getFieldValue(String jsonInput, String fieldName)
            throws IOException {

        // Returns the text of the first matching scalar field. It returns null when the field
        // holds an object or array or when the lookup fails, and "" when no field has the name.
        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = mapper.readTree(jsonInput);
        Iterator<Entry<String, JsonNode>> fields = rootNode.fields();
        CATSJSONUtilities jutils = new CATSJSONUtilities();
        return jutils.fieldValueGetter(fields, fieldName, "");

    }

    /**
     * This Function getFieldValue from JSON string
     * 
     * @param fields
     * @param fieldParam
     * @param value
     * @return value
     * @throws IOException
     */
    private String fieldValueGetter(Iterator<Entry<String, JsonNode>> fields,
            String fieldParam, String value) throws IOException {
        // A non-empty value means an earlier call already found a match, so the search stops here.
        // An empty value keeps searching, so a field whose text is "" counts as no match.
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode recNode = mapper.createObjectNode();
            if (!value.isEmpty() && !value.equals("") && value != null) {
                return value;
            }

            while (fields.hasNext() && "".equals(value)) {

                Entry<String, JsonNode> field = fields.next();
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

                // A name match at this level returns immediately; a value found in a nested node
                // earlier in this loop ends the loop first.
                if (fieldName.equals(fieldParam)) {
                    value = fieldValue;
                    if (recNode.isArray() || recNode.isObject()) {
                        value = null;
                    }
                    return value;
                }

                else if (recNode.isObject()) {
                    Iterator<Entry<String, JsonNode>> derivedField = recNode
                            .fields();
                    value = fieldValueGetter(derivedField, fieldParam, value);
                }

                else if (recNode.isArray()) {
                    Iterator<JsonNode> arrayItr = recNode.elements();
                    while (arrayItr.hasNext()) {
                        JsonNode arrayNode = arrayItr.next();
                        Iterator<Entry<String, JsonNode>> arrayField = arrayNode
                                .fields();
                        value = fieldValueGetter(arrayField, fieldParam, value);
                    }
                }

            }
            return value;
        } catch (Exception e) {
            value = null;
            return value;
        }
    }

    /**
     * This Function takes a JsonString as input and the value to be replaced
     * and the json node sequence of the field to be replaced and returns the
     * Final Json String with the replaced new value.
     * 
     * @param json
     * @param newValue
     * @param nodeSequence
     * @return
     * @throws IOException
     */
    public static String nodeWiseReplace(String json, String newValue,
            String nodeSequence) throws IOException {
        // nodeSequence names a path like "a/b/c". Every name but the last is walked from the root,
        // and the last is the field to replace. The root must be a JSON object.
        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = mapper.readTree(json);
        ObjectNode mainObjNode = (ObjectNode) rootNode;
        // To get all the nodes of the root node
        Iterator<Entry<String, JsonNode>> fields = rootNode.fields();
        JsonNode jNode = null;
        String value = json;
        int i = 0;
        int arrayFlag = 0;
        String[] nodeNames = nodeSequence.split("/");
        String fieldName = nodeNames[nodeNames.length - 1];
        ArrayNode arrNode = mapper.createArrayNode();
        // nodeSearch takes the last field with each name; fields is then reset to the children of
        // the node just found.
        for (i = 0; i < nodeNames.length - 1; i++) {

            jNode = nodeSearch(fields, nodeNames[i]);
            // When a step is an array, the target field is set to newValue in every element that
            // holds it. For example, [{"c":1}] with newValue "2" becomes [{"c":"2"}].
            if (null != jNode && jNode.isArray()) {
                Iterator<JsonNode> arrayItr = jNode.elements();
                while (arrayItr.hasNext()) {
                    JsonNode arrayNode = arrayItr.next();
                    Iterator<Entry<String, JsonNode>> arrayField = arrayNode
                            .fields();
                    if (null != nodeSearch(arrayField, fieldName)) {
                        ((ObjectNode) arrayNode).put(fieldName, newValue);
                    }
                    arrayFlag = 1;
                    arrNode.add(arrayNode);
                }
            }
            if (null == jNode) {
                value = "Order of the Arguments is not correct or invalid arguments";
                break;
            }
            value = jNode.toString();
            fields = jNode.fields();
        }
        // When every step is walked, the loop leaves i at nodeNames.length - 1. value then holds
        // the deepest walked node as text, or the whole input for a single-name sequence.
        if (arrayFlag == 0) {
            fieldName = nodeNames[i];
            String oldFieldval = getFieldValue(value, fieldName);
            value = CATSJSONUtilities.findAndUpdate(value, fieldName, oldFieldval, newValue);
            JsonNode newJnode = mapper.readTree(value);
            ObjectNode x = (ObjectNode) newJnode;

            // The updated node is wrapped back under its parent names from the inside out. For
            // "a/b/c" it becomes {"b":{...}} and is then set as "a" on the root. For a single
            // name, i ends at -1 and the updated document replaces the root.
            i--;
            while (i > 0) {
                ObjectNode nextLevelNode = mapper.createObjectNode();
                JsonNode originalNode = rootNode;
                for (int j = 0; j < i; j++) {
                    originalNode = originalNode.get(nodeNames[j]);
                }
                nextLevelNode.setAll((ObjectNode) originalNode);
                nextLevelNode.putObject(nodeNames[i]).setAll(x);
                x = nextLevelNode;
                i--;
            }
            if (i == 0) {
                mainObjNode.putObject(nodeNames[i]).setAll(x);
            }
            if (i == -1) {
                mainObjNode = x;
            }
        } else {
            // The array is written back in its parent under the name just before the field, e.g.
            // "items" for "order/items/price".
            fieldName = nodeNames[i - 1];
            JsonNode parentNode = rootNode;
            for (int j = 0; j < i - 1; j++) {
                parentNode = parentNode.get(nodeNames[j]);
            }
            ((ObjectNode) parentNode).putArray(fieldName).addAll(arrNode);
        }
        value = mainObjNode.toString();

        return value;
    }

    /**
     * This Function returns the value of the last field with the given name
     * among the given fields, or null if there is none.
     * 
     * @param fields
     * @param fieldParam
     * @return
     */
    private static JsonNode nodeSearch(Iterator<Entry<String, JsonNode>> fields,
            String fieldParam) {
        // Reads the iterator to its end, so callers cannot reuse it afterwards.
        JsonNode recNode = null;
        JsonNode childNode = null;

        while (fields.hasNext()) {

            Entry<String, JsonNode> field = fields.next();
            recNode = field.getValue();
            String fieldName = field.getKey();

            if (fieldName.equals(fieldParam)) {

                childNode = recNode;
            }
        }
        return childNode;
    }

    /**
     * This Function checks whether the JSON string contains the given node and
     * its value. Returns false when the node is not found in the Json object.
     * 
     * @param input
     * @param nodeJsonPath
     * @param fieldValue
     * @return
     */
    public boolean checkJsonPathForValue(String input, String nodeJsonPath,
            String fieldValue) {
        return isValidNode(input, nodeJsonPath, fieldValue);
    }

    /**
     * Compares the Java class name of the value at the path with fieldValue; see isValidDataType.
     */
    public boolean checkJsonPathForDataType(String input, String nodeJsonPath,
            String fieldValue) {
        return isValidDataType(input, nodeJsonPath, fieldValue);
    }

    /**
     * Only checks that the path resolves; the value is still read as a String.
     */
    public boolean checkJsonPathExists(String input, String nodeJsonPath) {
        return isValidNode(input, nodeJsonPath, null);
    }

    /**
     * @param input
     * @param userParamList
     * @return
     */
    public List<MultiUserParamVO> checkMultipleJsonPathsExist(String input,
            List<MultiUserParamVO> userParamList) {
        // Every input object is returned, in input order, with its pathValid flag set in place;
        // the returned list holds the same objects.
        List<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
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
     * @param input
     * @param nodeJsonPath
     * @param fieldValue
     * @return
     */
    public boolean isValidNode(String input, String nodeJsonPath,
            String fieldValue) {
        // The value read is compared through its text form, so a number or boolean matches too, and only
        // PathNotFoundException is turned into false. With fieldValue null this only checks that
        // the path resolves; otherwise the comparison ignores case.
        try {
            Object value = com.jayway.jsonpath.JsonPath.read(input,
                    nodeJsonPath);
            if (null == fieldValue) {
                return true;
            }
            if (!value.toString().equalsIgnoreCase(fieldValue)) {
                return false;
            }
            return true;
        } catch (PathNotFoundException e) {
            catsLogger.error("Path not found for Json path : " + nodeJsonPath
                    + " returning false.");
            return false;
        }
    }

    /**
     * This Function returns boolean whether the data type of the xpath read matches the input data type passed or not
     * @param inputJSON
     * @param nodeJsonPath
     * @param fieldValue
     * @return boolean dataTypeEqual
     */
    public boolean isValidDataType(String inputJSON, String nodeJsonPath,
            String fieldValue) {
        // Null or empty arguments and any exception give false.
        boolean dataTypeEqual = Boolean.FALSE;
        try {
            if (inputJSON == null || inputJSON.isEmpty()) {
                catsLogger.info("Either input json is null or empty");
                return dataTypeEqual ;
            }
            if (nodeJsonPath == null || nodeJsonPath.isEmpty()) {
                catsLogger.info("Either Json path is null or empty");
                return dataTypeEqual;
            }
            if (fieldValue == null || fieldValue.isEmpty()) {
                catsLogger.info("Either fieldValue is null or empty");
                return dataTypeEqual;
            }
            Object jsonObj = com.jayway.jsonpath.JsonPath.read(inputJSON,
                    nodeJsonPath);
            if (jsonObj == null && "NULL".equalsIgnoreCase(fieldValue)){
                dataTypeEqual = Boolean.TRUE;
                return dataTypeEqual;
            }else if (jsonObj == null){
                return dataTypeEqual;
            }
            // Compares, ignoring case, against the Java class the default JsonPath provider reads
            // the value into. A value 5 is read as Integer, so "integer" matches and "number" does
            // not. A JSON null matches only "NULL".
            return jsonObj.getClass().getSimpleName()
                    .equalsIgnoreCase(fieldValue);
        } catch (Exception e) {
            catsLogger.info(e.getMessage());
            return dataTypeEqual;
        } 
    }

    /**
     * Jackson tree provider used only for the set calls in replaceByType, so json() returns a
     * JsonNode whose toString is JSON text. Reads elsewhere use JsonPath's default configuration.
     */
    private static final Configuration configuration = Configuration
            .builder().jsonProvider(new JacksonJsonNodeJsonProvider())
            .mappingProvider(new JacksonMappingProvider()).build();

    /**
     * @param nodeJsonPath
     * @param input
     * @return
     */
    public String getJsonPathValue(String input, String nodeJsonPath) {
        // The value at the path is returned via toString; a missing path is rethrown as a new
        // PathNotFoundException naming the path.
        try {
            return com.jayway.jsonpath.JsonPath.read(input, nodeJsonPath)
                    .toString();

        } catch (PathNotFoundException e) {
            catsLogger.error(
                    str + nodeJsonPath
                            + " not found in the json object. Throwing exception");
            throw new PathNotFoundException(str + nodeJsonPath
                    + " not found in the json object");
        }
    }

    /**
     * @param nodeJsonPathForArray
     * @param json
     * @return
     */
    public JSONArray getJsonObjectArrayForPath(String json,
            String nodeJsonPathForArray) {
        // The path must resolve to an array; any other value fails the cast with
        // ClassCastException.
        try {
            JSONArray body = com.jayway.jsonpath.JsonPath
                    .read(json, nodeJsonPathForArray);
            return body;
        } catch (PathNotFoundException e) {
            catsLogger.error(
                    str + nodeJsonPathForArray
                            + " not found in the json object. Throwing exception");
            throw new PathNotFoundException(str + nodeJsonPathForArray
                    + " not found in the json object");
        }
    }

    /**
     * @param input
     * @param jsonPathList
     * @return
     * @throws PathNotFoundException
     */
    public List<MultiUserParamVO> getJsonPathValues(String input, List<MultiUserParamVO> jsonPathList) throws PathNotFoundException {
        // Fills newValue on the given objects in place; the first missing path aborts the whole
        // call.
        List<MultiUserParamVO> returnList = new ArrayList<MultiUserParamVO>();
        // Holds the path currently being read so the error message can name it.
        String nodeJsonPath = null;
        try {
            for (MultiUserParamVO userparamVo : jsonPathList) {
                nodeJsonPath = userparamVo.getxPath();
                userparamVo.setNewValue(getJsonPathValue(input, nodeJsonPath));
                returnList.add(userparamVo);
            }

            return returnList;

        } catch (PathNotFoundException e) {
            catsLogger.error(
                    str + nodeJsonPath
                            + " not found in the json object. Throwing exception");
            throw new PathNotFoundException(str + nodeJsonPath
                    + " not found in the json object");
        }
    }

    /**
     * This function replaces the xPath value in the json with the value passed in
     * replacing based on the datatype and in case of Array datatype throws exception for this current release
     * @param input
     * @param userParamsVo
     * @return
     * @throws PathNotFoundException
     */
    public String replaceValueByJsonPathAndValue(String input,
            MultiUserParamVO userParamsVo) throws PathNotFoundException {

        // Replaces only when the current value equals oldValue ignoring case; a mismatch raises
        // the same PathNotFoundException as a missing path.
        if (isValidNode(input, userParamsVo.getxPath(),
                userParamsVo.getOldValue())) {
            return replaceByType(input, userParamsVo);
        }
        throw new PathNotFoundException(
                str + userParamsVo.getxPath()
                        + " (or) its value were not found in the json object");
    }

    /**
     * This function sets the json path value from the userParamsVo passed in,
     * converted according to its datatype, and in case of Array datatype throws exception for this current release
     * @param input
     * @param userParamsVo
     * @return updated json
     */
    private String replaceByType(String input, MultiUserParamVO userParamsVo) {
        // dataType is matched ignoring case and must not be null.
        if (userParamsVo.getDataType().equalsIgnoreCase("string")) {
            return JsonPath.using(configuration).parse(input)
                    .set(userParamsVo.getxPath(), userParamsVo.getNewValue())
                    .json().toString();
        } else if (userParamsVo.getDataType().equalsIgnoreCase("number")) {
            // "number" is parsed with Integer.parseInt, so "2.5" or a value beyond the int range
            // throws NumberFormatException.
            return JsonPath.using(configuration).parse(input)
                    .set(userParamsVo.getxPath(),
                            Integer.parseInt(userParamsVo.getNewValue()))
                    .json().toString();
        } else if (userParamsVo.getDataType().equalsIgnoreCase("boolean")) {
            // Any text other than "true" (ignoring case) is written as false.
            return JsonPath.using(configuration).parse(input)
                    .set(userParamsVo.getxPath(),
                            Boolean.parseBoolean(userParamsVo.getNewValue()))
                    .json().toString();
        } else if (userParamsVo.getDataType().equalsIgnoreCase("array")) {
            throw new PathNotFoundException(
                    "Array datatype is unsupported in the current release :"
                            + userParamsVo.getxPath());
        } else
            throw new PathNotFoundException(
                    "Unsupported datatype provided for the JSON Path :"
                            + userParamsVo.getxPath());
    }

    /**
     * @param input
     * @param templateReplacementValuesList
     * @return
     */
    public String replaceValuesByJsonPathsAndValues(String input,
            List<MultiUserParamVO> templateReplacementValuesList) {
        // Applied in list order, each on the output of the previous one, so the old-value check
        // sees earlier replacements; the first failure stops the whole list.
        String jsonStrObj = input;
        for (MultiUserParamVO userParamVo : templateReplacementValuesList) {
            jsonStrObj = replaceValueByJsonPathAndValue(jsonStrObj, userParamVo);
        }
        return jsonStrObj;
    }

    /**
     * This function replaces the xPath value in the json with the value passed in
     * @param input
     * @param userParamsVo
     * @return
     * @throws PathNotFoundException
     */
    public String replaceValueByJsonPath(String input,
            MultiUserParamVO userParamsVo) {
        if (isValidNode(input, userParamsVo.getxPath(), null)) {
            return replaceByType(input, userParamsVo);
        } else {
            throw new PathNotFoundException(
                    str + userParamsVo.getxPath()
                            + " not found in the json object");
        }
    }

    /**
     * This function returns the input json passed in with the JsonPaths set with
     * values in templateReplaceMement List
     * @param input
     * @param templateReplacementValuesList
     * @return
     */
    public String replaceValuesByJsonPaths(String input,
            List<MultiUserParamVO> templateReplacementValuesList) {
        // Same chaining as above, without an old-value check.
        String jsonStrObj = input;
        for (MultiUserParamVO userParamVo : templateReplacementValuesList) {
            jsonStrObj = replaceValueByJsonPath(jsonStrObj, userParamVo);
        }
        return jsonStrObj;
    }

    /**
     * This function checks for valid Json structure for the jsonString passed in
     * @param jsonAsString
     * @return boolean isValidJson 
     * @throws IOException
     */
    public boolean isJsonValid(String jsonAsString) throws IOException{
        // Never returns false; malformed input is reported by throwing IOException.
        ObjectMapper mapper = new ObjectMapper();
        try{
            mapper.readTree(jsonAsString);
            return true;
        }catch(IOException e){
            catsLogger.error("Json invalid" + e.getMessage());
            throw new IOException("Json invalid : " + e);
        }
    } 
    
    /**
     * This function compares the jsonData used for the test script with the expected response schema
     * @param schemaFilePath
     * @param jsonStringPath
     * @param pathType
     * @return
     * @throws IOException
     * @throws ProcessingException
     */
    public boolean isJsonSchemaCompliant(String schemaFilePath,
            String jsonStringPath, String pathType)
            throws IOException, ProcessingException {
        String jsonSchemaAsString = null;

        String jsonDataAsString = null;
        
        // With pathType "FILE" (any case), both arguments are file paths; otherwise they are the
        // schema and the document as JSON text.
        if ("FILE".equalsIgnoreCase(pathType)) {
            jsonSchemaAsString = FileManager.readFileAsString(schemaFilePath);
            jsonDataAsString = FileManager.readFileAsString(jsonStringPath);
        } else {
            jsonSchemaAsString = schemaFilePath;
            jsonDataAsString = jsonStringPath;
        }

        JsonNode jsonSchema = JsonLoader.fromString(jsonSchemaAsString);
        JsonNode jsonString = JsonLoader.fromString(jsonDataAsString);

        JsonSchemaFactory factory = JsonSchemaFactory.byDefault();
        JsonSchema schema = factory.getJsonSchema(jsonSchema);

        ProcessingReport report = schema.validate(jsonString);

        // Validation failures give false; a schema that cannot be loaded throws
        // ProcessingException instead.
        return report.isSuccess();

    }

    /**
     * This function compares two json documents
     * @param jsonObjAsString1
     * @param jsonObjAsString2
     * @param pathType
     * @return
     * @throws IOException
     */
    public boolean isJSONEquals(String jsonObjAsString1,
            String jsonObjAsString2, String pathType) throws IOException {

        ObjectMapper mapper = new ObjectMapper();

        String jsonSchemaAsString = null;

        String jsonDataAsString = null;

        // Same "FILE" switch as the schema check; here both arguments are plain documents.
        if ("FILE".equalsIgnoreCase(pathType)) {
            jsonSchemaAsString = FileManager
                    .readFileAsString(jsonObjAsString1);
            jsonDataAsString = FileManager.readFileAsString(jsonObjAsString2);
        } else {
            jsonSchemaAsString = jsonObjAsString1;
            jsonDataAsString = jsonObjAsString2;
        }

        JsonNode jsonNodeObj1 = mapper.readTree(jsonSchemaAsString);

        JsonNode jsonNodeObj2 = mapper.readTree(jsonDataAsString);

        // Deep tree comparison: object field order is ignored, array order is not, and numbers
        // must have the same type, so 1 and 1.0 differ.
        return jsonNodeObj1.equals(jsonNodeObj2);
    }

    /**
     * This function converts an object to JSONObject
     * 
     * @param o
     * @return JSONObject j
     */
    public static JSONObject getJson(Object o) {
        // Only a Map is converted; anything else gives null.
        JSONObject j = null;
        if (o instanceof Map) {
            j = new JSONObject((Map) o);
        }
        return j;
    }

    /**
     * This function converts an object to JSONArray
     * 
     * @param o
     * @return JSONArray j
     */
    public static org.json.JSONArray getJsonArray(Object o) {
        // Only an ArrayList is converted; other List types and all other objects give null.
        org.json.JSONArray j = null;
        if (o instanceof ArrayList) {
            j = new org.json.JSONArray((ArrayList) o);
        }
        return j;
    }
}
