/*
 * Expands placeholder tokens in test input text and keeps the named-variable stores that feed
 * them. process runs the steps in a fixed order on one handler, whose input field carries the text
 * from step to step: command-line @{name} arguments, unary counters, environment <<NAME>> values,
 * global, local and TDM {{...}} references, faker #{...} expressions, then $table:column:...$
 * references to tabular data kept in CATSMap. Variables live in CatsData buckets: "_GLOBAL_" alone
 * for globals, "_ENV_" or "_UNARY_" plus the suite name for environment and unary values, and the
 * bare suite name for locals. Names are upper-cased on store and lookup, so matching is
 * case-insensitive.
 */
package com.ixnevio.qa.cats.core.langimpl;

import com.github.javafaker.Faker;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSMap;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo2.TestData;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * <p>
 * This is main class, responsible for replacing variables with actual data.
 * </p>
 */
public class DataHandler {
	
	protected static CATSLogger catsLogger = CATSLogger.getInstance(DataHandler.class);
	/**
	 * Suite whose buckets the faker and variable steps read from this field; the other steps take
	 * the suite as an argument.
	 */
	private String suiteName;
	/**
	 * Working text: each step reads it or is handed it and writes its result back here, and
	 * process returns it at the end. Null becomes "" in the constructor.
	 */
	private String input;
	
	/**
	 * Unary and environment buckets are this prefix plus the suite name, while the global prefix
	 * is the whole bucket name, shared by all suites.
	 */
	private static final String UNARY = "_UNARY_";
	private static final String GLOBAL = "_GLOBAL_";
	private static final String ENV = "_ENV_";
	/**
	 * Splits a semicolon-separated list, dropping blanks around each ";", e.g. "A=1 ; B=2" gives
	 * "A=1" and "B=2".
	 */
	private static final String WHITESPACE = "\\s*;\\s*";
	/**
	 * Shared by every handler; lookups lower-case the argument name, so keys here must be lower
	 * case to be found.
	 */
	private static Map<String, String> cmdMap = new HashMap<>();

	
	/**
	 * Replaces the whole map rather than merging, so later lookups see only the new entries.
	 */
	public static void setCMDArgs(Map<String, String> map) {
		cmdMap = map;
	}

	private DataHandler(String suiteName, String input) {
		this.suiteName = suiteName;
		this.input = input != null ? input : "";
	}

	private String getProcessedInput() {
		return input;
	}

	/**
	 * This method should be invoked from out side to process any input string.
	 *
	 * @param suiteName   test suite Name
	 * @param input input data.
	 * @return input after processing.
	 */
	public static String process(String suiteName, String input) {
		// Text without any supported token is returned unchanged, without creating a handler or
		// touching any bucket.
		if (!CATSRegex.find(input,
				"(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)|((?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\})|(@\\{\\w+\\})|(\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\W|\\s)+\\$)"))
			return input;

		DataHandler handler = new DataHandler(suiteName, input);
		//0. Find and replace command line arguments. like @{p1}
		input = handler.findAndReplaceCMDArgs();

		// With no suite only command-line arguments are expanded, since every later step reads
		// suite buckets.
		if (suiteName == null)
			return input;

		// 1. find and replace unary global variables if any <<++:VARIABLE>>
		input = handler.findAndReplaceUnary(suiteName, input);

		// 2. Find and replace environment Variables <<VARIABLE>>
		input = handler.findAndReplaceEnvVariables(suiteName, input);
		
		// 3. Find and replace Variables of type global({{{VARIABLE_NAME}}}), Local({{VARIABLE_NAME}}) and TDM refID ({{$EnvId.App.Key}})
		input = handler.findAndReplaceVariables();

		// 4. Find and replace faker expressions in the format #{category.method}
		input = handler.findAndReplaceFakerData();
		
		// 5. Find and replace data from Table/Collection
		handler.findAndReplaceDBTableData(suiteName, input);

		// The table step returns nothing and writes only to the field, so the result is read from
		// the handler rather than from the local.
		return handler.getProcessedInput();
	}

	/**
	 * Runs only the unary step; the result comes from the field, which that step sets.
	 */
	public static String processUnary(String suiteName, String input) {
		DataHandler handler = new DataHandler(suiteName, input);
		handler.findAndReplaceUnary(suiteName, input);
		return handler.getProcessedInput();
	}
	
