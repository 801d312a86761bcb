package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionInstanceSearchDao;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

/**
 * Business-level wrapper class to help test programmers obtain execution
 * instances search data for test execution on basis of Suite Id, Test Case Id,
 * Scenario Id.
 * 
 */

public class ExecutionInstanceQueryService {
	private static final CATSLogger logger = CATSLogger
			.getInstance(ExecutionInstanceQueryService.class);

	// The search logic is available in DAO layer
	ExecutionInstanceSearchDao executionInstanceQueryDao = new ExecutionInstanceSearchDao();

	/**
	 * Find list of execution instances for the supplied Execution id.
	 * 
	 * @param suiteId
	 *            - The Execution id or suite id to find execution instances
	 *            for.
	 * @return list of ExecutionInstance objects.
	 */

	public List<ExecutionInstance> findBySuiteId(String suiteId) {

		// Each query runs in a fresh session that is closed before the list is returned. The DAO
		// field here is per instance, not static.
		executionInstanceQueryDao.openSession();
		List<ExecutionInstance> lst = executionInstanceQueryDao
				.findExecutionInstancesBySuite(suiteId);
		executionInstanceQueryDao.closeSession();
		return lst;

	}

	/**
	 * Find list of execution instances for the supplied Execution id and
	 * scenario id.
	 * 
	 * @param suiteId
	 *            - The Execution id or suite id and scenario id to find
	 *            execution instances for.
	 * @return list of ExecutionInstance objects.
	 */

	public List<ExecutionInstance> findBySuiteIdAndScenarioId(String suiteId,
			String scenarioId) {

		// The suite id comes first, then the scenario id, matching the DAO's parameter order.
		executionInstanceQueryDao.openSession();
		List<ExecutionInstance> lst = executionInstanceQueryDao
				.findExecutionInstancesBySuiteAndScenario(suiteId, scenarioId);
		executionInstanceQueryDao.closeSession();
		return lst;

	}

	/**
	 * Find execution instances for the supplied suite id, testcase id and
	 * scenario id.
	 * 
	 * @param suiteId
	 *            - The Execution id or suite id and testcase id and scenario id
	 *            to find execution instances for.
	 * @return list of ExecutionInstance objects.
	 */

	public List<ExecutionInstance> findBySuiteScenarioTestcase(String suiteId,
			String scenarioId, String testcaseId) {

		// The argument order is suite, scenario, testcase, as in the method signature.
		executionInstanceQueryDao.openSession();
		List<ExecutionInstance> lst = executionInstanceQueryDao
				.findExecutionInstancesBySuiteScenarioAndTestcase(suiteId,
						scenarioId, testcaseId);
		executionInstanceQueryDao.closeSession();
		return lst;

	}

	
	/**
	 * Find execution instances for the supplied feature id, scenario id and seq
	 * 
	 * @param featureid,scenarioId,seq
	 * 
	 * @return list of BDDDefExecutionInstance objects.
	 */

	public List<BDDDefExecutionInstance> findBddByFeatureScenarioSeq(String featureid, String scenarioId,long seq) {

		// seq is a primitive long, so it can never be null; both ids are passed as strings.
		executionInstanceQueryDao.openSession();
		List<BDDDefExecutionInstance> lst = executionInstanceQueryDao.findBddInstancesByFeatureScenarioAndSeq(featureid, scenarioId,seq);
		executionInstanceQueryDao.closeSession();
		return lst;

	}

	
	/**
	 * Find execution instances for the supplied suite id, scenario id and seq
	 * 
	 * @param suiteId,scenarioId,seq
	 * 
	 * @return list of BDDDefExecutionInstance objects.
	 */


	public List<BDDDefExecutionInstance> findBddBySuiteScenarioSeq(String suiteId, String scenarioId,long seq) {
		
		// Same as findBddByFeatureScenarioSeq, but keyed on the suite id instead of the feature
		// id.
		executionInstanceQueryDao.openSession();
		List<BDDDefExecutionInstance> lst = executionInstanceQueryDao.findBddInstancesBySuiteScenarioAndSeq(suiteId, scenarioId,seq);
		executionInstanceQueryDao.closeSession();
		return lst;
		
	}

	/**
	 * Find execution instances for the supplied Execution id.
	 * 
	 * @param suiteId
	 *            - The Execution id or suite id to find execution instances
	 *            for.
	 * @return list of BDDDefExecutionInstance objects.
	 */
	public List<BDDDefExecutionInstance> findBddBySuiteId(String suiteId) {
		// Returns BDD step-definition instances, not the ExecutionInstance rows that findBySuiteId
		// gives.
		executionInstanceQueryDao.openSession();
		List<BDDDefExecutionInstance> lst = executionInstanceQueryDao
				.findBddInstancesBySuite(suiteId);
		executionInstanceQueryDao.closeSession();
		return lst;
	}

	/**
	 * Find execution instances for the supplied feature id.
	 * 
	 * @param featureId
	 *            - The BDD feature id to find execution instances for.
	 * @return list of BDDDefExecutionInstance objects.
	 */
	public List<BDDDefExecutionInstance> findBddByFeatureId(String featureId) {
		executionInstanceQueryDao.openSession();
		// This is a feature-only filter; no suite or scenario narrows the result.
		List<BDDDefExecutionInstance> lst = executionInstanceQueryDao
				.findBddInstancesByFeature(featureId);
		executionInstanceQueryDao.closeSession();
		return lst;
	}

}
