package com.ixnevio.qa.cats.core.langimpl;

import com.github.javafaker.Faker;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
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
 * Expands placeholders in test input from per-suite dictionaries: GLOBAL_ is shared by all suites,
 * the bare suite name holds locals, and ENV_ or UNARY_ plus the suite name hold environment values
 * and counters.
 */
public class DataHandler {

  protected static CATSLogger catsLogger = CATSLogger.getInstance(DataHandler.class);

  private String suiteName;
  private String input;

  private static final String UNARY_ = "_UNARY_";
  private static final String GLOBAL_ = "_GLOBAL_";
  private static final String ENV_ = "_ENV_";
  /**
   * One static map shared by every handler; setCMDArgs swaps the whole reference rather than
   * merging.
   */
  private static Map<String, String> cmdMap = new HashMap<>();

  public static void setCMDArgs(Map<String, String> map) {
    cmdMap = map;
  }

  private DataHandler(final String suiteName, final String input) {
    this.suiteName = suiteName;
    // A null input becomes "", so the replace steps never see null.
    this.input = (input != null) ? input : "";
  }

  private String getProcessedInput() {
    return (this.input);
  }

  public static String process(final String suiteName, String input) {
    if (suiteName == null) {
      return (input);
    }
    // Input with none of the placeholder forms is returned as is, without building a handler.
    if (!CATSRegexPatrn.find(input, "(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})" + "|(\\{{2}(" +
            "\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)|((?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})" +
            "(\\s+[\\w\\W]+){0,1}\\})|(@\\{\\w+\\})|(\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\s)+\\$)")) {
      return (input);
    }
    // Steps run in this order: @{arg}, <<+n:name>> counters, <<name>> env values, {{...}}
    // variables, #{...} faker expressions, then $table:...$ lookups. Each step rewrites
    // this.input, so later steps see earlier results.
    DataHandler handler = new DataHandler(suiteName, input);
    input = handler.findAndReplaceCMDArgs();
    input = handler.findAndReplaceUnary(suiteName, input);
    input = handler.findAndReplaceEnvVariables(suiteName, input);
    input = handler.findAndReplaceVariables();
    input = handler.findAndReplaceFakerData();
    // This step returns nothing; its result is read back through getProcessedInput.
    handler.findAndReplaceDBTableData(suiteName, input);
    return (handler.getProcessedInput());
  }

  public static String processUnary(final String suiteName, String input) {
    DataHandler handler = new DataHandler(suiteName, input);
    handler.findAndReplaceUnary(suiteName, input);
    return (handler.getProcessedInput());
  }

  public static String processEnvVariable(final String suiteName, String input) {
    DataHandler handler = new DataHandler(suiteName, input);
    handler.findAndReplaceEnvVariables(suiteName, input);
    return (handler.getProcessedInput());
  }

  public static String processFakerData(final String suiteName, String input) {
    DataHandler handler = new DataHandler(suiteName, input);
    handler.findAndReplaceFakerData();
    return (handler.getProcessedInput());
  }

