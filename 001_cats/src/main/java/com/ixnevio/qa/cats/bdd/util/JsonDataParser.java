/*
 * Searches a parsed JSON tree for a value and reports where it was found. The outer parser loads
 * the tree from a file path, a File or raw JSON text, and holds the mode flags, counters and match
 * map. The inner query walks the tree through dispatch. Dispatch hands objects, arrays and
 * primitives to their search methods, which call dispatch again for nested values. Hits are
 * gathered into the query's collections, and a later filter pass continues from whichever
 * collection the mode flags select. Calls run in order: query, then where or filterValue, then
 * toResult.
 */
package com.ixnevio.qa.cats.bdd.util;

import com.fasterxml.jackson.databind.ObjectMapper;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.text.StringEscapeUtils;

public class JsonDataParser {

    private static final CATSLogger logger = CATSLogger.getInstance(JsonDataParser.class);
    /**
     * Used to turn parsed trees, entry names and embedded JSON text into JsonElement values.
     */
    Gson gson;
    /**
     * Shared by every recursion level of searchObject: each dispatched entry overwrites it, and
     * searchObject returns its latest value.
     */
    boolean hit;
    /**
     * Set only in matchPrimitive, so once true it stays true for the rest of this parser's life.
     */
    boolean primitiveMatched;
    private String currentKey;
    ObjectMapper objectMapper;
    JsonParser jsonParser;
    /**
     * When on, the next filter pass starts from arrayMatches and toResult reports arrayMatches.
     */
    private boolean inListMode;
    /**
     * Set by where and by every filterValue pass; it keeps searchObject out of its key-comparison
     * branch and routes primitive hits into objectMatches.
     */
    private boolean inSetMode;
    @SuppressWarnings("unused")
    private int visitCount;
    /**
     * Number of primitives equal to the search value in the current pass; filterValue resets it to
     * zero.
     */
    private int matchCount;
    /**
     * When true, the next pass starts from matchedElements; filterValue sets it back to false.
     */
    private boolean useFirstList;
    /**
     * Operand for the comparison modes below; searchObject acts on the first mode set, checked in
     * the order equals, less, greater, less-or-equal, greater-or-equal, not-equals.
     */
    private String compareValue;
    private boolean equalsMode;
    private boolean greaterThanMode;
    private boolean lessThanMode;
    private boolean greaterOrEqualMode;
    private boolean lessOrEqualMode;
    private boolean notEqualsMode;
    /**
     * Name of the last non-empty array entry seen in arrayMode; comparison hits are put into
     * matches under this name.
     */
    private String currentArrayKey;
    private boolean arrayMode;
    /**
     * Comparison hits grouped by currentArrayKey; one name can hold several objects.
     */
    private MultiValuedMap<String, JsonElement> matches;
    /**
     * Once an equals match is found in arrayMode, currentArrayKey no longer moves to later arrays.
     */
    private boolean keyFound;
    /**
     * Stays null when the input is a File that is not an existing regular file, or is neither a
     * String nor a File.
     */
    private JsonElement root;

    /**
     * A String is first tried as a file path; when it names no existing regular file, it is parsed
     * as JSON text, so query("{\"a\":1}") reads the text directly, and malformed text makes Gson
     * throw JsonSyntaxException.
     */
    private JsonDataParser(Object jsonInput) throws FileNotFoundException {
        gson = new Gson();
        hit = false;
        primitiveMatched = false;
        objectMapper = new ObjectMapper();
        jsonParser = new JsonParser();
        inListMode = false;
        inSetMode = false;
        visitCount = 0;
        matchCount = 0;
        useFirstList = false;
        matches = new ArrayListValuedHashMap<>();
        root = null;
        File file=null;
        if (jsonInput instanceof String) {

            file = new File((String) jsonInput);

            if (file.isFile() && file.exists()) {
                FileReader jsonData = new FileReader(file);
                JsonElement element = jsonParser.parse(jsonData);
                root = gson.fromJson(element, JsonElement.class);
            } else {
                root = gson.fromJson((String) jsonInput, JsonElement.class);
            }

        } else if (jsonInput instanceof File) {
            file = (File) jsonInput;

            // A File that does not exist leaves root null rather than throwing.
            if (file.isFile() && file.exists()) {
                FileReader jsonData = new FileReader(file); // for parsing with
                                                            // JsonParser
                JsonElement element = jsonParser.parse(jsonData);
                root = gson.fromJson(element, JsonElement.class);
            }
        }
    }

    /**
     * Each call builds a new parser, so mode flags, counters and matches from an earlier query do
     * not carry over.
     */
    public static JsonQuery query(String jsonString)
            throws FileNotFoundException {
        return new JsonDataParser(jsonString).startQuery();
    }

