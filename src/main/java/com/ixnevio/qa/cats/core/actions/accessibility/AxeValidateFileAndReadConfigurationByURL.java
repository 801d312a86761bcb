/*
 * Reads a JSON file of named sections and applies the "default" section and the one whose name
 * matches a caller key to an AxeScripts.AxeBuilder. It also keeps a URL parser built from a
 * section's "target" object. getBuilderWithData parses and logs the file, then passes each chosen
 * section in file order to getWithDataBasedOnConfig. That method writes rule switches, runOnly
 * limits and flags into one options object and puts selectors and a timeout on the builder. The
 * options are serialized into the builder at the end, and the parser is read afterwards through
 * getParserByConfiguration. The rule map, runOnly object, limit flag and parser are fields, so
 * they carry over across sections and across calls on one instance.
 */
package com.ixnevio.qa.cats.core.actions.accessibility;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.axe.AxeScripts;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.parser.CATSURLParserByConfiguration;
import com.ixnevio.qa.cats.core.utils.parser.sitemaps.CATSUnknownFormatException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class AxeValidateFileAndReadConfigurationByURL {
  
  private static CATSLogger catsLogger = CATSLogger.getInstance(AxeValidateFileAndReadConfigurationByURL.class);
  
  /**
   * Replaced by a new empty object on each getBuilderWithData call, while the fields after it keep
   * their contents.
   */
  JsonObject optionsJsonObject = null;
  /**
   * Rule id mapped to an enabled object. A later entry for the same id replaces the earlier one.
   */
  JsonObject disableRuleObj = new JsonObject();
  JsonObject runOnlyWithRuleAndTags = new JsonObject();
  /**
   * While true, every limitTags entry is ignored, even in later sections or calls. Only a
   * limitRules entry changes it.
   */
  boolean checkforLimit = false;
  JsonObject optionEnableTrue = new JsonObject();
  JsonObject optionEnableFalse = new JsonObject();
  /**
   * Not cleared when a call starts. After a call whose sections have no target, it still holds the
   * parser from an earlier call, or null if no target was ever read.
   */
  private CATSURLParserByConfiguration parserByConfiguration;
  
  /**
   * {@link AxeValidateFileAndReadConfigurationByURL} to get if file is avaialable or not
   * @param fileName
   * @return if file is avaialable or not
   */
  public boolean checkFileAvaliable(String fileName)
  {
    // Also true for a directory, so a true result does not mean the path holds readable JSON.
    File file = new File(fileName);
    return file.exists();
  }
  /**
   * {@link AxeValidateFileAndReadConfigurationByURL} to get the builder with appropriate data
   * @param builder
   * @param file
   * @param key
   * @return builder with appropriate data
   * @throws IOException
   * @throws CATSUnknownFormatException
   */
  public AxeScripts.AxeBuilder getBuilderWithData(AxeScripts.AxeBuilder builder
      , String file, String key) throws IOException, CATSUnknownFormatException
  {
    Gson gson = new Gson();
    // An empty file gives null here, and the builder is then returned with no options set.
    JsonObject catsAxeCondition = gson.fromJson(new JsonReader(new FileReader(new File(file))), JsonObject.class);
    catsLogger.console("catsAxeCondition: "+catsAxeCondition);
    optionsJsonObject = new JsonObject();
    optionEnableTrue.addProperty("enabled", true);
    optionEnableFalse.addProperty("enabled", false);
    if(catsAxeCondition != null)
    {
      // Members come in file order. Example: for key "checkout" with the file order checkout then
      // default, the default section's flags overwrite the checkout ones.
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
          // With key "default" or an empty key, sections after the default one are skipped. A null
          // key throws here once default is reached.
          if(key.equalsIgnoreCase("default") || key.isEmpty())
          {
            break;
          }
        }
      }
      // Once any read section had a member, the serialized options contain a "rules" object.
      builder.setOptions(new Gson()
          .toJson(optionsJsonObject));
      return builder;
    }
    return builder;
  }
  /**
   * {@link AxeValidateFileAndReadConfigurationByURL} to get configration based on preferences
   * @param data
   * @param optionsJsonObject
   * @param builder
   * @return json object from data
   * @throws IOException
   * @throws CATSUnknownFormatException
   */
  private JsonObject getWithDataBasedOnConfig(JsonObject data, JsonObject optionsJsonObject
      , AxeScripts.AxeBuilder builder) throws IOException, CATSUnknownFormatException
  {
    catsLogger.console("data"+data.getAsJsonObject());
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
      // This runs on every member, so "rules" is present even when no rule was listed.
      optionsJsonObject.add("rules", disableRuleObj);
      if(values.getKey().equalsIgnoreCase("limitRules"))
      {
        JsonArray lRules = values.getValue()
            .getAsJsonArray();
        // An empty limitRules array clears the flag, which allows a later limitTags entry to
        // apply.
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
          // The type is set even for an empty tag array. Then no values are written and runOnly is
          // not added unless values exist from earlier.
          runOnlyWithRuleAndTags.addProperty("type", "tags");
          JsonArray lTags = values.getValue()
              .getAsJsonArray();
          if(lTags.size() > 0)
          {
            runOnlyWithRuleAndTags.add("values", lTags);
          }
          
        }
      }
      // Added only when both type and values exist. Example: limitRules ["color-contrast"] gives
      // runOnly {"type":"rules","values":["color-contrast"]}.
      if(runOnlyWithRuleAndTags.size() > 1)
      {
        optionsJsonObject.add("runOnly", runOnlyWithRuleAndTags);
      }
      if(values.getKey().equalsIgnoreCase("includeSelector"))
      {
        // A JSON null or an empty array is skipped. A value that is not an array throws.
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
        // Only the text "true", in any letter case, enables the flag. Any other value disables it.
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
          // The config key absolutePath becomes the axe option absolutePaths.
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
        // 60000 leaves the builder's timeout unchanged. Any other number, such as 45000, is set.
        // Non-numeric text throws NumberFormatException.
        if(Integer.valueOf(values.getValue().getAsString()) != 60000)
        {
          builder.setTimeout(values.getValue().getAsInt());
        }
      }
      
      // Each target entry replaces the parser. If both the default and the keyed section have one,
      // the section read later in file order wins.
      if(values.getKey().equalsIgnoreCase("target"))
      {
        catsLogger.console("target: "+values.getValue().getAsJsonObject());
        // The target value must be a JSON object, otherwise getAsJsonObject throws.
        parserByConfiguration = new CATSURLParserByConfiguration(values.getValue()
            .getAsJsonObject());
      }
    }
    return optionsJsonObject;
  }
  
  /**
   * {@link CATSURLParserByConfiguration} to get the target configration
   * @return parser built from the target configration, or null if none was read
   */
  public CATSURLParserByConfiguration getParserByConfiguration() {
    // Null until a getBuilderWithData call on this instance has read a target section.
    return parserByConfiguration;
  }
  
  

}
