/*
 * Empties the stored test data by calling deleteAll on service objects from the hibernate service
 * package. deleteAllRecords walks through every service it names in a fixed order, while
 * deleteBasicRecords clears only the step-result and BDD scenario step-definition data. Each call
 * builds a new service instance and uses it once, so the class holds no state and its methods can
 * be called in any order.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.hibernate.service.BddScenarioStepDefService;
import com.ixnevio.qa.cats.core.hibernate.service.BddStepDefExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.JsonReportService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.PurgeService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;

public class DatabaseCleaner {

    /**
     * The calls run top to bottom with step results first. An exception from any deleteAll stops
     * the calls after it, and nothing here undoes the calls already made.
     */
    public void deleteAllRecords() {
        new TestStepResultsService().deleteAll();
        new PurgeService().deleteAll();
        new ExecutionInstanceService().deleteAll();
        new TestStepService().deleteAll();
        new ScenarioTestcaseService().deleteAll();
        new TestcaseService().deleteAll();
        new ExecutionScenarioService().deleteAll();
        new ScenarioService().deleteAll();
        new ExecutionService().deleteAll();
        new ConfigService().deleteAll();
        new TestDataService().deleteAll();
        new ObjectRepositoryService().deleteAll();
        new JsonReportService().deleteAll();;
        new BddStepDefExecutionService().deleteAll();
    	new BddScenarioStepDefService().deleteAll();
    }

    /**
     * Clears only two of the services used by deleteAllRecords, in the same relative order, and
     * leaves the other data in place.
     */
    public void deleteBasicRecords() {
        new TestStepResultsService().deleteAll();
    	new BddScenarioStepDefService().deleteAll();
    }
}
