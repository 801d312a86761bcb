/*
 * Provides one session per call over ExecutionInstanceDao. Execution instances are queried by
 * testcase id, scenario id, suite name, execution instance id, or a suite, scenario and testcase
 * triple. Persist, update, persistAll and deleteAll run under openCurrentSessionWithTransaction;
 * lookups and delete use a plain session and return detached results. The DAO is static, so every
 * service instance goes through the same object.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionInstanceDao;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

public class ExecutionInstanceService {
	private static ExecutionInstanceDao executionInstanceDao = new ExecutionInstanceDao();

	public void persist(ExecutionInstance input) {
		executionInstanceDao.openCurrentSessionWithTransaction();
		executionInstanceDao.persist(input);
		executionInstanceDao.closeCurrentSessionWithTransaction();
	}

	public void update(ExecutionInstance input) {
		executionInstanceDao.openCurrentSessionWithTransaction();
		executionInstanceDao.update(input);
		executionInstanceDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * Returns the DAO's raw Object[] rows, one array per result row, whose column layout is set by
	 * the DAO's query.
	 */
	public List<Object[]> findByScenarioId(String scenarioId) {
		executionInstanceDao.openCurrentSession();
		List<Object[]> scenarioTestcase = executionInstanceDao.findByScenarioId(scenarioId);
		executionInstanceDao.closeCurrentSession();
		return scenarioTestcase;
	}
	
	/**
	 * Single-result form; findAllByTestcaseId returns every instance for the same testcase.
	 */
	public ExecutionInstance findByTestcaseId(String testcaseId) {
		executionInstanceDao.openCurrentSession();
		ExecutionInstance input = executionInstanceDao.findByTestcaseId(testcaseId);
		executionInstanceDao.closeCurrentSession();
		return input;
	}

	public List<ExecutionInstance> findAllByTestcaseId(String testcaseId) {
		executionInstanceDao.openCurrentSession();
		List<ExecutionInstance> input = executionInstanceDao.findAllByTestcaseId(testcaseId);
		executionInstanceDao.closeCurrentSession();
		return input;
	}

	
	/**
	 * Narrows the testcase lookup to one execution instance id.
	 */
	public ExecutionInstance findByTestcaseIdAndExeInstId(String testcaseId,Long exeInstId) {
		executionInstanceDao.openCurrentSession();
		ExecutionInstance input = executionInstanceDao.findByTestcaseIdAndExeInstId(testcaseId,exeInstId);
		executionInstanceDao.closeCurrentSession();
		return input;
	}

	public void delete(String id) {
		executionInstanceDao.openCurrentSession();
		// The id is resolved through findByTestcaseId, so it names a testcase; the instance the
		// DAO returns for it is deleted in a plain session rather than a transaction.
		ExecutionInstance input = executionInstanceDao.findByTestcaseId(id);
		executionInstanceDao.delete(input);
		executionInstanceDao.closeCurrentSession();
	}
	
	public void persistAll(List<ExecutionInstance> records) {
		executionInstanceDao.openCurrentSessionWithTransaction();
		// All records go through the DAO inside a single transaction opened before the loop and
		// closed after it.
		for (ExecutionInstance record : records) {
			executionInstanceDao.persist(record);
		}
		executionInstanceDao.closeCurrentSessionWithTransaction();
	}
	
	
	
	public List<ExecutionInstance> findAll() {
		executionInstanceDao.openCurrentSession();
		List<ExecutionInstance> inputs = executionInstanceDao.findAll();
		executionInstanceDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		executionInstanceDao.openCurrentSessionWithTransaction();
		executionInstanceDao.deleteAll();
		executionInstanceDao.closeCurrentSessionWithTransaction();
	}
	
	public List<ExecutionInstance> findByExecScenario(String executionId, String scenarioId) {
		executionInstanceDao.openCurrentSession();
		// Arguments are handed to the DAO in the order executionId, then scenarioId.
		List<ExecutionInstance> input = executionInstanceDao.findByScenarioIdAndExeInstId(executionId,scenarioId);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
	
	public List<ExecutionInstance> findBySuiteName(String suiteName) {
		executionInstanceDao.openCurrentSession();
		// The suite name is passed unchanged to the DAO's findBySuiteId.
		List<ExecutionInstance> input = executionInstanceDao.findBySuiteId(suiteName);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
	
	public List<ExecutionInstance> findByScenarioIdAndSuiteName(String scenarioId,String suiteName) {
		executionInstanceDao.openCurrentSession();
		List<ExecutionInstance> input = executionInstanceDao.findByScenarioIdAndSuiteName(scenarioId,suiteName);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
	
	public ExecutionInstance findByExecInstId(long execInstId) {
		executionInstanceDao.openCurrentSession();
		ExecutionInstance input = executionInstanceDao.findByExecInstId(execInstId);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
	
	public List<ExecutionInstance> findExecListByScenarioId(String scenarioId) {
		executionInstanceDao.openCurrentSession();
		List<ExecutionInstance> input = executionInstanceDao.findExecListByScenarioId(scenarioId);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
	
	/**
	 * The three filters are forwarded in the order suite, scenario, testcase. The method below
	 * takes the same filters but returns a single instance.
	 */
	public List<ExecutionInstance> findExecListByScenarioIdandSuiteNameandTestCaseName(String suiteInfo,String scenarioInfo,String testcaseInfo) {
		executionInstanceDao.openCurrentSession();
		List<ExecutionInstance> input = executionInstanceDao.findExecListByScenarioIdandSuiteNameandTestCaseName(suiteInfo, scenarioInfo, testcaseInfo);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
	
	public ExecutionInstance findStatusByExecListByScenarioIdandSuiteNameandTestCaseName(String suiteInfo,String scenarioInfo,String testcaseInfo) {
		executionInstanceDao.openCurrentSession();
		ExecutionInstance input = executionInstanceDao.findStatusByExecListByScenarioIdandSuiteNameandTestCaseName(suiteInfo, scenarioInfo, testcaseInfo);
		executionInstanceDao.closeCurrentSession();
		return input;
	}
}