	public static String processEnvVariable(String suiteName, String input) {
		DataHandler handler = new DataHandler(suiteName, input);
		handler.findAndReplaceEnvVariables(suiteName, input);
		return handler.getProcessedInput();
	}
	
	/**
	 * Runs only the faker step, using the suite's LOCALE environment variable when set.
	 */
	public static String processFakerData(String suiteName, String input) {
		DataHandler handler = new DataHandler(suiteName, input);
		handler.findAndReplaceFakerData();
		return handler.getProcessedInput();
	}
	
	@SuppressWarnings("unchecked")
	private void findAndReplaceDBTableData(String suiteName, String input) {
		// Table references hold three or four colon-separated parts between dollar signs:
		// $ID:column:row$ or $ID:column:searchColumn:searchValue$.
		Pattern pattern = Pattern.compile("\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\W|\\s)+\\$");
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {
			try {
				String tblReference = matcher.group();
				if (tblReference != null) {
					String value = "";
					// Dollar signs are dropped and the split keeps at most four parts, trimming
					// blanks around each colon; "$USERS:name:2$" gives ID "USERS", column "name",
					// row "2".
					String tblRefPattern[] = tblReference.replace("$", "").split("\\s*:\\s*", 4);
					String tblID = tblRefPattern[0].trim().toUpperCase();
					String tblColName = tblRefPattern[1].trim();
					// IDs are upper-cased here as in setDBTableData, so "$users:..." and
					// "$USERS:..." find the same table.
					List<Map<String, Object>> tblData = (List<Map<String, Object>>) CATSMap.getMap(suiteName).get(tblID);
					if (tblRefPattern.length == 3) {
						int tblRowNum = 1;
						try {
							// Rows are 1-based; a non-numeric row falls back to 1 and the lookup
							// in finally still runs, so "$USERS:name:x$" reads the first row.
							tblRowNum = Integer.parseInt(tblRefPattern[2]);
						} catch (Exception e) {
							catsLogger.info("Row number entered is not a number hence set to 1");
						} finally {
							// A missing column yields the reference text itself, so the token is
							// replaced by itself and stays visible.
							value = String.valueOf(tblData.get(tblRowNum - 1).getOrDefault(tblColName, tblReference));
							catsLogger.debug("tblID=" + tblID + "; tblColName=" + tblColName + "; tblRowNum="
									+ tblRowNum + "; RecordCount=" + tblData.size() + "; value=" + value + "; input="
									+ this.input);
						}
					} else {
						String tblColSearchName = tblRefPattern[2];
						String tblColSearchValue = tblRefPattern[3];
						// The search value matches case-insensitively against the column's string
						// form and only the first matching row is used; "$USERS:name:id:7$" takes
						// name from the first row whose id reads "7".
						List<Map<String, Object>> resultList = tblData.stream().filter(
								s -> s.containsKey(tblColSearchName) && s.get(tblColSearchName).toString().equalsIgnoreCase(tblColSearchValue))
								.collect(Collectors.toList());
						value = String.valueOf(resultList.get(0).getOrDefault(tblColName, tblReference));
						catsLogger.debug("tblID=" + tblID + "; tblColName=" + tblColName + "; tblColSearchName="
								+ tblColSearchName + "; tblColSearchValue=" + tblColSearchValue + "; "
								+ "RecordCount=" + tblData.size() + "; value=" + value + "; input=" + this.input);
					}
					// Quoting makes both reference and value literal, so "$" or "\" in either is
					// not read as regex syntax or a group reference; every occurrence is replaced.
					String tblRefLiteral = Pattern.quote(tblReference);
					this.input = this.input.replaceAll(tblRefLiteral, Matcher.quoteReplacement(value));
				}	
			} catch (Exception e) {
				// A missing table, an out-of-range row or no matching row ends here, and the
				// reference stays in the text.
				catsLogger.debug("DH-TBL: " + e.getMessage(), e);
			}
		}
	}
	
	/**
	 * The ID is trimmed and upper-cased to match the table step's lookup; a later call with the
	 * same ID replaces the earlier table.
	 */
	public static void setDBTableData(String suiteName, String tableID, List<Map<String, Object>> list) {
		CATSMap.getMap(suiteName).put(tableID.trim().toUpperCase(), list);
	}
	
	/**
	 * Shares its key space with setDBTableData, so the same ID overwrites a stored table.
	 */
	public static void setMongoDBTableData(String suiteName, String mapid, String dbValues) {
		CATSMap.getMap(suiteName).put(mapid.trim().toUpperCase(), dbValues);
	}
	