  /**
   * "$T:col:row$" takes column col of row number row, counted from 1, in table T.
   * "$T:col:scol:sval$" takes col from the first row whose scol equals sval, ignoring case. For
   * example, "$ORDERS:amount:status:open$" gives the first open order's amount.
   */
  private void findAndReplaceDBTableData(final String suiteName, String input) {
    Pattern pattern = Pattern.compile("\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\s)+\\$");
    Matcher matcher = pattern.matcher(input);
    while (matcher.find()) {
      try {
        String tblReference = matcher.group();
        if (tblReference != null) {
          String value = "";
          // The limit of 4 keeps any further colons inside the last part. Spaces around colons are
          // dropped, but not spaces before the closing $.
          final String[] tblRefPattern = tblReference.replace("$", "").split("\\s*:\\s*", 4);
          final String tblID = tblRefPattern[0].trim().toUpperCase();
          final String tblColName = tblRefPattern[1].trim();

          // Table ids are upper-cased here and in setDBTableData, so the id is case-insensitive.
          // Column names stay case-sensitive.
          List<Map<String, Object>> tblData = (List) CATSMap.getMap(suiteName).get(tblID);

          if (tblRefPattern.length == 3) {
            int tblRowNum = 1;
            try {
              // A row that does not parse falls back to 1, so a trailing space before $ makes "2 "
              // read as row 1.
              tblRowNum = Integer.parseInt(tblRefPattern[2]);
            } catch (Exception exc) {
              catsLogger.info("Row number entered is not a number hence set to 1");
            } finally {
              // This runs in finally, so the value is still read after a failed parse. A missing
              // column yields the reference text itself, which leaves the input unchanged.
              value = String.valueOf(tblData.get(tblRowNum - 1).getOrDefault(tblColName, tblReference));
            }
          } else {
            final String tblColSearchName = tblRefPattern[2];
            final String tblColSearchValue = tblRefPattern[3];
            List<Map<String, Object>> resultList = tblData.stream()
                    .filter(s -> s.containsKey(tblColSearchName) && s.get(tblColSearchName).toString().equalsIgnoreCase(tblColSearchValue))
                    .collect(Collectors.toList());
            value = String.valueOf(resultList.get(0).getOrDefault(tblColName, tblReference));

            catsLogger.debug("tblID=" + tblID + "; tblColName=" + tblColName + "; tblColSearchName=" + tblColSearchName
                    + "; tblColSearchValue=" + tblColSearchValue + "; RecordCount=" + tblData.size() + "; value="
                    + value + "; input=" + this.input);
          }
          // Quoted because the reference holds $, which is special in a regex.
          String tblRefLiteral = Pattern.quote(tblReference);
          this.input = this.input.replaceAll(tblRefLiteral, value);
        }
      } catch (Exception exc) {
        // A missing table, a row out of range or no search match only logs at debug and leaves
        // that reference in place.
        catsLogger.debug("DH-TBL: " + exc.getMessage(), exc);
      }
    }
  }

  public static void setDBTableData(final String suiteName, final String tableID, final List<Map<String, Object>> list) {
    CATSMap.getMap(suiteName).put(tableID.trim().toUpperCase(), list);
  }

  public static void setMongoDBTableData(final String suiteName, final String mapid, final String dbValues) {
    CATSMap.getMap(suiteName).put(mapid.trim().toUpperCase(), dbValues);
  }

