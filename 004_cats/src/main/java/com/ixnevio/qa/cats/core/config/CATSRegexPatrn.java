/*
 * Holds regular-expression strings as public constants. They split delimited values and recognise
 * locators, test-data references, variables, pixel measurements, script error names and file
 * paths. Larger patterns are built by joining smaller ones, so editing a building block such as
 * DYN_OR_PROP or a variable pattern changes every pattern that embeds it. The class holds only
 * strings, not compiled Pattern objects.
 */
package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.utils.RegexUtils;

public class CATSRegexPatrn extends RegexUtils {
	
	public static final String SEMICOLON_SEPARATOR = "\\s*;\\s*";
	public static final String COLON_SEPARATOR = "\\s*:\\s*";
	public static final String EQUALS_SEPARATOR = "\\s*=\\s*";
	public static final String UNDERSCORE_SEPARATOR = "\\s*_\\s*";
	
	// for CATS-Dynamics
	private static final String DYN_OR_PROP = "(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css selector)\\s*::\\s*(.+)";
	public static final String DYNAMIC_ORPROPERTY_PATTERN = "(?i)" + DYN_OR_PROP;
	/**
	 * Needs at least two locator::value pairs joined by semicolons, e.g. "xpath:://a ; css
	 * selector::.b"; a single pair is matched by DYNAMIC_ORPROPERTY_PATTERN instead.
	 */
	public static final String MORE_DYNAMIC_ORPROPERTY_PATTERN = "(?i)" + DYN_OR_PROP + "(" + SEMICOLON_SEPARATOR + DYN_OR_PROP + ")+";
	
	// for normal Test Data Management
	public static final String TDM_REF_VARIABLE_PATTERN="\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2}";
	/**
	 * Anchored, so the whole string must be one reference such as " $a.b.c " with optional
	 * surrounding spaces; TDM_REF_PATTERN3 is the same but also requires a trailing $.
	 */
	public static final String TDM_REF_PATTERN="^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$";
	public static final String TDM_REF_PATTERN1="\\$\\w+\\.\\w+\\.\\w+";
	public static final String TDM_REF_PATTERN2="\\$\\w+\\.\\w+\\.\\w+\\$";
	public static final String TDM_REF_PATTERN3="^(\\s*\\$\\w+\\.\\w+\\.\\w+\\$\\s*)$";
	public static final String TDM_REF_PATTERN4="(\\w+\\.\\w+\\.\\w+)";
	
	// for dynamic Test Data Management
	public static final String TDM_DYNAMICREF_PATTERN = "^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$";
	
	// for DirectRef
	public static final String DIRECTREF_HTMLID_PATTERN = "[a-zA-Z]+[a-z0-9\\-_:\\.]*";
	public static final String DIRECTREF_CSSSELECTOR_PATTERN = "(?i)([a-z]*\\.[a-z]+)|([a-z]+\\s*[,>\\+~:=]\\s*[a-z]+)";
	public static final String DIRECTREF_XPATH_PATTERN = "\\./|//";
	
	public static final String OR_KEY_PATTERN = "\\#\\w+\\.\\w+\\.\\w+\\#";
	public static final String OR_KEY_PATTERN1 = "\\w+\\.\\w+\\.\\w+";
	
	public static final String UNITS = "px|pt|px|vh|cm|em|ex|in|mm|pt";
	/**
	 * Trace: "gte 10-20 px ~2 px" matches as comparator gte, range 10-20, unit px and tolerance ~2
	 * px; comparator, number and tolerance are each optional, so "px" alone also matches.
	 */
	public static final String PIXEL_PATTERN = "^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*("
			+ UNITS + ")\\s*((~\\d+)\\s*(" + UNITS + ")){0,1}$";
	
	public static final String GLB_VAR_PATTERN="\\{{3}(\\w+)\\}{3}";
	public static final String LOC_VAR_PATTERN="\\{{2}(\\w+)\\}{2}";
	public static final String VALID_VAR_PATTERN="(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})";
	public static final String ENV_VAR_PATTERN="<<(\\w+)>>";
	/**
	 * Needs a sign and at least one more character before the colon: "<<+1:day>>" matches with
	 * group 1 "+1:day", while "<<+:day>>" does not.
	 */
	public static final String UNARY_VAR_PATTERN="<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>";
	public static final String UNARY_VAL_VAR_PATTERN="<<:(\\w+)>>";
	private static final String GRP_SEPARATOR=")|(";
	/**
	 * Joins six alternatives, each wrapped in its own group plus the inner groups of each pattern,
	 * so group numbers shift if an alternative is added or reordered.
	 */
	public static final String CONTAINS_VARIABLE_PATTERN="("+ENV_VAR_PATTERN+GRP_SEPARATOR+
			GLB_VAR_PATTERN+GRP_SEPARATOR+LOC_VAR_PATTERN+GRP_SEPARATOR+TDM_REF_VARIABLE_PATTERN+
			GRP_SEPARATOR+UNARY_VAR_PATTERN+GRP_SEPARATOR+UNARY_VAL_VAR_PATTERN+")";
	
	public static final String JS_ERROR="(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)";
	
	public static final String SEMICOLON_SEPARATOR_FIELD="\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*";
	
	public static final String CONFIG_SEPARATOR_FIELD="(?i)(CONFIG_\\w+\\s*;{0,1})*\\s*";
	
	public static final String SUITE_VARIABLE_PATTERN = "(\\w+=[^;]*;\\s*|\\w+=[^;]*)";
	
	// To remove spaces
	public static final String REMOVE_SPACES = "(^\\s*|\\s*$)";
	
	//split with comma including spaces
	public static final String SPLIT_WITH_COMMA = "\\s*,\\s*";
	
	//Replace double quote from starting to ending
	public static final String REPLACE_DOUBLE_QUOTES_FROM_SATRTANDEND = "^\"(.*)\"$";
	
	public static final String NEWLINE = "\\n";
	
	public static final String INLINE = "\\\\n";
	
	public static final String FILEPATH = "([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?";
	
	public static final String INPUTPARAM_VALID_FILE_CHECK = "(?im)\\s*File\\s*\\(\\s*(.{1,}\\..{1,})\\s*\\)\\s*";

	
	private CATSRegexPatrn(){
		
	}

}
