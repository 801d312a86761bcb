/*
 * Persists and queries Execution rows through BaseDao's per-thread session, by execution id, name
 * or batch, and lists the distinct batch values in use.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Execution;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ExecutionDao extends BaseDao{
	
	public void save(Execution input){
		getSession().saveOrUpdate(input);
	}
	
	/**
	 * update reattaches an entity that already has an identifier, while save chooses between
	 * insert and update itself.
	 */
	public void update(Execution input){
		getSession().update(input);
	}
	
	public Execution findByExecutionId(String id){
		return (Execution)getSession().createCriteria(Execution.class).add(Restrictions.eq("executionId", id)).uniqueResult();
	}
	
	public void delete(Execution input){
		getSession().delete(input);
	}
	
	public List<Execution> findAll(){
		return getSession().createQuery("from Execution").list();
	}
	
	/**
	 * Loads every Execution into the session and deletes each one; the rows go when the session
	 * flushes.
	 */
	public void deleteAll(){
		List<Execution> inputs = findAll();
		for (Execution input:inputs){
			delete(input);
		}
	}
	
	
    public List<String> findDistinctBatches() {
        Criteria criteria = getSession().createCriteria(Execution.class);
        // The distinct projection returns only the batch column, so the list holds batch values,
        // not Execution objects.
        criteria.setProjection(Projections.distinct(Projections.property("batch")));
        return (List<String>)criteria.list();
    }
	


	public Execution findByName(String name) {
		return (Execution) getSession().createCriteria(Execution.class)
				.add(Restrictions.eq("name", name))
				.uniqueResult();
	}

	public List<Execution> findByBatch(String batchName) {
		Criteria criteria = getSession().createCriteria(Execution.class);
		criteria.add(Restrictions.eq("batch", batchName));
		return (List<Execution>)criteria.list();
	}
}