	private String findAndReplaceUnary(String suiteName, String input) {
		// Increment tokens: a sign, then a sign or digits, a colon and a name, e.g. <<++:COUNT>>,
		// <<--:COUNT>> or <<+5:COUNT>>.
		Pattern pattern = Pattern.compile("<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>");
		Matcher matcher = pattern.matcher(input);
		String unaryVariableName = null;
		List<Variable> variables = new ArrayList<Variable>();
		while (matcher.find()) {
			unaryVariableName = matcher.group(1);
			if (unaryVariableName != null) {
				variables.add(new Variable(5, unaryVariableName));
			}
		}
		if (!variables.isEmpty()) {
			for (Variable variable : variables) {
				String variableName = variable.getVariableName();
				if (variable.getType() == 5) {
					String varValue = null;
					String varName = null;
					int varIntValue = 0;
					// ++ adds one, -- subtracts one, +N/-N adds N; the word part is the variable name
					Pattern pattern1 = Pattern.compile("(\\+{2})|(\\-{2})|([\\+\\-]\\d{1,3})|(\\w+)");
					Matcher matcher1 = pattern1.matcher(variableName);
					// Later matches overwrite earlier ones; for "+5:COUNT" the amount is 5 and the
					// name COUNT, the colon matching no group.
					while (matcher1.find()) {
						if (matcher1.group(1) != null) {
							varIntValue = 1;
						}
						if (matcher1.group(2) != null) {
							varIntValue = -1;
						}
						if (matcher1.group(3) != null) {
							varIntValue = Integer.parseInt(matcher1.group(3));
						}
						if (matcher1.group(4) != null) {
							varName = matcher1.group(4);
						}
					}
					// The step is added to the stored value and an unset counter starts from 0:
					// with COUNT at "3", <<++:COUNT>> gives 4, and with COUNT unset it gives 1. A
					// stored value that is not an integer makes parseInt throw, uncaught here.
					if (varName != null) {
						varValue = getFromDictionary(UNARY + suiteName, varName);
						if (varValue != null) {
							varIntValue += Integer.parseInt(varValue);
						}
					}
					// addToDictionary parses the token again and files the upper-cased name in the
					// suite's unary bucket; the value read back then replaces every copy of the
					// token, so two <<++:COUNT>> in one text both show the first result while the
					// counter advances twice.
					addToDictionary("<<" + variableName + ">>", String.valueOf(varIntValue), suiteName);
					String value = getFromDictionary(UNARY + suiteName, varName);
					if (value != null) {
						input = input.replace("<<" + variableName + ">>", value);
					}
				}
			}
		} else {
			// Read-only <<:NAME>> tokens insert the current counter without changing it; they are
			// handled only when the text has no increment token, and unset counters leave the
			// token in place.
			pattern = Pattern.compile("<<:(\\w+)>>");
			matcher = pattern.matcher(input);
			unaryVariableName = null;
			while (matcher.find()) {
				unaryVariableName = matcher.group(0);
				if (unaryVariableName != null) {
					unaryVariableName = unaryVariableName.replaceAll("[<>:]", "");
					if (unaryVariableName != null) {
						variables.add(new Variable(5, unaryVariableName));
					}
				}
			}
			for (Variable variable : variables) {
				if (variable.getType() == 5) {
					String value = getFromDictionary(UNARY + suiteName, variable.getVariableName());
					if (value != null)
						input = input.replace("<<:" + variable.getVariableName() + ">>", value);
				}
			}
		}
		// Stores and returns the text so the caller's local and the field agree.
		return this.input=input;
	}

	private String findAndReplaceEnvVariables(String suiteName, String input) {
		// Names missing from the suite's environment bucket stay as written; <<++:X>> and <<:X>>
		// never match here because ":" is not a word character.
		Pattern pattern = Pattern.compile("<{2}(\\w+)>{2}");
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {
			String envVariableName = matcher.group(1);
			if (envVariableName != null) {
				String value = getFromDictionary(ENV + suiteName, envVariableName);
				if (value != null) {
					input = input.replace("<<" + envVariableName + ">>", value);
				}
			}
		}
		return this.input=input;
	}
	
