/*
 * Wraps ExecutionInstanceDao so that each call runs one DAO operation inside its own session.
 * persist, update and deleteAll open a managed session and commit it, while every finder opens a
 * session with openSession2, runs one query and closes it before returning the result. The DAO
 * sits in a static field that every constructor call overwrites, so all instances share whichever
 * DAO was created last. No method catches exceptions, so a failing DAO call propagates and the
 * closing or committing call after it is not reached.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionInstanceDao;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

/**
 * @ClassName ExecutionInstanceService
 * @purpose This is a ExecutionInstanceDao controller class
 */

public class ExecutionInstanceService {

	private static ExecutionInstanceDao executionInstanceDao;

	public ExecutionInstanceService() {
		executionInstanceDao = new ExecutionInstanceDao();
	}

	public void persist(ExecutionInstance input) {
		executionInstanceDao.openManagedSession();
		executionInstanceDao.save(input);
		executionInstanceDao.commitSession();
	}

	/**
	 * Follows the same open-and-commit pattern as persist but delegates to update3 instead of
	 * save.
	 */
	public void update(ExecutionInstance input) {
		executionInstanceDao.openManagedSession();
		executionInstanceDao.update3(input);
		executionInstanceDao.commitSession();

	}

	/**
	 * The list is taken from the DAO before closeSession runs and is returned as is after the
	 * session is closed.
	 */
	public List<ExecutionInstance> findByTestcaseId(String testcaseId) {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> input = executionInstanceDao
				.findByTestcaseId(testcaseId);
		executionInstanceDao.closeSession();
		return input;

	}

	public ExecutionInstance findByTestcaseIdAndInstanceId(String testcaseId,
			Long exeInstId) {
		executionInstanceDao.openSession2();
		ExecutionInstance input = executionInstanceDao
				.findByTestcaseIdAndInstanceId(testcaseId, exeInstId);
		executionInstanceDao.closeSession();
		return input;

	}

	public List<ExecutionInstance> findAll() {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> inputs = executionInstanceDao.findAll();
		executionInstanceDao.closeSession();
		return inputs;
	}

	public void deleteAll() {
		executionInstanceDao.openManagedSession();
		executionInstanceDao.deleteAll();
		executionInstanceDao.commitSession();

	}

	public List<ExecutionInstance> findByExecutionIdAndScenarioId(String executionId, String scenarioId) {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> input = executionInstanceDao.findByExecutionIdAndScenarioId(executionId,scenarioId);
		executionInstanceDao.closeSession();
		return input;
	}

	/**
	 * Maps the suite name onto findDistinctBySuite, so the result is whatever distinct rows that
	 * query returns for the suite.
	 */
	public List<ExecutionInstance> findBySuiteName(String suiteName) {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> input = executionInstanceDao.findDistinctBySuite(suiteName);
		executionInstanceDao.closeSession();
		return input;
	}

	public List<ExecutionInstance> findByScenarioIdAndSuiteName(String scenarioId, String suiteName) {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> input = executionInstanceDao.findByScenarioAndSuite(scenarioId,suiteName);
		executionInstanceDao.closeSession();
		return input;
	}

	public List<ExecutionInstance> findByScenarioId(String scenarioId) {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> input = executionInstanceDao.findByScenarioId(scenarioId);
		executionInstanceDao.closeSession();
		return input;
	}

	/**
	 * The three arguments go to findByExecutionScenarioTestcase in suite, scenario, testcase
	 * order; findOneByInfo below uses the same order with findFirstByExecutionScenarioTestcase to
	 * get a single result.
	 */
	public List<ExecutionInstance> findByInfo(String suiteInfo, String scenarioInfo, String testcaseInfo) {
		executionInstanceDao.openSession2();
		List<ExecutionInstance> input = executionInstanceDao.findByExecutionScenarioTestcase(suiteInfo,scenarioInfo, testcaseInfo );
		executionInstanceDao.closeSession();
		return input;
	}

	public ExecutionInstance findOneByInfo(String suiteInfo, String scenarioInfo, String testcaseInfo) {
		executionInstanceDao.openSession2();
		ExecutionInstance input = executionInstanceDao.findFirstByExecutionScenarioTestcase(suiteInfo,scenarioInfo, testcaseInfo );
		executionInstanceDao.closeSession();
		return input;
	}
}
