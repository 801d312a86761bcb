package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.Execution;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ExecutionDao extends SessionManager {

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final Execution input) {
		this.getSession().saveOrUpdate(input);
	}
	/**
	 * update needs an already persisted identifier. Hibernate throws if another instance with that
	 * id is already in this session.
	 */
	public void update(final Execution input) {
		this.getSession().update(input);
	}
	/**
	 * find the specific recod with the given id
	 * 
	 * @param id
	 * @return
	 */
	public Execution findByExecutionId(final String id) {
		// Returns null when absent. More than one row with this executionId makes uniqueResult
		// throw.
		final Execution input = (Execution) this.getSession().createCriteria(Execution.class)
				.add(Restrictions.eq("executionId", id)).uniqueResult();
		return input;
	}

	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final Execution input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<Execution> findAll() {
		final List<Execution> inputs = this.getSession().createQuery("from Execution").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded execution through the session, so mapped cascades run. An empty
		// table does nothing.
		final List<Execution> inputs = this.findAll();
		for (final Execution input : inputs) {
			this.delete(input);
		}
	}

	public List<String> findBatchNames() {
		final Criteria criteria = this.getSession().createCriteria(Execution.class);
		// One entry per distinct batch value across all executions.
		criteria.setProjection(Projections.distinct(Projections.property("batch")));
		final List<String> names = criteria.list();
		return names;
	}

	/**
	 * find the specific recod with the given name
	 * 
	 * @param name
	 * @return
	 */
	public Execution findByName(final String name) {
		// Names must be unique, or uniqueResult throws. Returns null when absent.
		final Execution input = (Execution) this.getSession().createCriteria(Execution.class)
				.add(Restrictions.eq("name", name)).uniqueResult();
		return input;
	}

	public List<Execution> findByBatch(final String batchName) {
		final Criteria criteria = this.getSession().createCriteria(Execution.class);
		criteria.add(Restrictions.eq("batch", batchName));
		final List<Execution> lexec = criteria.list();
		return lexec;
	}
	

}
