package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstanceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

/**
 * execute operations on executionInstance table and corresponding objects
 *
 */
public class ExecutionInstanceDao extends DataAccessObject {
	/**
	 * Property paths through associations, shared by the Criteria queries below.
	 */
	private static final String TESTCASEID = "testcase.id";
	private static final String EXECUTIONID = "execution.executionId";
	private static final String SCENARIOID = "scenario.scenarioId";

	/**
	 * method to save or update execution instance
	 * @param input
	 */
	public void persist(final ExecutionInstance input) {
		getCurrentSession().saveOrUpdate(input);
	}

	/**
	 * method to update execution instance
	 * @param input
	 */
	public void update(final ExecutionInstance input) {
		getCurrentSession().update(input);
	}

	/**
	 * find scenario rows by scenario id
	 * @param scenarioId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> findByScenarioId(final String scenarioId) {
		// Each row is an Object[] of scenario_id, testcase_id, testdatakey and scn_tc_exe_seq.
		// Repeated rows collapse, and rows come ordered by scn_tc_exe_seq.
		final Query query = getCurrentSession().createSQLQuery(
				"select distinct scenario_id,testcase_id,testdatakey,scn_tc_exe_seq from executioninstance where "
						+ "scenario_id=:scenarioId order by scn_tc_exe_seq");
		query.setString("scenarioId", scenarioId);
		return query.list();
	}

	/**
	 * find execution instance by test case id
	 * @param id
	 * @return
	 */
	public ExecutionInstance findByTestcaseId(final String id) {
		// Throws NonUniqueResultException when a testcase has several instances. Use
		// findAllByTestcaseId to get them all.
		return (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(TESTCASEID, id))
				.uniqueResult();
	}

	/**
	 * method to find all executions by test case id
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findAllByTestcaseId(final String id) {
		return getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(TESTCASEID, id)).list();
	}

	/**
	 * method to find execution by scenario id
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findExecListByScenarioId(final String id) {
		return getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(SCENARIOID, id)).list();
	}

	/**
	 * method to delete execution instance
	 * @param input
	 */
	public void delete(final ExecutionInstance input) {
		getCurrentSession().delete(input);
	}

	/**
	 * method to find all execution instances
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findAll() {
		return getCurrentSession().createQuery("from ExecutionInstance").list();
	}

	/**
	 * delete all execution instance
	 */
	public void deleteAll() {
		final List<ExecutionInstance> inputs = findAll();
		for (final ExecutionInstance input : inputs) {
			delete(input);
		}
	}

