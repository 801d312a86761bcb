/*
 * Saves, updates, lists and clears JsonReport records through a static JsonReportDao; writes are
 * committed in a managed session and findAll runs between openSession2 and closeSession.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.JsonReportDao;
import com.ixnevio.qa.cats.core.vo2.JsonReport;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean, yet the DAO is still built in the constructor rather than injected.
 */
@Service
public class JsonReportService {

    private static JsonReportDao jsonReportDao;

    public JsonReportService() {
        jsonReportDao = new JsonReportDao();
    }

    public void persist(JsonReport input) {
        jsonReportDao.openManagedSession();
        jsonReportDao.save(input);
        jsonReportDao.commitSession();
    }

    /**
     * Unlike persist, delegates to update4 before the commit.
     */
    public void update(JsonReport input) {
        jsonReportDao.openManagedSession();
        jsonReportDao.update4(input);
        jsonReportDao.commitSession();
    }

    public List<JsonReport> findAll() {
        jsonReportDao.openSession2();
        List<JsonReport> inputs = jsonReportDao.findAll();
        jsonReportDao.closeSession();
        return inputs;
    }

    public void deleteAll() {
        jsonReportDao.openManagedSession();
        jsonReportDao.deleteAll();
        jsonReportDao.commitSession();

    }

}
