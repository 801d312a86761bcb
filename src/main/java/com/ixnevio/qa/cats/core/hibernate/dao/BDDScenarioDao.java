package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.BDDScenario;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * BDDScenarioDao is responsible to perform crud operation over BDDScenario table
 *
 */
public class BDDScenarioDao extends DataAccessObject {
	/**
	 * method to create or update BDDScenario 
	 * 
	 * @param BDDScenario
	 */
	public void persist(final BDDScenario bddScenario) {
		// Inserts when the entity has no identifier yet, otherwise updates it.
		getCurrentSession().saveOrUpdate(bddScenario);
	}

	/**
	 * method to update BDDScenario
	 * @param BDDScenario
	 */
	public void update(final BDDScenario bddScenario) {
		getCurrentSession().update(bddScenario);
	}

	/**
	 * method to get the BDDScenario by BDDScenario Id
	 * 
	 * @param BDDScenarioId
	 * @return BDDScenario
	 */
	public BDDScenario findById(final Long id) {
		// Returns null when no scenario has this id.
		return (BDDScenario) getCurrentSession().createCriteria(BDDScenario.class).add(Restrictions.eq("id", id))
				.uniqueResult();
	}

	/**
	 * method to delete the BDDScenario
	 * @param BDDScenario
	 */
	public void delete(final BDDScenario bddScenario) {
		getCurrentSession().delete(bddScenario);
	}

	/**
	 * method to find all BDDScenario
	 * @return BDDScenario
	 */
	@SuppressWarnings("unchecked")
	public List<BDDScenario> findAll() {
		return getCurrentSession().createQuery("from BDDScenario").list();
	}

	/**
	 * method to delete all BDDScenario
	 */
	public void deleteAll() {
		// Loads all rows and deletes each one separately, so cascades still apply.
		final List<BDDScenario> inputs = findAll();
		for (final BDDScenario input : inputs) {
			delete(input);
		}
	}
	
	/**
	 * method to get BDDScenario by BDDScenario name
	 * @param BDDScenario
	 * @return BDDScenario
	 */
	public BDDScenario findByName(final String name) {
		// Scenario names must be unique. Two matches make uniqueResult throw
		// NonUniqueResultException, and no match returns null.
		return (BDDScenario) getCurrentSession().createCriteria(BDDScenario.class).add(Restrictions.eq("name", name))
				.uniqueResult();
	}

		
}