	@SuppressWarnings("static-access")
	private String findAndReplaceFakerData() {
		// When a faker token is present, the whole text goes through Faker.expression, which
		// resolves each #{category.method} part.
		if (CATSRegex.find(input, "(?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\}")) {
			Faker fk;
			// The locale comes from the suite's LOCALE environment variable, else "en-US".
			String value = getFromDictionary(ENV + suiteName, "LOCALE");
			value = value == null ? "en-US" : value;
			Locale loc;
			try {
				loc = new Locale(value);
			} catch (Exception e) {
				loc = new Locale("en-US");
			}
			fk = new Faker(loc);
			try {
				// On failure the text is kept unchanged and the error is only logged at debug
				// level.
				input = fk.expression(input);
			} catch (Exception e) {
				catsLogger.debug(e.getMessage(), e);
			}
		}
		return input;
	}
	
	private String findAndReplaceCMDArgs() {
		// Unknown arguments become "", so an unset @{p1} disappears from the text instead of
		// staying.
		Matcher mat = CATSRegex.matcher(input, "@\\{\\w+\\}");
		while (mat.find()) {
			String wholeArg = mat.group();
			// Stripping braces and "@" turns "@{P1}" into "P1", which is then looked up as "p1".
			String actualArg = wholeArg.replaceAll("[\\{\\}@]", "");
			String actualVal = cmdMap.getOrDefault(actualArg.toLowerCase(), "");
			input = input.replace(wholeArg, actualVal);
		}
		return input;
	}

	/**
	 * Checks whether the first variable referenced in the input is present in its bucket.
	 *
	 * @param suiteName test suite name
	 * @param inputString string holding the variable reference
	 * @return true if the variable exists
	 */
	public static boolean isVariableExist(String suiteName, String inputString) {
		// Only {{{NAME}}}, {{NAME}} and {{$a.b.c}} references are found here, and the loop returns
		// on its first entry, so just the first reference decides.
		List<Variable> variables = getUpdatedVariables(inputString);
		String variableName;
		for (Variable variable : variables) {
			variableName = variable.getVariableName();
			// Global names are checked in the shared global bucket and local ones in the suite
			// bucket; a TDM reference counts as existing without any lookup.
			if (variable.getType() == 2) {
				suiteName = GLOBAL;
			}else if (variable.getType() == 4)
				suiteName = ENV + suiteName;
			else if(variable.getType() == 1)
				return true;
			if(variables.size() != 0)
				return CatsData.getInstanceOf(suiteName).containsKey(variableName.toUpperCase());
			
		}
		// Reached only when no reference was found, so this returns false.
		return variables.size() != 0;
	}

	/**
	 * find and replace any local or global variable with actual data.
	 *
	 * @return input after replacement.
	 */
	private String findAndReplaceVariables() {
		// One entry per reference in order of appearance, repeats included; since replace swaps
		// every copy, a repeated name finds nothing left to change, and a RANDOM name gets one
		// draw for all its copies.
		List<Variable> variables = getUpdatedVariables(input);
		String variableName;
		for (Variable variable : variables) {
			variableName = variable.getVariableName();
			// Any name containing RANDOM, in any case, is never looked up. Its "{{NAME}}" or "{{{NAME}}}" form
			// becomes a random number from 0 to 9999.
			if(variableName.toUpperCase().contains("RANDOM")) {
				input = input.replace((variable.getType() == 2) ? "{{{" + variableName + "}}}" : "{{" + variableName + "}}", String.valueOf(getRandomInt()));
				continue;
			}
			String value = null;
			// A missing global leaves {{{NAME}}} in place.
			if (variable.getType() == 2) {
				value = getFromDictionary(GLOBAL, variableName);
				if (value != null)
					input = input.replace("{{{" + variableName + "}}}", value);
				continue;
			} 
			if (variable.getType() == 3) {
				// Locals are read from the bucket named after the suite itself.
				value = getFromDictionary(suiteName, variableName);
				if (value != null) {
					input = input.replace("{{" + variableName + "}}", value);
				}
				continue;
			} 
			if (variable.getType() == 4) {
				value = getFromDictionary(ENV + suiteName, variableName);
				if (value != null) {
					input = input.replace("<<" + variableName + ">>", value);
				}
				continue;
			} 
			// TDM references look like {{$Env.App.Key}}, and the whole name including "$" is the
			// lookup ID. A stored null becomes "", and an unknown ID puts an error message into
			// the text in place of the reference.
			if (variable.getType() == 1) {
				TestData testData = new TestDataService().findById(variableName);
				if (testData != null) {
					value = testData.getDataValue();
					value = value == null ? "" : value;
					input = input.replace("{{{" + variableName + "}}}", value);
				} else {
					value = variableName + " is invalid TDM Reference";
					input=input.replace("{{{" + variableName + "}}}", value);
					catsLogger.error(value);
				}
				// Both the triple- and double-brace forms of the reference get the same value.
				input = input.replace("{{" + variableName + "}}", value);
				continue;
			}
		}
		return input;
	}

