/*
 * Searches ExecutionInstance rows by suite, scenario and testcase, and BDDDefExecutionInstance
 * rows by suite, feature, scenario and example sequence, all with case-insensitive string matches.
 * Each method runs one Criteria query on the session BaseDao keeps for the current thread and
 * returns its list. The BDD suite search treats a sequence of -1 as matching every example.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ExecutionInstanceSearchDao extends BaseDao {
	
	private static final CATSLogger logger = CATSLogger.getInstance(ExecutionInstanceSearchDao.class);
	
	public List<ExecutionInstance> findExecutionInstancesBySuite(String suiteId){

		// The suite id is compared with the linked execution's executionId, ignoring case, so
		// "Suite1" and "SUITE1" find the same instances.
		List<ExecutionInstance> exeInstList = getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq("execution.executionId", suiteId).ignoreCase())
				.list(); 

		if (exeInstList == null) System.out.println("execution list inside testsuite method is empty");

		return exeInstList;

	}

	public List<ExecutionInstance> findExecutionInstancesBySuiteAndScenario(String suiteId, String scenarioId){
		// Both conditions must hold; adding the scenario narrows the suite search to that
		// scenario's instances.
		List<ExecutionInstance> exeInstList = getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq("execution.executionId", suiteId).ignoreCase())
				.add(Restrictions.eq("scenario.scenarioId", scenarioId).ignoreCase())
				.list(); 

		if (exeInstList == null) System.out.println("execution list inside testscenario method is empty");

		return exeInstList;
	}

	public List<ExecutionInstance> findExecutionInstancesBySuiteScenarioAndTestcase(String suiteId, String scenarioId, String testcaseId){		
		// All three ids must match, each compared without regard to case.
		List<ExecutionInstance> exeInstList = getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq("execution.executionId", suiteId).ignoreCase())
				.add(Restrictions.eq("scenario.scenarioId", scenarioId).ignoreCase())
				.add(Restrictions.eq("testcase.id", testcaseId).ignoreCase())				
				.list(); 

		if (exeInstList == null) System.out.println("execution list inside testcase method is empty");

		return exeInstList;
	}

	public List<BDDDefExecutionInstance> findBddInstancesByFeatureScenarioAndSeq(
			String featureid, String scenarioId, long seq) {
		// The sequence is an exact numeric match, while feature and scenario ids ignore case.
		List<BDDDefExecutionInstance> exeInstList = getSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("featureId", featureid).ignoreCase())
				.add(Restrictions.eq("exampleSeq", seq))
				.add(Restrictions.eq("scenarioId", scenarioId).ignoreCase())
				.list(); 

		if (exeInstList == null) System.out.println("execution list inside testcase method is empty");

		return exeInstList;
	}

	public List<BDDDefExecutionInstance> findBddInstancesBySuiteScenarioAndSeq(
			String suiteId, String scenarioId, long seq) {
		List<BDDDefExecutionInstance> exeInstList = null;
		// A seq of -1 drops the sequence filter, so all examples of the scenario in the suite are
		// returned; e.g. seq 2 returns only instances whose exampleSeq is 2.
		if(seq == -1){
			exeInstList = getSession().createCriteria(BDDDefExecutionInstance.class)
					.add(Restrictions.eq("suiteName", suiteId).ignoreCase())
					.add(Restrictions.eq("scenarioId", scenarioId).ignoreCase())
					.list();
		}else {
			exeInstList = getSession().createCriteria(BDDDefExecutionInstance.class)
					.add(Restrictions.eq("suiteName", suiteId).ignoreCase())
					.add(Restrictions.eq("exampleSeq", seq))
					.add(Restrictions.eq("scenarioId", scenarioId).ignoreCase())
					.list();
		}

		if (exeInstList == null) System.out.println("execution list inside testcase method is empty");

		return exeInstList;
	}

	public List<BDDDefExecutionInstance> findBddInstancesBySuite(String suiteId) {

		// Returns every BDD instance whose suiteName matches suiteId, ignoring case.
		List<BDDDefExecutionInstance> exeInstList = getSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("suiteName", suiteId).ignoreCase())					
				.list(); 

		if (exeInstList == null) System.out.println("execution list inside testcase method is empty");

		return exeInstList;
	}

	public List<BDDDefExecutionInstance> findBddInstancesByFeature(
			String featureId) {
		// Returns every BDD instance of the feature, across all suites and example sequences.
		List<BDDDefExecutionInstance> exeInstList = getSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("featureId", featureId).ignoreCase())					
				.list(); 

		if (exeInstList == null) System.out.println("execution list inside testcase method is empty");

		return exeInstList;
	}

}
