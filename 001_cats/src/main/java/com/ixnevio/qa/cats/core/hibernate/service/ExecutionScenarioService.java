/*
 * Reads, saves and clears ExecutionScenario records through one static DAO; reads open with
 * openSession2 and close after a single query, and writes open a managed session and commit.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionScenarioDao;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;

import java.util.List;

/**
 * @ClassName ExecutionScenarioService
 * @purpose This is a ExecutionScenarioDao controller class
 */


public class ExecutionScenarioService {

	private static ExecutionScenarioDao executionScenarioDao;

	public ExecutionScenarioService() {
		executionScenarioDao = new ExecutionScenarioDao();
	}

	/**
	 * Returns the strings from findScenarioIdsByExecution for the given execution id.
	 */
	public List<String> findScenarioNamesByExecutionId(String executionId) {
		executionScenarioDao.openSession2();
		List<String> scenarios = executionScenarioDao.findScenarioIdsByExecution(executionId);
		executionScenarioDao.closeSession();
		return scenarios;
	}
	
	public List<ExecutionScenario> findByScenarioId(String scenarioId) {
		executionScenarioDao.openSession2();
		List<ExecutionScenario> input = executionScenarioDao.findByScenarioId(scenarioId);
		executionScenarioDao.closeSession();
		return input;
	}

	public List<ExecutionScenario> findAll() {
		executionScenarioDao.openSession2();
		List<ExecutionScenario> inputs = executionScenarioDao.findAll();
		executionScenarioDao.closeSession();
		return inputs;
	}

	public void deleteAll() {
		executionScenarioDao.openManagedSession();
		executionScenarioDao.deleteAll();
		executionScenarioDao.commitSession();
	}


	/**
	 * Saves every record inside one managed session and commits once at the end, so an exception
	 * part way through leaves commitSession uncalled; an empty list still opens and commits a
	 * session.
	 */
	public void persistAll(List<ExecutionScenario> records) {

		executionScenarioDao.openManagedSession();
		for (ExecutionScenario executionScenario : records) {
			executionScenarioDao.save(executionScenario);
		}
		executionScenarioDao.commitSession();

	}
}
