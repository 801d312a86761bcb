/*
 * Reads a JSON file made of named sections and merges the "default" section and the section whose
 * name matches a caller key into one axe options object. That object is handed to an
 * AxeScripts.AxeBuilder as a JSON string. getBuilderWithData parses the file and picks the
 * sections in file order. getWithDataBasedOnConfig walks one section's members: it writes rule
 * switches, runOnly limits and flags into the options object, and puts selectors and a timeout
 * straight onto the builder. Because sections are applied in file order, a later section's xpath,
 * iframes and similar flags replace an earlier one's.
 */
package com.ixnevio.qa.cats.core.actions.accessibility;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.axe.AxeScripts;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Map;

/**
 * Turns one section of a JSON configuration file into AxeScripts.AxeBuilder options, include and exclude
 * selectors and a timeout. The rule map, runOnly object and limit flag are fields, so they build
 * up across sections and across calls on the same instance.
 */
public class AxeValidateFileAndReadConfiguration {
  
  /**
   * Rebuilt as an empty object at the start of each getBuilderWithData call, unlike the fields
   * below it.
   */
  JsonObject optionsJsonObject = null;
  /**
   * Maps each rule id to an enabled object. A rule listed in both disableRule and exceptionRule
   * keeps whichever entry came later, because add replaces an existing id.
   */
  JsonObject disableRuleObj = new JsonObject();
  /**
   * Stored in the options object by reference, so later changes to it also appear in options that
   * already hold it.
   */
  JsonObject runOnlyWithRuleAndTags = new JsonObject();
  /**
   * Only a limitRules entry sets this. While it is true, every limitTags entry is ignored,
   * including ones in later sections or later calls.
   */
  boolean checkforLimit = false;
  JsonObject optionEnableTrue = new JsonObject();
  JsonObject optionEnableFalse = new JsonObject();
  
  /**
   * {@link AxeValidateFileAndReadConfiguration} to get if file is avaialable or not
   * @param fileName
   * @return if file is avaialable or not
   */
  public boolean checkFileAvaliable(String fileName)
  {
    // File.exists is also true for a directory, so a true result does not promise that the path
    // can be parsed as JSON.
    File file = new File(fileName);
    return file.exists();
  }
  
