package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * The Class TestStepDao.
 *
 *
 */
public class TestStepDao extends SessionManager {

	/**
	 * Save test step.
	 *
	 * @param input the input
	 */
	public void saveTestStep(TestStep input) {
		getSession().saveOrUpdate(input);
	}

	/**
	 * Find test step by id.
	 *
	 * @param id the id
	 * @return the test step
	 */
	public TestStep findTestStepById(long id){
		// Returns null when no step has this id, and throws if more than one does.
		TestStep input =  (TestStep)getSession().createCriteria(TestStep.class).add(Restrictions.eq("id", id)).uniqueResult();
		return input;
	}

	/**
	 * Find test steps by testcase id.
	 *
	 * @param id the id
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestStep> findTestStepsByTestcaseId(String id){
		// DISTINCT_ROOT_ENTITY removes repeated TestStep roots that joined associations would
		// otherwise produce. "testcase.id" compares the associated testcase's id without an
		// explicit alias.
		List<TestStep> testSteps =(List<TestStep>)getSession().createCriteria(TestStep.class)
				.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).add(Restrictions.eq("testcase.id", id)).list();
		return testSteps;
	}

	/**
	 * Find test step ids by testcase id.
	 *
	 * @param id the id
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<Long> findTestStepIdsByTestcaseId(String id){
		List<Long> testStepIds = new ArrayList<Long>();
		// Full TestStep entities are loaded just to collect their ids. The ids come back in the
		// order the query returns them.
		List<TestStep> testStepList =(List<TestStep>)getSession().createCriteria(TestStep.class).add(Restrictions.eq("testcase.id", id)).list();
		for(TestStep testStep : testStepList){
			testStepIds.add(testStep.getId());
		}
		return testStepIds;
	}

	/**
	 * Delete test step.
	 *
	 * @param input the input
	 */
	public void deleteTestStep(TestStep input) {
		getSession().delete(input);
	}

	/**
	 * Find all test steps.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestStep> findAllTestSteps() {
		List<TestStep> inputs = (List<TestStep>) getSession().createQuery("from TestStep").list();
		return inputs;
	}

	/**
	 * Delete all test steps.
	 */
	public void deleteAllTestSteps() {
		List<TestStep> inputs = findAllTestSteps();
		for(TestStep input : inputs) {
			deleteTestStep(input);
		}
	}

}
