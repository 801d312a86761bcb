/*
 * Contract for a TestNG runner that drives Cucumber: it supplies scenarios as two-dimensional
 * object arrays or pickle lists, runs one scenario per call, and finishes the run.
 */
package io.cucumber.testng;

import io.cucumber.core.feature.CucumberFeature;
import io.cucumber.core.feature.CucumberPickle;

import java.util.List;

public interface ICATSTestNGRunner {
    Object[][] getRuntimeScenarios ();

    List<CucumberPickle> getRuntimePickles ();

    void runScenario (Pickle pickle) throws Throwable;

    void runScenario (CucumberPickle cucumberPickle) throws Throwable;

    void finish ();

    Object[][] provideScenarios ();

    List<CucumberFeature> getFeatures ();

}
