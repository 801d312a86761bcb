/*
 * Holds regular-expression source strings, not compiled patterns, for parsing locators, variable
 * placeholders, data references, sizes and separators in test input. Several are built from
 * smaller pieces when the class loads. A change to LOC_VAR_PATTERN, for example, also changes
 * VALID_VAR_PATTERN and CONTAINS_VARIABLE_PATTERN.
 */
package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.core.utils.CATSRegex;

public class CATSRegexPatrn extends CATSRegex {

	private CATSRegexPatrn() {

		super();
	}

	public static final String SEMICOLON_SEPARATOR = "\\s*;\\s*";
	public static final String COLON_SEPARATOR     = "\\s*:\\s*";
	public static final String EQUALS_SEPARATOR    = "\\s*=\\s*";
	public static final String UNDERSCORE_SEPARATOR = "\\s*_\\s*";

	private static final String DYN_OR_PROP = "(xpath|classname|htmlid|name|linktext|tagname|partial linktext|"
			 + "css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)";

	public static final String DYNAMIC_ORPROPERTY_PATTERN = "(?i)" + DYN_OR_PROP;

	/**
	 * Needs at least two locators joined by semicolons, e.g. "css selector::.a; xpath:://b".
	 */
	public static final String MORE_DYNAMIC_ORPROPERTY_PATTERN = "(?i)" + DYN_OR_PROP + "(\\s*;\\s*" + DYN_OR_PROP
			+ ")+";

	/**
	 * Matches two or three colon-ended segments between dollar signs, e.g. "$Sheet1:Row:Col$".
	 */
	public static final String TBL_REF_PATTERN = "\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\W|\\s)+\\$";

	public static final String TDM_REF_VARIABLE_PATTERN = "\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2}";

    public static final String TDM_REF_PATTERN = "^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$";

    public static final String TDM_REF_PATTERN1 = "^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$";
	
	/**
	 * Accepts "$a.b.c" with an optional "$E" prefix and trailing "$". Any segment may embed a
	 * token such as "a<<env>>b" or "<<:env>>".
	 */
	public static final String TDM_DYNAMICREF_PATTERN = 
			"^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$";
	
	public static final String DIRECTREF_HTMLID_PATTERN = "[a-zA-Z]+[a-z0-9\\-_:\\.]*";

	public static final String DIRECTREF_CSSSELECTOR_PATTERN = "(?i)([a-z]*\\.[a-z]+)|([a-z]+\\s*[,>\\+~:=]\\s*[a-z]+)";

	public static final String DIRECTREF_XPATH_PATTERN = "\\./|//";

	public static final String OR_KEY_PATTERN = "\\#\\w+\\.\\w+\\.\\w+\\#";

	public static final String OR_KEY_PATTERN1 = "\\w+\\.\\w+\\.\\w+";

	public static final String UNITS = "px|pt|px|vh|cm|em|ex|in|mm|pt";

	/**
	 * A size with an optional comparison, a single number or a range, a unit and an optional
	 * tolerance, e.g. "gte 10-20 px ~2 px".
	 */
	public static final String PIXEL_PATTERN = "^(~|gte|gt|lte|lt){0,1}\\s*((\\d+)|(\\d+\\s*\\-\\s*\\d+)){0,1}\\s*(" + UNITS + ")\\s*((~\\d+)\\s*(" + UNITS + ")){0,1}$";

	public static final String GLB_VAR_PATTERN = "\\{{3}(\\w+)\\}{3}";
	
	public static final String LOC_VAR_PATTERN = "\\{{2}(\\w+)\\}{2}";
	
	/**
	 * Local variables use two braces, e.g. "{{name}}", and global ones three, e.g. "{{{name}}}".
	 */
	public static final String VALID_VAR_PATTERN =  "(" + LOC_VAR_PATTERN + "|" + GLB_VAR_PATTERN + ")" ;
	
	/**
	 * For Environment Variable
	 */
	public static final String ENV_VAR_PATTERN = "<<(\\w+)>>";
	/**
	 * For Unary variable
	 */
	public static final String UNARY_VAR_PATTERN = "<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>";
	
	/**
	 * For unary value from static value
	 */
	public static final String UNARY_VAL_VAR_PATTERN = "<<:(\\w+)>>";
	
	/**
	 * Closes one alternative and opens the next, so the list below expands to "(A)|(B)|…|(I)" with
	 * each syntax in its own group.
	 */
	private static final String GRP_SEPARATOR = ")|(";

	//For Faker Variable Pattern
	public static final String FAKER_VAR_PATTERN = "(?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\}";

	public static final String CMD_VAR_PATTERN = "@\\{\\w+\\}";
	
	public static final String CONTAINS_VARIABLE_PATTERN = 
			"(" + ENV_VAR_PATTERN + GRP_SEPARATOR
			+ GLB_VAR_PATTERN + GRP_SEPARATOR
			+ LOC_VAR_PATTERN + GRP_SEPARATOR
			+ TDM_REF_VARIABLE_PATTERN + GRP_SEPARATOR
			+ UNARY_VAR_PATTERN + GRP_SEPARATOR
			+ UNARY_VAL_VAR_PATTERN + GRP_SEPARATOR
			+ FAKER_VAR_PATTERN + GRP_SEPARATOR
			+ CMD_VAR_PATTERN + GRP_SEPARATOR
			+ TBL_REF_PATTERN + ")";
	
	
	public static final String JS_ERROR = "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)";
	public static final String RUBY_ERROR = "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)";
	public static final String PYTHON_ERROR = "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)";
	public static final String VB_ERROR = "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)";
	
	
	public static final String SEMICOLON_SEPARATOR_FIELD     = "\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*";
    public static final String    CONFIG_SEPARATOR_FIELD   = "(?i)(CONFIG_\\w+\\s*;{0,1})*\\s*";


    /**
     * Matches one "key=value" pair, either followed by a semicolon or as the last pair, e.g. "a=1;
     * b=2".
     */
    public static final String    SUITE_VARIABLE_PATTERN             = "(\\w+=[^;]*;\\s*|\\w+=[^;]*)";

	public static final String REMOVE_SPACES = "(^\\s*|\\s*$)";
	
	public static final String SPLIT_WITH_COMMA = "\\s*,\\s*";
	
	public static final String REPLACE_DOUBLE_QUOTES_FROM_SATRTANDEND = "^\"(.*)\"$";
	
	public static final String NEWLINE = "\\n";
	
	/**
	 * Matches a literal backslash followed by n, while NEWLINE matches an actual line break.
	 */
	public static final String INLINE = "\\\\n";

	public static final String FILEPATH = "([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?";
	public static final String INPUTPARAM_VALID_FILE_CHECK = "([A-Za-z]+:\\\\.*)|((?:.{2})?(?://.{2})*(//[a-zA-Z0-9._-]+)+)";

	public static final String OR_ACCEPT_STRING = "[a-zA-Z0-9]+";
	/**
	 * The empty last alternative lets a bare number such as "5" match; numbers are limited to one
	 * or two digits.
	 */
	public static final String NUM_WITH_COMPARITIVE_OPERATTOR = "(?i)\\s*(<|>|>=|<=|<>|=|gt|lt|gte|lte|eq|neq|ne|equal|)\\s*(\\d{1,2})\\s*";

}
