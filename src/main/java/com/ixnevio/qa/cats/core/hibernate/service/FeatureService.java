/*
 * Runs each Feature DAO operation inside its own session. Writes open and close a transactional
 * session, and reads a plain one. Any result is returned only after the session is closed. The DAO
 * is a static field, so all instances share it.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.FeatureDao;
import com.ixnevio.qa.cats.core.vo2.Feature;

import java.util.List;

public class FeatureService {
    /**
     * Static, so all FeatureService instances and actionDao callers share this DAO.
     */
    private static FeatureDao featureDao = new FeatureDao();

    /**
     * Persists a feature in the database.
     *
     * @param feature the feature to persist
     */
    public void persist(Feature feature) {
        featureDao.openCurrentSessionWithTransaction();
        featureDao.persist(feature);
        featureDao.closeCurrentSessionWithTransaction();
    }

    public void update(Feature feature) {
        featureDao.openCurrentSessionWithTransaction();
        featureDao.update(feature);
        featureDao.closeCurrentSessionWithTransaction();
    }

    public Feature findById(String id){
        featureDao.openCurrentSession();
        Feature feature = featureDao.findById(id);
        featureDao.closeCurrentSession();
        return feature;
    }

    /**
     * The lookup and the delete run in the same transactional session, so the entity removed is
     * the one that session loaded.
     */
    public void delete(String id) {
        featureDao.openCurrentSessionWithTransaction();
        Feature feature = featureDao.findById(id);
        featureDao.delete(feature);
        featureDao.closeCurrentSessionWithTransaction();
    }

    public List<Feature> findAll() {
        featureDao.openCurrentSession();
        List<Feature> features = featureDao.findAll();
        featureDao.closeCurrentSession();
        return features;
    }

    public void deleteAll() {
        featureDao.openCurrentSessionWithTransaction();
        featureDao.deleteAll();
        featureDao.closeCurrentSessionWithTransaction();
    }

    /**
     * Exposes the shared DAO directly, without the open and close steps the other methods perform.
     */
    public FeatureDao actionDao() {
        return FeatureService.featureDao;
    }

    /**
     * One transaction covers the entire list and is closed after the loop. An empty list commits
     * nothing.
     */
    public void persistAll(List<Feature> featuresToSave){
        featureDao.openCurrentSessionWithTransaction();
        for (Feature feature : featuresToSave) {
            featureDao.persist(feature);
        }
        featureDao.closeCurrentSessionWithTransaction();
    }
}
