/*
 * Saves, lists and deletes ExecutionScenario rows and looks them up by scenario or execution
 * through the per-thread session of BaseDao.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class ExecutionScenarioDao extends BaseDao{
	
	public void save(ExecutionScenario input){
		getSession().saveOrUpdate(input);
	}
	
	public List<ExecutionScenario> findByScenarioId(String id){
		List<ExecutionScenario> input = null;
		// Only ids with the "SCENARIOS_" prefix are queried; any other id returns null, not an
		// empty list.
		if(id.startsWith("SCENARIOS_")){
		input = getSession().createCriteria(ExecutionScenario.class).add(Restrictions.eq("scenario.scenarioId", id)).list();
		}
		return input;
	}
	
	public void delete(ExecutionScenario input){
		getSession().delete(input);
	}
	
	public List<ExecutionScenario> findAll(){
		return getSession().createQuery("from ExecutionScenario").list();
	}
	
	public void deleteAll(){
		List<ExecutionScenario> inputs = findAll();
		for (ExecutionScenario input:inputs){
			delete(input);
		}
	}

	public List<String> findScenarioIdsByExecution(String executionId) {
		// The HQL selects only the scenario's id, so the result is a list of ids for rows whose
		// execution_id equals the given value.
		Query query = getSession().createQuery("SELECT e.scenario.id as Scenario from ExecutionScenario e where execution_id = :executionId");
		query.setParameter("executionId", executionId);
		return query.list();
		
	}
}
