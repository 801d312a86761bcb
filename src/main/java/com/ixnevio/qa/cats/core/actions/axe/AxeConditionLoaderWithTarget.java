/*
 * Performs the same section merge as AxeConditionLoader: it reads a JSON file of named sections
 * and applies the chosen one and any "default" section, in file order, to an axe options object
 * and an AxeScripts.AxeBuilder. In addition, it builds a CATSURLParserByConfiguration from a
 * "target" object. The parsed file and each section are printed through the class logger. rules,
 * runOnly and hasRuleLimit are fields that persist across sections and calls. targetParser keeps
 * the parser from the last target read, which getTargetParser exposes after loadOptions has run.
 */
package com.ixnevio.qa.cats.core.actions.axe;

import com.google.gson.Gson;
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

public class AxeConditionLoaderWithTarget {
    private static CATSLogger LOGGER= CATSLogger.getInstance(AxeConditionLoaderWithTarget.class);
    JsonObject options = null;
    JsonObject rules = new JsonObject();
    JsonObject runOnly = new JsonObject();
    boolean hasRuleLimit = false;
    JsonObject enabled = new JsonObject();
    JsonObject disabled = new JsonObject();
    /**
     * Null until a parsed section holds a target key; a later section with a target replaces it.
     */
    private CATSURLParserByConfiguration targetParser;

    /**
     * Lets callers check the path before loadOptions, whose FileReader throws for a missing file.
     */
    public boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * Throws IOException when the file cannot be opened; exceptions from building a target parser
     * propagate out of here as well.
     */
    public AxeScripts.AxeBuilder loadOptions(AxeScripts.AxeBuilder builder, String file, String key) throws IOException, CATSUnknownFormatException {
        Gson gson = new Gson();
        JsonObject catsAxeCondition = gson.fromJson(new JsonReader(new FileReader(new File(file))), JsonObject.class);
        LOGGER.console("catsAxeCondition: "+catsAxeCondition);
        // Reset on every call, unlike rules and runOnly, which keep entries from earlier calls on
        // this instance.
        options = new JsonObject();
        enabled.addProperty("enabled", true);
        // These two shared objects are the values stored for every disabled or re-enabled rule
        // name.
        disabled.addProperty("enabled", false);

        // When Gson returns null, the builder comes back with its options unchanged.
        if (catsAxeCondition != null) {
            for (Map.Entry<String, JsonElement> values : catsAxeCondition.entrySet()) {

                // Order matters: a named section after the default one overrides the default's
                // values for shared keys, while one before it is overridden by the default.
                if (!values.getKey().equalsIgnoreCase("default")) {
                    if (values.getKey().equalsIgnoreCase(key))
                        options = parseOptions(values.getValue().getAsJsonObject(), options, builder);
                } else {
                    options=parseOptions(values.getValue().getAsJsonObject(), options, builder);
                    // With key "default" or an empty key, the scan ends right after the default
                    // section; key must not be null by this point.
                    if (key.equalsIgnoreCase("default") || key.isEmpty())
                        break;
                }


            }
            // The serialized merged options replace whatever options string the builder already
            // had.
            builder.setOptions(new Gson().toJson(options));
            return builder;
        } else {
            return builder;
        }
    }

