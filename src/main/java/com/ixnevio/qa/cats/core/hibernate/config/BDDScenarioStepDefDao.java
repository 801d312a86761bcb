/*
 * Stores and updates BDDScenarioStepDef rows that belong to one execution instance. save returns
 * the generated id. Rows can be read by execution instance id, or by step name together with
 * instance id and line. HQL bulk statements set the status, duration or keyword.
 * updateStatusAndDuration finds a step by its primary id, while the other updates match name,
 * instance id and line, with the instance id passed as a decimal string.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;

import java.util.List;

import org.hibernate.Query;

public class BDDScenarioStepDefDao extends SessionManager {

	
	public long save(BDDScenarioStepDef bddScenarioStepDef) {
		return (Long) this.getSession().save(bddScenarioStepDef);
	}
	
	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		final List<BDDScenarioStepDef> inputs = this.findAll();
		for (final BDDScenarioStepDef input : inputs) {
			// Runs one DELETE statement per loaded row straight against the database; the entities
			// already loaded by findAll stay in the session.
			final Query query =this.getSession().createQuery("delete from BDDScenarioStepDef s WHERE s.id = :id");
			query.setLong("id",input.getId());
			query.executeUpdate();
		}
	}
	
	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<BDDScenarioStepDef> findAll() {
		final List<BDDScenarioStepDef> inputs = this.getSession().createQuery("from BDDScenarioStepDef").list();
		return inputs;
	}
	
	public Long findIdByIdAndName(long executionInstanceId, String stepName) {
		final Query query =this.getSession().createQuery("select id from BDDScenarioStepDef s WHERE s.executionInstID = :id AND s.name= :name");
		query.setLong("id",executionInstanceId);
		query.setString("name", stepName);
		// Returns the first id when several steps match; an empty result makes get(0) throw
		// IndexOutOfBoundsException.
		return (Long)query.list().get(0);
	}
	
	public List<BDDScenarioStepDef> findByExecutionInstId(long executionInstId) {
		final Query query =this.getSession().createQuery("from BDDScenarioStepDef s where s.executionInstID=:id");
		query.setLong("id",executionInstId);
		return  query.list();
	}

	public void updateStatusAndDuration(Long idToUpdate, String status, long duration) {
		final Query query =this.getSession().createQuery("update BDDScenarioStepDef s set s.status=:status,s.durations=:duration WHERE s.id = :id");
		query.setString("status", status);
		query.setLong("duration", duration);
		query.setLong("id",idToUpdate);
		query.executeUpdate();
	}
	
	public void updateKeyword(String stepId, String stepName, String keyword,Long line) {
		final Query query =this.getSession().createQuery("update BDDScenarioStepDef s set s.keyword= :keyword WHERE s.name = :name AND s.executionInstID= :executionInstID AND s.line= :line");
		query.setString("keyword", keyword);
		query.setString("name",stepName);
		// Long.parseLong turns "42" into 42L; a non-numeric stepId throws NumberFormatException
		// before the query runs.
		query.setLong("executionInstID",Long.parseLong(stepId));
		query.setLong("line",line);
		// Changes every row matching name, instance and line, which may be none.
		query.executeUpdate();
	}
	
	public BDDScenarioStepDef findByNameAndExecutionInstIdAndLine(String stepId, String stepName, Long line) {
		final Query query =this.getSession().createQuery("from BDDScenarioStepDef s WHERE s.name = :name AND s.executionInstID= :executionInstID  AND s.line= :line");
		query.setLong("executionInstID",Long.parseLong(stepId));
		query.setString("name", stepName);
		query.setLong("line",line);
		// Throws IndexOutOfBoundsException when nothing matches, and returns the first row when
		// several match.
		return (BDDScenarioStepDef)query.list().get(0);
	}
	
	public void updateStatus(String stepId, String stepName, String status,Long line) {
		final Query query =this.getSession().createQuery("update BDDScenarioStepDef s set s.status= :status WHERE s.name = :name AND s.executionInstID= :executionInstID AND s.line= :line");
		query.setString("status",status);
		query.setString("name",stepName);
		query.setLong("executionInstID",Long.parseLong(stepId));
		query.setLong("line",line);
		query.executeUpdate();
	}
}
