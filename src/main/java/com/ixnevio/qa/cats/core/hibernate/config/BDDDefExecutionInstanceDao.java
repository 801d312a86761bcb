/*
 * Provides Hibernate persistence for BDDDefExecutionInstance rows through the thread's session
 * from the inherited getSession. Rows can be found by id or feature id, feature ids can be listed
 * without duplicates, new rows can be saved, and a status can be set by an HQL bulk update.
 * Deletes go through the session, so they reach the database when that session flushes.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class BDDDefExecutionInstanceDao extends SessionManager {
	
	public void updateStatus(final long executionId, final String status) {
		try {
			final String hql = "UPDATE BDDDefExecutionInstance set status = :statusValue WHERE id = :executionIdValue";
			final Query query = this.getSession().createQuery(hql);
			query.setParameter("statusValue", status);
			query.setParameter("executionIdValue", executionId);
			query.executeUpdate();
		} catch (Exception e) {
			// Any failure in the update is only logged and not rethrown, so the caller cannot tell
			// whether the status changed.
			CATSLogger.getInstance(BDDDefExecutionInstanceDao.class).info("execption occ", e);
		}
	}
	
	public BDDDefExecutionInstance findById(final long id) {

		// uniqueResult returns null when no row has this id and throws when more than one does.
		final BDDDefExecutionInstance beanObj = (BDDDefExecutionInstance) this.getSession()
				.createCriteria(BDDDefExecutionInstance.class).add(Restrictions.eq("id", id)).uniqueResult();
		return beanObj;
	}
	
	public List<BDDDefExecutionInstance> findByFeatureId(final String featureId) {

		final List<BDDDefExecutionInstance> beanObj = this.getSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("featureId", featureId)).list();
		return beanObj;
	}

	/**
	 * delete the given record
	 * 
	 * @param bddDefExecutionInst
	 */
	public void delete(final BDDDefExecutionInstance bddDefExecutionInst) {
		this.getSession().delete(bddDefExecutionInst);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<BDDDefExecutionInstance> findAll() {
		final List<BDDDefExecutionInstance> inputs = this.getSession().createQuery("from BDDDefExecutionInstance").list();
		return inputs;
	}
	
	public List<String> findFeatureIds(){
		List<String> featureIds = this.getSession().createQuery("select distinct p.featureId from BDDDefExecutionInstance p").list();
		return featureIds;
	}
	
	
	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Every row is loaded first and then passed one at a time to session.delete, so the
		// entities stay in memory until the flush.
		final List<BDDDefExecutionInstance> inputs = this.findAll();
		for (final BDDDefExecutionInstance input : inputs) {
			this.delete(input);
		}
	}
	
	public long save(BDDDefExecutionInstance bddDefExecutionInstance) {
		// The generated identifier must be a Long for this cast to work; it is then unboxed to
		// long.
		return (Long) this.getSession().save(bddDefExecutionInstance);
	}
}
