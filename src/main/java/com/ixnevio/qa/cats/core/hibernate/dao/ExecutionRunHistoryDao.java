/*
 * Wraps session operations for run-history rows, and each one runs only while the inherited user
 * field equals admin, which is its default in DataAccessObject. When that check fails, the write
 * methods do nothing and the finders return null. The two testcase finders query ExecutionInstance
 * rows rather than run history.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * This class is responsible to perform operation over RunHistory Table
 *
 */
public class ExecutionRunHistoryDao extends DataAccessObject {
	
	public static final String ADMIN = "admin";
	
	public void persist(final ExecutionRunHistory input) {
		if (ADMIN.equals(user)) {
			getCurrentSession().saveOrUpdate(input);
		}
	}
	
	public void update(final ExecutionRunHistory input) {
		if (ADMIN.equals(user)) {
			getCurrentSession().update(input);
		}
	}
	
	public ExecutionInstance findByTestcaseId(final String id) {
		ExecutionInstance input = null;
		if (ADMIN.equals(user)) {
			// uniqueResult yields null when no row matches and throws when more than one does.
			input = (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq("testcase.id", id))
					.uniqueResult();
		}
		return input;
	}
	
	public void delete(final ExecutionRunHistory input) {
		if (ADMIN.equals(user)) {
			getCurrentSession().delete(input);
		}
	}
	
	public List<ExecutionRunHistory> findAll() {
		List<ExecutionRunHistory> inputs = null;
		if (ADMIN.equals(user)) {
			inputs = getCurrentSession().createQuery("from ExecutionRunHistory").list();
		}
		// Null means the user check failed; an empty list means there are no rows.
		return inputs;
	}

	public void deleteAll() {
		final List<ExecutionRunHistory> inputs = findAll();
		// Skips the loop when findAll returned null because the user is not admin.
		if (inputs == null) {
			return;
		}
		for (final ExecutionRunHistory input : inputs) {
			
			if (ADMIN.equals(user)) {
				delete(input);
			}
		}
	}
	
	public ExecutionInstance findByTestcaseIdAndExeInstId(final String testcaseId, final Long exeInstId) {
		ExecutionInstance instance = null;
		if (ADMIN.equals(user)) {
			// Matches both the testcaseId property and the id; uniqueResult throws if more than
			// one row matches.
			instance = (ExecutionInstance) getCurrentSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq("testcaseId", testcaseId))
					.add(Restrictions.eq("id", exeInstId)).uniqueResult();
		}
		return instance;
	}

}
