package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.hibernate.service.BDDDefExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.BDDScenarioStepDefService;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.JsonReportService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

/**
 * This class is used to clean up CATS specific hibernate objects from db
 */
public class DbCleanup {

	/**
	 * Clean up everything from CATS hibernate objects
	 */
	public void cleanUpDb() {
		// Each deleteAll runs in turn, and nothing is caught. A failure stops every deletion after
		// it, while earlier deletions stay done.
		new TestStepResultsService().deleteAll();
		new TestInstanceService().deleteAll();
		new ExecutionInstanceService().deleteAll();
		new TeststepService().deleteAll();
		new ScenarioTestcaseService().deleteAll();
		new TestcaseService().deleteAll();
		new ExecutionScenarioService().deleteAll();
		new ScenarioService().deleteAll();
		new ExecutionService().deleteAll();
		new ConfigService().deleteAll();
		new TestDataService().deleteAll();
		new ObjectRepositoryService().deleteAll();
		new JsonReportService().deleteAll();
		new BDDDefExecutionInstanceService().deleteAll();
		new BDDScenarioStepDefService().deleteAll();		
	}

	/**
	 * Clean up CATS hibernate objects related to execution instance
	 */
	public void executionCleanUp() {
		// Step results and BDD step-definition rows are removed and every execution instance is
		// set back to NOTSTARTED, so the reports count the re-run. Scenarios, testcases, config,
		// data and reports are kept.
		new TestStepResultsService().deleteAll();
		new BDDScenarioStepDefService().deleteAll();		
		ExecutionInstanceService exeInstService = new ExecutionInstanceService();
		for (ExecutionInstance exeInst : exeInstService.findAll()) {
			exeInst.setStatus(ExecutionStatusEnums.NOTSTARTED);
			exeInstService.update(exeInst);
		}
	}

}