  /**
   * "<<++:n>>" adds 1, "<<--:n>>" adds -1 and "<<+5:n>>" adds 5 to counter n. The new value is
   * stored and then substituted. With n at 10, "<<+5:n>>" stores and shows 15.
   */
  private String findAndReplaceUnary(final String suiteName, String input) {
    Pattern pattern = Pattern.compile("<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>");
    Matcher matcher = pattern.matcher(input);
    String unaryVariableName = null;
    List<Variable> variables = new ArrayList<>();
    while (matcher.find()) {
      unaryVariableName = matcher.group(1);

      if (unaryVariableName != null) {
        variables.add(new Variable(5, unaryVariableName));
      }
    }

    if (!variables.isEmpty()) {
      for (Variable variable : variables) {
        String variableName = variable.getVariableName();
        String value;

        if (variable.getType() == 5) {
          String varName = null;
          int varIntValue = 0;
          // \d{1,3} takes at most three digits as the step. The last \w+ match is taken as the
          // name.
          Pattern pattern1 = Pattern.compile("(\\+{2})|(\\-{2})|([\\+\\-]\\d{1,3})|(\\w+)");
          Matcher matcher1 = pattern1.matcher(variableName);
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

          if (varName != null) {
            // A counter not yet stored counts as 0, so "<<++:n>>" first gives 1.
            String varValue = getFromDictionary(UNARY_ + suiteName, varName);
            if (varValue != null) {
              varIntValue += Integer.parseInt(varValue);
            }
          }

          // The key is parsed by getVariable as type 5, so it lands in UNARY_ plus the suite under
          // the name after the colon.
          DataHandler.addToDictionary("<<" + variableName + ">>",
                  String.valueOf(varIntValue), suiteName);
          value = getFromDictionary(UNARY_ + suiteName, varName);
          if (value != null) {
            // replace swaps every copy of the same placeholder with the first result. The counter
            // still advances once per copy.
            this.input = this.input.replace("<<" + variableName + ">>", value);
          }
        }
      }
    } else {
      // Read-only "<<:n>>" forms are expanded only when the input has no increment forms.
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
          this.input = this.input.replace("<<:" + variable.getVariableName() + ">>",
                  getFromDictionary(UNARY_ + suiteName, variable.getVariableName()));
        }
      }
    }
    return (this.input);
  }

  private String findAndReplaceEnvVariables(final String suiteName, String input) {
    Pattern pattern = Pattern.compile("<{2}(\\w+)>{2}");
    Matcher matcher = pattern.matcher(input);
    String envVariableName = null;
    while (matcher.find()) {
      envVariableName = matcher.group(1);
      if (envVariableName != null) {
        // Unknown env names are left as "<<name>>".
        final String value = getFromDictionary(ENV_ + suiteName, envVariableName);
        if (value != null) {
          this.input = this.input.replace("<<" + envVariableName + ">>", value);
        }
      }
    }
    return (this.input);
  }

  private String findAndReplaceFakerData() {
    if (!CATSRegex.find(input, "(?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\}")) {
      return (input);
    }
    // The LOCALE env value picks the faker locale; "en-US" is used when it is unset.
    String value = getFromDictionary(ENV_ + suiteName, "LOCALE");
    value = (value != null) ? value : "en-US";

    Locale loc;
    try {
      loc = new Locale(value);
    } catch (Exception e) {
      loc = new Locale("en-US");
    }

    Faker fk = new Faker(loc);
    try {
      // Faker evaluates the #{...} expressions. On any failure the input is kept unchanged, and
      // the return in finally swallows the exception.
      input = fk.expression(this.input);
    } catch (Exception e) {
      catsLogger.debug(e.getMessage(), e);
    } finally {
      return (input);
    }
  }

  private String findAndReplaceCMDArgs() {

    Matcher mat = CATSRegex.matcher(input, "@\\{\\w+\\}");
    while (mat.find()) {
      String wholeArg = mat.group();
      String actualArg = wholeArg.replaceAll("[\\{\\}@]", "");
      // Names are looked up in lower case, so map keys must be lower case; unknown names become
      // "".
      String actualVal = cmdMap.getOrDefault(actualArg.toLowerCase(), "");
      input = input.replace(wholeArg, actualVal);
    }

    return (input);
  }

  public static boolean isVariableExist(String suiteName, final String inputString) {
    List<Variable> variables = getUpdatedVariables(inputString);

    // only the first variable found is checked
    for (Variable variable : variables) {
      final String variableName = variable.getVariableName();
      if (variable.getType() == 2) {
        suiteName = GLOBAL_;
      } else if (variable.getType() == 4) {
        suiteName = ENV_ + suiteName;
      } else if (variable.getType() == 1) {
        return (true);
      }

      return (CatsData.getInstanceOf(suiteName).containsKey(variableName.toUpperCase()));
    }

    // Reached only when no variable was found, so this is always false.
    return (variables.size() != 0);
  }

  /**
   * {{{name}}} reads GLOBAL_, {{name}} reads the suite dictionary, and {{$a.b.c}} is fetched from
   * test data. Unknown globals and locals stay in place.
   */
  private String findAndReplaceVariables() {
    List<Variable> variables = getUpdatedVariables(this.input);

    for (Variable variable : variables) {
      final String variableName = variable.getVariableName();

      // Any name containing RANDOM, in any case, gets a number from 0 to 9999 instead of a lookup.
      // All copies of that name share one number.
      if (variableName.toUpperCase().contains("RANDOM")) {
        input = input.replace("{{" + variableName + "}}", String.valueOf(getRandomInt()));
        continue;
      }

      String value = null;
      if (variable.getType() == 2) {
        value = getFromDictionary(GLOBAL_, variableName);
        if (value != null) {
          input = input.replace("{{{" + variableName + "}}}", value);
        }
      } else if (variable.getType() == 3) {

        value = getFromDictionary(this.suiteName, variableName);
        if (value != null) {
          input = input.replace("{{" + variableName + "}}", value);
        }
      } else if (variable.getType() == 4) {
        value = getFromDictionary(ENV_ + this.suiteName, variableName);
        if (value != null) {
          input = input.replace("<<" + variableName + ">>", value);
        }
      } else if (variable.getType() == 1) {
        TestData testData = new TestDataService().getTestData(variableName);
        if (testData != null) {
          value = testData.getDataValue();
          // A TDM entry with a null value is substituted as "".
          value = (value == null) ? "" : value;

          input = input.replace("{{{" + variableName + "}}}", value);
          input = input.replace("{{" + variableName + "}}", value);
        } else {
          // A missing TDM entry puts this message into the input instead of the placeholder.
          value = variableName + " is invalid TDM Reference";
          input = input.replace("{{{" + variableName + "}}}", value);
          input = input.replace("{{" + variableName + "}}", value);
          catsLogger.error(value);
        }

      }
    }

    return (input);
  }

  // variable types: 1 TDM reference, 2 global, 3 local, 4 environment, 5 unary
  public static Variable getVariable(String input) {
    // ^ anchors only the triple-brace form, so "{{{x}}}" counts as global only at the start of the
    // string. Elsewhere "x" is read as local.
    Pattern pattern = Pattern.compile("^\\{{3}(\\w+)\\}{3}|\\{{2}(\\w+)\\}{2}|<<(\\w+)>>|"
            + "<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>|<<:(\\w+)>>");
    Matcher matcher = pattern.matcher(input);
    Variable variable = null;

    String localVariableName = null;
    String globalVariableName = null;
    String envVariableName = null;
    String unaryVariableName = null;

    // When several placeholders match, the last one wins.
    while (matcher.find()) {
      if (matcher.group(2) != null) {
        localVariableName = matcher.group(2);
        variable = new Variable(3, localVariableName);
        continue;
      }

      if (matcher.group(3) != null) {
        envVariableName = matcher.group(3);
        variable = new Variable(4, envVariableName);
        continue;
      }

      if (matcher.group(4) != null) {
        unaryVariableName = matcher.group(4);
        String[] varName = unaryVariableName.split(":");
        variable = new Variable(5, varName[1]);
        continue;
      }

      if (matcher.group(5) != null) {
        unaryVariableName = matcher.group(5);
        unaryVariableName = unaryVariableName.replaceAll("[<>:]", "");
        variable = new Variable(5, unaryVariableName);
        continue;
      }

      if (matcher.group(1) != null) {
        globalVariableName = matcher.group(1);
        variable = new Variable(2, globalVariableName);
      }
    }

    if (variable == null) {
      // Keys in none of these forms throw, which also reaches addToDictionary and
      // removeFromDictionary.
      throw new BadVariableName(input);
    }

    return (variable);
  }

  public static List<Variable> getUpdatedVariables(final String input) {
    String localVariableName = null;
    String globalVariableName = null;
    String tdmVariableName = null;

    // The {{$a.b.c}} form is tried first, so it is not taken for a plain local. Triple braces come
    // before double, so "{{{x}}}" is not read as local.
    Pattern pattern = Pattern.compile("\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2}|\\{{3}(\\w+)\\}{3}|\\{{2}(\\w+)\\}{2}");
    Matcher matcher = pattern.matcher(input);

    List<Variable> variables = new ArrayList<>();

    while (matcher.find()) {
      localVariableName = matcher.group(3);
      globalVariableName = matcher.group(2);
      tdmVariableName = matcher.group(1);

      if (localVariableName != null) {
        variables.add(new Variable(3, localVariableName));
      } else if (globalVariableName != null) {
        variables.add(new Variable(2, globalVariableName));
      } else if (tdmVariableName != null) {
        variables.add(new Variable(1, tdmVariableName));
      }
    }

    return (variables);
  }

  public static void addToDictionary(final String key, final String value, String suiteName) {

    // Blank keys are ignored instead of reaching getVariable.
    if (key.trim().isEmpty()) {
      return;
    }

    final Variable variable = getVariable(key);
    switch (variable.getType()) {
      case 2:
        suiteName = DataHandler.GLOBAL_;
        break;
      case 4:
        suiteName = DataHandler.ENV_ + suiteName;
        break;
      case 5:
        suiteName = DataHandler.UNARY_ + suiteName;
        break;
      default:
        break;
    }

    // Names are stored upper-cased and getFromDictionary upper-cases too, so lookups ignore case.
    String key2 = variable.getVariableName().toUpperCase();
    CatsData.getInstanceOf(suiteName).put(key2, value);
  }

  /**
   * Each "name=value" is stored as an env variable. "a=b=c" splits into 3 parts and "a=" into 1,
   * so both are skipped.
   */
  public static void addToDictionary(String suiteName, final String[] keyValuesStrings) {
    for (String keyValueString : keyValuesStrings) {
      String[] keyValue = keyValueString.split("=");
      if (keyValue.length == 2) {
        DataHandler.addToDictionary("<<" + keyValue[0] + ">>", keyValue[1], suiteName);
      }
    }
  }

  public String getFromDictionary(final String suiteName, final String key) {
    return (String) CatsData.getInstanceOf(suiteName).get(key.toUpperCase());
  }

  public static int getRandomInt() {
    return (getRandomInt(10000));
  }

  /**
   * The result is in 0..bound-1. A bound of 0 or less makes nextInt throw, which is not caught. 0
   * is returned only when SHA1PRNG is missing.
   */
  public static int getRandomInt(final int bound) {
    try {
      SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      return (sr.nextInt(bound));
    } catch (NoSuchAlgorithmException e) {
      catsLogger.debug(e, e);
      return (0);
    }
  }

  public static float getRandomFloat() {
    try {
      SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      return (sr.nextFloat());
    } catch (NoSuchAlgorithmException e) {
      catsLogger.debug(e, e);
      return (0);
    }

  }

  /**
   * The dictionary name is used as given, so callers must pass any ENV_ prefix themselves.
   */
  public static void removeFromDictionary(final String key, String suiteName) {

    final Variable variable = getVariable(key);

    if (variable.getType() == 3) {
      suiteName = DataHandler.GLOBAL_;
    }

    CatsData.getInstanceOf(suiteName).remove(variable.getVariableName().toUpperCase());

  }

  /**
   * Only entries that addToDictionary would store, those with exactly one "=", are removed.
   */
  public static void removeFromDictionary(String suiteName, final String[] keys) {

    for (String sKeyValue : keys) {
      String[] keyValue = sKeyValue.split("=");
      if (keyValue.length == 2) {
        DataHandler.removeFromDictionary("<<" + keyValue[0] + ">>", ENV_ + suiteName);
      }
    }

  }

  /**
   * Suite and scenario pairs share one env key, so removing a scenario name also drops a suite
   * value of that name.
   */
  public static void removeFromDictionaryById(String suiteName, final String scenarioID) {
    Map<String, String> scenarioMap = GlobalUtil.data.getScenarioVariablesMap();
    if (scenarioMap.containsKey(scenarioID)) {
      DataHandler.removeFromDictionary(suiteName, scenarioMap.get(scenarioID).split("\\s*;\\s*"));
    }
  }

  /**
   * Scenario pairs are added after suite pairs, so on a shared name the scenario value wins.
   */
  public static void updateDictionary(String suiteName, final String scenarioID) {
    Map<String, String> suiteMap = GlobalUtil.data.getSuiteVariablesMap();
    Map<String, String> scenarioMap = GlobalUtil.data.getScenarioVariablesMap();

    if (suiteMap.containsKey(suiteName)) {
      String[] keyValuesStrings = suiteMap.get(suiteName).split("\\s*;\\s*");
      DataHandler.addToDictionary(suiteName, keyValuesStrings);
    }

    if (scenarioMap.containsKey(scenarioID)) {
      String[] keyValuesStrings = scenarioMap.get(scenarioID).split("\\s*;\\s*");
      DataHandler.addToDictionary(suiteName, keyValuesStrings);
    }
  }
}