    /**
     * Merges one section into optionsJsonObject and the builder in entry order and returns the
     * same object; all key tests ignore case.
     */
    private JsonObject parseOptions(JsonObject data,JsonObject optionsJsonObject, AxeScripts.AxeBuilder builder) throws IOException, CATSUnknownFormatException {
        LOGGER.console("data"+data.getAsJsonObject());
        for (Map.Entry<String, JsonElement> values : data.entrySet()) {
            if (values.getKey().equalsIgnoreCase("disableRule")) {
                JsonArray disableRules = values.getValue().getAsJsonArray();
                for (JsonElement disableRule : disableRules) {
                    rules.add(disableRule.getAsString(), disabled);
                }
            }
            if (values.getKey().equalsIgnoreCase("exceptionRule")) {
                JsonArray exceptionRule = values.getValue().getAsJsonArray();
                for (JsonElement disableRule : exceptionRule) {
                    rules.add(disableRule.getAsString(), enabled);
                }
            }

            // Re-added after each entry, so the options carry "rules" even for a section that
            // names no rules.
            optionsJsonObject.add("rules", rules);

            if (values.getKey().equalsIgnoreCase("limitRules")) {
                JsonArray lRules = values.getValue().getAsJsonArray();
                // hasRuleLimit keeps its value after this section, so a limitTags key in any later
                // section or call is also ignored.
                hasRuleLimit = lRules.size() > 0;
                if (hasRuleLimit) {
                    runOnly.addProperty("type", "rules");
                    runOnly.add("values", lRules);
                }
            }

            if (values.getKey().equalsIgnoreCase("limitTags") && !hasRuleLimit) {
                runOnly.addProperty("type", "tags");
                JsonArray lTags = values.getValue().getAsJsonArray();
                // An empty tag list leaves runOnly with only a type, so the size check below keeps
                // it out of the options.
                if (lTags.size() > 0) runOnly.add("values", lTags);
            }

            // runOnly is attached only when it holds both type and values; e.g. limitRules
            // ["color-contrast"] gives {"type":"rules","values":["color-contrast"]}.
            if (runOnly.size() > 1) {
                optionsJsonObject.add("runOnly", runOnly);
            }

            // A null list is skipped; each selector string goes straight to the builder and
            // affects the context chosen in AxeBuilder.run.
            if (values.getKey().equalsIgnoreCase("includeSelector") && !values.getValue().isJsonNull()) {
                if (values.getValue().getAsJsonArray().size() > 0) {
                    for (JsonElement includes : values.getValue().getAsJsonArray()) {
                        builder.addInclude(includes.getAsString());
                    }
                }
            }

            if (values.getKey().equalsIgnoreCase("excludeSelector") && !values.getValue().isJsonNull()) {
                if (values.getValue().getAsJsonArray().size() > 0) {
                    for (JsonElement excludes : values.getValue().getAsJsonArray()) {
                        builder.addExclude(excludes.getAsString());
                    }
                }
            }

            // Boolean.valueOf returns true only for "true" ignoring case, so every other text
            // writes false.
            if (values.getKey().equalsIgnoreCase("xpath")) {
                if (Boolean.valueOf(values.getValue().getAsString())) {
                    optionsJsonObject.addProperty("xpath", true);
                } else {
                    optionsJsonObject.addProperty("xpath", false);
                }
            }

            // The config name absolutePath is written under the options name absolutePaths.
            if (values.getKey().equalsIgnoreCase("absolutePath")) {
                if (Boolean.valueOf(values.getValue().getAsString())) {
                    optionsJsonObject.addProperty("absolutePaths", true);
                } else {
                    optionsJsonObject.addProperty("absolutePaths", false);
                }
            }

            if (values.getKey().equalsIgnoreCase("iframes")) {
                if (Boolean.valueOf(values.getValue().getAsString())) {
                    optionsJsonObject.addProperty("iframes", true);
                } else {
                    optionsJsonObject.addProperty("iframes", false);
                }
            }

            if (values.getKey().equalsIgnoreCase("restoreScroll")) {
                if (Boolean.valueOf(values.getValue().getAsString())) {
                    optionsJsonObject.addProperty("restoreScroll", true);
                } else {
                    optionsJsonObject.addProperty("restoreScroll", false);
                }
            }
            // The text is parsed as an integer, so non-numeric values throw; 60000 keeps the
            // builder's default of 30, while any other value becomes the script timeout in
            // seconds.
            if (values.getKey().equalsIgnoreCase("frameWaitTime") && Integer.valueOf(values.getValue().getAsString()) != 60000) {
                builder.setTimeout(values.getValue().getAsInt());
            }
            // The target value must be a JSON object; it is logged and handed whole to the parser
            // constructor.
            if (values.getKey().equalsIgnoreCase("target")) {
                LOGGER.console("target: "+values.getValue().getAsJsonObject());
                targetParser=new CATSURLParserByConfiguration(values.getValue().getAsJsonObject());
            }
        }

        return optionsJsonObject;
    }

    /**
     * Returns null if loadOptions has not read a section with a target.
     */
    public CATSURLParserByConfiguration getTargetParser() {

        return targetParser;
    }

}
