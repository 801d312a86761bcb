/*
 * Defines the action identifiers of the Array group as string constants, each the shared prefix
 * array. followed by the action name, so GETARRAYSIZE is array.GetArraySize. Only static constants
 * are declared, with no behaviour.
 */
package com.ixnevio.qa.cats.core.framework;

/**
 * This class contains method names for action class for Array.
 *
 */


public class ActionNameArray {

    /**
     * Part of every value in the class, so editing it changes each identifier in the group.
     */
    private static final String ARRAY = "array.";

    /**
     * Unlike the Apps Common constants, these are not in alphabetical order, and their order
     * carries no meaning within this class.
     */
    public static final String GETARRAYDATATYPE = ARRAY + "GetArrayDataType";
    public static final String GETARRAYDATATYPEBYINDEX = ARRAY + "GetArrayDataTypeByIndex";
    public static final String GETARRAYDISTINCTVALUES = ARRAY + "GetArrayDistinctValues";
    public static final String GETARRAYLASTINDEXVALUE = ARRAY + "GetArrayLastIndexValue";
    public static final String GETARRAYMERGED = ARRAY + "GetArrayMerged";
    public static final String GETARRAYREVERSEORDER = ARRAY + "GetArrayReverseOrder";
    public static final String GETARRAYROTATED = ARRAY + "GetArrayRotated";
    public static final String GETARRAYSIZE = ARRAY + "GetArraySize";
    public static final String GETARRAYSORTED = ARRAY + "GetArraySorted";
    public static final String GETARRAYVALCOUNTBYVALUE = ARRAY + "GetArrayValCountByValue";
    public static final String GETARRAYVALUEBYINDEX = ARRAY + "GetArrayValueByIndex";
    public static final String REPLACEARRAYVALUEBYINDEX = ARRAY + "ReplaceArrayValueByIndex";
    public static final String VERIFYARRAYCOMPARISON = ARRAY + "VerifyArrayComparison";
    public static final String VERIFYARRAYDIMENSIONS = ARRAY + "VerifyArrayDimensions";
    public static final String VERIFYARRAYDUPLICATESEXIST = ARRAY + "VerifyArrayDuplicatesExist";
    public static final String VERIFYARRAYDUPLICATEVALUECOUNT = ARRAY + "VerifyArrayDuplicateValueCount";
    public static final String VERIFYARRAYISEMPTY = ARRAY + "VerifyArrayIsEmpty";
    public static final String VERIFYJAVASCRIPTARRAYOPERATIONS = ARRAY + "VerifyJavaScriptArrayOperations";
    public static final String VERIFYARRAYSIZE = ARRAY + "VerifyArraySize";
    public static final String VERIFYARRAYVALUEBYINDEX = ARRAY + "VerifyArrayValueByIndex";
    public static final String VERIFYARRAYVALUEDATATYPEBYINDEX = ARRAY + "VerifyArrayValueDataTypeByIndex";
    public static final String VERIFYARRAYVALUESEXIST = ARRAY + "VerifyArrayValuesExist";
    public static final String VERIFYARRAYDATATYPE = ARRAY + "VerifyArrayDataType";
    /**
     * Placed at the end, apart from the other Get constants; its position has no effect on its
     * value.
     */
    public static final String GETARRAYFIRSTINDEXVALUE = ARRAY + "GetArrayFirstIndexValue";
}
