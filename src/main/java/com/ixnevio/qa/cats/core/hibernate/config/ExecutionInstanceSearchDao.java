package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * Case-insensitive lookups: unlike ExecutionInstanceDao, every id comparison here uses ignoreCase.
 */
public class ExecutionInstanceSearchDao extends SessionManager {
	private static final CATSLogger LOGGER = CATSLogger
			.getInstance(ExecutionInstanceSearchDao.class);

	/**
	 * find execution instances by suite id, ignoring case
	 * 
	 * @param suiteId
	 * @return
	 */
	public List<ExecutionInstance> findBySuiteId(String suiteId) {
		// Suite ids that differ only in case all match and come back together.
		List<ExecutionInstance> exeInstList = this
				.getSession()
				.createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq("execution.executionId", suiteId)
						.ignoreCase()).list();
		if (exeInstList == null)
			System.out.println("execution list inside testsuite method is empty");
		return exeInstList;
	}

	/**
	 * find execution instances by suite and scenario id, ignoring case
	 * 
	 * @param suiteId
	 * @param scenarioId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findBySuiteAndScenario(String suiteId,
			String scenarioId) {
		// Suite and scenario must both match, each ignoring case. The scenario is compared on
		// scenarioId.
		List<ExecutionInstance> exeInstList = this
				.getSession()
				.createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq("execution.executionId", suiteId)
						.ignoreCase())
				.add(Restrictions.eq("scenario.scenarioId", scenarioId)
						.ignoreCase()).list();
		if (exeInstList == null)
			System.out.println("execution list inside testscenario method is empty");
		return exeInstList;
	}
	/**
	 * find execution instances by suite, scenario and testcase id, ignoring case
	 * 
	 * @param suiteId
	 * @param scenarioId
	 * @param testcaseId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findBySuiteScenarioAndTestcase(
			String suiteId, String scenarioId, String testcaseId) {
		// All three ids must match, each ignoring case. There is no ordering or duplicate removal.
		List<ExecutionInstance> exeInstList = this
				.getSession()
				.createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq("execution.executionId", suiteId)
						.ignoreCase())
				.add(Restrictions.eq("scenario.scenarioId", scenarioId)
						.ignoreCase())
				.add(Restrictions.eq("testcase.id", testcaseId).ignoreCase())
				.list();
		if (exeInstList == null){
			System.out.println("execution list inside testcase method is empty");
		}	
		return exeInstList;
	}

}
