/*
 * Wraps each ExecutionScenarioDao operation in a session bracket: the DAO's current session is
 * opened, one DAO call runs, and the session is closed before any result is returned. Writes
 * (persist, update, delete, deleteAll, persistAll) use the transactional open and close pair, so
 * closing is where their work is finished. Lookups use a plain session. Every instance shares one
 * static DAO, so each method must keep the open, call, close order.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionScenarioDao;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;

import java.util.List;

public class ExecutionScenarioService {
    /**
     * Static, so every ExecutionScenarioService instance and every actionDao caller works through
     * this one DAO object.
     */
    private static ExecutionScenarioDao executionScenarioDao = new ExecutionScenarioDao();

    /**
     * Persists an execution scenario in the database.
     *
     * @param input the execution scenario to persist
     */
    public void persist(ExecutionScenario input) {
        executionScenarioDao.openCurrentSessionWithTransaction();
        executionScenarioDao.persist(input);
        executionScenarioDao.closeCurrentSessionWithTransaction();
    }

    public void update(ExecutionScenario input) {
        executionScenarioDao.openCurrentSessionWithTransaction();
        executionScenarioDao.update(input);
        executionScenarioDao.closeCurrentSessionWithTransaction();
    }

    public List<ExecutionScenario> findByExecutionId(String executionId){
        executionScenarioDao.openCurrentSession();
        List<ExecutionScenario> input = executionScenarioDao.findByExecutionId(executionId);
        executionScenarioDao.closeCurrentSession();
        return input;
    }

    /**
     * Returns plain strings for the execution id rather than ExecutionScenario entities, exactly
     * as the DAO's query produces them.
     */
    public List<String> findScenariosByExecutionId(String executionId){
        executionScenarioDao.openCurrentSession();
        List<String> scenarios = executionScenarioDao.findScenariosByExecutionId(executionId);
        executionScenarioDao.closeCurrentSession();
        return scenarios;
    }

    /**
     * Returns a single entity for the scenario id, while findAllByScenarioId below returns every
     * match as a list.
     */
    public ExecutionScenario findByScenarioId(String scenarioId){
        executionScenarioDao.openCurrentSession();
        ExecutionScenario input = executionScenarioDao.findByScenarioId(scenarioId);
        executionScenarioDao.closeCurrentSession();
        return input;
    }

    public List<ExecutionScenario> findAllByScenarioId(String scenarioId){
        executionScenarioDao.openCurrentSession();
        List<ExecutionScenario> input = executionScenarioDao.findAllByScenarioId(scenarioId);
        executionScenarioDao.closeCurrentSession();
        return input;
    }

    /**
     * The id is resolved with findByScenarioId inside the same transactional session that then
     * deletes it, so delete receives the entity that session just loaded.
     */
    public void delete(String id) {
        executionScenarioDao.openCurrentSessionWithTransaction();
        ExecutionScenario input = executionScenarioDao.findByScenarioId(id);
        executionScenarioDao.delete(input);
        executionScenarioDao.closeCurrentSessionWithTransaction();
    }

    public List<ExecutionScenario> findAll() {
        executionScenarioDao.openCurrentSession();
        List<ExecutionScenario> inputs = executionScenarioDao.findAll();
        executionScenarioDao.closeCurrentSession();
        return inputs;
    }

    public void deleteAll() {
        executionScenarioDao.openCurrentSessionWithTransaction();
        executionScenarioDao.deleteAll();
        executionScenarioDao.closeCurrentSessionWithTransaction();
    }

    /**
     * Hands out the shared static DAO itself, so calls made through it are not wrapped in the open
     * and close steps used by this class.
     */
    public ExecutionScenarioDao actionDao() {
        return ExecutionScenarioService.executionScenarioDao;
    }

    /**
     * All records are persisted under one session and transaction, which is closed once after the
     * loop. An empty list still opens and closes it with nothing written.
     */
    public void persistAll(List<ExecutionScenario> records){
        executionScenarioDao.openCurrentSessionWithTransaction();
        for (ExecutionScenario executionScenario : records) {
            executionScenarioDao.persist(executionScenario);
        }
        executionScenarioDao.closeCurrentSessionWithTransaction();
    }
}