	/**
	 * Parses a variable reference. Global variables are written as {{{NAME}}}, local ones as
	 * {{NAME}}, environment ones as &lt;&lt;NAME&gt;&gt; and unary ones as &lt;&lt;++:NAME&gt;&gt;
	 * or &lt;&lt;:NAME&gt;&gt;.
	 *
	 * @param input string holding the variable reference
	 * @return the parsed variable.
	 * @throws BadVariableName if no variable reference is found
	 */
	public static Variable getVariable(String input) {
		String unaryVariableName = null;
		String localVariableName = null;
		String globalVariableName = null;
		String envVariableName = null;
		// Only the global alternative is anchored with "^", so {{{NAME}}} counts as global only at
		// the start of the text; elsewhere its inner {{NAME}} matches as local.
		Pattern pattern = Pattern
				.compile("^\\{{3}(\\w+)\\}{3}|\\{{2}(\\w+)\\}{2}|<<(\\w+)>>|<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>|<<:(\\w+)>>");
		Matcher matcher = pattern.matcher(input);
		Variable variable = null;
		// Each match overwrites the previous one, so with several references the last decides.
		// Type codes used throughout: 1 TDM, 2 global, 3 local, 4 environment, 5 unary.
		while (matcher.find()) {
			if (matcher.group(2) != null) {
				localVariableName = matcher.group(2);
				variable = new Variable(3, localVariableName);
			} else if (matcher.group(3) != null) {
				envVariableName = matcher.group(3);
				variable = new Variable(4, envVariableName);
			} else if (matcher.group(4) != null) {
				unaryVariableName = matcher.group(4);
				// For "+5:COUNT" the name is the part after the colon, "COUNT"; the amount is
				// dropped.
				String[] varName = unaryVariableName.split(":");
				variable = new Variable(5, varName[1]);
			} else if (matcher.group(5) != null) {
				unaryVariableName = matcher.group(5);
				unaryVariableName = unaryVariableName.replaceAll("[<>:]", "");
				variable = new Variable(5, unaryVariableName);
			} else if (matcher.group(1) != null) {
				globalVariableName = matcher.group(1);
				variable = new Variable(2, globalVariableName);
			}
		}
		if (variable == null) {
			throw new BadVariableName(input);
		}
		return variable;
	}

	public static List<Variable> getUpdatedVariables(String input) {
		String localVariableName = null;
		String globalVariableName = null;
		String tdmVariableName = null;
		// Group 1 holds a TDM {{$a.b.c}}, group 2 a global {{{NAME}}}, group 3 a local {{NAME}};
		// environment and unary forms are not found here.
		Pattern pattern = Pattern.compile("\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2}|\\{{3}(\\w+)\\}{3}|\\{{2}(\\w+)\\}{2}");
		Matcher matcher = pattern.matcher(input);
		Variable variable = null;
		List<Variable> variables = new ArrayList<Variable>();
		while (matcher.find()) {
			localVariableName = matcher.group(3);
			globalVariableName = matcher.group(2);
			tdmVariableName = matcher.group(1);
			if (localVariableName != null) {
				variable = new Variable(3, localVariableName);
				variables.add(variable);
				continue;
			}
			if (globalVariableName != null) {
				variable = new Variable(2, globalVariableName);
				variables.add(variable);
				continue;
			}
			if (tdmVariableName != null) {
				variable = new Variable(1, tdmVariableName);
				variables.add(variable);
				continue;
			}
		}
		return variables;
	}

