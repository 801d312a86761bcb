package com.ixnevio.qa.cats.core.actions.util;

import com.google.common.collect.ObjectArrays;
import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;

/**
 * ArrayUtils class is used to perform the various actions/operations on the array of test data provided by the user.
 */
public class ArrayUtils {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ArrayUtils.class);
    /**
     * This is the shared log message used whenever a required input is blank.
     */
    private static final String EMTYVALUEFOUND = "Either the Source file or Expected Result is empty";
    
    /**
     * Get first or last index of the Array.
     *
     * @param sourceFile  the source file(input Array).
     * @param index  the index(first/last).
     * @return the first or last index value.
     */
    public static String getFirstOrlastIndex(String sourceFile, String index) {
        String indexValue = null;
        String[] sourceArray = getSourceArray(sourceFile);
        // Only the exact lowercase words "first" and "last" are recognised. Any other word returns
        // null. An empty array has no element 0.
        if (index.equals("first")) {
            indexValue = sourceArray[0];
        }
        if (index.equals("last")) {
            indexValue = sourceArray[sourceArray.length - 1];
        }
        return indexValue;
    }

    /**
     * Gets the value at index i.e( 1;2;5).
     *
     * @param sourceFile the source file(input Array).
     * @param indexs  the indexs(1;2;5)
     * @return the list of values
     */
    public static String getValueatIndex(String sourceFile, String indexs) {
        List<String> indexValue = new ArrayList<>();
        String[] indexarray = indexs.split("\\s*;\\s*");
        String[] sourceArray = getSourceArray(sourceFile);
        for (String index : indexarray) {
            // Each index must be a decimal integer within the array's bounds. The result is in
            // List.toString form, for example [a, c].
            indexValue.add(sourceArray[Integer.parseInt(index)]);
        }
        return indexValue.toString();
    }

    /**
     * Get the data type from the input array.
     * 
     * @param sourceFile the source file
     * @param indexs the indexs
     * @return the data type
     */
    public static String getDataTypeOfValueAtIndex(String sourceFile, String indexs) {
        List<String> indexValue = new ArrayList<>();
        String[] indexarray = indexs.split("\\s*;\\s*");
        for (String index : indexarray) {
            String json = "{\"dummy\":" + sourceFile + "}";
            String path = "$.dummy.[" + Integer.parseInt(index) + "]";
            Object object = JsonPath.read(json, path);
            String datatype = getTheDataType(object);
            if (null != datatype) {
                // Any type other than STRING, INTEGER or DOUBLE adds nothing, so the result can be
                // shorter than the list of indexes.
                if (datatype.equalsIgnoreCase("STRING")) {
                    indexValue.add("STRING");
                } else if (datatype.equalsIgnoreCase("INTEGER")) {
                    indexValue.add("INTEGER");
                } else if (datatype.equalsIgnoreCase("DOUBLE")) {
                    indexValue.add("DOUBLE");
                }
            }
        }
        return indexValue.toString();

    }

    /**
     * Get the overall data Type of an array.It accepts the source array and get the length of that array. Then it iterates in 
     * an array, and check the type of evry elelment to count if its is Integer or double. if its number is equal to the  size of an Array,
     * result will be treat as "Integer" OR "Double".
     *
     * @param sourceFile the source array
     * @return the string return the datatype if entire Array contain Integer OR Double number, otherwise return datatype String
     */
    public static String getDataTypeOfArray(String sourceFile) {
        String json = "{\"dummy\":" + sourceFile + "}";
        String[] sourceArray = getSourceArray(sourceFile);
        int lengthOfArray = sourceArray.length, intCount = 0, doubleCount = 0;
        String dataType = "STRING";
        for (int index = 0; index < lengthOfArray; index++) {
            String path = "$.dummy.[" + index + "]";
            Object object = JsonPath.read(json, path);
            String datatype = getTheDataType(object);
            if (null != datatype) {
                if (datatype.equalsIgnoreCase("INTEGER")) {
                    intCount++;
                } else if (datatype.equalsIgnoreCase("DOUBLE")) {
                    doubleCount++;
                }
            }
        }
        // Every element INTEGER gives INTEGER. Any mix of INTEGER and DOUBLE gives DOUBLE.
        // Anything else stays STRING. For example, [1,2.5] gives DOUBLE and [1,"a"] gives STRING.
        // An empty array has both counts equal to 0, so it matches the first test and gives
        // INTEGER.
        if (lengthOfArray == intCount) {
            dataType = "INTEGER";
        } else if (lengthOfArray == doubleCount || lengthOfArray == intCount + doubleCount) {
            dataType = "DOUBLE";
        }

        return dataType;
    }

    /**
     * Get the array after rotation at index i.e( input array [1,2,4,7] to index 3).Array will be 
     * roated  3 times.
     *
     * @param sourceFile  the source file (input array )
     * @param indexs  the indexs (by which array is to be rotated)
     * @return the rotated array
     */
    public static String getRotatedArray(String sourceFile, String indexs) {
        String[] sourceArray = getSourceArray(sourceFile);
        int index = Integer.parseInt(indexs);
        rotateArray(sourceArray, index, sourceArray.length);
        return Arrays.toString(sourceArray);
    }

    /**
     * Get the count of occurrence for the provided Value. Source file will be the input array, and Array Map map the input 
     * array's value with count of occurrence.
     *
     * @param sourceFile the source file
     * @param values  the values(elements) which are to be verified
     * @return the value count
     */
    public static String getValueCount(String sourceFile, String values) {
        Map<String, Integer> valueCountMap = new HashMap<>();
        if (ValueUtils.anyBlank(new String[] { sourceFile, values })) {
            catsLogger.info(EMTYVALUEFOUND);
        } else {
            String[] sourceArray = getSourceArray(sourceFile);
            Map<String, Integer> map = duplicateELementMap(sourceArray);
            String[] valueArray = values.split("\\s*;\\s*");
            for (String value : valueArray) {
                // Values that do not occur are reported with a count of 0. For example, source
                // [a,b,a] with values "a;c" gives {"a":2,"c":0}. Blank input returns {}.
                if (null != map.get(value)) {
                    valueCountMap.put(value, map.get(value));
                } else {
                    valueCountMap.put(value, 0);
                }
            }
        }
        JSONObject jsonobject = new JSONObject(valueCountMap);
        return jsonobject.toJSONString();
        }

    /**
     * Get the size of Array.It returns the length of an array.
     *
     * @param sourceFile the source file(Input Array)
     * @return the size of array
     */
    public static String getSizeOfArray(String sourceFile) {
        String indexValue = null;
        // A blank source returns null instead of a size.
        if (ValueUtils.anyBlank(new String[] { sourceFile })) {
            catsLogger.info(EMTYVALUEFOUND);
        } else {
            String[] sourceArray = getSourceArray(sourceFile);
            indexValue = Integer.toString(sourceArray.length);
        }
        return indexValue;

    }

    /**
     * Sort the array.It checks for desc order of OR aes order.
     *
     * @param sourceFile the source file
     * @param expectedResult the expected result
     * @return the sorted array
     */
    public static String sortArray(String sourceFile, String expectedResult) {
        String sortedString = null, order = "", type = "";
        // expectedResult is "type;order", for example "integer;desc". Without ";", type and order
        // stay empty and the default text sort applies.
        if (expectedResult.contains(";")) {
            type = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
            order = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
        }
        String[] sourceArray = getSourceArray(sourceFile);
        switch (type.toUpperCase()) {
            case "INTEGER":
                // Every element must parse as an int, or a NumberFormatException is thrown.
                int[] intArray = Arrays.stream(sourceArray).mapToInt(Integer::parseInt).toArray();
                Arrays.sort(intArray);
                sortedString = Arrays.toString(intArray);
                break;
            case "DOUBLE":
                double[] doubleArray = Arrays.stream(sourceArray).mapToDouble(Double::parseDouble).toArray();
                Arrays.sort(doubleArray);
                sortedString = Arrays.toString(doubleArray);
                break;
            default:
                // The default is a text sort, so [10,2,1] gives [1, 10, 2]. The INTEGER case gives
                // [1, 2, 10].
                Arrays.sort(sourceArray);
                sortedString = Arrays.toString(sourceArray);
                break;
        }        
        if (!ValueUtils.anyBlank(new String[] { order }) && order.equalsIgnoreCase("desc")) {
            // Descending order is produced by re-parsing the ascending output. This works because
            // Arrays.toString writes brackets and ", " separators, which getSourceArray splits
            // back into elements.
            sortedString = reverseOfArray(sortedString);
        }
        
        return sortedString;
    }

    /**
     * Merge two Arrays(one input array from the sheet name and one which provide at service level). Both the array will be concated
     * based on testData provide and a single array will be return to the user.
     *
     * @param sourceFile the input array (which field name is provided at sheet level)
     * @param testdata  the input array( which field name is provide as attribute values in service file)
     * @param serviceDataVo object to get value of the Querry param from service file.
     * @return the array
     */
    public static String mergeArray(String sourceFile, String testdata, ServiceDataVO serviceDataVo) {
        String expectedResult = "";
        String sortedString = null, order = "", type = "", sortedORnot = "";

        if (!ValueUtils.anyNull(serviceDataVo)) {
            expectedResult = serviceDataVo.getQueryParam();
            
            if (!ValueUtils.anyBlank(new String[]{expectedResult})) {
                // The query param is "sort;type;order", for example "sort;integer;desc". Parts
                // after the third are ignored. Without "sort" as the first part, the merged array
                // is returned unsorted.
                String[] coditionArray = expectedResult.split("\\s*;\\s*");
                for (int i = 0; i < coditionArray.length; i++) {
                    if (i == 0) {
                        sortedORnot = coditionArray[i];
                    }
                    if (i == 1) {
                        type = coditionArray[i];
                    }
                    if (i == 2) {
                        order = coditionArray[i];
                    }
                }
            }         
        }
                
        // testdata elements come first, followed by sourceFile elements.
        String sourceArrayAsString = concateArray(testdata, sourceFile);
        String[] sourceArray = getSourceArray(sourceArrayAsString);
        if (!sortedORnot.isEmpty() && sortedORnot.equalsIgnoreCase("sort")) {
        
            switch (type.toUpperCase()) {
            case "INTEGER":
                int[] intArray = Arrays.stream(sourceArray).mapToInt(Integer::parseInt).toArray();
                Arrays.sort(intArray);
                sortedString = Arrays.toString(intArray);
                break;
            case "DOUBLE":
                double[] doubleArray = Arrays.stream(sourceArray).mapToDouble(Double::parseDouble).toArray();
                Arrays.sort(doubleArray);
                sortedString = Arrays.toString(doubleArray);
                break;
            default:
                Arrays.sort(sourceArray);
                sortedString = Arrays.toString(sourceArray);
                break;
            }
            if (!ValueUtils.anyBlank(new String[] { order }) && order.equalsIgnoreCase("desc")) {
                sortedString = reverseOfArray(sortedString);
            }
            return sortedString;
        } else {
            return Arrays.toString(sourceArray);
        }
    }

    /**
     * reverse of an array. Input array which will be provided by the user will be rotate array in reverse oreder.
     * For Example [1,2,3,4,5]. Reverse of an array will be [5,4,3,2,1].
     *
     * @param sourceFile the source file
     * @return the array
     */
    public static String reverseOfArray(String sourceFile) {
        String indexValue = null;
        // A blank source returns null. For an odd length, the middle element stays in place.
        if (ValueUtils.anyBlank(new String[] { sourceFile })) {
            catsLogger.info(EMTYVALUEFOUND);
            return indexValue;
        }
        String[] sourceArray = getSourceArray(sourceFile); 
        int n = sourceArray.length;
        for (int i = 0; i < n / 2; i++) {
            String temp = sourceArray[i];
            sourceArray[i] = sourceArray[n - 1 - i];
            sourceArray[n - 1 - i] = temp;
        }
        return Arrays.toString(sourceArray);
    }

    /**
     * Removing the duplicate elements from an array. Input array may contain duplicate values at diferent indexes. We need to put 
     * all the distinct values in an array and make new array without any duplicate values. For Example: [1,2,3,3,5,1,7]. New array will 
     * be [1,2,3,5,7]. 
     *
     * @param sourceFile the source file
     * @return the array
     */
    public static String disticntArrayElement(String sourceFile) {
        String indexValue = null;
        if (ValueUtils.anyBlank(new String[] { sourceFile })) {
            catsLogger.info(EMTYVALUEFOUND);
            return indexValue;
        }        
        String[] sourceArray = getSourceArray(sourceFile);
        Set<String> set = new HashSet<>();
        // The output follows HashSet order, not input order. For example, [1,2,3,3,5,1,7] keeps
        // the values 1, 2, 3, 5 and 7, but not necessarily in that order.
        Collections.addAll(set, sourceArray);
        return set.toString();
    }

    /**
     * Replace value at index.
     * Input array:Input array is the array coming from the input sheet. Based on the len input and index, 
     * value will be replace by the new values.
     * serviceDataVo: In service file at querry param level, based on the index value , new values will be placed on the
     * respective index.  
     * @param newValues the new values
     * @param sourceFile the source file
     * @param serviceDataVo the service data vo
     * @return the array
     */
    public static String replaceValueatIndex(String newValues, String sourceFile, ServiceDataVO serviceDataVo) {
        
        String indexValue = null;
        
        if (!ValueUtils.anyNull(serviceDataVo)) {
            String indexs = serviceDataVo.getQueryParam();
            if (ValueUtils.anyBlank(new String[] { newValues, sourceFile, indexs })) {
                catsLogger.info(EMTYVALUEFOUND);
            } else {
                String[] aryIndex = indexs.split("\\s*;\\s*");
                String[] aryFieldValue = newValues.split("\\s*;\\s*");
                String[] sourceArray = getSourceArray(sourceFile);
                
                // Either one value is written to every listed index, or the number of values
                // matches the number of indexes. For example, indexes "0;2" with values "x" set
                // both positions to x. Any other count mismatch returns null.
                if (aryIndex.length == aryFieldValue.length || aryFieldValue.length == 1) {
                    boolean onlyOneValue = Boolean.FALSE;
                    if (aryFieldValue.length == 1) {
                        onlyOneValue = Boolean.TRUE;
                    }
                    
                    for (int i = 0; i < aryIndex.length; i++) {
                        if (onlyOneValue) {
                            sourceArray[Integer.parseInt(aryIndex[i])] = aryFieldValue[0];
                        } else {
                            sourceArray[Integer.parseInt(aryIndex[i])] = aryFieldValue[i];
                        }
                    }
                    return Arrays.toString(sourceArray);
                } else {
                   catsLogger.info("Count of new values and indexes are not same. Please provide valid input");
                   return indexValue;
                }
            }
        } else {
            catsLogger.info("Emty Service data found");
        }
        return indexValue;
    }

    /**
     * User has to provide the Index value and new provide value where its need to be replace .It can be of any data type.
     * sourceFile: input array in which values are replaced
     * testdata: index=value pairs separated by ";", each value is placed on the respective index.
     * @param sourceFile the source file
     * @param testdata the testdata
     * @return the array
     */
    public static String replaceValueatIndex(String sourceFile, String testdata) {
        String[] sourceArray = getSourceArray(sourceFile);
        String[] indexValuePairs = testdata.split("\\s*;\\s*");
        for (String indexValuePair : indexValuePairs) {
            // The split limit of 2 keeps any further "=" inside the value. For example, "1=a=b"
            // sets index 1 to a=b. Each pair must contain "=", or indexValue[1] does not exist.
            String[] indexValue = indexValuePair.split("\\s*=\\s*",2);
            sourceArray[Integer.parseInt(indexValue[0])] = indexValue[1];
        }
        return Arrays.toString(sourceArray);
    }

    /**
     * Verify value exist in an array.
     * sourceFile> Input array provide by the user at excel sheet level.
     * value> it will be provided by user at service level
     * @param value the value
     * @param sourceFile the source file
     * @return the boolean
     */
    public static Boolean verifyValueExist(String value, String sourceFile) {
        boolean flag = false;
        String[] sourceArray = getSourceArray(sourceFile);
        for (String arrayElement : sourceArray) {
            if (arrayElement.equals(value)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Check duplicate exist.
     *
     * @param sourceFile the source file
     * @return the set of duplicate values
     */
    public static Set<String> checkDuplicateExist(String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        Set<String> set = new HashSet<>();
        Map<String, Integer> map = duplicateELementMap(sourceArray);
        Set<Map.Entry<String, Integer>> entry = map.entrySet();
        Iterator<Map.Entry<String, Integer>> itr = entry.iterator();
        while (itr.hasNext()) {
            Map.Entry<String, Integer> entryset = (Map.Entry<String, Integer>) itr.next();
            // Only values that occur more than once are collected, and each one is also printed to
            // standard output.
            if (entryset.getValue() > 1) {
                set.add(entryset.getKey());
                System.out.println("duplicate vlaue is " + entryset.getKey());
            }

        }
        return set;
    }

    /**
     * Verify the value at index.
     *
     * @param value the value
     * @param sourceFile  the source file
     * @param index   the index
     * @return the boolean
     */
    public static Boolean verifyValueAtIndex(String value, String sourceFile, int index) {
        boolean flag = false;
        String[] sourceArray = getSourceArray(sourceFile);
        if (null != sourceArray) {
            // index must be within bounds, and the value is compared to the unquoted text.
            if (value.equals(sourceArray[index])) {
                flag = true;
            }
        }
        return flag;

    }

    /**
     * Verify dimensions.
     *
     * @param sourceFile   the source file value provide at excel sheet level
     * @return the list
     */
    public static List<Integer> verifyDimensions(String sourceFile) {
        String l = null;
        int m = 0, n = 0;
        // Rows are split on "],[" with optional whitespace. m counts the rows and n is the widest
        // row. For example, [[1,2],[3,4,5]] gives [2, 3], and the flat array [1,2,3] gives [1, 3].
        for (String e : sourceFile.trim().split("\\]\\s*,\\s*\\[")) {
            l = e.replaceAll("\\[", "").replaceAll("\\]", "");
            if (l.split(",").length >= n) {
                n = l.split(",").length;
            }
            m++;
        }
        ArrayList<Integer> rowcol = new ArrayList<>();
        rowcol.add(m);
        rowcol.add(n);
        return rowcol;
    }

    /**
     * Verify datatype for index value.
     *
     * @param datatype    the datatype by the user at service level
     * @param sourceFile   the source file()
     * @param index    the index
     * @return the string
     */
    public static String verifyDatatypeForIndexValue(String datatype, String sourceFile, int index) {
        boolean flag = false;
        String json = "{\"dummy\":" + sourceFile + "}";
        String path = "$.dummy.[" + index + "]";
        // The result is the JSON type of the element at index, using the same names as
        // getTheDataType, or null for other types.
        Object object = JsonPath.read(json, path);
        String datatype1 = getTheDataType(object);
        return datatype1;
    }

    /**
     * Gets the source array.
     *
     * @param sourceFile the source file
     * @return the source array
     */
    public static String[] getSourceArray(String sourceFile) {
        // Every parser here relies on this. The first and last characters are dropped as brackets,
        // the rest is split on commas with any surrounding whitespace, and one pair of enclosing
        // double quotes is stripped per element. For example, [1, "a" ,3] gives 1, a and 3. A
        // blank interior such as [] or [ ] gives an empty array, not one empty element.
        String newsourceFile = sourceFile.substring(1, sourceFile.length() - 1);
        String[] array = new String[0];
        if (!newsourceFile.trim().isEmpty()) {
            array = newsourceFile.split("\\s*,\\s*");
        }
        int i = 0;
        // Once the quotes are stripped, "1" and 1 give the same string, so every later equality,
        // count and index lookup treats them as equal.
        for (String arrayElement : array) {
            if (arrayElement.startsWith("\"") && arrayElement.endsWith("\"")) {
                array[i] = arrayElement.substring(1, arrayElement.length() - 1);
            }
            i++;
        }
        return array;
    }

    /**
     * Map of each element to its count of occurrence.
     *
     * @param sourceArray    the source array
     * @return the map
     */
    public static Map<String, Integer> duplicateELementMap(String[] sourceArray) {
        Map<String, Integer> map = new HashMap<>();
        // This counts the occurrences of each string. Keys are the unquoted texts from
        // getSourceArray.
        for (int i = 0; i < sourceArray.length; i++) {
            Integer count = map.get(sourceArray[i]);
            if (count == null) {
                map.put(sourceArray[i], 1);
            } else {
                count++;
                map.put(sourceArray[i], count);
            }
        }
        return map;
    }

    /**
     * Verify comparison of array. Compare the two arrays.Normally it is called when we need to verify after applying some operation
     * like sort, if resut is in desired state.
     *
     * @param sourceFile    the source array
     * @param testdata    the testdata
     * @param exp    the exp
     * @return true, if successful
     */
    public static boolean verifyComparisonOfArray(String sourceFile, String testdata, String exp) {
        boolean flag = true;
        String[] sourceArray = getSourceArray(sourceFile);
        String[] testdataArray = getSourceArray(testdata);
        // Unless exp is "index", both arrays are sorted first. That compares them as multisets:
        // order is ignored, but the number of duplicates still matters.
        if (ValueUtils.anyBlank(new String[] { exp }) || (!ValueUtils.anyBlank(new String[] { exp }) 
                && !exp.equalsIgnoreCase("index"))) {
            Arrays.sort(sourceArray);
            Arrays.sort(testdataArray);
        }
        flag = compareArrayByIndex(sourceArray, testdataArray);
        return flag;
    }

    /**
     * Compare array by index.
     *
     * @param array1    the array 1
     * @param array2    the array 2
     * @return true, if successful
     */
    public static boolean compareArrayByIndex(String[] array1, String[] array2) {
        boolean flag = true;
        if (array1.length == array2.length) {
            for (int i = 0; i < array1.length; i++) {
                // The texts are compared exactly, so 1 and 1.0 count as different.
                if (!array1[i].equals(array2[i])) {
                    flag = false;
                    break;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Concatenate the test data array with the source array, test data elements first.
     *
     * @param testData the test data
     * @param sourceFile the source file
     * @return the array
     */
    public static String concateArray(String testData, String sourceFile) {
        String[] array1 = ArrayUtils.getSourceArray(testData),
                array2 = ArrayUtils.getSourceArray(sourceFile);
        // The result is written in Arrays.toString form, which getSourceArray can parse again.
        String[] joined = ObjectArrays.concat(array1, array2, String.class);
        return Arrays.toString(joined);
    }

    /**
     * Join the value provided by the user. Join the whole array based on given separator.
     *
     * @param separator the separator
     * @param sourceFile the source file
     * @return the string
     */
    public static String join(String separator, String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        String joinedStirng = Arrays.toString(sourceArray);
        if (!ValueUtils.anyBlank(new String[] {separator})) {
            // Only the comma is replaced. The space that Arrays.toString adds stays, so [a, b]
            // joined with "-" gives "a- b". The separator is also used as a regex replacement
            // string, so $ and \ inside it have special meaning. A blank separator keeps ", ".
            joinedStirng = joinedStirng.replaceAll(",", separator);
        }
        // The enclosing brackets from Arrays.toString are removed last, so the result is not
        // bracketed.
        joinedStirng = joinedStirng.substring(1, (joinedStirng.length() - 1));
        return joinedStirng;
    }

    /**
     * fill the provided value in source array(can be of any data type).
     * all elements will be replaced with data.
     * @param data the data
     * @param sourceFile the source file
     * @return the string
     */
    public static String fill(String data, String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        // A blank data value leaves the array unchanged.
        if (!ValueUtils.anyBlank(new String[] {data}))
        {
            for (int i = 0; i < sourceArray.length; i++) {
                sourceArray[i] = data;
            }
        }
        return Arrays.toString(sourceArray);
    }

    /**
     * pop the last element of array and return a new array.
     * 
     * @param sourceFile the source file
     * @return the string
     */
    public static String pop(String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        // The source must have at least one element. An empty source makes this size -1.
        String[] newArray = new String[sourceArray.length - 1];
        for (int i = 0; i < sourceArray.length - 1; i++) {
            newArray[i] = sourceArray[i];
        }
        return Arrays.toString(newArray);
    }

    /**
     * adds data to the end of the array,
     * increases the length of an array,
     * Returns a new array.
     * @param data the data
     * @param sourceFile the source file
     * @return the string
     */
    public static String push(String data, String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        String[] newArray = new String[sourceArray.length + 1];
        for (int i = 0; i < sourceArray.length; i++) {
            newArray[i] = sourceArray[i];
        }
        // data is appended as given, after the existing elements.
        newArray[sourceArray.length] =  data;
        return Arrays.toString(newArray);
    }

    /**
     * Index of first occurrence of element passed in an Array.
     *
     * @param data the data
     * @param sourceFile the source file
     * @return the string
     */
    public static String indexOf(String data, String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        String index = null;
        for (int i = 0; i < sourceArray.length; i++) {
            if (sourceArray[i].equals(data)) {
                // This returns the first match only. If nothing matches, null is returned.
                index = Integer.toString(i);
                break;
            }
        }
        return index;
    }

    /**
     * Index of last occurrence of element passed in an Array.
     *
     * @param data the data
     * @param sourceFile the source file
     * @return the string
     */
    public static String lastIndexOf(String data, String sourceFile) {
        String[] sourceArray = getSourceArray(sourceFile);
        String index = null;
        for (int i = 0; i < sourceArray.length; i++) {
            if (sourceArray[i].equals(data)) {
                // There is no break, so the last match wins. If nothing matches, null is returned.
                index = Integer.toString(i);
            }
        }
        return index;
    }

    /**
     * its helpful in rotation of an array.
     *
     * @param arr the arr
     * @param d the d
     * @param n the n
     */
    public static void rotateArray(String[] arr, int d, int n) {
        int j, k;
        // This rotates left by d, in place, in gcd(d, n) cycles. Each cycle moves every element
        // one step of d along its cycle. For example, [1,2,4,7] with d=3 has gcd(3,4)=1, so there
        // is one cycle, and the result is [7,1,2,4].
        for (int i = 0; i < gcd(d, n); i++) {
            String temp = arr[i];
            j = i;
            while (true) {
                k = j + d;
                // n is subtracted only once, so d is expected to be between 0 and n. With d equal
                // to n, every cycle breaks at once and the array is left unchanged.
                if (k >= n) {
                    k = k - n;
                }
                if (k == i) {
                    break;
                }
                arr[j] = arr[k];
                j = k;
            }
            arr[j] = temp;
        }
    }
    
    /**
     * Gcd method.
     *
     * @param a the a
     * @param b the b
     * @return the int
     */
    public static int gcd(int a, int b) {
        if (b == 0) {
            return a;
        } else {
            // Euclid's rule: gcd(3,4) becomes gcd(4,3), then gcd(3,1), then gcd(1,0), which gives
            // 1.
            return gcd(b, a % b);
        }
    }

    /**
     * Check the datatype for over object.
     *
     * @param object    the object
     * @return the the data type
     */
    public static String getTheDataType(Object object) {
        try {
            String dataType = null;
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
            }
            return dataType;
        } catch (Exception e) {
            catsLogger.error(e.getMessage(), e);
            catsLogger.debug(e.getMessage());
        }
        return null;
    }

    /**
     * Evalue enequlity. Based on the condition, it will do the comparison between actual value and expected value.
     *
     * @param object the object
     * @param condition the condition
     * @param value the value
     * @return true, if successful
     */
    public static boolean evalueEnequlity(Object object, String condition, String value) {
        // Any numeric text, including whole numbers, is reported as DOUBLE. So gt, gte, lt and lt
        // compare both sides as doubles, and an INTEGER element is accepted against it.
        String valueDataType = getDataTypeExpectedResult(value);// Its check the data type of QueryParam received value.
        boolean flag = false;
        String dataTypeOfArrayValue = getTheDataType(object);
        if (!ValueUtils.anyBlank(new String[] {dataTypeOfArrayValue}) 
                && !ValueUtils.anyBlank(new String[] {valueDataType}) && null != object) {

            // contains and equals run for any pair of types. An unknown condition leaves the
            // result false.
            switch (condition) {
            case "contains":
                if (object.toString().contains(value)) {
                    flag = true;
                }
                break;
            case "equals":
                if (verifyEquals(object, value, valueDataType)) {
                    flag = true;
                }
                break;
            default:
                break;
            }

            // The ordering conditions only apply when both the element and the expected value are
            // INTEGER or DOUBLE. For example, "gt; 5" against the string "abc" stays false.
            if (verifyDataTypeIsIntORDouble(dataTypeOfArrayValue, valueDataType)) {
                Double objectValue = Double.parseDouble(object.toString());
                Double expectedValue = Double.parseDouble(value);
                switch (condition) {
                case "gte":
                    if (objectValue >= expectedValue) {
                        flag = true;
                    }
                    break;
                case "gt":
                    if (objectValue > expectedValue) {
                        flag = true;
                    }
                    break;
                case "lte":
                    if (objectValue <= expectedValue) {
                        flag = true;
                    }
                    break;
                case "lt":
                    if (objectValue < expectedValue) {
                        flag = true;
                    }
                    break;
                default:
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Verify equals. Verify whether actual value and expected value are equal or not.
     *
     * @param object the object value extracted from the source array
     * @param value  the value provided by user at service level
     * @param valueDataType the value data type
     * @return true, if successful
     */
    public static boolean verifyEquals(Object object, String value, String valueDataType) {
        boolean flag = false;
        String objectAsString = null;
        String dataTypeOfArrayValue = getTheDataType(object);
        if (null != object && null != dataTypeOfArrayValue) {
            objectAsString = object.toString();
            // If either side is a STRING, the texts are compared exactly. Otherwise both sides are
            // compared as doubles, so the element 5 equals the value "5.0".
            if ((dataTypeOfArrayValue.equalsIgnoreCase("STRING") && objectAsString.equals(value))
                    || (valueDataType.equalsIgnoreCase("STRING") && objectAsString.equals(value))
                    || (verifyDataTypeIsIntORDouble(dataTypeOfArrayValue, valueDataType)
                    && (Double.parseDouble(objectAsString)
                    == Double.parseDouble(value)))) {
                flag = true;
            }
        }
        return flag;

    }
    
    /**
     * Verify data type is int OR double.
     *
     * @param dataTypeOfArrayValue the datatype coming from the objectg value
     * @param valueDataType the datatype coming from the query param value
     * @return true, if successful
     */
    public static boolean verifyDataTypeIsIntORDouble(String dataTypeOfArrayValue, String valueDataType) {
        boolean flag = false;
        if ((valueDataType.equalsIgnoreCase("DOUBLE") || valueDataType.equalsIgnoreCase("INTEGER"))
                && (dataTypeOfArrayValue.equalsIgnoreCase("DOUBLE") 
                || dataTypeOfArrayValue.equalsIgnoreCase("INTEGER"))) {
            flag = true;
        }
        return flag;
    }
    
    /**
     * Verify every. Returns true when every element of an array satisfy the criteria defined in queryparam and expected result 
     *sourceFile: Input array
     *expected Results: condition provided in provide when we wnt to check condition for every element of an array.
     *For example: Input Array: [5,20,6,25,66]
     *Expected result for "equals; 5" will be "false".
     *Expected result for "gte; 5" will be "true".
     * @param sourceFile the Input array
     * @param expectedResult the expected result
     * @return true, if successful
     */
    public static boolean verifyEvery(String sourceFile, String expectedResult) {
        boolean flag = false;
        String equality = null, datavalue = null;
        // expectedResult is expected as "condition; value", for example "gte; 5". Without ";",
        // both condition and value stay null.
        if (expectedResult.contains(";")) {
            equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
            datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
        }
        String[] sourceArray = getSourceArray(sourceFile);
        int count = 0;
        for (int index = 0; index < sourceArray.length; index++) {
            // The input is parsed a second time as JSON so each element keeps its JSON type.
            // Position index in sourceArray lines up with $.dummy[index] only while no element
            // contains a comma, because getSourceArray splits on every comma.
            String json = "{\"dummy\":" + sourceFile + "}";
            String newpath = "$.dummy.[" + index + "]";
            Object object = JsonPath.read(json, newpath);
            if (evalueEnequlity(object, equality, datavalue)) {
                count++;
            }
        }
        // A match must be counted for every element. An empty array therefore returns true.
        if (count == sourceArray.length) {
            flag = true;
        }
        return flag;
    }

    /**
     * Checking the input value is of array type or not.
     *
     * @param sourceFile the input array
     * @return true, if successful
     */
    public static boolean isArray(String sourceFile) {
        // Only the first and last characters are checked. The contents are not parsed.
        return (sourceFile.startsWith("[") && sourceFile.endsWith("]"));
    }

    /**
     * Verify some.
     *
     * @param sourceFile the source file
     * @param expectedResult the expected result value provided by user at service level.
     * @return true, if successful
     */
    public static boolean verifySome(String sourceFile, String expectedResult) {
        boolean flag = false;
        String equality = null, datavalue = null;
        if (expectedResult.contains(";")) {
            equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
            datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
        }
        String[] sourceArray = getSourceArray(sourceFile);
        for (int index = 0; index < sourceArray.length; index++) {
            String json = "{\"dummy\":" + sourceFile + "}";
            String newpath = "$.dummy.[" + index + "]";
            Object object = JsonPath.read(json, newpath);
            // There is no early exit, so every element is still evaluated after a match. An empty
            // array returns false.
            if (evalueEnequlity(object, equality, datavalue)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Find first index of the array from the test.
     *
     * @param sourceFile the source file
     * @param expectedResult the expected result
     * @return the string
     */
    public static String findIndexForTest(String sourceFile, String expectedResult) {
        String firstArrayIndex = null;
        String equality = null, datavalue = null;
        if (expectedResult.contains(";")) {
            equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
            datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
        }
        String[] sourceArray = getSourceArray(sourceFile);
        for (int index = 0; index < sourceArray.length; index++) {
            String json = "{\"dummy\":" + sourceFile + "}";
            String newpath = "$.dummy.[" + index + "]";
            Object object = JsonPath.read(json, newpath);
            // Only the first matching position is kept. If nothing matches, null is returned.
            if (evalueEnequlity(object, equality, datavalue)) {
                firstArrayIndex = Integer.toString(index);
                break;
            }
        }
        return firstArrayIndex;
    }

    /**
     * Filter the array by the test case.
     *
     * @param sourceFile the source file
     * @param expectedResult the expected result
     * @return the string
     */
    public static String filterArrayByTest(String sourceFile, String expectedResult) {

        List<String> list = new ArrayList<>();
        String equality = null, datavalue = null;
        if (expectedResult.contains(";")) {
            equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
            datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
        }
        String[] sourceArray = getSourceArray(sourceFile);
        for (int index = 0; index < sourceArray.length; index++) {
            String json = "{\"dummy\":" + sourceFile + "}";
            String NewPath = "$.dummy.[" + index + "]";
            Object object = JsonPath.read(json, NewPath);
            if (evalueEnequlity(object, equality, datavalue)) {
                // The element is added as the unquoted text from getSourceArray, not as the parsed
                // JSON object. For example, "a" is added as a.
                list.add(sourceArray[index]);
            }
        }
        return list.toString();
    }
  
    /**
     * Get data type of the expected result.
     *
     * @param str the str
     * @return the string
     */
    public static String getDataTypeExpectedResult(String str) {
        // Optional minus, digits, then an optional fraction. "5" and "-2.5" match. "1e3", ".5" and
        // "+1" are treated as STRING.
        if (str.matches("-?\\d+(\\.\\d+)?")) {
            return "DOUBLE";
        } else {
            return "STRING";
        }
    }
}
