/*
 * Looks up one BDDScenario by its id property through the inherited session, returning null when
 * no row matches.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.BDDScenario;

import org.hibernate.criterion.Restrictions;

public class BDDScenarioDao extends SessionManager {

	public BDDScenario findById(final Long id) {
		final BDDScenario beanObj = (BDDScenario) this.getSession()
				.createCriteria(BDDScenario.class).add(Restrictions.eq("id", id)).uniqueResult();
		return beanObj;
	}

}
