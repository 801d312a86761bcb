/*
 * Stores and retrieves JsonReport records by bracketing every DAO call with an open and a close of
 * the DAO's current session. Persist, update, delete and the bulk operations use the transactional
 * variants. Lookups use a plain session and return their result after closing it.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.JsonReportDao;
import com.ixnevio.qa.cats.core.vo2.JsonReport;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * The Spring stereotype marks this class for component scanning. The DAO is still created
 * statically below, so a Spring-managed bean and any manually built instance share it.
 */
@Service
public class JsonReportService {
    /**
     * Static, so every instance and every actionDao caller uses this one DAO.
     */
    private static JsonReportDao jsonReportDao = new JsonReportDao();

    /**
     * Persists a JSON report in the database.
     *
     * @param input the JSON report to persist
     */
    public void persist(JsonReport input) {
        jsonReportDao.openCurrentSessionWithTransaction();
        jsonReportDao.persist(input);
        jsonReportDao.closeCurrentSessionWithTransaction();
    }

    public void update(JsonReport input) {
        jsonReportDao.openCurrentSessionWithTransaction();
        jsonReportDao.update(input);
        jsonReportDao.closeCurrentSessionWithTransaction();
    }

    public JsonReport findById(String id){
        jsonReportDao.openCurrentSession();
        JsonReport input = jsonReportDao.findById(id);
        jsonReportDao.closeCurrentSession();
        return input;
    }

    /**
     * Finding by id and deleting share one transactional session, so delete gets the entity that
     * same session loaded.
     */
    public void delete(String id) {
        jsonReportDao.openCurrentSessionWithTransaction();
        JsonReport input = jsonReportDao.findById(id);
        jsonReportDao.delete(input);
        jsonReportDao.closeCurrentSessionWithTransaction();
    }

    public List<JsonReport> findAll() {
        jsonReportDao.openCurrentSession();
        List<JsonReport> inputs = jsonReportDao.findAll();
        jsonReportDao.closeCurrentSession();
        return inputs;
    }

    public void deleteAll() {
        jsonReportDao.openCurrentSessionWithTransaction();
        jsonReportDao.deleteAll();
        jsonReportDao.closeCurrentSessionWithTransaction();
    }

    /**
     * Returns the shared DAO itself, so calls made on it are not bracketed by this class.
     */
    public JsonReportDao actionDao() {
        return JsonReportService.jsonReportDao;
    }

    /**
     * Persists every report under a single transaction closed after the loop. An empty list writes
     * nothing.
     */
    public void persistAll(List<JsonReport> jsonReportsToSave){
        jsonReportDao.openCurrentSessionWithTransaction();
        for (JsonReport jsonReport : jsonReportsToSave) {
            jsonReportDao.persist(jsonReport);
        }
        jsonReportDao.closeCurrentSessionWithTransaction();
    }
}
