/*
 * Empties the stored test-automation data by creating a new instance of each of eighteen services
 * and calling its delete or reset method, in one fixed sequence. The class holds no state, and
 * each service object is used once and then discarded. Nothing catches exceptions, so if one call
 * throws, none of the later services run and their data stays in place.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.hibernate.service.AttachmentCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.BatchCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.DefectCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.EnvironmentCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.FileCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.KeywordCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ResetService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;

/**
 * The relative order matters when adding a service: step instances are removed before test steps,
 * and scenario-testcase entries before test cases and scenarios.
 */
public class DatabaseCleaner {


	/**
	 * Removes all stored data through each service, in order.
	 */
	public void deleteAll2() {
		new TestStepInstanceService().deleteAllTestStepInstances();
		// This is a reset rather than a delete call, and it runs second, after step instances are
		// gone and before execution instances are deleted.
		new ResetService().resetData();
		new ExecutionInstanceService().deleteAll();
		new TestStepService().deleteAllTestSteps();
		new ScenarioTestcaseService().deleteAll();
		new TestcaseService().deleteAllTestcases();
		new ExecutionScenarioService().deleteAll();
		new ScenarioService().deleteAll();
		new ExecutionService().deleteAll();
		new ConfigService().deleteAll();
		new TestDataService().deleteAllTestData();
		new ObjectRepositoryService().deleteAll();
		new AttachmentCleanupService().deleteAll();
		new BatchCleanupService().deleteAll();
		new FileCleanupService().deleteAll();
		new DefectCleanupService().deleteAll();
		new KeywordCleanupService().deleteAll();
		// Environment cleanup runs last, after all test, execution, config, data, repository,
		// attachment, batch, file, defect and keyword deletions.
		new EnvironmentCleanupService().deleteAll();


	}
}
