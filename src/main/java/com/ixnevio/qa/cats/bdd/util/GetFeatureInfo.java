/*
 * Counts scenarios and steps for each Cucumber runner class. Sources under the configured folder
 * are compiled once, then each named suite is loaded from the compiled output. Its pickles are
 * walked to build a map from feature name to a one-entry map of scenario count to step count. Any
 * exception stops the work and is logged at debug level, and whatever was collected so far is
 * returned.
 */
package com.ixnevio.qa.cats.bdd.util;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.CompilerTask;

import io.cucumber.core.feature.CucumberPickle;
import io.cucumber.testng.CATSTestNGRunner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetFeatureInfo {

    private GetFeatureInfo() {
    }

    private static CATSLogger catsLogger = CATSLogger.getInstance(GetFeatureInfo.class);

    /**
     * Returns one entry per suite name, and its inner map holds a single key, the number of
     * scenarios, mapped to the total number of steps.
     */
    public static Map<String, Map<Integer, Integer>> runAllSuitesForConsolidateResult(List<String> suites) {
        Map<String, Map<Integer, Integer>> featureWithScnandSteps = new HashMap<>();
        try {
            CompilerTask compilerTask = new CompilerTask();
            compilerTask.setSourceDir(new File(CATSGlobal.configFolderLocation));
            compilerTask.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src"));
            compilerTask.compile();
            for (int j = 0; j < suites.size(); j++) {
                File file = new File(CATSGlobal.configFolderLocation + "/src/");
                URL[] urlclasses = { file.toURI().toURL() };
                try (URLClassLoader classLoader = URLClassLoader.newInstance(urlclasses)) {
                    Class<?> cls = classLoader.loadClass("cats.selenium.bdd.runner." + suites.get(j).trim());
                    CATSTestNGRunner testNGRunner = new CATSTestNGRunner(cls);
                    Map<Integer, Integer> scnWithSteps = new HashMap<>();
                    String featureName = suites.get(j).trim();
                    int noOfscenario = 0;
                    int noOfsteps = 0;
                    String oldFeatureName = featureName;
                    String scnLocation = "";
                    for (CucumberPickle cucPickle : testNGRunner.getRuntimePickles()) {
                        // A pickle is counted only when its scenario location differs from the
                        // previous one, so consecutive pickles at one location add their steps
                        // once. For pickles at A (3 steps), A (3 steps) and B (5 steps), the
                        // result is {2=8}.
                        if (!cucPickle.getScenarioLocation().toString().equals(scnLocation)) {
                            scnLocation = cucPickle.getScenarioLocation().toString();
                            noOfsteps += cucPickle.getSteps().size();
                            noOfscenario++;
                            scnWithSteps.put(noOfscenario, noOfsteps);
                            // scnWithSteps was cleared after the previous count, so it holds only
                            // the entry put above, and oldData is a one-entry copy of the running
                            // totals.
                            List<Map.Entry<Integer, Integer>> entries = new LinkedList<>();
                            for (Map.Entry<Integer, Integer> eachEntry : scnWithSteps.entrySet()) {
                                entries.add(eachEntry);
                            }
                            Map<Integer, Integer> oldData = new HashMap<>();
                            Map.Entry<Integer, Integer> entry = entries.get(entries.size() - 1);
                            oldData.put(entry.getKey(), entry.getValue());
                            featureWithScnandSteps.put(oldFeatureName, oldData);
                            scnWithSteps.clear();
                        }
                    }

                    // A runner with no pickles never reaches the loop body, so it is stored as
                    // {0=0}.
                    if (featureWithScnandSteps.get(featureName) == null) {
                        scnWithSteps.put(noOfscenario, noOfsteps);
                        featureWithScnandSteps.put(featureName, scnWithSteps);
                    }
                }
            }
        } catch (Exception e) {
            catsLogger.debug(e);
        }
        return featureWithScnandSteps;

    }

}
