package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Execution;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * execute operations on execution table and corresponding objects
 *
 */
public class ExecutionDao extends DataAccessObject {

	/**
	 * method to create or update Execution
	 * @param input
	 */
	public void persist(final Execution input) {
		// Inserts a new execution or updates an existing one.
		getCurrentSession().saveOrUpdate(input);
	}

	/**
	 * method to update Execution
	 * @param input
	 */
	public void update(final Execution input) {
		getCurrentSession().update(input);
	}

	/**
	 * method to get Execution by execution id
	 * @param id
	 * @return Execution
	 */
	public Execution findById(final String id) {
		// Looks up by the executionId property, not the entity id. Null when nothing matches.
		return (Execution) getCurrentSession().createCriteria(Execution.class).add(Restrictions.eq("executionId", id))
				.uniqueResult();
	}

	/**
	 * method to delete Execution
	 * @param input
	 */
	public void delete(final Execution input) {
		getCurrentSession().delete(input);
	}

	/**
	 * method to get all Execution
	 * @return List<Execution>
	 */
	@SuppressWarnings("unchecked")
	public List<Execution> findAll() {
		return getCurrentSession().createQuery("from Execution").list();
	}

	/**
	 * method to delete all executions
	 */
	public void deleteAll() {
		// Deletes one execution at a time so entity cascades apply.
		final List<Execution> inputs = findAll();
		for (final Execution input : inputs) {
			delete(input);
		}
	}

	/**
	 * method to get unique batch of executions
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findUniqueBatches() {
		final Criteria criteria = getCurrentSession().createCriteria(Execution.class);
		// Returns each distinct batch value once, in no guaranteed order.
		criteria.setProjection(Projections.distinct(Projections.property("batch")));
		return criteria.list();
	}

	/**
	 * method to get Execution by name
	 * @param name
	 * @return Execution
	 */
	public Execution findByName(final String name) {
		// Execution names must be unique. Duplicates make uniqueResult throw
		// NonUniqueResultException.
		return (Execution) getCurrentSession().createCriteria(Execution.class).add(Restrictions.eq("name", name))
				.uniqueResult();
	}

	/**
	 * method to get execution by batch name
	 * @param batchName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Execution> findByBatchName(final String batchName) {
		final Criteria criteria = getCurrentSession().createCriteria(Execution.class);
		// Returns every execution whose batch equals the given name, or an empty list.
		criteria.add(Restrictions.eq("batch", batchName));
		return criteria.list();
	}
}
