/*
 * Reads execution status records: ExecutionInstance rows filtered by suite, scenario and testcase,
 * and BDDDefExecutionInstance rows filtered by feature, suite, scenario and example sequence.
 * Every string filter is case-insensitive. Each method returns the Criteria result list as it
 * stands and logs through CATSLogger when that list is null. The queries run on the current
 * session from DataAccessObject and write nothing.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ReadFromExcelDao extends DataAccessObject {
	/**
	 * Message shared by the testcase query and all the BDD queries.
	 */
	private static String emptyTestCaseMessage ="execution list inside testcase method is empty";
	

	/**
	 * Property names reused by the Criteria below; the first one reaches through the execution
	 * association.
	 */
	public static final String EXECUTION_EXECUTIONID = "execution.executionId";
	public static final String SCENARIOID = "scenarioId";
	public static final String SUITNAME = "suiteName";


	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> readSuiteStatus(String suiteId) {
		// ignoreCase lets "suite1" match an executionId stored as "SUITE1".
		List<ExecutionInstance> exeInstList = getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTION_EXECUTIONID,suiteId).ignoreCase()).list();
		if (exeInstList==null){
			CATSLogger.log("execution list inside testsuite method is empty");
		}
		return exeInstList;
	}
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> readScenarioStatus(String suiteId, String scenarioId) {
		// Narrows the suite filter by the linked scenario's id, and both conditions must hold.
		List<ExecutionInstance> exeInstList = getCurrentSession().createCriteria(ExecutionInstance.class).
				add(Restrictions.eq(EXECUTION_EXECUTIONID,suiteId).ignoreCase())
                .add(Restrictions.eq("scenario.scenarioId",scenarioId).ignoreCase()).list();
		if (exeInstList==null){
			CATSLogger.log("execution list inside testscenario method is empty");
		}
		return exeInstList;
	}
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> readTestcaseStatus(String suiteId, String scenarioId, String testcaseId) {
		// Adds the linked testcase id as a third condition, joined to the others by AND.
		List<ExecutionInstance> exeInstList = getCurrentSession().createCriteria(ExecutionInstance.class).
				add(Restrictions.eq(EXECUTION_EXECUTIONID,suiteId).ignoreCase())
                .add(Restrictions.eq("scenario.scenarioId",scenarioId).ignoreCase())
                .add(Restrictions.eq("testcase.id", testcaseId).ignoreCase()).list();
		if (exeInstList==null){
			CATSLogger.log(emptyTestCaseMessage);
		}
		return exeInstList;
	}
	
	
	@SuppressWarnings("unchecked")
	public List<BDDDefExecutionInstance> readScenarioStatusBDD(String featureid, String scenarioId, long seq) {
		// The exampleSeq value is matched exactly without case folding because it is a number; the
		// feature and scenario ids are compared ignoring case.
		List<BDDDefExecutionInstance> exeInstList = getCurrentSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("featureId", featureid).ignoreCase())
				.add(Restrictions.eq("exampleSeq",seq))
				.add(Restrictions.eq(ReadFromExcelDao.SCENARIOID, scenarioId).ignoreCase()).list();
		 
		if (exeInstList==null){
			CATSLogger.log(emptyTestCaseMessage);
		}
		return exeInstList;
	}
	
	@SuppressWarnings("unchecked")
	public List<BDDDefExecutionInstance> readScenarioStatusUsingSuiteBDD(String suiteId, String scenarioId, long seq) {
		List<BDDDefExecutionInstance> exeInstList = null;
		// A seq of -1 works as a wildcard: the exampleSeq condition is dropped, so rows for every
		// example sequence of the scenario come back. Any other value, such as 2, keeps only rows
		// whose exampleSeq is 2.
		if(seq == -1L)
			exeInstList =getCurrentSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq(ReadFromExcelDao.SUITNAME, suiteId).ignoreCase())
				.add(Restrictions.eq(ReadFromExcelDao.SCENARIOID, scenarioId).ignoreCase())
				.list();
		else
			exeInstList =getCurrentSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq(ReadFromExcelDao.SUITNAME, suiteId).ignoreCase())
				.add(Restrictions.eq("exampleSeq",seq))
				.add(Restrictions.eq(ReadFromExcelDao.SCENARIOID, scenarioId).ignoreCase())
				.list();
		 
		if (exeInstList==null){
			CATSLogger.log(emptyTestCaseMessage);
		}
		return exeInstList;
	}
	
	@SuppressWarnings("unchecked")
	public List<BDDDefExecutionInstance> readSuiteBDD(String suiteId) {
		// Matches on the suiteName property, not on the execution association that readSuiteStatus
		// uses.
		List<BDDDefExecutionInstance> exeInstList = getCurrentSession().createCriteria(BDDDefExecutionInstance.class).
				add(Restrictions.eq(ReadFromExcelDao.SUITNAME,suiteId).ignoreCase()).list();
		if (exeInstList==null){
			CATSLogger.log(emptyTestCaseMessage);
		}
		return exeInstList;
	}
	
	@SuppressWarnings("unchecked")
	public List<BDDDefExecutionInstance> readFeatureBDD(String featureId) {
		// Returns all BDD instance rows for the feature, across every scenario and example
		// sequence.
		List<BDDDefExecutionInstance> exeInstList = getCurrentSession().createCriteria(BDDDefExecutionInstance.class).
				add(Restrictions.eq("featureId",featureId).ignoreCase()).list();
		if (exeInstList==null){
			CATSLogger.log(emptyTestCaseMessage);
		}
		return exeInstList;
	}

}
