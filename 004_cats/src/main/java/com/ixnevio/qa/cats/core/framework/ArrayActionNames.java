/*
 * Builds one public string per array action class, made of the prefix "array." followed by that
 * class's simple name, so GetArraySize gives "array.GetArraySize". The values are computed when
 * this class is initialized rather than written as literals, so renaming an action class changes
 * its string with no edit here. The class holds only these static fields and keeps no other state.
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
 * Each value comes from a method call, so none is a compile-time constant. They cannot serve as
 * switch case labels or annotation values, and other classes read them at run time instead of
 * compiling in a copy. Writing GetArraySize.class loads the action class but does not run its
 * static initializers.
 */
public class ArrayActionNames {
	/**
	 * The field name drops the Get that the class name carries, but the string keeps it: this
	 * field holds "array.GetArrayDataType", not "array.ArrayDataType".
	 */
	public static final String arrayDataTypeName = "array." + GetArrayDataType.class.getSimpleName();
	public static final String arrayDataTypeByIndexName = "array." + GetArrayDataTypeByIndex.class.getSimpleName();
	public static final String arrayDistinctValuesName = "array." + GetArrayDistinctValues.class.getSimpleName();
	public static final String arrayLastIndexValueName = "array." + GetArrayLastIndexValue.class.getSimpleName();
	public static final String arrayMergedName = "array." + GetArrayMerged.class.getSimpleName();
	public static final String arrayReverseOrderName = "array." + GetArrayReverseOrder.class.getSimpleName();
	public static final String arrayRotatedName = "array." + GetArrayRotated.class.getSimpleName();
	public static final String arraySizeName = "array." + GetArraySize.class.getSimpleName();
	public static final String arraySortedName = "array." + GetArraySorted.class.getSimpleName();
	public static final String arrayValCountByValueName = "array." + GetArrayValCountByValue.class.getSimpleName();
	public static final String arrayValueByIndexName = "array." + GetArrayValueByIndex.class.getSimpleName();
	/**
	 * Replace and Verify actions keep their full class name in both the field and the string, for
	 * example "array.ReplaceArrayValueByIndex".
	 */
	public static final String replaceArrayValueByIndexName = "array." + ReplaceArrayValueByIndex.class.getSimpleName();
	public static final String verifyArrayComparisonName = "array." + VerifyArrayComparison.class.getSimpleName();
	public static final String verifyArrayDimensionsName = "array." + VerifyArrayDimensions.class.getSimpleName();
	public static final String verifyArrayDuplicatesExistName = "array." + VerifyArrayDuplicatesExist.class.getSimpleName();
	public static final String verifyArrayDuplicateValueCountName = "array." + VerifyArrayDuplicateValueCount.class.getSimpleName();
	public static final String verifyArrayIsEmptyName = "array." + VerifyArrayIsEmpty.class.getSimpleName();
	public static final String verifyJavaScriptArrayOperationsName = "array." + VerifyJavaScriptArrayOperations.class.getSimpleName();
	public static final String verifyArraySizeName = "array." + VerifyArraySize.class.getSimpleName();
	public static final String verifyArrayValueByIndexName = "array." + VerifyArrayValueByIndex.class.getSimpleName();
	public static final String verifyArrayValueDataTypeByIndexName = "array." + VerifyArrayValueDataTypeByIndex.class.getSimpleName();
	public static final String verifyArrayValuesExistName = "array." + VerifyArrayValuesExist.class.getSimpleName();
	public static final String verifyArrayDataTypeName = "array." + VerifyArrayDataType.class.getSimpleName();
	/**
	 * The value depends only on the simple name, so it is the same wherever the field sits. Adding
	 * an array action takes one import and one more line of this form.
	 */
	public static final String arrayFirstIndexValueName = "array." + GetArrayFirstIndexValue.class.getSimpleName();
}
