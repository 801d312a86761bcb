/*
 * Saves, finds, lists and deletes TestStep entities through the BaseDao session. Steps can be
 * looked up by their own id, or by the id of their testcase, either as entities or as a list of
 * ids.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class TestStepDao extends BaseDao {
	public void saveTestStep(TestStep testStep) {
		getSession().saveOrUpdate(testStep);
	}
	
	/**
	 * uniqueResult returns null when no step has this id.
	 */
	public TestStep getTestStepById(long id) {
		TestStep testStep = (TestStep) getSession()
				.createCriteria(TestStep.class).add(Restrictions.eq("id", id))
				.uniqueResult();
		return testStep;
	}
	
	/**
	 * Filters on the id of the associated testcase. DISTINCT_ROOT_ENTITY drops repeated TestStep
	 * instances from the result in memory, keeping each step once.
	 */
	@SuppressWarnings("unchecked")
	public List<TestStep> getTestStepsByTestcase(String id){
		List<TestStep> testSteps = getSession()
				.createCriteria(TestStep.class)
				.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq("testcase.id", id))
				.list();
		return testSteps;
	}

	/**
	 * Runs the same testcase filter without the distinct transformer and copies each step's id, in
	 * result order, into a new list. When no step matches, the list is empty.
	 */
	public List<Long> getTestStepIdsByTestcase(String id) {
		List<Long> testStepIds = new ArrayList<>();
		@SuppressWarnings("unchecked")
		List<TestStep> testStepList = getSession().createCriteria(TestStep.class).add(Restrictions.eq("testcase.id", id)).list();
		for (TestStep testStep : testStepList) {
			testStepIds.add(testStep.getId());
		}
		return testStepIds;
	}

	public void deleteTestStep(TestStep testStep) {
		getSession().delete(testStep);
	}

	@SuppressWarnings("unchecked")
	public List<TestStep> getAllTestSteps() {
		List<TestStep> testSteps = getSession().createQuery("from TestStep")
				.list();
		return testSteps;
	}

	/**
	 * Loads every step and deletes each one through the session.
	 */
	public void deleteAllTestSteps() {
		List<TestStep> testSteps = this.getAllTestSteps();
		for (TestStep testStep : testSteps) {
			this.deleteTestStep(testStep);
		}
	}
}
