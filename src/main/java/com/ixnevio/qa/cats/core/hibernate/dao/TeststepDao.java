/*
 * Reads and writes TestStep entities through the current Hibernate session inherited from
 * DataAccessObject, using Criteria lookups by step id, owning testcase id and action. No method
 * here opens or closes a session. The service classes show the pattern: open a session before such
 * calls and close it after.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

public class TeststepDao extends DataAccessObject {
	/**
	 * Path to the id of the step's associated testcase, used by the three testcase lookups.
	 */
	final static String TESTCASE_ID="testcase.id";
	public void persist(TestStep input) {
		// saveOrUpdate inserts a new step, or updates one that already has an identifier.
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(TestStep input) {
		getCurrentSession().update(input);
	}

	public TestStep findById(long id) {
		TestStep input = (TestStep) getCurrentSession().createCriteria(TestStep.class).add(Restrictions.eq("id", id)).uniqueResult();
		return input;
	}
	public List<TestStep> findByTestcaseId(String id) {
		// DISTINCT_ROOT_ENTITY removes repeated steps from the list; a testcase with no steps
		// gives an empty list.
		List<TestStep> testSteps = getCurrentSession().createCriteria(TestStep.class).setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).add(Restrictions.eq(TESTCASE_ID, id)).list();
		return testSteps;
	}

	public List<Long> findTestStepIdsByTestcaseId(String id) {
		List<Long> testStepIds = new ArrayList<>();
		List<TestStep> testStepList = getCurrentSession().createCriteria(TestStep.class).add(Restrictions.eq(TESTCASE_ID, id)).list();
		for (TestStep testStep : testStepList) {
			testStepIds.add(testStep.getId());
		}
		return testStepIds;
	}

	public void delete(TestStep input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<TestStep> findAll() {
		List<TestStep> inputs = (List<TestStep>) getCurrentSession().createQuery("from TestStep").list();
		return inputs;
	}

    public void deleteAll() {
        List<TestStep> inputs = findAll();
        for (TestStep input : inputs)
            delete(input);
    }
    
    public TestStep findByTestcaseIdAndAction(String testcaseId, String actionName) {
		Criteria criteria = getCurrentSession().createCriteria(TestStep.class);
		criteria.add(Restrictions.eq(TESTCASE_ID, testcaseId));
		criteria.add(Restrictions.eq("action", actionName));
		// Returns null when nothing matches; uniqueResult throws if more than one step has this
		// testcase and action.
		TestStep testStep = (TestStep) criteria.uniqueResult();
		return testStep;
	}
	
}
