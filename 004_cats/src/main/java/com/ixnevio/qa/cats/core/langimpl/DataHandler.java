/*
 * Expands placeholders in test text using per-suite variable maps kept by LangDataSingleton.
 * process first checks whether any placeholder form appears. It then runs three passes in order on
 * one handler, each editing the same input string. The first pass handles unary counters
 * (<<+n:name>>, <<++:name>>, <<:name>>), the second environment tokens (<<name>>), and the last
 * local {{name}}, global {{{name}}} and data-store {{$a.b.c}} tokens. addToDictionary and
 * removeFromDictionary maintain the maps the passes read, and getVariable and getUpdatedVariables
 * turn tokens into the numeric type codes.
 */
package com.ixnevio.qa.cats.core.langimpl;

import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataHandler {
	
	protected static CATSLogger catsLogger = CATSLogger.getInstance(DataHandler.class);
	private String suiteName;
	private String input;
	
	// variable type codes: 1 TDM, 2 global, 3 local, 4 env, 5 unary
	private static final String UNARY_ = "_UNARY_";
	/**
	 * Map-name prefixes: global variables share one map named _GLOBAL_ across all suites, while
	 * env and unary maps are named by prefix plus suite, so suite S1 uses _ENV_S1.
	 */
	private static final String GLOBAL_ = "_GLOBAL_";
	private static final String ENV_ = "_ENV_";
	
	private DataHandler(String suiteName, String input) {
		this.suiteName = suiteName;
		// Null becomes empty text so the later replace calls on this.input always have a string to
		// work on.
		this.input = (input!=null)?input:"";
	}	
	
	private String getProcessedInput() {
		return input;
	}
	
	public static String process(String suiteName, String input) {
		// The combined regex covers every placeholder form, so text with none comes back unchanged
		// without a handler being built. The unary and env passes scan the original argument but
		// edit this.input. The last pass scans the already edited this.input, so an env value that
		// itself contains {{x}} is expanded again there.
		if (CATSRegexPatrn.find(input, "(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)")) {
			DataHandler handler = new DataHandler(suiteName, input);
			handler.findAndReplaceUnary(suiteName, input);
			handler.findAndReplaceEnvVariables(suiteName, input);
			handler.findAndReplaceVariables();
			return handler.getProcessedInput();
		} 
		else {
			return input;
		}
	}
	
	/**
	 * Runs only the unary pass, with no regex gate beforehand.
	 */
	public static String processUnary(String suiteName, String input) {
		DataHandler handler = new DataHandler(suiteName, input);
		handler.findAndReplaceUnary(suiteName, input);
		return handler.getProcessedInput();
	}

	/**
	 * Runs only the env pass, with no regex gate beforehand.
	 */
	public static String processEnvVariable(String suiteName, String input) {
		DataHandler handler = new DataHandler(suiteName, input);
		handler.findAndReplaceEnvVariables(suiteName, input);
		return handler.getProcessedInput();
	}
		
	private void findAndReplaceUnary(String suiteName, String input){	
		// Increment form: a sign, then a sign or digit, optional further digits, a colon and the
		// name, as in <<++:count>>, <<--:count>> or <<+5:count>>.
		Pattern pattern = Pattern.compile("<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>");
		Matcher matcher = pattern.matcher(input);
		List<Variable> variables = new ArrayList<Variable>();
		while (matcher.find()) {
			String unaryVariableName = matcher.group(1);
			if(unaryVariableName != null) {
				variables.add(new Variable(5, unaryVariableName));
			}
		}
		if (!variables.isEmpty()) {
			for (Variable variable: variables) {	
				String variableName = variable.getVariableName();
				if(variable.getType() == 5) {
					int varIntValue = 0;
					String varName = null;
					// Inside the captured text, ++ sets the step to 1, -- sets it to -1, and a
					// signed number of up to three digits sets it to that number. The last word
					// token becomes the name, so "+5:count" gives step 5 and name count.
					pattern = Pattern.compile("(\\+{2})|(\\-{2})|([\\+\\-]\\d{1,3})|(\\w+)");
					matcher = pattern.matcher(variableName);
					while (matcher.find()) {
						if(matcher.group(1) != null) {
							varIntValue = 1 ;
						}
						if(matcher.group(2) != null) {
							varIntValue = -1;
						}
						if(matcher.group(3) != null) {
							varIntValue = Integer.parseInt(matcher.group(3));
						}
						if(matcher.group(4) != null) {
							varName = matcher.group(4);
						}
					}
					// The step is added to the stored value, and an unset counter starts from 0.
					// With an empty map, <<++:count>> yields 1, and with COUNT stored as 3,
					// <<+5:count>> yields 8.
					if(varName != null) {
						String varValue = getFromDictionary(UNARY_ + suiteName , varName);
						if(varValue != null) {
							varIntValue += Integer.parseInt(varValue);
						}
					}
					// addToDictionary parses this token back to type 5 and the bare name, so the
					// value is stored under UNARY_ plus suite, then read back and substituted.
					// With two identical tokens the counter advances twice, but the first replace
					// has already turned both copies into the first result.
					addToDictionary("<<" + variableName + ">>", String.valueOf(varIntValue), suiteName);
					String value = getFromDictionary(UNARY_ + suiteName , varName);
					if(value != null) {
						this.input = this.input.replace("<<" + variableName + ">>", value);
					} 
				}
			}
		}
		else {
			// Read form <<:name>> substitutes the counter's current value without changing it.
			// This branch runs only when the input has no increment token, and an unset counter
			// leaves the token in place.
			pattern = Pattern.compile("<<:(\\w+)>>");
			matcher = pattern.matcher(input);
			String unaryVariableName = null;
			while (matcher.find()) {
				unaryVariableName = matcher.group(0);
				if(unaryVariableName != null) {
					unaryVariableName = unaryVariableName.replaceAll("[<>:]" , "");
					if(unaryVariableName != null) {
						variables.add(new Variable(5, unaryVariableName));
					}
				}
			}
			for (Variable variable: variables) {
				if(variable.getType() == 5) {
					String value = getFromDictionary(UNARY_ + suiteName , variable.getVariableName());
					if(value != null) {
						this.input = this.input.replace("<<:" + variable.getVariableName() + ">>" , value);
					}
				}
			}
		}
	}
	
	private void findAndReplaceEnvVariables(String suiteName, String input){		
		// Each <<name>> is replaced from the suite's _ENV_ map, and names not found stay as they
		// are. Unary tokens never match here because their content starts with a sign or a colon.
		Pattern pattern = Pattern.compile("<{2}(\\w+)>{2}");
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {
			String envVariableName = matcher.group(1);	
			if(envVariableName != null) {
				String value = getFromDictionary(ENV_ + suiteName, envVariableName);
				if(value != null) {
					this.input = this.input.replace("<<" + envVariableName + ">>", value);
				} 	
			}
		}	
	}
	
	
	/**
	 * Only the first placeholder found decides the result. A data-store token counts as existing
	 * without any lookup, a global one is checked in the shared map and a local one in the suite
	 * map. Names are upper-cased to match stored keys, and input with no placeholder gives false.
	 */
	public static boolean isVariableExist(String suiteName, String inputString){
		List<Variable> variables = getUpdatedVariables(inputString);
		for (Variable variable: variables) {			
			String variableName = variable.getVariableName();
			if(variable.getType() == 2) {
				suiteName = GLOBAL_;
			}
			else if(variable.getType() == 4) {
				suiteName = ENV_ + suiteName;
			}
			else if(variable.getType() == 1) {
				return true;
			}
			return LangDataSingleton.getInstanceOf(suiteName).containsKey(variableName.toUpperCase());
		}
		return (variables.size()!=0);
	}
	
	private void findAndReplaceVariables(){
		List<Variable> variables = getUpdatedVariables(input);
		for (Variable variable: variables) {			
			String variableName = variable.getVariableName();
			// Any name containing RANDOM, in any case, gets a number from 0 to 9999. replace swaps
			// every copy of the token, so repeats of one token share the same number.
			if(variableName.toUpperCase().contains("RANDOM")) {
				input = input.replace((variable.getType() == 2) ? "{{{" + variableName + "}}}" : "{{" + variableName + "}}", String.valueOf(getRandomNumber()));
			}
			else {
				String value = null;
				if(variable.getType() == 2) {
					value = getFromDictionary(GLOBAL_, variableName);
					if(value != null) {
						input = input.replace("{{{" + variableName + "}}}", value);
					} 
				}
				else if(variable.getType() == 3) {
					// Local values come from the map named by the suite itself, and unresolved
					// names keep their token.
					value = getFromDictionary(suiteName, variableName);
					if(value != null) {
						input = input.replace("{{" + variableName + "}}", value);
					} 
				}
				else if(variable.getType() == 4) {
					value = getFromDictionary(ENV_ + suiteName, variableName);
					if(value != null) {
						input = input.replace("<<" + variableName + ">>", value);
					} 	
				}
				else if(variable.getType() == 1) {
					// Each data-store token is looked up through TestDataService, and both brace
					// forms are replaced. A stored null value becomes empty text. An unknown
					// reference is replaced by an error message, which is also logged.
					TestData testData = new TestDataService().findTestData(variableName);
					if(testData != null) {	
					 value = testData.getDataValue();		
					 value = (value==null)? "":value;
								input = input.replace("{{{"+variableName+"}}}", value);			
								input = input.replace("{{"+variableName+"}}", value);
					}
					else {
						value =variableName + " is invalid TDM Reference";
						input = input.replace("{{{"+variableName+"}}}", value);
						input = input.replace("{{"+variableName+"}}", value);
						catsLogger.error(value);
					}
				}
			}
		}	
	}
		
	public static Variable getVariable(String input){	
		// Only the triple-brace alternative is anchored to the start, so "x{{{g}}}" matches the
		// double-brace form inside it and yields local g. Each later match overwrites variable, so
		// the last token wins. "<<+2:hits>>" yields type 5 with the name hits taken after the
		// colon, and no match at all throws BadVariableName.
		Pattern pattern = Pattern.compile("^\\{{3}(\\w+)\\}{3}|\\{{2}(\\w+)\\}{2}|<<(\\w+)>>|<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>|<<:(\\w+)>>");
		Matcher matcher = pattern.matcher(input);
		Variable variable = null;
		String localVariableName = null;
		String globalVariableName = null;
		String envVariableName = null;
		String unaryVariableName = null;
		
		while (matcher.find()) {
			if(matcher.group(2) != null) {
				localVariableName = matcher.group(2);
				variable = new Variable(3, localVariableName);	
			}
			else if(matcher.group(3) != null) {
				envVariableName = matcher.group(3);
				variable = new Variable(4, envVariableName);	
			}
			else if(matcher.group(4) != null) {
				unaryVariableName = matcher.group(4);
				String[] varName = unaryVariableName.split(":");
				variable = new Variable(5, varName[1]);
			}
			else if(matcher.group(5) != null) {
				unaryVariableName = matcher.group(5);
				unaryVariableName = unaryVariableName.replaceAll("[<>:]" , "");
				variable = new Variable(5, unaryVariableName);
			}
			else if(matcher.group(1) != null) {
				globalVariableName = matcher.group(1);
				variable = new Variable(2, globalVariableName);
			}				
		}
		
		if (variable==null){
			throw new BadVariableName(input);
		}			
		return variable;
	}
	
	
	
	
	public static List<Variable> getUpdatedVariables(String input) {
		String localVariableName = null;
		String globalVariableName = null;
		String tdmVariableName = null;
		Pattern pattern = Pattern
				.compile("\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2}|\\{{3}(\\w+)\\}{3}|\\{{2}(\\w+)\\}{2}");
		Matcher matcher = pattern.matcher(input);
		List<Variable> variables = new ArrayList<Variable>();
		while (matcher.find()) {
			localVariableName = matcher.group(3);
			globalVariableName = matcher.group(2);
			tdmVariableName = matcher.group(1);
			if (localVariableName != null) {
				variables.add(new Variable(3, localVariableName));
			}
			else if (globalVariableName != null) {
				variables.add(new Variable(2, globalVariableName));
			}
			else if (tdmVariableName != null) {
				variables.add(new Variable(1, tdmVariableName));
			}
		}
		return variables;
	}
	
	public static void addToDictionary(String key, String value, String suiteName) {
		if (key.trim().isEmpty()) {
			return;
		}	
		// A blank key is ignored, and a key with no recognised token makes getVariable throw
		// BadVariableName.
		Variable variable = getVariable(key);
		// Global keys go to the single _GLOBAL_ map, env and unary keys to their prefixed suite
		// maps, and local keys to the suite map itself.
		switch (variable.getType()) {
		case 2:
			suiteName = GLOBAL_;
			break;
		case 4:
			suiteName = ENV_ + suiteName;
			break;
		case 5:
			suiteName = UNARY_ + suiteName;
			break;
		default:
			break;
		
		}
		// The stored key is the bare name in upper case, so {{user}} and {{USER}} share one entry.
		key = variable.getVariableName().toUpperCase();

		LangDataSingleton.getInstanceOf(suiteName).put(key, value);
		catsLogger.debug(String.format("Added to Dictionary: %s, %s, %s", suiteName, key, value));
	}

	public String getFromDictionary(String suiteName, String key) {
		// Upper-cases the key to match stored keys and returns null when it is unset. Asking for a
		// map name not yet seen creates an empty map for it.
		String ret = LangDataSingleton.getInstanceOf(suiteName).get(key.toUpperCase());
		return ret;
	}

	public static int getRandomNumber() {
		Random randomGenerator = new Random();
		// Returns 0 to 9999 inclusive.
		return randomGenerator.nextInt(10000);
	}
	
	public static void removeFromDictionary(String key, String suiteName) {
		Variable variable = getVariable(key);
		// Only global tokens are rerouted. Every other type is removed from the map named by
		// suiteName as given, without the _ENV_ or _UNARY_ prefix that addToDictionary adds.
		if(variable.getType() == 2) {
			suiteName = GLOBAL_;
		}
		LangDataSingleton.getInstanceOf(suiteName).remove(variable.getVariableName().toUpperCase());
		catsLogger.debug(String.format("Removing from Dictionary: %s, %s", suiteName, key));		
	}
}