	/**
	 * find executions instances by scenario id and execution instance id
	 * @param executionId
	 * @param scenarioId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findByScenarioIdAndExeInstId(final String executionId, final String scenarioId) {
		List<ExecutionInstance> instances = null;
		// An id starting with "SCENARIOS_" is a scenario id. Anything else is treated as a feature
		// id.
		if (scenarioId.startsWith("SCENARIOS_")) {
			// The scenario branch keeps only rows that have a testcase.
			return getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTIONID, executionId))
					.add(Restrictions.eq(SCENARIOID, scenarioId)).add(Restrictions.isNotNull(TESTCASEID)).list();
		} else {
			instances = getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTIONID, executionId))
					.add(Restrictions.eq("feature.id", scenarioId)).list();
			// Removing duplicates relies on ExecutionInstance equals/hashCode. The HashSet loses
			// ordering, so the list is re-sorted with the comparator.
			final Set<ExecutionInstance> uniqueset = new HashSet<ExecutionInstance>(instances);
			instances = new ArrayList<ExecutionInstance>(uniqueset);
			Collections.sort(instances, new ExecutionInstanceComparator());
			return instances;
		}
	}

	/**
	 * find ExecutionInstance by testcase and execution instance id
	 * @param testcaseId
	 * @param exeInstId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ExecutionInstance findByTestcaseIdAndExeInstId(final String testcaseId, final Long exeInstId) {
		try {
			// Takes the first instance matching both testcase and instance id. An empty result
			// makes get(0) throw, which leads into the fallback below.
			return (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(TESTCASEID, testcaseId))
					.add(Restrictions.eq("id", exeInstId)).setFirstResult(0).setMaxResults(1).list().get(0);
		}catch (Exception e) {
			// The fallback ignores exeInstId and uses the id of the one instance found for the
			// testcase. It goes through a new DAO with its own thread-local session, and it still
			// throws if the testcase has no instance or has several.
			ExecutionInstance ob = new ExecutionInstanceDao().findByTestcaseId(testcaseId);
			return (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(TESTCASEID, testcaseId))
					.add(Restrictions.eq("id", ob.getId())).setFirstResult(0).setMaxResults(1).list().get(0);
		}
	}

	/**
	 * find ExecutionInstance by scenario and execution instance id
	 * 
	 * @param scenarioId
	 * @param exeInstId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ExecutionInstance findByScenarioIdAndExeInstId(final String scenarioId, final long exeInstId) {
		// Returns the instance of the scenario with this instance id. Throws
		// IndexOutOfBoundsException when there is none.
		return (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq("scenario.id", scenarioId))
				.add(Restrictions.eq("id", exeInstId)).list().get(0);
	}

	/**
	 * method to find executionInstances by suite name
	 * 
	 * @param suiteName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findBySuiteId(final String suiteName) {
		// DISTINCT_ROOT_ENTITY removes the duplicate roots that joins can produce. The suiteName
		// argument is compared with the execution id.
		return getCurrentSession().createCriteria(ExecutionInstance.class).setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq(EXECUTIONID, suiteName)).add(Restrictions.isNotNull(TESTCASEID)).list();
	}

	/**
	 * method to find executionInstances by scenario and suite id
	 * @param scenarioId
	 * @param suiteName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findByScenarioIdAndSuiteName(final String scenarioId, final String suiteName) {

		// Same "SCENARIOS_" rule as above, but rows without a testcase are kept here.
		if (scenarioId.startsWith("SCENARIOS_")) {
			return getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTIONID, suiteName))
					.add(Restrictions.eq("scenario.id", scenarioId)).list();

		} else {
			return getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTIONID, suiteName))
					.add(Restrictions.eq("feature.id", scenarioId)).list();
		}
	}

	/**
	 * method to find the executionInstances by execution instance id
	 * @param execInstId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ExecutionInstance findByExecInstId(final long execInstId) {
		// Throws IndexOutOfBoundsException when no instance has this id.
		return (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq("id", execInstId)).list()
				.get(0);
	}

	/**
	 * method to find the executionInstances by scenario id,suite name and
	 * testcase name
	 * @param suiteInfo
	 * @param scenarioInfo
	 * @param testcaseInfo
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionInstance> findExecListByScenarioIdandSuiteNameandTestCaseName(final String suiteInfo, final String scenarioInfo,
			final String testcaseInfo) {

		// A row must match suite, scenario and testcase at once.
		return getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTIONID, suiteInfo))
				.add(Restrictions.eq(SCENARIOID, scenarioInfo)).add(Restrictions.eq(TESTCASEID, testcaseInfo)).list();

	}

	/**
	 * method to find the executionInstances by scenario id,suite name and
	 * testcase name
	 * @param suiteInfo
	 * @param scenarioInfo
	 * @param testcaseInfo
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ExecutionInstance findStatusByExecListByScenarioIdandSuiteNameandTestCaseName(final String suiteInfo, final String scenarioInfo,
			final String testcaseInfo) {

		// Returns the first match only. Throws IndexOutOfBoundsException when there is none.
		return (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(EXECUTIONID, suiteInfo))
				.add(Restrictions.eq(SCENARIOID, scenarioInfo)).add(Restrictions.eq(TESTCASEID, testcaseInfo)).list().get(0);

	}
}
