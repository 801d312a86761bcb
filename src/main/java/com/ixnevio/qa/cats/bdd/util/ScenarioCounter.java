/*
 * Counts the scenarios and steps of each test suite by compiling the configuration folder's
 * sources and reading the pickles of each suite's runner class. Compilation runs once, ahead of
 * the suite loop, because every runner is loaded from the compiled classes in the folder's src
 * directory.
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

public class ScenarioCounter {
	private static CATSLogger logger = CATSLogger.getInstance(ScenarioCounter.class);

	/**
	 * Maps each suite name (the runner of its features) to a map from scenario count to running
	 * step count. A failure while compiling or loading runners is logged at debug level, and the
	 * partly filled map is returned.
	 */
	public static Map<String, Map<Integer, Integer>> buildScenarioCounts(List<String> suites) {
		Map<String, Map<Integer, Integer>> featureWithScnandSteps = new HashMap<>();

		try {
			// compile the file for retrieving pickles
			CompilerTask compilerTask = new CompilerTask();
			compilerTask.setSourceDir(new File(CATSGlobal.configFolderLocation));
			compilerTask.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src"));
			compilerTask.compile();
			for (int j = 0; j < suites.size(); j++) {
				// build the class loader
				File file = new File(CATSGlobal.configFolderLocation + "/src/");
				URL[] urlclasses = { file.toURI().toURL() };
				URLClassLoader classLoader = URLClassLoader.newInstance(urlclasses);

				// load the runner class of the suite
				Class<?> cls = classLoader.loadClass("cats.selenium.bdd.runner." + suites.get(j).trim());
				CATSTestNGRunner testNGRunner = new CATSTestNGRunner(cls);
				Map<Integer, Integer> scnWithSteps = new HashMap<>();
				String featureName = suites.get(j).trim();
				int noOfscenario = 0;
				int noOfsteps = 0;
				String oldFeatureName = featureName;
				String scnLocation = "";

				for (CucumberPickle cucPickle : testNGRunner.getRuntimePickles()) {

					if (cucPickle.getScenarioLocation().toString() != scnLocation) {
						scnLocation = cucPickle.getScenarioLocation().toString();
						noOfsteps = noOfsteps + cucPickle.getSteps().size();
						noOfscenario = noOfscenario + 1;
						scnWithSteps.put(noOfscenario, noOfsteps);
						// scnWithSteps is cleared at the end of each pass, so it holds only the
						// pair just put, and the suite's entry is replaced by a one-pair map of
						// it.
						List<Map.Entry<Integer, Integer>> entries = new LinkedList<>();
						for (Map.Entry<Integer, Integer> eachEntry : scnWithSteps.entrySet()) {
							entries.add(eachEntry);
						}

						Map<Integer, Integer> oldData = new HashMap<>();
						Map.Entry<Integer, Integer> entry = entries.get(entries.size() - 1);
						oldData.put(entry.getKey(), entry.getValue());
						featureWithScnandSteps.put(oldFeatureName, oldData);
						scnWithSteps.clear();
						noOfsteps = noOfsteps + cucPickle.getSteps().size();
						noOfscenario = noOfscenario + 1;
					}

				}

				// A suite that stored nothing in the loop gets its final counts here; a suite with
				// no pickles maps to {0=0}.
				if (featureWithScnandSteps.get(featureName) == null) {
					scnWithSteps.put(noOfscenario, noOfsteps);
					featureWithScnandSteps.put(featureName, scnWithSteps);
				}

			}

		} catch (Exception e) {
			logger.debug(e);
		}
		return featureWithScnandSteps;

	}

}
