/*
 * Builds one string key for each array action class by putting "array." before the class's simple
 * name, so the key follows the class name rather than a hand-typed literal. Each field is computed
 * once, when the class is initialized, and no field reads another. Because getSimpleName drops the
 * package, moving an action class to another package keeps its key, while renaming the class
 * changes it.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.array.GetArrayDataType;
import com.ixnevio.qa.cats.core.actions.array.GetArrayDataTypeByIndex;
import com.ixnevio.qa.cats.core.actions.array.GetArrayDistinctValues;
import com.ixnevio.qa.cats.core.actions.array.GetArrayFirstIndexValue;
import com.ixnevio.qa.cats.core.actions.array.GetArrayLastIndexValue;
import com.ixnevio.qa.cats.core.actions.array.GetArrayMerged;
import com.ixnevio.qa.cats.core.actions.array.GetArrayReverseOrder;
import com.ixnevio.qa.cats.core.actions.array.GetArrayRotated;
import com.ixnevio.qa.cats.core.actions.array.GetArraySize;
import com.ixnevio.qa.cats.core.actions.array.GetArraySorted;
import com.ixnevio.qa.cats.core.actions.array.GetArrayValCountByValue;
import com.ixnevio.qa.cats.core.actions.array.GetArrayValueByIndex;
import com.ixnevio.qa.cats.core.actions.array.ReplaceArrayValueByIndex;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayComparison;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayDataType;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayDimensions;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayDuplicateValueCount;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayDuplicatesExist;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayIsEmpty;
import com.ixnevio.qa.cats.core.actions.array.VerifyArraySize;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayValueByIndex;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayValueDataTypeByIndex;
import com.ixnevio.qa.cats.core.actions.array.VerifyArrayValuesExist;
import com.ixnevio.qa.cats.core.actions.array.VerifyJavaScriptArrayOperations;

/**
 * Only public static final String fields are declared, and every value starts with the same
 * "array." prefix. Concatenating with a method call means these are not compile-time constants, so
 * they cannot serve as switch case labels and are not inlined into other classes.
 */
public class ArrayActionNames {
    /**
     * Worked example: GetArrayDataType.class.getSimpleName() returns "GetArrayDataType", so this
     * field holds "array.GetArrayDataType".
     */
    public static final String GET_ARRAY_DATA_TYPE = "array." + GetArrayDataType.class.getSimpleName();
    public static final String GET_ARRAY_DATA_TYPE_BY_INDEX = "array." + GetArrayDataTypeByIndex.class.getSimpleName();
    public static final String GET_ARRAY_DISTINCT_VALUES = "array." + GetArrayDistinctValues.class.getSimpleName();
    public static final String GET_ARRAY_LAST_INDEX_VALUE = "array." + GetArrayLastIndexValue.class.getSimpleName();
    public static final String GET_ARRAY_MERGED = "array." + GetArrayMerged.class.getSimpleName();
    public static final String GET_ARRAY_REVERSE_ORDER = "array." + GetArrayReverseOrder.class.getSimpleName();
    public static final String GET_ARRAY_ROTATED = "array." + GetArrayRotated.class.getSimpleName();
    public static final String GET_ARRAY_SIZE = "array." + GetArraySize.class.getSimpleName();
    public static final String GET_ARRAY_SORTED = "array." + GetArraySorted.class.getSimpleName();
    public static final String GET_ARRAY_VAL_COUNT_BY_VALUE = "array." + GetArrayValCountByValue.class.getSimpleName();
    public static final String GET_ARRAY_VALUE_BY_INDEX = "array." + GetArrayValueByIndex.class.getSimpleName();
    /**
     * The class literal ties this key to ReplaceArrayValueByIndex at compile time, so deleting or
     * renaming that class breaks this line instead of leaving a stale string behind.
     */
    public static final String REPLACE_ARRAY_VALUE_BY_INDEX = "array." + ReplaceArrayValueByIndex.class.getSimpleName();
    public static final String VERIFY_ARRAY_COMPARISON = "array." + VerifyArrayComparison.class.getSimpleName();
    public static final String VERIFY_ARRAY_DIMENSIONS = "array." + VerifyArrayDimensions.class.getSimpleName();
    public static final String VERIFY_ARRAY_DUPLICATES_EXIST = "array." + VerifyArrayDuplicatesExist.class.getSimpleName();
    public static final String VERIFY_ARRAY_DUPLICATE_VALUE_COUNT = "array." + VerifyArrayDuplicateValueCount.class.getSimpleName();
    public static final String VERIFY_ARRAY_IS_EMPTY = "array." + VerifyArrayIsEmpty.class.getSimpleName();
    /**
     * The key keeps the class's own spelling and capitals, giving
     * "array.VerifyJavaScriptArrayOperations", whatever word split the field name uses.
     */
    public static final String VERIFY_JAVASCRIPT_ARRAY_OPERATIONS = "array." + VerifyJavaScriptArrayOperations.class.getSimpleName();
    public static final String VERIFY_ARRAY_SIZE = "array." + VerifyArraySize.class.getSimpleName();
    public static final String VERIFY_ARRAY_VALUE_BY_INDEX = "array." + VerifyArrayValueByIndex.class.getSimpleName();
    public static final String VERIFY_ARRAY_VALUE_DATA_TYPE_BY_INDEX = "array." + VerifyArrayValueDataTypeByIndex.class.getSimpleName();
    public static final String VERIFY_ARRAY_VALUES_EXIST = "array." + VerifyArrayValuesExist.class.getSimpleName();
    public static final String VERIFY_ARRAY_DATA_TYPE = "array." + VerifyArrayDataType.class.getSimpleName();
    /**
     * Declared last, but field order does not matter here because no initializer depends on
     * another field.
     */
    public static final String GET_ARRAY_FIRST_INDEX_VALUE = "array." + GetArrayFirstIndexValue.class.getSimpleName();
}
