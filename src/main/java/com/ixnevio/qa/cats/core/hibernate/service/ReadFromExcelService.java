/*
 * Reads status records by delegating each query to ReadFromExcelDao inside a plain session that is
 * opened first and closed before the list is returned. Suite, scenario and testcase lookups return
 * ExecutionInstance lists, and the BDD variants return BDDDefExecutionInstance lists. No method
 * here opens a transaction.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ReadFromExcelDao;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

public class ReadFromExcelService {

	/**
	 * Instance field rather than static, so each ReadFromExcelService has its own DAO object,
	 * unlike the other services in this package.
	 */
	ReadFromExcelDao reaFromExceldao = new ReadFromExcelDao();
	public List<ExecutionInstance> readingSuiteStatus(String suiteId) {
		reaFromExceldao.openCurrentSession();
		List<ExecutionInstance> lst = reaFromExceldao.readSuiteStatus(suiteId);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}

	/**
	 * Takes the scenario id in addition to the suite id. Both ids are passed to the DAO unchanged.
	 */
	public List<ExecutionInstance> readingScenarioStatus(String suiteId, String scenarioId) {
		reaFromExceldao.openCurrentSession();
		List<ExecutionInstance> lst = reaFromExceldao.readScenarioStatus(suiteId, scenarioId);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}

	/**
	 * Adds the testcase id to the suite and scenario ids. All three go straight to the DAO's
	 * query.
	 */
	public List<ExecutionInstance> readingTestcaseStatus(String suiteId, String scenarioId, String testcaseId) {
		reaFromExceldao.openCurrentSession();
		List<ExecutionInstance> lst = reaFromExceldao.readTestcaseStatus(suiteId, scenarioId, testcaseId);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}
	
	/**
	 * The seq value is passed straight to the DAO with the feature and scenario ids, and this
	 * method does not check it.
	 */
	public List<BDDDefExecutionInstance> readingScenarioStatusBDD(String featureid, String scenarioId,long seq) {
		reaFromExceldao.openCurrentSession();
		List<BDDDefExecutionInstance> lst = reaFromExceldao.readScenarioStatusBDD(featureid, scenarioId,seq);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}
	/**
	 * Has the same query shape as readingScenarioStatusBDD but is keyed by suite id instead of
	 * feature id.
	 */
	public List<BDDDefExecutionInstance> readingScenarioStatususingSuiteBDD(String suiteId, String scenarioId,long seq) {
		reaFromExceldao.openCurrentSession();
		List<BDDDefExecutionInstance> lst = reaFromExceldao.readScenarioStatusUsingSuiteBDD(suiteId, scenarioId,seq);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}	

	/**
	 * Runs the BDD suite lookup for one suite id through readSuiteBDD.
	 */
	public List<BDDDefExecutionInstance> readingSuiteStatusBDD(String suiteId) {
		reaFromExceldao.openCurrentSession();
		List<BDDDefExecutionInstance> lst = reaFromExceldao.readSuiteBDD(suiteId);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}

	/**
	 * Runs the BDD lookup for one feature id through readFeatureBDD.
	 */
	public List<BDDDefExecutionInstance> readingFeatureStatusBDD(String featureId) {
		reaFromExceldao.openCurrentSession();
		List<BDDDefExecutionInstance> lst = reaFromExceldao.readFeatureBDD(featureId);
		reaFromExceldao.closeCurrentSession();
		return lst;
	}
	
}
