/*
 * Gives callers one-call access to stored Execution records by opening the shared DAO's current
 * session around each DAO call and closing it before returning. Changes use the transactional open
 * and close pair. Lookups, including the batch queries, use a plain session. The static DAO is
 * shared by every instance, so the bracketing in each method is what keeps the calls paired.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionDao;
import com.ixnevio.qa.cats.core.vo2.Execution;

import java.util.List;

public class ExecutionService {
    /**
     * Static field: one DAO serves every ExecutionService instance and the object returned by
     * actionDao.
     */
    private static ExecutionDao executionDao = new ExecutionDao();

    /**
     * Persists an execution in the database.
     *
     * @param input the execution to persist
     */
    public void persist(Execution input) {
        executionDao.openCurrentSessionWithTransaction();
        executionDao.persist(input);
        executionDao.closeCurrentSessionWithTransaction();
    }

    public void update(Execution input) {
        executionDao.openCurrentSessionWithTransaction();
        executionDao.update(input);
        executionDao.closeCurrentSessionWithTransaction();
    }

    public Execution findById(String id){
        executionDao.openCurrentSession();
        Execution input = executionDao.findById(id);
        executionDao.closeCurrentSession();
        return input;
    }

    public Execution findByName(String name){
        executionDao.openCurrentSession();
        Execution input = executionDao.findByName(name);
        executionDao.closeCurrentSession();
        return input;
    }

    /**
     * Loading by id and deleting happen inside one transactional session, so both steps use the
     * same session.
     */
    public void delete(String id) {
        executionDao.openCurrentSessionWithTransaction();
        Execution input = executionDao.findById(id);
        executionDao.delete(input);
        executionDao.closeCurrentSessionWithTransaction();
    }

    public List<Execution> findAll() {
        executionDao.openCurrentSession();
        List<Execution> inputs = executionDao.findAll();
        executionDao.closeCurrentSession();
        return inputs;
    }

    public void deleteAll() {
        executionDao.openCurrentSessionWithTransaction();
        executionDao.deleteAll();
        executionDao.closeCurrentSessionWithTransaction();
    }

    /**
     * Returns the shared DAO, so work done through it skips this class's session bracketing.
     */
    public ExecutionDao actionDao() {
        return ExecutionService.executionDao;
    }

    /**
     * The whole list is persisted in one transaction that is closed only after the loop. An empty
     * list opens and closes it without writing anything.
     */
    public void persistAll(List<Execution> executionsToSave){
        executionDao.openCurrentSessionWithTransaction();
        for (Execution execution : executionsToSave) {
            executionDao.persist(execution);
        }
        executionDao.closeCurrentSessionWithTransaction();
    }

    /**
     * Returns strings from the DAO, not Execution entities.
     */
    public List<String> findUniqueBatches() {
        executionDao.openCurrentSession();
        List<String> batchNames = executionDao.findUniqueBatches();
        executionDao.closeCurrentSession();
        return batchNames;
    }

    /**
     * Returns a list because the DAO may match several executions to one batch name.
     */
    public List<Execution> findByBatchName(String batchName) {
        executionDao.openCurrentSession();
        List<Execution> execution = executionDao.findByBatchName(batchName);
        executionDao.closeCurrentSession();
        return execution;
    }
}
