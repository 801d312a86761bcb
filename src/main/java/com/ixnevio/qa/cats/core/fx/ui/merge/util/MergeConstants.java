/*
 * Gathers the fixed strings the merge code shares: folder and file-name parts, extensions, sheet
 * titles and status words. Values come in a few styles: camelCase names such as headers or
 * testSteps, uppercase words such as ADDED or CONFLICTED, and spaced titles such as Approval
 * Sheet. Every field is static final, so changing a value changes every comparison that uses it.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.util;

import java.io.File;

public class MergeConstants {
	/**
	 * This value starts with a literal backslash whatever the platform, whereas SPRTR below takes
	 * its value from File.separator.
	 */
	public static final String ARCHIVE_FILE_PATH = "\\ARCHIVE";
	/**
	 * final fixes only the array reference. Its one element can still be reassigned by any caller,
	 * which changes the list for every user.
	 */
	public static final String[] EXCLUDE_HEADERS = { "CONFIG" };
	public static final String ACTIVE_JSON_PATH = "ACTIVE_JSON";
	public static final String ARCHIVE = "ARCHIVE";
	public static final String DELTA = "DELTA";
	public static final String FROZEN = "FROZEN";
	public static final String MASTER = "MASTER";
	public static final String LOCAL = "LOCAL";
	/**
	 * Both extensions include the leading dot, so name + XLSX_EXTN gives name.xlsx. DOT is kept as
	 * a separate constant.
	 */
	public static final String XLSX_EXTN = ".xlsx";
	public static final String XLSM_EXTN = ".xlsm";
	public static final String JSON_EXTN = ".json";
	public static final String DOT = ".";
	public static final String ROW_NUM = "rowNum";
	public static final String ALL = "ALL";

	public static final String ORM = "ORM";
	public static final String TCM = "TCM";
	public static final String TDM = "TDM";
	public static final String OR = "OR";
	/**
	 * These are camelCase, unlike the uppercase ADDED and MODIFIED below, so the two sets never
	 * match each other in an equals check.
	 */
	public static final String ADDED_BY = "addedBy";
	public static final String MODIFIED_BY = "modifiedBy";

	public static final String HEADERS = "headers";
	/**
	 * The singular and plural pairs differ only by a trailing s, as in testCase and testCases.
	 */
	public static final String TESTCASE = "testCase";
	public static final String TESTCASES = "testCases";
	public static final String TESTSTEP = "testStep";
	public static final String TESTSTEPS = "testSteps";
	public static final String INDEX = "index";
	public static final String VALUE = "value";
	public static final String STATUS = "status";
	public static final String AUTHOR = "author";
	public static final String APPROVAL_SHEET = "Approval Sheet";
	public static final String ADDED_SHEET = "Added Sheet";
	public static final String REMOVED_SHEET = "Removed Sheet";
	public static final String ADDED_SHEETS = "addedSheets";
	public static final String REMOVED_SHEETS = "removedSheets";
	public static final String ADDED_TESTCASE = "Added Test Case";
	public static final String REMOVED_TESTCASE = "Removed Test Case";
	public static final String USER_ACTION = "userAction";
	public static final String ADDED = "ADDED";
	public static final String MODIFIED = "MODIFIED";
	public static final String REPLACED = "REPLACED";
	public static final String REMOVED = "REMOVED";
	public static final String CONFLICTED = "CONFLICTED";
	public static final String MOVED = "MOVED";
	public static final String RELEASE = "RELEASE";
	public static final String OR_ACTION = "OR-ACTION";
	public static final String FULL_OR = "FULL-OR";
	public static final String INFO = "info";
	public static final String SEQ = "seq";
	public static final String STEP_SEQ = "stepSeq";
	public static final String REPEAT_COUNT = "repeatCount";
	public static final String COMMENT = "comment";
	/**
	 * Long and one-letter forms exist for both answers, so a check that accepts either must test
	 * both YES and Y, or both NO and N.
	 */
	public static final String YES = "YES";
	public static final String Y = "Y";
	public static final String NO = "NO";
	public static final String N = "N";
	public static final String SHT_APPROVAL = "APPROVAL";
	public static final String VAL_MSG = "Validation Message";

	public static final String CUSTOM = "Custom";
	public static final String SERVICE = "Service";
	public static final String DIRECTREF = "DirectRef";
	public static final String SUCCESS = "SUCCESS";
	/**
	 * This is read from File.separator when the class loads: a backslash on Windows, a slash on
	 * Unix-like systems.
	 */
	public static final String SPRTR = File.separator;
	public static final String COLUMN_NAMES = "columnNames";
	public static final String DUPLICATES = "DUPLICATES";
	public static final String DUPLICATE_PAGEIDS = "DUPLICATE PAGEIDS";
	public static final String DUPLICATE_ELEMENTS = "DUPLICATE ELEMENTS";
	public static final String KEY = "KEY";

    public static final String TESTDATA = "testData";
    public static final String SHEETS = "sheets";
    public static final String TESTSUITE = "TEST SUITE";
    public static final String KEY_BASE_PATH = "basePath";
    public static final String KEY_MERGE_PWD = "mergePwd";
    public static final String MERGE_FILE = ".merge";
}