  /**
   * {@link AxeValidateFileAndReadConfiguration} to get the builder with appropriate data
   * @param builder
   * @param file
   * @param key
   * @return builder with appropriate data
   * @throws FileNotFoundException
   */
  public AxeScripts.AxeBuilder getBuilderWithData(AxeScripts.AxeBuilder builder
      , String file, String key) throws FileNotFoundException
  {
    Gson gson = new Gson();
    // An empty file makes Gson return null, and the builder then comes back with no options set.
    // JSON whose top level is not an object makes Gson throw.
    JsonObject catsAxeCondition = gson.fromJson(new JsonReader(new FileReader(new File(file))), JsonObject.class);
    optionsJsonObject = new JsonObject();
    // Setting these again on each call keeps the same value. Every disabled or re-enabled rule
    // points at one of these two shared objects.
    optionEnableTrue.addProperty("enabled", true);
    optionEnableFalse.addProperty("enabled", false);
    if(catsAxeCondition != null)
    {
      // Gson keeps members in file order, so where "default" sits decides what wins. Example: for
      // key "login" with the file order login then default, the login flags are written first and
      // the default flags then overwrite them.
      for(Map.Entry<String, JsonElement> values : catsAxeCondition.entrySet())
      {
        if(!values.getKey().equalsIgnoreCase("default"))
        {
          if(values.getKey().equalsIgnoreCase(key))
          {
            optionsJsonObject = getWithDataBasedOnConfig(values.getValue()
                .getAsJsonObject(), optionsJsonObject, builder);
          }
        }
        else
        {
          optionsJsonObject = getWithDataBasedOnConfig(values.getValue()
              .getAsJsonObject(), optionsJsonObject, builder);
          // With key "default" or an empty key, sections after the default one are never read. A
          // null key throws here once a default section is reached.
          if(key.equalsIgnoreCase("default") || key.isEmpty())
          {
            break;
          }
        }
      }
      // The options reach the builder only as this serialized string.
      builder.setOptions(new Gson()
          .toJson(optionsJsonObject));
      return builder;
    }
    return builder;
  }
  
  
  /**
   * {@link AxeValidateFileAndReadConfiguration} to get with data based on configurations
   * @param data
   * @param optionsJsonObject
   * @param builder
   * @return json object from data
   */
  public JsonObject getWithDataBasedOnConfig(JsonObject data, JsonObject optionsJsonObject
      , AxeScripts.AxeBuilder builder)
  {
    for(Map.Entry<String, JsonElement> values : data.entrySet())
    {
      if(values.getKey().equalsIgnoreCase("disableRule"))
      {
        JsonArray disableRules = values.getValue().getAsJsonArray();
        for(JsonElement disableRule : disableRules)
        {
          disableRuleObj.add(disableRule.getAsString(), optionEnableFalse);
        }
      }
      if(values.getKey().equalsIgnoreCase("exceptionRule"))
      {
        JsonArray exceptionRule = values.getValue().getAsJsonArray();
        for(JsonElement disableRule : exceptionRule)
        {
          disableRuleObj.add(disableRule.getAsString(), optionEnableTrue);
        }
      }
      // This runs for every member, so once a section has any member the options carry a "rules"
      // object, even if it is an empty {}.
      optionsJsonObject.add("rules", disableRuleObj);
      if(values.getKey().equalsIgnoreCase("limitRules"))
      {
        JsonArray lRules = values.getValue()
            .getAsJsonArray();
        // An empty limitRules array clears the flag, which lets a following limitTags entry take
        // effect.
        checkforLimit = (lRules.size() > 0)? true : false;
        if(checkforLimit)
        {
          runOnlyWithRuleAndTags.addProperty("type", "rules");
          runOnlyWithRuleAndTags.add("values", lRules);
        }
          
      }
      if(values.getKey().equalsIgnoreCase("limitTags"))
      {
        if(!checkforLimit)
        {
          // The type is set even when the tag array is empty. In that case no values member is
          // written, so runOnly stays out unless values were set earlier.
          runOnlyWithRuleAndTags.addProperty("type", "tags");
          JsonArray lTags = values.getValue()
              .getAsJsonArray();
          if(lTags.size() > 0)
          {
            runOnlyWithRuleAndTags.add("values", lTags);
          }
          
        }
      }
      // A size above 1 means both type and values are present. Example: limitTags ["wcag2a"] with
      // no rule limit gives runOnly {"type":"tags","values":["wcag2a"]}.
      if(runOnlyWithRuleAndTags.size() > 1)
      {
        optionsJsonObject.add("runOnly", runOnlyWithRuleAndTags);
      }
      if(values.getKey().equalsIgnoreCase("includeSelector"))
      {
        // A JSON null or an empty array adds nothing. Any other value that is not an array throws
        // from getAsJsonArray.
        if(!values.getValue().isJsonNull() 
            && values.getValue().getAsJsonArray().size() > 0)
        {
          for(JsonElement includes : values.getValue()
              .getAsJsonArray())
          {
            builder.addInclude(includes.getAsString());
          }
        }
      }
      
      if(values.getKey().equalsIgnoreCase("excludeSelector"))
      {
        if(!values.getValue().isJsonNull() 
            && values.getValue().getAsJsonArray().size() > 0)
        {
          for(JsonElement excludes : values.getValue()
              .getAsJsonArray())
          {
            builder.addExclude(excludes.getAsString());
          }
        }
      }
      if(values.getKey().equalsIgnoreCase("xpath"))
      {
        // Boolean.valueOf is true only for the text "true" in any letter case. JSON true or "TRUE"
        // enables the flag, and anything else, such as "yes" or 1, disables it.
        if(Boolean.valueOf(values.getValue().getAsString()))
        {
          optionsJsonObject.addProperty("xpath", true);
        }
        else
        {
          optionsJsonObject.addProperty("xpath", false);
        }
      }
      if(values.getKey().equalsIgnoreCase("absolutePath"))
      {
        if(Boolean.valueOf(values.getValue().getAsString()))
        {
          // The config key absolutePath is written as the axe option absolutePaths.
          optionsJsonObject.addProperty("absolutePaths", true);
        }
        else
        {
          optionsJsonObject.addProperty("absolutePaths", false);
        }
      }
      if(values.getKey().equalsIgnoreCase("iframes"))
      {
        if(Boolean.valueOf(values.getValue().getAsString()))
        {
          optionsJsonObject.addProperty("iframes", true);
        }
        else
        {
          optionsJsonObject.addProperty("iframes", false);
        }
        
      }
      if(values.getKey().equalsIgnoreCase("restoreScroll"))
      {
        if(Boolean.valueOf(values.getValue().getAsString()))
        {
          optionsJsonObject.addProperty("restoreScroll", true);
        }
        else
        {
          optionsJsonObject.addProperty("restoreScroll", false);
        }
      }
      if(values.getKey().equalsIgnoreCase("frameWaitTime"))
      {
        // A value of 60000 leaves the builder's timeout untouched. Any other number, such as
        // 30000, goes to setTimeout. Non-numeric text throws NumberFormatException.
        if(Integer.valueOf(values.getValue().getAsString()) != 60000)
        {
          builder.setTimeout(values.getValue().getAsInt());
        }
      }
      
    }
    return optionsJsonObject;
  }
  
  

}
