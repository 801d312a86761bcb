/*
 * Reads a JSON file of named sections and turns the chosen section, together with any "default"
 * section, into an axe-core options object and selector lists on an AxeScripts.AxeBuilder.
 * loadOptions walks the top-level sections in file order and hands each chosen one to
 * parseOptions. parseOptions merges that section's keys into the options object and calls the
 * builder's addInclude, addExclude and setTimeout directly. The rules and runOnly objects are
 * instance fields that are never reset, so their entries build up across sections and across calls
 * on one instance. The merged options end up as a JSON string passed to the builder's setOptions.
 */
package com.ixnevio.qa.cats.core.actions.axe;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Map;

public class AxeConditionLoader {
    /**
     * Replaced by a fresh object at the start of each loadOptions call; parseOptions fills it, and
     * its serialized form becomes the builder's options.
     */
    JsonObject options = null;
    /**
     * Maps a rule name to an {"enabled": ...} object from disableRule and exceptionRule; a later
     * listing of the same name replaces the earlier one, so a rule in both lists ends in whichever
     * state was read last.
     */
    JsonObject rules = new JsonObject();
    JsonObject runOnly = new JsonObject();
    /**
     * Set by a non-empty limitRules array and checked by limitTags, so a limitTags key read after
     * the rule limit is ignored, while one read before it is overwritten by the rule limit.
     */
    boolean hasRuleLimit = false;
    JsonObject enabled = new JsonObject();
    JsonObject disabled = new JsonObject();

    /**
     * loadOptions opens the file with FileReader, which throws FileNotFoundException for a missing
     * path, so callers can test the path here first.
     */
    public boolean fileExists(String fileName){
        File file = new File(fileName);
        return file.exists();
    }

    public AxeScripts.AxeBuilder loadOptions(AxeScripts.AxeBuilder builder, String file, String key) throws FileNotFoundException {
        Gson gson = new Gson();
        JsonObject catsAxeCondition = gson.fromJson(new JsonReader(new FileReader(new File(file))), JsonObject.class);


        options = new JsonObject();
        // Each listed rule name is mapped to one of these two shared objects rather than to a new
        // object per rule.
        enabled.addProperty("enabled",true);
        disabled.addProperty("enabled",false);

        // When Gson returns null, the builder is returned with its options untouched.
        if(catsAxeCondition != null) {
            for (Map.Entry<String, JsonElement> values : catsAxeCondition.entrySet()) {

                // Sections are merged in file order, so for a key that both hold, whichever of the
                // named and default sections comes later wins; e.g. default with xpath false
                // followed by "login" with xpath true gives xpath true for key "login".
                if (!values.getKey().equalsIgnoreCase("default")) {
                    if(values.getKey().equalsIgnoreCase(key))
                        options = parseOptions(values.getValue().getAsJsonObject(),options,builder);
                } else {
                    options = parseOptions(values.getValue().getAsJsonObject(),options,builder);
                    // For key "default" or an empty key, sections after the default one are not
                    // read; key must not be null once a default section is reached.
                    if(key.equalsIgnoreCase("default") || key.isEmpty())
                        break;
                }
            }
            builder.setOptions(new Gson().toJson(options));
            return builder;
        } else {
            return builder;
        }
    }

    /**
     * Applies one section's keys to optionsJsonObject and builder in the section's entry order and
     * returns the same object; key tests ignore case, and unrecognised keys change nothing.
     */
    public JsonObject parseOptions(JsonObject data,JsonObject optionsJsonObject, AxeScripts.AxeBuilder builder){
        for (Map.Entry<String, JsonElement> values : data.entrySet()) {
            if(values.getKey().equalsIgnoreCase("disableRule")){
                JsonArray disableRules = values.getValue().getAsJsonArray();
                for(JsonElement disableRule : disableRules){
                    rules.add(disableRule.getAsString(),disabled);
                }
            }
            if(values.getKey().equalsIgnoreCase("exceptionRule")){
                JsonArray exceptionRule = values.getValue().getAsJsonArray();
                for(JsonElement disableRule : exceptionRule){
                    rules.add(disableRule.getAsString(),enabled);
                }
            }

            // Re-added after every entry, so any non-empty section leaves a "rules" member in the
            // options even when it lists no rules.
            optionsJsonObject.add("rules",rules);

            if(values.getKey().equalsIgnoreCase("limitRules")){
                JsonArray lRules = values.getValue().getAsJsonArray();
                hasRuleLimit = lRules.size() > 0;
                if (hasRuleLimit) {
                    runOnly.addProperty("type", "rules");
                    runOnly.add("values", lRules);
                }
            }

            if(values.getKey().equalsIgnoreCase("limitTags") && !hasRuleLimit){
                runOnly.addProperty("type", "tags");
                JsonArray lTags = values.getValue().getAsJsonArray();
                if (lTags.size() > 0) runOnly.add("values", lTags);
            }

            // runOnly is attached only once it has both type and values; e.g. {"limitTags": []}
            // alone yields {"type":"tags"}, which has size 1, so no runOnly is sent.
            if(runOnly.size() > 1){
                optionsJsonObject.add("runOnly", runOnly);
            }

            // A JSON null list is skipped; each string is passed to the builder, where the include
            // and exclude counts decide the axe context in AxeBuilder.run.
            if(values.getKey().equalsIgnoreCase("includeSelector") && !values.getValue().isJsonNull()){
                if(values.getValue().getAsJsonArray().size() > 0){
                    for(JsonElement includes : values.getValue().getAsJsonArray()){
                        builder.addInclude(includes.getAsString());
                    }
                }
            }

            if(values.getKey().equalsIgnoreCase("excludeSelector") && !values.getValue().isJsonNull()){
                if(values.getValue().getAsJsonArray().size() > 0){
                    for(JsonElement excludes : values.getValue().getAsJsonArray()){
                        builder.addExclude(excludes.getAsString());
                    }
                }
            }

            if(values.getKey().equalsIgnoreCase("xpath")){
                // Boolean.valueOf gives true only for the text "true" in any case, so values such
                // as "yes" or "1" set false.
                if(Boolean.valueOf(values.getValue().getAsString())){
                    optionsJsonObject.addProperty("xpath", true);
                }else{
                    optionsJsonObject.addProperty("xpath", false);
                }
            }

            // The config key absolutePath is written out under the options name absolutePaths.
            if(values.getKey().equalsIgnoreCase("absolutePath")){
                if(Boolean.valueOf(values.getValue().getAsString())){
                    optionsJsonObject.addProperty("absolutePaths", true);
                }else{
                    optionsJsonObject.addProperty("absolutePaths", false);
                }
            }

            if(values.getKey().equalsIgnoreCase("iframes")){
                if(Boolean.valueOf(values.getValue().getAsString())){
                    optionsJsonObject.addProperty("iframes", true);
                }else{
                    optionsJsonObject.addProperty("iframes", false);
                }
            }

            if(values.getKey().equalsIgnoreCase("restoreScroll")){
                if(Boolean.valueOf(values.getValue().getAsString())){
                    optionsJsonObject.addProperty("restoreScroll", true);
                }else{
                    optionsJsonObject.addProperty("restoreScroll", false);
                }
            }
            // The value is parsed from its text, so a non-numeric string throws
            // NumberFormatException; 60000 keeps the builder's 30-second default, while any other
            // value, e.g. 120, becomes the script timeout in seconds.
            if(values.getKey().equalsIgnoreCase("frameWaitTime") && Integer.valueOf(values.getValue().getAsString()) != 60000){
                builder.setTimeout(values.getValue().getAsInt());
            }
        }

        return optionsJsonObject;
    }
}
