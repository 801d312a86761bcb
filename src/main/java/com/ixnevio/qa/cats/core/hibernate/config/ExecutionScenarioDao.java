package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class ExecutionScenarioDao extends SessionManager {

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final ExecutionScenario input) {
		// Hibernate picks insert or update from the identifier state.
		this.getSession().saveOrUpdate(input);
	}

	/**
	 * find the records with the given scenario id, null if the id is not a scenario id
	 * 
	 * @param id
	 * @return
	 */
	public List<ExecutionScenario> findByScenarioId(final String id) {
		// Returns null, not an empty list, for ids without the "SCENARIOS_" prefix, so callers
		// must check for null. A null id throws NullPointerException.
		List<ExecutionScenario> input = null;
		if (id.startsWith("SCENARIOS_"))
			input = this.getSession().createCriteria(ExecutionScenario.class)
					.add(Restrictions.eq("scenario.scenarioId", id)).list();

		return input;
	}

	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final ExecutionScenario input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<ExecutionScenario> findAll() {
		final List<ExecutionScenario> inputs = this.getSession().createQuery("from ExecutionScenario").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded row through the session. An empty table does nothing.
		final List<ExecutionScenario> inputs = this.findAll();
		for (final ExecutionScenario input : inputs) {
			this.delete(input);
		}
	}
	
	public List<String> findScenarioIdsByExecution(String executionId){
		// One scenario id per matching row with no distinct, so the same id can repeat.
		Query query = this.getSession()
				.createQuery("SELECT e.scenario.id as Scenario from ExecutionScenario e where execution_id = :executionId");
		query.setParameter("executionId", executionId);
		return query.list();
	}
	

}
