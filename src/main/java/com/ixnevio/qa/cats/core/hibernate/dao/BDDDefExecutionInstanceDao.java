package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * BDDDefExecutionInstanceDao is responsible to perform crud operation over BDDDefExecutionInstance table
 *
 */
public class BDDDefExecutionInstanceDao extends DataAccessObject {
	
	/**
	 * method to create or update BDDDefExecutionInstance 
	 * 
	 * @param BDDDefExecutionInstance
	 */
	public void persist(final BDDDefExecutionInstance bddDefExecutionInst) {
		// Inserts when the entity has no identifier yet, otherwise updates it.
		getCurrentSession().saveOrUpdate(bddDefExecutionInst);
	}

	/**
	 * method to update BDDDefExecutionInstance
	 * @param BDDDefExecutionInstance
	 */
	public void update(final BDDDefExecutionInstance bddDefExecutionInst) {
		getCurrentSession().update(bddDefExecutionInst);
	}
	
	
	/**
	 * This bulk HQL update bypasses the session cache, so instances already loaded keep their old
	 * status. Any failure is logged at info and swallowed, so callers cannot tell whether the row
	 * changed.
	 */
	public void updateScenarioStatus(final long executionId, final String status) {
		try {
			          // The executionId argument is matched against the entity's id property.
			          String hql = "UPDATE BDDDefExecutionInstance set status = :statusValue WHERE id = :executionIdValue";
					  Query query = getCurrentSession().createQuery(hql);
					  query.setParameter("statusValue", status);
					  query.setParameter("executionIdValue", executionId);
					  query.executeUpdate();
			
		} catch (Exception e) {
			CATSLogger.getInstance(BDDDefExecutionInstanceDao.class).info("execption occ",e);
		}
	}

	/**
	 * method to get the BDDDefExecutionInstance by BDDDefExecutionInstance Id
	 * 
	 * @param BDDDefExecutionInstanceId
	 * @return BDDDefExecutionInstance 
	 */
	public BDDDefExecutionInstance findById(final String id) {
		// Returns null when nothing matches. Throws NonUniqueResultException if several rows
		// match.
		return (BDDDefExecutionInstance) getCurrentSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("id", Long.valueOf(id))).uniqueResult();
	}
	
	/**
	 * method to get the BDDDefExecutionInstance by BDDDefExecutionInstance Id
	 * 
	 * @param BDDDefExecutionInstanceId
	 * @return BDDDefExecutionInstance 
	 */
	public BDDDefExecutionInstance findByDefId(final long id) {
		return (BDDDefExecutionInstance) getCurrentSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("id", id)).uniqueResult();
	}
	
	/**
	 * method to get BDDDefExecutionInstance by Feature Id 
	 * 
	 * @param Feature Id
	 * @return list of BDDDefExecutionInstance
	 */
	public List<BDDDefExecutionInstance> findAllByFeatureId(String featureId) {
		return getCurrentSession().createCriteria(BDDDefExecutionInstance.class).add(Restrictions
				.eq("featureId", featureId)).list();
	}

	/**
	 * method to delete the BDDDefExecutionInstance
	 * @param BDDDefExecutionInstance
	 */
	public void delete(final BDDDefExecutionInstance bddDefExecutionInst) {
		getCurrentSession().delete(bddDefExecutionInst);
	}

	/**
	 * method to find all BDDDefExecutionInstance
	 * @return BDDDefExecutionInstance
	 */
	@SuppressWarnings("unchecked")
	public List<BDDDefExecutionInstance> findAll() {
		return getCurrentSession().createQuery("from BDDDefExecutionInstance").list();
	}
	
	/**
	 * method to find all distinct BDDDefExecutionInstance featureIds
	 * @return list of featureIds
	 */
	public List<String> findDistinctFetaureId() {
		return getCurrentSession().createQuery("select distinct p.featureId from BDDDefExecutionInstance p").list();
	}

	/**
	 * method to delete all BDDDefExecutionInstance
	 */
	public void deleteAll() {
		// Loads every row and deletes them one by one, so per-entity cascades and delete events
		// still apply.
		final List<BDDDefExecutionInstance> inputs = findAll();
		for (final BDDDefExecutionInstance input : inputs) {
			delete(input);
		}
	}
	
	/**
	 * On an empty table max() returns null, and the max id is then 0.
	 */
	public long findMaxId() {
		final Criteria criteria = getCurrentSession().createCriteria(BDDDefExecutionInstance.class).setProjection(Projections.max("id"));
		final Long maxId = (Long) criteria.uniqueResult();
		return maxId == null ? 0 : maxId;
	}
	
	public long save(final BDDDefExecutionInstance bddDefExecutionInstance) {
		// Returns the generated identifier, and the cast requires that identifier to be a Long.
		return (Long) getCurrentSession().save(bddDefExecutionInstance);
	}
	
	/**
	 * A row must match both featureId and suiteName.
	 */
	public List<BDDDefExecutionInstance> findAllByFeatureIdandSuiteNameItems(String featureId,String suiteName) {
		return getCurrentSession().createCriteria(BDDDefExecutionInstance.class).add(Restrictions
				.eq("featureId", featureId)).add(Restrictions
						.eq("suiteName", suiteName)).list();
		
	}

}