	public static void addToDictionary(String key, String value, String suiteName) {
		// Blank keys are ignored; any other key must hold a reference form, or getVariable throws
		// BadVariableName.
		if (key.trim().isEmpty())
			return;
		Variable variable = getVariable(key);
		// Globals go to the shared "_GLOBAL_" bucket, environment and unary values to their prefix
		// plus the suite name, and locals stay in the suite's own bucket; ("<<HOST>>", "x", "S1")
		// stores HOST in "_ENV_S1".
		switch (variable.getType()) {
		case 2:
			suiteName = GLOBAL;
			break;
		case 4:
			suiteName = ENV + suiteName;
			break;
		case 5:
			suiteName = UNARY + suiteName;
			break;
		default:
			break;

		}
		key = variable.getVariableName().toUpperCase();
		CatsData.getInstanceOf(suiteName).put(key, value);
	}

	/**
	 * Each "NAME=VALUE" entry becomes an environment variable; entries that do not split into
	 * exactly two parts, such as "A=b=c" or "A=", are skipped.
	 */
	public static void addToDictionary(String suiteName, String[] keyValuesStrings) {
		for (String keyValueString : keyValuesStrings) {
			String[] keyValue = keyValueString.split("=");
			if (keyValue.length == 2)
				addToDictionary("<<" + keyValue[0] + ">>", keyValue[1], suiteName);
		}
	}

	/**
	 * @param suiteName bucket name
	 * @param key variable name, matched case-insensitively
	 * @return the stored value, or null if absent
	 */
	public String getFromDictionary(String suiteName, String key) {
		// getInstanceOf creates the bucket when absent, so reading an unknown bucket also
		// registers an empty one; a missing name gives null.
		return CatsData.getInstanceOf(suiteName).get(key.toUpperCase());
	}
	
	public static int getRandomInt() {
		return getRandomInt(10000);
	}
	
	/**
	 * The result is in [0, bound); nextInt throws for a bound of zero or below, and the method
	 * returns 0 if SHA1PRNG is unavailable. A new generator is made per call.
	 */
	public static int getRandomInt(int bound) {
		try {
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			return sr.nextInt(bound);
		} catch (NoSuchAlgorithmException e) {
			catsLogger.debug(e, e);
		}
		return 0;
	}
	
	/**
	 * The result is in [0, 1), or 0 if the algorithm is unavailable.
	 */
	public static float getRandomFloat() {
		try {
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			return sr.nextFloat();
		} catch (NoSuchAlgorithmException e) {
			catsLogger.debug(e, e);
		}
		return 0;
	}

	public static void removeFromDictionary(String key, String suiteName) {
		// Only globals are redirected; for other types suiteName must already be the full bucket
		// name, as the array overload does by passing "_ENV_" plus the suite.
		Variable variable = getVariable(key);
		if (variable.getType() == 2)
			suiteName = GLOBAL;
		CatsData.getInstanceOf(suiteName).remove(variable.getVariableName().toUpperCase());
	}

	/**
	 * Only "NAME=VALUE" entries are removed, from the environment bucket; the value part is
	 * ignored.
	 */
	public static void removeFromDictionary(String suiteName, String[] keys) {
		for (String sKeyValue : keys) {
			String[] keyValue = sKeyValue.split("=");
			if (keyValue.length == 2)
				DataHandler.removeFromDictionary("<<" + keyValue[0] + ">>", ENV + suiteName);
		}
	}

	public static void removeFromDictionaryById(String suiteName, String scenarioID) {
		// The scenario list is the same semicolon-separated string updateDictionary loads, so this
		// removes those names; a suite-level variable of the same name is removed too rather than
		// restored.
		Map<String, String> scenarioMap = GlobalUtil.data.getScenarioVariablesMap();
		if (scenarioMap.containsKey(scenarioID)) {
			DataHandler.removeFromDictionary(suiteName, scenarioMap.get(scenarioID).split(WHITESPACE));
		}
	}

	/**
	 * Suite entries load before scenario entries, so a scenario value overwrites a suite value of
	 * the same name in the environment bucket.
	 */
	public static void updateDictionary(String suiteName, String scenarioID) {
		Map<String, String> suiteMap = GlobalUtil.data.getSuiteVariablesMap();
		Map<String, String> scenarioMap = GlobalUtil.data.getScenarioVariablesMap();
		if (suiteMap.containsKey(suiteName)) {
			String[] keyValuesStrings = suiteMap.get(suiteName).split(WHITESPACE);
			DataHandler.addToDictionary(suiteName, keyValuesStrings);
		}
		if (scenarioMap.containsKey(scenarioID)) {
			String[] keyValuesStrings = scenarioMap.get(scenarioID).split(WHITESPACE);
			DataHandler.addToDictionary(suiteName, keyValuesStrings);
		}
	}
	
}
