/*
 * Wraps Hibernate session calls for TestStepResults entities: single-row lookups, lists filtered
 * by execution instance, deletes and a count. Every method goes through the inherited
 * getCurrentSession, so all of them share whatever session and transaction that call returns.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for TestStepResults
 */
public class TestStepResultsDao extends DataAccessObject {
	/**
	 * Property name used by the criteria queries that filter on the execution instance.
	 */
	static final String EXEX_INST_ID = "exec_inst_id";
	static final String STATE = "state";

	/**
	 * saveOrUpdate inserts a transient instance and updates a detached one, so the same call
	 * serves both new and existing results.
	 */
	public void persist(final TestStepResults input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(final TestStepResults input) {
		getCurrentSession().update(input);
	}

	/**
	 * uniqueResult gives null when no row has the id and throws when more than one row matches.
	 */
	public TestStepResults findById(final Long id) {
		TestStepResults input = (TestStepResults) getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("id", id)).uniqueResult();
		return input;
	}

	/**
	 * Same null-or-one rule, matched on step_Inst_seq; a step with several results throws here,
	 * while findByStepIdList returns them all.
	 */
	public TestStepResults findByTestStepId(final Long id) {
		TestStepResults input = (TestStepResults) getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("step_Inst_seq", id)).uniqueResult();
		return input;
	}

	@SuppressWarnings("unchecked")
	public List<TestStepResults> findSkippedTestStepId(final Long execInstanceId) {
		List<TestStepResults> input = getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq(EXEX_INST_ID, execInstanceId)).list();
		return input;
	}

	@SuppressWarnings("unchecked")
	public List<TestStepResults> findTerminatedTestStepId(final Long execInstanceId) {
		// Only results in one of the three terminated states are returned, and state names must
		// match exactly.
		List<TestStepResults> input = getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq(EXEX_INST_ID, execInstanceId))
				.add(Restrictions.or(new Criterion[] { Restrictions.eq(STATE, "TC TERMINATED"),
						Restrictions.eq(STATE, "SCN TERMINATED"), Restrictions.eq(STATE, "SUITE TERMINATED") }))
				.list();
		return input;
	}

	public void delete(final TestStepResults input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<TestStepResults> findAll() {
		List<TestStepResults> inputs = getCurrentSession().createQuery("from TestStepResults").list();
		return inputs;
	}

	/**
	 * Loads all rows into memory first, then deletes them one at a time through the session, so
	 * the work grows with the table size.
	 */
	public void deleteAll() {
		List<TestStepResults> inputs = findAll();
		for (TestStepResults input : inputs) {
			delete(input);
		}
	}

	/**
	 * Takes the first matching row, with no ordering. When nothing matches, get(0) throws
	 * IndexOutOfBoundsException instead of returning null.
	 */
	public TestStepResults findByExecInstanceAndStepId(final Long execInstanceId, final Long testStepId) {
		TestStepResults result = (TestStepResults) getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("executionInstId", execInstanceId)).add(Restrictions.eq("testStep.id", testStepId))
				.setFirstResult(0).setMaxResults(1).list().get(0);
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<TestStepResults> findByStepIdList(final Long testStepId) {
		// Results come back in ascending id order.
		List<TestStepResults> result = getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("step_Inst_seq", testStepId)).addOrder(Order.asc("id")).list();
		return result;
	}

	/**
	 * Same first-row rule as above: it throws when the step has no results.
	 */
	public TestStepResults findByStepId1(final Long testStepId) {
		TestStepResults result = (TestStepResults) getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("testStep.id", testStepId)).setFirstResult(0).setMaxResults(1).list().get(0);
		return result;
	}

	/**
	 * Same execution-instance filter as findSkippedTestStepId, returning whole entities.
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepResults> findErrorCodesByExecInstanceId(final long execInstId) {
		List<TestStepResults> result = getCurrentSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq(EXEX_INST_ID, execInstId)).list();
		return result;
	}

	@SuppressWarnings({ "deprecation", "unchecked" })
	public long findCountById(final long id) {
		long row = 0;
		final Query query = getCurrentSession()
				.createQuery("select count(*) from TestStepResults s where s.exec_inst_id =:id");
		query.setLong("id", id);
		// The count runs only when the inherited user field equals "admin"; for any other user,
		// including null, the method returns 0.
		if ("admin".equals(user)) {
			// count(*) yields a single row, so the loop leaves row holding that count; an instance
			// with no results gives 0.
			Iterator<Long> it = query.iterate();
			while (it.hasNext()) {
				row = it.next();
			}

		}
		return row;
	}
}
