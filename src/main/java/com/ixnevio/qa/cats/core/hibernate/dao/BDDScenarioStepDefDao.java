/*
 * Stores and updates BDD step definitions that belong to an execution instance. Steps are found
 * either by generated id or by step name, execution instance id and line. Every HQL update or
 * delete here runs only when role equals "admin"; for any other role the query is built but never
 * executed. Execution ids that arrive as strings are parsed with Long.parseLong, so non-numeric
 * text throws NumberFormatException.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;

import java.util.List;

import org.hibernate.query.Query;

public class BDDScenarioStepDefDao extends BaseDao{
	/**
	 * save returns the generated identifier, which is cast to Long and unboxed to the long return
	 * value.
	 */
	public long saveStepDef(BDDScenarioStepDef stepDef) {
		return (Long) getSession().save(stepDef);
	}

	/**
	 * Issues one HQL delete per loaded entity, matched by its id, rather than a single statement
	 * for the whole table.
	 */
	public void deleteAllStepDefs(){
		List<BDDScenarioStepDef> stepDefs = this.getAllStepDefs();
		for (BDDScenarioStepDef stepDef : stepDefs) {
			Query<?> query = getSession().createQuery("delete from BDDScenarioStepDef s WHERE s.id = :id");
			query.setParameter("id", stepDef.getId());
			if ("admin".equals(role))
			    query.executeUpdate();
		}
	}
	
	public List<BDDScenarioStepDef> getAllStepDefs(){
		return getSession().createQuery("from BDDScenarioStepDef").list();
	}
	
	/**
	 * Matches execution id, name and stepSeq; the reuse argument is bound as the "line" parameter
	 * but compared with stepSeq. list().get(0) takes the first id and throws
	 * IndexOutOfBoundsException when nothing matches.
	 */
	public Long getStepIdByKey(long id, String name, Integer reuse){
		Query<?> query =  getSession().createQuery("select id from BDDScenarioStepDef s WHERE s.executionInstID = :id " +
				"AND s.name= :name AND s.stepSeq= :line");
		query.setParameter("id",id);
		query.setParameter("name",name);
		query.setParameter("line",reuse);
		return (Long)query.list().get(0);
	}
	
	public List<BDDScenarioStepDef> getStepDefsByExecution(long id) {
		Query<?> query =  getSession().createQuery("from BDDScenarioStepDef s where s.executionInstID=:id");
		query.setParameter("id",id);
		return (List<BDDScenarioStepDef>) query.list();
	}
	
	/**
	 * Sets status and durations in one bulk HQL update, bypassing any copy of the entity already
	 * loaded in the session.
	 */
	public void updateStatusAndDuration(Long stepId, String status, long duration){
		Query<?> query =  getSession().createQuery(
				"update BDDScenarioStepDef s set s.status=:status," +
				"s.durations=:duration WHERE s.id = :id");
		query.setParameter("status",status);
		query.setParameter("duration",duration);
		query.setParameter("id",stepId);
		if ("admin".equals(role))
		    query.executeUpdate();
	}
	
	/**
	 * Rows are chosen by name, execution instance and line; for example exeInstSeq "42" becomes
	 * 42L before binding.
	 */
	public void updateKeyword(String exeInstSeq, String stepName,String keyword,Long line){
		Query<?> query =  getSession().createQuery("update BDDScenarioStepDef s set s.keyword= :keyword " +
                "WHERE s.name = :name AND s.executionInstID= :executionInstID AND s.line= :line");
		query.setParameter("keyword",keyword);
        query.setParameter("name",stepName);
        query.setParameter("executionInstID",Long.parseLong(exeInstSeq));
        query.setParameter("line",line);
        if ("admin".equals(role))
		    query.executeUpdate();
	}
	
	/**
	 * Uses the same three-part match as updateKeyword and returns the first row found. An empty
	 * result throws IndexOutOfBoundsException.
	 */
	public BDDScenarioStepDef findStepDef(String exeInstSeq, String stepName, Long line){
		Query<?> query =  getSession().createQuery("from BDDScenarioStepDef s WHERE s.name = :name AND s.executionInstID= :executionInstID  AND s.line= :line");
        query.setParameter("executionInstID",Long.parseLong(exeInstSeq));
        query.setParameter("name",stepName);
        query.setParameter("line",line);
		return (BDDScenarioStepDef) query.list().get(0);
	}
	
	/**
	 * Changes only the status column for rows matching name, execution instance and line. Unlike
	 * updateStatusAndDuration, it does not look rows up by generated id.
	 */
	public void updateStatus(String exeInstSeq, String stepName, String status, Long line){
		Query<?> query =  getSession().createQuery("update BDDScenarioStepDef s set s.status= :status WHERE s.name = :name AND s.executionInstID= :executionInstID" +
				" AND s.line= :line");
		query.setParameter("status",status);
        query.setParameter("name",stepName);
        query.setParameter("executionInstID",Long.parseLong(exeInstSeq));
        query.setParameter("line",line);
        if ("admin".equals(role))
		    query.executeUpdate();
	}
	
}
