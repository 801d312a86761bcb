/*
 * Looks up one Feature by id through a static FeatureDao, opening a session with openSession2 and
 * closing it before returning.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.FeatureDao;
import com.ixnevio.qa.cats.core.vo2.Feature;

public class FeatureService {

	private static FeatureDao featureDao;

	public FeatureService() {
		featureDao = new FeatureDao();
	}

	public Feature findById(String id) {
		featureDao.openSession2();
		Feature feature = featureDao.findById(id);
		featureDao.closeSession();
		return feature;
	}

}
