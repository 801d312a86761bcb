/*
 * Hibernate queries for TestInstance rows through the session from DataAccessObject, using
 * Criteria for most lookups and HQL built from the shared constants for the run-filtered id lists.
 * The HQL methods return instance ids, while the Criteria methods return whole entities.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestInstance;

import java.util.List;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for TestInstance
 */
public class TestInstanceDao extends DataAccessObject {

	/**
	 * These fragments join each instance to its execution, and the three id queries below add
	 * their own run and channel conditions after them.
	 */
	public static final String SELECT_TINS_ID = "select tins.id";
	public static final String FROM_TESTINSTANCE_TINS_JOIN_TINS_EXECUTION_EXE = " from TestInstance tins join tins.execution exe";
	public static final String WHERE_TINS_EXECUTION_ID_EXE_EXECUTIONID = " where tins.execution.id = exe.executionId";
	public static final String EXECUTION_EXECUTIONID = "execution.executionId";

	public void persist(final TestInstance input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(final TestInstance input) {
		getCurrentSession().update(input);
	}

	public TestInstance findById(final Long id) {
		TestInstance input = (TestInstance) getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq("id", id)).uniqueResult();
		return input;
	}

	/**
	 * More than one instance for the testcase makes uniqueResult throw; none gives null.
	 */
	public TestInstance findByTestcaseId(final String testcaseId) {
		TestInstance input = (TestInstance) getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq("testcase.id", testcaseId)).uniqueResult();
		return input;
	}

	public void delete(final TestInstance input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<TestInstance> findAll() {
		List<TestInstance> inputs = getCurrentSession().createQuery("from TestInstance").list();
		return inputs;
	}

	public void deleteAll() {
		List<TestInstance> inputs = findAll();
		for (TestInstance input : inputs) {
			delete(input);
		}
	}

	@SuppressWarnings("unchecked")
	public List<TestInstance> findDesktopRunnable() {
		List<TestInstance> input = (List<TestInstance>) getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq("execution.run", "Y")).add(Restrictions.eq("execution.channel", "Desktop")).list();
		return input;
	}

	@SuppressWarnings("unchecked")
	public List<TestInstance> findMobileRunnable() {
		List<TestInstance> input = (List<TestInstance>) getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq("execution.run", "Y")).add(Restrictions.eq("execution.channel", "Mobile")).list();
		return input;
	}

	@SuppressWarnings("unchecked")
	public List<Long> findRESTRunnable() {
		// Returns ids only, for executions with run = 'Y' and channel id 3; findServiceRunnable
		// uses id 4 and findDesktopMobileRunnable uses ids 0, 1 or 5.
		List<Long> input = getCurrentSession()
				.createQuery(SELECT_TINS_ID + FROM_TESTINSTANCE_TINS_JOIN_TINS_EXECUTION_EXE
						+ WHERE_TINS_EXECUTION_ID_EXE_EXECUTIONID + " and exe.run = 'Y' and exe.channel.id = 3").list();
		return input;
	}
	
	@SuppressWarnings("unchecked")
	public List<Long> findServiceRunnable() {
		List<Long> input = getCurrentSession()
				.createQuery(SELECT_TINS_ID + FROM_TESTINSTANCE_TINS_JOIN_TINS_EXECUTION_EXE
						+ WHERE_TINS_EXECUTION_ID_EXE_EXECUTIONID + " and exe.run = 'Y' and exe.channel.id = 4").list();
		return input;
	}
	
	
	@SuppressWarnings("unchecked")
	public List<Long> findDesktopMobileRunnable() {
		List<Long> input = getCurrentSession()
				.createQuery(SELECT_TINS_ID + FROM_TESTINSTANCE_TINS_JOIN_TINS_EXECUTION_EXE
						+ WHERE_TINS_EXECUTION_ID_EXE_EXECUTIONID + " and exe.run = 'Y' and exe.channel.id in (0,1,5)").list();
		return input;
	}

	
	/**
	 * Matches on execution.id, whereas the execution-scoped methods below match on
	 * execution.executionId.
	 */
	public List<TestInstance> findByExecutionId(final String executionId) {
		List<TestInstance> input = getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq("execution.id", executionId)).list();
		return input;
	}

	
	public List<TestInstance> findByScenarioId(final String scenarioId) {
		List<TestInstance> instances = getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq("scenario.scenarioId", scenarioId)).list();
		return instances;
	}

	public List<TestInstance> findByExecScenario(final String executionId, final String scenarioId) {
		List<TestInstance> instances;
		// Only ids starting with "SCENARIOS_" are matched as scenario ids; any other value is
		// matched against feature.id, as in findByExecFeature but without removing duplicates.
		if (scenarioId.startsWith("SCENARIOS_")) {
			instances = getCurrentSession().createCriteria(TestInstance.class)
					.add(Restrictions.eq(EXECUTION_EXECUTIONID, executionId))
					.add(Restrictions.eq("scenario.scenarioId", scenarioId)).list();
		} else {
			instances = getCurrentSession().createCriteria(TestInstance.class)
					.add(Restrictions.eq(EXECUTION_EXECUTIONID, executionId)).add(Restrictions.eq("feature.id", scenarioId))
					.list();
		}
		return instances;
	}

	
	public List<TestInstance> findByExecFeature(final String executionId, final String featureId) {
		List<TestInstance> instances = getCurrentSession().createCriteria(TestInstance.class)
				.add(Restrictions.eq(EXECUTION_EXECUTIONID, executionId)).add(Restrictions.eq("feature.id", featureId))
				.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY).list();
		return instances;
	}

}
