/*
 * Saves, deletes and queries TestStepResults entities through the BaseDao session. Results can be
 * fetched by execution instance, by step instance, or by execution instance limited to terminated
 * states. Bulk deletion loads every row and then deletes each one.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class TestStepResultsDao extends BaseDao {
	public void saveTestStepResults(TestStepResults testStepResults) {
		getSession().saveOrUpdate(testStepResults);
	}

	/**
	 * Both conditions must hold: the row's exec_inst_id equals the argument, and its state is
	 * exactly one of the three terminated labels. Any other state, or a difference in case, is
	 * left out.
	 */
	public List<TestStepResults> getTerminatedResults(Long execInstanceId) {
		@SuppressWarnings("unchecked")
		List<TestStepResults> results = getSession()
				.createCriteria(TestStepResults.class)
				.add(Restrictions.eq("exec_inst_id", execInstanceId))
				.add(Restrictions.or(Restrictions.eq("state", "TC TERMINATED"), Restrictions.eq("state", "SCN TERMINATED"),
						Restrictions.eq("state", "SUITE TERMINATED"))).list();
		return results;
	}

	public void deleteTestStepResults(TestStepResults testStepResults) {
		getSession().delete(testStepResults);
	}

	@SuppressWarnings("unchecked")
	public List<TestStepResults> getAllTestStepResults() {
		List<TestStepResults> testStepResults = getSession().createQuery("from TestStepResults")
				.list();
		return testStepResults;
	}

	public void deleteAllTestStepResults() {
		List<TestStepResults> testStepResults = this.getAllTestStepResults();
		for (TestStepResults result : testStepResults) {
			this.deleteTestStepResults(result);
		}
	}

	/**
	 * Filters on the step_Inst_seq property, spelled as it stands. An unmatched id gives an empty
	 * list.
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepResults> getResultsByStepInstance(Long testStepId) {
		List<TestStepResults> result = getSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("step_Inst_seq", testStepId)).list();
		return result;
	}
	
	/**
	 * Returns every result of one execution instance, whatever its state. The argument is
	 * autoboxed to Long for the criterion.
	 */
	public List<TestStepResults> getResultsByExecInstance(long execInstId) {
		@SuppressWarnings("unchecked")
		List<TestStepResults> result = getSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("exec_inst_id", execInstId)).list();
		return result;
	}
}
