package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstanceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ExecutionInstanceDao extends SessionManager {
	/**
	 * Association paths that Criteria resolves through the mapped testcase, execution and scenario
	 * relations.
	 */
	private static final String TESTCASE_ID_PROPERTY = "testcase.id";
	private static final String EXECUTION_ID_PROPERTY = "execution.executionId";
	private static final String SCENARIO_ID_PROPERTY = "scenario.scenarioId";

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final ExecutionInstance input) {
		this.getSession().saveOrUpdate(input);
	}

	public void update(final ExecutionInstance input) {
		this.getSession().update(input);
	}

	/**
	 * find the records with the given testcase id
	 * 
	 * @param id
	 * @return
	 */
	public List<ExecutionInstance> findByTestcaseId(final String id) {
		// Exact match on the testcase id. Returns an empty list when none match.
		final List<ExecutionInstance> inputs = this.getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq(TESTCASE_ID_PROPERTY, id)).list();
		return inputs;
	}

	/**
	 * find the records with the given scenario id
	 * 
	 * @param id
	 * @return
	 */
	public List<ExecutionInstance> findByScenarioId(final String id) {
		final List<ExecutionInstance> inputs = this.getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq(SCENARIO_ID_PROPERTY, id)).list();
		return inputs;
	}

	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final ExecutionInstance input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<ExecutionInstance> findAll() {
		final List<ExecutionInstance> inputs = this.getSession().createQuery("from ExecutionInstance").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded instance through the session. An empty table does nothing.
		final List<ExecutionInstance> inputs = this.findAll();
		for (final ExecutionInstance input : inputs) {
			this.delete(input);
		}
	}

	/**
	 * List of ExecutionInstance filtered by execution_id and Scenario_id
	 * 
	 * @param execId
	 * @param scnId
	 * @return
	 */
	public List<ExecutionInstance> findByExecutionAndScenario(final String execId, final String scnId) {
		List<ExecutionInstance> inputs = null;
		// Ids starting with "SCENARIOS_" are treated as scenario ids, and any other value is
		// matched as a feature id. A null scnId throws NullPointerException.
		if (scnId.startsWith("SCENARIOS_")) {
			// The scenario branch keeps only instances linked to a testcase and returns them in
			// query order.
			inputs = this.getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(EXECUTION_ID_PROPERTY, execId))
					.add(Restrictions.eq(SCENARIO_ID_PROPERTY, scnId))
					.add(Restrictions.isNotNull(TESTCASE_ID_PROPERTY)).list();
		} else {
			inputs = this.getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(EXECUTION_ID_PROPERTY, execId)).add(Restrictions.eq("feature.id", scnId))
					.list();
			// The feature branch drops duplicates as ExecutionInstance equality defines them. It
			// then sorts with the comparator because the HashSet loses any order.
			final Set<ExecutionInstance> uniqueset = new HashSet<ExecutionInstance>(inputs);
			inputs = new ArrayList<ExecutionInstance>(uniqueset);
			Collections.sort(inputs, new ExecutionInstanceComparator());
		}
		return inputs;
	}

	/**
	 * find ExecutionInstance List by testcaseId and executionInstId
	 * 
	 * @param testcaseId
	 * @param exeInstId
	 * @return
	 */
	public ExecutionInstance findByTestcaseAndInstanceId(final String testcaseId, final Long exeInstId) {
		// Throws IndexOutOfBoundsException when no row matches both ids. Otherwise returns the
		// first match.
		final ExecutionInstance input = (ExecutionInstance) this.getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq(TESTCASE_ID_PROPERTY, testcaseId)).add(Restrictions.eq("id", exeInstId))
				.setFirstResult(0).setMaxResults(1).list().get(0);
		return input;

	}

	/**
	 * List of ExecutionInstance filtered with distinct by execution_id
	 * 
	 * @param suiteId
	 * @return
	 */
	public List<ExecutionInstance> findByExecutionIdWithDistinct(final String suiteId) {
		// DISTINCT_ROOT_ENTITY drops repeated root instances that joins can produce. Rows without
		// a testcase are excluded.
		@SuppressWarnings("unchecked")
		final List<ExecutionInstance> inputs = this.getSession().createCriteria(ExecutionInstance.class)
				.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq(EXECUTION_ID_PROPERTY, suiteId))
				.add(Restrictions.isNotNull(TESTCASE_ID_PROPERTY)).list();
		return inputs;
	}

	/**
	 * List of ExecutionInstance filtered with by execution_id and featureId/scnId
	 * 
	 * @param scnId
	 * @param suiteId
	 * @return
	 */
	public List<ExecutionInstance> findByScenarioAndExecution(final String scnId, final String suiteId) {
		// Same prefix rule, but this scenario branch matches scenario.id rather than
		// scenario.scenarioId. Neither branch removes duplicates or sorts.
		if (scnId.startsWith("SCENARIOS_")) {
			@SuppressWarnings("unchecked")
			final List<ExecutionInstance> inputs = this.getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(EXECUTION_ID_PROPERTY, suiteId))
					.add(Restrictions.eq("scenario.id", scnId)).list();
			return inputs;
		} else {
			@SuppressWarnings("unchecked")
			final List<ExecutionInstance> inputs1 = this.getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(EXECUTION_ID_PROPERTY, suiteId)).add(Restrictions.eq("feature.id", scnId))
					.list();
			return inputs1;
		}

	}

	/**
	 * List of ExecutionInstance List by executionId, scenarioId and testCaseId
	 * 
	 * @param suiteId
	 * @param scnId
	 * @param tId
	 * @return
	 */
	public List<ExecutionInstance> findByExecutionScenarioTestcase(final String suiteId, final String scnId,
			final String tId) {
		// All three ids must match exactly. The scenario is matched on scenarioId.
		@SuppressWarnings("unchecked")
		final List<ExecutionInstance> inputs = this.getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq(EXECUTION_ID_PROPERTY, suiteId)).add(Restrictions.eq(SCENARIO_ID_PROPERTY, scnId))
				.add(Restrictions.eq(TESTCASE_ID_PROPERTY, tId)).list();
		return inputs;
	}

}
