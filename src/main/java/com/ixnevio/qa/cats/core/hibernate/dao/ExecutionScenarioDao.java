/*
 * Stores, finds and removes ExecutionScenario rows on the Hibernate session from DataAccessObject,
 * so each call joins the caller's open session and transaction. Lookups follow the execution or
 * scenario association in Criteria queries.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class ExecutionScenarioDao  extends DataAccessObject {

	public void persist(ExecutionScenario input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(ExecutionScenario input) {
		getCurrentSession().update(input);
	}

	@SuppressWarnings("unchecked")
	public List<ExecutionScenario> findByExecutionId(String id) {
		List<ExecutionScenario> inputs = getCurrentSession().createCriteria(ExecutionScenario.class).add(Restrictions.eq("execution.executionId", id)).list();
		return inputs;
	}

	/**
	 * uniqueResult returns null when nothing matches and throws when several rows share the
	 * scenario id; findAllByScenarioId covers the many-row case.
	 */
	public ExecutionScenario findByScenarioId(String id) {
		ExecutionScenario input = (ExecutionScenario) getCurrentSession().createCriteria(ExecutionScenario.class).add(Restrictions.eq("scenario.scenarioId", id))
				.uniqueResult();
		return input;
	}

	public List<ExecutionScenario> findAllByScenarioId(String id) {
		List<ExecutionScenario> input = null;
		// Ids without the "SCENARIOS_" prefix skip the query, so "SCENARIOS_7" is queried but "S7"
		// returns null rather than an empty list.
		if(id.startsWith("SCENARIOS_")){
			input = getCurrentSession().createCriteria(ExecutionScenario.class).add(Restrictions.eq("scenario.scenarioId", id)).list();
		}
		return input;
	}


	public void delete(ExecutionScenario input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<ExecutionScenario> findAll() {
		List<ExecutionScenario> inputs = getCurrentSession().createQuery("from ExecutionScenario").list();
		return inputs;
	}

	/**
	 * Loads every row into memory, then deletes each one separately in the current session.
	 */
	public void deleteAll() {
		List<ExecutionScenario> inputs = findAll();
		for (ExecutionScenario input : inputs) {
			delete(input);
		}
	}
	
	public List<String> findScenariosByExecutionId(String executionId){

		Query query = getCurrentSession().createQuery("SELECT e.scenario.id as Scenario from ExecutionScenario e where execution_id = :executionId");
		query.setParameter("executionId",executionId);
		return query.list();
	}
	
}
