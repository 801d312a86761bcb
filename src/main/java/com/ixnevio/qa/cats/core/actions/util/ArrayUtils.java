/*
 * Answers array checks and edits for test steps, with the array given as bracketed text such as a
 * JSON array. Most methods turn the text into String elements through getSourceArray, then work on
 * them and return a result in Arrays.toString form, a boolean, or an index as text. Returned
 * arrays list elements without quotes, so ["a", 1] comes back as [a, 1]. Type-aware methods
 * instead wrap the text as {"dummy": ...} and read each element with JsonPath, so numbers keep
 * their JSON type; getTheDataType then classifies each value and evalueEnequlity tests it. Options
 * and conditions arrive as semicolon-separated strings such as "gt;5" or "INTEGER;desc".
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.google.common.collect.ObjectArrays;
import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.simple.JSONObject;

public class ArrayUtils {
	/**
	 * Shared by all static methods; used to log blank input and type-detection errors.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ArrayUtils.class);
	private static final String EMTYVALUEFOUND = "Either the Source file or Expected Result is empty";

	/**
	 * Returns null for any index word other than "first" or "last". An empty array ("[]") throws
	 * on either word, because there is no element 0.
	 */
	public static String getFirstOrlastIndex(final String sourceFile, final String index) {
		String indexValue = null;
		final String[] sourceArray = getSourceArray(sourceFile);
		if (index.equals("first")) {
			indexValue = sourceArray[0];
		}
		if (index.equals("last")) {
			indexValue = sourceArray[sourceArray.length - 1];
		}
		return indexValue;
	}

	/**
	 * Takes semicolon-separated positions: for [a, b, c] and "0; 2" it returns "[a, c]". A
	 * position outside the array throws, and a non-numeric one fails parseInt.
	 */
	public static String getValueatIndex(final String sourceFile, final String indexs) {

		final List<String> indexValue = new ArrayList<String>();
		final String indexarray[] = indexs.split("\\s*;\\s*");
		final String[] sourceArray = getSourceArray(sourceFile);
		for (final String index : indexarray) {
			indexValue.add(sourceArray[Integer.parseInt(index)]);
		}
		return indexValue.toString();
	}

	/**
	 * Unlike getValueatIndex, reads the real JSON value, so 1 and "1" give different labels. Only
	 * STRING, INTEGER and DOUBLE are added; any other type at a position adds nothing, so the
	 * result can be shorter than the index list.
	 */
	@SuppressWarnings("unchecked")
	public static String getDataTypeOfValueAtIndex(final String sourceFile, final String indexs) {

		final List<String> indexValue = new ArrayList<String>();
		final String indexarray[] = indexs.split("\\s*;\\s*");

		for (final String index : indexarray) {
			// Wrapping the array under a key gives JsonPath a root object; $.dummy.[i] then picks
			// element i.
			final String json = "{\"dummy\":" + sourceFile + "}";
			final String path = "$.dummy.[" + Integer.parseInt(index) + "]";
			final Object object = JsonPath.read(json, path);
			final String datatype = ArrayUtils.getTheDataType(object);
			if (datatype != null) {
				if (datatype.equalsIgnoreCase("STRING"))
					indexValue.add("STRING");
				else if (datatype.equalsIgnoreCase("INTEGER"))
					indexValue.add("INTEGER");
				else if (datatype.equalsIgnoreCase("DOUBLE"))
					indexValue.add("DOUBLE");
			}
		}

		return indexValue.toString();

	}

	/**
	 * Counts the integer and double elements to pick one label for the whole array. For [1, 2.5]
	 * the counts are 1 and 1, their sum equals the length, and the label is DOUBLE; [1, "a"] stays
	 * STRING. An empty array gives INTEGER, since length 0 equals intCount 0.
	 */
	public static String getDataTypeOfArray(final String sourceFile) {

		final String json = "{\"dummy\":" + sourceFile + "}";
		final String[] sourceArray = getSourceArray(sourceFile);
		final int lengthOfArray = sourceArray.length;
		int intCount = 0;
		int doubleCount = 0;

		String dataType = "STRING";

		for (int index = 0; index < lengthOfArray; index++) {
			final String path = "$.dummy.[" + index + "]";
			final Object object = JsonPath.read(json, path);
			final String datatype = ArrayUtils.getTheDataType(object);
			if (datatype != null) {
				if (datatype.equalsIgnoreCase("INTEGER"))
					intCount++;
				else if (datatype.equalsIgnoreCase("DOUBLE"))
					doubleCount++;
			}
		}

		// All-integer is checked first, so an array of only integers is INTEGER rather than
		// DOUBLE.
		if (lengthOfArray == intCount)
			dataType = "INTEGER";
		else if ((lengthOfArray == doubleCount) || (lengthOfArray ==(intCount+doubleCount)))
			dataType = "DOUBLE";

		return dataType;
	}

	/**
	 * Rotates left by the given count: [a, b, c, d, e] with "2" gives [c, d, e, a, b]. The count
	 * must lie from 0 to the array length.
	 */
	public static String getRotatedArray(final String sourceFile, final String indexs) {

		final String[] sourceArray = getSourceArray(sourceFile);
		final int index = Integer.parseInt(indexs);
		rotateArray(sourceArray, index, sourceArray.length);
		return Arrays.toString(sourceArray);
	}

	/**
	 * Builds a JSON object mapping each requested value to its number of occurrences: for [a, b,
	 * a] and "a;c" it gives {"a":2,"c":0}. Key order follows the HashMap. Blank input is logged
	 * and yields "{}".
	 */
	public static String getValueCount(final String sourceFile, final String values) {
		final Map<String, Integer> valueCountMap = new HashMap<>();
		if (!TextUtils.hasBlank(sourceFile, values)) {
			final String[] sourceArray = getSourceArray(sourceFile);
			final Map<String, Integer> map = duplicateELementMap(sourceArray);
			final String valueArray[] = values.split("\\s*;\\s*");
			for (final String value : valueArray) {
				if (map.get(value) != null) {
					valueCountMap.put(value, map.get(value));
				} else {
					valueCountMap.put(value, 0);
				}
			}
		} else {
			catsLogger.info(EMTYVALUEFOUND);
		}
		final JSONObject jsonobject = new JSONObject(valueCountMap);
		return jsonobject.toJSONString();
	}

	/**
	 * Returns null for blank input and "0" for "[]".
	 */
	public static String getSizeOfArray(final String sourceFile) {
		String indexValue = null;

		if (TextUtils.hasBlank(sourceFile)) {
			catsLogger.info(EMTYVALUEFOUND);
		} else {
			final String[] sourceArray = getSourceArray(sourceFile);
			indexValue = Integer.toString(sourceArray.length);
		}
		return indexValue;
	}

	/**
	 * Expects "type;order", for example "INTEGER;desc". Without a semicolon, both parts stay empty
	 * and the default is a text sort in ascending order. A numeric type matters because a text
	 * sort puts "10" before "9"; a DOUBLE sort prints each value with a decimal, such as 1.0.
	 */
	public static String sortArray(final String sourceFile, final String expectedResult) {
		String sortedString = null;
		String order = "";
		String type = "";
		if (expectedResult.contains(";")) {
			type = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
			order = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
		}
		final String[] sourceArray = getSourceArray(sourceFile);
		switch (type.toUpperCase()) {
		case "INTEGER":
			// Any element that is not an integer makes parseInt throw, so the type must match
			// every element.
			final int[] intArray = Arrays.stream(sourceArray).mapToInt(Integer::parseInt).toArray();
			Arrays.sort(intArray);
			sortedString = Arrays.toString(intArray);
			break;
		case "DOUBLE":
			final double[] doubleArray = Arrays.stream(sourceArray).mapToDouble(Double::parseDouble).toArray();
			Arrays.sort(doubleArray);
			sortedString = Arrays.toString(doubleArray);
			break;
		default:
			Arrays.sort(sourceArray);
			sortedString = Arrays.toString(sourceArray);
		}

		// Descending order is made by reversing the already formatted ascending string.
		// reverseOfArray parses that string again.
		if (!TextUtils.hasBlank(order)) {
			if (order.equalsIgnoreCase("desc")) {
				sortedString = reverseOfArray(sortedString);
			}
		}
		return sortedString;

	}

	/**
	 * The query parameter holds "sort;TYPE;order". Its first field must be "sort" for any sorting
	 * to happen, and fields past the third are ignored. Without a service data object or query
	 * parameter, the joined array is returned unsorted.
	 */
	public static String mergeArray(final String sourceFile, final String testdata, final ServiceDataVO serviceDataVo) {
		String expectedResult = "";

		String sortedString = null;
		String order = "";
		String type = "";
		String sortedORnot = "";

		if (!TextUtils.hasNull(serviceDataVo)) {
			expectedResult = serviceDataVo.getQueryParam();
			if (!TextUtils.hasBlank(expectedResult)) {
				final String[] coditionArray = expectedResult.split("\\s*;\\s*");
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

		// testdata elements come before sourceFile elements in the joined array.
		final String sourceArrayAsString = concateArray(testdata, sourceFile);
		final String[] sourceArray = getSourceArray(sourceArrayAsString);

		if (!sortedORnot.isEmpty()) {
			if (sortedORnot.equalsIgnoreCase("sort")) {
				switch (type.toUpperCase()) {
				case "INTEGER":
					final int[] intArray = Arrays.stream(sourceArray).mapToInt(Integer::parseInt).toArray();
					Arrays.sort(intArray);
					sortedString = Arrays.toString(intArray);
					break;
				case "DOUBLE":
					final double[] doubleArray = Arrays.stream(sourceArray).mapToDouble(Double::parseDouble).toArray();
					Arrays.sort(doubleArray);
					sortedString = Arrays.toString(doubleArray);
					break;
				default:
					Arrays.sort(sourceArray);
					sortedString = Arrays.toString(sourceArray);
				}

				if (!TextUtils.hasBlank(order)) {
					if (order.equalsIgnoreCase("desc")) {
						sortedString = reverseOfArray(sortedString);
					}
				}

				return sortedString;
			}
		}
		return Arrays.toString(sourceArray);
	}

	/**
	 * Swaps the pairs from both ends toward the middle; in an odd-length array the centre element
	 * stays put. Blank input returns null.
	 */
	public static String reverseOfArray(final String sourceFile) {

		String indexValue = null;
		if (TextUtils.hasBlank(sourceFile)) {
			catsLogger.info(EMTYVALUEFOUND);
		} else {
			final String[] sourceArray = getSourceArray(sourceFile);
			final int n = sourceArray.length;
			for (int i = 0; i < (n / 2); i++) {
				final String temp = sourceArray[i];
				sourceArray[i] = sourceArray[(n - 1) - i];
				sourceArray[(n - 1) - i] = temp;
			}
			indexValue = Arrays.toString(sourceArray);
		}
		return indexValue;
	}

	/**
	 * Duplicates are dropped through a HashSet, so element order in the result is not kept: [b, a,
	 * b] can print as [a, b].
	 */
	public static String disticntArrayElement(final String sourceFile) {

		String indexValue = null;
		if (TextUtils.hasBlank(sourceFile)) {
			catsLogger.info(EMTYVALUEFOUND);
		} else {
			final String[] sourceArray = getSourceArray(sourceFile);
			final Set<String> set = new HashSet<>();
			Collections.addAll(set, sourceArray);
			indexValue = set.toString();
		}
		return indexValue;
	}

	/**
	 * Indexes come from the query parameter and new values from newValues, each separated by
	 * semicolons. A single value is written to every index: indexes "0;2" and value "x" turn [a,
	 * b, c] into [x, b, x]. Count mismatches and blank input are logged, and the method returns
	 * null.
	 */
	public static String replaceValueatIndex(final String newValues, final String sourceFile,
			final ServiceDataVO serviceDataVo) {

		String indexValue = null;

		if (!TextUtils.hasNull(serviceDataVo)) {
			final String indexs = serviceDataVo.getQueryParam();
			if (TextUtils.hasBlank(newValues, sourceFile, indexs)) {
				catsLogger.info(EMTYVALUEFOUND);
			} else {
				final String[] aryIndex = indexs.split("\\s*;\\s*");
				final String[] aryFieldValue = newValues.split("\\s*;\\s*");
				final String[] sourceArray = getSourceArray(sourceFile);

				if ((aryIndex.length == aryFieldValue.length) || (aryFieldValue.length == 1)) {
					Boolean onlyOneValue = false;
					if (aryFieldValue.length == 1) {
						onlyOneValue = true;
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
					catsLogger.info(
							"Count of new values and indexes are not same. Please provide valid input");
				}
			}
		} else {
			catsLogger.info("Emty Service data found");
		}

		return indexValue;
	}

	/**
	 * testdata is a list of "index=value" pairs separated by semicolons. Each pair must contain
	 * '='. Splitting with a limit of 2 keeps any further '=' inside the value, so "1=a=b" sets
	 * element 1 to "a=b".
	 */
	public static String replaceValueatIndex(final String sourceFile, final String testdata) {
		final String[] sourceArray = getSourceArray(sourceFile);

		final String indexValuePairs[] = testdata.split("\\s*;\\s*");

		for (final String indexValuePair : indexValuePairs) {
			final String indexValue[] = indexValuePair.split("\\s*=\\s*", 2);
			sourceArray[Integer.parseInt(indexValue[0])] = indexValue[1];
		}
		return Arrays.toString(sourceArray);
	}

	/**
	 * Compares element text after quotes are stripped, so "1" matches both 1 and "1" in the array.
	 */
	public static Boolean verifyValueExist(final String value, final String sourceFile) {
		boolean flag = false;

		final String[] sourceArray = getSourceArray(sourceFile);

		for (final String arrayElement : sourceArray) {
			if (arrayElement.equals(value)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Collects the values that occur more than once; each one is also printed to standard output.
	 */
	public static Set<String> checkDuplicateExist(final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);
		final Set<String> set = new HashSet<>();
		final Map<String, Integer> map = duplicateELementMap(sourceArray);
		final Set<Entry<String, Integer>> entry = map.entrySet();
		final Iterator<Entry<String, Integer>> itr = entry.iterator();
		while (itr.hasNext()) {
			final Entry<String, Integer> entryset = itr.next();
			if (entryset.getValue() > 1) {
				set.add(entryset.getKey());
				System.out.println("duplicate vlaue is " + entryset.getKey());
			}
		}
		return set;
	}

	/**
	 * The index must lie inside the array, or reading the element throws.
	 */
	public static Boolean verifyValueAtIndex(final String value, final String sourceFile, final int index) {
		boolean flag = false;
		final String[] sourceArray = getSourceArray(sourceFile);
		if ((sourceArray != null) && value.equals(sourceArray[index])) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Splits at each "],[" boundary, treats each piece as a row, and returns [rows, widest row].
	 * "[[1,2],[3,4,5]]" gives rows "1,2" and "3,4,5", so the result is [2, 3]. A flat "[1,2,3]"
	 * gives [1, 3], and "[]" gives [1, 1], because splitting an empty row yields one piece.
	 */
	public static List<Integer> verifyDimensions(final String sourceFile) {

		int m = 0;
		int n = 0;
		final String rows[] = sourceFile.trim().split("\\]\\s*,\\s*\\[");
		for (String row : rows) {
			row = row.replaceAll("\\[", "").replaceAll("\\]", "");
			if (row.split(",").length >= n) {
				n = row.split(",").length;
			}
			m++;
		}
		final ArrayList<Integer> rowcol = new ArrayList<>();
		rowcol.add(m);
		rowcol.add(n);
		return rowcol;

	}

	/**
	 * Returns the getTheDataType label of the JSON value at the index, or null for a type it does
	 * not classify.
	 */
	public static String verifyDatatypeForIndexValue(final String datatype, final String sourceFile, final int index) {
		boolean flag = false;
		final String json = "{\"dummy\":" + sourceFile + "}";
		final String path = "$.dummy.[" + index + "]";
		final Object object = JsonPath.read(json, path);
		return ArrayUtils.getTheDataType(object);
	}

	/**
	 * Drops the first and last characters, which are assumed to be brackets, then splits on commas
	 * and any spaces around them. Input is a flat array whose elements contain no commas. "[\"a\",
	 * 2]" becomes {"a", "2"}, and "[]" or "[ ]" becomes an empty array.
	 */
	public static String[] getSourceArray(final String sourceFile) {
		final String newsourceFile = sourceFile.substring(1, sourceFile.length() - 1);
		String[] array = new String[] {};
		if (!(newsourceFile.trim().isEmpty())) {
			array = newsourceFile.split("\\s*,\\s*");
		}

		int i = 0;
		for (final String arrayElement : array) {
			// Only an element both starting and ending with a double quote loses its quotes, so
			// element text matches what JsonPath returns for strings.
			if (arrayElement.startsWith("\"")) {
				if (arrayElement.endsWith("\"")) {
					array[i] = arrayElement.substring(1, arrayElement.length() - 1);
				}
			}
			i++;
		}

		return array;
	}

	/**
	 * Counts how often each element occurs; getValueCount and checkDuplicateExist read it.
	 */
	public static Map<String, Integer> duplicateELementMap(final String[] sourceArray) {
		final Map<String, Integer> map = new HashMap<>();
		for (int i = 0; i < sourceArray.length; i++) {
			Integer count = map.get(sourceArray[i]);
			if (count == null)
				map.put(sourceArray[i], 1);
			else
				map.put(sourceArray[i], ++count);
		}
		return map;
	}

	/**
	 * Unless exp is "index", both arrays are sorted first, so the comparison ignores order: [b, a]
	 * equals [a, b]. With "index", position matters.
	 */
	public static boolean verifyComparisonOfArray(final String sourceFile, final String testdata, final String exp) {
		boolean flag = true;

		final String[] sourceArray = getSourceArray(sourceFile);
		final String[] testdataArray = getSourceArray(testdata);

		if (TextUtils.hasBlank(exp) || (!TextUtils.hasBlank(exp) && !exp.equalsIgnoreCase("index"))) {
			Arrays.sort(sourceArray);
			Arrays.sort(testdataArray);
		}

		flag = compareArrayByIndex(sourceArray, testdataArray);
		return flag;
	}

	/**
	 * Arrays of different lengths are never equal. Otherwise the scan stops at the first differing
	 * element.
	 */
	public static boolean compareArrayByIndex(final String[] array1, final String[] array2) {

		boolean flag = true;

		if (array1.length == array2.length) {
			for (int i = 0; i < array1.length; i++) {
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
	 * Returns testData's elements followed by sourceFile's, without any quotes.
	 */
	public static String concateArray(final String testData, final String sourceFile) {
		final String array1[] = getSourceArray(testData);
		final String array2[] = getSourceArray(sourceFile);
		final String[] joined = ObjectArrays.concat(array1, array2, String.class);
		return Arrays.toString(joined);
	}

	/**
	 * Starts from the ", " form of Arrays.toString and replaces only the comma, so separator "-"
	 * turns [a, b] into "a- b". A blank separator keeps ", ". The separator goes through
	 * replaceAll, so '$' or '\' in it is read as replacement syntax.
	 */
	public static String join(final String separator, final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);

		String joinedStirng = Arrays.toString(sourceArray);

		if (!TextUtils.hasBlank(separator)) {
			joinedStirng = joinedStirng.replaceAll(",", separator);
		}
		joinedStirng = joinedStirng.substring(1, joinedStirng.length() - 1);

		return joinedStirng;
	}

	/**
	 * Overwrites every element with data while keeping the length. Blank data returns the array
	 * unchanged.
	 */
	public static String fill(final String data, final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);

		if (!TextUtils.hasBlank(data)) {
			for (int i = 0; i < sourceArray.length; i++) {
				sourceArray[i] = data;
			}
		}
		return Arrays.toString(sourceArray);
	}

	/**
	 * Drops the last element. The source must hold at least one element; "[]" gives a negative
	 * array size and throws.
	 */
	public static String pop(final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);
		final String[] newArray = new String[sourceArray.length - 1];

		for (int i = 0; i < (sourceArray.length - 1); i++) {
			newArray[i] = sourceArray[i];
		}

		return Arrays.toString(newArray);
	}

	/**
	 * Appends data as given, so its text is not quoted or trimmed.
	 */
	public static String push(final String data, final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);
		final String[] newArray = new String[sourceArray.length + 1];

		for (int i = 0; i < sourceArray.length; i++) {
			newArray[i] = sourceArray[i];

		}
		newArray[sourceArray.length] = data;

		return Arrays.toString(newArray);
	}

	/**
	 * Returns the first matching position as text, or null when there is no match.
	 */
	public static String indexOf(final String data, final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);
		String index = null;
		for (int i = 0; i < sourceArray.length; i++) {

			if (sourceArray[i].equals(data)) {
				index = Integer.toString(i);

				break;
			}
		}
		return index;

	}

	/**
	 * Scans the whole array so the last match wins; null when there is no match.
	 */
	public static String lastIndexOf(final String data, final String sourceFile) {
		final String[] sourceArray = getSourceArray(sourceFile);
		String index = null;
		for (int i = 0; i < sourceArray.length; i++) {

			if (sourceArray[i].equals(data)) {
				index = Integer.toString(i);

			}
		}
		return index;

	}

	/**
	 * Rotates left by d in place, using gcd(d, n) cycles: each cycle saves its start, pulls each
	 * element from d places ahead and wraps past n. With n=5 and d=2 there is one cycle
	 * (0<-2<-4<-1<-3). d must be 0..n: a negative d or one above n indexes outside the array.
	 */
	public static void rotateArray(final String[] arr, final int d, final int n) {

		int i, j, k;
		String temp;
		for (i = 0; i < gcd(d, n); i++) {
			/* move i-th values of blocks */
			temp = arr[i];
			j = i;
			while (true) {
				k = j + d;
				if (k >= n)
					k = k - n;
				if (k == i)
					break;
				arr[j] = arr[k];
				j = k;
			}
			arr[j] = temp;
		}
	}

	/**
	 * Euclid's method: gcd(6, 4) goes to gcd(4, 2), then gcd(2, 0), which gives 2. gcd(0, n) is n,
	 * so d=0 runs n trivial cycles.
	 */
	public static int gcd(final int a, final int b) {
		if (b == 0) {
			return a;
		} else {
			return gcd(b, a % b);
		}

	}

	/**
	 * Labels a JsonPath value. Float is labelled "Float" in mixed case, which the DOUBLE checks do
	 * not match. Lists and maps are recognised by the first character of their text. Null and any
	 * other type, such as a boolean, give null.
	 */
	public static String getTheDataType(final Object object) {
		String dataType = null;
		try {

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
		} catch (final Exception e) {
			catsLogger.error(e.getMessage(), e);
			catsLogger.debug(e.getMessage());
			return null;
		}

		return dataType;
	}

	/**
	 * Supported conditions are "equals", "contains", "gt", "lt", "gte" and "lte"; any other gives
	 * false. condition must not be null, since a switch on null throws. For value 5 with "gt" and
	 * "3", both sides are numeric and 5.0 > 3.0 gives true.
	 */
	public static boolean evalueEnequlity(final Object object, final String condition, final String value) {
		final String valueDataType = ArrayUtils.getDataTypeExpectedResult(value);
		boolean flag = false;
		final String dataTypeOfArrayValue = ArrayUtils.getTheDataType(object);
		// An unclassified array value ends the test as false before any condition is checked.
		if (TextUtils.hasBlank(dataTypeOfArrayValue) || TextUtils.hasBlank(valueDataType) || (object == null)) {
			return flag;
		}

		switch (condition) {
		case "equals":
			if (ArrayUtils.verifyEquals(object, value, valueDataType)) {
				flag = true;
			}
			break;
		case "contains":
			// Compares text, so an element [1,2] "contains" "1".
			if (object.toString().contains(value)) {
				flag = true;
			}
			break;
		default:

			break;
		}

		// The ordering conditions apply only when both sides are numeric; a string element with
		// "gt" stays false.
		if (ArrayUtils.verifyDataTypeIsIntORDouble(dataTypeOfArrayValue, valueDataType)) {
			final Double objectValue = Double.parseDouble(object.toString());
			final Double expectedValue = Double.parseDouble(value);
			switch (condition) {
			case "gt":
				if (objectValue > expectedValue) {
					flag = true;
				}
				break;
			case "lt":

				if (objectValue < expectedValue) {
					flag = true;
				}
				break;
			case "gte":

				if (objectValue >= expectedValue) {
					flag = true;
				}
				break;
			case "lte":

				if (objectValue <= expectedValue) {
					flag = true;
				}
				break;

			default:
				break;
			}
		}
		return flag;
	}

	/**
	 * A string element, or a string expected value, is compared as text; otherwise both sides are
	 * compared as doubles. So 2 equals "2.0" (2.0 == 2.0), while "2" as a JSON string does not
	 * equal 2.0.
	 */
	public static boolean verifyEquals(final Object object, final String value, final String valueDataType) {
		boolean flag = false;
		String objectAsString = null;
		final String dataTypeOfArrayValue = ArrayUtils.getTheDataType(object);
		if ((object != null) && (dataTypeOfArrayValue != null)) {
			objectAsString = object.toString();
			if (dataTypeOfArrayValue.equalsIgnoreCase("STRING")) {
				if (objectAsString.equals(value)) {
					return true;
				}
			} else if (valueDataType.equalsIgnoreCase("STRING")) {
				if (objectAsString.equals(value)) {
					return true;
				}
			} else if (ArrayUtils.verifyDataTypeIsIntORDouble(dataTypeOfArrayValue, valueDataType)) {
				if (Double.parseDouble(objectAsString) == Double.parseDouble(value)) {
					return true;
				}
			}
		}
		return flag;
	}

	/**
	 * True only when both labels are INTEGER or DOUBLE, in any mix.
	 */
	public static boolean verifyDataTypeIsIntORDouble(final String dataTypeOfArrayValue, final String valueDataType) {
		boolean flag = false;
		if ((valueDataType.equalsIgnoreCase("DOUBLE") || valueDataType.equalsIgnoreCase("INTEGER"))
				&& (dataTypeOfArrayValue.equalsIgnoreCase("DOUBLE")
						|| dataTypeOfArrayValue.equalsIgnoreCase("INTEGER"))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Expects "condition;value", for example "gte;10". True when every element passes; an empty
	 * array passes at once, because 0 equals the length.
	 */
	public static boolean verifyEvery(final String sourceFile, final String expectedResult) {
		boolean flag = false;
		String equality = null;
		String datavalue = null;

		if (expectedResult.contains(";")) {
			equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
			datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
		}

		final String[] sourceArray = getSourceArray(sourceFile);
		int count = 0;
		for (int index = 0; index < sourceArray.length; index++) {
			final String json = "{\"dummy\":" + sourceFile + "}";
			final String path = "$.dummy.[" + index + "]";
			final Object object = JsonPath.read(json, path);

			if (ArrayUtils.evalueEnequlity(object, equality, datavalue)) {
				count++;
			}

		}

		if (count == sourceArray.length) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Checks only the outer characters; the content is not validated.
	 */
	public static boolean isArray(final String sourceFile) {

		return sourceFile.startsWith("[") && sourceFile.endsWith("]");

	}

	/**
	 * True when at least one element passes the condition; the loop still visits every element.
	 */
	public static boolean verifySome(final String sourceFile, final String expectedResult) {
		boolean flag = false;
		String equality = null;
		String datavalue = null;

		if (expectedResult.contains(";")) {
			equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
			datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
		}

		final String[] sourceArray = getSourceArray(sourceFile);

		for (int index = 0; index < sourceArray.length; index++) {
			final String json = "{\"dummy\":" + sourceFile + "}";
			final String path = "$.dummy.[" + index + "]";
			final Object object = JsonPath.read(json, path);

			if (ArrayUtils.evalueEnequlity(object, equality, datavalue)) {
				flag = true;
			}

		}
		return flag;
	}

	/**
	 * Returns the first passing position as text, or null. The positions from getSourceArray and
	 * JsonPath line up only for a flat array.
	 */
	public static String findIndexForTest(final String sourceFile, final String expectedResult) {
		String firstArrayIndex = null;
		String equality = null;
		String datavalue = null;

		if (expectedResult.contains(";")) {
			equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
			datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
		}

		final String[] sourceArray = getSourceArray(sourceFile);

		for (int index = 0; index < sourceArray.length; index++) {
			final String json = "{\"dummy\":" + sourceFile + "}";
			final String path = "$.dummy.[" + index + "]";
			final Object object = JsonPath.read(json, path);

			if (ArrayUtils.evalueEnequlity(object, equality, datavalue)) {
				firstArrayIndex = Integer.toString(index);
				break;
			}

		}
		return firstArrayIndex;
	}

	/**
	 * Collects the element text from getSourceArray, not the JSON value, so a passing "x" is
	 * listed as x.
	 */
	public static String filterArrayByTest(final String sourceFile, final String expectedResult) {
		String equality = null;
		String datavalue = null;
		final List<String> list = new ArrayList<>();

		if (expectedResult.contains(";")) {
			equality = expectedResult.substring(0, expectedResult.indexOf(";")).trim();
			datavalue = expectedResult.substring(expectedResult.indexOf(";") + 1).trim();
		}

		final String[] sourceArray = getSourceArray(sourceFile);

		for (int index = 0; index < sourceArray.length; index++) {
			final String json = "{\"dummy\":" + sourceFile + "}";
			final String path = "$.dummy.[" + index + "]";
			final Object object = JsonPath.read(json, path);

			if (ArrayUtils.evalueEnequlity(object, equality, datavalue)) {
				list.add(sourceArray[index]);
			}

		}
		return list.toString();
	}

	/**
	 * Labels optionally signed decimal text as DOUBLE: "-3" and "2.5" match, while ".5", "1e3" and
	 * "+1" are labelled STRING. Integers are labelled DOUBLE too, so numeric comparisons still
	 * accept them.
	 */
	public static String getDataTypeExpectedResult(final String str) {

		if (str.matches("-?\\d+(\\.\\d+)?")) {

			return "DOUBLE";
		}

		return "STRING";
	}

}
