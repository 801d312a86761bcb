package com.ixnevio.qa.cats.core.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RegexUtils Class has the methods to implement regex on String objects.
 */
public class RegexUtils {
  /**
   * Instantiates a new RegexUtils object.
   */
  protected RegexUtils() {
	  super();
  }

  /**
   * Creates a Matcher instance for the given regular expression.
   *
   * @param theString String to search over 
   * @param regExp Regular expression to use in the search
   * @return Matcher instancewith the Regular expression applied to the string
   * @throws java.util.regex.PatternSyntaxException if the regular expression is invalid
   */
  public static Matcher matcher(String theString, String regExp){
    // The pattern is compiled on every call; an invalid regex throws PatternSyntaxException.
    return Pattern.compile(regExp).matcher(theString);
  }

  /**
   * Find boolean.
   *
   * @param theString the theString
   * @param searchRegEx the search Reg Ex
   * @return true if substring matches based on the regular expression, false otherwise
   */
  public static boolean find(String theString, String searchRegEx){
    // Null or empty input returns false before compiling, so an invalid regex goes unreported for
    // such input.
    if(theString != null && !theString.isEmpty()){
      return Pattern.compile(searchRegEx).matcher(theString).find();
    }
    return false;
  }

  /**
   * Find the first regular expression match.
   *
   * @param theText the text
   * @param regExp the reg exp
   * @return The first thing that matches based on the regular expression, "" (empty string) otherwise
   */
  public static String firstMatch(String theText, String regExp){
    // A null theText throws. "" also results when the pattern matches the empty string.
    Matcher matcher = Pattern.compile(regExp).matcher(theText);
    if( matcher.find() ){ return matcher.group(0); }
    return "";
  }

  /**
   * Replaces all instances of regex pattern in theString replacement value.
   *
   * @param theString the theString object to run the replacement against
   * @param theReg the theReg object
   * @param replacement object value that should be in theString object instead of the regex pattern
   * @return result of theString with all regex patterns replaced with replacement value
   */
  public static String replaceAllMatch(String theString, String theReg, String replacement){
    // theReg is a regex, and "$" and "\" in replacement are treated as group references and
    // escapes.
    return theString.replaceAll(theReg,replacement);
  }

  /**
   * Replaces first instances of regex pattern in theString replacement value.
   *
   * @param theString the theString object to run the replacement against
   * @param theReg the theReg object
   * @param replacement object value that should be in theString object instead of the regex pattern
   * @return result of theString with the first regex pattern replaced with replacement value
   */
  public static String replaceFirstMatch(String theString, String theReg, String replacement){
    return theString.replaceFirst(theReg, replacement);
  }

  /**
   * Replace sub-matches re.
   *
   * @param theText the text
   * @param regExp the reg exp
   * @param subRegExp the sub reg exp
   * @param subSitute the sub situte
   * @return the string
   */
  public static String replaceSubMatches(String theText, String regExp, String subRegExp, String subSitute){
	  // For each match of regExp, subRegExp inside it is replaced by the literal subSitute, then
	  // every copy of that match in theText is replaced. Example: "a1 b1", "a\\d", "\\d", "X"
	  // gives "aX b1". The matcher keeps scanning the original text.
	  Matcher matcher = Pattern.compile(regExp).matcher(theText);
    while(matcher.find()){
      String fullMatch = matcher.group(0);
      String fullMatch2 = fullMatch.replaceAll(subRegExp, Matcher.quoteReplacement(subSitute));
      try{ theText = theText.replace(fullMatch,fullMatch2); }catch(Exception ignore){}
    }
    return theText;
  }

}