    /**
     * Inner, non-static class: each query reads and writes the flags and counters of the parser
     * that created it, so two queries from one parser would share them.
     */
    public class JsonQuery {
        /**
         * Containers that hold a hit, and values found directly under the key in searchObject's
         * key branch.
         */
        private List<JsonElement> matchedElements = new ArrayList<>();
        /**
         * Holds the root once, as the starting point when no earlier result set applies.
         */
        private List<JsonElement> rootElements = new ArrayList<>();
        private List<JsonElement> currentElements = new ArrayList<>();
        public Set<String> keys = new HashSet<>();
        /**
         * List-mode result set, read as the input of the next pass and by toResult.
         */
        List<JsonElement> arrayMatches = new ArrayList<>();
        /**
         * A HashSet, so repeated entry names collapse into one and toResult prints several in no
         * fixed order.
         */
        Set<JsonElement> objectMatches = new HashSet<>();
        private JsonElement currentElement;
        private JsonElement parentElement;
        /**
         * Matches an opening brace directly followed by a double quote, then any characters up to
         * a closing brace on the same line, such as {"id":1}.
         */
        String embeddedJsonPattern = "\\{\\\".*\\}";
        /**
         * Shadows the parser's root; startQuery sets it from there.
         */
        private JsonElement root;

        JsonQuery(JsonElement jElement) {
            this.root = jElement;
        }

        /**
         * Primitive hits are stored as the names of the entries that held them: on
         * {"user":{"name":"Bob"}}, where("bob") matches Bob without regard to case and stores
         * "name".
         */
        public JsonQuery where(String key)
                throws JsonIOException, JsonSyntaxException, FileNotFoundException {
            inSetMode = true;
            filterValue(key);
            return this;
        }

