/*
 * Loads the single Feature whose id equals the given string; returns null when absent.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.Feature;

import org.hibernate.criterion.Restrictions;

public class FeatureDao extends SessionManager {
	public Feature findById(final String id) {
		final Feature feature = (Feature) this.getSession().createCriteria(Feature.class).add(Restrictions.eq("id", id))
				.uniqueResult();
		return feature;
	}

}
