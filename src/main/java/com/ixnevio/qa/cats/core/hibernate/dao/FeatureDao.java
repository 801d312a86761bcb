/*
 * Wraps Feature persistence so that each read and write runs only when the inherited user field
 * equals "admin". For any other user, writes do nothing and reads return null.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Feature;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class FeatureDao  extends DataAccessObject {
	/**
	 * Compared with equals on the constant side, so a null user simply fails the check.
	 */
	public static final String ADMIN = "admin";

	public void persist(Feature feature) {
		if (ADMIN.equals(user)) {
			getCurrentSession().saveOrUpdate(feature);
		}
	}

	public void update(Feature feature) {
		if (ADMIN.equals(user)) {
			getCurrentSession().update(feature);
		}
	}

	public Feature findById(String id) {
		Feature feature = null;
		if (ADMIN.equals(user)) {
			feature = (Feature) getCurrentSession().createCriteria(Feature.class).add(Restrictions.eq("id", id)).uniqueResult();
		}
		return feature;
	}

	@SuppressWarnings("unchecked")
	public void delete(Feature feature) {
		if (ADMIN.equals(user)) {
			getCurrentSession().delete(feature);
		}
	}

	@SuppressWarnings("unchecked")
	public List<Feature> findAll() {
		List<Feature> inputs = null;
		if (ADMIN.equals(user)) {
			inputs = getCurrentSession().createQuery("from Feature").list();
		}
		return inputs;
	}

	public void deleteAll() {
		List<Feature> inputs = findAll();
		// findAll returns null for non-admin users
		if (inputs == null) {
			return;
		}
		for (Feature input : inputs) {
			// Repeats the admin check for each item, and delete checks it once more.
			if (ADMIN.equals(user)) {
				delete(input);
			}
		}
	}

}
