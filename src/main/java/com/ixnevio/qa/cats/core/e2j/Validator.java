/*
 * Holds shared static state and small checks used while reading sheet rows. patternCheck tells
 * whether a regex matches anywhere in a string, and isEmptyRow whether every value in a row table
 * is empty. The empty-row flag is raised by ExcelObjectUtils.getRow when it meets a blank row.
 * getScenarioLablesFromLabesMap keeps the keys whose value is true.
 */
package com.ixnevio.qa.cats.core.e2j;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator
{
    public static List<BlacklistObject> blackListedObjects = new ArrayList<BlacklistObject>();
    protected static boolean emptyRowFlag = Boolean.FALSE ;

    public static boolean patternCheck(String originalStr, String regexPattern)
    {
        // The pattern is compiled on each call, and find matches any substring, e.g. "\\d" matches
        // "ab1".
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher regex = pattern.matcher(originalStr);
        return regex.find();
    }
    
    /**
     * A row with no keys counts as empty.
     */
    public static boolean isEmptyRow(Hashtable<String, String> row) {

        Set<String> keys = row.keySet();
        for (String key : keys) {
            if(!row.get(key).isEmpty()){
                return false;}
        }
        return true;

    }
    
    public static boolean isEmptyRowFlag() {
        return emptyRowFlag;
    }
    
    public static void setEmptyRowFlag(boolean emptyRowFlag) {
        Validator.emptyRowFlag = emptyRowFlag;
    }

    public List<String> getScenarioLablesFromLabesMap(Map<String, Boolean> labelsMap)
    {
        List<String> labelsList = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : labelsMap.entrySet())
        {
            // The resulting list follows the map's iteration order.
            if (entry.getValue())
            {
                labelsList.add(entry.getKey());
            }
        }
        return labelsList;
    }
}