        /**
         * The chosen earlier result set is copied into currentElements and then cleared, so after
         * the pass it holds only this pass's hits.
         */
        public JsonQuery filterValue(String value)
                throws JsonIOException, JsonSyntaxException, FileNotFoundException {

            visitCount = 0;
            matchCount = 0;
            if (!currentElements.isEmpty()) {
                currentElements.clear();
            }

            // Checked in this order, so useFirstList wins over set mode and set mode wins over
            // list mode; only one set feeds the pass.
            if (!matchedElements.isEmpty() && useFirstList) {
                for (JsonElement element : matchedElements) {
                    currentElements.add(element);
                }
                matchedElements.clear();
            } else if (!objectMatches.isEmpty() && inSetMode) {

                for (JsonElement element : objectMatches) {
                    currentElements.add(element);
                }
                objectMatches.clear();

            } else if (!arrayMatches.isEmpty() && inListMode) {
                for (JsonElement element : arrayMatches) {
                    currentElements.add(element);
                }
                arrayMatches.clear();
            } else if (rootElements.isEmpty()) {
                JsonElement element = root;
                rootElements.add(element);
            }

            useFirstList = false;

            // Left true after each pass, so toResult reports objectMatches unless list mode is on.
            inSetMode = true;

            // With a null root, typeName returns null and dispatch throws NullPointerException
            // when it lowercases the type.
            if (!currentElements.isEmpty()) {
                for (JsonElement element : currentElements) {
                    dispatch(element, typeName(element), value);
                }
            } else {
                dispatch(rootElements.get(0), typeName(rootElements.get(0)),value);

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

        /**
         * Works in two stages: if the object itself has key and set mode is off, the value under
         * key is tested by the active comparison mode, or kept as is when no mode is set; then
         * each entry is searched recursively with the same key.
         */
        private boolean searchObject(JsonObject object, String key) {
            // Here key names a field whose value is compared with compareValue, not a value to
            // find.
            if (object.has(key) && !inSetMode) {

                // In each comparison mode, nested objects and arrays under the key are searched
                // again with the key itself, while a primitive is compared and the whole enclosing
                // object is recorded.
                if (equalsMode) {
                    if (object.get(key).isJsonObject()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    } else if (object.get(key).isJsonArray()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    }
                    else if (object.get(key).isJsonPrimitive()) {

                        if ((object.get(key).getAsString()).equalsIgnoreCase((compareValue))) {
                            matches.put(currentArrayKey, object);
                            matchedElements.add(object);
                        }
                    }

                } else if (lessThanMode) {
                    if (object.get(key).isJsonObject()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    } else if (object.get(key).isJsonArray()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    }
                    else if (object.get(key).isJsonPrimitive()) {

                        // Numbers compare by value, so 9 orders before 10; other text by its string form.
                        if (compareWithValue(object.get(key), compareValue) < 0) {
                            matches.put(currentArrayKey, object);
                            matchedElements.add(object);
                        }
                    }

                }
                else if (greaterThanMode) {
                    if (object.get(key).isJsonObject()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    } else if (object.get(key).isJsonArray()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    }

                    else if (object.get(key).isJsonPrimitive()) {

                        if (compareWithValue(object.get(key), compareValue) > 0 ) {
                            matches.put(currentArrayKey, object);
                            matchedElements.add(object);
                        }
                    }

                }
                else if (lessOrEqualMode) {
                    if (object.get(key).isJsonObject()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    } else if (object.get(key).isJsonArray()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    }
                    else if (object.get(key).isJsonPrimitive()) {

                        // The case-insensitive test admits text that differs only in case: "abc"
                        // against "ABC" gives compareTo 32, yet still counts.
                        if (compareWithValue(object.get(key), compareValue) <= 0 || (object.get(key).getAsString()).equalsIgnoreCase(compareValue)) {
                            matches.put(currentArrayKey, object);
                            matchedElements.add(object);
                        }
                    }

                }
                else if (greaterOrEqualMode) {
                    if (object.get(key).isJsonObject()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    } else if (object.get(key).isJsonArray()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    }

                    else if (object.get(key).isJsonPrimitive()) {

                        // "ABC" against "abc" gives compareTo -32 but is still kept through the
                        // case-insensitive test.
                        if (compareWithValue(object.get(key), compareValue) >= 0 || (object.get(key).getAsString()).equalsIgnoreCase(compareValue)) {
                            matches.put(currentArrayKey, object);
                            matchedElements.add(object);
                        }
                    }

                }
                else if (notEqualsMode) {
                    if (object.get(key).isJsonObject()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    } else if (object.get(key).isJsonArray()) {
                        dispatch(object.get(key), typeName(object.get(key)), key);
                    }

                    else if (object.get(key).isJsonPrimitive()) {
                        if (!(object.get(key).getAsString()).equalsIgnoreCase((compareValue))) {
                            matches.put(currentArrayKey, object);
                            matchedElements.add(object);
                        }
                    }

                }else{
                    // With no mode set, the value under key is kept whatever its type.
                    matchedElements.add(object.get(key));
                }
                visitCount++;
                // The value under key is searched again for key, so a nested field of the same
                // name is also tested.
                if (object.get(key).isJsonArray()) {
                    dispatch(object.get(key), typeName(object.get(key)), key);
                }
                if (object.get(key).isJsonObject()) {
                    dispatch(object.get(key), typeName(object.get(key)), key);
                }
                if (object.get(key).isJsonPrimitive()) {

                    // A primitive holding embedded JSON text is parsed and searched, so fields
                    // inside a JSON string are reached too.
                    if (extractEmbeddedJson(object.get(key)) != null) {
                        JsonElement ele = gson.fromJson(
                                extractEmbeddedJson(object.get(key)),
                                JsonElement.class);

                        dispatch(ele, typeName(ele), key);
                    }
                }
                parentElement = object;
                currentElement = object.get(key);

            }

                // Runs for every object whatever the first stage did.
                for (Map.Entry<String, JsonElement> eachEntry : object.entrySet()) {
                    parentElement = object;
                    JsonElement jsonElement = eachEntry.getValue();
                    currentElement = jsonElement;

                    // In arrayMode, with equalsMode on, an object entry whose key field equals
                    // compareValue without regard to case records this object and sets keyFound.
                    if (arrayMode) {
                        if (jsonElement.isJsonArray()) {
                            if (jsonElement.getAsJsonArray().size() != 0 && !keyFound) {
                                currentArrayKey = eachEntry.getKey();
                                currentKey = currentArrayKey;
                            }
                        } else{
                            if (eachEntry.getValue().isJsonObject()) {
                                if (eachEntry.getValue().getAsJsonObject().keySet().contains(key)) {
                                    if(equalsMode && eachEntry.getValue().getAsJsonObject().get(key).getAsString().equalsIgnoreCase(compareValue)){
                                        currentKey = currentArrayKey;
                                        matchedElements.add(object);
                                        keyFound = true;
                                    }
                                }
                            }
                        }

                    }


                    // JSON null entries have no type name and are skipped.
                    if (typeName(jsonElement) != null) {
                        hit = dispatch(jsonElement, typeName(jsonElement), key);
                        // A hit below a nested object or array records this object as a container
                        // of the match.
                        if (hit && !(typeName(jsonElement).equalsIgnoreCase("jsonprimitive"))) {
                            matchedElements.add(object);

                        } else if(hit){
                            // The entry's name is stored, not its value: it is JSON-unescaped,
                            // each '=' becomes ':', and it is wrapped as a JSON string, so an
                            // entry named a=b is stored as "a:b".
                            if (inSetMode) {
                                objectMatches.add(gson.fromJson(gson
                                        .toJson(StringEscapeUtils.unescapeJson(eachEntry
                                                .getKey().toString()
                                                .replace("=", ":"))), JsonElement.class));
                            }

                            if(!inSetMode){
                                matchedElements.add(object);
                            }
                        }
                    }
                }

            return hit;
        }

        /**
         * Records non-primitive elements whose search reported a hit, and always returns false, so
         * an array never counts as a hit for the object holding it; hits inside it are still kept
         * in the collections.
         */
        private boolean searchArray(JsonArray array, String key) {
            for (JsonElement arrayEle : array) {
                currentElement = arrayEle;
                if (typeName(arrayEle) != null) {
                    if (dispatch(arrayEle, typeName(arrayEle), key)) {
                        if (!(arrayEle instanceof JsonPrimitive)) {
                            matchedElements.add(arrayEle);
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Returns true only when the text equals key without regard to case, e.g. Bob against bob;
         * a number 10 matches "10" through its string form. Embedded JSON text is searched too,
         * but its hits only reach the collections and this call still returns false.
         */
        private boolean matchPrimitive(JsonPrimitive primitive, String key) {
            currentElement = primitive;
            if (primitive != null) {
                if (primitive.getAsString().equalsIgnoreCase(key)) {
                    matchCount++;
                    primitiveMatched = true;
                    return true;
                } else {

                    if (typeName(primitive) != null) {

                        if (extractEmbeddedJson(primitive) != null) {
                            JsonElement ele = gson.fromJson(
                                    extractEmbeddedJson(primitive),
                                    JsonElement.class);

                            dispatch(ele, typeName(ele), key);
                        }

                    }
                }
            }
            return false;
        }

        /**
         * Returns null for JsonNull and for null; the mixed case of the labels does not matter,
         * since dispatch lowercases them.
         */
        private String typeName(JsonElement element) {
            String type = null;
            if (element instanceof JsonObject)
                type = "jsonObject";
            if (element instanceof JsonArray)
                type = "jsonArray";
            if (element instanceof JsonPrimitive)
                type = "jsonprimitive";

            return type;
        }

        /**
         * type must be non-null, as it is lowercased before the switch.
         */
        private boolean dispatch(JsonElement element, String type, String key) {
            switch (type.toLowerCase()) {
                case "jsonobject":
                    return searchObject((JsonObject) element, key);
                case "jsonarray":
                    return searchArray((JsonArray) element, key);
                case "jsonprimitive":
                    return matchPrimitive((JsonPrimitive) element, key);
                default:
                    return false;
            }
        }

        /**
         * For set mode and the fallback, a single hit is printed alone and several as a bracketed
         * list; with no hit in the chosen set, get(0) throws IndexOutOfBoundsException.
         */
        public String toResult() {
            if (inSetMode && !inListMode) {
                if (objectMatches.size() > 1)
                    return objectMatches.toString();
                else {
                    return new ArrayList<>(objectMatches).get(0).toString();
                }
            }
            if (inListMode) {
                return arrayMatches.toString();
            }
            if (matchedElements.size() > 1)
                return matchedElements.toString();
            else {
                return (matchedElements.get(0).toString());
            }
        }

        /**
         * Returns the whole text, JSON-unescaped, when embeddedJsonPattern is found anywhere in
         * it, else null, so {"id":1} comes back whole and plain gives null. Other input types give
         * null, and a JsonObject passed here would make getAsString throw.
         */
        public String extractEmbeddedJson(Object element) {

            String jsonNew = null;

            Matcher matcher = null;

            JsonElement jsonElement = null;
            if (element instanceof JsonElement) {

                jsonElement = (JsonElement) element;
                matcher = Pattern.compile(embeddedJsonPattern, Pattern.MULTILINE).matcher(jsonElement.getAsString());

                if (matcher.find()) {
                    jsonNew = StringEscapeUtils.unescapeJson(jsonElement.getAsString());
                }
            } else if (element instanceof String) {
                String JsonString = (String) element;
                matcher = Pattern.compile(embeddedJsonPattern, Pattern.MULTILINE).matcher(JsonString);
                if (matcher.find()) {
                    jsonNew = StringEscapeUtils.unescapeJson(JsonString);
                }

            }

            return jsonNew;
        }

    }

    /**
     * The query is bound to this parser's state; query calls this on a new parser.
     */
    public JsonQuery startQuery() {
        return new JsonQuery(root);
    }

    public static void main(String[] args) throws IOException {

        System.out.println(
                JsonDataParser.query("C:\\Softwares\\JsonObjectAsStringExample.json")
                        .where("This is all Sam's Fault.").toResult());

    }

}
